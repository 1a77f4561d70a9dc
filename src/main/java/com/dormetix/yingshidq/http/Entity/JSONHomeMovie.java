package com.dormetix.yingshidq.http.Entity;

import com.dormetix.yingshidq.bean.MovieTypeBean;

/** Reply holding the review lists of one type; code "0" means success. */
public class JSONHomeMovie {
    private String code;
    private String msg;
    private MovieTypeBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public MovieTypeBean getData() {
        return data;
    }
}
