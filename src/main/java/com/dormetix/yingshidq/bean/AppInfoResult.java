package com.dormetix.yingshidq.bean;

import com.dormetix.yingshidq.ui.marketUtil.BaseResult;

/**
 * getAppInfo reply: the server's record of this app.
 */
public class AppInfoResult extends BaseResult {
    private AppInfo data;

    public AppInfo getData() {
        return data;
    }

    public static class AppInfo {
        private String id;
        /** ICP registration number. */
        private String registerCode;

        public String getId() {
            return id;
        }

        public String getRegisterCode() {
            return registerCode;
        }
    }
}
