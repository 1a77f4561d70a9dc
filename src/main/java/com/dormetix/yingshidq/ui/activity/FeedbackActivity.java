/*
 * Sends the user's feedback to the feedback endpoint together with the package name and device id,
 * and reports the outcome. Blank input is refused locally. A reply with code 0 thanks the user and
 * closes the page. Any other parsed reply shows its message, and a request error shows a generic
 * failure toast.
 */
package com.dormetix.yingshidq.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.DeviceUtils;
import com.dormetix.yingshidq.R;
import com.dormetix.yingshidq.receiver.utils.HttpUtils;
import com.dormetix.yingshidq.ui.marketUtil.BaseResult;
import com.dormetix.yingshidq.ui.marketUtil.GsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * A text box and a submit button; the text goes to the server with the device id.
 */
public class FeedbackActivity extends AppCompatActivity {
    private EditText etContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText("意见反馈");
        etContent = findViewById(R.id.et_content);
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        // Trimming first means input made only of spaces counts as empty and is refused with a
        // toast, so nothing is sent.
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // These three entries are what HttpUtils.post is given for the feedback path.
        Map<String, Object> map = new HashMap<>();
        map.put("packageName", getPackageName());
        map.put("deviceId", DeviceUtils.getUniqueDeviceId());
        map.put("content", content);
        HttpUtils.getInstance().post("feedback", map, new HttpUtils.OnHttpListener() {
            @Override
            public void onSuccess(String result) {
                // If the parse gives null, the code below treats it as a failure and shows a fixed
                // message, because there is no server message to show.
                BaseResult reply = GsonUtil.stringToObject(result, BaseResult.class);
                if (reply != null && reply.getCode() == 0) {
                    Toast.makeText(FeedbackActivity.this, "感谢您的反馈", Toast.LENGTH_SHORT).show();
                    // The page closes only on success, so after a failed send the typed text is
                    // still there for a retry.
                    finish();
                } else {
                    Toast.makeText(FeedbackActivity.this, reply == null ? "提交失败" : reply.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex) {
                Log.e("feedback", ex.toString());
                Toast.makeText(FeedbackActivity.this, "提交失败，请稍后再试", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
