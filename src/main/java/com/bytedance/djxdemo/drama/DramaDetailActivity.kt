/*
 * Collects a DJXWidgetDramaDetailParams in onCreate from a drama and entry point held in static
 * fields and from intent extras. It then asks DJXHolder for the detail widget and puts the
 * widget's fragment in the content view. The static setters have to run before the activity
 * starts, because onCreate reads the fields only once. When the SDK returns no widget, the screen
 * stays empty.
 */
package com.bytedance.djxdemo.drama

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.djxdemo.utils.DJXHolder
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams

/**
 * Shows the detail widget for the drama handed over by setOuterDrama, built from the intent's options.
 */
class DramaDetailActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val p = DJXWidgetDramaDetailParams()
        // Inside with, DramaDetailConfigActivity is the innermost receiver, so the KEY_ constants
        // come from it, and outerDrama and enterFrom resolve against it before this class's
        // companion.
        with(DramaDetailConfigActivity) {
            p.drama = outerDrama
            p.enterFrom = enterFrom
            // A missing extra gives null, and the params keep their own default adMode; a present
            // value of another type throws ClassCastException.
            p.adMode = intent.getSerializableExtra(KEY_DRAMA_AD_MODE) as DJXDramaUnlockAdMode? ?: p.adMode
            // Missing int extras read as 0 and missing boolean extras as false, so an intent with
            // no options yields freeSet 0, lockSet 0 and every boolean option off.
            p.freeSet = intent.getIntExtra(KEY_DRAMA_FREE_SET, 0)
            p.lockSet = intent.getIntExtra(KEY_DRAMA_LOCK_SET, 0)
            p.playDuration = intent.getIntExtra(KEY_DRAMA_PLAY_DURATION, 0)
            p.infiniteScroll = intent.getBooleanExtra(KEY_DRAMA_ENABLE_INFINITY, false)
            p.continuesUnlock = intent.getBooleanExtra(KEY_DRAMA_ENABLE_CONTINUES_UNLOCK, false)
            p.customReportPage = intent.getBooleanExtra(KEY_CUSTOM_REPORT_PAGE, false)
            p.insertDrawAd = intent.getBooleanExtra(KEY_DRAMA_INSERT_DRAW_AD, false)
            // The config text only counts while inserting draw ads is on.
            p.insertDrawAdConfig = if (p.insertDrawAd) intent.getStringExtra(KEY_DRAMA_INSERT_DRAW_AD_CONFIG) else null
            p.hideLikeButton = intent.getBooleanExtra(KEY_DRAMA_HIDE_LIKE_BUTTON, false)
            p.hideFavorButton = intent.getBooleanExtra(KEY_DRAMA_HIDE_FAVOR_BUTTON, false)
            p.hideRewardDialog = intent.getBooleanExtra(KEY_DRAMA_HIDE_REWARD_DIALOG, false)
            p.hideBack = intent.getBooleanExtra(KEY_DRAMA_HIDE_BACK, false)
            p.hideTopInfo = intent.getBooleanExtra(KEY_DRAMA_HIDE_TOP_INFO, false)
            p.hideBottomInfo = intent.getBooleanExtra(KEY_DRAMA_HIDE_BOTTOM_INFO, false)
            p.hideMore = intent.getBooleanExtra(KEY_DRAMA_HIDE_MORE, false)
            p.hideCellularToast = intent.getBooleanExtra(KEY_DRAMA_HIDE_CELLULAR_TOAST, false)
            p.insertCustomView = intent.getBooleanExtra(KEY_DRAMA_INSERT_CUSTOM_VIEW, false)
            p.scriptTopMargin = intent.getIntExtra(KEY_DRAMA_SCRIPT_TOP_MARGIN, 0)
            p.icpBottomMargin = intent.getIntExtra(KEY_DRAMA_ICP_BOTTOM_MARGIN, 0)
            p.topOffset = intent.getIntExtra(KEY_DRAMA_TOP_OFFSET, 0)
            p.bottomOffset = intent.getIntExtra(KEY_DRAMA_BOTTOM_OFFSET, 0)
        }
        DJXHolder.loadDramaDetail(p)?.let {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, it.fragment).commit()
        }
    }

    companion object {
        /**
         * Static, so a drama set once outlives this activity and is reused by every later launch
         * until set again; it is null until the first call.
         */
        private var outerDrama: DJXDrama? = null
        private var enterFrom = DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT

        fun setOuterDrama(drama: DJXDrama) {
            outerDrama = drama
        }

        fun setEnterFrom(from: DJXWidgetDramaDetailParams.DJXDramaEnterFrom) {
            enterFrom = from
        }
    }
}
