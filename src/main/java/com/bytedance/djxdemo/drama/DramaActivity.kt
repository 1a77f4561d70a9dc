/*
 * Puts a new MyDramaHomeFragment in the content view on every create; replace drops any fragment
 * already there, restored ones included.
 */
package com.bytedance.djxdemo.drama

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.djxdemo.main.MyDramaHomeFragment

/**
 * The drama home (theatre) screen.
 */
class DramaActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.beginTransaction().replace(android.R.id.content, MyDramaHomeFragment()).commit()
    }
}
