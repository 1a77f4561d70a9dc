package com.dormetix.yingshidq.ui.marketUtil;

/**
 * scene/praise reply: data is the praise text to copy.
 */
public class ScenePraiseResult extends BaseResult {
    private String data;

    public String getData() {
        return data;
    }
}
