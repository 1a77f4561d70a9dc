/*
 * Defines the contract between the home screen view and its presenter. Presenter methods start
 * requests for movies, tags and searches, and the view methods receive the results.
 */
package com.dormetix.yingshidq.moduleHome;

import com.dormetix.yingshidq.base.BaseViewInterface;
import com.dormetix.yingshidq.bean.HotMovieBean;
import com.dormetix.yingshidq.bean.MovieBean;
import com.dormetix.yingshidq.bean.MovieTypeBean;
import com.dormetix.yingshidq.bean.VideoTagBean;

import java.util.ArrayList;

public class HomeInterface {
    /**
     * Besides these callbacks, the presenter also calls showToast, showDialog and dismissDialog,
     * which this interface takes from BaseViewInterface.
     */
    public interface HomeInterfaceView extends BaseViewInterface {
        void getHotMovie(ArrayList<HotMovieBean> hotMovieBeans);

        void reload(VideoTagBean videoTagBean, String dictType);

        void getMovie(MovieTypeBean movieTypeBean);

        /**
         * type is the value the presenter was given for the search, returned alongside the list.
         */
        void getSearchMovie(ArrayList<MovieBean> movieBeans,String type);
    }

    public interface HomeInterfacePresenter {
        void getHotMovieList();

        void getVideoTag(String dictType);

        void getFilmReviewList(String type, String videoTag,String name);

        void getFilmListByTags(String isHighQuality, String type, String videoTag, String areaTag, String timeTag,String name,int page,String limit);
    }
}
