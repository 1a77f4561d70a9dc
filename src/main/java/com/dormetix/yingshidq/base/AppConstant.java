package com.dormetix.yingshidq.base;

/**
 * App-wide settings: the server address (read from R.string.server_url at start), keys and ids.
 */
public class AppConstant {
    /** The app's server; every request is built as BASE_URL + "renren-api/api/...". */
    public static String BASE_URL = "";
    /** Key under which the login token is stored (blankj SPUtils); sent as the "token" header. */
    public static final String TOKEN = "token";
    /** ICP registration number, from the server's app info. */
    public static String ICP_NUM = "";
    /** The server's id of this app, from the server's app info. */
    public static String PRODUCT_ID = "";
    public static final String umeng_App_Key = "yingshidq_umeng";
    public static final String AD_App_id = "yingshidq_ad";
}
