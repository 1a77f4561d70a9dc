// Part of the ad SDK stand-in (not served by any registry): a full-screen ad, shown at most once.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdManager;

abstract class ScreenAd {
    final String codeId;
    private Dialog dialog;
    private boolean shown;
    private boolean destroyed;

    ScreenAd(String codeId) {
        this.codeId = codeId;
    }

    abstract void onShow();

    abstract void onClose();

    void show(Activity activity, String kind) {
        if (shown || destroyed || activity.isFinishing()) {
            return;
        }
        shown = true;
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
