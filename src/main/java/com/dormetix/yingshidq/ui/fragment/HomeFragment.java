/*
 * Builds the home tab of a movie catalog: a horizontal strip of category tags, a banner carousel,
 * and either two capped movie lists or, for the 热播 tag, one section per hot category.
 * HomePresenter does the loading, and its replies come back through reload, getMovie, getHotMovie
 * and getSearchMovie, which replace the backing lists and push them into the adapters. The tag
 * reply rebuilds the strip and selects tag 0, and that selection starts the first content load.
 * reload also saves the tag lists that MovieListAdapter reads back to turn type codes into labels.
 * initView must run before setListener and getData, because it creates the presenter and adapters
 * they use. A draggable floating button opens the market comment flow on a short tap, and a server
 * status check or a closeFloat message hides it.
 */
package com.dormetix.yingshidq.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.dormetix.yingshidq.R;
import com.dormetix.yingshidq.base.AppConstant;
import com.dormetix.yingshidq.base.BaseFragment;
import com.dormetix.yingshidq.bean.EventBean;
import com.dormetix.yingshidq.bean.HotMovieBean;
import com.dormetix.yingshidq.bean.MovieBean;
import com.dormetix.yingshidq.bean.MovieTypeBean;
import com.dormetix.yingshidq.bean.SelectTagBean;
import com.dormetix.yingshidq.bean.TagBean;
import com.dormetix.yingshidq.bean.VideoTagBean;
import com.dormetix.yingshidq.moduleHome.HomeInterface;
import com.dormetix.yingshidq.moduleHome.HomePresenter;
import com.dormetix.yingshidq.receiver.utils.FullyLinearLayoutManager;
import com.dormetix.yingshidq.receiver.utils.ListDataSave;
import com.dormetix.yingshidq.receiver.utils.MyDialog;
import com.dormetix.yingshidq.receiver.utils.Utils;
import com.dormetix.yingshidq.ui.activity.AboutUsActivity;
import com.dormetix.yingshidq.ui.activity.MainActivity;
import com.dormetix.yingshidq.ui.activity.MovieInfoActivity;
import com.dormetix.yingshidq.ui.activity.MovieSearchActivity;
import com.dormetix.yingshidq.ui.marketUtil.IsDelayEntity;
import com.dormetix.yingshidq.ui.marketUtil.MarketCommentUtils;
import com.dormetix.yingshidq.view.MyTextView;
import com.dormetix.yingshidq.widget.commrecycleviewadpter.CommonRecycleViewAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Home
 */
public class HomeFragment extends BaseFragment implements HomeInterface.HomeInterfaceView, View.OnClickListener {
    List<EventBean> list = new ArrayList<>();
    /**
     * 网络请求控制器
     */
    private HomePresenter presenter;
    private ImageView img_about;
    private LinearLayout searchBar;
    private LinearLayout point_movie_layout;
    private LinearLayout month_movie_layout;
    private LinearLayout go_more_movie;
    private LinearLayout go_more_tv;
    private TextView is_heavy_weight;
    private TextView is_recommend;
    private RecyclerView movie_type_recycler;
    private RecyclerView point_movie_recycler;
    private RecyclerView month_movie_recycler;
    /**
     * Backs the tag strip. After a television_type reply, reload replaces it with a new list whose
     * index 0 is the added 热播 tag, and hands that same list to adapter.
     */
    private ArrayList<TagBean> arrayList;
    /**
     * 视频标签的适配器
     */
    private MyListAdapter adapter;
    /**
     * 轮播图
     */
    private Banner banner;
    /**
     * 轮播图数据
     */
    private ArrayList<MovieBean> banners;

    //电影资源宣传
    private MovieTypeListAdapter movieTypeListAdapter;
    //横向视频标签recycler
    private RecyclerView video_tag_recycler;
    private ArrayList<SelectTagBean> selectTagBeans;
    //是否为热播
    private boolean is_rebo = false;
    private String type = "";

    //电影资源介绍
    private ArrayList<HotMovieBean> hotMovieBeanArrayList;

    /**
     * The click listener reads positions from this list, so every update replaces it and calls
     * pointAdapter.setList with the same list to keep the two in step.
     */
    private ArrayList<MovieBean> pointArrList;
    private MovieListAdapter pointAdapter;
    /**
     * Paired with monthAdapter in the same way pointArrList is paired with pointAdapter: replace
     * both together, or clicks open the wrong movie.
     */
    private ArrayList<MovieBean> monthArrList;
    private MovieListAdapter monthAdapter;
    private boolean isHomeGrid;

    /**
     * Neither field is reassigned in this class, so both stay empty and getSearchMovie updates
     * both lists for any reply whose name is empty.
     */
    private String tag_tv = "";
    private String tag_movie = "";

    private CommonRecycleViewAdapter<EventBean> hAdapter;
    private CommonRecycleViewAdapter<EventBean> lAdapter;

    // 悬浮按钮拖动时的偏移量
    private float dX;
    private float dY;

    /**
     * Created on the first showDialog call and reused after that.
     */
    private Dialog myDialog;
    private MainActivity mainActivity;
    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Reassigned on each reload call to point at whichever store, video_tag_list or
     * television_type_list, that reply is written to.
     */
    ListDataSave dataSave;

    public HomeFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment HomeFragment.
     */
    public static HomeFragment newInstance(String param1, String param2) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // Passing the values as arguments keeps them in the Bundle the framework holds for the
        // fragment, not only in fields of this instance.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the bare constructor rather than
        // newInstance, so both params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // The order matters: initView creates the presenter and all adapters, setListener attaches
        // click handlers to those adapters, and getData then uses the presenter.
        initView(view);
        setListener();
        getData();
        // The EventBus registration that follows is undone in onDestroy, which checks isRegistered
        // before unregistering.
        isHomeGrid = SPUtils.getInstance().getBoolean("isHomeGrid", false);
        // 注册EventBus
        EventBus.getDefault().register(this);

        // Floating market comment button. The touch listener below handles both drag and tap, so
        // no click listener is set on it.
        View layoutMarket = view.findViewById(R.id.layout_market);

        // Returning true from ACTION_DOWN is what makes the view receive the MOVE and UP events
        // that follow.
        layoutMarket.setOnTouchListener(new View.OnTouchListener() {
            // Time of the last ACTION_DOWN, used at ACTION_UP to tell a tap from a drag.
            private long startTime;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startTime = System.currentTimeMillis();
                        // Stores how far the view's corner is from the finger in screen
                        // coordinates, so the view keeps the same spot under the finger. Example:
                        // view x 100, finger raw x 130 gives dX -30; moving the finger to 200 puts
                        // the view at 170.
                        dX = v.getX() - event.getRawX();
                        dY = v.getY() - event.getRawY();
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        float x = event.getRawX() + dX;
                        float y = event.getRawY() + dY;
                        // Each axis moves only when the new position keeps the whole view on
                        // screen. A step past an edge leaves that axis where it was instead of
                        // pinning it. Example: width 1080 and view 200 allow x from 0 to 880.
                        if (x >= 0 && x <= getActivity().getWindowManager().getDefaultDisplay().getWidth() - v.getWidth()) {
                            v.setX(x);
                        }

                        if (y >= 0 && y <= getActivity().getWindowManager().getDefaultDisplay().getHeight() - v.getHeight()) {
                            v.setY(y);
                        }
                        return true;
                    case MotionEvent.ACTION_UP:
                        // Only the press length decides a tap, not the distance moved. A 150 ms
                        // press opens the comment flow even after a small drag, and a 300 ms press
                        // does not.
                        long duration = System.currentTimeMillis() - startTime;
                        if (duration < 200) {
                            // The saved praise text is passed to Utils.copy only when it is
                            // non-empty, followed by a toast saying it was copied and can be
                            // pasted.
                            if (!TextUtils.isEmpty(com.dormetix.yingshidq.receiver.utils.SPUtils.getInstance()
                                    .getMarketCommentPraise())) {
                                Utils.copy(com.dormetix.yingshidq.receiver.utils.SPUtils.getInstance()
                                        .getMarketCommentPraise(), getActivity());
                                Toast.makeText(getActivity(), "已为您复制简便评论，粘贴即可使用", Toast.LENGTH_LONG).show();
                            }
                            // The flag on the MainActivity instance is set before the market
                            // comment flow is started.
                            MainActivity.getInstance().isJumpMarketComment = true;
                            MarketCommentUtils.getInstance().marketComment(getActivity());
                        }
                        return true;
                }
                // Any other action, such as ACTION_CANCEL, is not consumed.
                return false;
            }
        });
        // Observed with this fragment as the lifecycle owner. The message text is ignored, and any
        // closeFloat event hides the button.
        LiveEventBus.get("closeFloat", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String message) {
                layoutMarket.setVisibility(View.GONE);
            }
        });
        // Status request sent with package name, channel, OAID and device id. Its reply decides
        // whether the floating button stays visible.
        RequestParams requestParams = new RequestParams(AppConstant.BASE_URL + "renren-api/api/scene/expire_status");
        requestParams.addParameter("packageName", getContext().getPackageName());
        requestParams.addParameter("channel", Utils.getChannelName());
        requestParams.addParameter("fileId", com.dormetix.yingshidq.receiver.utils.SPUtils.getInstance().getOaid());
        requestParams.addParameter("deviceId", DeviceUtils.getUniqueDeviceId());
        x.http().get(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // If data is false, the saved commented flag is cleared first. The button is then
                // hidden when the flag is still set or the float status is 0. Example: data true
                // with the flag set hides it; data false with float status 1 leaves it visible.
                IsDelayEntity delayEntity = JSONObject.parseObject(result).toJavaObject(IsDelayEntity.class);
                if (!delayEntity.getData()){
                    com.dormetix.yingshidq.receiver.utils.SPUtils.getInstance().setMarketCommented(false);
                }
                if (com.dormetix.yingshidq.receiver.utils.SPUtils.getInstance().getMarketCommented()
                        || com.dormetix.yingshidq.receiver.utils.SPUtils.getInstance().getAdSceneFloatStatus() == 0) {
                    layoutMarket.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failures are only logged, so the button keeps whatever visibility it already
                // has.
                Log.e("onError", String.valueOf(ex.getMessage()));
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Log.e("onError", String.valueOf(cex.getMessage()));
            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancel alike, and only logs.
                Log.e("onError", "1");
            }
        });

        return view;
    }

    /**
     * Each request's reply arrives in reload with its dictType, which reload uses to tell the two
     * apart.
     */
    private void getData() {
        presenter.getVideoTag("television_type");
        presenter.getVideoTag("video_tag");
    }

    /**
     * 初始化项目参数（视图，按钮，属性）
     *
     * @param view
     */
    private void initView(View view) {
        // Created first, with this fragment as its view, because every other load goes through it.
        presenter = new HomePresenter(this);
        searchBar = view.findViewById(R.id.video_search);
        searchBar.setOnClickListener(this);
        img_about = view.findViewById(R.id.about);
        img_about.setOnClickListener(this);
        selectTagBeans = new ArrayList<>();

        video_tag_recycler = view.findViewById(R.id.video_tag_recycler);
        // Horizontal tag strip. The adapter starts on the empty arrayList and gets a new list
        // through setList when reload runs.
        video_tag_recycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        arrayList = new ArrayList<>();
        adapter = new MyListAdapter(getContext(), arrayList);
        video_tag_recycler.setAdapter(adapter);
        video_tag_recycler.setItemAnimator(new DefaultItemAnimator());

        banner = view.findViewById(R.id.banner);
        // Lets the banner follow this fragment's lifecycle. It is added once here, while
        // deployBanner runs on every banner reply.
        banner.addBannerLifecycleObserver(this);
        banners = new ArrayList<>();

        movie_type_recycler = view.findViewById(R.id.movie_type_recycler);
        // Holds one section per hot category. Nested scrolling is turned off below so this list
        // does not scroll on its own within the page.
        movie_type_recycler.setLayoutManager(new FullyLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        hotMovieBeanArrayList = new ArrayList<>();
        movieTypeListAdapter = new MovieTypeListAdapter(getContext(), hotMovieBeanArrayList);
        movie_type_recycler.setAdapter(movieTypeListAdapter);
        movie_type_recycler.setItemAnimator(new DefaultItemAnimator());
        movie_type_recycler.setNestedScrollingEnabled(false);

        point_movie_layout = view.findViewById(R.id.point_movie);
        month_movie_layout = view.findViewById(R.id.month_movie);
        is_heavy_weight = view.findViewById(R.id.is_heavy_weight);
        is_recommend = view.findViewById(R.id.is_recommend);
        go_more_tv = view.findViewById(R.id.go_more_tv);
        // The TV more button passes 0 to setVideoTypeClick, and the movie button below passes 1.
        go_more_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast assumes the host is MainActivity. The classify tab's index depends on
                // how many tabs are shown; selectTab switches to it before the type is set.
                MainActivity activity = (MainActivity) getActivity();
                //选中分类页面
                activity.navigationBar.selectTab(classifyIndex(activity), false);
                //设置影视分类
                ClassifyFragment fragment = (ClassifyFragment) activity.fragments.get(classifyIndex(activity));
                fragment.setVideoTypeClick(0, "");
            }
        });
        go_more_movie = view.findViewById(R.id.go_more_movie);
        go_more_movie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity activity = (MainActivity) getActivity();
                //选中分类页面
                activity.navigationBar.selectTab(classifyIndex(activity), false);
                //设置影视分类
                ClassifyFragment fragment = (ClassifyFragment) activity.fragments.get(classifyIndex(activity));
                fragment.setVideoTypeClick(1, "");
            }
        });
        point_movie_recycler = view.findViewById(R.id.point_movie_recycler);
        // The overrides keep vertical scrolling as the base class decides and turn horizontal
        // scrolling off.
        point_movie_recycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return super.canScrollVertically();
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });

        pointArrList = new ArrayList<>();
        pointAdapter = new MovieListAdapter(getContext(), pointArrList);
        point_movie_recycler.setAdapter(pointAdapter);
        point_movie_recycler.setItemAnimator(new DefaultItemAnimator());

        month_movie_recycler = view.findViewById(R.id.month_movie_recycler);
        month_movie_recycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return super.canScrollVertically();
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        monthArrList = new ArrayList<>();
        monthAdapter = new MovieListAdapter(getContext(), monthArrList);
        month_movie_recycler.setAdapter(monthAdapter);
        month_movie_recycler.setItemAnimator(new DefaultItemAnimator());

    }

    /** Index of the classify tab (1 with three tabs, 3 when the drama and video tabs lead). */
    private static int classifyIndex(MainActivity activity) {
        // Linear scan from index 0 to the first ClassifyFragment. fragments must contain one;
        // otherwise get runs past the end and throws.
        int i = 0;
        while (!(activity.fragments.get(i) instanceof ClassifyFragment)) {
            i++;
        }
        return i;
    }

    @Override
    public void onClick(View v) {
        // Only the search bar and the about icon use this listener, and views with other ids do
        // nothing.
        switch (v.getId()) {
            case R.id.video_search:
                Intent intent = new Intent(getActivity(), MovieSearchActivity.class);
                startActivity(intent);
                break;
            case R.id.about:
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
                break;
        }
    }

    /**
     * Resets both headings, the more buttons and is_rebo, marks tag pos as the only selected one,
     * then picks one of two layouts by the tag's label. Callers in this class always pass an empty
     * name.
     */
    private void setVideoTagClick(int pos, String name) {
        is_heavy_weight.setText("重磅热映");
        is_recommend.setText("本月推荐");
        go_more_movie.setVisibility(View.GONE);
        go_more_tv.setVisibility(View.GONE);
        // getMovie reads this flag to decide whether to fill the two lists, so it must be set here
        // before the request is made.
        is_rebo = false;

        // Single selection: every flag is cleared, then only pos is set. Example: tapping pos 2
        // leaves index 2 as the only selected tag.
        for (TagBean item : arrayList) {
            item.setClick(false);
        }
        arrayList.get(pos).setClick(true);
        adapter.setList(arrayList);

        // The branch is chosen by label, not value. The tag reload adds has label 热播 and value 1,
        // and any server tag with the same label takes this branch too.
        if (arrayList.get(pos).getDictLabel().equals("热播")) {
            is_heavy_weight.setText("热播电视剧");
            is_recommend.setText("热播电影");
            go_more_movie.setVisibility(View.VISIBLE);
            go_more_tv.setVisibility(View.VISIBLE);
            movie_type_recycler.setVisibility(View.VISIBLE);
            point_movie_layout.setVisibility(View.GONE);
            month_movie_layout.setVisibility(View.GONE);
            is_rebo = true;


            // Hot mode asks for reviews with an empty type, and separately for the per-category
            // hot sections that fill movie_type_recycler.
            presenter.getFilmReviewList("", "", name);

            presenter.getHotMovieList();
        }else  {
            movie_type_recycler.setVisibility(View.GONE);
            point_movie_layout.setVisibility(View.VISIBLE);
            month_movie_layout.setVisibility(View.VISIBLE);
            // Other tags pass their dictValue as the type, and the reply fills the two capped
            // lists through getMovie.
            presenter.getFilmReviewList(arrayList.get(pos).getDictValue(), "", name);
        }
    }

    /**
     * 设置点击事件
     */
    private void setListener() {

        // The listener is set here, before any data arrives. MyListAdapter hands it to holders at
        // creation time, so it has to be in place before the first holder is made.
        adapter.setOnItemClickListener(new OnItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                //没有更多条目时
                if (position < 0) {
                    return;
                }
                setVideoTagClick(position, "");
            }
        });

        movieTypeListAdapter.setOnItemClickListener(new OnItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                //没有更多条目时
                if (position < 0) {
                    return;
                }

            }
        });

        pointAdapter.setOnItemClickListener(new OnItemClick() {

            @Override
            public void onItemClick(View view, int position) {
                //没有更多条目时
                if (position < 0) {
                    return;
                }
                // Each list click passes these seven MovieBean fields as extras under fixed keys;
                // the month list and the banner use the same keys.
                Intent intent = new Intent(getActivity(), MovieInfoActivity.class);
                intent.putExtra("placard", pointArrList.get(position).getPlacard());
                intent.putExtra("name", pointArrList.get(position).getName());
                intent.putExtra("videoTag", pointArrList.get(position).getVideoTag());
                intent.putExtra("releaseTime", pointArrList.get(position).getReleaseTime());
                intent.putExtra("leadActor", pointArrList.get(position).getLeadActor());
                intent.putExtra("briefIntroduction", pointArrList.get(position).getBriefIntroduction());
                intent.putExtra("explanation", pointArrList.get(position).getExplanation());
                startActivity(intent);
            }
        });

        monthAdapter.setOnItemClickListener(new OnItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                //没有更多条目时
                if (position < 0) {
                    return;
                }
                // Same extras as the point list, taken from monthArrList at the clicked position.
                Intent intent = new Intent(getActivity(), MovieInfoActivity.class);
                intent.putExtra("placard", monthArrList.get(position).getPlacard());
                intent.putExtra("name", monthArrList.get(position).getName());
                intent.putExtra("videoTag", monthArrList.get(position).getVideoTag());
                intent.putExtra("releaseTime", monthArrList.get(position).getReleaseTime());
                intent.putExtra("leadActor", monthArrList.get(position).getLeadActor());
                intent.putExtra("briefIntroduction", monthArrList.get(position).getBriefIntroduction());
                intent.putExtra("explanation", monthArrList.get(position).getExplanation());
                startActivity(intent);
            }
        });


    }

    /**
     * 接收EventBus消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(String message) {
        message.equals("refresh");
    }

    //  重载电影类型
    @Override
    public void reload(VideoTagBean videoTagBean, String dictType) {
        // Each of the two tag requests from getData ends here.
        ArrayList<TagBean> tagList = new ArrayList<>();
        // Both tag requests from getData come back here, told apart by dictType. The video_tag
        // reply is only saved for label lookup in MovieListAdapter; only the television_type reply
        // rebuilds the tag strip.
        if (dictType.equals("video_tag")) {
            // Saved under key videoTagList; MovieListAdapter reads it back to label movie tags.
            dataSave = new ListDataSave(getContext(), "video_tag_list");
            tagList = videoTagBean.getVideoTag();
            dataSave.setDataList("videoTagList", tagList);
        } else {
            // Saved under key television_type; MovieListAdapter reads it back to label movie
            // types.
            dataSave = new ListDataSave(getContext(), "television_type_list");
            tagList = videoTagBean.getTelevisionType();
            dataSave.setDataList("television_type", tagList);

            // Builds a new list with the added 热播 tag in front of the server tags. Example: server
            // tags [A, B] become [热播, A, B].
            ArrayList<TagBean> tagListCopy = new ArrayList<>();
            TagBean item = new TagBean();
            item.setDictLabel("热播");
            item.setDictValue("1");
            tagListCopy.add(item);
            for (TagBean itemCopy : tagList) {
                tagListCopy.add(itemCopy);
            }
            tagList = tagListCopy;

            // Clears every selection flag, then selects index 0, which is always the 热播 tag here.
            for (TagBean item2 : tagList) {
                item2.setClick(false);
            }
            tagList.get(0).setClick(true);
            arrayList = tagList;
            adapter.setList(arrayList);
            // Selecting tag 0 starts the first content load, so the home page opens in hot mode
            // after this reply.
            setVideoTagClick(0, "");
        }
    }

    //  轮播图数据+本月
    @Override
    public void getMovie(MovieTypeBean movieTypeBean) {
        // The banner gets at most the first 5 high-quality movies, copied out of the subList view.
        // Example: 8 items give banner entries 0 to 4.
        ArrayList<MovieBean> bannerList = new ArrayList<>();
        List<MovieBean> highQualityList;
        if (movieTypeBean.getIsHighQuality().size() > 5) {
            highQualityList = movieTypeBean.getIsHighQuality().subList(0, 5);
        } else {
            highQualityList = movieTypeBean.getIsHighQuality();
        }
        for (int i = 0; i < highQualityList.size(); i++) {
            bannerList.add(highQualityList.get(i));
        }
        banners = bannerList;
        deployBanner();
        // In hot mode the two lists are hidden and left unchanged, so only the banner is updated.
        if (!is_rebo) {
            ArrayList<MovieBean> pointList = new ArrayList<>();
            List<MovieBean> heavyWeightList;
            // Each list keeps at most 9 entries. Example: 12 heavy-weight movies keep indexes 0 to
            // 8.
            if (movieTypeBean.getIsHeavyWeight().size() > 9) {
                heavyWeightList = movieTypeBean.getIsHeavyWeight().subList(0, 9);
            } else {
                heavyWeightList = movieTypeBean.getIsHeavyWeight();
            }
            for (int i = 0; i < heavyWeightList.size(); i++) {
                pointList.add(heavyWeightList.get(i));
            }
            pointArrList = pointList;
            pointAdapter.setList(pointList);

            ArrayList<MovieBean> monthList = new ArrayList<>();
            List<MovieBean> recommendList;
            if (movieTypeBean.getIsRecommend().size() > 9) {
                recommendList = movieTypeBean.getIsRecommend().subList(0, 9);
            } else {
                recommendList = movieTypeBean.getIsRecommend();
            }
            for (int i = 0; i < recommendList.size(); i++) {
                monthList.add(recommendList.get(i));
            }
            monthArrList = monthList;
            monthAdapter.setList(monthList);
        }
    }

    @Override
    public void getHotMovie(ArrayList<HotMovieBean> hotMovieBeans) {
        // Trims each category's movies to its first 6 in place on the received beans, then shows
        // the beans as they are. Example: a category with 10 movies shows 6.
        for (int j = 0; j < hotMovieBeans.size(); j++) {
            ArrayList<MovieBean> trimmedList = new ArrayList<>();
            List<MovieBean> list;
            if (hotMovieBeans.get(j).getData().size() > 6) {
                list = hotMovieBeans.get(j).getData().subList(0, 6);
            } else {
                list = hotMovieBeans.get(j).getData();
            }
            for (int i = 0; i < list.size(); i++) {
                trimmedList.add(list.get(i));
            }
            hotMovieBeans.get(j).setData(trimmedList);

        }

        hotMovieBeanArrayList = hotMovieBeans;
        movieTypeListAdapter.setList(hotMovieBeanArrayList);
    }

    @Override
    public void getSearchMovie(ArrayList<MovieBean> movieBeans ,String name) {

        // Both checks can match the same reply, and with the empty tag fields an empty name
        // updates both lists with the same movies.
        if (name.equals(tag_tv)){
            pointArrList = movieBeans;
            pointAdapter.setList(movieBeans);
        }


        if (name.equals(tag_movie)){
            monthArrList = movieBeans;
            monthAdapter.setList(movieBeans);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded with isRegistered, since unregistering an object that is not registered is an
        // error in EventBus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 配置轮播图的参数
     */
    private void deployBanner() {
        // This runs on every getMovie reply with a new adapter over the current banners (the
        // lifecycle observer is added once, in initView). The click reads banners by position, and
        // that matches because the field is replaced before this call.
        banner.setAdapter(new BannerViewAdapter(banners, HomeFragment.this))
                .setIndicator(new CircleIndicator(getContext()))
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        // Uses the same extras as the list clicks, read from banners at the tapped
                        // position.
                        Intent intent = new Intent(getActivity(), MovieInfoActivity.class);
                        intent.putExtra("placard", banners.get(position).getPlacard());
                        intent.putExtra("name", banners.get(position).getName());
                        intent.putExtra("videoTag", banners.get(position).getVideoTag());
                        intent.putExtra("releaseTime", banners.get(position).getReleaseTime());
                        intent.putExtra("leadActor", banners.get(position).getLeadActor());
                        intent.putExtra("briefIntroduction", banners.get(position).getBriefIntroduction());
                        intent.putExtra("explanation", banners.get(position).getExplanation());
                        startActivity(intent);
                    }
                });
    }

    /**
     * 轮播图的适配器
     */
    public class BannerViewAdapter extends BannerAdapter<MovieBean, BannerViewAdapter.BannerViewHolder> {
        private Fragment fragment;

        /**
         * The list goes to the banner library's base adapter, which passes each entry to
         * onBindView.
         */
        public BannerViewAdapter(List<MovieBean> banners, Fragment fragment) {
            super(banners);
            //设置数据
            this.fragment = fragment;
        }

        @Override
        public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            //创建View
            ImageView imageView = new ImageView(parent.getContext());
            //注意，必须设置为match_parent，这个是viewpager2强制要求的
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // CENTER shows the image at its own size in the middle, with no scaling to the banner.
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            return new BannerViewHolder(imageView);
        }


        /**
         * Loads the placard URL with Glide, using the same no-banner image while loading, on error
         * and when the URL is null.
         */
        @Override
        public void onBindView(BannerViewHolder holder, MovieBean data, int position, int size) {
            //绑定数据
            Glide.with(getActivity()).load(data.getPlacard()).error(R.mipmap.img_no_banner).placeholder(R.mipmap.img_no_banner).fallback(R.mipmap.img_no_banner).into(holder.imageView);
        }

        public class BannerViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;

            public BannerViewHolder(@NonNull ImageView itemView) {
                super(itemView);
                imageView = itemView;
            }
        }
    }

    /**
     * 视频类型列表
     */
    private class MyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context mContext;
        private ArrayList<TagBean> mList;
        private OnItemClick onItemClickListener;

        public MyListAdapter(Context context, ArrayList<TagBean> arrayList) {
            mContext = context;
            mList = arrayList;
        }

        /**
         * Swaps the list reference and refreshes every row. The caller's list is used as it is, so
         * later changes to it show on the next bind.
         */
        public void setList(ArrayList<TagBean> arrayList) {
            mList = arrayList;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View layout = LayoutInflater.from(mContext).inflate(R.layout.listitem_video_tag, parent, false);
            // The listener is handed to each holder when it is created, so a listener set after
            // holders exist does not reach them.
            return new MyViewHolder(layout, onItemClickListener);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof MyViewHolder) {
                initView((MyViewHolder) holder, mList.get(position));
            }
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        /**
         * 条目点击监听
         *
         * @param itemClickListener
         */
        private void setOnItemClickListener(OnItemClick itemClickListener) {
            onItemClickListener = itemClickListener;
        }

        /**
         * Resets the unselected style first because holders are reused, then applies the selected
         * style only to the selected tag. Without the reset, a reused holder keeps the bold
         * selected look.
         */
        private void initView(MyViewHolder holder, TagBean tagBean) {
            if (tagBean == null) {
                return;
            }
            holder.video_tag_txt.setText(tagBean.getDictLabel());
            holder.video_tag_txt.setTextSize(16);
            holder.video_tag_txt.setTextColor(Color.parseColor("#ffaaaaaa"));
            holder.video_tag_txt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            // The selected branch adds 0.9 to the stroke width read back from the view, so it
            // builds on the 0 set just above.
            holder.video_tag_txt.setStrokeWidth(0);
            holder.video_tag_image.setVisibility(View.INVISIBLE);
            if (tagBean.isClick()) {
                holder.video_tag_image.setVisibility(View.VISIBLE);
                holder.video_tag_txt.setTextSize(18);
                holder.video_tag_txt.setTextColor(Color.parseColor("#ffffffff"));
                holder.video_tag_txt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                holder.video_tag_txt.setStrokeWidth(holder.video_tag_txt.getStrokeWidth() + 0.9f);
            }
        }
    }

    /**
     * 标签条目的ViewHolder
     */
    private static class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private LinearLayout video_tag_image;
        private MyTextView video_tag_txt;

        private OnItemClick onItemClick;

        /**
         * The whole item view is clickable, and the holder forwards taps to the listener with its
         * layout position.
         */
        public MyViewHolder(View itemView, OnItemClick itemClick) {
            super(itemView);
            onItemClick = itemClick;
            itemView.setOnClickListener(this);

            video_tag_image = itemView.findViewById(R.id.video_tag_image);
            video_tag_txt = itemView.findViewById(R.id.video_tag_txt);

        }

        @Override
        public void onClick(View v) {
            // RecyclerView的点击监听
            if (onItemClick != null) {
                onItemClick.onItemClick(v, getLayoutPosition());
            }
        }
    }

    /**
     * One row per hot category, each holding its own nested MovieListAdapter over that category's
     * trimmed movies.
     */
    private class MovieTypeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private ArrayList<HotMovieBean> mList;
        private Context mContext;
        private OnItemClick onItemClickListener;
        private int pos;

        public MovieTypeListAdapter(Context context, ArrayList<HotMovieBean> arrayList) {
            mContext = context;
            mList = arrayList;
        }

        public void setList(ArrayList<HotMovieBean> arrayList) {
            mList = arrayList;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View layout = LayoutInflater.from(mContext).inflate(R.layout.list_item_home_movie, parent, false);
            return new MovieTypeViewHolder(layout, onItemClickListener);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof MovieTypeViewHolder) {
                initView((MovieTypeViewHolder) holder, mList.get(position));
            }
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        /**
         * 条目点击监听
         */
        private void setOnItemClickListener(OnItemClick itemClickListener) {
            onItemClickListener = itemClickListener;
        }

        /**
         * Runs on every bind, making a new layout manager and a new nested adapter for the row's
         * movies.
         */
        private void initView(MovieTypeViewHolder holder, HotMovieBean hotMovieBean) {

            if (hotMovieBean == null) {
                return;
            }
            holder.is_heavy_weight.setText(hotMovieBean.getLabel());
            holder.go_more_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainActivity activity = (MainActivity) getActivity();
                    //选中分类页面
                    activity.navigationBar.selectTab(classifyIndex(activity), false);
                    //设置影视分类
                    ClassifyFragment fragment = (ClassifyFragment) activity.fragments.get(classifyIndex(activity));

                    // The position is read when clicked, so row n opens the classify page with
                    // category n. Example: the third row passes 2.
                    fragment.setVideoTypeClick(holder.getAdapterPosition(), "");
                }
            });
            holder.movie_list_recycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

            // The holder keeps the row's list so the click handler below reads the movie at the
            // tapped position from it.
            holder.movieBeanArrayList = hotMovieBean.getData();
            holder.movieListAdapter = new MovieListAdapter(getContext(), holder.movieBeanArrayList);
            holder.movie_list_recycler.setAdapter(holder.movieListAdapter);
            holder.movie_list_recycler.setItemAnimator(new DefaultItemAnimator());
            holder.movieListAdapter.setList(holder.movieBeanArrayList);
            holder.movieListAdapter.setOnItemClickListener(new OnItemClick() {
                @Override
                public void onItemClick(View view, int position) {
                    //没有更多条目时
                    if (position < 0) {
                        return;
                    }
                    Intent intent = new Intent(getActivity(), MovieInfoActivity.class);
                    intent.putExtra("placard", holder.movieBeanArrayList.get(position).getPlacard());
                    intent.putExtra("name", holder.movieBeanArrayList.get(position).getName());
                    intent.putExtra("videoTag", holder.movieBeanArrayList.get(position).getVideoTag());
                    intent.putExtra("releaseTime", holder.movieBeanArrayList.get(position).getReleaseTime());
                    intent.putExtra("leadActor", holder.movieBeanArrayList.get(position).getLeadActor());
                    intent.putExtra("briefIntroduction", holder.movieBeanArrayList.get(position).getBriefIntroduction());
                    intent.putExtra("explanation", holder.movieBeanArrayList.get(position).getExplanation());
                    startActivity(intent);
                }
            });

        }
    }

    /**
     * Views of one hot-category row, plus the movie list and nested adapter set on each bind.
     */
    private static class MovieTypeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ArrayList<MovieBean> movieBeanArrayList;
        private MovieListAdapter movieListAdapter;
        private RecyclerView movie_list_recycler;
        private TextView is_heavy_weight;
        private LinearLayout go_more_tv;
        private OnItemClick onItemClick;

        public MovieTypeViewHolder(View itemView, OnItemClick itemClick) {
            super(itemView);
            onItemClick = itemClick;
            itemView.setOnClickListener(this);

            is_heavy_weight = itemView.findViewById(R.id.is_heavy_weight);
            go_more_tv = itemView.findViewById(R.id.go_more_tv);
            movie_list_recycler = itemView.findViewById(R.id.movie_list_recycler);

        }

        @Override
        public void onClick(View v) {
            // RecyclerView的点击监听
            if (onItemClick != null) {
                onItemClick.onItemClick(v, getLayoutPosition());
            }
        }
    }


    /**
     * Shared by the point list, the month list and the nested lists of each hot-category row.
     */
    private class MovieListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private ArrayList<MovieBean> mList;
        private Context mContext;
        private OnItemClick onItemClickListener;

        public MovieListAdapter(Context context, ArrayList<MovieBean> arrayList) {
            mContext = context;
            mList = arrayList;
        }

        public void setList(ArrayList<MovieBean> arrayList) {
            mList = arrayList;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View layout = LayoutInflater.from(mContext).inflate(R.layout.list_item_movie_search, parent, false);
            return new MovieViewHolder(layout, onItemClickListener);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof MovieViewHolder) {
                initView((MovieViewHolder) holder, mList.get(position));
            }
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        /**
         * 条目点击监听
         */
        private void setOnItemClickListener(OnItemClick itemClickListener) {
            onItemClickListener = itemClickListener;
        }

        /**
         * Fills one movie row. Type and tag codes are comma-separated values, turned into labels
         * through the tag lists that reload saved.
         */
        private void initView(MovieViewHolder holder, MovieBean movieBean) {
            if (movieBean == null) {
                return;
            }
            Glide.with(mContext).load(movieBean.getPlacard()).error(R.mipmap.img_no_img).placeholder(R.mipmap.img_no_img).fallback(R.mipmap.img_no_img).into(holder.movie_img);
            holder.movie_name.setText(movieBean.getName());
            holder.movie_time.setText(movieBean.getReleaseTime());

            String movie_type = "";
            // Example: type 2,5 with saved types 2→A and 5→B gives A，B. A code with no match adds
            // nothing, and if the last code has no match the text ends with the separator.
            List<String> movie_types = Arrays.asList(movieBean.getType().split(","));
            // 创建ListDataSave
            ListDataSave typeDataSave = new ListDataSave(getContext(), "television_type_list");
            ArrayList<TagBean> typeArrayList = new ArrayList<>();
            for (Object bean : typeDataSave.getDataList("television_type")) {
                // Each stored entry is turned into a TagBean by serializing it to JSON and parsing
                // it back with fastjson.
                typeArrayList.add(JSON.parseObject(JSON.toJSONString(bean), TagBean.class));
            }
            for (int i = 0; i < movie_types.size(); i++) {
                for (TagBean item : typeArrayList) {
                    if (item.getDictValue().equals(movie_types.get(i))) {
                        if (i == movie_types.size() - 1) {
                            movie_type = movie_type + item.getDictLabel();
                        } else {
                            movie_type = movie_type + item.getDictLabel() + "，";
                        }
                    }
                }
            }
            holder.movie_type.setText(movie_type);

            String movie_tag = "";
            // Same labeling as the type above, but against the video tags saved under
            // videoTagList.
            List<String> movie_tags = Arrays.asList(movieBean.getVideoTag().split(","));
            ListDataSave videoTagDataSave = new ListDataSave(getContext(), "video_tag_list");
            ArrayList<TagBean> tagArrayList = new ArrayList<>();
            for (Object bean : videoTagDataSave.getDataList("videoTagList")) {
                tagArrayList.add(JSON.parseObject(JSON.toJSONString(bean), TagBean.class));
            }
            for (int i = 0; i < movie_tags.size(); i++) {
                for (TagBean item : tagArrayList) {
                    if (item.getDictValue().equals(movie_tags.get(i))) {
                        if (i == movie_tags.size() - 1) {
                            movie_tag = movie_tag + item.getDictLabel();
                        } else {
                            movie_tag = movie_tag + item.getDictLabel() + "，";
                        }
                    }
                }
            }
            holder.movie_tag.setText(movie_tag);

            holder.movie_actor.setText(movieBean.getLeadActor());

        }
    }

    /**
     * Views of one movie row; the whole row is clickable and forwards its layout position.
     */
    private static class MovieViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView movie_img;
        private TextView movie_name;
        private TextView movie_time;
        private TextView movie_type;
        private TextView movie_tag;
        private TextView movie_actor;
        private OnItemClick onItemClick;

        public MovieViewHolder(View itemView, OnItemClick itemClick) {
            super(itemView);
            onItemClick = itemClick;
            itemView.setOnClickListener(this);

            movie_img = itemView.findViewById(R.id.movie_img);
            movie_name = itemView.findViewById(R.id.movie_name);
            movie_time = itemView.findViewById(R.id.movie_time);
            movie_type = itemView.findViewById(R.id.movie_type);
            movie_tag = itemView.findViewById(R.id.movie_tag);
            movie_actor = itemView.findViewById(R.id.movie_actor);

        }

        @Override
        public void onClick(View v) {
            // RecyclerView的点击监听
            if (onItemClick != null) {
                onItemClick.onItemClick(v, getLayoutPosition());
            }
        }
    }

    /**
     * 条目的监听器
     */
    public interface OnItemClick {
        /**
         * Positions are adapter rows, and -1 means the holder had no position when tapped.
         */
        void onItemClick(View view, int position);
    }

    @Override
    public void finishActivity() {
    }

    @Override
    public void showToast(String toast) {
    }

    /**
     * The first call creates the dialog through MyDialog.showLoadingDialog; later calls show the
     * same instance again.
     */
    @Override
    public void showDialog() {
        if (myDialog == null) {
            myDialog = MyDialog.showLoadingDialog(getActivity());
        } else {
            myDialog.show();
        }
    }

    @Override
    public void dismissDialog() {
        if (myDialog != null) {
            myDialog.dismiss();
        }
    }
}
