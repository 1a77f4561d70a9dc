// Stand-in for the analytics SDK's AppLog: only the version the "more" screen lists.
package com.bytedance.applog;

public final class AppLog {
    public static String getSdkVersion() {
        return "stand-in 1.0";
    }
}
