package com.dormetix.yingshidq.bean;

/**
 * One banner slide: its picture.
 */
public class BannerBean {
    private String placard;

    public String getPlacard() {
        return placard;
    }
}
