/*
 * Generic envelope for a Gson-parsed reply; data takes the call's type, as in
 * ApiService.refreshToken, where data is a String token.
 */
package com.dormetix.yingshidq.http;

/**
 * A server reply: code (0 = success), message and data.
 */
public class BaseHttpResponser<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public interface OnResultListener {
        void onSuccess(Object data);

        void onFail(String message);
    }
}
