/*
 * Envelope for HttpApi's getVideoTag reply; unlike BaseHttpResponser, its code is a String, so
 * success is checked against the text "0".
 */
package com.dormetix.yingshidq.http.Entity;

import com.dormetix.yingshidq.bean.VideoTagBean;

/** Reply holding the tag dictionaries; code "0" means success. */
public class JSONBean {
    private String code;
    private String msg;
    private VideoTagBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public VideoTagBean getData() {
        return data;
    }
}
