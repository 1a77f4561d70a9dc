package com.dormetix.yingshidq.ui.marketUtil;

/**
 * One scene config (type 1 = market comment; sceneType 1 popup, 2 float, 3 fixed menu, 4 none).
 */
public class SceneConfig {
    private String id;
    private int type;
    private int sceneType;
    private int status;
    /** Hours without ads after a comment. */
    private int benefit;
    /** Most times the popup shows. */
    private int frequency;
    /** Seconds between two popups. */
    private int intervalTime;
    /** Seconds that must pass in the market before a comment counts. */
    private int remainTime;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getSceneType() {
        return sceneType;
    }

    public int getStatus() {
        return status;
    }

    public int getBenefit() {
        return benefit;
    }

    public int getFrequency() {
        return frequency;
    }

    public int getIntervalTime() {
        return intervalTime;
    }

    public int getRemainTime() {
        return remainTime;
    }
}
