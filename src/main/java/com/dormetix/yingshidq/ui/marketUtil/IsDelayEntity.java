package com.dormetix.yingshidq.ui.marketUtil;

/**
 * scene/expire_status reply: data is true while the device's comment benefit lasts.
 */
public class IsDelayEntity extends BaseResult {
    private boolean data;

    public boolean getData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
