// Stand-in for the ad SDK's per-ad mediation handle (not served by any registry): destroy releases the ad.
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationAdManager {
    private final Runnable onDestroy;

    public MediationAdManager(Runnable onDestroy) {
        this.onDestroy = onDestroy;
    }

    public void destroy() {
        onDestroy.run();
    }
}
