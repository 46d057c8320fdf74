/*
 * Generic API result holding a success flag, a numeric code, a payload and a message. Static
 * factories build success results with code 0 or failure results with a given or default code.
 */
package com.eldarix.ai.net.data;

import android.text.TextUtils;

import com.google.gson.Gson;

@SuppressWarnings({"all"})
public class DataResponse<T> {

    private boolean success;
    private int code;
    // Gson matches this field to the JSON key "result", even though the accessors call it data.
    private T result;
    private String message;

    // A null or empty message returns a fixed fallback text. If the text contains both "message"
    // and "code", it is parsed as a FailResponse and that inner message is returned. If parsing
    // throws, the raw text is returned.
    public String getMessage() {

        if (TextUtils.isEmpty(message)) {
            return "未知错误";
        }
        if (message.contains("message") && message.contains("code")) {
            Gson gson = new Gson();
            try {
                return gson.fromJson(message, FailResponse.class).getMessage();
            } catch (Exception e) {
                return message;
            }
        } else {
            return message;
        }
    }

    public static <E> DataResponse<E> success(E data) {
        DataResponse<E> result = new DataResponse<>();
        result.setCode(0);
        result.setData(data);
        result.setSuccess(true);
        return result;
    }

    public static <E> DataResponse<E> fail(int code, String message) {
        DataResponse<E> result = new DataResponse<>();
        result.code = code;
        result.setSuccess(false);
        result.message = message;
        return result;
    }

    public static <E> DataResponse<E> fail(String message) {
        // Failures created without a code get 505.
        return fail(505, message);
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return result;
    }

    // Checks only the code, not the success flag; for example, fail(0, "x") gives true here but
    // false from isSuccess.
    public boolean isDataSuccess() {
        return code == 0;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(T data) {
        this.result = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
