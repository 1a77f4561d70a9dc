/*
 * A movie browser screen: a search bar, four horizontal tag rows (type, video tag, area, time) and
 * a vertical result list that pages in more rows on scroll. onCreateView builds the presenter and
 * adapters, attaches listeners, then asks the presenter for the tag dictionaries and a first page
 * of movies. The presenter answers through reload, which fills the rows and selects the first
 * type, and through getSearchMovie, which replaces or extends the result list. The fields type,
 * videoTag, areaTag, timeTag, name and page together form the query. Every filter or search change
 * resets page to 1 before fetching, while reaching the list bottom increments it.
 */
package com.dormetix.yingshidq.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.dormetix.yingshidq.R;
import com.dormetix.yingshidq.base.BaseFragment;
import com.dormetix.yingshidq.bean.BannerBean;
import com.dormetix.yingshidq.bean.EventBean;
import com.dormetix.yingshidq.bean.HotMovieBean;
import com.dormetix.yingshidq.bean.MovieBean;
import com.dormetix.yingshidq.bean.MovieTypeBean;
import com.dormetix.yingshidq.bean.SelectTagBean;
import com.dormetix.yingshidq.bean.TagBean;
import com.dormetix.yingshidq.bean.VideoTagBean;
import com.dormetix.yingshidq.moduleHome.HomeInterface;
import com.dormetix.yingshidq.moduleHome.HomePresenter;
import com.dormetix.yingshidq.receiver.utils.ListDataSave;
import com.dormetix.yingshidq.ui.activity.AboutUsActivity;
import com.dormetix.yingshidq.ui.activity.MovieInfoActivity;
import com.dormetix.yingshidq.view.MyTextView;
import com.dormetix.yingshidq.view.SearchBar;
import com.dormetix.yingshidq.widget.commrecycleviewadpter.CommonRecycleViewAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view and as the click listener for the about icon, so presenter results
 * arrive through the HomeInterfaceView callbacks below.
 */
public class ClassifyFragment extends BaseFragment implements HomeInterface.HomeInterfaceView, View.OnClickListener {
    /**
     * Bundle keys read in onCreate when arguments were supplied.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private CommonRecycleViewAdapter<EventBean> hAdapter;
    private CommonRecycleViewAdapter<EventBean> lAdapter;
    private Banner banner;
    private boolean isHomeGrid;

    /**
     * Type-row entries; reload swaps in the server list, and setVideoTypeClick indexes this field
     * by adapter position, so it must stay the same list the type adapter shows.
     */
    private ArrayList<TagBean> arrayList;
    private RecyclerView video_type_recycler;
    private TypeListAdapter adapter;

    private RecyclerView video_tag_recycler;
    private MyListAdapter video_tag_adapter;
    private ArrayList<TagBean> video_tag_list;

    private RecyclerView area_tag_recycler;
    private MyListAdapter area_tag_adapter;
    private ArrayList<TagBean> area_tag_list;

    private RecyclerView time_tag_recycler;
    private MyListAdapter time_tag_adapter;
    private ArrayList<TagBean> time_tag_list;

    private RecyclerView movie_recycler;
    private MovieListAdapter listAdapter;
    private ArrayList<MovieBean> movieArrList;

    private ArrayList<SelectTagBean> selectTagBeans;

    private HomePresenter presenter;

    /**
     * Current query filters; the prepended 全部 entries carry an empty value, so picking them
     * returns a field to this initial empty state.
     */
    private String type = "";
    private String videoTag = "";
    private String areaTag = "";
    private String timeTag = "";
    private String name = "";
    /**
     * Page size sent with every list request, passed as a string.
     */
    private String limit = "20";

    private SearchBar searchBar;
    private ImageView img_about;
    List<EventBean> list = new ArrayList<>();

    /**
     * One-based page of the current query; getSearchMovie replaces the list when it is 1 and
     * appends when it is greater.
     */
    private int page = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is not attached to the container here because the fragment manager adds the
        // returned view itself.
        View view = inflater.inflate(R.layout.fragment_classify, container, false);
        // Order matters: initView creates the presenter and adapters, setListener attaches to
        // those adapters, and the two requests need the presenter.
        initView(view);
        setListener();
        getData();
        // This first fetch runs with every filter empty; reload later selects the first type and
        // fetches page 1 again with that type.
        getMovieList();
        return view;

    }

    private void getData() {
        // One request covers all four dictionaries as a comma-separated list; the answer arrives
        // in reload.
        presenter.getVideoTag("television_type,time_tag,area_tag,video_tag");
    }

    private void getMovieList() {
        // Sends the current filter fields, name and page, so callers update those fields before
        // calling; the result comes back in getSearchMovie.
        presenter.getFilmListByTags("", type, videoTag, areaTag, timeTag, name, page, limit);
    }

    private void initView(View view) {
        // The presenter receives this fragment as its view and reports back through the callbacks
        // it implements.
        presenter = new HomePresenter(this);

        searchBar = view.findViewById(R.id.video_search);
        searchBar.setHint("庆余年");
        searchBar.setTextColor(Color.parseColor("#ff808080"));
        searchBar.setLayoutStyle(R.drawable.shape_search_bar_style);

        img_about = view.findViewById(R.id.about);
        img_about.setOnClickListener(this);

        selectTagBeans = new ArrayList<>();

        video_type_recycler = view.findViewById(R.id.video_type_recycler);
        // Each tag row scrolls horizontally and starts with an empty list that reload replaces
        // once the dictionaries arrive.
        video_type_recycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        arrayList = new ArrayList<>();
        adapter = new TypeListAdapter(getContext(), arrayList);
        video_type_recycler.setAdapter(adapter);
        video_type_recycler.setItemAnimator(new DefaultItemAnimator());

        video_tag_recycler = view.findViewById(R.id.video_tag_recycler);
        video_tag_recycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        video_tag_list = new ArrayList<>();
        video_tag_adapter = new MyListAdapter(getContext(), video_tag_list);
        video_tag_recycler.setAdapter(video_tag_adapter);
        video_tag_recycler.setItemAnimator(new DefaultItemAnimator());

        area_tag_recycler = view.findViewById(R.id.area_tag_recycler);
        area_tag_recycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        area_tag_list = new ArrayList<>();
        area_tag_adapter = new MyListAdapter(getContext(), area_tag_list);
        area_tag_recycler.setAdapter(area_tag_adapter);
        area_tag_recycler.setItemAnimator(new DefaultItemAnimator());

        time_tag_recycler = view.findViewById(R.id.time_tag_recycler);
        time_tag_recycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        time_tag_list = new ArrayList<>();
        time_tag_adapter = new MyListAdapter(getContext(), time_tag_list);
        time_tag_recycler.setAdapter(time_tag_adapter);
        time_tag_recycler.setItemAnimator(new DefaultItemAnimator());

        movie_recycler = view.findViewById(R.id.movie_recycler);
        // The scroll listener in setListener casts this manager to LinearLayoutManager, so the
        // list must keep a linear layout.
        movie_recycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        movieArrList = new ArrayList<>();
        listAdapter = new MovieListAdapter(getContext(), movieArrList);
        movie_recycler.setAdapter(listAdapter);
        movie_recycler.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void onClick(View v) {
        // Only the about icon registers this listener, so other ids fall through with no action.
        if (v.getId() == R.id.about) {
            Intent intent = new Intent(getActivity(), AboutUsActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Single-choice selection inside one row: clear every flag, mark the tapped entry, copy its
     * dictValue into the matching filter field, redraw, and fetch page 1. For example, tapping
     * area position 0, the 全部 entry, sets areaTag to "". A name matching none of the three cases
     * changes nothing.
     */
    private void setVideoTagClick(String videoTagName, int pos) {
        switch (videoTagName) {
            case "time_tag":
                for (TagBean tagBean : time_tag_list) {
                    tagBean.setClick(false);
                }
                time_tag_list.get(pos).setClick(true);
                timeTag = time_tag_list.get(pos).getDictValue();
                // Passing the same list back only triggers notifyDataSetChanged so the highlight
                // moves to the new entry.
                time_tag_adapter.setList(time_tag_list);
                // Resetting page makes getSearchMovie replace the shown results instead of
                // appending the new filter's rows to the old ones.
                page = 1;
                getMovieList();
                break;
            case "area_tag":
                for (TagBean tagBean : area_tag_list) {
                    tagBean.setClick(false);
                }
                area_tag_list.get(pos).setClick(true);
                areaTag = area_tag_list.get(pos).getDictValue();
                area_tag_adapter.setList(area_tag_list);
                page = 1;
                getMovieList();
                break;
            case "video_tag":
                for (TagBean tagBean : video_tag_list) {
                    tagBean.setClick(false);
                }
                video_tag_list.get(pos).setClick(true);
                videoTag = video_tag_list.get(pos).getDictValue();
                video_tag_adapter.setList(video_tag_list);
                page = 1;
                getMovieList();
                break;
        }
    }

    private void setListener() {

        // Only the search action starts a query; the send action is accepted and ignored.
        searchBar.setOnEditorActionListener(new SearchBar.OnEditorActionListener() {
            @Override
            public void onEditorAction(TextView view, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEND:
                        break;
                    case EditorInfo.IME_ACTION_SEARCH:
                        // The search key is copied into name, so it stays in effect for later
                        // filter taps and page loads until the text is cleared.
                        name = searchBar.getRequestKey();
                        page = 1;
                        getMovieList();
                        break;
                }
            }
        });

        searchBar.setOnEditTextDataChanged(new SearchBar.OnEditTextDataChanged() {
            @Override
            public void onTextIsEmpty() {
                // Clearing the search box drops the name filter and reloads from the first page
                // with the other filters kept.
                name = "";
                page = 1;
                getMovieList();
            }

            @Override
            public void onTextChanged() {
            }
        });

        adapter.setOnItemClickListener(new OnItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                // getLayoutPosition returns RecyclerView.NO_POSITION, which is -1, for a holder
                // not currently laid out, so such taps are ignored.
                if (position < 0)
                    return;
                setVideoTypeClick(position, "");
            }
        });

        video_tag_adapter.setOnItemClickListener(new OnItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                if (position < 0)
                    return;
                setVideoTagClick("video_tag", position);
            }
        });

        area_tag_adapter.setOnItemClickListener(new OnItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                if (position < 0)
                    return;
                setVideoTagClick("area_tag", position);
            }
        });

        time_tag_adapter.setOnItemClickListener(new OnItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                if (position < 0)
                    return;
                setVideoTagClick("time_tag", position);
            }
        });

        listAdapter.setOnItemClickListener(new OnItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                if (position < 0)
                    return;
                // The detail screen receives the clicked movie's fields as separate extras rather
                // than the bean itself.
                Intent intent = new Intent(getActivity(), MovieInfoActivity.class);
                intent.putExtra("placard", movieArrList.get(position).getPlacard());
                intent.putExtra("name", movieArrList.get(position).getName());
                intent.putExtra("videoTag", movieArrList.get(position).getVideoTag());
                intent.putExtra("releaseTime", movieArrList.get(position).getReleaseTime());
                intent.putExtra("leadActor", movieArrList.get(position).getLeadActor());
                intent.putExtra("briefIntroduction", movieArrList.get(position).getBriefIntroduction());
                intent.putExtra("explanation", movieArrList.get(position).getExplanation());
                startActivity(intent);
            }
        });

        movie_recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Direction of the most recent scroll step, set in onScrolled and read when scrolling
            // stops.
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Loading more needs the list to be idle, the last visible row within two of the
                // end, and the last motion to be downward.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisibleItem = manager.findLastVisibleItemPosition();
                    int totalItemCount = manager.getItemCount();
                    // 判断是否滚动到底部，并且是向下滚动
                    if (lastVisibleItem >= (totalItemCount - 2) && isSlidingToLast) {
                        //加载更多功能的代码
                        page = page + 1;
                        // With 20 rows loaded, last visible index 18 meets 18 >= 20 - 2, so page
                        // becomes 2 and getSearchMovie appends the answer.
                        getMovieList();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A positive dy means content moved toward the end of the list; zero or negative
                // counts as not sliding toward the end.
                if (dy > 0) {
                    //大于0表示，正在向下滚动
                    isSlidingToLast = true;
                } else {
                    //小于等于0 表示停止或向上滚动
                    isSlidingToLast = false;
                }
            }
        });

    }

    /**
     * Same single-choice pattern as setVideoTagClick for the type row, storing the chosen
     * dictValue in type and fetching page 1.
     */
    public void setVideoTypeClick(int position, String tab) {
        for (TagBean bean : arrayList) {
            bean.setClick(false);
        }

        // reload calls this with position 0, so an empty type list from the server makes get throw
        // IndexOutOfBoundsException.
        arrayList.get(position).setClick(true);
        adapter.setList(arrayList);
        type = arrayList.get(position).getDictValue();
        page = 1;
        getMovieList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(String message) {
        if (message.equals("refresh")) {
        }
    }

    @Override
    public void showDialog() {

    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void finishActivity() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void getMovie(MovieTypeBean movie) {

    }

    /**
     * Builds the video, area and time rows as a leading 全部 entry with empty value followed by the
     * server tags, with only that first entry selected. The type row is used as received, with no
     * 全部 entry. For example, three area tags from the server give an area row of four with index 0
     * highlighted.
     */
    @Override
    public void reload(VideoTagBean videoTagBean, String dictType) {
        ArrayList<TagBean> typeList = videoTagBean.getTelevisionType();
        ArrayList<TagBean> videoTags = videoTagBean.getVideoTag();
        ArrayList<TagBean> areaTags = videoTagBean.getAreaTag();
        ArrayList<TagBean> timeTags = videoTagBean.getTimeTag();

        // A fresh list is built so the prepended entry does not change the list held by the
        // videoTagBean.
        ArrayList<TagBean> videoTagList = new ArrayList<>();
        TagBean tagBean = new TagBean();
        tagBean.setDictLabel("全部");
        tagBean.setDictValue("");
        videoTagList.add(tagBean);
        for (TagBean bean : videoTags) {
            videoTagList.add(bean);
        }
        // Clearing the flag on the server beans as well guarantees that only index 0 starts
        // highlighted.
        for (TagBean bean : videoTagList) {
            bean.setClick(false);
        }
        videoTagList.get(0).setClick(true);

        ArrayList<TagBean> areaTagList = new ArrayList<>();
        TagBean areaAllBean = new TagBean();
        areaAllBean.setDictLabel("全部");
        areaAllBean.setDictValue("");
        areaTagList.add(areaAllBean);
        for (TagBean bean : areaTags) {
            areaTagList.add(bean);
        }
        for (TagBean bean : areaTagList) {
            bean.setClick(false);
        }
        areaTagList.get(0).setClick(true);

        ArrayList<TagBean> timeTagList = new ArrayList<>();
        TagBean timeAllBean = new TagBean();
        timeAllBean.setDictLabel("全部");
        timeAllBean.setDictValue("");
        timeTagList.add(timeAllBean);
        for (TagBean bean : timeTags) {
            timeTagList.add(bean);
        }
        for (TagBean bean : timeTagList) {
            bean.setClick(false);
        }
        timeTagList.get(0).setClick(true);

        // The field must be replaced before setVideoTypeClick, which reads arrayList rather than
        // the adapter's list.
        arrayList = typeList;
        adapter.setList(typeList);
        // Selects the first type and fetches page 1; the other three filter fields keep their
        // current values, which are empty on first load and so match the highlighted 全部 entries.
        setVideoTypeClick(0, "");

        // Each field and its adapter must refer to the same list, because setVideoTagClick indexes
        // the field with the adapter's positions.
        video_tag_list = videoTagList;
        video_tag_adapter.setList(videoTagList);

        area_tag_list = areaTagList;
        area_tag_adapter.setList(areaTagList);

        time_tag_list = timeTagList;
        time_tag_adapter.setList(timeTagList);
    }

    @Override
    public void getHotMovie(ArrayList<HotMovieBean> hotMovieBeans) {

    }

    /**
     * Page 1 takes the presenter's list as the backing list; pages above 1 append into it. For
     * example, a second page of 20 after a first page of 20 leaves 40 rows. Page never drops below
     * 1 in this class, so one branch always runs.
     */
    @Override
    public void getSearchMovie(ArrayList<MovieBean> movieBeans, String code) {
        if (page == 1) {
            // From here on, appends in later pages mutate the list object the presenter delivered.
            movieArrList = movieBeans;
            listAdapter.setList(movieArrList);
        }
        if (page > 1) {
            for (MovieBean bean : movieBeans) {
                movieArrList.add(bean);
            }
            listAdapter.setList(movieArrList);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only when registered, so the call is skipped for a fragment that was never
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    //图片加载
    public class BannerViewAdapter extends BannerAdapter<BannerBean, BannerViewAdapter.BannerViewHolder> {
        private Fragment fragment;

        /**
         * Banner items are built from BannerBean entries; the fragment reference is stored
         * alongside the data.
         */
        public BannerViewAdapter(List<BannerBean> data, Fragment fragment) {
            super(data);
            this.fragment = fragment;
        }

        @Override
        public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            //注意，必须设置为match_parent
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            return new BannerViewHolder(imageView);
        }

        @Override
        public void onBindView(BannerViewHolder holder, BannerBean data, int position, int size) {
            // Glide is bound to the enclosing fragment's activity, and loads the banner's placard
            // URL into the holder's image.
            Glide.with(getActivity()).load(data.getPlacard()).into(holder.imageView);
        }

        public class BannerViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;

            public BannerViewHolder(ImageView itemView) {
                super(itemView);
                this.imageView = itemView;
            }
        }

    }

    /**
     * Click callback shared by every adapter here; the position is the holder's layout position.
     */
    public interface OnItemClick {
        void onItemClick(View view, int position);
    }

    /**
     * The whole item view is the click target, and the listener is captured when the holder is
     * created, so setListener must run before any holders exist.
     */
    private static class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MyTextView video_tag_txt;
        private OnItemClick onItemClick;

        public MyViewHolder(View itemView, OnItemClick onItemClick) {
            super(itemView);
            this.onItemClick = onItemClick;
            itemView.setOnClickListener(this);
            video_tag_txt = itemView.findViewById(R.id.video_tag_txt);
        }

        @Override
        public void onClick(View v) {
            if (onItemClick != null) {
                // Reports the layout position, which the fragment's listeners use to index their
                // lists.
                onItemClick.onItemClick(v, getLayoutPosition());
            }
        }
    }

    /**
     * One adapter class serves the video, area and time tag rows, each with its own list and
     * listener.
     */
    private class MyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context mContext;
        private ArrayList<TagBean> mList;
        private OnItemClick onItemClickListener;

        public MyListAdapter(Context mContext, ArrayList<TagBean> list) {
            this.mContext = mContext;
            this.mList = list;
        }

        /**
         * Swaps the list reference and redraws every row; no item-level change is reported.
         */
        public void setList(ArrayList<TagBean> list) {
            this.mList = list;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.list_item_tag, parent, false);
            // The listener set at this moment is baked into the holder, so changing it later does
            // not reach holders already created.
            return new MyViewHolder(itemView, onItemClickListener);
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

        private void setOnItemClickListener(OnItemClick onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        private void initView(MyViewHolder holder, TagBean data) {
            if (data == null)
                return;

            // Holders are recycled, so the unselected look is applied first and the selected look
            // only on top of it; otherwise a reused row could keep an old highlight.
            holder.video_tag_txt.setText(data.getDictLabel());
            holder.video_tag_txt.setTextColor(Color.parseColor("#ffaaaaaa"));
            holder.video_tag_txt.setBackground(null);
            if (data.isClick()) {
                // Uses the fragment's context for the drawable rather than the adapter's stored
                // mContext.
                holder.video_tag_txt.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_dialog_btn_confirm));
                holder.video_tag_txt.setTextColor(Color.parseColor("#ff111326"));
            }

        }
    }

    /**
     * Type-row holder with an extra indicator layout that is shown only under the selected type.
     */
    private static class TypeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MyTextView video_tag_txt;
        private OnItemClick onItemClick;
        private LinearLayout video_tag_image;

        public TypeViewHolder(View itemView, OnItemClick onItemClick) {
            super(itemView);
            this.onItemClick = onItemClick;
            itemView.setOnClickListener(this);
            video_tag_image = itemView.findViewById(R.id.video_tag_image);
            video_tag_txt = itemView.findViewById(R.id.video_tag_txt);
        }

        @Override
        public void onClick(View v) {
            if (onItemClick != null) {
                onItemClick.onItemClick(v, getLayoutPosition());
            }
        }
    }

    /**
     * Adapter for the type row, with larger, bolder styling for the selection than the plain tag
     * rows.
     */
    private class TypeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context mContext;
        private ArrayList<TagBean> mList;
        private OnItemClick onItemClickListener;

        public TypeListAdapter(Context mContext, ArrayList<TagBean> list) {
            this.mContext = mContext;
            this.mList = list;
        }

        public void setList(ArrayList<TagBean> list) {
            this.mList = list;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.listitem_video_tag, parent, false);
            // Uses the type-row layout, which holds both the label and the indicator that
            // TypeViewHolder looks up.
            return new TypeViewHolder(itemView, onItemClickListener);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof TypeViewHolder) {
                initView((TypeViewHolder) holder, mList.get(position));
            }
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        private void setOnItemClickListener(OnItemClick onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        /**
         * Every style property is reset before the selected branch so recycled holders lose a
         * previous selection's size, color, weight, stroke and indicator.
         */
        @SuppressLint("ResourceAsColor")
        private void initView(TypeViewHolder holder, TagBean data) {
            if (data == null)
                return;

            holder.video_tag_txt.setText(data.getDictLabel());
            holder.video_tag_txt.setTextSize(16);
            holder.video_tag_txt.setTextColor(Color.parseColor("#ffaaaaaa"));
            holder.video_tag_txt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.video_tag_txt.setStrokeWidth(0);
            holder.video_tag_image.setVisibility(View.INVISIBLE);
            if (data.isClick()) {
                holder.video_tag_image.setVisibility(View.VISIBLE);
                holder.video_tag_txt.setTextSize(18);
                holder.video_tag_txt.setTextColor(Color.parseColor("#ffffffff"));
                holder.video_tag_txt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // The stroke was just set to 0, so the selected label ends up with a stroke of 0.9
                // as long as getStrokeWidth returns the value set.
                float strokeWidth = holder.video_tag_txt.getStrokeWidth();
                strokeWidth += 0.9F;
                holder.video_tag_txt.setStrokeWidth(strokeWidth);
            }

        }
    }

    /**
     * Holds the poster, name, release time, type, tag and actor views of one result row.
     */
    private static class MovieViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView movie_name;
        private TextView movie_actor;
        private TextView movie_time;
        private TextView movie_type;
        private TextView movie_tag;
        private ImageView movie_img;
        private OnItemClick onItemClick;

        public MovieViewHolder(View itemView, OnItemClick onItemClick) {
            super(itemView);
            this.onItemClick = onItemClick;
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
            if (onItemClick != null) {
                onItemClick.onItemClick(v, getLayoutPosition());
            }
        }
    }

    /**
     * Adapter for the vertical result list; each bind also resolves type and tag codes into
     * labels.
     */
    private class MovieListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context mContext;
        private ArrayList<MovieBean> mList;
        private OnItemClick onItemClickListener;

        public MovieListAdapter(Context mContext, ArrayList<MovieBean> list) {
            this.mContext = mContext;
            this.mList = list;
        }

        public void setList(ArrayList<MovieBean> list) {
            this.mList = list;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.list_item_movie_search, parent, false);
            return new MovieViewHolder(itemView, onItemClickListener);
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

        private void setOnItemClickListener(OnItemClick onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        /**
         * Binds one movie: poster through Glide, plain text fields directly, and comma-separated
         * type and video-tag codes mapped to labels from dictionaries stored through ListDataSave.
         */
        private void initView(MovieViewHolder holder, MovieBean data) {
            if (data == null)
                return;
            // The same no-image picture is shown while loading, on a load error and when the
            // placard URL is null.
            Glide.with(mContext)
                    .load(data.getPlacard())
                    .error(R.mipmap.img_no_img)
                    .placeholder(R.mipmap.img_no_img)
                    .fallback(R.mipmap.img_no_img)
                    .into(holder.movie_img);
            holder.movie_name.setText(data.getName());
            holder.movie_time.setText(data.getReleaseTime());

            // Type codes arrive as one comma-separated string, for example "1,3", split here into
            // separate codes.
            List<String> type = Arrays.asList(data.getType().split(","));
            ListDataSave typeDataSave = new ListDataSave(getContext(), "television_type_list");
            ArrayList<TagBean> typeList = new ArrayList<>();
            for (Object tag : typeDataSave.getDataList("television_type")) {
                // The stored entries come back as generic objects, so each one is serialized to
                // JSON and parsed again into a TagBean.
                typeList.add(JSON.parseObject(JSON.toJSONString(tag), TagBean.class));
            }
            // Labels are joined with a full-width comma; a code with no dictionary match adds
            // nothing. For example, "1,3" with 1 and 3 in the dictionary gives two labels joined
            // by one comma, while "1,9" with 9 unknown leaves the first label followed by a comma.
            String typeText = "";
            for (int i = 0; i < type.size(); i++) {
                for (TagBean bean : typeList) {
                    if (bean.getDictValue().equals(type.get(i))) {
                        // The comma is skipped only after the label for the last code in the split
                        // list, not after the last matched label.
                        if (i == type.size() - 1) {
                            typeText += bean.getDictLabel();
                        } else {
                            typeText += bean.getDictLabel() + "，";
                        }
                    }
                }
            }
            holder.movie_type.setText(typeText);

            // Video tags follow the same steps as types, read from a separate store under its own
            // key.
            List<String> videoTag = Arrays.asList(data.getVideoTag().split(","));
            ListDataSave videoTagDataSave = new ListDataSave(getContext(), "video_tag_list");
            ArrayList<TagBean> videoTagList = new ArrayList<>();
            for (Object tag : videoTagDataSave.getDataList("videoTagList")) {
                videoTagList.add(JSON.parseObject(JSON.toJSONString(tag), TagBean.class));
            }
            String videoTagText = "";
            for (int i = 0; i < videoTag.size(); i++) {
                for (TagBean bean : videoTagList) {
                    if (bean.getDictValue().equals(videoTag.get(i))) {
                        if (i == videoTag.size() - 1) {
                            videoTagText += bean.getDictLabel();
                        } else {
                            videoTagText += bean.getDictLabel() + "，";
                        }
                    }
                }
            }
            holder.movie_tag.setText(videoTagText);
            holder.movie_actor.setText(data.getLeadActor());
        }
    }
}
