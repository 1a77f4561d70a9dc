// Stand-in for the drama-content SDK's entry point: start (always succeeds), the service (login state,
// one drama per positive id) and widgets that are plain fragments naming what they show and their options.
package com.bytedance.sdk.djx;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public final class DJXSdk {
    public interface StartListener {
        void onStartComplete(boolean isSuccess, String message);
    }

    private static boolean started;
    private static String loginUid;

    private static final IDJXService SERVICE = new IDJXService() {
        @Override
        public boolean isLogin() {
            return loginUid != null;
        }

        @Override
        public void login(String uid, IDJXCallback<Boolean> callback) {
            if (!started) {
                callback.onError(new DJXError(-1, "sdk not started"));
                return;
            }
            loginUid = uid;
            callback.onSuccess(true, new DJXOthers());
        }

        @Override
        public void logout(IDJXCallback<Boolean> callback) {
            loginUid = null;
            callback.onSuccess(true, new DJXOthers());
        }

        @Override
        public void requestDrama(List<Long> ids, IDJXCallback<List<DJXDrama>> callback) {
            List<DJXDrama> dramas = new ArrayList<>();
            for (Long id : ids) {
                if (id == null || id <= 0) {
                    callback.onError(new DJXError(-2, "no drama " + id));
                    return;
                }
                dramas.add(new DJXDrama(id));
            }
            callback.onSuccess(dramas, new DJXOthers());
        }
    };

    /** Starts the SDK; the result arrives on the main thread. */
    public static void start(Context context, StartListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            started = true;
            listener.onStartComplete(true, "started");
        });
    }

    public static boolean isStartSuccess() {
        return started;
    }

    public static String getVersion() {
        return "stand-in 1.0";
    }

    public static IDJXService service() {
        return SERVICE;
    }

    /** The drama home (theatre) widget; a drama tapped there opens with detailParams (null: defaults). */
    public static IDJXWidget createDramaHome(DJXWidgetDramaDetailParams detailParams) {
        return widget("短剧剧场", detailParams);
    }

    public static IDJXWidget createDraw(DJXWidgetDrawParams params) {
        return widget(params.drawContentType == DJXWidgetDrawParams.CONTENT_VIDEO ? "视频推荐流" : "短剧推荐流", params);
    }

    public static IDJXWidget createDramaDetail(DJXWidgetDramaDetailParams params) {
        return widget("短剧详情：" + params.drama, params);
    }

    private static IDJXWidget widget(String what, Object options) {
        if (!started) {
            return null;
        }
        StringBuilder text = new StringBuilder(what);
        if (options != null) {
            for (Field f : options.getClass().getFields()) {
                if (!Modifier.isStatic(f.getModifiers())) {
                    try {
                        text.append('\n').append(f.getName()).append(": ").append(f.get(options));
                    } catch (IllegalAccessException ignored) {
                    }
                }
            }
        }
        Bundle args = new Bundle();
        args.putString("text", text.toString());
        Fragment fragment = new WidgetFragment();
        fragment.setArguments(args);
        return () -> fragment;
    }

    /** A widget's view: the text naming what it shows. */
    public static class WidgetFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView text = new TextView(inflater.getContext());
            text.setPadding(32, 32, 32, 32);
            text.setText(requireArguments().getString("text"));
            return text;
        }
    }
}
