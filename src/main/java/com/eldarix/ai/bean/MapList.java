/*
 * Wraps a list of MapInfo entries in one data field, which stays null until setData.
 */
package com.eldarix.ai.bean;

import java.util.List;

public class MapList {
    private List<MapInfo> data;

    public List<MapInfo> getData() {
        return data;
    }

    public void setData(List<MapInfo> data) {
        this.data = data;
    }
}
