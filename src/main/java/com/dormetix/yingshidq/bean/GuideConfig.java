/*
 * One guide page entry: a link string and an integer sort key.
 */
package com.dormetix.yingshidq.bean;

public class GuideConfig {

    private String bootPageLink;
    private int sort;

    public String getBootPageLink() {
        return bootPageLink;
    }

    public void setBootPageLink(String bootPageLink) {
        this.bootPageLink = bootPageLink;
    }

    /**
     * No ordering by this value happens here; any sorting is up to the caller.
     */
    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
