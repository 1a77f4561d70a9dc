/*
 * A screen that shows whether the DJX SDK reports a logged-in user and offers login and logout
 * buttons. setTips refreshes the tips text in three places: when the screen is created, after the
 * login dialog's listener fires, and after a successful logout callback. The uid it shows is read
 * from a private shared-preferences file through the companion's getUid. saveUid writes the same
 * key, so a stored uid is shown whenever the SDK reports a login.
 */
package com.bytedance.djxdemo.login

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.djxdemo.App
import com.bytedance.djxdemo.R
import com.bytedance.djxdemo.views.LoginDialog
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.model.DJXOthers

class LoginActivity : AppCompatActivity() {
    private val tvTips: TextView by lazy {
        findViewById(R.id.tv_login_tips)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        findViewById<View>(R.id.btn_login_login)?.setOnClickListener {
            doLogin()
        }
        findViewById<View>(R.id.btn_login_logout)?.setOnClickListener {
            // Logout is only requested once the SDK has started; before that the click does
            // nothing and the tips stay as they were.
            if (DJXSdk.isStartSuccess()) {
                DJXSdk.service().logout(object : IDJXService.IDJXCallback<Boolean> {
                    // Errors are ignored, so the tips keep showing the previous state.
                    override fun onError(error: DJXError) {
                    }

                    override fun onSuccess(data: Boolean?, others: DJXOthers?) {
                        setTips()
                    }
                })
            }
        }
        setTips()
    }

    /**
     * 使用提示文案
     */
    private fun setTips() {
        //获取登录账号
        val uid = getUid()
        //判断当前是否已经通过sdk登录成功
        if (DJXSdk.service().isLogin){
            // The uid comes from shared preferences, not from the SDK. If nothing was saved it is
            // null and the template prints "null".
            tvTips.text = "已登录：$uid"
            return
        }
        tvTips.text = "未登录"
    }

    /**
     * 进行登录操作
     */
    private fun doLogin() {
        LoginDialog(this).setLoginListener {
            setTips()
        }.show()
    }

    companion object {
        /**
         * Both accessors open this same private file and the "uid" key, so a value from saveUid is
         * returned by the next getUid.
         */
        private const val sp_file = "demo_login_ouid"
        fun getUid(): String? {
            return App.instance.getSharedPreferences(sp_file, Context.MODE_PRIVATE).getString("uid", null)
        }

        fun saveUid(uid: String) {
            App.instance.getSharedPreferences(sp_file, Context.MODE_PRIVATE).edit().putString("uid", uid).apply()
        }
    }
}
