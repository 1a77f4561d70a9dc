/*
 * Collects four tag lists, for type, year, region and TV series type as the field comments give
 * them, each a list of TagBean that is null until set.
 */
package com.dormetix.yingshidq.bean;

import java.util.ArrayList;

public class VideoTagBean {
    /**
     * 类型
     */
    private ArrayList<TagBean> videoTag;
    /**
     * 年份
     */
    private ArrayList<TagBean>timeTag;
    /**
     * 区域
     */
    private ArrayList<TagBean>areaTag;
    /**
     * 电视剧类型
     */
    private ArrayList<TagBean>televisionType;

    /**
     * Getters hand back the stored list itself, so edits made through it change this object's
     * state.
     */
    public ArrayList<TagBean> getVideoTag() {
        return videoTag;
    }

    public void setVideoTag(ArrayList<TagBean> videoTag) {
        this.videoTag = videoTag;
    }

    public ArrayList<TagBean> getTimeTag() {
        return timeTag;
    }

    public void setTimeTag(ArrayList<TagBean> timeTag) {
        this.timeTag = timeTag;
    }

    public ArrayList<TagBean> getAreaTag() {
        return areaTag;
    }

    public void setAreaTag(ArrayList<TagBean> areaTag) {
        this.areaTag = areaTag;
    }

    public ArrayList<TagBean> getTelevisionType() {
        return televisionType;
    }

    /**
     * No check ties televisionType to the other three lists; any of them may be set alone.
     */
    public void setTelevisionType(ArrayList<TagBean> televisionType) {
        this.televisionType = televisionType;
    }
}
