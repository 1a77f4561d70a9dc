/*
 * Holds one ad placement's settings: space id and type, on/off status, position and its
 * description, and display timings. Fields are plain values with no checks, and isAdShow is the
 * one accessor that computes its result instead of returning a field.
 */
package com.dormetix.yingshidq.bean;

public class AdConfig {

    /**
     * 广告位ID
     */
    private String adSpaceId;
    /**
     * 是否展示
     */
    private boolean adShow;
    /**
     * 广告位类型
     */
    private int adSpaceType;

    /**
     * 广告状态：1：开启
     */
    private int status;
    /**
     * 开屏自动关闭时长
     */
    private String adOpenTimeSeconds;
    /**
     * 广告位置
     */
    private int position;
    /**
     * 广告位置说明
     */
    private String positionDesc;
    /**
     * 广告显示时长
     */
    private int showTime;

    public int getShowTime() {
        return showTime;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }

    public String getAdSpaceId() {
        return adSpaceId;
    }

    public void setAdSpaceId(String adSpaceId) {
        this.adSpaceId = adSpaceId;
    }

    public int getAdSpaceType() {
        return adSpaceType;
    }

    public void setAdSpaceType(int adSpaceType) {
        this.adSpaceType = adSpaceType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Derived only from status: status 1 gives true, and any other value such as 0 or 2 gives
     * false. The adShow field is not read here, so setAdShow does not change this result.
     */
    public boolean isAdShow() {
        return status == 1;
    }

    public void setAdShow(boolean adShow) {
        this.adShow = adShow;
    }

    /**
     * Kept as text, not a number, so a caller that needs seconds must parse it.
     */
    public String getAdOpenTimeSeconds() {
        return adOpenTimeSeconds;
    }

    public void setAdOpenTimeSeconds(String adOpenTimeSeconds) {
        this.adOpenTimeSeconds = adOpenTimeSeconds;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getPositionDesc() {
        return positionDesc;
    }

    public void setPositionDesc(String positionDesc) {
        this.positionDesc = positionDesc;
    }
}
