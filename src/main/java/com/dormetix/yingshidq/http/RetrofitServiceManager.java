/*
 * Holds the single process-wide Retrofit that HttpApi's calls are built from. The constructor
 * builds it once, and reload() swaps in a new one whose client stamps every request with the token
 * stored at that moment, with 15-second connect and read timeouts.
 */
package com.dormetix.yingshidq.http;

import com.blankj.utilcode.util.SPUtils;
import com.dormetix.yingshidq.base.AppConstant;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit, built on AppConstant.BASE_URL with the stored token as the "token" header;
 * reload() builds it again (new address or token).
 */
public class RetrofitServiceManager {
    private static RetrofitServiceManager instance;
    private Retrofit retrofit;

    private RetrofitServiceManager() {
        reload();
    }

    public static synchronized RetrofitServiceManager getInstance() {
        if (instance == null) {
            instance = new RetrofitServiceManager();
        }
        return instance;
    }

    public synchronized void reload() {
        // The token is read once here and captured by the interceptor, so a token saved later is
        // sent only after reload(); with none stored, the header is the empty string.
        String token = SPUtils.getInstance().getString(AppConstant.TOKEN, "");
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder().header("token", token).build()))
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(AppConstant.BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * Synchronized with reload(), so create never sees a half-built Retrofit; services made before
     * a reload keep the old client.
     */
    public synchronized <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
