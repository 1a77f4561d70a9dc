/*
 * Shows the app-market review prompt and turns a finished review into ad removal. Tapping the
 * comment image copies any stored praise text, sets a flag and hands off to MarketCommentUtils.
 * When the user comes back, the flag triggers sceneSave, whose reply is routed to the main thread
 * through a weakly held Handler. On success it marks the review done, destroys the looping ad and
 * refreshes the ad config. The resulting EventBus event closes the page. SPUtils' showing flag
 * stays true for the activity's whole lifetime.
 */
package com.dormetix.yingshidq.ui.marketUtil;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.dormetix.yingshidq.R;
import com.dormetix.yingshidq.base.BaseActivity;
import com.dormetix.yingshidq.databinding.ActivityMarketCommentBinding;
import com.dormetix.yingshidq.receiver.utils.AdChaPingAppLooperUtils;
import com.dormetix.yingshidq.receiver.utils.SPUtils;
import com.dormetix.yingshidq.receiver.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 应用市场好评
 */
public class MarketCommentActivity extends BaseActivity implements View.OnClickListener {

    private ActivityMarketCommentBinding binding;

    /**
     * Set only by tapping the comment image. The first marketCommentCallback that sees it clears
     * it, so when onActivityResult and then onResume both run after one return, the save happens
     * once.
     */
    private boolean isJumpMarketComment;

    /**
     * Built during construction on the UI thread, so its messages are handled there.
     */
    private MyHandler myHandler = new MyHandler(this);

    /**
     * It is static and holds the activity weakly, so queued messages do not keep a finished
     * activity alive. A message that arrives after the activity is collected is dropped.
     */
    private static class MyHandler extends Handler {
        WeakReference<MarketCommentActivity> weakReference;

        public MyHandler(MarketCommentActivity activity) {
            weakReference = new WeakReference<MarketCommentActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MarketCommentActivity activity = weakReference.get();
            if (activity == null) {
                return;
            }
            // what 0 carries an error text in obj, and what 1 means success. Other values are
            // ignored.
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

    private ImageView comment_iv;
    private ImageView refuse_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityMarketCommentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initView();
    }

    protected void initView() {
        SPUtils.getInstance().setMarketCommentShowing(true);
        // Registering here, before any tap, ensures the MarketCommentAdConfigEvent that closes the
        // page cannot be missed. onDestroy undoes it.
        EventBus.getDefault().register(this);

        comment_iv = findViewById(R.id.comment_iv);
        comment_iv.setOnClickListener(this);
        refuse_tv = findViewById(R.id.refuse_tv);
        refuse_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.comment_iv) {
            // 一键复制好评即可使用
            if (!TextUtils.isEmpty(SPUtils.getInstance().getMarketCommentPraise())) {
                // 复制文案
                Utils.copy(SPUtils.getInstance().getMarketCommentPraise(), this);
                Toast.makeText(this, "已为您复制简便评论，粘贴即可使用", Toast.LENGTH_LONG).show();
            }
            // Set even when there is no praise text to copy, so returning from the market still
            // runs the save check.
            isJumpMarketComment = true;

            MarketCommentUtils.getInstance().marketComment(this);
        } else if (v.getId() == R.id.refuse_tv) {
            finish();
        }
    }

    /**
     * Delivered on the main thread once the ad-config refresh ends, whether that refresh succeeded
     * or failed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void marketCommentAdConfigEvent(MarketCommentAdConfigEvent event) {
        Log.d("market_comment_aty", "评论去广告成功，再次请求广告配置成功，关闭页面");
        // 关闭好评
        EventBus.getDefault().post(new MarketCommentRemoveAdEvent());
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SPUtils.getInstance().setMarketCommentShowing(false);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("market_comment_aty", "onResume");

        // Coming back from the market may only resume the activity, so the check also runs here.
        // The flag stops it from running twice.
        marketCommentCallback();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("market_comment_aty", "onActivityResult requestCode " + requestCode);
        // 从应用市场评论页返回
        if (requestCode == MarketCommentUtils.REQUEST_MARKET_COMMENT || requestCode == 1002) {
            // 去评论了
            marketCommentCallback();
        }
    }

    private void marketCommentCallback() {
        // 想要去评论
        if (isJumpMarketComment) {
            isJumpMarketComment = false;
            // 小米手机、红米手机、华为手机、荣耀手机的特殊处理
            String lower = Build.BRAND.toLowerCase(Locale.ROOT);
            Log.d("market_comment_aty", "lowerCase " + lower);
            // On these brands the save runs only if getMarketCommentTime() is true, and other
            // brands save without that check. For example, a Build.BRAND of "Redmi" lowercases to
            // "redmi" and takes the checked path.
            if (lower.equals("xiaomi") || lower.equals("redmi") || lower.equals("huawei") || lower.equals("honor")) {
                if (SPUtils.getInstance().getMarketCommentTime()) {
                    // 完成好评
                    Toast.makeText(MarketCommentActivity.this, "领取成功，已为您去除广告" + SPUtils.getInstance().getMarketCommentBenefit() + "小时~", Toast.LENGTH_LONG).show();
                    sceneSave();
                } else {
                    // 未完成好评
                    Toast.makeText(MarketCommentActivity.this, "还没有给好评哦!", Toast.LENGTH_LONG).show();
                }
            } else {
                sceneSave();
            }
        }
    }

    /**
     * Sends the stored scene config id. Every outcome reaches myHandler: code 0 as message 1, and
     * any failure as message 0 with its text.
     */
    private void sceneSave() {
        // 场景数据保存
        HttpUtils.getInstance().sceneSave(this, SPUtils.getInstance().getAdSceneConfigId(), new HttpUtils.OnHttpListener() {
            @Override
            public void onSuccess(String result) {
                // A null result means the reply body was empty.
                BaseResult baseResult = GsonUtil.stringToObject(result, BaseResult.class);
                if (baseResult != null) {
                    if (baseResult.getCode() == 0) {
                        // 保存成功
                        SPUtils.getInstance().setMarketCommented(true);

                        // 重新获取广告配置
                        com.dormetix.yingshidq.receiver.utils.HttpUtils.getInstance().adConfig(new com.dormetix.yingshidq.receiver.utils.HttpUtils.OnHttpListener() {
                            @Override
                            public void onSuccess(String result) {
                                EventBus.getDefault().post(new MarketCommentAdConfigEvent());
                            }

                            @Override
                            public void onError(Throwable e) {
                                EventBus.getDefault().post(new MarketCommentAdConfigEvent());
                            }
                        });

                        // 成功
                        myHandler.obtainMessage(1).sendToTarget();
                    } else {
                        // 失败
                        Message message = myHandler.obtainMessage(0);
                        // The server's msg becomes the toast text, and sceneSaveError then closes
                        // the page.
                        message.obj = baseResult.getMsg();
                        message.sendToTarget();
                    }
                } else {
                    // 失败
                    Message message = myHandler.obtainMessage(0);
                    message.obj = "服务器错误";
                    message.sendToTarget();
                }
            }

            @Override
            public void onError(Throwable ex) {
                // 失败
                Message message = myHandler.obtainMessage(0);
                message.obj = ex.toString();
                message.sendToTarget();
            }
        });
    }

    /**
     * Only the ad is destroyed here. The page stays open until the ad-config event arrives.
     */
    private void sceneSaveSuccess() {
        // 成功，销毁广告
        AdChaPingAppLooperUtils.getInstance(() -> {
        }).destroyAD();
    }

    /**
     * Every failure path ends here. It shows the text and closes the page without marking the
     * review as done.
     */
    private void sceneSaveError(String msg) {
        Toast.makeText(MarketCommentActivity.this, msg, Toast.LENGTH_LONG).show();
        finish();
    }
}
