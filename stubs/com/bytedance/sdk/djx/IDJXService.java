// Stand-in for the drama SDK's service: login state and drama requests, answered at once in the caller's thread.
package com.bytedance.sdk.djx;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;

import java.util.List;

public interface IDJXService {
    interface IDJXCallback<T> {
        void onSuccess(T data, DJXOthers others);

        void onError(DJXError error);
    }

    boolean isLogin();

    void login(String uid, IDJXCallback<Boolean> callback);

    void logout(IDJXCallback<Boolean> callback);

    void requestDrama(List<Long> ids, IDJXCallback<List<DJXDrama>> callback);
}
