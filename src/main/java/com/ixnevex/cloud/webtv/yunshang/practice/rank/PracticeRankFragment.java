/*
 * Shows three ranked lists for one institution (practice units, teams and volunteers), all
 * measured by the metric that type selects: 1 is service time in hours, 2 is the count of service
 * items and 3 is score. onCreateView creates the presenter, and lazyLoad then runs loadData once,
 * when the view exists and the fragment is visible. loadData sets up the headers and the adapters,
 * attaches the listeners and sends mPresenter.getData; setData and setError are this view's
 * callbacks for that request. setData refills the three backing lists that the adapters hold by
 * reference. Retry, pull-to-refresh, item taps and the "more" buttons all reuse instId, volId and
 * type, which newInstance sets and the saved-state bundle restores.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.rank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeListBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeRankBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeTeamBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerBean;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 实践中心-排行榜
 */
public class PracticeRankFragment extends BaseFragment implements PracticeRankContract.PracticeRankView {


    /**
     * Created once in onCreateView; every data request (first load, reload and pull-to-refresh)
     * goes through it with the same instId and type.
     */
    private PracticeRankPresenter mPresenter;

    /**
     * Header label and list views for the three rankings, assigned by
     * PracticeRankFragment_ViewBinding when ButterKnife.bind runs in onCreateView.
     */
    @BindView(R.id.street_type)
    TextView streetType;
    @BindView(R.id.street_recyclerView)
    RecyclerView streetRecyclerView;
    @BindView(R.id.team_type)
    TextView teamType;
    @BindView(R.id.team_recyclerView)
    RecyclerView teamRecyclerView;
    @BindView(R.id.person_type)
    TextView personType;
    @BindView(R.id.person_recyclerView)
    RecyclerView personRecyclerView;
    /**
     * Covers the content while loading; initView puts it in Loading, setData switches it to
     * Success and setError to Error, with an image chosen by cause.
     */
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    /**
     * Pull-to-refresh container with load-more turned off; both reply callbacks call finishRefresh
     * so the header spinner stops whatever the outcome.
     */
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * Inflated only once and kept, so when the fragment's view is created again the same instance
     * is returned without rebinding, a new presenter or another load.
     */
    private View view;
    private CommonAdapter<PracticeListBean> streetAdapter;
    private CommonAdapter<PracticeTeamBean> teamAdapter;
    private CommonAdapter<PracticeVolunteerBean> personAdapter;
    /**
     * Institution id sent with every getData call and passed to each detail and ranking route.
     */
    private String instId;
    /**
     * The current volunteer's id; a volunteer row whose id equals it is highlighted, and it is
     * passed on to the team detail and volunteer ranking routes.
     */
    private int volId;
    /**
     * Selects the header texts and the value shown per row (1 time, 2 item count, 3 score); for
     * any other value the headers keep their layout text and value_num is never set.
     */
    private int type;

    /**
     * Backing lists handed to the adapters by reference; setData must change them in place with
     * clear and addAll, because assigning new lists would leave the adapters drawing the old ones.
     */
    private List<PracticeListBean> streetList = new ArrayList<>();
    private List<PracticeTeamBean> teamList = new ArrayList<>();
    private List<PracticeVolunteerBean> personList = new ArrayList<>();
    /**
     * 标志位，View已经初始化完成。
     * 在onCreateView中设置为true。
     */
    private boolean mIsPrepared;
    /**
     * 标志位，标志已被初始化。
     * 在loadData中设置为true。
     */
    private boolean mIsInited;

    /**
     * Plain setters used by newInstance; type is read once for the headers in initView, while
     * requests, row binds and routes read these fields each time they run.
     */
    public void setInstId(String instId) {
        this.instId = instId;
    }

    public void setVolId(int volId) {
        this.volId = volId;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Sets the fields directly rather than through an arguments bundle, so onSaveInstanceState and
     * onCreate are what carry them across re-creation of the fragment.
     */
    public static PracticeRankFragment newInstance(String instId, int volId, int type) {
        PracticeRankFragment rankFragment = new PracticeRankFragment();
        rankFragment.setInstId(instId);
        rankFragment.setVolId(volId);
        rankFragment.setType(type);
        return rankFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bundle is null on first creation, and the values set by newInstance stay; the keys
        // must match those written in onSaveInstanceState.
        if (savedInstanceState != null) {
            instId = savedInstanceState.getString("rank_instId");
            volId = savedInstanceState.getInt("rank_volId");
            type = savedInstanceState.getInt("rank_type");
        }
    }

    /**
     * Writes the three fields under the rank_ keys that onCreate reads back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("rank_instId", instId);
        outState.putInt("rank_volId", volId);
        outState.putInt("rank_type", type);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding, presenter creation and the prepared flag happen only on the first inflate;
        // lazyLoad then loads at once if the fragment is already visible.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_practice_rank, null);
            ButterKnife.bind(this, view);
            mPresenter = new PracticeRankPresenter(this);
            mIsPrepared = true;
            lazyLoad();
        }
        return view;
    }

    /**
     * Runs loadData at most once, only when all three hold: the fragment is user-visible, the view
     * is prepared, and nothing has loaded yet. It is called from both onCreateView and
     * setUserVisibleHint, so whichever of the two happens last starts the load; for example, a
     * page created while hidden waits until it is shown.
     */
    public void lazyLoad() {
        if (getUserVisibleHint() && mIsPrepared && !mIsInited) {
            loadData();
        }
    }

    private void loadData() {
        // The flag is set first so later visibility changes skip loading; initView must run before
        // setListener because the listeners are attached to adapters that initView creates.
        mIsInited = true;
        initView();
        setListener();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only a change to visible is acted on; becoming hidden does nothing.
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    /**
     * Puts the mask in Loading, sets the header texts for type, builds the three adapters over the
     * shared lists and then sends the first request.
     */
    private void initView() {
        loadMask.setStatus(LoadingLayout.Loading);
        // Load-more stays disabled, so the footer is set but never triggered; only pull-down
        // refresh reloads.
        refresh.setEnableLoadMore(false);
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        switch (type) {
            case 1:
                streetType.setText("实践单位服务时长排行（小时）");
                teamType.setText("团体服务时长排行（小时）");
                personType.setText("志愿者服务时长排行（小时）");
                break;
            case 2:
                streetType.setText("实践单位服务项目排行（个）");
                teamType.setText("团体服务项目排行（个）");
                personType.setText("志愿者服务项目排行（个）");
                break;
            case 3:
                streetType.setText("实践单位爱心积分排行");
                teamType.setText("团体爱心积分排行");
                personType.setText("志愿者爱心积分排行");
                break;
        }
        // One divider decoration instance is shared by all three RecyclerViews.
        final DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.item_news_divider));
        streetRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        streetRecyclerView.addItemDecoration(decoration);
        // Practice-unit rows show name, logo (with a default cover while loading or on failure),
        // the type-specific value and a rank marker.
        streetRecyclerView.setAdapter(streetAdapter = new CommonAdapter<PracticeListBean>(getContext(), R.layout.item_practice_rank_street, streetList) {
            @Override
            protected void convert(ViewHolder holder, PracticeListBean bean, int position) {
                holder.setText(R.id.title, bean.getName());
                ImageView cover = holder.getView(R.id.cover);
                Glide.with(PracticeRankFragment.this)
                        .load(bean.getLogo())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.cover_normal_default)
                                .error(R.drawable.cover_normal_default))
                        .into(cover);
                // Value column by type: 1 formats actTimes through
                // DateUtils.PracticeServiceTimeFormat, 2 shows actNums and 3 shows score; any
                // other type leaves whatever text the recycled row already had.
                switch (type) {
                    case 1:
                        holder.setText(R.id.value_num, DateUtils.PracticeServiceTimeFormat(bean.getActTimes()));
                        break;
                    case 2:
                        holder.setText(R.id.value_num, "" + bean.getActNums());
                        break;
                    case 3:
                        holder.setText(R.id.value_num, "" + bean.getScore());
                        break;
                }
                // Positions 0 to 2 show a medal image instead of rank text, and later rows show
                // "No." plus the 1-based rank, so position 3 shows No.4; both views are set in
                // every branch because rows are recycled.
                switch (position) {
                    case 0:
                        holder.setVisible(R.id.rank_num, false);
                        holder.setVisible(R.id.rank_num_tag, true);
                        holder.setImageResource(R.id.rank_num_tag, R.drawable.practice_rank_no1_icon);
                        break;
                    case 1:
                        holder.setVisible(R.id.rank_num, false);
                        holder.setVisible(R.id.rank_num_tag, true);
                        holder.setImageResource(R.id.rank_num_tag, R.drawable.practice_rank_no2_icon);
                        break;
                    case 2:
                        holder.setVisible(R.id.rank_num, false);
                        holder.setVisible(R.id.rank_num_tag, true);
                        holder.setImageResource(R.id.rank_num_tag, R.drawable.practice_rank_no3_icon);
                        break;
                    default:
                        holder.setVisible(R.id.rank_num, true);
                        holder.setVisible(R.id.rank_num_tag, false);
                        holder.setText(R.id.rank_num, "No." + (position + 1));
                        break;
                }
            }
        });
        teamRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        teamRecyclerView.addItemDecoration(decoration);
        // Team rows follow the same value and rank rules as the unit list, without a cover image
        // and with actScore used for type 3.
        teamRecyclerView.setAdapter(teamAdapter = new CommonAdapter<PracticeTeamBean>(getContext(), R.layout.item_practice_rank_team, teamList) {
            @Override
            protected void convert(ViewHolder holder, PracticeTeamBean bean, int position) {
                holder.setText(R.id.title, bean.getName());
                switch (type) {
                    case 1:
                        holder.setText(R.id.value_num, DateUtils.PracticeServiceTimeFormat(bean.getActTimes()));
                        break;
                    case 2:
                        holder.setText(R.id.value_num, "" + bean.getActNums());
                        break;
                    case 3:
                        holder.setText(R.id.value_num, "" + bean.getActScore());
                        break;
                }
                switch (position) {
                    case 0:
                        holder.setVisible(R.id.rank_num, false);
                        holder.setVisible(R.id.rank_num_tag, true);
                        holder.setImageResource(R.id.rank_num_tag, R.drawable.practice_rank_no1_icon);
                        break;
                    case 1:
                        holder.setVisible(R.id.rank_num, false);
                        holder.setVisible(R.id.rank_num_tag, true);
                        holder.setImageResource(R.id.rank_num_tag, R.drawable.practice_rank_no2_icon);
                        break;
                    case 2:
                        holder.setVisible(R.id.rank_num, false);
                        holder.setVisible(R.id.rank_num_tag, true);
                        holder.setImageResource(R.id.rank_num_tag, R.drawable.practice_rank_no3_icon);
                        break;
                    default:
                        holder.setVisible(R.id.rank_num, true);
                        holder.setVisible(R.id.rank_num_tag, false);
                        holder.setText(R.id.rank_num, "No." + (position + 1));
                        break;
                }
            }
        });
        personRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        personRecyclerView.addItemDecoration(decoration);
        // Volunteer rows show name, avatar (with a default head image), the type-specific value, a
        // rank marker and a highlight when the row is the current volunteer.
        personRecyclerView.setAdapter(personAdapter = new CommonAdapter<PracticeVolunteerBean>(getContext(), R.layout.item_practice_rank, personList) {
            @Override
            protected void convert(ViewHolder holder, PracticeVolunteerBean bean, int position) {
                holder.setText(R.id.name, bean.getName());
                // Same type mapping as the other lists, reading serviceTimes, serviceNums and
                // totalScore.
                switch (type) {
                    case 1:
                        holder.setText(R.id.value_num, DateUtils.PracticeServiceTimeFormat(bean.getServiceTimes()));
                        break;
                    case 2:
                        holder.setText(R.id.value_num, "" + bean.getServiceNums());
                        break;
                    case 3:
                        holder.setText(R.id.value_num, "" + bean.getTotalScore());
                        break;
                }
                RoundedImageView head = holder.getView(R.id.head_icon);
                Glide.with(PracticeRankFragment.this)
                        .load(bean.getLogo())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.comment_head_default)
                                .error(R.drawable.comment_head_default))
                        .into(head);
                // The top three rows also show a head badge. In every branch, a row whose id
                // equals volId colours its name and value with global_base and shows myself_tag;
                // other rows reset these to global_black_lv1, so a recycled row does not keep a
                // previous highlight.
                switch (position) {
                    case 0:
                        holder.setVisible(R.id.head_tag, true);
                        holder.setVisible(R.id.rank_num, false);
                        holder.setVisible(R.id.rank_num_tag, true);
                        holder.setImageResource(R.id.rank_num_tag, R.drawable.practice_rank_no1_icon);
                        holder.setImageResource(R.id.head_tag, R.drawable.practice_rank_head_one_icon);
                        if (bean.getId() == volId) {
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
                        if (bean.getId() == volId) {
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
                        if (bean.getId() == volId) {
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
                        holder.setVisible(R.id.head_tag, false);
                        holder.setVisible(R.id.rank_num, true);
                        holder.setVisible(R.id.rank_num_tag, false);
                        // Beyond the top three the rank text is also coloured, since rank_num is
                        // visible only in this branch.
                        if (bean.getId() == volId) {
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
                        holder.setText(R.id.rank_num, "No." + (position + 1));
                        break;
                }
            }
        });
        // First request; the mask stays in Loading until setData or setError is called.
        mPresenter.getData(instId, type);
    }

    /**
     * Attaches reload, refresh and item-click handlers; it runs once from loadData, after initView
     * has created the adapters.
     */
    private void setListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The button shows a loading label while the request runs; setData and setError
                // both put the retry text back.
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getData(instId, type);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh repeats the same request; each reply calls finishRefresh.
                mPresenter.getData(instId, type);
            }
        });
        streetAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes streetList, the adapter's own data, so the tapped row's id
                // (sent as a string) and name go to the unit detail route with the institution id.
                Router.build("practice_street_detail")
                        .with("id", instId)
                        .with("streetId", "" + streetList.get(position).getId())
                        .with("title", streetList.get(position).getName())
                        .go(PracticeRankFragment.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        teamAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Opens the team detail route with the team id and volId sent as strings.
                Router.build("practice_team_detail")
                        .with("orgId", "" + teamList.get(position).getId())
                        .with("volId", "" + volId)
                        .with("instId", instId)
                        .go(PracticeRankFragment.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Each "more" button opens the full ranking for its list with the same type and instId; the
     * volunteer ranking also receives volId, sent as an int under the key id, unlike the string
     * ids used by the item clicks.
     */
    @OnClick({R.id.street_more, R.id.team_more, R.id.person_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.street_more:
                Router.build("practice_rank_inst")
                        .with("type", type)
                        .with("instId", instId)
                        .go(this);
                break;
            case R.id.team_more:
                Router.build("practice_rank_team")
                        .with("type", type)
                        .with("instId", instId)
                        .go(this);
                break;
            case R.id.person_more:
                Router.build("practice_score_rank")
                        .with("id", volId)
                        .with("type", type)
                        .with("instId", instId)
                        .go(this);
                break;
        }
    }

    @Override
    public void setData(PracticeRankBean bean) {
        // Stops the refresh header, shows the content and resets the retry text before the lists
        // change.
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        // Each list is cleared and refilled in place, then every adapter is notified, so all three
        // rankings always come from the same response.
        personList.clear();
        teamList.clear();
        streetList.clear();
        personList.addAll(bean.getVolList());
        teamList.addAll(bean.getOrgList());
        streetList.addAll(bean.getInsList());
        personAdapter.notifyDataSetChanged();
        teamAdapter.notifyDataSetChanged();
        streetAdapter.notifyDataSetChanged();
    }

    @Override
    public void setError(String msg) {
        // Stops the refresh header and switches the mask to Error with the retry text, then picks
        // the image and message by cause.
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        // When the network is down a fixed network message is shown and msg is ignored; otherwise
        // msg is shown as given.
        if (!NetUtil.isNetworkAvalible(getContext())) {
            loadMask.setErrorImage(R.drawable.error_network);//网络连接错误
            loadMask.setErrorText("网络异常，请检查您的网络！");
        } else {
            // A message containing the 暂无 marker (nothing yet) is shown with the empty-content
            // image; any other message uses the general error image.
            if (msg.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);//暂无内容
                loadMask.setErrorText(msg);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);//其他错误
                loadMask.setErrorText(msg);
            }
        }
    }

}
