package com.dormetix.yingshidq.bean;

import java.util.ArrayList;

/**
 * One hot category: its label and its titles.
 */
public class HotMovieBean {
    private String label;
    private ArrayList<MovieBean> data;

    public String getLabel() {
        return label;
    }

    public ArrayList<MovieBean> getData() {
        return data;
    }

    public void setData(ArrayList<MovieBean> data) {
        this.data = data;
    }
}
