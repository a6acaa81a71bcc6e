/*
 * Shows a paged volunteer ranking for one of three measures (service time, project count or score)
 * below a header card about the signed-in user. init reads the volunteer id, type and institution
 * from the intent and builds the list with the header at adapter position 0. It then picks a
 * Status from the login name and volunteer id and requests the first page, plus the user's detail
 * for an approved volunteer. Results come back through setList, setDetail, setIsVolunteer and
 * setError, and page advances only on success. Status decides what tapping the header avatar does,
 * and bus events for login or activity refresh move it along.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.rank.person;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeIsVolunteerBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerDetailBean;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PracticeScoreRankActivity extends NewBaseActivity implements PracticeScoreRankContract.PracticeScoreRankView {

    @BindView(R.id.back_btn)
    TextView backBtn;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;

    /**
     * Header views come from the inflated header layout in init, not from the activity content, so
     * they are looked up by hand instead of bound.
     */
    RoundedImageView headIcon;
    TextView name;
    TextView rankNum;
    TextView actNum;
    TextView actTime;
    TextView scoreNum;
    LinearLayout tipLayout;
    LinearLayout valueLayout;

    /**
     * Puts the header at adapter position 0, ahead of the mDataList rows.
     */
    private HeaderAndFooterWrapper<PracticeVolunteerBean> headerAndFooterWrapper;
    /**
     * Shared with the adapter: setList mutates it and then notifies the wrapper.
     */
    private List<PracticeVolunteerBean> mDataList = new ArrayList<>();
    /**
     * Next page number to request: it starts at 1, is reset to 1 on refresh and reload, and is
     * incremented by setList after each success.
     */
    private int page = 1;
    /**
     * 0 means not a volunteer and -1 means under review; any other value is the id used to fetch
     * the detail and to highlight the user's own row. setIsVolunteer replaces it after a login.
     */
    private int volId;
    /**
     * 1 is service time, 2 is project count and 3 is score; it picks the title, the row value and
     * the header rank field, and any other value leaves them unset.
     */
    private int type;
    private String instId;
    private String username;
    /**
     * Drives the header avatar click; ERROR and ERROR1 mark a failed detail fetch and a failed
     * volunteer check, each retried by the click.
     */
    private Status status = Status.NOT_LOGIN;
    private PracticeScoreRankPresenter mPresenter;

    private enum Status {
        NOT_LOGIN, NOT_VOL, VOL_JUDGE, NORMAL, ERROR, ERROR1
    }

    @Override
    protected void setImmersionBar(ImmersionBar mImmersionBar) {
        // Full screen with light status-bar text, so content draws under the status bar.
        mImmersionBar.fullScreen(true)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_practice_score_rank;
    }

    @Override
    protected void init() {
        // The mask stays in the loading state until setList or setError changes it.
        loadMask.setStatus(LoadingLayout.Loading);
        username = (String) AppContext.getApp().getConValue("userName");
        BusFactory.getBus().register(this);
        mPresenter = new PracticeScoreRankPresenter(this);
        // A missing extra gives volId 0, which is handled below as not a volunteer, and type 1.
        volId = getIntent().getIntExtra("id", 0);
        type = getIntent().getIntExtra("type", 1);
        instId = getIntent().getStringExtra("instId");

        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(true);

        // Inflated with no parent, then handed to the wrapper as its header.
        View view = LayoutInflater.from(this).inflate(R.layout.item_practice_rank_header, null);
        headIcon = view.findViewById(R.id.head_icon);
        name = view.findViewById(R.id.name);
        rankNum = view.findViewById(R.id.rank_num);
        actNum = view.findViewById(R.id.act_num);
        actTime = view.findViewById(R.id.act_time);
        scoreNum = view.findViewById(R.id.score_num);
        tipLayout = view.findViewById(R.id.tip_layout);
        valueLayout = view.findViewById(R.id.value_layout);
        // There is no default case, so any other type keeps the layout's own title.
        switch (type) {
            case 1:
                backBtn.setText("志愿者服务时长排行");
                break;
            case 2:
                backBtn.setText("志愿者服务项目排行");
                break;
            case 3:
                backBtn.setText("志愿者服务积分排行");
                break;
        }

        recycleView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.item_news_divider));
        recycleView.addItemDecoration(dividerItemDecoration);
        headerAndFooterWrapper = new HeaderAndFooterWrapper<>(new CommonAdapter<PracticeVolunteerBean>(this, R.layout.item_practice_rank, mDataList) {
            @Override
            protected void convert(ViewHolder holder, PracticeVolunteerBean volunteerBean, int position) {
                holder.setText(R.id.name, volunteerBean.getName());
                switch (type) {
                    case 1:
                        // Only type 1 formats the value as a duration; types 2 and 3 print the raw
                        // number.
                        holder.setText(R.id.value_num, DateUtils.PracticeServiceTimeFormat(volunteerBean.getServiceTimes()));
                        break;
                    case 2:
                        holder.setText(R.id.value_num, volunteerBean.getServiceNums() + "");
                        break;
                    case 3:
                        holder.setText(R.id.value_num, volunteerBean.getTotalScore() + "");
                        break;
                }

                // The default head image covers both loading and a failed or missing logo.
                RoundedImageView view = holder.getView(R.id.head_icon);
                Glide.with(PracticeScoreRankActivity.this).load(volunteerBean.getLogo()).apply(new RequestOptions()
                        .placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default)).into(view);

                // position 0 is taken by the header view
                switch (position - 1) {
                    // Index 0, 1 and 2 are the top three, shown with medal and head-frame images
                    // in place of the rank number.
                    case 0:
                        holder.setVisible(R.id.head_tag, true);
                        holder.setVisible(R.id.rank_num, false);
                        holder.setVisible(R.id.rank_num_tag, true);
                        holder.setImageResource(R.id.rank_num_tag, R.drawable.practice_rank_no1_icon);
                        holder.setImageResource(R.id.head_tag, R.drawable.practice_rank_head_one_icon);
                        // Both branches set every colour and the myself tag, because rows are
                        // recycled and a row that showed the user's own highlight must be reset
                        // for someone else.
                        if (volunteerBean.getId() == volId) {
                            holder.setTextColorRes(R.id.value_num, R.color.global_base);
                            holder.setVisible(R.id.myself_tag, true);
                            holder.setTextColorRes(R.id.name, R.color.global_base);
                        } else {
                            holder.setTextColorRes(R.id.value_num, R.color.global_black_lv1);
                            holder.setVisible(R.id.myself_tag, false);
                            holder.setTextColorRes(R.id.name, R.color.global_black_lv1);
                        }
                        break;
                    case 1:
                        holder.setVisible(R.id.head_tag, true);
                        holder.setVisible(R.id.rank_num, false);
                        holder.setVisible(R.id.rank_num_tag, true);
                        holder.setImageResource(R.id.rank_num_tag, R.drawable.practice_rank_no2_icon);
                        holder.setImageResource(R.id.head_tag, R.drawable.practice_rank_head_two_icon);
                        if (volunteerBean.getId() == volId) {
                            holder.setTextColorRes(R.id.value_num, R.color.global_base);
                            holder.setVisible(R.id.myself_tag, true);
                            holder.setTextColorRes(R.id.name, R.color.global_base);
                        } else {
                            holder.setTextColorRes(R.id.value_num, R.color.global_black_lv1);
                            holder.setVisible(R.id.myself_tag, false);
                            holder.setTextColorRes(R.id.name, R.color.global_black_lv1);
                        }
                        break;
                    case 2:
                        holder.setVisible(R.id.head_tag, true);
                        holder.setVisible(R.id.rank_num, false);
                        holder.setVisible(R.id.rank_num_tag, true);
                        holder.setImageResource(R.id.rank_num_tag, R.drawable.practice_rank_no3_icon);
                        holder.setImageResource(R.id.head_tag, R.drawable.practice_rank_head_three_icon);
                        if (volunteerBean.getId() == volId) {
                            holder.setTextColorRes(R.id.value_num, R.color.global_base);
                            holder.setVisible(R.id.myself_tag, true);
                            holder.setTextColorRes(R.id.name, R.color.global_base);
                        } else {
                            holder.setTextColorRes(R.id.value_num, R.color.global_black_lv1);
                            holder.setVisible(R.id.myself_tag, false);
                            holder.setTextColorRes(R.id.name, R.color.global_black_lv1);
                        }
                        break;
                    default:
                        // Ranks from fourth down hide the medal and frame and show a text rank.
                        holder.setVisible(R.id.head_tag, false);
                        holder.setVisible(R.id.rank_num, true);
                        holder.setVisible(R.id.rank_num_tag, false);
                        if (volunteerBean.getId() == volId) {
                            holder.setTextColorRes(R.id.value_num, R.color.global_base);
                            holder.setVisible(R.id.myself_tag, true);
                            holder.setTextColorRes(R.id.name, R.color.global_base);
                            holder.setTextColorRes(R.id.rank_num, R.color.global_base);
                        } else {
                            holder.setTextColorRes(R.id.value_num, R.color.global_black_lv1);
                            holder.setVisible(R.id.myself_tag, false);
                            holder.setTextColorRes(R.id.name, R.color.global_black_lv1);
                            holder.setTextColorRes(R.id.rank_num, R.color.global_black_lv1);
                        }
                        // position already counts the header, so it equals the 1-based rank: the
                        // fourth person is at position 4 and shows "No.4".
                        holder.setText(R.id.rank_num, "No." + position);
                        break;
                }
            }
        });
        headerAndFooterWrapper.addHeaderView(view);
        recycleView.setAdapter(headerAndFooterWrapper);

        // With no stored user name the header invites login; otherwise volId from the intent
        // decides the state.
        if (StringUtils.isEmpty(username)) {
            status = Status.NOT_LOGIN;
            name.setText("点击登录！");
            tipLayout.setVisibility(View.GONE);
            valueLayout.setVisibility(View.GONE);
            headIcon.setImageResource(R.drawable.comment_head_default);
        } else {
            if (volId == 0) {
                status = Status.NOT_VOL;
                tipLayout.setVisibility(View.GONE);
                valueLayout.setVisibility(View.GONE);
                name.setText("点击成为志愿者！");
                headIcon.setImageResource(R.drawable.comment_head_default);
            } else if (volId == -1) {
                status = Status.VOL_JUDGE;
                tipLayout.setVisibility(View.GONE);
                valueLayout.setVisibility(View.GONE);
                name.setText("您的志愿者资格审核中！");
                headIcon.setImageResource(R.drawable.comment_head_default);
            } else {
                status = Status.NORMAL;
                // Only an approved volunteer fetches the detail here; the other states show a
                // fixed prompt and hide the values.
                mPresenter.getDetail(volId + "");
            }
        }
        // The list is requested in every state, since the ranking does not depend on the viewer.
        mPresenter.getList(page + "", type);
    }

    @Override
    protected void setListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The button text becomes "loading" while the retry runs, and setList sets it
                // back.
                loadMask.setReloadButtonText("加载中...");
                // Reload and pull-to-refresh both restart at page 1, so setList replaces the list
                // instead of appending.
                page = 1;
                mPresenter.getList(page + "", type);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                mPresenter.getList(page + "", type);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more reuses page as it stands, since setList already moved it past the last
                // page shown.
                mPresenter.getList(page + "", type);
            }
        });
        headIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // NORMAL has no click action; the other states open login, open sign-up, show a
                // toast or retry the failed request.
                switch (status) {
                    case NOT_LOGIN:
                        RouterManager.routerLogin(PracticeScoreRankActivity.this, 0);
                        break;
                    case NOT_VOL:
                        // Opens the sign-up screen with an empty name and logo and volStatus 0 for
                        // this institution.
                        Router.build("practice_sign").with("instId", instId)
                                .with("volName", "")
                                .with("volLogo", "")
                                .with("volStatus", 0)
                                .go(PracticeScoreRankActivity.this);
                        break;
                    case VOL_JUDGE:
                        showToast("您的志愿者资格审核中！");
                        break;
                    case ERROR:
                        // The loading shown here is dismissed at the start of setDetail, whichever
                        // way the retry ends.
                        showLoading();
                        mPresenter.getDetail(volId + "");
                        break;
                    case ERROR1:
                        // Retries the volunteer check with the name stored at login; the answer
                        // arrives in setIsVolunteer.
                        mPresenter.getIsVolunteer(username);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @OnClick({R.id.back_btn})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.back_btn) {
            finish();
        }
    }

    @Override
    public void setList(List<PracticeVolunteerBean> data, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Success);
        // Incremented after every successful page: after the first page loads page is 2, so the
        // next load-more asks for page 2.
        page++;
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            // Only a fresh load clears the rows; a load-more appends data after the existing ones.
            mDataList.clear();
        }
        mDataList.addAll(data);
        headerAndFooterWrapper.notifyDataSetChanged();
    }

    @Override
    public void setDetail(PracticeVolunteerDetailBean data) {
        dismissLoading();
        if (data != null) {
            Glide.with(this).load(data.getLogo()).apply(new RequestOptions()
                    .error(R.drawable.comment_head_default).placeholder(R.drawable.comment_head_default)).into(headIcon);
            name.setText(data.getName());
            // The rank shown matches the list's measure, and a type outside 1 to 3 leaves the rank
            // text as it was.
            switch (type) {
                case 1:
                    rankNum.setText(data.getRankingByTime());
                    break;
                case 2:
                    rankNum.setText(data.getRankingByActNum());
                    break;
                case 3:
                    rankNum.setText(data.getRanking());
                    break;
            }
            // Appending to an empty string turns the numeric values into text for the labels.
            actNum.setText(data.getServiceNums() + "");
            actTime.setText(DateUtils.PracticeServiceTimeFormat(data.getServiceTimes()));
            scoreNum.setText(data.getTotalScore() + "");
            tipLayout.setVisibility(View.VISIBLE);
            valueLayout.setVisibility(View.VISIBLE);
        } else {
            status = Status.ERROR;
            tipLayout.setVisibility(View.GONE);
            valueLayout.setVisibility(View.GONE);
            name.setText("获取志愿者信息失败，点击头像重试！");
            headIcon.setImageResource(R.drawable.comment_head_default);
        }
    }

    @Override
    public void setIsVolunteer(PracticeIsVolunteerBean data) {
        if (data != null) {
            volId = data.getVolId();
            if (volId == 0) {
                status = Status.NOT_VOL;
                name.setText("点击成为志愿者！");
                tipLayout.setVisibility(View.GONE);
                valueLayout.setVisibility(View.GONE);
                headIcon.setImageResource(R.drawable.comment_head_default);
            } else {
                switch (data.getStatus()) {
                    case "NOT_VERIFY":
                        status = Status.VOL_JUDGE;
                        name.setText("您的志愿者资格审核中！");
                        tipLayout.setVisibility(View.GONE);
                        valueLayout.setVisibility(View.GONE);
                        headIcon.setImageResource(R.drawable.comment_head_default);
                        break;
                    case "PASS":
                        status = Status.NORMAL;
                        // Only an approved volunteer goes on to fetch the detail, which then fills
                        // the header values.
                        mPresenter.getDetail(volId + "");
                        break;
                    default:
                        status = Status.NOT_VOL;
                        name.setText("点击成为志愿者！");
                        tipLayout.setVisibility(View.GONE);
                        valueLayout.setVisibility(View.GONE);
                        headIcon.setImageResource(R.drawable.comment_head_default);
                        break;
                }
            }
        } else {
            status = Status.ERROR1;
            name.setText("获取志愿者信息失败，点击头像重试！");
            headIcon.setImageResource(R.drawable.comment_head_default);
        }
    }

    @Override
    public void setError(String errorMsg, boolean isLoadMore) {
        // A failed load-more only stops the footer; the rows and page stay as they were.
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            // Offline is checked first, so a lost connection shows the network message whatever
            // errorMsg says.
            if (!NetUtil.isNetworkAvalible(this)) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else if (errorMsg.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
                loadMask.setErrorText(errorMsg);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
                loadMask.setErrorText(errorMsg);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.LoginMessage event) {
        if (event != null) {
            if (event.isLogin()) {
                status = Status.VOL_JUDGE;
                username = (String) AppContext.getApp().getConValue("userName");
                mPresenter.getIsVolunteer(username);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.PracticeActRefresh event) {
        if (event != null) {
            status = Status.VOL_JUDGE;
            name.setText("您的志愿者资格审核中！");
            headIcon.setImageResource(R.drawable.comment_head_default);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init, so the bus drops this activity once it is
        // destroyed.
        BusFactory.getBus().unregister(this);
    }

}
