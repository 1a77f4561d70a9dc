/*
 * Shows a detail page for one film or video: poster, name, release time with tag labels, lead
 * actors, and switchable introduction and explanation texts. These come from the launching
 * Intent's extras and a locally saved tag list. Alongside it, the page runs up to three ad
 * placements through the ad SDK, each switched on by an SPUtils flag: a feed ad placed in the
 * fl_content container, a full-screen interstitial shown as soon as it is cached, and a reward
 * video started by a button. Each placement is requested with an AdSlot and a listener, stores the
 * delivered ad in a field, then renders or shows it from a callback. onDestroy releases those ad
 * fields' mediation managers, and a loading dialog covers the reward request until the ad is
 * cached or the load fails.
 */
package com.dormetix.yingshidq.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.cfg.VideoOption;
import com.dormetix.yingshidq.R;
import com.dormetix.yingshidq.bean.TagBean;
import com.dormetix.yingshidq.receiver.utils.FeedAdUtils;
import com.dormetix.yingshidq.receiver.utils.ListDataSave;
import com.dormetix.yingshidq.receiver.utils.MyDialog;
import com.dormetix.yingshidq.receiver.utils.SPUtils;
import com.dormetix.yingshidq.receiver.utils.TTAdManagerHolder;
import com.dormetix.yingshidq.receiver.utils.UIUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * State lives in the fields below, filled in onCreate and later by ad SDK callbacks.
 */
public class MovieInfoActivity extends AppCompatActivity {

    /**
     * Poster view, filled by Glide from the placard extra.
     */
    private ImageView movie_img;
    /**
     * introduce and explain act as two tab buttons, and movie_introduce and movie_explain are the
     * matching text panels. The click handlers keep one panel visible: the selected tab gets the
     * shape_dialog_btn_confirm background with dark text, the other gets shape_search_bar_style
     * with white text.
     */
    private TextView movie_name,movie_time,movie_actor,introduce,explain,movie_introduce,movie_explain;

    /**
     * 信息流相关广告
     */
    public String mMediaId;//信息流详情页广告id
    /**
     * Latest feed ad from either feed load path; the render-success listeners read it, and
     * onDestroy releases it.
     */
    private TTFeedAd mTTFeedAd;
    /**
     * Holds at most one ad view, because every attach step calls removeAllViews first.
     */
    private FrameLayout mFeedContainer;
    /**
     * Built by initFeedListeners and used only by the no-argument showFeedAd; initInfoAd's path
     * gets fresh listeners from the getter methods instead.
     */
    private MediationExpressRenderListener mExpressAdInteractionListener;//初始信息流广告
    private TTNativeAd.AdInteractionListener mAdInteractionListener;//初始信息流广告
    private TTAdNative.FeedAdListener mFeedAdListener;//初始信息流广告


    /**
     * Set by both interstitial load callbacks; showInterstitialFullAd returns early while it is
     * null.
     */
    private TTFullScreenVideoAd mTTFullScreenVideoAd;
    /**
     * Rebuilt by initListeners on each interstitial load, and it must exist before
     * loadFullScreenVideoAd receives it.
     */
    private TTAdNative.FullScreenVideoAdListener mFullScreenVideoListener;
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener mFullScreenVideoAdInteractionListener;
    public String mMediaIdInterstitial;//详情页广告id

    /**
     * Set by the reward load callbacks and read by showRewardVideoAd and onDestroy.
     */
    private TTRewardVideoAd mTTRewardVideoAd;
    public String mMediaIdReward;//视频激励广告id
    private TTAdNative.RewardVideoAdListener mRewardVideoListener;
    private TTRewardVideoAd.RewardAdInteractionListener mRewardVideoAdInteractionListener;

    /**
     * Created on the first showDialog call and reused afterwards; it is null until then, which
     * dismissDialog allows for.
     */
    private Dialog myDialog;
    /**
     * Entry point for the reward video; hidden unless the getVideoPlayShow flag is on.
     */
    private ImageView show_reward_btn;

    /**
     * Ad ids must be read before the loaders that put them into an AdSlot. The tab click handlers
     * refer to explain and the panels, which are assigned further down; this works because clicks
     * only arrive after onCreate has finished.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_info);
        // The ids cross over. mMediaId comes from getOnlineBrowseAd2 and feeds the feed ad, which
        // is gated by getOnlineBrowseAdShow2. mMediaIdInterstitial comes from getOnlineBrowseAd and
        // feeds the interstitial, which is gated by getOnlineBrowseAdShow. Keep each id paired with
        // its flag when editing.
        mMediaId = SPUtils.getInstance().getOnlineBrowseAd2();
        mMediaIdInterstitial = SPUtils.getInstance().getOnlineBrowseAd();
        // The reward id is read now but used only when the button is pressed.
        mMediaIdReward = SPUtils.getInstance().getUnlockAd();

        // The container must be found before initInfoAd, since that path's callbacks add views to
        // it.
        mFeedContainer = findViewById(R.id.fl_content);
        if (SPUtils.getInstance().getOnlineBrowseAdShow2()) {
            initInfoAd();//首次加载头条信息流广告
        }
        show_reward_btn = findViewById(R.id.show_reward_btn);
        show_reward_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The loading dialog appears before the request starts. onRewardVideoCached(ad)
                // dismisses it just before the video is shown, and onError when the load fails.
                showDialog();
                loadRewardVideoAd();
            }
        });
        // Hidden by default, so with getVideoPlayShow off there is no way to request the reward
        // video.
        show_reward_btn.setVisibility(View.GONE);
        if(SPUtils.getInstance().getVideoPlayShow()){
            show_reward_btn.setVisibility(View.VISIBLE);
        }
        movie_img = findViewById(R.id.movie_img);
        movie_name = findViewById(R.id.movie_name);
        movie_time = findViewById(R.id.movie_time);
        movie_actor = findViewById(R.id.movie_actor);
        introduce = findViewById(R.id.introduce);
        // The initial state selects the introduction tab, matching the panels set below
        // (movie_introduce visible, movie_explain gone).
        introduce.setTextColor(Color.parseColor("#ff101010"));
        introduce.setBackground(getResources().getDrawable(R.drawable.shape_dialog_btn_confirm));
        introduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                introduce.setTextColor(Color.parseColor("#ff101010"));
                introduce.setBackground(getResources().getDrawable(R.drawable.shape_dialog_btn_confirm));
                explain.setTextColor(Color.parseColor("#ffffffff"));
                explain.setBackground(getResources().getDrawable(R.drawable.shape_search_bar_style));
                movie_introduce.setVisibility(View.VISIBLE);
                movie_explain.setVisibility(View.GONE);
            }
        });
        explain = findViewById(R.id.explain);
        explain.setTextColor(Color.parseColor("#ffffffff"));
        explain.setBackground(getResources().getDrawable(R.drawable.shape_search_bar_style));
        explain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                explain.setTextColor(Color.parseColor("#ff101010"));
                explain.setBackground(getResources().getDrawable(R.drawable.shape_dialog_btn_confirm));
                introduce.setTextColor(Color.parseColor("#ffffffff"));
                introduce.setBackground(getResources().getDrawable(R.drawable.shape_search_bar_style));
                movie_explain.setVisibility(View.VISIBLE);
                movie_introduce.setVisibility(View.GONE);
            }
        });
        movie_introduce = findViewById(R.id.movie_introduce);
        movie_introduce.setVisibility(View.VISIBLE);
        movie_explain = findViewById(R.id.movie_explain);
        movie_explain.setVisibility(View.GONE);
        // Glide shows img_no_banner while loading, when loading fails, and when the placard extra
        // is null.
        Glide.with(this)
                .load(getIntent().getStringExtra("placard"))
                .error(R.mipmap.img_no_banner)
                .placeholder(R.mipmap.img_no_banner)
                .fallback(R.mipmap.img_no_banner)
                .into(movie_img);
        movie_name.setText(getIntent().getStringExtra("name"));
        // videoTag is a comma-separated list of codes. Each code is matched against the saved tags
        // by dictValue, and the labels are joined with a full-width comma. For example, "1,3" with
        // saved tags 1→A and 3→B gives "A，B". A code with no match adds nothing. A code matching
        // several tags adds every matching label, each separated from the one before.
        List<String> list = Arrays.asList(getIntent().getStringExtra("videoTag").split(","));
        // Reads the saved tag dictionary from the store named video_tag_list, under the key
        // videoTagList.
        ListDataSave listDataSave = new ListDataSave(MovieInfoActivity.this, "video_tag_list");
        ArrayList<TagBean> tagBeans = new ArrayList<>();
        // Each stored entry is written back to JSON text and parsed as TagBean, so the loop below
        // can use the typed getDictValue and getDictLabel.
        for (Object o : listDataSave.getDataList("videoTagList")) {
            tagBeans.add(JSON.parseObject(JSON.toJSONString(o), TagBean.class));
        }
        String str="";
        // Labels follow the order of the codes in videoTag, not the saved list: "3,1" with the
        // same tags gives "B，A".
        for (int i = 0; i < list.size(); i++) {
            for (TagBean tagBean : tagBeans) {
                if (tagBean.getDictValue().equals(list.get(i))) {
                    // Only an empty str skips the separator, so the first matching label is
                    // written bare and every later one gets a leading full-width comma.
                    if (str.isEmpty()){
                        str+=tagBean.getDictLabel();
                    }else {
                        str+="，"+tagBean.getDictLabel();
                    }
                }
            }
        }
        // Release time and labels are joined with no separator: releaseTime "2020" with labels
        // "A，B" displays as "2020A，B".
        movie_time.setText(getIntent().getStringExtra("releaseTime")+str);
        // The 主演： prefix is fixed text, and the actor string is shown as passed.
        movie_actor.setText("主演："+getIntent().getStringExtra("leadActor"));
        movie_introduce.setText(getIntent().getStringExtra("briefIntroduction"));
        movie_explain.setText(getIntent().getStringExtra("explanation"));

        Log.e("ad_gromore","详情页插屏广告是否显示 "+ SPUtils.getInstance().getOnlineBrowseAdShow());
        // The interstitial load starts last, after all text is set, and it shows itself from the
        // cached callback with no further call here.
        if (SPUtils.getInstance().getOnlineBrowseAdShow()){
            loadInterstitialFullAd();//加载插屏全屏广告
        }
    }

    /**
     * 加载插屏全屏广告（缓存成功后，会自动调用{@link #showInterstitialFullAd }方法）
     */
    private void loadInterstitialFullAd() {
        // The slot asks for a vertical, muted ad at volume 0.7 with setBidNotify on, keyed by
        // mMediaIdInterstitial.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mMediaIdInterstitial)
                .setOrientation(TTAdConstant.VERTICAL)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setMuted(true)
                        .setVolume(0.7f)
                        .setBidNotify(true)
                        .build())
                .build();
        // A new TTAdNative is created for each request from TTAdSdk's ad manager.
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
        // Listeners must exist before the load call hands mFullScreenVideoListener to the SDK;
        // each call to this loader rebuilds them.
        initListeners();
        //加载广告
        mTTAdNative.loadFullScreenVideoAd(adSlot, mFullScreenVideoListener);
    }
    /**
     * 显示插屏全屏广告
     */
    private void showInterstitialFullAd() {
        // Reached from the cached callback, which hands over the ad.
        if (mTTFullScreenVideoAd == null) {
            // Logs and returns without showing when no ad has been delivered yet.
            Log.d("ad_gromore", "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        //在获取到广告后展示
        mTTFullScreenVideoAd.setFullScreenVideoAdInteractionListener(mFullScreenVideoAdInteractionListener);
        // The interaction listener is attached before this call, so playback callbacks reach the
        // logging handlers.
        mTTFullScreenVideoAd.showFullScreenVideoAd(MovieInfoActivity.this);
    }

    /**
     * Builds the load listener and the playback listener for the interstitial. The load listener
     * shows the ad once it is cached.
     */
    private void initListeners(){
        mFullScreenVideoListener = new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("ad_gromore", "InterstitialFull onError code = " + code + " msg = " + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Log.d("ad_gromore", "InterstitialFull onFullScreenVideoLoaded");
                // Storing the ad here shows nothing; display waits for the cached callback that
                // carries the ad.
                mTTFullScreenVideoAd = ad;
            }

            // The no-argument cached variant only logs, so the show path depends on the overload
            // that receives the ad.
            @Override
            public void onFullScreenVideoCached() {
                Log.d("ad_gromore", "InterstitialFull onFullScreenVideoCached");
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                Log.d("ad_gromore", "InterstitialFull onFullScreenVideoCached");
                mTTFullScreenVideoAd = ad;
                showInterstitialFullAd();
            }
        };


        // Playback callbacks only log. Closing, skipping or finishing the interstitial changes no
        // state in this activity.
        mFullScreenVideoAdInteractionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

            @Override
            public void onAdShow() {
                //显示时会自动回调
                Log.d("ad_gromore", "InterstitialFull onAdShow");
            }

            @Override
            public void onAdVideoBarClick() {
                Log.d("ad_gromore", "InterstitialFull onAdVideoBarClick");
            }

            @Override
            public void onAdClose() {
                Log.d("ad_gromore", "InterstitialFull onAdClose");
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
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The loading dialog is dismissed here so it is not left attached to the window of an
        // activity being destroyed.
        dismissDialog();
        // The interstitial, the reward ad and the feed ad release their mediation managers here.
        // Any of them may still be null if its load never finished.
        if (mTTFeedAd != null && mTTFeedAd.getMediationManager() != null) {
            mTTFeedAd.getMediationManager().destroy();
        }
        if (mTTFullScreenVideoAd != null && mTTFullScreenVideoAd.getMediationManager() != null) {
            mTTFullScreenVideoAd.getMediationManager().destroy();
        }
        if (mTTRewardVideoAd != null && mTTRewardVideoAd.getMediationManager() != null) {
            mTTRewardVideoAd.getMediationManager().destroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards to the superclass; no request codes are handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }


    //------------(融合)信息流广告 -----------------
/**********************************************融合信息流广告相关******************************************************/
    /**
     * 加载信息流广告
     */
    private void loadFeedAd() {
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mMediaId)
                .setImageAcceptedSize(UIUtils.getScreenWidthInPx(this),UIUtils.dp2px(this,340))
                .setAdCount(1)
                .build();
        //创建TTAdNative对象
        TTAdNative mAdNative = TTAdSdk.getAdManager().createAdNative(this);
        //初始化广告请求监听器
        initFeedListeners();
        //加载广告
        mAdNative.loadFeedAd(adSlot, mFeedAdListener);
    }

    /**
     * 显示信息流广告
     */
    private void showFeedAd() {


        // This no-argument version works on the mTTFeedAd field and the listeners from
        // initFeedListeners. The showFeedAd(TTFeedAd) overload below serves the initInfoAd path.
        if (mTTFeedAd == null) {
            // Logs and returns when no feed ad has been stored yet, leaving the container
            // unchanged.
            Log.i("ad_gromore", "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        // With no mediation manager, nothing is rendered or attached, and the container keeps
        // whatever it held.
        MediationNativeManager manager = mTTFeedAd.getMediationManager();
        if (manager != null) {
            if (manager.isExpress()) {//模板渲染方式获取广告view并把广告view添加到容器中
                mTTFeedAd.setExpressRenderListener(mExpressAdInteractionListener);
                //调用render方法执行渲染，成功后可以在 setExpressRenderListener 中的回调接口中进行广告的展示
                mTTFeedAd.render();

            } else {//自渲染方式获取到view添加到容器中
                View view = FeedAdUtils.getFeedAdFromFeedInfo(mTTFeedAd, this, mAdInteractionListener);//广告view
                if (view != null) {
                    // Detaching first is needed because Android refuses to add a view that already
                    // has a parent; removeAllViews then makes this view the only child.
                    UIUtils.removeFromParent(view);
                    mFeedContainer.removeAllViews();
                    mFeedContainer.addView(view);
                }
            }
        }
    }

    /**
     * Builds the three listeners used by loadFeedAd and the no-argument showFeedAd. It must run
     * before loadFeedAd passes mFeedAdListener to the SDK.
     */
    private void initFeedListeners() {
        mFeedAdListener = new TTAdNative.FeedAdListener() {

            @Override
            public void onError(int code, String message) {
                Log.d("ad_gromore", "feed load fail, errCode: " + code + ", errMsg: " + message);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                // Only the first ad is used, matching the slot's ad count of 1. A null or empty
                // list leaves mTTFeedAd unchanged and shows nothing.
                if (ads != null && ads.size() > 0) {
                    Log.d("ad_gromore", "feed load success");
                    mTTFeedAd = ads.get(0);
                    showFeedAd();
                } else {
                    Log.d("ad_gromore", "feed load success, but list is null");
                }
            }
        };

        //模板渲染监听器
        mExpressAdInteractionListener = new MediationExpressRenderListener() {

            // Render failure only logs, and the container keeps its previous content.
            @Override
            public void onRenderFail(View view, String errMsg, int errCode) {
                Log.d("ad_gromore", "feed express render fail, errCode: " + errCode + ", errMsg: " + errMsg);

            }

            @Override
            public void onAdClick() {

                Log.d("ad_gromore", "feed express click");
            }

            @Override
            public void onAdShow() {
                Log.d("ad_gromore", "feed express show");

            }

            @Override
            public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                Log.d("ad_gromore", "feed express render success");
                // This uses the view from the current mTTFeedAd field rather than the view
                // argument, so it shows whichever ad the field holds at render time.
                if (mTTFeedAd != null) {
                    View expressView = mTTFeedAd.getAdView();

                    // The express view is detached from any old parent before the container is
                    // cleared and receives it.
                    UIUtils.removeFromParent(expressView);
                    mFeedContainer.removeAllViews();
                    mFeedContainer.addView(expressView);
                }
            }
        };

        // Self-render interaction callbacks only log.
        mAdInteractionListener = new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                Log.d("ad_gromore", "feed click");
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                Log.d("ad_gromore", "feed creative click");
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                Log.d("ad_gromore", "feed show");
            }
        };

    }
/**********************************************融合信息流广告相关结束******************************************************/





    /**
     * 加载激励视频广告（缓存成功后，会自动调用{@link #showRewardVideoAd }方法）
     */
    private void loadRewardVideoAd() {
        // The reward slot carries only the unlock id and vertical orientation, with no mediation
        // options.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mMediaIdReward)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        // The ad manager here comes from TTAdManagerHolder, instead of TTAdSdk.getAdManager as in
        // the other loaders.
        TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        // Listeners are recreated on every tap, so each request gets fresh callback objects bound
        // to this activity.
        initListenersReward();
        //加载广告
        mTTAdNative.loadRewardVideoAd(adSlot, mRewardVideoListener);
    }


    /**
     * 显示激励视频广告
     */
    private void showRewardVideoAd() {
        // With no stored ad it only logs. Otherwise the interaction listener is attached before
        // the video is shown, so playback callbacks reach the handlers below.
        if (mTTRewardVideoAd == null) {
            Log.i("ad_gromore", "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        mTTRewardVideoAd.setRewardAdInteractionListener(mRewardVideoAdInteractionListener);
        mTTRewardVideoAd.showRewardVideoAd(this);
    }



    private void initListenersReward(){

        mRewardVideoListener = new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("ad_gromore", "reward load fail: errCode: " + code + ", errMsg: " + message);
                // A load failure closes the loading dialog. No retry is made here, and the
                // still-visible button can be tapped again.
                dismissDialog();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.i("ad_gromore", "reward load success");
                // Stored but not shown; display waits for the cached callback that carries the ad.
                mTTRewardVideoAd = ad;
            }

            // The no-argument variant only logs, so showing depends on the overload below.
            @Override
            public void onRewardVideoCached() {
                Log.i("ad_gromore", "reward cached success");
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                Log.i("ad_gromore", "reward cached success 2");
                mTTRewardVideoAd = ad;
                dismissDialog();
                showRewardVideoAd();

            }
        };

        // Every reward callback only logs. The shown code grants nothing in onRewardVerify or
        // onRewardArrived.
        mRewardVideoAdInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {

            @Override
            public void onAdShow() {
                Log.i("ad_gromore", "reward show");
            }

            @Override
            public void onAdVideoBarClick() {
                Log.i("ad_gromore", "reward click");
            }

            @Override
            public void onAdClose() {
                Log.i("ad_gromore", "reward close");
            }

            @Override
            public void onVideoComplete() {
                Log.i("ad_gromore", "reward onVideoComplete");
            }

            @Override
            public void onVideoError() {
                Log.i("ad_gromore", "reward onVideoError");
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                Log.i("ad_gromore", "reward onRewardVerify");
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle rewardBundle) {
                Log.i("ad_gromore", "reward onRewardArrived");

            }

            @Override
            public void onSkippedVideo() {
                Log.i("ad_gromore", "reward onSkippedVideo");
            }
        };
    }

//------------信息流广告 -----------------
    private void initInfoAd() {
        // Requests one feed ad sized to the screen and shows it through the showFeedAd(TTFeedAd)
        // overload; this is the path onCreate starts when getOnlineBrowseAdShow2 is on.
        TTAdNative mAdNative = TTAdSdk.getAdManager().createAdNative(this);
        //创建广告请求参数
        Context context = getApplicationContext();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The accepted width is the full display width of the application context, in dp.
        float expressViewWidth = dm.widthPixels / dm.density;
        float expressViewHeight = 0;
        // The accepted size is width by 0: a display 1080 pixels wide at density 3.0 gives 360 by
        // 0. The extra objects are passed to the mediation layer by string key, with muted
        // autoplay and the duration bounds set to 1000 and 2000.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mMediaId)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setAdCount(1)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setExtraObject("key_gdt_video_option", new VideoOption.Builder()
                                .setAutoPlayMuted(true)
                                .setAutoPlayPolicy(1)
                                .build()) //针对广点通,设置视频属性

                        .setExtraObject("key_baidu_cache_video_only_wifi",true) //针对百青藤,设置wifi条件下才下载视频

                        .setExtraObject("key_gdt_min_video_duration", 1000)//广点通支持,设置视频时长大于多少才回调给开发
                        .setExtraObject("key_gdt_max_video_duration", 2000)//广点通支持,设置视频时长小于多少才回调给开发

                        .setExtraObject("key_gdt_down_app_config_policy", DownAPPConfirmPolicy.NOConfirm)//广点通支持,针对下载类广告,下载前是否需要弹窗确认
                        .build())
                .build();

        //请求广告，调用信息流广告异步请求接口
        mAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("周", "feed load fail, errCode: " + code + ", errMsg: " + message);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                if (ads != null && ads.size() > 0) {
                    Log.d("周", "feed load success");
                    // The field is assigned before showing because the render-success listener
                    // reads mTTFeedAd rather than its view argument, and onDestroy releases it.
                    mTTFeedAd = ads.get(0);
                    showFeedAd(mTTFeedAd);
                } else {
                    Log.d("周", "feed load success, but list is null");
                }
            }
        });
    }
    /**
     * Attaches the dislike callback, then takes one of two paths. A template ad is rendered and
     * its view is attached later in onRenderSuccess; a self-rendered view is built by FeedAdUtils
     * and attached at once.
     */
    private void showFeedAd(TTFeedAd ad) {
        if (ad == null) {
            Log.i("周", "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        //设置dislike监听，在render前设置
        ad.setDislikeCallback(MovieInfoActivity.this, getDislikeCallback());
        MediationNativeManager manager = ad.getMediationManager();

        // A null mediation manager means nothing is shown for this ad.
        if (manager != null) {
            if (manager.isExpress()) {//模板渲染方式获取广告view并把广告view添加到容器中
                ad.setExpressRenderListener(getExpressAdInteractionListener());
                //调用render方法执行渲染，成功后可以在 setExpressRenderListener 中的回调接口中进行广告的展示
                ad.render();
            } else {//自渲染方式获取到view添加到容器中
                View view = FeedAdUtils.getFeedAdFromFeedInfo(ad, this, getAdInteractionListener());//广告view
                // A null view from FeedAdUtils leaves the container as it was.
                if (view != null) {
                    mFeedContainer.removeAllViews();
                    mFeedContainer.addView(view);
                }
            }
        }
    }
    //模板渲染监听器
    private MediationExpressRenderListener getExpressAdInteractionListener() {
        // Returns a new listener object on each call, so every render gets its own instance.
        return new MediationExpressRenderListener() {
            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.d("周", "feed express render fail, errCode: " + code + ", errMsg: " + msg);
            }

            @Override
            public void onAdClick() {
                Log.d("周", "feed express click");
            }

            @Override
            public void onAdShow() {
                Log.d("周", "feed express show");
            }

            @Override
            public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                Log.d("周", "feed express render success");
                // Takes the view from mTTFeedAd, which initInfoAd set to the ad being rendered. If
                // the field has been replaced in the meantime, the newer ad's view is attached.
                if (mTTFeedAd != null) {
                    View expressView = mTTFeedAd.getAdView();

                    // Clears the container first so only one ad view is shown.
                    mFeedContainer.removeAllViews();
                    mFeedContainer.addView(expressView);
                }
            }
        };
    }
    //自渲染监听器
    private TTNativeAd.AdInteractionListener getAdInteractionListener() {
        // Returns a new listener on each call; its callbacks only log.
        return new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                Log.d("周", "feed click");
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                Log.d("周", "feed creative click");
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                Log.d("周", "feed show");
            }
        };
    }
    //设置不喜欢原因的回调
    private TTAdDislike.DislikeInteractionCallback getDislikeCallback() {
        // All three callbacks are empty, so choosing a dislike reason changes nothing in this
        // activity's views.
        return new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {
            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {//点击“×”后的选择项回调
            }

            @Override
            public void onCancel() {//点击取消后的回调
            }
        };
    }

    /**
     * Creates the dialog through MyDialog on first use and calls show on the same instance on
     * later taps, so repeated taps reuse one dialog.
     */
    public void showDialog() {
        if (myDialog == null) {
            myDialog = MyDialog.showLoadingDialog(this);
        } else {
            myDialog.show();
        }
    }
    public void dismissDialog() {
        // The null check lets onDestroy and the reward error path call this even when no dialog
        // was ever created.
        if (null != myDialog) {
            myDialog.dismiss();
        }
    }
}
