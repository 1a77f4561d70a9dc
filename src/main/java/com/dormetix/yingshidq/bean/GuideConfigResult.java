/*
 * Adds a list of GuideConfig entries to BaseResult; data stays null until setData stores the list
 * it is given.
 */
package com.dormetix.yingshidq.bean;

import com.alipay.tscenter.biz.rpc.vkeydfp.result.BaseResult;

import java.util.List;

public class GuideConfigResult extends BaseResult {

    private List<GuideConfig> data;

    public List<GuideConfig> getData() {
        return data;
    }

    public void setData(List<GuideConfig> data) {
        this.data = data;
    }
}
