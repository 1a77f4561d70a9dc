// Part of the ad SDK stand-in (not served by any registry): a full-screen ad; each show opens
// it again, until the ad is destroyed.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdManager;

abstract class ScreenAd {
    final String codeId;
    private Dialog dialog;
    private boolean destroyed;

    ScreenAd(String codeId) {
        this.codeId = codeId;
    }

    abstract void onShow();

    abstract void onClose();

    void show(Activity activity, String kind) {
        if (destroyed || activity.isFinishing()) {
            return;
        }
        dialog = AdScreen.show(activity, kind + " " + codeId, () -> {
            if (!destroyed) {
                onClose();
            }
        });
        onShow();
    }

    public MediationAdManager getMediationManager() {
        return new MediationAdManager(() -> {
            destroyed = true;
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });
    }
}
