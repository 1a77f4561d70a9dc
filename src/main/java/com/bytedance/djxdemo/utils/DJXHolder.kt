/*
 * Holds process-wide SDK start state and thin wrappers over the SDK's widget factories; each load
 * returns the SDK result, which may be null.
 */
package com.bytedance.djxdemo.utils

import android.content.Context
import com.bytedance.djxdemo.bus.Bus
import com.bytedance.djxdemo.bus.event.DJXStartEvent
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXWidget
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams

/**
 * Starts the drama SDK once (the result goes out as DJXStartEvent) and builds its widgets.
 */
object DJXHolder {
    private const val TAG = "DJXHolder"
    private var initialized = false

    fun init(context: Context) {
        if (initialized) return
        // The flag is set before start, so repeated calls do nothing, even while start is pending
        // or after it failed.
        initialized = true
        DJXSdk.start(context) { isSuccess, message ->
            DemoLog.d(TAG, "start: $isSuccess, $message")
            // Bus calls listeners directly, so they run on the thread of this SDK callback.
            Bus.getInstance().sendEvent(DJXStartEvent(isSuccess))
        }
    }

    fun loadDramaHome(detailParams: DJXWidgetDramaDetailParams?): IDJXWidget? =
        DJXSdk.createDramaHome(detailParams)

    fun loadDraw(params: DJXWidgetDrawParams = DJXWidgetDrawParams()): IDJXWidget? =
        DJXSdk.createDraw(params)

    fun loadVideoDraw(): IDJXWidget? =
        loadDraw(DJXWidgetDrawParams().apply { drawContentType = DJXWidgetDrawParams.CONTENT_VIDEO })

    fun loadDramaDetail(params: DJXWidgetDramaDetailParams): IDJXWidget? =
        DJXSdk.createDramaDetail(params)
}
