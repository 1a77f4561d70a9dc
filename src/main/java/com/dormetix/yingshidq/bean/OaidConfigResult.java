/*
 * Adds a single OaidConfig under data to BaseResult; data stays null until setData is called.
 */
package com.dormetix.yingshidq.bean;

import com.alipay.tscenter.biz.rpc.vkeydfp.result.BaseResult;

public class OaidConfigResult extends BaseResult {

    private OaidConfig data;

    public OaidConfig getData() {
        return data;
    }

    public void setData(OaidConfig data) {
        this.data = data;
    }
}
