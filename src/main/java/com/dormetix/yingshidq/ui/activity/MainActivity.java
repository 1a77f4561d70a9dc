/*
 * Runs the app's main tab screen and drives the ads, review rewards and permission prompts around
 * it. onCreate builds the bottom navigation from feature flags in SPUtils, may load a full-screen
 * video ad and registers on the EventBus. Tab clicks advance a stored counter that can trigger
 * another full-screen ad. The back key either loads a splash ad that ends by sending the user to
 * the home screen or goes there directly. After a market-review round trip, marketCommentCallback
 * calls sceneSave, whose results reach the main thread through MyHandler and whose follow-up
 * config fetch is announced with MarketCommentAdConfigEvent.
 */
package com.dormetix.yingshidq.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.bytedance.djxdemo.main.MyDramaDrawFragment;
import com.bytedance.djxdemo.main.MyVideoDrawFragment;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.kongzue.dialog.v3.WaitDialog;
import com.next.easynavigation.view.EasyNavigationBar;
import com.umeng.commonsdk.UMConfigure;
import com.dormetix.yingshidq.R;
import com.dormetix.yingshidq.base.AppConstant;
import com.dormetix.yingshidq.base.BaseActivity;
import com.dormetix.yingshidq.base.BaseFragment;
import com.dormetix.yingshidq.base.MyApplication;
import com.dormetix.yingshidq.bean.AppInfoResult;
import com.dormetix.yingshidq.http.ApiService;
import com.dormetix.yingshidq.http.BaseHttpResponser;
import com.dormetix.yingshidq.http.RetrofitServiceManager;
import com.dormetix.yingshidq.receiver.utils.AdAppLooperUtils;
import com.dormetix.yingshidq.receiver.utils.AdChaPingAppLooperUtils;
import com.dormetix.yingshidq.receiver.utils.AdSparkUtils;
import com.dormetix.yingshidq.receiver.utils.SPUtils;
import com.dormetix.yingshidq.receiver.utils.UIUtils;
import com.dormetix.yingshidq.receiver.utils.Util;
import com.dormetix.yingshidq.receiver.utils.Utils;
import com.dormetix.yingshidq.ui.fragment.AboutUsFragment;
import com.dormetix.yingshidq.ui.fragment.ClassifyFragment;
import com.dormetix.yingshidq.ui.fragment.HomeFragment;
import com.dormetix.yingshidq.ui.marketUtil.BaseResult;
import com.dormetix.yingshidq.ui.marketUtil.GsonUtil;
import com.dormetix.yingshidq.ui.marketUtil.HttpUtils;
import com.dormetix.yingshidq.ui.marketUtil.IsDelayEntity;
import com.dormetix.yingshidq.ui.marketUtil.MarketCommentActivity;
import com.dormetix.yingshidq.ui.marketUtil.MarketCommentAdConfigEvent;
import com.dormetix.yingshidq.ui.marketUtil.MarketCommentEvent;
import com.dormetix.yingshidq.ui.marketUtil.MarketCommentRemoveAdEvent;
import com.dormetix.yingshidq.ui.marketUtil.MarketCommentUtils;
import com.dormetix.yingshidq.widget.PermissionDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MainActivity extends BaseActivity {

    private TTAdNative.CSJSplashAdListener mCSJSplashAdListener;
    private CSJSplashAd.SplashAdListener mCSJSplashInteractionListener;
    private TTAdNative.FullScreenVideoAdListener mFullScreenVideoListener;
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener mFullScreenVideoAdInteractionListener;
    private TTFullScreenVideoAd mTTFullScreenVideoAd;
    /**
     * Static handle to the live activity, set in onCreate and cleared in onDestroy only when it
     * still points at the same instance; getInstance returns null before the first onCreate and
     * after that clear.
     */
    public static MainActivity mainActivity;
    public static MainActivity getInstance() {
        return mainActivity;
    }
    /**
     * Default three-tab setup; tabText, normalIcon and selectIcon are read by position in
     * parallel, so each must have exactly as many entries as fragments.
     */
    private String tabText[] = {"首页", "分类排行", "关于我们"};
    private int normalIcon[] = {R.mipmap.home_unselected, R.mipmap.clasiify_unselected, R.mipmap.about_us_unselected};
    private int selectIcon[] = {R.mipmap.home_selected, R.mipmap.clasiify_selected, R.mipmap.about_us_selected};
    /**
     * Order must match tabText: the navigation bar shows fragments.get(i) for tab i.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public EasyNavigationBar navigationBar;
    private EasyNavigationBar rootLayout;
    private PermissionDialog permissionDialog;
    /**
     * Ad slot id chosen by showAD and read by loadInterstitialFullAd, so showAD must set it before
     * the load starts.
     */
    public String mMediaId;
    /**
     * Container that receives the exit splash ad view once it has rendered.
     */
    private FrameLayout mSplashContainer;
    /**
     * Kept only so onDestroy can destroy the splash ad's mediation manager.
     */
    private CSJSplashAd mCsjSplashAdExit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before anything else so code reached from onCreate can already use getInstance.
        mainActivity = this;
        setContentView(R.layout.activity_main);
        mSplashContainer = findViewById(R.id.fl_content);
        SPUtils.getInstance().setWelcomePageFinish(true);
        AdSparkUtils.getInstance().initAdSpark(this);
        UMConfigure.init(MyApplication.getContext(), AppConstant.umeng_App_Key, Util.getAppMetaData(MainActivity.this, "UMENG_CHANNEL"), UMConfigure.DEVICE_TYPE_PHONE, "");
        Log.e("ad_gromore","主页插屏广告是否显示 "+SPUtils.getInstance().getSplashInsertAdShow());
        // The startup full-screen ad runs only when this flag is set; showAD(false) picks the
        // splash-insert slot id rather than the tab slot id.
        if (SPUtils.getInstance().getSplashInsertAdShow()){
            showAD(false);
        }
        permissionDialog = new PermissionDialog(this, R.style.dialog);
        navigationBar = findViewById(R.id.navigationBar);
        // Both flags are required. The arrays are replaced before any fragment is added, and the
        // two extra fragments go in first, so position 0 is the drama tab, 1 the video tab and 2
        // home, giving five aligned entries.
        if (SPUtils.getInstance().getShortMovieShow() && SPUtils.getInstance().getSmallVideoShow()){
            tabText = new String[]{"免费剧场", "影视频", "首页", "分类排行", "关于我们"};
            normalIcon = new int[]{R.mipmap.short_movie_unselected, R.mipmap.small_video_unselected, R.mipmap.home_unselected, R.mipmap.clasiify_unselected, R.mipmap.about_us_unselected};
            selectIcon = new int[]{R.mipmap.short_movie_selected, R.mipmap.small_video_selected, R.mipmap.home_selected, R.mipmap.clasiify_selected, R.mipmap.about_us_selected};
            fragments.add(new MyDramaDrawFragment());
            fragments.add(new MyVideoDrawFragment());
        }
        fragments.add(new HomeFragment());
        fragments.add(new ClassifyFragment());
        fragments.add(new AboutUsFragment());
        // Every option must be set before build(); canScroll(false) leaves tab switching to taps
        // only.
        navigationBar.titleItems(tabText)
                .lineHeight(0)
                .navigationBackground(Color.parseColor("#2B2D3E"))
                .normalTextColor(Color.parseColor("#666874"))
                .selectTextColor(Color.parseColor("#ff00bedd"))
                .normalIconItems(normalIcon)
                .tabTextSize(12)
                .iconSize(28)
                .selectIconItems(selectIcon)
                .fragmentList(fragments)
                .fragmentManager(getSupportFragmentManager())
                .canScroll(false)
                .build();

        navigationBar.setOnTabClickListener(new EasyNavigationBar.OnTabClickListener() {
            @Override
            public boolean onTabSelectEvent(View view, int position) {
                // The counter is read from SPUtils on every click rather than held in a field.
                int tabCount = SPUtils.getInstance().getTabChangeCount();
                Log.e("main_tab","tabCount "+tabCount);
                // Starting from a stored 0, clicks one to three store 1, 2 and 3, and the fourth
                // click reads 3, may show the tab ad and resets the count to 0.
                if (tabCount >= 3){
                    if (SPUtils.getInstance().getFlashAdShow()){
                        showAD(true);
                    }
                    // The reset happens even when the flash-ad flag is off, so that turn is used
                    // up without an ad.
                    SPUtils.getInstance().setTabChangeCount(0);
                }else {
                    SPUtils.getInstance().setTabChangeCount(tabCount+1);
                }
                return false;
            }

            @Override
            public boolean onTabReSelectEvent(View view, int position) {
                return false;
            }
        });

        // Looping insert ads start only after the tabs are built.
        AdAppLooperUtils.getInstance(this).showInsertAd();
        // Paired with the unregister in onDestroy; the @Subscribe methods below receive events
        // only while registered.
        EventBus.getDefault().register(this);

        MarketCommentUtils.getInstance().marketCommentLooperTask(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back press is consumed here, so back never finishes this activity and always ends
        // at the home screen. Other keys return false without going to super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            exitAppAd();
            return true;
        }
        return false;
    }

    private void exitAppAd(){
        Log.e("exit_app_ad","ad_show "+SPUtils.getInstance().getExitOpenAdShow()+" , ad_id "+SPUtils.getInstance().getExitOpenAd());
        // The stored flag decides between loading an exit splash ad first and going straight to
        // the home screen.
        if (SPUtils.getInstance().getExitOpenAdShow()){
            loadAndShowExitAd();
        }else {
            backToDesktop();
        }
    }

    /**
     * 返回到桌面
     */
    public void backToDesktop() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // Starting the home screen leaves this activity in place rather than finishing it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 加载并展示退出时的开屏广告
     */
    private void loadAndShowExitAd() {
        // 创建开屏广告请求参数 AdSlot
        MediationAdSlot mediationAdSlot = new MediationAdSlot.Builder()
                .setSplashPreLoad(true)
                .build();
        String mCodeId = SPUtils.getInstance().getExitOpenAd();
        Log.d("ad_gromore", "启动页广告位id " + mCodeId);
        // The ad is asked for at full screen size in pixels. initSplashListeners must run before
        // loadSplashAd, because the load passes the mCSJSplashAdListener field; 3500 is the third
        // argument the SDK's loadSplashAd takes.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mCodeId) // 广告位ID
                .setMediationAdSlot(mediationAdSlot)
                .setImageAcceptedSize(UIUtils.getScreenWidthInPx(this), UIUtils.getScreenHeightInPx(this))
                .build();
        // 创建TTAdNative对象
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
        // 注册加载广告后的结果回调
        initSplashListeners();
        // 加载开屏广告
        mTTAdNative.loadSplashAd(adSlot, mCSJSplashAdListener, 3500);
    }

    /**
     * 注册开屏广告的回调接口，处理渲染成功、渲染失败、点击、关闭等回调。
     */
    private void initSplashListeners() {
        // 注册广告生命周期回调
        mCSJSplashAdListener = new TTAdNative.CSJSplashAdListener() {
            // Nothing is shown on load; the view is attached only in onSplashRenderSuccess.
            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                Log.d("ad_gromore", "splash load fail, errCode: " + csjAdError.getCode() + ", errMsg: " + csjAdError.getMsg());
                // On a failed load the user still leaves the app, so a back press never ends on
                // nothing happening.
                backToDesktop();
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                Log.d("ad_gromore", "splash render fail, errCode: " + csjAdError.getCode() + ", errMsg: " + csjAdError.getMsg());
                // A render failure ends the same way as a load failure.
                backToDesktop();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                Log.d("ad_gromore", "splash render success");
                // Saved so onDestroy can release this ad.
                mCsjSplashAdExit = csjSplashAd;
                // 注册广告交互回调
                csjSplashAd.setSplashAdListener(mCSJSplashInteractionListener);
                // 获取广告View
                View splashView = csjSplashAd.getSplashView();
                // 把广告view添加到container中
                UIUtils.removeFromParent(splashView);
                // Clearing first keeps at most one splash view in the container if render success
                // fires more than once.
                mSplashContainer.removeAllViews();
                mSplashContainer.addView(splashView);
            }

        };
        // Created in the same call as the load listener, so this field is already set when
        // onSplashRenderSuccess attaches it to the ad.
        mCSJSplashInteractionListener = new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                Log.d("ad_gromore", "splash show");
            }

            @Override
            public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                Log.d("ad_gromore", "splash click");
            }

            @Override
            public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                Log.d("ad_gromore", "splash close");
                Log.e("ad_gromore","启动页插屏广告是否显示 "+SPUtils.getInstance().getSplashInsertAdShow());
                // The view is removed before leaving, so a later return to this screen does not
                // show the closed ad.
                mSplashContainer.removeAllViews();
                backToDesktop();
            }
        };

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(String msg){
        // Any string other than "refreshToken" is ignored.
        if (msg.equals("refreshToken")){
            refreshToken();
        }
    }

    private void setThemeActivity(int position) {
        rootLayout = findViewById(R.id.navigationBar);
        if(position == 1) {//位置判断
            rootLayout.setPadding(0, BaseFragment.getStatusBarHeight(this), 0, 0);
        }else {
            rootLayout.setPadding(0,0,0,0);
        }
    }

    /**
     * 刷新token操作
     */
    private void refreshToken(){
        Map<String, Object> map = new HashMap<>();
        // The user id comes from the blankj SPUtils key "id", not from the app's own SPUtils
        // class.
        map.put("userId", com.blankj.utilcode.util.SPUtils.getInstance().getString("id"));
        String json = GsonUtils.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        dealHttp(apiService.refreshToken(body), new BaseHttpResponser.OnResultListener() {
            @Override
            public void onSuccess(Object data) {
                // The (String) cast throws ClassCastException if the response data is not a
                // string.
                com.blankj.utilcode.util.SPUtils.getInstance().put(AppConstant.TOKEN, (String) data);
                // The Retrofit manager is reloaded and apiService rebuilt after the token is
                // stored, so later calls go through the new service. Posting "login" then lets
                // EventBus subscribers react.
                RetrofitServiceManager.getInstance().reload();
                apiService = RetrofitServiceManager.getInstance().create(ApiService.class);
                EventBus.getDefault().post("login");
            }

            @Override
            public void onFail(String message) {
                Log.e("leonLog", "refreshToken() " + message);
            }
        });
    }

    private void getAppInfo() {
        RequestParams params = new RequestParams(AppConstant.BASE_URL + "renren-api/api/getAppInfo");
        Map<String, Object> body = new HashMap<>();
        body.put("packageName", MyApplication.getContext().getPackageName());
        params.setBodyContent(GsonUtil.objectToString(body));
        params.addHeader("Content-Type","application/json");

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The raw body is logged, then parsed. ICP_NUM changes only when both the result
                // and its data are non-null.
                Log.d("getAppInfo", result);// HTTP响应消息体字符串
                AppInfoResult appInfoResult = GsonUtil.stringToObject(result, AppInfoResult.class);
                if (appInfoResult != null && appInfoResult.getData() != null) {
                    AppConstant.ICP_NUM = appInfoResult.getData().getRegisterCode();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("getAppInfo", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 展示广告
     */
    private void showAD(boolean tabAD) {
        // true picks the tab-switch slot id and false picks the splash-insert slot id.
        mMediaId = tabAD ? SPUtils.getInstance().getTabAd() : SPUtils.getInstance().getSplashInsertAd();
        Log.d("ad_gromore", "首页插屏广告位id " + mMediaId);
        loadInterstitialFullAd();
    }

    /**
     * 新建广告，并加载插屏->全屏广告
     */
    private void loadInterstitialFullAd() {
        // Vertical orientation is requested for the full-screen video.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mMediaId) // 广告位id
                .setOrientation(TTAdConstant.VERTICAL) // 期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .build();
        //创建TTAdNative对象,用于调用广告请求接口
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
        // 注册加载广告后的结果回调
        initListeners();
        //请求广告
        mTTAdNative.loadFullScreenVideoAd(adSlot, mFullScreenVideoListener);
    }

    /**
     * 展示广告
     */
    private void showInterstitialFullAd() {
        // Guards against showing before any ad has arrived; nothing is shown and no retry happens.
        if (mTTFullScreenVideoAd == null) {
            Log.d("ad_gromore", "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        //设置广告互动监听回调
        mTTFullScreenVideoAd.setFullScreenVideoAdInteractionListener(mFullScreenVideoAdInteractionListener);
        mTTFullScreenVideoAd.showFullScreenVideoAd(MainActivity.this);
    }

    /**
     * 注册填充广告的回调接口，处理加载成功、加载失败等回调。
     */
    private void initListeners() {
        // Load errors are only logged, so a failed ad leaves the screen as it was. The ad is
        // stored on load, but it is shown only from the cached callback that carries the ad.
        mFullScreenVideoListener = new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e("ad_gromore", "onError code = " + code + " msg = " + message);
            }

            @Override
            public void onFullScreenVideoCached() {
                Log.d("ad_gromore", "InterstitialFull onFullScreenVideoCached");
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                Log.d("ad_gromore", "InterstitialFull onFullScreenVideoLoaded");
                // Stored but not shown here; showing waits for the cached callback below.
                mTTFullScreenVideoAd = ttFullScreenVideoAd;
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                Log.d("ad_gromore", "InterstitialFull onFullScreenVideoCached");
                mTTFullScreenVideoAd = ttFullScreenVideoAd;
                // The ad is shown as soon as it is cached, with no user action.
                showInterstitialFullAd();
            }
        };

        // Every interaction callback only logs; closing the ad needs no cleanup here.
        mFullScreenVideoAdInteractionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                Log.d("ad_gromore", "InterstitialFull onAdShow");
            }

            @Override
            public void onAdVideoBarClick() {
                Log.d("ad_gromore", "InterstitialFull onAdVideoBarClick");
            }

            @Override
            public void onAdClose() {
                Log.d("home_flash_ad","首页插图广告关闭");
            }

            @Override
            public void onVideoComplete() {
                Log.d("ad_gromore", "InterstitialFull onVideoComplete");
            }

            @Override
            public void onSkippedVideo() {
                Log.d("ad_gromore", "InterstitialFull onSkippedVideo");
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Order matters: a false delay result clears the commented flag first, so closeAD is
        // posted only when the result is true and the stored flag was already set.
        MyApplication.getInstance().getIsDelay(this, new MyApplication.OnADListener() {
            @Override
            public void onSuccess(IsDelayEntity isDelayEntity) {
                if (!isDelayEntity.getData()){
                    SPUtils.getInstance().setMarketCommented(false);
                }
                if (SPUtils.getInstance().getMarketCommented()){
                    LiveEventBus.get("closeAD").post("");
                }
            }
            @Override
            public void onError(Throwable t) {
            }
        });

        // Runs on every resume, so a return from the market review is handled even without an
        // activity result.
        marketCommentCallback();

        // Dismisses any wait dialog still showing when the screen comes back.
        WaitDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either of the two request codes leads to the same review check.
        if (requestCode == MarketCommentUtils.REQUEST_MARKET_COMMENT || requestCode == 1002) {
            marketCommentCallback();
        }
    }

    /**
     * True marks a pending return from the market review. marketCommentCallback clears it before
     * doing anything else, so the onActivityResult call and the next onResume call handle that
     * return only once.
     */
    public boolean isJumpMarketComment;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void marketCommentEvent(MarketCommentEvent event) {
        startActivity(new Intent(MainActivity.this, MarketCommentActivity.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void marketCommentAdConfigEvent(MarketCommentAdConfigEvent event) {
        // -> 关闭当前页面 -> 首页页面去除当前广告
        Log.d("market_comment_aty", "评论去广告成功，再次请求广告配置成功，关闭页面");
        // Tells subscribers to remove the ad on this screen, then closes the floating view through
        // LiveEventBus.
        EventBus.getDefault().post(new MarketCommentRemoveAdEvent());
        LiveEventBus.get("closeFloat").post("");
    }

    public void marketCommentCallback() {
        if (isJumpMarketComment) {
            isJumpMarketComment = false;

            // Lower-casing with Locale.ROOT keeps the brand comparison independent of the device
            // language.
            String lowerCase = Build.BRAND.toLowerCase(Locale.ROOT);
            Log.d("market_comment_aty", "lowerCase " + lowerCase);
            // Brands outside the four listed save the review reward at once. The four listed
            // brands first need getMarketCommentTime() to be true; otherwise they get a reminder
            // toast and nothing is saved.
            if (!lowerCase.equals("xiaomi") && !lowerCase.equals("redmi") && !lowerCase.equals("huawei") && !lowerCase.equals("honor")) {
                // -> 保存评论
                // -> 刷新广告配置
                // -> 关闭当前页面
                sceneSave();
            } else {
                if (SPUtils.getInstance().getMarketCommentTime()) {
                    Toast.makeText(this, "领取成功，已为您去除广告" + SPUtils.getInstance().getMarketCommentBenefit() + "小时~", Toast.LENGTH_LONG).show();
                    // -> 保存评论
                    // -> 刷新广告配置
                    // -> 关闭当前页面
                    sceneSave();
                } else {
                    Toast.makeText(this, "还没有给好评哦!", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    private void sceneSave() {
        // The scene config id comes from SPUtils. Every outcome posts a message to myHandler: what
        // 1 on code 0, what 0 with error text otherwise.
        HttpUtils.getInstance().sceneSave(this, SPUtils.getInstance().getAdSceneConfigId(), new HttpUtils.OnHttpListener() {
            @Override
            public void onSuccess(String data) {
                BaseResult baseResult = GsonUtil.stringToObject(data, BaseResult.class);
                if (baseResult != null) {
                    // Code 0 marks the review as done and starts an ad-config fetch keyed by oaid,
                    // channel, app id, version name and device id.
                    if (baseResult.getCode() == 0) {
                        SPUtils.getInstance().setMarketCommented(true);
                        RequestParams params = new RequestParams(AppConstant.BASE_URL + "renren-api/api/getAdLocationConfigurationInformation");
                        Map<String, Object> body = new HashMap<>();
                        body.put("personnel", SPUtils.getInstance().getOaid());
                        body.put("agentId", Utils.getChannelName());
                        body.put("appId", AppConstant.AD_App_id);
                        body.put("version", Utils.getVersionName(MyApplication.app));
                        body.put("deviceId", DeviceUtils.getUniqueDeviceId());
                        params.setBodyContent(GsonUtil.objectToString(body));
                        params.addHeader("Content-Type", "application/json");
                        Log.d("Request Body", params.getBodyContent());
                        // Success and error both post MarketCommentAdConfigEvent, so the follow-up
                        // in marketCommentAdConfigEvent runs either way; only success stores the
                        // fetched config first.
                        x.http().post(params, new Callback.CommonCallback<String>() {
                            @Override
                            public void onSuccess(String result) {
                                com.dormetix.yingshidq.receiver.utils.HttpUtils.getInstance().saveAdConfig(result);
                                EventBus.getDefault().post(new MarketCommentAdConfigEvent());
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                EventBus.getDefault().post(new MarketCommentAdConfigEvent());
                            }

                            @Override
                            public void onCancelled(CancelledException cex) {

                            }

                            @Override
                            public void onFinished() {

                            }
                        });
                        // Sent right after the config request starts, without waiting for it, so
                        // sceneSaveSuccess can run before the new config arrives.
                        myHandler.obtainMessage(1).sendToTarget();
                    } else {
                        // The server's message becomes the toast text in sceneSaveError.
                        Message msg = myHandler.obtainMessage(0);
                        msg.obj = baseResult.getMsg();
                        msg.sendToTarget();
                    }
                } else {
                    // A reply that cannot be parsed reports a fixed server-error text.
                    Message msg = myHandler.obtainMessage(0);
                    msg.obj = "服务器错误";
                    msg.sendToTarget();
                }
            }

            @Override
            public void onError(Throwable t) {
                // Network failures show the throwable's toString as the toast.
                Message msg = myHandler.obtainMessage(0);
                msg.obj = t.toString();
                msg.sendToTarget();
            }
        });
    }

    /**
     * Static, holding the activity only through a WeakReference, so queued messages do not keep a
     * destroyed activity reachable. Created in a field initializer during construction, it binds
     * to the main looper, so both handlers run on the main thread. what 0 is an error with a
     * String obj, what 1 is success, and other codes are ignored.
     */
    private static class MyHandler extends Handler {

        WeakReference<MainActivity> weakReference;

        public MyHandler(MainActivity activity) {
            this.weakReference = new WeakReference<MainActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MainActivity activity = weakReference.get();
            switch (msg.what) {
                case 0:
                    activity.sceneSaveError((String) msg.obj);
                    break;
                case 1:
                    activity.sceneSaveSuccess();
                    break;
            }
        }
    }

    private MyHandler myHandler = new MyHandler(this);

    private void sceneSaveSuccess() {
        // An empty callback is passed only to reach the instance whose looping insert ads are then
        // destroyed.
        AdChaPingAppLooperUtils.getInstance(() -> {
        }).destroyAD();
    }

    private void sceneSaveError(final String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
        // The floating view is closed on failure too, not only on success.
        LiveEventBus.get("closeFloat").post("");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only if still this instance, so a newer MainActivity created before this one is
        // destroyed keeps its reference.
        if (mainActivity == this) {
            mainActivity = null;
        }
        // Resets the review-showing flag so the next launch starts without it.
        SPUtils.getInstance().setMarketCommentShowing(false);
        EventBus.getDefault().unregister(this);
        //在结束页面的时候，调用广告的destroy()方法，释放资源
        if (mCsjSplashAdExit != null && mCsjSplashAdExit.getMediationManager() != null) {
            mCsjSplashAdExit.getMediationManager().destroy();
        }
        if (mTTFullScreenVideoAd != null && mTTFullScreenVideoAd.getMediationManager() != null) {
            mTTFullScreenVideoAd.getMediationManager().destroy();
        }
    }

    /**
     * Three background threads sleep 60000, 120000 and 180000 ms, then post to the main looper, so
     * the three permission prompts appear one, two and three minutes later on the main thread.
     */
    private void permissionTask() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(60000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        readPhoneStatePermission();
                    }
                });

            }
        }).start();

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(120000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        accessFineLocationPermission();
                    }
                });

            }
        }).start();

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(180000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        accessCoarseLocationPermission();
                    }
                });
            }
        }).start();
    }

    /**
     * Clears the permission-to-back flag 5 seconds after a permission result, on a background
     * thread.
     */
    private void lazyPermissionToBack() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(5000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SPUtils.getInstance().setPermissionToBack(false);
            }
        }).start();


    }

    private void readPhoneStatePermission() {
        // The explanation dialog is shown only when the permission is missing, but the request
        // through PermissionGen is made either way.
        if (!Utils.checkPermission(this, Manifest.permission.READ_PHONE_STATE)) {
            permissionDialog.show();
            permissionDialog.setData("读取手机状态权限", "读取手机状态，APP使用情况统计，优化应用、提升用户使用感受。");
        }
        // The flag is set before the system prompt and cleared 5 seconds after the result by
        // lazyPermissionToBack.
        SPUtils.getInstance().setPermissionToBack(true);
        // Request code 1714 routes the result to the two annotated methods below.
        PermissionGen.needPermission(MainActivity.this, 1714, new String[]{
                Manifest.permission.READ_PHONE_STATE
        });

    }

    @PermissionSuccess(requestCode = 1714)
    public void readPhoneStatePermissionSuccess() {
        // Grant and denial both close the dialog and schedule the flag reset, so the app behaves
        // the same after either answer.
        permissionDialog.dismiss();
        lazyPermissionToBack();
    }

    @PermissionFail(requestCode = 1714)
    public void readPhoneStatePermissionFail() {
        permissionDialog.dismiss();
        lazyPermissionToBack();
    }

    private void accessFineLocationPermission() {
        // Shows the explanation dialog only when fine location is missing, then sets the
        // permission-to-back flag.
        if (!Utils.checkPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            permissionDialog.show();
            permissionDialog.setData("精确位置权限", "允许程序访问精良位置(如GPS)");
        }
        SPUtils.getInstance().setPermissionToBack(true);
    }

    /**
     * The PermissionSuccess and PermissionFail annotations bind these two methods to request code
     * 1715.
     */
    @PermissionSuccess(requestCode = 1715)
    public void accessFineLocationPermissionSuccess() {
        permissionDialog.dismiss();
        lazyPermissionToBack();
    }

    @PermissionFail(requestCode = 1715)
    public void accessFineLocationPermissionFail() {
        permissionDialog.dismiss();
        lazyPermissionToBack();
    }

    private void accessCoarseLocationPermission() {
        if (!Utils.checkPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            permissionDialog.show();
            permissionDialog.setData("粗略位置权限", "允许程序访问CellID或WiFi热点来获取粗略的位置");
        }
        SPUtils.getInstance().setPermissionToBack(true);
        // Request code 1716 routes the result to the two annotated methods below.
        PermissionGen.needPermission(MainActivity.this, 1716, new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION
        });


    }

    @PermissionSuccess(requestCode = 1716)
    public void accessCoarseLocationPermissionSuccess() {
        // As with the other permissions, both outcomes close the dialog and schedule the flag
        // reset.
        permissionDialog.dismiss();
        lazyPermissionToBack();
    }

    @PermissionFail(requestCode = 1716)
    public void accessCoarseLocationPermissionFail() {
        permissionDialog.dismiss();
        lazyPermissionToBack();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to PermissionGen, which calls the PermissionSuccess or PermissionFail
        // method whose request code matches.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

}
