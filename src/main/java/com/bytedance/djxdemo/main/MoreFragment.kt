/*
 * A page with buttons that open the drama and video activities, plus a version readout that stays
 * empty until the text view's FourClickListener fires onTimesClick. That callback rebuilds the
 * text with the AppLog, DJX SDK and ad SDK versions and whether RecyclerView is the androidx or
 * support class. A Bus listener reinstalls the click handler whenever a DJXStartEvent arrives. It
 * is added in onViewCreated and removed in onDestroy. onResume and onPause clear the text, so the
 * versions never stay visible after the page is left or shown again.
 */
package com.bytedance.djxdemo.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.applog.AppLog
import com.bytedance.djxdemo.R
import com.bytedance.djxdemo.bus.Bus
import com.bytedance.djxdemo.bus.IBusListener
import com.bytedance.djxdemo.bus.event.DJXStartEvent
import com.bytedance.djxdemo.drama.DramaActivity
import com.bytedance.djxdemo.utils.FourClickListener
import com.bytedance.djxdemo.video.view.VideoActivity
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.openadsdk.TTAdSdk

class MoreFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.frag_main_more, container, false)
    }

    /**
     * Reacts to any DJXStartEvent, whether the start succeeded or failed; other events are
     * ignored.
     */
    private val listener: IBusListener = IBusListener { event ->
        if (event is DJXStartEvent) {
            initVersions()
        }
    }

    /**
     * Looked up in the current view on every read, so a recreated view gets the listener and the
     * text; null while there is no view.
     */
    private val tvVersions: TextView?
        get() = view?.findViewById(R.id.tv_more_versions)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener stays registered while the fragment exists, even without a view. In that
        // case tvVersions is null and initVersions does nothing.
        Bus.getInstance().addListener(listener)
        initVersions()

        view.findViewById<View>(R.id.btn_more_drama).apply {
            visibility = View.VISIBLE
            setOnClickListener {
                val intent = Intent(it.context, DramaActivity::class.java)
                startActivity(intent)
            }
        }
        view.findViewById<View>(R.id.btn_more_video).apply {
            visibility = View.VISIBLE
            setOnClickListener {
                val intent = Intent(it.context, VideoActivity::class.java)
                startActivity(intent)
            }
        }
    }

    /**
     * 四连点
     */
    private fun initVersions() {
        tvVersions?.setOnClickListener(object : FourClickListener() {
            override fun onTimesClick(v: View) {
                // Clearing first rebuilds the text from scratch, so repeated triggers don't stack
                // duplicate lines.
                tvVersions?.text = ""
                //AppLog
                tvVersions?.apply {
                    append("applog: ${AppLog.getSdkVersion()}")
                    append("\n")
                }
                //DJXSDK
                tvVersions?.apply {
                    append("djxsdk: ${DJXSdk.getVersion()}")
                    append("\n")
                }

                //AdSDK
                TTAdSdk.getAdManager()?.let { adManager ->
                    tvVersions?.apply {
                        append("穿山甲: ${adManager.sdkVersion}")
                        append("\n")
                        append("穿山甲Plugin: ${adManager.pluginVersion}")
                        append("\n")
                    }
                }

                //AndroidX/Support
                tvVersions?.apply {
                    append("环境: " + isAndroidX())
                    append("\n")
                }
            }
        })
        // Leaves the readout empty until the click trigger fires.
        tvVersions?.text = ""
    }

    private fun isAndroidX(): String {
        // Returns "androidx" when the class name of the RecyclerView in use contains that package
        // word, and "support" otherwise.
        val className = RecyclerView::class.java.name
        return if (className.contains("androidx")) "androidx" else "support"
    }

    override fun onResume() {
        super.onResume()
        // Clearing on resume and pause hides the versions each time the page is shown or left.
        tvVersions?.text = ""
    }

    override fun onPause() {
        super.onPause()
        tvVersions?.text = ""
    }

    override fun onDestroy() {
        super.onDestroy()
        Bus.getInstance().removeListener(listener)
    }
}
