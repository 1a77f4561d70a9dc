/*
 * Envelope for HttpApi's getAppFilmByDictlable reply, filled by Gson; data is a list of categories
 * and stays null when the reply leaves it out.
 */
package com.dormetix.yingshidq.http.Entity;

import com.dormetix.yingshidq.bean.HotMovieBean;

import java.util.ArrayList;

/** Reply holding the hot categories; code "0" means success. */
public class JSONHotMovie {
    private String code;
    private String msg;
    private ArrayList<HotMovieBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<HotMovieBean> getData() {
        return data;
    }
}
