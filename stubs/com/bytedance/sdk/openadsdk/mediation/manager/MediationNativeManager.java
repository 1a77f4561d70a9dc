// Stand-in for the ad SDK's feed-ad mediation handle (not served by any registry).
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationNativeManager extends MediationAdManager {
    private final boolean express;

    public MediationNativeManager(boolean express, Runnable onDestroy) {
        super(onDestroy);
        this.express = express;
    }

    /** True for template ads (render() makes the view), false for self-rendered ones. */
    public boolean isExpress() {
        return express;
    }
}
