/*
 * Counts clicks within a window anchored at the first one; reaching four fires and resets the
 * count.
 */
package com.bytedance.djxdemo.utils

import android.os.SystemClock
import android.view.View

/**
 * Calls onTimesClick on the fourth click within WINDOW_MS of the first one.
 */
abstract class FourClickListener : View.OnClickListener {
    private var firstTime = 0L
    private var count = 0

    abstract fun onTimesClick(v: View)

    override fun onClick(v: View) {
        val now = SystemClock.uptimeMillis()
        // Example: clicks at 0, 400, 800 and 950 ms fire; a click 1200 ms after the anchor
        // restarts the count at one.
        if (count == 0 || now - firstTime > WINDOW_MS) {
            firstTime = now
            count = 0
        }
        if (++count == 4) {
            count = 0
            onTimesClick(v)
        }
    }

    companion object {
        private const val WINDOW_MS = 1000L
    }
}
