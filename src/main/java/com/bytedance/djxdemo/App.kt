package com.bytedance.djxdemo

import android.app.Application
import com.bytedance.djxdemo.utils.DJXHolder

/**
 * The one Application: keeps the instance and starts the drama SDK.
 */
open class App : Application() {
    companion object {
        lateinit var instance: App
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        DJXHolder.init(this)
    }
}
