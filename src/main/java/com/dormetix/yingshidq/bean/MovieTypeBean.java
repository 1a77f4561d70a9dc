/*
 * Groups movies into three lists under the recommend, heavyweight and high-quality headings given
 * in the field comments; each list is null until its setter runs.
 */
package com.dormetix.yingshidq.bean;

import java.util.ArrayList;

public class MovieTypeBean {
    /**
     * 推荐
     */
    private ArrayList<MovieBean> isRecommend;
    /**
     * 重磅
     */
    private ArrayList<MovieBean> isHeavyWeight;
    /**
     * 高清
     */
    private ArrayList<MovieBean> isHighQuality;

    public ArrayList<MovieBean> getIsRecommend() {
        return isRecommend;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through the getter.
     */
    public void setIsRecommend(ArrayList<MovieBean> isRecommend) {
        this.isRecommend = isRecommend;
    }

    public ArrayList<MovieBean> getIsHeavyWeight() {
        return isHeavyWeight;
    }

    public void setIsHeavyWeight(ArrayList<MovieBean> isHeavyWeight) {
        this.isHeavyWeight = isHeavyWeight;
    }

    public ArrayList<MovieBean> getIsHighQuality() {
        return isHighQuality;
    }

    public void setIsHighQuality(ArrayList<MovieBean> isHighQuality) {
        this.isHighQuality = isHighQuality;
    }
}
