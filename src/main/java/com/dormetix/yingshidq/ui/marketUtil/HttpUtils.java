/*
 * Sends three scene requests through the xUtils http client and handles each reply asynchronously.
 * sceneConfig fetches scene settings and writes the matching entries into SPUtils. sceneSave posts
 * a JSON body naming this device and a scene id, then passes the outcome to the caller's listener.
 * scenePraise fetches praise text for this package and stores it for MarketCommentActivity to
 * copy. Every URL starts from AppConstant.BASE_URL. The class keeps no per-request state, so one
 * lazily created instance serves all callers.
 */
package com.dormetix.yingshidq.ui.marketUtil;

import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.DeviceUtils;
import com.dormetix.yingshidq.base.AppConstant;
import com.dormetix.yingshidq.receiver.utils.SPUtils;
import com.dormetix.yingshidq.receiver.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * ## 主要处理后台上传服务器,以及从服务器获取广告配置信息
 */
public class HttpUtils {
    /**
     * The only field. Instances carry no other state, so any instance behaves the same.
     */
    private static HttpUtils utils;

    /**
     * Returns the shared instance and creates it on the first call.
     */
    public static HttpUtils getInstance() {
        if (utils == null) {
            synchronized (HttpUtils.class) {
                utils = new HttpUtils();
            }
        }
        return utils;
    }

    /**
     * 应用市场好评-广告配置获取
     */
    public void sceneConfig(Context context) {
        // A GET with query parameters. Each value is read when the call is made, so an OAID stored
        // later in SPUtils only reaches the next request.
        RequestParams params = new RequestParams(AppConstant.BASE_URL + "renren-api/api/scene/info");  // 请求地址
        params.addParameter("deviceId", DeviceUtils.getUniqueDeviceId());   // 设备号
        // The OAID is sent under the key fileId. sceneSave uses the same key for the same value.
        params.addParameter("fileId", SPUtils.getInstance().getOaid());   // 设备 OAID
        params.addParameter("packageName", context.getPackageName());   // 包名
        params.addParameter("channel", Utils.getChannelName());   // 渠道
        x.http().get(params, new Callback.CommonCallback<String>() {
            /**
             * @param result 返回数据（在这里就是一个字符串）
             */
            @Override
            public void onSuccess(String result) {
                Log.d("scene_info", result);
                // Gives null only for an empty body. Malformed JSON throws from fromJson inside
                // this callback instead.
                SceneConfigResult sceneConfigResult = GsonUtil.stringToObject(result, SceneConfigResult.class);
                if (sceneConfigResult != null) {
                    // Only code 0 is acted on. Any other code leaves every stored scene setting
                    // unchanged.
                    if (sceneConfigResult.getCode() == 0) {
                        // Entries are dispatched first by type, then by sceneType. Only type 1
                        // with sceneType 1, 2 or 3 writes to SPUtils, and every other pair is only
                        // logged or ignored. Each write overwrites the previous one, so if two
                        // entries share type 1 and sceneType 1, the later entry's values are the
                        // ones kept.
                        for (SceneConfig config : sceneConfigResult.getData()) {
                            switch (config.getType()) {
                                case 1:
                                    // These stored values are read elsewhere. The id is sent by
                                    // MarketCommentActivity through sceneSave, and the benefit
                                    // appears in that activity's toast as a number of hours.
                                    if (config.getSceneType() == 1) {
                                        // 应用市场好评
                                        SPUtils.getInstance().setAdSceneConfigId(config.getId());  // 存储当前获取的配置
                                        SPUtils.getInstance().setAdSceneStatus(config.getStatus());
                                        SPUtils.getInstance().setMarketCommentBenefit(config.getBenefit());  // 收益
                                        SPUtils.getInstance().setMarketCommentShowCount(config.getFrequency());  // 最大展示次数
                                        SPUtils.getInstance().setAdSceneLooperSecond(config.getIntervalTime());  // 轮询时间
                                        SPUtils.getInstance().setMarketCommentDisTime(config.getRemainTime());  // 剩余时长
                                    }
                                    // For this scene and the next, only the id and the status are
                                    // kept.
                                    if (config.getSceneType() == 2) {
                                        Log.d("2浮标","");
                                        SPUtils.getInstance().setAdSceneFloatId(config.getId()); //浮标
                                        SPUtils.getInstance().setAdSceneFloatStatus(config.getStatus());
                                    }
                                    if (config.getSceneType() == 3) {
                                        Log.d("3固定菜单","");
                                        SPUtils.getInstance().setAdSceneFixedId(config.getId()); //固定菜单
                                        SPUtils.getInstance().setAdSceneFixedStatus(config.getStatus());
                                    }
                                    if (config.getSceneType() == 4) {
                                        Log.d("4无类型","");
                                    }
                                    break;
                                // Types 2 and 3 only log the sceneType and store nothing.
                                case 2:
                                    if (config.getSceneType() == 1) {
                                        Log.d("1弹窗","1");
                                    }
                                    if (config.getSceneType() == 2) {
                                        Log.d("2浮标","");
                                    }
                                    if (config.getSceneType() == 3) {
                                        Log.d("3固定菜单","");
                                    }
                                    if (config.getSceneType() == 4) {
                                        Log.d("4无类型","");
                                    }
                                    break;
                                case 3:
                                    if (config.getSceneType() == 1) {
                                        Log.d("1弹窗","");
                                    }
                                    if (config.getSceneType() == 2) {
                                        Log.d("2浮标","");
                                    }
                                    if (config.getSceneType() == 3) {
                                        Log.d("3固定菜单","");
                                    }
                                    if (config.getSceneType() == 4) {
                                        Log.d("4无类型","");
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }

                    }
                }
            }

            /**
             * @param isOnCallback 是否回调onSuccess()失败了才调用此方法
             */
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failure is only logged. Settings stored by an earlier successful call stay as
                // they were.
                Log.e("scene_info", ex.toString());
            }

            /**
             * 主动调用取消请求的回调方法
             */
            @Override
            public void onCancelled(CancelledException cex) {
            }

            /**
             * 网络请求结束后的回调
             */
            @Override
            public void onFinished() {
            }

        });
    }

    /**
     * 场景数据保存
     */
    public void sceneSave(Context context, String config_id, OnHttpListener listener) {
        // Unlike the other two requests this is a POST with a JSON body, so the Content-Type
        // header set below has to stay with it.
        RequestParams params = new RequestParams(AppConstant.BASE_URL + "renren-api/api/scene/data");   // 请求地址
        // Serialized by Gson into a flat object such as
        // {"deviceId":"…","fileId":"…","sceneGuideId":"…"}. Gson's default settings omit null
        // values, so a null config_id or OAID drops that key from the body.
        Map map = new HashMap();
        map.put("deviceId", DeviceUtils.getUniqueDeviceId());   // 设备号
        map.put("fileId", SPUtils.getInstance().getOaid());   // 设备 OAID
        map.put("sceneGuideId", config_id);   // 场景ID
        String entity = GsonUtil.objectToString(map);
        params.setBodyContent(entity);
        params.addHeader("Content-Type", "application/json");
        Log.d("scene_save", "入参 " + entity);
        x.http().post(params, new Callback.CommonCallback<String>() {
            /**
             * @param result 返回数据（在这里就是一个字符串）
             */
            @Override
            public void onSuccess(String result) {
                Log.d("scene_save", result);
                // listener may be null, and then the reply is only logged. The body is passed on
                // unparsed, and the caller decides what counts as success.
                if (listener != null) {
                    listener.onSuccess(result);
                }
            }

            /**
             * @param isOnCallback 是否回调onSuccess()失败了才调用此方法
             */
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("scene_save", ex.toString() );
                if (listener != null) {
                    listener.onError(ex);
                }
            }

            /**
             * 主动调用取消请求的回调方法
             */
            @Override
            public void onCancelled(CancelledException cex) {
            }

            /**
             * 网络请求结束后的回调
             */
            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 应用市场简体好评-打开好评接口
     */
    public void scenePraise(Context context) {
        // The package name forms the last path segment, so the reply is specific to this app.
        RequestParams params = new RequestParams(AppConstant.BASE_URL + "renren-api/api/scene/praise/" + context.getPackageName());   // 请求地址
        x.http().get(params, new Callback.CommonCallback<String>() {
            /**
             * @param result 返回数据（在这里就是一个字符串）
             */
            @Override
            public void onSuccess(String result) {
                Log.d("scene_praise", result);
                ScenePraiseResult scenePraiseResult = GsonUtil.stringToObject(result, ScenePraiseResult.class);
                if (scenePraiseResult != null) {
                    // Only a code-0 reply replaces the stored praise. MarketCommentActivity copies
                    // that value to the clipboard when it is non-empty.
                    if (scenePraiseResult.getCode() == 0) {
                        SPUtils.getInstance().setMarketCommentPraise(scenePraiseResult.getData());
                    }
                }
            }

            /**
             * @param isOnCallback 是否回调onSuccess()失败了才调用此方法
             */
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("scene_praise", ex.toString() );
            }

            /**
             * 主动调用取消请求的回调方法
             */
            @Override
            public void onCancelled(CancelledException cex) {
            }

            /**
             * 网络请求结束后的回调
             */
            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Receives sceneSave's outcome. onSuccess gets the raw response text, and onError gets the
     * failure thrown by the request.
     */
    public interface OnHttpListener {

        public void onSuccess(String result);

        public void onError(Throwable ex);
    }
}
