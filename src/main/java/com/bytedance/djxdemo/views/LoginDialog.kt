/*
 * The view is built in onCreate, so setLoginListener can be chained on the constructor before
 * show. Only a successful login stores the uid, notifies the listener and closes the dialog; an
 * error keeps the dialog open for another try.
 */
package com.bytedance.djxdemo.views

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.bytedance.djxdemo.R
import com.bytedance.djxdemo.login.LoginActivity
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.model.DJXOthers

/**
 * Asks for a uid, signs in through the SDK, saves the uid and tells the listener.
 */
class LoginDialog(context: Context) : Dialog(context) {
    /**
     * May stay null; a successful login then still saves the uid and closes the dialog.
     */
    private var loginListener: (() -> Unit)? = null

    fun setLoginListener(listener: () -> Unit): LoginDialog {
        loginListener = listener
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle("登录")
        setContentView(R.layout.dialog_login)
        val etUid = findViewById<EditText>(R.id.et_login_uid)
        findViewById<View>(R.id.btn_login_confirm).setOnClickListener {
            // Trimmed before the check, so input of only spaces counts as empty and " 42 " is sent
            // as "42".
            val uid = etUid.text.toString().trim()
            if (uid.isEmpty()) {
                Toast.makeText(context, "请输入uid", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            DJXSdk.service().login(uid, object : IDJXService.IDJXCallback<Boolean> {
                override fun onSuccess(data: Boolean?, others: DJXOthers?) {
                    LoginActivity.saveUid(uid)
                    loginListener?.invoke()
                    // dismiss comes after the listener call, so the listener runs while the dialog
                    // is still showing.
                    dismiss()
                }

                override fun onError(error: DJXError) {
                    Toast.makeText(context, "登录失败：$error", Toast.LENGTH_SHORT).show()
                }
            })
        }
    }
}
