/*
 * Request body carrying one province name on top of BaseReq's fields.
 */
package com.eldarix.ai.net.req;

import com.eldarix.ai.net.BaseReq;

/**
 * 查询城市（省份）是否免费
 */
public class CityFreeReq extends BaseReq {
    private String province;

    public CityFreeReq(String province) {
        this.province = province;
    }
}
