/*
 * Envelope for HttpApi's getFilmListByTags reply: data is a Page, and the titles sit one level
 * deeper in its list, so callers read getData().getList(); either level is null if the reply omits
 * it.
 */
package com.dormetix.yingshidq.http.Entity;

import com.dormetix.yingshidq.bean.MovieBean;

import java.util.ArrayList;

/** Reply holding one page of titles; code "0" means success. */
public class JSONSearchMovie {
    private String code;
    private String msg;
    private Page data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Page getData() {
        return data;
    }

    public static class Page {
        private ArrayList<MovieBean> list;

        public ArrayList<MovieBean> getList() {
            return list;
        }
    }
}
