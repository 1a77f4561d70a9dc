/*
 * Hosts the drama home widget from DJXHolder inside this fragment's container once the DJX SDK has
 * started. init runs right away in onViewCreated if the start already succeeded; otherwise it runs
 * when a successful DJXStartEvent arrives on the Bus. Resume, pause, hidden changes and the
 * visibility hint are passed on to the widget's fragment. The Bus listener is registered in
 * onViewCreated and removed in onDestroy.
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
 * 短剧入口
 */
class MyDramaHomeFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.frag_main_drama, container, false)
    }

    /**
     * Null until init runs; the forwarding methods use safe calls, so they do nothing before the
     * SDK has started.
     */
    private var djxWidget: IDJXWidget? = null

    private val listener: ((BusEvent) -> Unit) = {
        if (it is DJXStartEvent) {
            // Failed starts are ignored, leaving the container empty.
            if (it.isSuccess) {
                init()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Bus.getInstance().addListener(listener)
        if (DJXSdk.isStartSuccess()) {
            init()
        }
    }

    private fun init() {
        djxWidget = DJXHolder.loadDramaHome(null)
        djxWidget?.fragment?.apply {
            // Copies the host's current hint so the widget's fragment starts in the same state
            // that setUserVisibleHint keeps in sync afterwards.
            userVisibleHint = this@MyDramaHomeFragment.userVisibleHint
        }
        djxWidget?.let {
            // replace swaps out any widget fragment from an earlier init. The commit runs at once
            // and is allowed after the state is saved, so a late start event does not throw.
            childFragmentManager.beginTransaction()
                .replace(R.id.fl_container, it.fragment)
                .commitNowAllowingStateLoss()
        }
    }

    override fun onResume() {
        super.onResume()
        djxWidget?.fragment?.onResume()
    }

    override fun onPause() {
        super.onPause()
        djxWidget?.fragment?.onPause()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        djxWidget?.fragment?.onHiddenChanged(hidden)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        djxWidget?.fragment?.userVisibleHint = isVisibleToUser
    }

    override fun onDestroy() {
        super.onDestroy()
        Bus.getInstance().removeListener(listener)
    }
}
