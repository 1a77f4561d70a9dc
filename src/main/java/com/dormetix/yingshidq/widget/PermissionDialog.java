/*
 * A dialog whose title and body are filled in for each permission request through setData.
 */
package com.dormetix.yingshidq.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.dormetix.yingshidq.R;

/**
 * 权限说明弹窗：申请权限时告诉用户该权限的用途
 */
public class PermissionDialog extends Dialog {

    private final TextView tvTitle;
    private final TextView tvText;

    public PermissionDialog(Context context, int themeResId) {
        super(context, themeResId);
        // The content view is set in the constructor so both text views can be found once and kept
        // for setData.
        setContentView(R.layout.dialog_permission);
        tvTitle = findViewById(R.id.tv_permission_title);
        tvText = findViewById(R.id.tv_permission_text);
    }

    public void setData(String title, String text) {
        tvTitle.setText(title);
        tvText.setText(text);
    }
}
