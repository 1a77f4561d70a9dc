/*
 * Carries one boolean init outcome, set by the constructor but changeable later through
 * setInitSuccess.
 */
package com.dormetix.yingshidq.event;

public class GromoreInitEvent {
    private boolean initSuccess;

    public GromoreInitEvent(boolean initSuccess) {
        this.initSuccess = initSuccess;
    }

    public boolean isInitSuccess() {
        return initSuccess;
    }

    public void setInitSuccess(boolean initSuccess) {
        this.initSuccess = initSuccess;
    }
}
