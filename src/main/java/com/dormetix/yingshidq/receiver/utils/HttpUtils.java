package com.dormetix.yingshidq.receiver.utils;

import android.util.Log;

import com.blankj.utilcode.util.DeviceUtils;
import com.dormetix.yingshidq.base.AppConstant;
import com.dormetix.yingshidq.base.MyApplication;
import com.dormetix.yingshidq.bean.AdConfig;
import com.dormetix.yingshidq.ui.marketUtil.BaseResult;
import com.dormetix.yingshidq.ui.marketUtil.GsonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Ad slot config and document URLs from the server.
 */
public class HttpUtils {
    // Ad positions, numbered as the server's ad config numbers them.
    /** 启动页插屏: at start, and repeated by AdAppLooperUtils. */
    public static final int POSITION_SPLASH_INSERT = 1;
    /** 切换 tab 插屏: every fourth tab tap. */
    public static final int POSITION_TAB_INSERT = 2;
    /** 退出开屏: on the back key. */
    public static final int POSITION_EXIT_SPLASH = 3;
    /** 详情页插屏. */
    public static final int POSITION_DETAIL_INSERT = 4;
    /** 详情页信息流. */
    public static final int POSITION_DETAIL_FEED = 5;
    /** 详情页激励视频. */
    public static final int POSITION_REWARD_VIDEO = 6;
    /** 关于我们信息流. */
    public static final int POSITION_ABOUT_FEED = 7;
    /** 免费剧场 tab (MainActivity shows the drama and video tabs when both are on). */
    public static final int POSITION_SHORT_MOVIE = 8;
    /** 影视频 tab. */
    public static final int POSITION_SMALL_VIDEO = 9;

    private static HttpUtils utils;

    public static synchronized HttpUtils getInstance() {
        if (utils == null) {
            utils = new HttpUtils();
        }
        return utils;
    }

    private static class AdConfigResult extends BaseResult {
        private List<AdConfig> data;
    }

    /**
     * Fetches the ad slots (the body MainActivity.sceneSave sends) and stores each slot's id and
     * show flag in SPUtils for its position; listener may be null.
     */
    public void adConfig(OnHttpListener listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("personnel", SPUtils.getInstance().getOaid());
        body.put("agentId", Utils.getChannelName());
        body.put("appId", AppConstant.AD_App_id);
        body.put("version", Utils.getVersionName(MyApplication.app));
        body.put("deviceId", DeviceUtils.getUniqueDeviceId());
        post("getAdLocationConfigurationInformation", body, new OnHttpListener() {
            @Override
            public void onSuccess(String result) {
                if (!saveAdConfig(result)) {
                    onError(new IllegalStateException(result));
                    return;
                }
                if (listener != null) {
                    listener.onSuccess(result);
                }
            }

            @Override
            public void onError(Throwable ex) {
                Log.e("ad_config", ex.toString());
                if (listener != null) {
                    listener.onError(ex);
                }
            }
        });
    }

    /** Stores the slots of a getAdLocationConfigurationInformation reply; false when it holds none. */
    public boolean saveAdConfig(String result) {
        AdConfigResult configs = GsonUtil.stringToObject(result, AdConfigResult.class);
        if (configs == null || configs.getCode() != 0 || configs.data == null) {
            return false;
        }
        for (AdConfig config : configs.data) {
            save(config);
        }
        return true;
    }

    private static void save(AdConfig config) {
        SPUtils sp = SPUtils.getInstance();
        String id = config.getAdSpaceId();
        boolean show = config.isAdShow();
        switch (config.getPosition()) {
            case POSITION_SPLASH_INSERT:
                sp.setSplashInsertAd(id);
                sp.setSplashInsertAdShow(show);
                break;
            case POSITION_TAB_INSERT:
                sp.setTabAd(id);
                sp.setFlashAdShow(show);
                break;
            case POSITION_EXIT_SPLASH:
                sp.setExitOpenAd(id);
                sp.setExitOpenAdShow(show);
                break;
            case POSITION_DETAIL_INSERT:
                sp.setOnlineBrowseAd(id);
                sp.setOnlineBrowseAdShow(show);
                break;
            case POSITION_DETAIL_FEED:
                sp.setOnlineBrowseAd2(id);
                sp.setOnlineBrowseAdShow2(show);
                break;
            case POSITION_REWARD_VIDEO:
                sp.setUnlockAd(id);
                sp.setVideoPlayShow(show);
                break;
            case POSITION_ABOUT_FEED:
                sp.setMineAd(id);
                sp.setMineAdShow(show);
                break;
            case POSITION_SHORT_MOVIE:
                sp.setShortMovieShow(show);
                break;
            case POSITION_SMALL_VIDEO:
                sp.setSmallVideoShow(show);
                break;
            default:
                break;
        }
    }

    /**
     * The URL of a document page (1 用户协议, 2 隐私政策, 5 个人信息收集清单, 6 第三方SDK清单).
     * Server contract (served by stubs/stubserver/AppApi): POST renren-api/api/proxyConfig with the
     * JSON body {"packageName": ..., "pageType": n}; reply {"code": 0, "msg": ..., "data": "<url>"}.
     */
    public void proxyConfig(int pageType, OnHttpListener listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("packageName", MyApplication.getContext().getPackageName());
        body.put("pageType", pageType);
        post("proxyConfig", body, listener);
    }

    /** POSTs the body as JSON to renren-api/api/{api}. */
    public void post(String api, Map<String, Object> body, OnHttpListener listener) {
        RequestParams params = new RequestParams(AppConstant.BASE_URL + "renren-api/api/" + api);
        params.setBodyContent(GsonUtil.objectToString(body));
        params.addHeader("Content-Type", "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                listener.onSuccess(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                listener.onError(ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    public interface OnHttpListener {
        void onSuccess(String result);

        void onError(Throwable ex);
    }
}
