package com.dormetix.yingshidq.bean;

/**
 * Document URL reply (proxyConfig): data is the page's URL.
 */
public class ProxyConfig {
    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
