/*
 * Passes one DJXWidgetDrawParams through the intent. start copies its arguments into a new params
 * object and puts it under KEY_PARAMS. onCreate reads it back with getSerializableExtra and shows
 * the resulting widget's fragment, or nothing when the SDK returns null.
 */
package com.bytedance.djxdemo.drama

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.djxdemo.utils.DJXHolder
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams

/**
 * Shows the draw widget built from the options DrawDramaConfigActivity collected.
 */
class DrawDramaActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the extra, for instance when the intent was not built by start, default params
        // are used, the same ones DJXHolder.loadDraw uses when called without arguments.
        val params = intent.getSerializableExtra(KEY_PARAMS) as DJXWidgetDrawParams? ?: DJXWidgetDrawParams()
        DJXHolder.loadDraw(params)?.let {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, it.fragment).commit()
        }
    }

    companion object {
        private const val KEY_PARAMS = "draw_params"

        /**
         * The arguments are copied without checks; the intent carries no new-task flag, so context
         * should be an Activity.
         */
        fun start(
            context: Context,
            drawChannelType: Int,
            drawContentType: Int,
            isCustomDetail: Boolean,
            isHideLike: Boolean,
            isHideFavor: Boolean,
            isHideInfo: Boolean,
            isHideEnter: Boolean,
            isInsertCustomView: Boolean,
            dramaFreeSeconds: Int,
            dramaDetailFreeSeconds: Int,
            dramaTopId: Int
        ) {
            val params = DJXWidgetDrawParams().also {
                it.drawChannelType = drawChannelType
                it.drawContentType = drawContentType
                it.customDetail = isCustomDetail
                it.hideLike = isHideLike
                it.hideFavor = isHideFavor
                it.hideInfo = isHideInfo
                it.hideEnter = isHideEnter
                it.insertCustomView = isInsertCustomView
                it.freeSeconds = dramaFreeSeconds
                it.detailFreeSeconds = dramaDetailFreeSeconds
                it.topDramaId = dramaTopId
            }
            context.startActivity(Intent(context, DrawDramaActivity::class.java).putExtra(KEY_PARAMS, params))
        }
    }
}
