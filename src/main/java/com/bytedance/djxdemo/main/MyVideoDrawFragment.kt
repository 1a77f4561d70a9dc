package com.bytedance.djxdemo.main

import com.bytedance.djxdemo.utils.DJXHolder
import com.bytedance.sdk.djx.IDJXWidget

/**
 * 视频推荐流 tab: the video draw widget, shown like the drama draw one.
 */
class MyVideoDrawFragment : MyDramaDrawFragment() {
    override fun loadWidget(): IDJXWidget? = DJXHolder.loadVideoDraw()
}
