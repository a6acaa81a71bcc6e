/*
 * Shows two ranked lists on one screen, one by service time and one by service score, for the kind
 * of entity that `type` selects. Types 1 and 2 use institution rows (`PracticeListBean`), type 3
 * uses team rows and type 4 uses volunteer rows. The view is inflated once and cached, and the
 * real setup waits until the fragment is both created and visible: `lazyLoad` then runs
 * `initView`, which builds both adapters and sends the first request, and then `setListener`.
 * Results arrive through the view-contract methods `setInsData`, `setOrgData`, `setVolData` and
 * `setError`, which refill the backing lists in place and refresh both adapters. `type`, `instId`
 * and `volId` come from `newInstance` and are carried across recreation by the saved-state bundle.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ranknew;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeRankInsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeRankOrgBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeRankVolBean;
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
 * 实践新榜单fragment
 */
public class PracticeNewRankFragment extends BaseFragment implements PracticeNewRankContract.PracticeNewRankView {

    /**
     * Overlay with Loading, Success and Error states over the content. Its reload button refetches
     * the data for the current `type`, and every result callback sets its final status.
     */
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    /**
     * Pull-to-refresh container around both lists. Load-more is switched off in `initView`, and
     * every result callback, success or error, calls `finishRefresh` so the header spinner stops.
     */
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * List ranked by service time. Its adapter and row layout depend on `type` and are chosen once
     * in `initView`.
     */
    @BindView(R.id.time_recyclerView)
    RecyclerView timeRecyclerView;
    /**
     * List ranked by service score. It is built the same way as the time list and shares the same
     * divider decoration instance.
     */
    @BindView(R.id.score_recyclerView)
    RecyclerView scoreRecyclerView;
    /**
     * Selects the entity kind. 1 and 2 both take the institution path, and the value itself is
     * forwarded to `getInsData` and to the "more" page. 3 is teams and 4 is volunteers. Values
     * outside 1–4 match no case, so no adapter is created and no request is sent.
     */
    private int type;
    /**
     * Forwarded unchanged in the navigation extras, under the keys "id", "instId" or "insId"
     * depending on the destination.
     */
    private String instId;
    /**
     * Compared with each volunteer row's `getId()` to highlight the current user's row, and
     * forwarded to the team-detail and volunteer "more" pages.
     */
    private int volId;
    /**
     * Cached root view. A second `onCreateView` call returns the same hierarchy instead of
     * inflating, binding and creating a presenter again.
     */
    private View view;
    /**
     * Becomes true only after ButterKnife has bound the views and the presenter exists. This lets
     * `lazyLoad` ignore visibility callbacks that arrive before the views are ready.
     */
    private boolean mIsPrepared;
    /**
     * One-shot flag: once the adapters are built and the first request is sent, later visibility
     * changes do not rebuild them or request again.
     */
    private boolean mIsInited;
    /**
     * Created in `onCreateView` with this fragment as its view, and used for every fetch: the
     * initial load, reload and pull-to-refresh.
     */
    private PracticeNewRankPresenter mPresenter;

    /**
     * Six backing lists, two per entity kind, but only the pair that matches `type` is ever
     * attached to an adapter and filled. The adapters keep references to these list objects, so
     * the callbacks must change them with `clear`/`addAll` and never reassign the fields.
     */
    private List<PracticeListBean> insTimeList = new ArrayList<>();//服务时长新榜单
    private List<PracticeTeamBean> orgTimeList = new ArrayList<>();
    private List<PracticeVolunteerBean> volTimeList = new ArrayList<>();
    private List<PracticeListBean> insScoreList = new ArrayList<>();//服务积分新榜单
    private List<PracticeTeamBean> orgScoreList = new ArrayList<>();
    private List<PracticeVolunteerBean> volScoreList = new ArrayList<>();
    /**
     * Raw `CommonAdapter` because the element type (institution, team or volunteer bean) is only
     * known at run time from `type`.
     */
    private CommonAdapter timeAdapter;
    private CommonAdapter scoreAdapter;

    /**
     * Called by `newInstance` before the fragment is attached. The value is kept in a plain field,
     * not in fragment arguments, so `onSaveInstanceState` is what carries it across recreation.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Same pattern as `setType`: a plain field that is restored from saved state after recreation.
     */
    public void setInstId(String currentInstId) {
        this.instId = currentInstId;
    }

    /**
     * Same pattern as `setType`; the value is later compared with volunteer ids when rows are
     * bound.
     */
    public void setVolId(int currentVolId) {
        this.volId = currentVolId;
    }

    /**
     * Factory that sets all three values on a new instance through the setters. Callers should use
     * this, because a fragment created directly keeps the defaults: type 0 (no list is built), a
     * null `instId` and a `volId` of 0.
     */
    public static PracticeNewRankFragment newInstance(String currentInstId, int currentVolId, int type) {
        PracticeNewRankFragment fragment = new PracticeNewRankFragment();
        fragment.setInstId(currentInstId);
        fragment.setVolId(currentVolId);
        fragment.setType(type);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call builds the view. Later calls, for example after the pager destroys
        // and recreates the view, reuse the cached hierarchy with its adapters and data intact.
        if (view == null) {
            // After process or fragment recreation the setter values are lost. Each key falls back
            // to the current field value if it is absent from the bundle.
            if (savedInstanceState != null) {
                type = savedInstanceState.getInt("type", type);
                instId = savedInstanceState.getString("instId", instId);
                volId = savedInstanceState.getInt("volId", volId);
            }
            view = inflater.inflate(R.layout.fragment_practice_rank_new, null);
            // Binds the `@BindView` fields and the `@OnClick` handler to the inflated view. This
            // must happen before `lazyLoad`, because `initView` uses `loadMask`, `refresh` and
            // both recycler views.
            ButterKnife.bind(this, view);
            mPresenter = new PracticeNewRankPresenter(this);
            // Marks the fragment prepared and tries to load at once. If it is already visible,
            // such as the first page of a pager, loading starts now; otherwise it waits for
            // `setUserVisibleHint(true)`.
            mIsPrepared = true;
            lazyLoad();
        }
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("type", type);
        outState.putString("instId", instId);
        outState.putInt("volId", volId);
    }

    /**
     * Loads only when all three hold: visible to the user, views ready, and not yet initialised.
     * Either `onCreateView` or `setUserVisibleHint` can be the call that completes the condition.
     */
    public void lazyLoad() {
        if (getUserVisibleHint() && mIsPrepared && !mIsInited) {
            loadData();
        }
    }

    private void loadData() {
        // The flag is set before the heavy setup, so any later `lazyLoad` call exits without
        // building a second set of adapters.
        mIsInited = true;
        initView();
        setListener();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The hint can be set before `onCreateView`. In that case `mIsPrepared` is still false and
        // `lazyLoad` does nothing, and the check in `onCreateView` starts the load later. A hint
        // of false never undoes an earlier load.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    private void initView() {
        // The loading state covers the content until the first callback sets Success or Error.
        loadMask.setStatus(LoadingLayout.Loading);
        refresh.setEnableLoadMore(false);//禁用加载更多功能
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        // Material-style pull-down header for the refresh gesture handled in `setListener`.
        refresh.setRefreshHeader(new MaterialHeader(getContext()));

        // One divider decoration instance is created here and added to both recycler views, using
        // the app's news divider drawable.
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(
                getContext(),
                DividerItemDecoration.VERTICAL);
        mDividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.item_news_divider));

        //服务时长排行榜控件基础配置
        timeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        timeRecyclerView.addItemDecoration(mDividerItemDecoration);
        // Builds the time-ranking adapter. Types 1 and 2 fall through to the same
        // street/institution row; 3 uses the team row; 4 uses the volunteer row with an avatar.
        switch (type) {
            case 1:
            case 2://街道
                // Binds one institution row: name, logo and formatted service time, then the rank
                // marker for its position.
                timeAdapter = new CommonAdapter<PracticeListBean>(getContext(), R.layout.item_practice_rank_street, insTimeList) {
                    @Override
                    protected void convert(ViewHolder holder, PracticeListBean bean, int position) {
                        holder.setText(R.id.title, bean.getName());//名称

                        // Glide is started with the fragment, so the request follows the
                        // fragment's lifecycle. The default cover is shown while loading and also
                        // when the logo fails to load.
                        ImageView imageView = holder.getView(R.id.cover);
                        Glide.with(PracticeNewRankFragment.this)
                                .load(bean.getLogo())
                                .apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default))
                                .into(imageView);//单位图片

                        // Service time comes from `getActTimes()` and is turned into display text
                        // by `DateUtils.PracticeServiceTimeFormat`.
                        holder.setText(R.id.value_num, DateUtils.PracticeServiceTimeFormat(bean.getActTimes()));//服务时长数值
                        // Positions 0, 1 and 2 hide the text rank and show a medal image; any
                        // later position shows text, e.g. position 3 gives "No." + 4 = "No.4".
                        // Every branch sets both visibilities because row views are recycled, and
                        // a row reused from the top three would otherwise keep its medal.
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
                };
                break;
            case 3://组织
                // Team rows show only name, time and rank marker, with no image. Service time
                // comes from the team's `getActTimes()`.
                timeAdapter = new CommonAdapter<PracticeTeamBean>(getContext(), R.layout.item_practice_rank_team, orgTimeList) {
                    @Override
                    protected void convert(ViewHolder holder, PracticeTeamBean bean, int position) {
                        holder.setText(R.id.title, bean.getName());//名称
                        holder.setText(R.id.value_num, DateUtils.PracticeServiceTimeFormat(bean.getActTimes()));//服务时长数值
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
                };
                break;
            case 4://志愿者
                // Volunteer rows show name, formatted `getServiceTimes()` and an avatar. The rank
                // rules are the same, plus an avatar frame for the top three and highlighting of
                // the current volunteer.
                timeAdapter = new CommonAdapter<PracticeVolunteerBean>(getContext(), R.layout.item_practice_rank, volTimeList) {
                    @Override
                    protected void convert(ViewHolder holder, PracticeVolunteerBean bean, int position) {
                        holder.setText(R.id.name, bean.getName());//姓名
                        holder.setText(R.id.value_num, DateUtils.PracticeServiceTimeFormat(bean.getServiceTimes()));//服务时长数值
                        RoundedImageView imageView = holder.getView(R.id.head_icon);
                        // The avatar falls back to the default head image both while loading and
                        // when loading fails.
                        Glide.with(PracticeNewRankFragment.this)
                                .load(bean.getLogo())
                                .apply(new RequestOptions().placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default))
                                .into(imageView);//头像

                        // Each branch resets every recycled-sensitive part (the frame image, which
                        // rank view is visible, text colours and the "myself" tag) so that no
                        // state leaks from a row's previous position.
                        switch (position) {
                            case 0:
                                holder.setVisible(R.id.head_tag, true);
                                holder.setVisible(R.id.rank_num, false);
                                holder.setVisible(R.id.rank_num_tag, true);
                                holder.setImageResource(R.id.rank_num_tag, R.drawable.practice_rank_no1_icon);
                                holder.setImageResource(R.id.head_tag, R.drawable.practice_rank_head_one_icon);
                                // The row whose id equals `volId` is the current volunteer: its
                                // value and name use the base colour and the "myself" tag is
                                // shown. Every other row gets the black colour and a hidden tag.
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
                                // Same highlight rule as position 0, applied to the second-place
                                // row.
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
                                // Same highlight rule as position 0, applied to the third-place
                                // row.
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
                                // Outside the top three the avatar frame is hidden and the text
                                // rank is shown. That text is coloured here too, because only in
                                // this branch is `rank_num` visible.
                                holder.setVisible(R.id.head_tag, false);
                                holder.setVisible(R.id.rank_num, true);
                                holder.setVisible(R.id.rank_num_tag, false);
                                // Here the highlight also colours the "No.N" text, which the
                                // top-three branches hide.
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
                                // Rank text is one-based, so the volunteer at position 9 shows
                                // "No.10".
                                holder.setText(R.id.rank_num, "No." + (position + 1));
                                break;
                        }
                    }
                };
                break;
        }
        // Attached even when `type` matched no case, in which case `timeAdapter` is still null.
        timeRecyclerView.setAdapter(timeAdapter);

        //服务积分排行榜控件基础配置
        scoreRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        scoreRecyclerView.addItemDecoration(mDividerItemDecoration);
        // Builds the score-ranking adapter with the same branching as the time list; only the
        // value shown in each row differs.
        switch (type) {
            case 1:
            case 2://街道
                // Institution score rows show `getScore()`. The value is concatenated with "" so
                // that `setText` receives a String.
                scoreAdapter = new CommonAdapter<PracticeListBean>(getContext(), R.layout.item_practice_rank_street, insScoreList) {
                    @Override
                    protected void convert(ViewHolder holder, PracticeListBean bean, int position) {
                        holder.setText(R.id.title, bean.getName());//名称

                        ImageView imageView = holder.getView(R.id.cover);
                        Glide.with(PracticeNewRankFragment.this)
                                .load(bean.getLogo())
                                .apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default))
                                .into(imageView);//单位图片

                        // Concatenating with "" turns the number into text, e.g. a score of 120
                        // becomes "120".
                        holder.setText(R.id.value_num,""+ bean.getScore());//服务积分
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
                };
                break;
            case 3://组织
                // Team score rows show `getActScore()`, which is a different getter from the
                // institution path.
                scoreAdapter = new CommonAdapter<PracticeTeamBean>(getContext(), R.layout.item_practice_rank_team, orgScoreList) {
                    @Override
                    protected void convert(ViewHolder holder, PracticeTeamBean bean, int position) {
                        holder.setText(R.id.title, bean.getName());//名称

                        holder.setText(R.id.value_num, "" + bean.getActScore());//服务积分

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
                };
                break;
            case 4://志愿者
                // Volunteer score rows show `getTotalScore()`; the avatar, medal and current-user
                // highlight work exactly as in the time adapter.
                scoreAdapter = new CommonAdapter<PracticeVolunteerBean>(getContext(), R.layout.item_practice_rank, volScoreList) {
                    @Override
                    protected void convert(ViewHolder holder, PracticeVolunteerBean bean, int position) {
                        holder.setText(R.id.name, bean.getName());//姓名
                        holder.setText(R.id.value_num, "" + bean.getTotalScore());//服务积分
                        RoundedImageView imageView = holder.getView(R.id.head_icon);
                        Glide.with(PracticeNewRankFragment.this)
                                .load(bean.getLogo())
                                .apply(new RequestOptions().placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default))
                                .into(imageView);//头像
                        switch (position) {
                            case 0:
                                holder.setVisible(R.id.head_tag, true);
                                holder.setVisible(R.id.rank_num, false);
                                holder.setVisible(R.id.rank_num_tag, true);
                                holder.setImageResource(R.id.rank_num_tag, R.drawable.practice_rank_no1_icon);
                                holder.setImageResource(R.id.head_tag, R.drawable.practice_rank_head_one_icon);
                                // The current volunteer can appear in both lists at different
                                // positions, and each list highlights that row on its own.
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
                                // Same non-top-three highlighting as the time list, including the
                                // colour of the rank text.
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
                };
                break;
        }
        // Both adapters are in place before the request below, so a response that arrives quickly
        // can be shown at once.
        scoreRecyclerView.setAdapter(scoreAdapter);

        //加载数据
        switch (type) {
            // Types 1 and 2 share one request, and the type is passed through so the presenter can
            // tell them apart. Teams and volunteers have their own requests that take no arguments
            // here.
            case 1:
            case 2:
                mPresenter.getInsData(type);
                break;
            case 3:
                mPresenter.getOrgData();
                break;
            case 4:
                mPresenter.getVolData();
                break;
        }
    }

    private void setListener() {
        //刷新加载的监听
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                //加载数据
                switch (type) {
                    case 1:
                    case 2:
                        mPresenter.getInsData(type);
                        break;
                    case 3:
                        mPresenter.getOrgData();
                        break;
                    case 4:
                        mPresenter.getVolData();
                        break;
                }
            }
        });

        //下拉刷新的监听
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //加载数据
                switch (type) {
                    case 1:
                    case 2:
                        mPresenter.getInsData(type);
                        break;
                    case 3:
                        mPresenter.getOrgData();
                        break;
                    case 4:
                        mPresenter.getVolData();
                        break;
                }
            }
        });

        // Row taps open a detail page for types 1–3. Each listener indexes the list backing its
        // own adapter, because `position` refers to that list. Type 4 gets no item-click listener
        // here.
        switch (type) {
            case 1:
            case 2://街道
                timeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // Street detail gets `instId` as "id", plus the tapped row's id converted
                        // to a string and its name for the title.
                        Router.build("practice_street_detail")
                                .with("id", instId)
                                .with("streetId", insTimeList.get(position).getId() + "")
                                .with("title", insTimeList.get(position).getName())
                                .go(PracticeNewRankFragment.this);
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
                scoreAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // Same as the time list, but the row is looked up in the score list, which
                        // can be ordered differently.
                        Router.build("practice_street_detail")
                                .with("id", instId)
                                .with("streetId", insScoreList.get(position).getId() + "")
                                .with("title", insScoreList.get(position).getName())
                                .go(PracticeNewRankFragment.this);
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
                break;
            case 3://组织
                timeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // Team detail receives the tapped team's id and the current `volId` as
                        // strings, together with `instId`.
                        Router.build("practice_team_detail")
                                .with("orgId", orgTimeList.get(position).getId() + "")
                                .with("volId", volId + "")
                                .with("instId", instId)
                                .go(PracticeNewRankFragment.this);
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
                scoreAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // Same destination as the time list, but the team is taken from the
                        // score-ordered list.
                        Router.build("practice_team_detail")
                                .with("orgId", orgScoreList.get(position).getId() + "")
                                .with("volId", volId + "")
                                .with("instId", instId)
                                .go(PracticeNewRankFragment.this);
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
                break;
        }
    }

    /**
     * The "more" buttons open the full ranking page. The time button always forwards 1 and the
     * score button always forwards 3, as "sort" for institutions or as "type" for teams and
     * volunteers.
     */
    @OnClick({R.id.time_more, R.id.score_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.time_more: {
                switch (type) {
                    case 1:
                    case 2: {
                        // For institutions the fragment's own `type` (1 or 2) is forwarded,
                        // together with the sort value and `instId` under "insId".
                        Router.build("practice_rank_ins")
                                .with("type", type)
                                .with("sort", 1)
                                .with("insId", instId)
                                .go(this);
                    }
                    break;
                    case 3: {
                        // For teams the "type" extra carries the list kind (1 here), not the
                        // fragment's `type`.
                        Router.build("practice_rank_team")
                                .with("type", 1)
                                .with("instId", instId)
                                .go(this);
                    }
                    break;
                    case 4: {
                        // For volunteers `volId` is passed as an int under "id", unlike the
                        // team-detail page, which receives it as a string.
                        Router.build("practice_score_rank")
                                .with("id", volId)
                                .with("type",1)
                                .with("instId", instId)
                                .go(this);
                    }
                    break;
                }
            }
            break;
            case R.id.score_more: {
                switch (type) {
                    case 1:
                    case 2: {
                        // Same destination as the time button, with 3 as the sort value.
                        Router.build("practice_rank_ins")
                                .with("type", type)
                                .with("sort", 3)
                                .with("insId", instId)
                                .go(this);
                    }
                    break;
                    case 3: {
                        // Team full ranking with 3 as the "type" extra.
                        Router.build("practice_rank_team")
                                .with("type", 3)
                                .with("instId", instId)
                                .go(this);
                    }
                    break;
                    case 4: {
                        // Volunteer full ranking with 3 as the "type" extra.
                        Router.build("practice_score_rank")
                                .with("id", volId)
                                .with("type", 3)
                                .with("instId", instId)
                                .go(this);
                    }
                    break;
                }
            }
            break;
        }
    }

    @Override
    public void setInsData(PracticeRankInsBean insBean) {
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        // Both lists are cleared before adding, so a refresh replaces the rows instead of adding
        // to the old ones. The lists are the same objects the adapters hold.
        insTimeList.clear();
        insScoreList.clear();
        insTimeList.addAll(insBean.getInsTimeRank());
        insScoreList.addAll(insBean.getInsScoreRank());
        // A full rebind lets every row re-evaluate its position-based rank marker.
        timeAdapter.notifyDataSetChanged();
        scoreAdapter.notifyDataSetChanged();
    }

    @Override
    public void setOrgData(PracticeRankOrgBean orgBean) {
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        orgTimeList.clear();
        orgScoreList.clear();
        // Time and score rankings arrive together in one bean and fill both lists at once.
        orgTimeList.addAll(orgBean.getOrgTimeRank());
        orgScoreList.addAll(orgBean.getOrgSocreRank());
        timeAdapter.notifyDataSetChanged();
        scoreAdapter.notifyDataSetChanged();
    }

    @Override
    public void setVolData(PracticeRankVolBean volBean) {
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        volTimeList.clear();
        volScoreList.clear();
        // After the lists are refilled, row binding compares each volunteer's id with `volId`
        // again, so the highlight follows the current user's new position.
        volTimeList.addAll(volBean.getVolTimeRank());
        volScoreList.addAll(volBean.getVolScoreRank());
        timeAdapter.notifyDataSetChanged();
        scoreAdapter.notifyDataSetChanged();
    }

    @Override
    public void setError(String msg) {
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        // Without a connection the network image and a fixed network-error text are used, and
        // `msg` is ignored. `msg` is read only when a network is available, and then it must be
        // non-null.
        if (!NetUtil.isNetworkAvalible(getContext())) {
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        } else {
            // A message containing "暂无" ("none yet") is treated as empty content and gets the
            // empty image. Any other message gets the content-error image, and in both cases the
            // message itself is shown as the error text.
            if (msg.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
            }
            loadMask.setErrorText(msg);
        }
    }
}
