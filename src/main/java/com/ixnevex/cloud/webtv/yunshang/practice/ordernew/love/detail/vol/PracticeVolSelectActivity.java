/*
 * Shows a paged list of volunteers for an organisation and order, and lets the user pick some to
 * send back to the caller. init reads the intent extras and requests page 1 through the presenter.
 * The model's answer comes back through setList or setError, which fill or replace mDataList and
 * advance the shared page counter. Taps and the select-all button flip each bean's selected flag
 * in mDataList. The commit button returns the chosen beans as the activity result, capped by the
 * needed count.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ordernew.love.detail.vol;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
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
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PracticeVolSelectActivity extends NewBaseActivity implements PracticeVolSelectContract.PracticeVolSelectView {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.all_btn)
    TextView allBtn;
    /**
     * Created in init; every list request goes through it, and its results come back to setList or
     * setError.
     */
    private PracticeVolSelectPresenter mPresenter;
    private List<PracticeVolunteerBean> mDataList = new ArrayList<>();
    private CommonAdapter<PracticeVolunteerBean> commonAdapter;
    /**
     * Next page to request. It starts at 1, is reset to 1 on refresh or reload, and goes up by one
     * after each successful setList, so a failed load-more retries the same page.
     */
    private int page = 1;
    private String teamName;
    private String orgId;
    private String orderId;
    /**
     * Most volunteers the caller accepts, read from the "num" extra. It is 0 when that extra is
     * absent, and then any commit with a selection shows the over-limit toast.
     */
    private int needNum;
    /**
     * True after select-all has run, so the next tap of allBtn clears selections instead.
     */
    private boolean isCancel;

    @Override
    protected void setImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    protected void init() {
        // The mask shows loading until setList or setError answers the page-1 request below.
        loadMask.setStatus(LoadingLayout.Loading);
        mPresenter = new PracticeVolSelectPresenter(this);
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(true);
        teamName = getIntent().getStringExtra("team");
        orgId = getIntent().getStringExtra("orgId");
        orderId = getIntent().getStringExtra("orderId");
        needNum = getIntent().getIntExtra("num", 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter renders mDataList directly, so every change to that list must be followed by
        // a notify call on commonAdapter.
        recyclerView.setAdapter(commonAdapter = new CommonAdapter<PracticeVolunteerBean>(this, R.layout.item_practice_vol_select, mDataList) {
            @Override
            protected void convert(ViewHolder holder, PracticeVolunteerBean practiceVolunteerBean, int position) {
                holder.setText(R.id.name, practiceVolunteerBean.getName());
                holder.setText(R.id.phone, StringUtils.encodePhoneNum(practiceVolunteerBean.getPhoneNum()));
                // Every row shows the same team name, taken from the "team" extra.
                holder.setText(R.id.team_name, "服务队：" + teamName);
                RoundedImageView imageView = holder.getView(R.id.cover);
                Glide.with(PracticeVolSelectActivity.this).load(practiceVolunteerBean.getLogo()).apply(new RequestOptions().error(R.drawable.comment_head_default).placeholder(R.drawable.comment_head_default)).into(imageView);
                // Only volunteers with isJoin 0 get a selection icon that reflects their selected
                // flag. Any other value hides the icon and shows the added marker, and such rows
                // cannot be picked by tap, select-all or commit.
                if (practiceVolunteerBean.getIsJoin() == 0) {
                    holder.setVisible(R.id.added, false);
                    holder.setVisible(R.id.select_status, true);
                    if (practiceVolunteerBean.isSelected()) {
                        holder.setImageResource(R.id.select_status, R.drawable.practice_select_on_icon);
                    } else {
                        holder.setImageResource(R.id.select_status, R.drawable.practice_select_off_icon);
                    }
                } else {
                    holder.setVisible(R.id.added, true);
                    holder.setVisible(R.id.select_status, false);
                }
            }
        });
        // The first request always asks for page 1, so the model reports it as a fresh load and
        // not a load-more.
        mPresenter.getList(orgId, orderId, page);
    }

    @Override
    protected void setListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // setList puts the retry text back once a load succeeds.
                loadMask.setReloadButtonText("加载中...");
                page = 1;
                mPresenter.getList(orgId, orderId, page);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                mPresenter.getList(orgId, orderId, page);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // No reset here: page already points at the page after the last one loaded.
                mPresenter.getList(orgId, orderId, page);
            }
        });
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A volunteer with any punishment entry cannot be toggled; the toast appears and
                // the row is left as it is.
                if (mDataList.get(position).getPunish() != null && mDataList.get(position).getPunish().size() > 0) {
                    showToast("黄牌警告处分中，无法使用该功能！");
                } else {
                    // Rows already joined (isJoin not 0) ignore taps but are still redrawn.
                    if (mDataList.get(position).getIsJoin() == 0) {
                        mDataList.get(position).setSelected(!mDataList.get(position).isSelected());
                    }
                    commonAdapter.notifyItemChanged(position);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_practice_love_vol;
    }

    @OnClick({R.id.back_btn, R.id.commit_btn, R.id.all_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commit_btn:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                List<PracticeVolunteerBean> resultList = new ArrayList<>();
                // Collects only unjoined, selected beans. With needNum 3 and four selected, the
                // toast appears and the activity stays open; with three or fewer it returns and
                // finishes.
                for (int i = 0; i < mDataList.size(); i++) {
                    if (mDataList.get(i).getIsJoin() == 0 && mDataList.get(i).isSelected()) {
                        resultList.add(mDataList.get(i));
                    }
                }
                if (resultList.size() > 0) {
                    if (resultList.size() > needNum) {
                        showToast("志愿者人数超额，当前仅需" + needNum + "名志愿者!");
                    } else {
                        // The caller reads the picks from the "list" key of the returned extras.
                        bundle.putSerializable("list", (Serializable) resultList);
                        intent.putExtras(bundle);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } else {
                    showToast("请选择要添加的志愿者！");
                }
                break;
            case R.id.back_btn:
                finish();
                break;
            case R.id.all_btn:
                // Clearing resets every unjoined row's flag, including rows that were selected one
                // by one before select-all.
                if (isCancel) {
                    allBtn.setText("全选");
                    isCancel = false;
                    for (int i = 0; i < mDataList.size(); i++) {
                        if (mDataList.get(i).getIsJoin() == 0) {
                            mDataList.get(i).setSelected(false);
                        }
                    }
                } else {
                    allBtn.setText("取消全选");
                    isCancel = true;
                    for (int i = 0; i < mDataList.size(); i++) {
                        // Select-all skips joined volunteers and those with punishment entries,
                        // matching what a single tap allows.
                        if (mDataList.get(i).getIsJoin() == 0 && (mDataList.get(i).getPunish() == null || mDataList.get(i).getPunish().size() == 0)) {
                            mDataList.get(i).setSelected(true);
                        }
                    }
                }
                commonAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void setList(List<PracticeVolunteerBean> list, boolean isLoadMore) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            mDataList.clear();
        }
        mDataList.addAll(list);
        commonAdapter.notifyDataSetChanged();
        page++;
    }

    @Override
    public void setError(String msg, boolean isLoadMore) {
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            // Lost connectivity takes priority over the message text.
            if (!NetUtil.isNetworkAvalible(this)) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else {
                // A message containing "暂无", as the model sends for response code 202, is shown as
                // empty content rather than as a failure.
                if (msg.contains("暂无")) {
                    loadMask.setErrorImage(R.drawable.empty_content);
                    loadMask.setErrorText(msg);
                } else {
                    loadMask.setErrorImage(R.drawable.error_content);
                    loadMask.setErrorText(msg);
                }
            }
        }
    }
}
