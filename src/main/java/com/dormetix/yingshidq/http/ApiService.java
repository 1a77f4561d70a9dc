package com.dormetix.yingshidq.http;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

public interface ApiService {
    /** A new token for the body's userId; data is the token. */
    @POST("renren-api/api/refreshToken")
    Observable<BaseHttpResponser<String>> refreshToken(@Body RequestBody body);
}
