/*
 * Shows the app's about screen: a version label, a filing number fetched from the server, rows
 * that open policy pages, a feedback entry, a rate-the-app entry and an optional feed ad.
 * onCreateView binds the views, starts the app-info request and loads the ad when a stored flag
 * allows it. Taps on the policy rows ask the server for a page URL through proxyConfig, then open
 * it in WebActivity on the main thread. The rating views (suggest and suggest1) are hidden when
 * the delay check reports a market comment, when the stored float status is 0, or when a
 * "closeFloat" event arrives. mTTFeedAd is shared by ad loading, express rendering and onDestroy,
 * which releases its mediation manager.
 */
package com.dormetix.yingshidq.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.github.iielse.switchbutton.SwitchView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.cfg.VideoOption;
import com.dormetix.yingshidq.R;
import com.dormetix.yingshidq.base.AppConstant;
import com.dormetix.yingshidq.base.BaseFragment;
import com.dormetix.yingshidq.base.MyApplication;
import com.dormetix.yingshidq.bean.AppInfoResult;
import com.dormetix.yingshidq.bean.ProxyConfig;
import com.dormetix.yingshidq.receiver.utils.FeedAdUtils;
import com.dormetix.yingshidq.ui.marketUtil.GsonUtil;
import com.dormetix.yingshidq.receiver.utils.HttpUtils;
import com.dormetix.yingshidq.receiver.utils.SPUtils;
import com.dormetix.yingshidq.ui.activity.FeedbackActivity;
import com.dormetix.yingshidq.ui.activity.WebActivity;
import com.dormetix.yingshidq.ui.marketUtil.IsDelayEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * A simple {@link BaseFragment} subclass.
 * Use the {@link AboutUsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class AboutUsFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private RelativeLayout rlTitle;
    private ImageView ivBack;
    private TextView tvVersion;
    private LinearLayout llProtocol;
    private ImageView ivProtocol;
    private LinearLayout llPrivate;
    private ImageView ivPrivate;
    private LinearLayout llPersonal;
    private LinearLayout llThird;
    private TextView tvIcp;
    private FrameLayout mFeedContainer;
    /**
     * Holds the first ad from the latest feed load. The express render callback reads it to get
     * the view to show, and onDestroy reads it to release its mediation manager.
     */
    private TTFeedAd mTTFeedAd;
    /**
     * Ad slot code id, read from SPUtils in onCreateView before initInfoAd builds the AdSlot from
     * it.
     */
    public String mMediaId;
    private SwitchView sv_include_start;
    private SwitchView svIncludeStart;

    /**
     * Row that opens the market rating page; isCloseSuggest and the closeFloat observer hide it
     * together with suggest1.
     */
    private LinearLayout suggest;
    private View suggest1;
    private Switch mySwitch;

    /**
     * Asks MyApplication for the delay result and stores its data as the market-commented flag. It
     * then hides the rating views if that flag is true or the ad scene float status is 0. It runs
     * from onCreate and on every setUserVisibleHint call, so the rating views are re-checked
     * whenever the visibility hint changes.
     */
    public void isCloseSuggest(){
        MyApplication.getInstance().getIsDelay(getActivity(), new MyApplication.OnADListener() {

            @Override
            public void onSuccess(IsDelayEntity payEntity) {
                // The flag is written before it is read back, so the condition below sees the
                // value that just arrived rather than an older stored one.
                SPUtils.getInstance().setMarketCommented(payEntity.getData());
                if (SPUtils.getInstance().getMarketCommented() || SPUtils.getInstance().getAdSceneFloatStatus() == 0) {
                    suggest.setVisibility(View.GONE);
                    suggest1.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable ex) {
                // On failure only a log line is written, and the rating views keep whatever
                // visibility they already had.
                Log.d("isCloseSuggest",  "onError: ");
            }

        });
    }

    private String mParam1;
    private String mParam2;
    private LinearLayout feedback;


    public AboutUsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment AboutUsFragment.
     */
    public static AboutUsFragment newInstance(String param1, String param2) {
        // Arguments travel in a Bundle so they survive when the system recreates the fragment with
        // the empty constructor.
        AboutUsFragment fragment = new AboutUsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was built with the no-argument constructor
        // instead of newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);


        }
        isCloseSuggest();
        // The observer is tied to this fragment's lifecycle, so LiveEventBus stops delivering once
        // the fragment is destroyed. Any String posted on "closeFloat" hides both rating views,
        // whatever its value.
        LiveEventBus.get("closeFloat", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String value) {

                    suggest.setVisibility(View.GONE);
                    suggest1.setVisibility(View.GONE);


            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.activity_about_us, container, false);
        rlTitle = view.findViewById(R.id.rl_title);
        ivBack = view.findViewById(R.id.iv_back);
        // Looks up this app's own package to read versionName. If the lookup throws, versionName
        // falls back to an empty string, so the label shows just "V".
        PackageManager pm = getContext().getPackageManager();
        String versionName = null;
        try {
            PackageInfo packageInfo = pm.getPackageInfo(getContext().getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = "";
        }
        tvVersion = view.findViewById(R.id.tv_version);
        // For example, versionName "1.2.0" is shown as "V1.2.0".
        tvVersion.setText("V" + versionName);
        llProtocol = view.findViewById(R.id.ll_protocol);
        ivProtocol = view.findViewById(R.id.iv_protocol);
        llPrivate = view.findViewById(R.id.ll_private);
        ivPrivate = view.findViewById(R.id.iv_private);
        llPersonal = view.findViewById(R.id.ll_personal);
        llThird = view.findViewById(R.id.ll_third);
        tvIcp = view.findViewById(R.id.tv_icp);

        // The request starts before the ad setup. Its success callback writes tvIcp, which is
        // already assigned above.
        getAppInfo();
        mMediaId = SPUtils.getInstance().getMineAd();
        mFeedContainer = view.findViewById(R.id.fl_content);
        // The ad loads only when the stored flag is true; otherwise mFeedContainer keeps its
        // inflated content.
        if (SPUtils.getInstance().getMineAdShow()) {
            initInfoAd();
        }

        // Tapping the filing number opens the fixed filing lookup site in WebActivity, passing the
        // address in the "url" extra.
        tvIcp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("url", "https://beian.miit.gov.cn/");
                startActivity(intent);
            }
        });

        suggest = view.findViewById(R.id.suggest);
        suggest1 = view.findViewById(R.id.suggest1);
        suggest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                goRate();
            }
        });

        mySwitch = view.findViewById(R.id.switch_btn);
        // The switch is set to checked each time the view is created, and its listener body is
        // empty.
        mySwitch.setChecked(true);
                mySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    }
                });



        // Each policy row passes a page type to proxyConfig, matching its log label: 1 user
        // agreement, 2 privacy policy, 5 personal information collection list, 6 third-party SDK
        // list.
        llPrivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("proxy_cofig", "隐私政策");
                proxyConfig(2);

            }
        });
        llPersonal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("proxy_config", "个人信息收集清单");
                proxyConfig(5);

            }
        });
        llThird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("proxy_config", "第三方SDK清单");
                proxyConfig(6);

            }
        });

        llProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("proxy_config", "用户协议");
                proxyConfig(1);

            }
        });
        //反馈
        feedback = view.findViewById(R.id.feedback);
        // Opens FeedbackActivity with no extras.
        feedback.setOnClickListener(new View.OnClickListener() {
            //点击跳转反馈页面
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), FeedbackActivity.class);
                startActivity(intent);
            }
        });

        return view;

    }

    /**
     * Re-runs the delay check on every visibility hint change, whether the fragment is becoming
     * visible or hidden.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isCloseSuggest();
    }

    private void getAppInfo() {
        // POSTs a JSON body holding this package name. On success with non-null data, it copies
        // registerCode and id into the process-wide AppConstant statics and shows the code in
        // tvIcp.
        RequestParams params = new RequestParams(AppConstant.BASE_URL + "renren-api/api/getAppInfo");
        params.addHeader("Content-Type", "application/json");
        Map map = new HashMap();
        map.put("packageName", MyApplication.getContext().getPackageName());
        params.setBodyContent(GsonUtil.objectToString(map));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("getAppInfo", result);
                AppInfoResult appInfoResult = GsonUtil.stringToObject(result, AppInfoResult.class);
                // If the response cannot be parsed or has no data, tvIcp and the AppConstant
                // values stay unchanged.
                if (null != appInfoResult && null != appInfoResult.getData()) {
                    AppConstant.ICP_NUM = appInfoResult.getData().getRegisterCode();
                    AppConstant.PRODUCT_ID = appInfoResult.getData().getId();
                    tvIcp.setText(AppConstant.ICP_NUM);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors are only logged, so tvIcp keeps its layout text.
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
     * 跳转应用市场评分
     */
    void goRate() {
        // Builds a market: URI for this package so an installed store app can open the app's page.
        // If no activity handles it, ActivityNotFoundException is caught and the web store page
        // for the same package is opened instead.
        Uri uri = Uri.parse("market://details?id=" + getContext().getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store screen out of the back stack once the user leaves it.
        // NEW_DOCUMENT together with MULTIPLE_TASK opens the store screen in a new task on each
        // call.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getContext().getPackageName())));
        }
    }

    /**
     * HttpUtils fetches the config for pageType, and the response is parsed into ProxyConfig. Only
     * code 0 opens WebActivity, with the config data as the URL. A null parse or any other code
     * does nothing, with no toast.
     */
    private void proxyConfig(int pageType) {
        HttpUtils.getInstance().proxyConfig(pageType, new HttpUtils.OnHttpListener() {
            @Override
            public void onSuccess(String response) {
                ProxyConfig config = GsonUtil.stringToObject(response, ProxyConfig.class);
                if (config != null) {
                    if (config.getCode() == 0) {
                        // Posting to the main looper runs startActivity on the UI thread,
                        // whichever thread HttpUtils calls back on. The isAdded check covers the
                        // fragment being detached before the post runs, when getContext would be
                        // null.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (!isAdded()) {
                                    return;
                                }
                                Intent intent = new Intent(getContext(), WebActivity.class);
                                intent.putExtra("url", config.getData());
                                startActivity(intent);
                            }
                        });

                    }
                }
            }

            @Override
            public void onError(Throwable ex) {
                // isAdded keeps getContext from being used after the fragment has been detached.
                if (isAdded()) {
                    Toast.makeText(getContext(), "请求失败，请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 初始化信息流广告
     */
    private void initInfoAd() {
        // Asks for one ad with code id mMediaId. The accepted width is the screen width in dp: for
        // example, 1080 px at density 3.0 gives 360. The mediation extras pass video and download
        // options to the aggregated networks, as the inline comments describe.
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(getActivity());
        DisplayMetrics dm = getResources().getDisplayMetrics();
        mTTAdNative.loadFeedAd(new AdSlot.Builder()
                .setCodeId(mMediaId)
                .setExpressViewAcceptedSize(dm.widthPixels / dm.density, 0)
                .setAdCount(1)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setExtraObject("key_gdt_video_option", new VideoOption.Builder()
                                .setAutoPlayMuted(true)
                                .setAutoPlayPolicy(1)
                                .build()) //选填，gdt broker聚合场景下，可以设置控制视频播放策略的参数
                        .setExtraObject("key_baidu_cache_video_only_wifi", true) //选填，baidu broker聚合场景下，控制视频广告预缓存策略是否仅在wifi网络环境下预缓存
                        .setExtraObject("key_gdt_min_video_duration", 1000) //选填，gdt broker聚合场景下，广告可接受的最短视频时长
                        .setExtraObject("key_gdt_max_video_duration", 2000) //选填，gdt broker聚合场景下，广告可接受的最长视频时长
                        .setExtraObject("key_gdt_down_app_config_policy", DownAPPConfirmPolicy.NOConfirm) //选填，gdt broker聚合场景下，设置下载确认弹窗的行为
                        .build())
                .build(), new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("FeedAdLog", "feed load fail, errCode: " + code + ", errMsg: " + message);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                // Only the first ad is kept and shown. A null or empty list is just logged.
                if (ads != null && ads.size() > 0) {
                    Log.d("FeedAdLog", "feed load success");
                    mTTFeedAd = ads.get(0);
                    showFeedAd(mTTFeedAd);
                } else {
                    Log.d("FeedAdLog", "feed load success, but list is null");
                }
            }
        });
    }

    /**
     * Two display paths. When the mediation manager reports express, the SDK renders the ad and
     * onRenderSuccess adds its view. Otherwise FeedAdUtils builds a view from the ad's info and it
     * is added at once. A null ad or a null manager shows nothing. Clearing the container before
     * each add leaves at most one ad view in it.
     */
    private void showFeedAd(TTFeedAd ad) {
        if (ad == null) {
            Log.i("FeedAdLog", "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        ad.setDislikeCallback(getActivity(), getDislikeCallback()); //设置广告关闭原因回调
        MediationNativeManager manager = ad.getMediationManager();
        if (manager != null) {
            if (manager.isExpress()) {
                ad.setExpressRenderListener(getExpressAdInteractionListener());
                ad.render();

            } else {
                View feedView = FeedAdUtils.getFeedAdFromFeedInfo(ad, getActivity(), getAdInteractionListener());
                if (feedView != null) {
                    mFeedContainer.removeAllViews();
                    mFeedContainer.addView(feedView);
                }
            }
        }
    }

    private MediationExpressRenderListener getExpressAdInteractionListener() {
        return new MediationExpressRenderListener() {
            @Override
            public void onAdClick() {
                Log.d("FeedAdLog", "feed express click");
            }

            @Override
            public void onAdShow() {
                Log.d("FeedAdLog", "feed express show");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.d("FeedAdLog", "feed express render fail, errCode: " + code + ", errMsg: " + msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                Log.d("FeedAdLog", "feed express render success");
                if (mTTFeedAd != null) {
                    View adView = mTTFeedAd.getAdView();
                    mFeedContainer.removeAllViews();
                    mFeedContainer.addView(adView);
                }
            }
        };
    }

    /**
     * For the self-rendered path, FeedAdUtils receives these callbacks; they only log clicks and
     * shows.
     */
    private TTNativeAd.AdInteractionListener getAdInteractionListener() {
        return new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                Log.d("FeedAdLog", "feed click");
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                Log.d("FeedAdLog", "feed creative click");
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                Log.d("FeedAdLog", "feed show");
            }
        };
    }

    /**
     * All three callbacks are empty, so this class makes no change to the container when the
     * dislike dialog is shown, used or cancelled.
     */
    private TTAdDislike.DislikeInteractionCallback getDislikeCallback() {
        return new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {

            }

            @Override
            public void onCancel() {

            }
        };
    }




    /**
     * Releases the mediation resources of the loaded ad, if any. EventBus unregister runs only
     * when isRegistered reports this fragment as registered with the default bus.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTTFeedAd != null && mTTFeedAd.getMediationManager() != null) {
            mTTFeedAd.getMediationManager().destroy();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


}
