/*
 * Exposes four film POST endpoints as static methods returning RxJava Observables. Callers build a
 * body with packageParam from a fastjson JSONObject, pass it to one of the calls and subscribe to
 * the reply envelope. Each call asks RetrofitServiceManager for a fresh FilmService, so the base
 * URL and token header current at that moment apply.
 */
package com.dormetix.yingshidq.http;

import com.alibaba.fastjson.JSONObject;
import com.dormetix.yingshidq.http.Entity.JSONBean;
import com.dormetix.yingshidq.http.Entity.JSONHomeMovie;
import com.dormetix.yingshidq.http.Entity.JSONHotMovie;
import com.dormetix.yingshidq.http.Entity.JSONSearchMovie;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The film calls of the home, classify and search screens. The service is taken from
 * RetrofitServiceManager on each call, so a reload there re-points every call.
 */
public class HttpApi {

    /**
     * Retrofit turns each annotated method into a POST to the base URL plus the relative path
     * shown; the body goes out unchanged, and the Gson converter parses the reply into the named
     * envelope.
     */
    interface FilmService {
        @POST("renren-api/api/film/getAppFilmByDictlable")
        Observable<JSONHotMovie> getAppFilmByDictlable(@Body RequestBody body);

        @POST("renren-api/api/film/getVideoTag")
        Observable<JSONBean> getVideoTag(@Body RequestBody body);

        @POST("renren-api/api/film/getFilmReviewList")
        Observable<JSONHomeMovie> getFilmReviewList(@Body RequestBody body);

        @POST("renren-api/api/film/getFilmListByTags")
        Observable<JSONSearchMovie> getFilmListByTags(@Body RequestBody body);
    }

    private static FilmService service() {
        return RetrofitServiceManager.getInstance().create(FilmService.class);
    }

    /** The parameters as a JSON request body. */
    public static RequestBody packageParam(JSONObject param) {
        // The body is the JSONObject's compact JSON text, sent as UTF-8 JSON; a null param throws
        // NullPointerException here.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param.toJSONString());
    }

    public static Observable<JSONHotMovie> getAppFilmByDictlable(RequestBody body) {
        return service().getAppFilmByDictlable(body);
    }

    public static Observable<JSONBean> getVideoTag(RequestBody body) {
        return service().getVideoTag(body);
    }

    public static Observable<JSONHomeMovie> getFilmReviewList(RequestBody body) {
        return service().getFilmReviewList(body);
    }

    public static Observable<JSONSearchMovie> getFilmListByTags(RequestBody body) {
        return service().getFilmListByTags(body);
    }
}
