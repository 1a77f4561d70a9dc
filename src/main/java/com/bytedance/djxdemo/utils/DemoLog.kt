/*
 * Debug-logs with a prefixed tag: DJXHolder becomes DJXDemo-DJXHolder.
 */
package com.bytedance.djxdemo.utils

import android.util.Log

object DemoLog {
    fun d(tag: String, msg: String) {
        Log.d("DJXDemo-$tag", msg)
    }
}
