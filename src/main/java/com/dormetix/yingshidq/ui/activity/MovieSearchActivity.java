/*
 * Activity for a movie search screen: it shows saved search words as tappable chips, runs keyword
 * searches through HomePresenter, and lists the results in a vertical list that loads more pages
 * on scroll. The fields name, page and limit hold the current query; every search path (keyboard
 * action, search button, history chip, scroll-to-end) sets them and calls getFilmListByTags, and
 * the presenter answers through getSearchMovie. Search history is one comma-terminated string in
 * SharedPreferences, written by save, read by getHistoryList and wiped by cleanHistory. onCreate
 * must build the views before reading history or attaching listeners, because both use the
 * adapters and layouts made in initView.
 */
package com.dormetix.yingshidq.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.dormetix.yingshidq.R;
import com.dormetix.yingshidq.bean.HotMovieBean;
import com.dormetix.yingshidq.bean.MovieBean;
import com.dormetix.yingshidq.bean.MovieTypeBean;
import com.dormetix.yingshidq.bean.TagBean;
import com.dormetix.yingshidq.bean.VideoTagBean;
import com.dormetix.yingshidq.moduleHome.HomeInterface;
import com.dormetix.yingshidq.moduleHome.HomePresenter;
import com.dormetix.yingshidq.receiver.utils.ListDataSave;
import com.dormetix.yingshidq.view.SearchBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 搜索影视
 **/
public class MovieSearchActivity extends AppCompatActivity implements HomeInterface.HomeInterfaceView, View.OnClickListener{

    private ImageView img_delete;
    private ImageView iv_back;
    private TextView search_btn;
    private ConstraintLayout history_layout, search_result_layout;
    private RecyclerView history_search_recycler;
    private RecyclerView history_result_recycler;
    /**
     * One dialog and content view are built once in initView and reused by each call to
     * showConfirmDialog.
     */
    private Dialog mDialog;
    private View mDialogContentView;
    private SearchBar video_search;
    private String name;        //名称
    /**
     * Page size sent to the presenter as a string; the constructor sets it to "20".
     */
    private String limit;       //每页条数
    /**
     * 1-based page number; 1 means a fresh search, and getSearchMovie uses it to choose between
     * replacing and appending results.
     */
    private int page;          //页数
    private RelativeLayout topLayout;
    private FlexboxAdapter flexboxAdapter;
    /**
     * Stays null; it only seeds the chip adapter until getHistory passes a real array through
     * setList.
     */
    private String[] arrayHisSearch = null;
    private MyListAdapter movieAdapter;
    /**
     * Backing list of the results adapter; after a first-page response it is the very list given
     * to the adapter, so appends here change what the adapter shows.
     */
    private ArrayList<MovieBean> movieArray;

    private HomePresenter presenter;    //响应类

    /**
     * Defaults for a fresh screen: an empty keyword, 20 items per page, first page.
     */
    public MovieSearchActivity() {
        name = "";
        limit = "20";
        page = 1;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_search);
        // initView must run first, since getHistory and setListener use the layouts and adapters
        // it creates.
        initView();
        getHistory();
        setListener();
    }

    private void initView() {
        mDialog = new Dialog(this, R.style.custom_dialog);
        mDialogContentView = LayoutInflater.from(this).inflate(R.layout.dialog_show_confirm, null);
        // The presenter receives this activity as its view and reports results through the
        // HomeInterfaceView callbacks below, chiefly getSearchMovie.
        presenter = new HomePresenter(this);

        topLayout = findViewById(R.id.rl_title);

        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);

        img_delete = findViewById(R.id.img_delete);
        img_delete.setOnClickListener(this);
        video_search = findViewById(R.id.video_search);

        video_search.setHint("庆余年");
        video_search.setTextColor(getResources().getColor(R.color.white));
        video_search.setLayoutStyle(R.drawable.shape_search_bar_style);

        video_search.setOnEditorActionListener(new SearchBar.OnEditorActionListener() {
            @Override
            public void onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query; other editor actions are
                // ignored.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    name = video_search.getRequestKey();
                    page = 1;
                    // An empty keyword is still sent to the presenter, but it is never written to
                    // history.
                    if (!TextUtils.isEmpty(name)) {
                        save(name);
                    }
                    presenter.getFilmListByTags("", "", "", "", "", name, page, limit);
                }
            }
        });


        video_search.setOnEditTextDataChanged(new SearchBar.OnEditTextDataChanged() {
            @Override
            public void onTextIsEmpty() {
                // Clearing the text drops the keyword and page so a later scroll cannot load pages
                // of the old query, then the history view is shown again.
                name = "";
                page = 1;
                getHistory();
            }

            @Override
            public void onTextChanged() {

            }
        });

        search_btn = findViewById(R.id.search_btn);
        search_btn.setOnClickListener(this);
        history_layout = findViewById(R.id.history_layout);
        search_result_layout = findViewById(R.id.search_result_layout);
        history_search_recycler = findViewById(R.id.history_search_recycler);

        // Flexbox in a row lets history chips wrap onto new lines by their text width instead of
        // one per row.
        FlexboxLayoutManager flexLayout = new FlexboxLayoutManager(this);
        flexLayout.setFlexDirection(FlexDirection.ROW);//设置主轴为水平方向
        history_search_recycler.setLayoutManager(flexLayout);
        flexboxAdapter = new FlexboxAdapter(this, arrayHisSearch);
        history_search_recycler.setAdapter(flexboxAdapter);

        history_result_recycler = findViewById(R.id.history_result_recycler);
        history_result_recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        movieArray = new ArrayList<>();
        // The adapter starts with an empty list, so nothing shows until the first getSearchMovie
        // response.
        movieAdapter = new MyListAdapter(MovieSearchActivity.this, movieArray);
        history_result_recycler.setAdapter(movieAdapter);
        history_result_recycler.setItemAnimator(new DefaultItemAnimator());
    }

    private void setListener() {
        // The chip's word is read again from storage at the tapped index; this matches the chip
        // because getHistory fills the adapter from the same getHistoryList result. The word is
        // not saved again, since it is already stored.
        flexboxAdapter.setOnItemClickListener((view, position) -> {
                    name = getHistoryList()[position];
                    page = 1;
                    presenter.getFilmListByTags("", "", "", "", "", name, page, limit);
                }
        );

        //item相应点击事件
        movieAdapter.setOnItemClickListener((view, position) -> {
            // Each shown field of the tapped movie is passed as an extra, so the detail screen
            // gets its data without another request.
            Intent intent = new Intent(MovieSearchActivity.this, MovieInfoActivity.class);
            intent.putExtra("placard", movieArray.get(position).getPlacard());
            intent.putExtra("name", movieArray.get(position).getName());
            intent.putExtra("videoTag", movieArray.get(position).getVideoTag());
            intent.putExtra("releaseTime", movieArray.get(position).getReleaseTime());
            intent.putExtra("leadActor", movieArray.get(position).getLeadActor());
            intent.putExtra("briefIntroduction", movieArray.get(position).getBriefIntroduction());
            intent.putExtra("explanation", movieArray.get(position).getExplanation());
            startActivity(intent);
        });

        //监听recyclerView
        history_result_recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            //用来标记是否正在向最后一个滑动
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //当前RecyclerView的所有子项个数
                int totalItemCount = manager.getItemCount();

                // Loads the next page only when scrolling has stopped, the last visible row is
                // within two of the end, and the last scroll went down. Example: with 20 rows,
                // last visible index 18 gives 18 >= 18, so page becomes 2. The direction check
                // stops an upward scroll that ends near the bottom from loading more.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && manager.findLastVisibleItemPosition() >= totalItemCount - 2 && isSlidingToLast) {
                    //加载更多
                    page++;
                    presenter.getFilmListByTags("", "", "", "", "", name, page, limit);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                //dx用来判断横向滑动方向，dy用来判断纵向滑动方向
                if (dy > 0) {
                    //大于0表示，正在向下滚动
                    isSlidingToLast = true;
                } else {

                    // Zero or negative dy (upward or no vertical movement) clears the flag, so
                    // only a downward drag can trigger loading.
                    isSlidingToLast = false;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finishActivity();
                break;
            case R.id.search_btn:
                // Same flow as the keyboard search: non-empty words are saved, and the page is
                // reset so the response replaces the old results.
                name = video_search.getRequestKey();
                if (!TextUtils.isEmpty(name)) {
                    save(name);
                }
                page = 1;
                presenter.getFilmListByTags("", "", "", "", "", name, 1, limit);
                break;
            case R.id.img_delete:
                //弹出删除确认框
                showConfirmDialog("确定删除历史搜索吗？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // History is cleared before getHistory runs, so getHistory finds only an
                        // empty first word and keeps the history panel hidden.
                        cleanHistory();
                        getHistory();
                        mDialog.dismiss();
                    }
                });
                break;
            default:
                break;
        }
    }

    /***
     * 点击后退按钮事件
     */
    @Override
    public void finishActivity() {
        finish();
    }


    /**
     * 获取历史搜索
     */
    private void getHistory() {
        // Both panels are hidden first; the history panel is shown again only if a real word is
        // stored, and the results panel stays hidden until a response arrives.
        history_layout.setVisibility(View.GONE);
        search_result_layout.setVisibility(View.GONE);
        // With nothing stored, getHistoryList returns the one-element array {""} because splitting
        // an empty string gives that, so the first-word check is what detects empty history.
        if (getHistoryList() != null && (getHistoryList().length >= 1) && !getHistoryList()[0].equals("")) {
            history_layout.setVisibility(View.VISIBLE);
            flexboxAdapter.setList(getHistoryList());
        }
    }

    /***
     * 弹出确认删除Dialog
     */
    private void showConfirmDialog(String content, View.OnClickListener okListener) {
        ((TextView) mDialogContentView.findViewById(R.id.title)).setText(content);
        // Listeners are set on each call, so the OK action is always the one passed in this time,
        // replacing any earlier one.
        mDialogContentView.findViewById(R.id.positiveButton).setOnClickListener(okListener);
        mDialogContentView.findViewById(R.id.negativeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.setContentView(mDialogContentView);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(true);
        mDialog.getWindow().setGravity(Gravity.CENTER);
        ViewGroup.LayoutParams layoutParams = mDialog.getWindow().getAttributes();
        // Example: on a 1080-pixel-wide screen the dialog is (int)(1080 * 0.85) = 918 pixels wide.
        layoutParams.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.85);
        // 设置对话框的宽度为屏幕宽度的0.85
        mDialog.getWindow().setAttributes((WindowManager.LayoutParams) layoutParams); // 设置生效
        // The animation style is set after show and applies to the window's later transitions.
        mDialog.show();
        mDialog.getWindow().setWindowAnimations(R.style.anim_dialog);// 添加动画
    }

    /**
     * This screen leaves the presenter's toast, loading-dialog, hot-movie, tag-reload and category
     * callbacks (the empty overrides here) with no effect; only getSearchMovie drives the UI.
     */
    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showDialog() {

    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public Context getContext() {
        // Returns the activity, which the presenter and the result adapter use as their Context.
        return this;
    }

    @Override
    public void getHotMovie(ArrayList<HotMovieBean> hotMovieBeans) {

    }

    @Override
    public void reload(VideoTagBean videoTagBean, String dictType) {

    }

    @Override
    public void getMovie(MovieTypeBean movie) {

    }

    @Override
    public void getSearchMovie(ArrayList<MovieBean> data, String type) {
        // Any response switches from the history panel to the results panel, even when the list is
        // empty.
        history_layout.setVisibility(View.GONE);
        search_result_layout.setVisibility(View.VISIBLE);
        // The branch depends on page at the time the response arrives: page 1 replaces the list
        // with the new data, and a higher page appends to it and hands the same list back to the
        // adapter.
        if (page == 1) {
            //第一页重新定义
            movieArray = data;
            movieAdapter.setList(data);
        }
        if (page > 1) {
            //加载第二页更多
            for (MovieBean item : data) {
                movieArray.add(item);
            }
            movieAdapter.setList(movieArray);
        }
    }

    /**
     * obj对象转List<Class<T>></>>数组方法
     */
    public static <T> List<T> objToList(Object obj, Class<T> clazz) {
        // Returns null when obj is not an ArrayList, and an empty list for an empty ArrayList;
        // clazz.cast throws ClassCastException for any element that is not a T.
        List<T> arr = new ArrayList<T>();
        if (obj instanceof ArrayList<?>) {
            for (Object o : (List<?>) obj) {
                arr.add(clazz.cast(o));
            }
            return arr;
        }
        return null;
    }


    /**
     * 使用SharedPreferences保存搜索记录
     */
    public void save(String content) {
        // The file name and key must match getHistoryList and cleanHistory.
        SharedPreferences sPreferences = getSharedPreferences("search_history", MODE_PRIVATE);
        String oldText = sPreferences.getString("history", "");
        StringBuilder builder = new StringBuilder(oldText);
        builder.append(content + ",");
        // History is one comma-terminated string, e.g. "a,b," after saving "a" then "b"; the new
        // word is written only when it is not already one of the stored words, so saving "b"
        // again leaves it unchanged (a leading comma keeps "b" from matching inside "ab,").
        if (!("," + oldText).contains("," + content + ",")) {
            // commit writes synchronously, so a getHistoryList call right after this sees the new
            // word.
            SharedPreferences.Editor editor = sPreferences.edit();
            editor.putString("history", builder.toString());
            editor.commit();
        }

    }

    /***
     * 获取搜索记录，最多50条
     */
    public String[] getHistoryList() {
        // split drops trailing empty strings, so a stored "a,b," yields {"a","b"} and not a third
        // empty entry.
        String msg = getSharedPreferences("search_history", MODE_PRIVATE).getString("history", "");
        String[] wordList = msg.split(",");
        // save appends new words at the end, so keeping the last 50 indexes keeps the 50 newest
        // entries, e.g. 60 stored words return words 11 to 60.
        if (wordList.length > 50) {
            String[] copy = new String[50];
            System.arraycopy(wordList, wordList.length - 50, copy, 0, 50);
            return copy;
        }
        return wordList;
    }


    /**
     * 清空搜索记录
     */
    public void cleanHistory() {
        SharedPreferences.Editor editor = getSharedPreferences("search_history", MODE_PRIVATE).edit();
        // clear removes every key in the "search_history" file, not only the "history" entry.
        editor.clear();
        editor.commit();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Adapter for the history chips; it displays whatever array setList last received, and taps
     * are reported by index through OnItemClick.
     */
    private class FlexboxAdapter extends RecyclerView.Adapter<FlexboxAdapter.FlexboxAdapterHolder> {

        Context mContext;
        private OnItemClick onItemClickListener; //创建监听
        private String[] mStringArrayList;

        public FlexboxAdapter(Context context, String[] stringArrayList) {
            mContext = context;
            mStringArrayList = stringArrayList;
        }

        /**
         * The array is replaced, not copied, and the whole list is redrawn.
         */
        public void setList(String[] stringArrayList) {
            mStringArrayList = stringArrayList;
            notifyDataSetChanged();
        }

        @Override
        public FlexboxAdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_history_search, parent, false);
            // The listener is captured when each holder is created, so it must be set before the
            // list first lays out; setListener does this during onCreate.
            return new FlexboxAdapterHolder(view, onItemClickListener);
        }

        public void setOnItemClickListener(OnItemClick onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        @Override
        public void onBindViewHolder(final FlexboxAdapterHolder holder, final int position) {
            holder.tvText.setText(mStringArrayList[position]);
        }

        @Override
        public int getItemCount() {
            return mStringArrayList.length;
        }

        public class FlexboxAdapterHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private final TextView tvText;
            private final LinearLayout layoutBg;
            private OnItemClick onItemClick;

            public FlexboxAdapterHolder(View itemView, OnItemClick onItemClick) {
                super(itemView);
                this.onItemClick = onItemClick;
                itemView.setOnClickListener(this);    //设置监听器
                tvText = itemView.findViewById(R.id.list_item_text);
                layoutBg = itemView.findViewById(R.id.list_item_bg);
            }

            @Override
            public void onClick(View view) {
                // getLayoutPosition gives the row's current position, which the activity's
                // listener uses as an index into getHistoryList.
                onItemClick.onItemClick(view, getLayoutPosition()); //接口回调
            }

        }
    }

    /**
     * 自定义接口，用于回调点击事件
     */
    public interface OnItemClick {
        void onItemClick(View view, int position);
    }


    /**
     * RecyclerView的ViewHolder静态类
     */
    private static class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private OnItemClick onItemClick;
        private ImageView movie_img;          //影视海报
        private TextView movie_name;          //影视名字
        private TextView movie_time;          //影视播出时间
        private TextView movie_tag;           //影视类型标识
        private TextView movie_type;          //影视类型
        private TextView movie_actor;         //主演


        public MyViewHolder(View view, OnItemClick onItemClick) {
            super(view);
            this.onItemClick = onItemClick;
            view.setOnClickListener(this);
            movie_img = view.findViewById(R.id.movie_img);
            movie_name = view.findViewById(R.id.movie_name);
            movie_time = view.findViewById(R.id.movie_time);
            movie_tag = view.findViewById(R.id.movie_tag);
            movie_type = view.findViewById(R.id.movie_type);
            movie_actor = view.findViewById(R.id.movie_actor);
        }

        /**
         * item被点击
         */
        @Override
        public void onClick(View v) {
            // The null check means rows made before a listener was set simply ignore taps.
            if (onItemClick != null) {
                onItemClick.onItemClick(v, getLayoutPosition());
            }
        }
    }


    /**
     * RecyclerView的adapter
     */
    private class MyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private ArrayList<MovieBean> mList;
        private Context mContext;
        private OnItemClick onItemClickListener; //创建监听

        public MyListAdapter(Context context, ArrayList<MovieBean> list) {
            mContext = context;
            mList = list;
        }

        /**
         * Holds the given list itself, so later changes to that list appear after the next notify.
         */
        public void setList(ArrayList<MovieBean> list) {
            mList = list;
            notifyDataSetChanged();
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_movie_search, parent, false);
            return new MyViewHolder(view, onItemClickListener);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only MyViewHolder rows are bound; onCreateViewHolder creates no other kind.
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

        /**
         * A null bean leaves the recycled row showing whatever it held before.
         */
        private void initView(MyViewHolder holder, MovieBean data) {
            if (data == null) {
                return;
            }
            //海报显示
            Glide.with(mContext).load(data.getPlacard())
                    .error(R.mipmap.img_no_img)
                    .placeholder(R.mipmap.img_no_img)
                    .fallback(R.mipmap.img_no_img).into(holder.movie_img);//地址为空时显示默认图
            //影视名字
            holder.movie_name.setText(data.getName());
            //播出时间
            holder.movie_time.setText(data.getReleaseTime());
            //主演
            holder.movie_actor.setText(data.getLeadActor());
            //影视类型
            List<String> typeList = Arrays.asList(data.getType().split(","));
            // Type code-to-label tags are read from locally stored data on every bind and
            // converted into TagBean objects through a JSON round trip.
            ListDataSave typeDataSave = new ListDataSave(MovieSearchActivity.this.getContext(), "television_type_list");
            ArrayList<TagBean> typeTagList = new ArrayList<>();
            for (Object obj : typeDataSave.getDataList("television_type")) {
                typeTagList.add(JSON.parseObject(JSON.toJSONString(obj), TagBean.class));
            }
            String typeStr = "";
            // Each code is matched against every stored tag, and matching labels are joined with a
            // full-width comma. Example: type "1,3" with tags 1→A and 3→B gives "A，B". A code with
            // no matching tag adds nothing.
            for (int i = 0; i < typeList.size(); i++) {
                for (TagBean bean : typeTagList) {
                    if (bean.getDictValue().equals(typeList.get(i))) {
                        if (i == typeList.size() - 1) {
                            typeStr = typeStr + bean.getDictLabel();
                        } else {
                            typeStr = typeStr + bean.getDictLabel() + "，";
                        }
                    }
                }
            }
            holder.movie_type.setText(typeStr);
            //影视标识
            List<String> videoStrList = Arrays.asList(data.getVideoTag().split(","));
            // Video tags use the same lookup as types but come from a separate stored list,
            // "video_tag_list" with key "videoTagList".
            ListDataSave videoDataSave = new ListDataSave(MovieSearchActivity.this, "video_tag_list");
            ArrayList<TagBean> videoTagList = new ArrayList<>();
            for (Object obj : videoDataSave.getDataList("videoTagList")) {
                videoTagList.add(JSON.parseObject(JSON.toJSONString(obj), TagBean.class));
            }
            String videoStr = "";
            for (int j = 0; j < videoStrList.size(); j++) {
                for (TagBean bean : videoTagList) {
                    if (bean.getDictValue().equals(videoStrList.get(j))) {
                        if (j == videoStrList.size() - 1) {
                            videoStr = videoStr + bean.getDictLabel();
                        } else {
                            videoStr = videoStr + bean.getDictLabel() + "，";
                        }
                    }
                }
            }
            // Labels are set as text even when empty, which clears any label left in a recycled
            // row.
            holder.movie_tag.setText(videoStr);
        }
    }
}
