/*
 * Small app helpers: the build channel from manifest meta-data, the installed version name, a
 * permission check and a clipboard copy. Each uses the Context passed in, except the channel,
 * which reads through the application context.
 */
package com.dormetix.yingshidq.receiver.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.dormetix.yingshidq.base.MyApplication;

public class Utils {

    /** The channel this build was made for (manifest meta-data UMENG_CHANNEL). */
    public static String getChannelName() {
        return Util.getAppMetaData(MyApplication.getContext(), "UMENG_CHANNEL");
    }

    public static String getVersionName(Context context) {
        try {
            // Flags 0 request only the basic package info, which already carries versionName.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Gives the same empty result that Util.getAppMetaData gives for a missing value.
            return "";
        }
    }

    public static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Puts the text on the clipboard. */
    public static void copy(String text, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // "text" is only the clip's label; the copied content is the text argument.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
