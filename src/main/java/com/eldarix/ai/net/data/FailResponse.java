/*
 * Gson target for an error body, read through getters.
 */
package com.eldarix.ai.net.data;

/**
 * 接口失败时服务端返回的错误体 {"code":..,"message":..}
 */
public class FailResponse {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
