/*
 * Hosts MyVideoDrawFragment as the whole content view, so the video feed waits for a successful
 * SDK start, as the drama tab does.
 */
package com.bytedance.djxdemo.video.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.djxdemo.main.MyVideoDrawFragment

/**
 * The video draw (swipe feed) screen.
 */
class VideoActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.beginTransaction().replace(android.R.id.content, MyVideoDrawFragment()).commit()
    }
}
