/*
 * Puts a new MoreFragment in the content view on every create, replacing any fragment already
 * there.
 */
package com.bytedance.djxdemo.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class MoreActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.beginTransaction().replace(android.R.id.content, MoreFragment()).commit()
    }
}
