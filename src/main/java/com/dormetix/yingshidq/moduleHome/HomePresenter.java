/*
 * Turns home-screen requests into HTTP calls and hands the parsed replies back to the view. Each
 * presenter method fills a fastjson JSONObject with its arguments and wraps it with
 * HttpApi.packageParam. The request runs on the RxJava io scheduler, and the result arrives on the
 * Android main thread so view callbacks can touch the UI. A reply with code "0" goes to the
 * matching view method, and any other code shows its msg as a toast. The only shared state is the
 * view passed to the constructor.
 */
package com.dormetix.yingshidq.moduleHome;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.dormetix.yingshidq.http.Entity.JSONBean;
import com.dormetix.yingshidq.http.Entity.JSONHomeMovie;
import com.dormetix.yingshidq.http.Entity.JSONHotMovie;
import com.dormetix.yingshidq.http.Entity.JSONSearchMovie;
import com.dormetix.yingshidq.http.HttpApi;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomePresenter implements HomeInterface.HomeInterfacePresenter {
    /**
     * Receives every result, toast and dialog call. It is set once in the constructor and must be
     * non-null before any request completes.
     */
    private HomeInterface.HomeInterfaceView view;

    public HomePresenter(HomeInterface.HomeInterfaceView view) {
        this.view = view;
    }

    /**
     * Unlike the two searches below, this shows no loading dialog, so onCompleted and onError only
     * log.
     */
    @Override
    public void getHotMovieList() {
        // An empty JSONObject is packaged, so this request carries no fields of its own.
        JSONObject jsonObject = new JSONObject();
        HttpApi.getAppFilmByDictlable(HttpApi.packageParam(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JSONHotMovie>() {
                    @Override
                    public void onCompleted() {
                        Log.i("onCompleted", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request is only logged; the view gets neither a toast nor data.
                        Log.i("Throwable", e.toString());
                    }

                    @Override
                    public void onNext(JSONHotMovie result) {
                        Log.i("onNext", "onNext");
                        // The literal is compared first, so a null code takes the else branch
                        // instead of throwing.
                        if ("0".equals(result.getCode())) {
                            view.getHotMovie(result.getData());
                        } else {
                            view.showToast(result.getMsg());
                        }
                    }
                });
    }

    @Override
    public void getVideoTag(final String dictType) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("dictType", dictType);
        HttpApi.getVideoTag(HttpApi.packageParam(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JSONBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("onCompleted", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("Throwable", e.toString());
                    }

                    @Override
                    public void onNext(JSONBean result) {
                        Log.i("onNext", "onNext");
                        if ("0".equals(result.getCode())) {
                            view.reload(result.getData(), dictType);
                        } else {
                            view.showToast(result.getMsg());
                        }
                    }
                });
    }

    @Override
    public void getFilmReviewList(String type, String videoTag,String name) {
        // The dialog opened here is closed in onCompleted or onError. An RxJava 1 stream ends with
        // exactly one of these, so both paths need their dismissDialog call or the dialog stays on
        // screen.
        view.showDialog();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("type", type);
        jsonObject.put("videoTag", videoTag);
        jsonObject.put("name",name);
        HttpApi.getFilmReviewList(HttpApi.packageParam(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JSONHomeMovie>() {
                    @Override
                    public void onCompleted() {
                        Log.i("onCompleted", "onCompleted");
                        view.dismissDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("Throwable", e.toString());
                        view.dismissDialog();
                    }

                    @Override
                    public void onNext(JSONHomeMovie result) {
                        Log.i("onNext", "onNext");
                        // On success the whole data object goes to getMovie; on any other code the
                        // server message is shown instead.
                        if ("0".equals(result.getCode())) {
                            view.getMovie(result.getData());
                        } else {
                            view.showToast(result.getMsg());
                        }
                    }
                });
    }

    @Override
    public void getFilmListByTags(final String isHighQuality, String type, String videoTag, String areaTag, String timeTag,String name,int page,String limit) {
        view.showDialog();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("isHighQuality", isHighQuality);
        jsonObject.put("type", type);
        jsonObject.put("videoTag", videoTag);
        jsonObject.put("areaTag", areaTag);
        jsonObject.put("timeTag", timeTag);
        // page is an int but is sent as text, so page 2 becomes "2", while limit is already a
        // String and goes in unchanged.
        jsonObject.put("page",""+page);
        jsonObject.put("limit",limit);
        jsonObject.put("name",name);
        HttpApi.getFilmListByTags(HttpApi.packageParam(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JSONSearchMovie>() {
                    @Override
                    public void onCompleted() {
                        Log.i("onCompleted", "onCompleted");
                        view.dismissDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("Throwable", e.toString());
                        view.dismissDialog();
                    }

                    @Override
                    public void onNext(JSONSearchMovie result) {
                        Log.i("onNext", "onNext");
                        if ("0".equals(result.getCode())) {
                            // The list is taken from inside the data object, and the captured type
                            // argument is passed back so the view can tell which search the
                            // results belong to.
                            view.getSearchMovie(result.getData().getList(),type);
                        } else {
                            view.showToast(result.getMsg());
                        }
                    }
                });
    }
}
