/*
 * Shows a paged, pull-to-refresh list of practice activities for one user, built the first time
 * the fragment becomes visible. Lifecycle callbacks call lazyLoad, which at most once builds the
 * adapter, requests the first page through the presenter and attaches the refresh, load-more,
 * reload and item-click listeners. The presenter answers through setList or setError, which stop
 * the refresh or load-more animation and update mDataList and the loading mask. Every request path
 * shares the page counter: refresh and reload reset it to 1, and only a successful reply advances
 * it. isVolunteer chooses between the volunteer list keyed by volId and the public list keyed by
 * userName.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.mine.act;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeAcitivityBean;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PracticeScoreMyActivityFragment extends BaseFragment implements PracticeScoreMyActivityContract.PracticeScoreMyActivityView{

    /**
     * Backing list passed by reference to the adapter when it is built; setList changes it in
     * place and item clicks index into it, so assigning a new list here would leave the adapter
     * holding the old one.
     */
    private List<PracticeAcitivityBean> mDataList = new ArrayList<>();
    private CommonAdapter commonAdapter;
    /**
     * Next page number to request, starting at 1; setList increments it after each successful
     * reply, so once the first page has arrived a load-more asks for page 2.
     */
    private int page = 1;
    private String volId;
    private String userName;
    private String instId;
    /**
     * Chooses the request: true sends volId to getList, false sends userName to getPublicList.
     */
    private boolean isVolunteer;
    private PracticeScoreMyActivityPresenter mPresenter;
    /**
     * Set once the view is inflated and bound; lazyLoad waits for it because initView uses the
     * bound views.
     */
    private boolean mIsPrepared;
    /**
     * Set at the start of loadData so the list is built and first requested only once, even though
     * both onCreateView and setUserVisibleHint call lazyLoad.
     */
    private boolean mIsInited;

    public PracticeScoreMyActivityFragment() {
    }

    public List<PracticeAcitivityBean> getmDataList() {
        return mDataList;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVolId(String volId) {
        this.volId = volId;
    }

    public void setInstId(String instId) {
        this.instId = instId;
    }

    public void setVolunteer(boolean volunteer) {
        isVolunteer = volunteer;
    }

    /**
     * Root view cached across onCreateView calls, so a later call reuses it instead of inflating
     * and binding again.
     */
    private View view;


    /**
     * Passes values through setters rather than an arguments Bundle, so they survive recreation
     * only through onSaveInstanceState and onCreate below.
     */
    public static PracticeScoreMyActivityFragment newInstance(String userName,String id,boolean isVolunteer,String instId) {
        PracticeScoreMyActivityFragment practiceScoreMyActivityFragment = new PracticeScoreMyActivityFragment();
        practiceScoreMyActivityFragment.setUserName(userName);
        practiceScoreMyActivityFragment.setVolId(id);
        practiceScoreMyActivityFragment.setVolunteer(isVolunteer);
        practiceScoreMyActivityFragment.setInstId(instId);
        return practiceScoreMyActivityFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the values the setters supplied, because a fragment the system recreates is
        // built with the empty constructor and no setter runs.
        if (savedInstanceState != null) {
            userName = savedInstanceState.getString("userName");
            volId = savedInstanceState.getString("volId");
            isVolunteer = savedInstanceState.getBoolean("isVolunteer");
            instId = savedInstanceState.getString("instId");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreate.
        outState.putString("userName", userName);
        outState.putString("volId", volId);
        outState.putBoolean("isVolunteer", isVolunteer);
        outState.putString("instId", instId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates; later calls return the cached view without binding again
        // or creating a new presenter.
        if(view == null){
            // Inflated with no parent, so the container's layout parameters are not applied to the
            // root.
            view = inflater.inflate(R.layout.fragment_practice_score_my_act,null);
            ButterKnife.bind(this,view);
            mPresenter = new PracticeScoreMyActivityPresenter(this);
            mIsPrepared = true;
            // Handles a fragment that is already visible when its view is created, since
            // setUserVisibleHint may have run while mIsPrepared was still false.
            lazyLoad();
        }
        return view;
    }

    public void lazyLoad() {
        // All three must hold: visible to the user, view ready, not yet loaded. Example: a page
        // hinted visible before inflation is skipped here and then loaded by the call in
        // onCreateView.
        if (getUserVisibleHint() && mIsPrepared && !mIsInited) {
            loadData();
        }
    }

    private void loadData() {
        // Marked before building so any later lazyLoad call does nothing.
        mIsInited = true;
        initView();
        setListener();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only becoming visible can start loading; becoming hidden has no effect.
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    private void initView() {
        // Shows the loading state until setList or setError replaces it.
        loadMask.setStatus(LoadingLayout.Loading);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setEnableLoadMore(true);

        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Binds each row from a PracticeAcitivityBean; rows are recycled, so every branch below
        // sets the colours and status icon again instead of keeping what the previous item left.
        commonAdapter = new CommonAdapter<PracticeAcitivityBean>(getContext(), R.layout.item_practice_act, mDataList) {
            @Override
            protected void convert(ViewHolder holder, PracticeAcitivityBean data, int position) {
                RoundedImageView coverView = holder.getView(R.id.cover);
                // Loads through the application context, with the default cover shown both while
                // loading and when the logo fails to load.
                Glide.with(getContext().getApplicationContext()).load(data.getLogo())
                        .apply(new RequestOptions().error(R.drawable.cover_large_default).placeholder(R.drawable.cover_large_default))
                        .into(coverView);
                TextView titleView = holder.getView(R.id.title);
                TextView addressView = holder.getView(R.id.address);
                TextView endTimeView = holder.getView(R.id.end_time);
                TextView serviceTimeView = holder.getView(R.id.service_time);
                TextView loveCountsView = holder.getView(R.id.love_counts);
                TextView personTxtView = holder.getView(R.id.person_txt);
                TextView personNumView = holder.getView(R.id.person_num);
                TextView hostView = holder.getView(R.id.host);
                TextView expectTimeView = holder.getView(R.id.expect_time);
                ImageView statusView = holder.getView(R.id.status);
                titleView.setText(data.getName());
                addressView.setText("地址：" + data.getAddress());
                endTimeView.setText("招募截止：" + DateUtils.practiceSignFormat(data.getEndTime()));
                // Start and deadline are checked with StringUtils.isEmpty first, and an empty one
                // is formatted as an empty string.
                serviceTimeView.setText("服务时间：" + DateUtils.practiceServiceFormat(StringUtils.isEmpty(data.getRegistrationStart()) ? "" : data.getRegistrationStart()) + " -"
                        + DateUtils.practiceServiceFormat((!StringUtils.isEmpty(data.getRegistrationDeadline())) ? data.getRegistrationDeadline() : ""));
                expectTimeView.setText("预计服务时长：" + data.getServiceTime() + "小时");
                loveCountsView.setText(data.getScore() + "分");
                hostView.setText("主办单位：" + data.getSource());
                // The participant row is hidden for every item.
                holder.setVisible(R.id.person_layout,false);

                // A signinType of 0 selects the location check-in label; any other value shows the
                // scan-code label.
                if(data.getSigninType() == 0){
                    holder.setText(R.id.sign_type,"定位签到");
                }else {
                    holder.setText(R.id.sign_type,"扫码签到");
                }
                // The status string picks text colours and icon: END dims every text with the
                // 60per colours, the other known statuses use the normal colours and differ only
                // in icon, and an unknown status looks the same as BEGINNING.
                switch (data.getStatus()) {
                    case "BEGINNING":
                        titleView.setTextColor(getResources().getColor(R.color.global_black_lv1));
                        addressView.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        endTimeView.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        serviceTimeView.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        personTxtView.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        personNumView.setTextColor(getResources().getColor(R.color.global_base));
                        hostView.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        expectTimeView.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        Glide.with(getContext().getApplicationContext()).load(R.drawable.practice_act_on_icon).into(statusView);
                        break;
                    case "NOT_BEGIN":
                        //即将开始
                        titleView.setTextColor(getResources().getColor(R.color.global_black_lv1));
                        addressView.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        endTimeView.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        serviceTimeView.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        personTxtView.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        personNumView.setTextColor(getResources().getColor(R.color.global_base));
                        hostView.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        expectTimeView.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        Glide.with(getContext().getApplicationContext()).load(R.drawable.practice_act_forecast_icon).into(statusView);
                        break;
                    case "RECRUIT":
                        //招募
                        titleView.setTextColor(getResources().getColor(R.color.global_black_lv1));
                        addressView.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        endTimeView.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        serviceTimeView.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        personTxtView.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        personNumView.setTextColor(getResources().getColor(R.color.global_base));
                        hostView.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        expectTimeView.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        Glide.with(getContext().getApplicationContext()).load(R.drawable.practice_act_join_icon).into(statusView);
                        break;
                    case "END":
                        //已结束
                        titleView.setTextColor(getResources().getColor(R.color.global_black_lv1_60per));
                        addressView.setTextColor(getResources().getColor(R.color.practice_normal_color_60per));
                        endTimeView.setTextColor(getResources().getColor(R.color.practice_normal_color_60per));
                        serviceTimeView.setTextColor(getResources().getColor(R.color.practice_normal_color_60per));
                        personTxtView.setTextColor(getResources().getColor(R.color.practice_normal_color_60per));
                        personNumView.setTextColor(getResources().getColor(R.color.practice_normal_color_60per));
                        hostView.setTextColor(getResources().getColor(R.color.practice_normal_color_60per));
                        expectTimeView.setTextColor(getResources().getColor(R.color.practice_normal_color_60per));
                        Glide.with(getContext().getApplicationContext()).load(R.drawable.practice_act_end_icon).into(statusView);
                        break;
                    case "SERVICE":
                        //服务中
                        titleView.setTextColor(getResources().getColor(R.color.global_black_lv1));
                        addressView.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        endTimeView.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        serviceTimeView.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        personTxtView.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        personNumView.setTextColor(getResources().getColor(R.color.global_base));
                        hostView.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        expectTimeView.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        Glide.with(getContext().getApplicationContext()).load(R.drawable.practice_act_service_icon).into(statusView);
                        break;
                    default:
                        titleView.setTextColor(getResources().getColor(R.color.global_black_lv1));
                        addressView.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        endTimeView.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        serviceTimeView.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        personTxtView.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        personNumView.setTextColor(getResources().getColor(R.color.global_base));
                        hostView.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        expectTimeView.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        Glide.with(getContext().getApplicationContext()).load(R.drawable.practice_act_on_icon).into(statusView);
                        break;
                }
            }
        };
        recycleView.setAdapter(commonAdapter);
        // The first request always asks for page 1, because page still holds its initial value
        // here.
        if(isVolunteer){
            mPresenter.getList(volId, page+"");
        }else {
            mPresenter.getPublicList(userName, page+"");
        }

    }

    private void setListener() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset so the reply replaces the list; setList clears mDataList when the
                // presenter reports a reply that is not a load-more.
                page = 1;
                if(isVolunteer){
                    mPresenter.getList(volId, page+"");
                }else {
                    mPresenter.getPublicList(userName, page+"");
                }
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Sends the current page value, which setList has already moved one past the last
                // page received.
                if(isVolunteer){
                    mPresenter.getList(volId, page+"");
                }else {
                    mPresenter.getPublicList(userName, page+"");
                }
            }
        });
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Shows a loading label on the reload button; setList and setError put the retry
                // label back.
                loadMask.setReloadButtonText("加载中...");
                page = 1;
                if(isVolunteer){
                    mPresenter.getList(volId, page+"");
                }else {
                    mPresenter.getPublicList(userName, page+"");
                }
            }
        });
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Opens the detail route with the tapped item's id as a string, plus userName,
                // instId and the item's name as title; position indexes mDataList, so the list
                // must match what the adapter shows.
                Router.build("practice_act_detail").with("id", mDataList.get(position).getId()+"")
                        .with("userName",userName)
                        .with("instId",instId)
                        .with("title",mDataList.get(position).getName()).go(PracticeScoreMyActivityFragment.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returns false so a long press is not consumed.
                return false;
            }
        });
    }

    @Override
    public void setList(List<PracticeAcitivityBean> lists, boolean isLoadMore) {
        // Puts back the retry label that onReload replaced and leaves the loading state.
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Success);
        // Advances on every success, refresh or load-more alike; for example, after a refresh sets
        // page to 1, a successful reply moves it to 2.
        page++;
        if(isLoadMore){
            refresh.finishLoadMore();
        }else {
            refresh.finishRefresh();
            // A reply that is not a load-more replaces the list; a load-more reply is appended.
            mDataList.clear();
        }
        mDataList.addAll(lists);
        // Full notify because the list may have been cleared and refilled.
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    public void setError(String msg, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");
        // A failed load-more only stops the footer; the shown items stay and page is not advanced,
        // so the next load-more asks for the same page again.
        if(isLoadMore){
            refresh.finishLoadMore();
        }else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            // Picks the error picture and text: no network comes first; otherwise a message
            // containing 暂无 is shown as empty content and any other as a content error, each with
            // the message itself as text.
            if (!NetUtil.isNetworkAvalible(getContext())) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else {
                if(msg.contains("暂无")){
                    loadMask.setErrorImage(R.drawable.empty_content);
                    loadMask.setErrorText(msg);
                }else {
                    loadMask.setErrorImage(R.drawable.error_content);
                    loadMask.setErrorText(msg);
                }
            }
        }
    }
}
