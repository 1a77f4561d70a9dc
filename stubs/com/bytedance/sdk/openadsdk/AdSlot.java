// Stand-in for the ad SDK's request options (not served by any registry).
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

public class AdSlot {
    final String codeId;
    final int adCount;
    final boolean express;

    private AdSlot(Builder b) {
        codeId = b.codeId;
        adCount = b.adCount;
        express = b.express;
    }

    public static class Builder {
        private String codeId;
        private int adCount = 1;
        private boolean express;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        /** Self-rendered ads: the app lays out the ad's parts itself. */
        public Builder setImageAcceptedSize(int width, int height) {
            this.express = false;
            return this;
        }

        /** Template ads: the SDK renders the view. */
        public Builder setExpressViewAcceptedSize(float width, float height) {
            this.express = true;
            return this;
        }

        /** Orientation and mediation options change nothing in this stand-in. */
        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setMediationAdSlot(MediationAdSlot mediationAdSlot) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
