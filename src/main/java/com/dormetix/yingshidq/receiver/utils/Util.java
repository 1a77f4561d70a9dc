/*
 * Reads one application-level meta-data value from the manifest and returns it as text, whatever
 * type it was declared with.
 */
package com.dormetix.yingshidq.receiver.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class Util {

    /** A manifest <meta-data> value of the application, "" when missing. */
    public static String getAppMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get(key) != null) {
                // Bundle.get returns the raw object, so a number declared as meta-data comes back
                // as its decimal text through String.valueOf.
                return String.valueOf(info.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // Reached when the bundle is absent, the key is missing, or the package lookup throws.
        return "";
    }
}
