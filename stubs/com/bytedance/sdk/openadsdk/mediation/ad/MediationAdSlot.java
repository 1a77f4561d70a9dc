// Stand-in for the ad SDK's mediation request options (not served by any registry).
package com.bytedance.sdk.openadsdk.mediation.ad;

import java.util.HashMap;
import java.util.Map;

public class MediationAdSlot {
    private final Map<String, Object> options;

    private MediationAdSlot(Map<String, Object> options) {
        this.options = options;
    }

    public static class Builder {
        private final Map<String, Object> options = new HashMap<>();

        public Builder setSplashPreLoad(boolean preLoad) {
            return setExtraObject("splash_preload", preLoad);
        }

        public Builder setMuted(boolean muted) {
            return setExtraObject("muted", muted);
        }

        public Builder setVolume(float volume) {
            return setExtraObject("volume", volume);
        }

        public Builder setBidNotify(boolean bidNotify) {
            return setExtraObject("bid_notify", bidNotify);
        }

        public Builder setExtraObject(String key, Object value) {
            options.put(key, value);
            return this;
        }

        public MediationAdSlot build() {
            return new MediationAdSlot(options);
        }
    }
}
