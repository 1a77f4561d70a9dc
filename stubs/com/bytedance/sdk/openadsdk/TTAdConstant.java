// Stand-in for the ad SDK's constants (not served by any registry).
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public static final int VERTICAL = 1;
}
