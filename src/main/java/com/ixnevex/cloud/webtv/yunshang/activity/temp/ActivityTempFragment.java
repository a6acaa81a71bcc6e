/*
 * Shows a paged list of activities with pull-to-refresh and load-more, and fetches the first page
 * only once the fragment is both built and visible to the user. onCreateView inflates the view a
 * single time, binds views, creates the presenter and runs initView, then lazyLoad;
 * setUserVisibleHint also calls lazyLoad, and whichever comes last starts the fetch. The presenter
 * answers through onSuccess, onError and setClassificationAct, and all of them work on the shared
 * mActivityData list that backs the adapter. lastId is the paging cursor: 0 means "first page", so
 * the list is replaced and the classification activities are then requested and put at the top;
 * any other value means the new items are appended. A login event on the EventBus reloads from the
 * first page; the fragment registers in initView and unregisters in onDestroy.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chenenyu.router.Router;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.inter.RecycleViewDivider;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.common.ActivityConstant;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.ActivityListTempBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ClassificationActBean;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.action.ActionLogUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 活动列表界面 懒加载
 */
public class ActivityTempFragment extends BaseFragment implements ActivityTempContract.ActivityTempView {

    /**
     * Backing list handed to the adapter. A refresh clears it, load-more appends to it, and
     * classification items are inserted at index 0, so a click position indexes straight into it.
     */
    private List<ActivityListTempBean> mActivityData = new ArrayList<>();
    //上次加载到的页码
    private int lastId = 0;
    /**
     * Cached root view. onCreateView reuses it, so binding, presenter creation, listener setup and
     * the first load happen once per fragment instance even if the view is requested again.
     */
    private View mRootView;
    //唯一Presenter
    private ActivityTempContract.ActivityTempPresenter mPresenter;
    private CommonAdapter<ActivityListTempBean> mAdapter;
    //列表类型
    private int type = 0;
    /**
     * mIsPrepared is set once views are bound. mIsInited is set when the first fetch is issued, so
     * lazyLoad fetches at most once.
     */
    private boolean mIsPrepared;//是否初始化完成
    private boolean mIsInited;//是否加载完成
    /**
     * The view fields below are filled by ButterKnife.bind in onCreateView and stay null until
     * then.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.act_refresh)
    SmartRefreshLayout mActResresh;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.titlelayout)
    LinearLayout titlelayout;
    @BindView(R.id.load_mask)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.title_left)
    ImageView title_left;

    //返回本类的实例 传入的参数作为Arguments
    public static ActivityTempFragment newInstance(String title, boolean isBack, int type) {
        // The keys "title", "isback" and "type" are read back in initView; an empty title hides
        // the whole title bar.
        ActivityTempFragment activityTempFragment = new ActivityTempFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putBoolean("isback", isBack);
        args.putInt("type", type);
        activityTempFragment.setArguments(args);
        return activityTempFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_activity_temp, container, false);
            ButterKnife.bind(this, mRootView);
            // Set before lazyLoad below, so a fragment that is already visible starts loading
            // right away.
            mIsPrepared = true;
            mPresenter = new ActivityTempPresenter(this);
            initView();
            // Covers the case where setUserVisibleHint(true) arrived before the views existed and
            // so could not load then.
            lazyLoad();
        }

        return mRootView;
    }

    private void initView() {
        BusFactory.getBus().register(this);//注册EventBus
        // Assumes the fragment was built by newInstance; type is passed to the presenter on every
        // fetch.
        type = getArguments().getInt("type");
        //首先完成加载中
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        String title = getArguments().getString("title");
        if (TextUtils.isEmpty(title)) {//不需要标题
            titlelayout.setVisibility(View.GONE);
        } else {//需要标题
            boolean isBack = getArguments().getBoolean("isback", false);
            if (isBack) {//有返回按钮
                title_left.setVisibility(View.VISIBLE);
                title_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().finish();
                    }
                });
            }
            mTitle.setText(title);
        }
        mActResresh.setEnableLoadMore(true);
        // Blocks touches on the list while a refresh runs, so a click cannot index into the list
        // while it is being replaced.
        mActResresh.setDisableContentWhenRefresh(true);
        mActResresh.setRefreshHeader(new MaterialHeader(mContent));
        mActResresh.setRefreshFooter(new ClassicsFooter(mContent));
        mActResresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 0 makes onSuccess clear the list and onError show the full error
                // layout instead of a toast.
                lastId = 0;//更新页码
                mPresenter.getData(lastId, type);
            }
        });
        mActResresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The cursor is the id of the last item shown. Classification items only ever go
                // to index 0, so the last item comes from the main list.
                lastId = mActivityData.get(mActivityData.size() - 1).getActivity().getId();//更新页码
                mPresenter.getData(lastId, type);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContent));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 10, ContextCompat.getColor(getActivity(), R.color.global_background)));
        // Builds two shapes of row. Classification items use cover, hit count, actInfo, and a
        // badge chosen from the start and end times. Other items use setSpannableString for the
        // badge, plus the poster, pageViews (null shows "0阅") and digest.
        mAdapter = new CommonAdapter<ActivityListTempBean>(mContent, R.layout.item_act_list, mActivityData) {
            @Override
            protected void convert(ViewHolder holder, ActivityListTempBean bean, int position) {
                ImageView pic = holder.getView(R.id.activity_status);
                RoundedImageView page = holder.getView(R.id.bg_image);
                holder.setText(R.id.act_title, bean.getActivity().getActName());
                if (bean.isClassification()) {
                    Glide.with(mContent).load(bean.getActivity().getActCover()).into(page);
                    holder.setText(R.id.act_number, bean.getActivity().getActHits() + "阅");
                    if (TextUtils.isEmpty(bean.getActivity().getActInfo())) {
                        holder.setVisible(R.id.act_digest, false);
                    } else {
                        holder.setVisible(R.id.act_digest, true);
                        holder.setText(R.id.act_digest, bean.getActivity().getActInfo());
                    }
                    // Shows the processing badge when the current time falls between start and
                    // end; every other case gets the end badge.
                    if (DateUtils.isMiddleOfTime(bean.getActivity().getStartTime(), bean.getActivity().getEndTime())) {
                        pic.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.img_status_processing));
                    } else if (DateUtils.isBeforeTime(bean.getActivity().getStartTime())) {
                        pic.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.img_status_end));
                    } else {
                        pic.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.img_status_end));
                    }
                } else {
                    setSpannableString(bean, pic);
                    Glide.with(mContent).load(bean.getActivity().getPosterUrl()).into(page);
                    Long viewNum = bean.getActivity().getPageViews();
                    holder.setText(R.id.act_number, viewNum == null ? "0阅" : viewNum + "阅");
                    if (TextUtils.isEmpty(bean.getActivity().getDigest())) {
                        holder.setVisible(R.id.act_digest, false);
                    } else {
                        holder.setVisible(R.id.act_digest, true);
                        holder.setText(R.id.act_digest, bean.getActivity().getDigest());
                    }
                }

                // parseDate returns the raw string when it cannot parse it, so a bad time still
                // shows as received.
                holder.setText(R.id.end_time, "活动时间: " + parseDate(bean.getActivity().getStartTime()) + "-" + parseDate(bean.getActivity().getEndTime()));
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        //给RecyclerView设置点击事件监听器
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The adapter was built on mActivityData itself, so the click position matches
                // this list's index.
                ActivityListTempBean tempBean = mActivityData.get(position);
                if (tempBean.isClassification()) {
                    // With no resident bean, or a resident id of 0, the route is opened with
                    // isCompleted false and no user fields. Otherwise it reads the config values
                    // that setClassificationAct stored, and the casts rely on those keys being
                    // present.
                    if (tempBean.getBean() == null || tempBean.getBean().getId() == 0) {
                        Router.build("classification_main").with("actId", tempBean.getActivity().getId()).
                                with("title", tempBean.getActivity().getActName()).with("hasComment", tempBean.getActivity().getOpenComment()).with("isCompleted", false).with("actCover", tempBean.getActivity().getActCover()).go(ActivityTempFragment.this);
                    } else {
                        Router.build("classification_main").
                                with("isCompleted", (boolean) AppContext.getApp().getConValue("classification_isComplete")).
                                with("userId", (int) AppContext.getApp().getConValue("classification_userId")).
                                with("actId", tempBean.getActivity().getId()).
                                with("title", tempBean.getActivity().getActName()).
                                with("actCover", tempBean.getActivity().getActCover()).
                                with("userCommunityId", tempBean.getBean().getCommunityId()).
                                with("hasComment", tempBean.getActivity().getOpenComment()).
                                with("userStreetId", tempBean.getBean().getStreetId()).
                                go(ActivityTempFragment.this);
                    }
                } else {
                    // Ordinary activities open the detail route with only actId, then log the
                    // flow. When type is 2 a sign-up event is logged; any other type logs a
                    // collection event.
                    int actId = tempBean.getActivity().getId();
                    Bundle bundle = new Bundle();
                    bundle.putInt("actId", actId);
                    RouterManager.bundleRouter("activity_newdetail", bundle, mContent);
                    ActionLogUtils.getInstance().onEvent("flowScene", "activityList", "activityDetail");
                    if (type == 2)
                        ActionLogUtils.getInstance().onEvent("flowScene", "mySignUpActivity", "activityDetail");
                    else
                        ActionLogUtils.getInstance().onEvent("flowScene", "myCollectionActivity", "activityDetail");
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // The retry button on the error or empty layout restarts from the first page and shows the
        // loading state again.
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                lastId = 0;//更新页码
                mPresenter.getData(lastId, type);
                mLoadingLayout.setStatus(LoadingLayout.Loading);
            }
        });
    }

    /**
     * Turns a "yyyy-MM-dd HH:mm:ss" string into "MM.dd HH:mm", dropping the year and seconds; on a
     * ParseException it returns the input unchanged.
     */
    public String parseDate(String appDate) {
        String result = appDate;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            Date date = sdf.parse(appDate);
            // The same formatter is reused for output after swapping its pattern.
            sdf.applyPattern("MM.dd HH:mm");
            result = sdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Picks the badge from the server status fields. While the activity is processing, apply == 1
     * takes priority over VOTE_ON. Any other actStatus leaves the view's background as it was.
     */
    private void setSpannableString(ActivityListTempBean listBean, ImageView view) {

        int actStatus = listBean.getActStatus();
        int apply = listBean.getApplyStatus();
        int vote = listBean.getVoteStatus();
        if (actStatus == ActivityConstant.STATUS_PROCESSING) {
            if (apply == 1) {
                view.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.img_status_singup));
            } else {
                if (vote == ActivityConstant.VOTE_ON) {
                    view.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.img_status_voteon));
                } else {
                    view.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.img_status_processing));
                }
            }
        } else if (actStatus == ActivityConstant.STATUS_END) {
            view.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.img_status_end));
        }
    }

    //判断用户是否可见
    public void lazyLoad() {
        // All three must hold: visible, views bound, and not fetched yet.
        if (getUserVisibleHint() && mIsPrepared && !mIsInited) {
            loadData();
        }
    }

    //懒加载
    private void loadData() {
        // Marked before the request, so later visibility changes never refetch, even if this fetch
        // fails; further loads come from refresh, reload or login.
        mIsInited = true;//加载完成
        mPresenter.getData(lastId, type);//调用P层的方法获取数据
    }

    /**
     * 用户可见时执行的操作
     *
     * @param isVisibleToUser 这个fragment可见时为true
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    @Override
    public void onError(String msg) {
        mActResresh.finishRefresh();
        mActResresh.finishLoadMore();
        // A failed first page replaces the content with the error layout; a failed load-more keeps
        // the list and only shows a toast.
        if (lastId == 0) {
            errorLoad(msg, mLoadingLayout);
        } else {
            showToast(msg, 1);
        }
    }

    @Override
    public void onSuccess(List<ActivityListTempBean> tempBeen) {
        mActResresh.finishRefresh();
        mActResresh.finishLoadMore();
        mLoadingLayout.setStatus(LoadingLayout.Success);
        if (tempBeen != null && tempBeen.size() != 0) {
            if (lastId == 0) {
                // Load-more is decided only from the first page: for example, 7 items turns it off
                // and 10 or more turns it on. Later pages never change it.
                if (tempBeen.size() < 10) {
                    mActResresh.setEnableLoadMore(false);
                } else {
                    mActResresh.setEnableLoadMore(true);
                }
                mActivityData.clear();//清除数据源
            }
            mActivityData.addAll(tempBeen);//增加新的数据
            mAdapter.notifyDataSetChanged();
            // 分类活动只在首页加载时插入列表顶部
            if (lastId == 0) {
                // An empty user name is sent as "0".
                String username = (String) AppContext.getApp().getConValue("userName");
                if (StringUtils.isEmpty(username))
                    mPresenter.getClassificationAct("0");
                else
                    mPresenter.getClassificationAct(username);
            }
        } else {
            // An empty first page shows the empty layout; an empty later page only tells the user
            // there is nothing more.
            if (lastId == 0) {
                emptyLoad(mLoadingLayout);
            } else {
                showToast("没有更多啦！", 2);
            }
        }
    }

    @Override
    public void setClassificationAct(ClassificationActBean bean) {
        // The model passes null both on failure and on an empty list, so this check covers both.
        if (bean != null) {
            List<ActivityListTempBean> activityBeans = new ArrayList<>();
            for (int i = 0; i < bean.getActList().size(); i++)
                activityBeans.add(new ActivityListTempBean(bean.getActList().get(i), true, bean.getResident()));
            if (bean.getResident() != null) {
                // These config values are what the item click reads for classification items that
                // have a resident.
                AppContext.getApp().getConfData().put("classification_isComplete", true);
                AppContext.getApp().getConfData().put("classification_userId", bean.getResident().getId());
            }
            // Prepended after the main page was already added, so the classification items appear
            // above the regular activities.
            mActivityData.addAll(0, activityBeans);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.LoginMessage loginMessage) {
        // A login resets the cursor so onSuccess replaces the list instead of appending to it.
        if (loginMessage != null) {
            lastId = 0;
            mPresenter.getData(0, type);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView.
        BusFactory.getBus().unregister(this);
    }

}
