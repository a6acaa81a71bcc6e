/*
 * Shows one vote campaign. The title, participant count and cover come from the launch intent at
 * once. The presenter then fetches the detail, catalog and player list for the campaign id and
 * answers through the view callbacks below. Only the detail reply moves the loading mask; a
 * catalog or player-list failure only hides the catalog or shows a toast. A vote needs a logged-in
 * user, and every vote reply triggers a fresh player list so the counts update.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.votecampaign;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.OffLineCampaignDetailBean;
import com.ixnevex.cloud.webtv.yunshang.entity.VoteCampaignCatalogBean;
import com.ixnevex.cloud.webtv.yunshang.entity.VoteInfoBean;
import com.ixnevex.cloud.webtv.yunshang.entity.VotePlayerBean;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 投票活动详情（route "activity_vote"，extras title、type、cover、id、person、isopen）：
 * 详情、目录、选手列表与投票
 */
public class VoteCampaignActivity extends BaseActivity implements VoteCampaignContract.VoteCampaignView {

    private TextView mTitle, mName, mSummary, mTime, mPerson, mCatalog;
    private ImageView mPoster;
    private LoadingLayout mLoadMask;
    /**
     * Assigned in onCreate before start, because init calls loadData and scanActivity, both of
     * which go through this field.
     */
    private VoteCampaignContract.VoteCampaignPresenter mPresenter;
    private CommonAdapter<VotePlayerBean> mAdapter;
    /**
     * The adapter holds this same list instance, so showPlayerList refills it in place rather than
     * replacing it.
     */
    private List<VotePlayerBean> mPlayers = new ArrayList<>();
    /**
     * Campaign id from the "id" extra; every request and vote sends it.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vote_campaign);
        mPresenter = new VoteCamPaignPresenter(this);
        mPresenter.start();
    }

    @Override
    public void init() {
        mTitle = findViewById(R.id.title);
        mName = findViewById(R.id.vote_name);
        mSummary = findViewById(R.id.vote_summary);
        mTime = findViewById(R.id.vote_time);
        mPerson = findViewById(R.id.vote_person);
        mCatalog = findViewById(R.id.vote_catalog);
        mPoster = findViewById(R.id.vote_poster);
        mLoadMask = findViewById(R.id.load_mask);
        // The intent extras give immediate content before any reply arrives; detailSuccess may
        // later replace the name.
        id = getIntent().getStringExtra("id");
        String title = getIntent().getStringExtra("title");
        mTitle.setText(title);
        mName.setText(title);
        // An empty or missing "person" extra leaves the field blank; "30" becomes "30人参与".
        mPerson.setText(StringUtils.isEmpty(getIntent().getStringExtra("person")) ? "" : getIntent().getStringExtra("person") + "人参与");
        Glide.with(this).load(getIntent().getStringExtra("cover")).apply(new RequestOptions().placeholder(R.drawable.cover_large_default).error(R.drawable.cover_large_default)).into(mPoster);
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.vote_player_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        mAdapter = new CommonAdapter<VotePlayerBean>(this, R.layout.item_vote_player, mPlayers) {
            @Override
            protected void convert(ViewHolder holder, final VotePlayerBean bean, int position) {
                holder.setText(R.id.player_name, bean.getName());
                // The vote count is shown with a suffix, so 41 becomes "41票".
                holder.setText(R.id.player_vote_num, bean.getVoteNumber() + "票");
                Glide.with(VoteCampaignActivity.this).load(bean.getPhotoUrl()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default)).into((ImageView) holder.getView(R.id.player_photo));
                holder.setOnClickListener(R.id.player_vote_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The login check reads the stored "userName" value; when it is empty the
                        // user gets a toast and is routed to login instead of voting.
                        if (StringUtils.isEmpty((String) AppContext.getApp().getConValue("userName"))) {
                            showToast("请先登录", 2);
                            RouterManager.routerLogin(VoteCampaignActivity.this, 0);
                        } else {
                            // The player's numeric ID is turned into a string, so ID 3 is sent as
                            // "3", along with the campaign id and the player's name.
                            mPresenter.voteForPlayer(id, bean.getName(), "" + bean.getID());
                        }
                    }
                });
            }
        };
        recyclerView.setAdapter(mAdapter);
        // The mask starts in Loading; only detailSuccess, detailError or showEmpty move it out of
        // that state.
        mLoadMask.setStatus(LoadingLayout.Loading);
        mLoadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // A retry resets the mask to Loading and repeats all three loads, but does not
                // repeat scanActivity.
                mLoadMask.setStatus(LoadingLayout.Loading);
                loadData();
            }
        });
        loadData();
        // scanActivity runs once per init, after the three loads have been started.
        mPresenter.scanActivity(id);
    }

    /**
     * Starts three independent requests for the same id; their replies can arrive in any order,
     * and each goes to its own callback.
     */
    private void loadData() {
        mPresenter.getDetailHttpInvoke(id);
        mPresenter.getCatalogHttpInvoke(id);
        mPresenter.getPlayerListHttpInvoke(id);
    }

    @Override
    public void detailError() {
        errorLoad("获取失败，请重新尝试！", mLoadMask);
    }

    @Override
    public void showEmpty() {
        emptyLoad(mLoadMask);
    }

    @Override
    public void detailSuccess(OffLineCampaignDetailBean bean) {
        mLoadMask.setStatus(LoadingLayout.Success);
        // An empty name from the server keeps the title taken from the intent.
        if (StringUtils.isNotEmpty(bean.getName())) {
            mName.setText(bean.getName());
        }
        mSummary.setText(bean.getSummary());
        // Start and end are joined with " - ", so "9:00" and "18:00" give "9:00 - 18:00".
        mTime.setText(bean.getStartTime() + " - " + bean.getEndTime());
    }

    @Override
    public void catalogError() {
        mCatalog.setVisibility(View.GONE);
    }

    @Override
    public void showCatalog(List<VoteCampaignCatalogBean> list) {
        // Catalog names are written one per line; trim drops the final newline, so ["第一轮","第二轮"]
        // becomes "第一轮\n第二轮". An empty list leaves the view visible with no text.
        StringBuilder sb = new StringBuilder();
        for (VoteCampaignCatalogBean bean : list) {
            sb.append(bean.getName()).append('\n');
        }
        mCatalog.setVisibility(View.VISIBLE);
        mCatalog.setText(sb.toString().trim());
    }

    @Override
    public void playerListError() {
        // The mask is left as it is; only a toast reports the failure.
        showToast("选手列表获取失败", 2);
    }

    @Override
    public void showPlayerList(List<VotePlayerBean> list) {
        mPlayers.clear();
        mPlayers.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showVoteInfo(VoteInfoBean bean) {
        // The message is shown only when the reply and its message are both present.
        if (bean != null && StringUtils.isNotEmpty(bean.getMessage())) {
            showToast(bean.getMessage(), 2);
        }
        // The list is reloaded after every vote reply, message or not, so the vote counts match
        // the server.
        mPresenter.getPlayerListHttpInvoke(id);
    }

    @Override
    public void voteError() {
        showToast("投票失败，请稍后再试！", 2);
    }
}
