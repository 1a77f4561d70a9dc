// Stand-in for a mediated network's download-confirm policy (not served by any registry).
package com.qq.e.ads.cfg;

public enum DownAPPConfirmPolicy {
    NOConfirm
}
