/*
 * Holds a list of MapInfo entries plus a separate int total that is set independently and not
 * derived from the list's size.
 */
package com.eldarix.ai.net.res;

import com.eldarix.ai.bean.MapInfo;

import java.util.List;

public class StreetRes {
    List<MapInfo> data;
    int total;

    public List<MapInfo> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }

    public void setData(List<MapInfo> data) {
        this.data = data;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
