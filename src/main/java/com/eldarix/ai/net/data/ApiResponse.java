/*
 * Generic server reply of a success flag, a message and typed data; fail builds a local failed
 * reply that carries only a message and leaves data null.
 */
package com.eldarix.ai.net.data;

public class ApiResponse<T> {

    private boolean success;
    private String message;
    private T data;

    public static <E> ApiResponse<E> fail(String message) {
        ApiResponse<E> response = new ApiResponse<>();
        response.success = false;
        response.message = message;
        return response;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
