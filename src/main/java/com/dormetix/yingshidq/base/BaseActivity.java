/*
 * Creates the ApiService in onCreate, so subclasses must call super.onCreate before any request.
 * dealHttp then runs an observable on the io scheduler and reports each result on the main thread.
 */
package com.dormetix.yingshidq.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dormetix.yingshidq.http.ApiService;
import com.dormetix.yingshidq.http.BaseHttpResponser;
import com.dormetix.yingshidq.http.RetrofitServiceManager;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BaseActivity extends AppCompatActivity {
    protected ApiService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiService = RetrofitServiceManager.getInstance().create(ApiService.class);
    }

    /** Runs the call off the main thread; code 0 hands its data to onSuccess, anything else to onFail. */
    protected <T> void dealHttp(Observable<BaseHttpResponser<T>> observable, BaseHttpResponser.OnResultListener listener) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A null response or any nonzero code counts as failure; code 1, for example,
                    // passes getMsg to onFail.
                    if (response != null && response.getCode() == 0) {
                        listener.onSuccess(response.getData());
                    } else {
                        listener.onFail(response == null ? "服务器错误" : response.getMsg());
                    }
                }, error -> listener.onFail(String.valueOf(error.getMessage())));
    }
}
