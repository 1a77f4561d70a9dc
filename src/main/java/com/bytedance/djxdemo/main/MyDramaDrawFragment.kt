/*
 * Loads the widget as soon as the SDK has started. onViewCreated subscribes to the bus and calls
 * init at once if start already succeeded; otherwise a successful DJXStartEvent calls it later.
 * Subclasses change only loadWidget.
 */
package com.bytedance.djxdemo.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bytedance.djxdemo.R
import com.bytedance.djxdemo.bus.Bus
import com.bytedance.djxdemo.bus.BusEvent
import com.bytedance.djxdemo.bus.event.DJXStartEvent
import com.bytedance.djxdemo.utils.DJXHolder
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXWidget

/**
 * 短剧推荐流 tab: shows the SDK's draw widget once the SDK has started, nothing before.
 */
open class MyDramaDrawFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.frag_main_drama, container, false)
    }

    /**
     * Kept in one field so add and remove pass the same function; Bus wraps both in equal
     * FnListeners, which lets removal find the first one. Failed starts are ignored.
     */
    private val listener: ((BusEvent) -> Unit) = {
        if (it is DJXStartEvent && it.isSuccess) {
            init()
        }
    }

    protected open fun loadWidget(): IDJXWidget? = DJXHolder.loadDraw()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Bus.getInstance().addListener(listener)
        if (DJXSdk.isStartSuccess()) {
            init()
        }
    }

    private fun init() {
        loadWidget()?.let {
            // commitNowAllowingStateLoss commits at once and tolerates state already saved, since
            // the start event can arrive at any time.
            childFragmentManager.beginTransaction()
                .replace(R.id.fl_container, it.fragment)
                .commitNowAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Bus.getInstance().removeListener(listener)
    }
}
