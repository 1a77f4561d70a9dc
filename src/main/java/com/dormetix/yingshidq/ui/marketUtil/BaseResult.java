package com.dormetix.yingshidq.ui.marketUtil;

/**
 * A server reply's code (0 = success) and message.
 */
public class BaseResult {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
