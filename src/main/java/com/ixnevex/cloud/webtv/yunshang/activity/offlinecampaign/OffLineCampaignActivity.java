/*
 * Shows an offline campaign's detail page: it fills the header from the launching intent at once,
 * then asks its presenter for the detail, albums, first comment page and a view count, and updates
 * the screen as each answer arrives through the view callbacks. A loading mask covers the page
 * until the detail succeeds or fails, while failed albums or comments only hide their own section.
 * Posting a comment needs a stored user name and non-empty text, and a successful post reloads the
 * comments.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.offlinecampaign;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.signupdetail.SignUpDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.CampaignCommentBean;
import com.ixnevex.cloud.webtv.yunshang.entity.OffLineCampaignAlbumsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.OffLineCampaignDetailBean;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.view.MyListView;
import com.ixnevex.cloud.webtv.yunshang.view.editbar.EditBar;
import com.ixnevex.cloud.webtv.yunshang.view.editbar.EditBarOnClickListenerImpl;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 线下活动详情（route "activity_offline"，extras title、type、cover、id、person）：
 * 详情、相册、评论列表与发表评论
 */
public class OffLineCampaignActivity extends BaseActivity implements OffLineCampaignContract.OffLineCampaignView {

    @BindView(R.id.title)
    TextView campaigndetailTitlebar;
    @BindView(R.id.campaigndetail_poster)
    ImageView campaigndetailPoster;
    @BindView(R.id.campaigndetail_title)
    TextView campaigndetailTitle;
    @BindView(R.id.campaigndetail_summary)
    TextView campaigndetailSummary;
    @BindView(R.id.campaigndetail_time)
    TextView campaigndetailTime;
    @BindView(R.id.campaigndetail_person)
    TextView campaigndetailPerson;
    @BindView(R.id.campaigndetail_address)
    TextView campaigndetailAddress;
    @BindView(R.id.campaigndetai_signUp)
    TextView campaigndetaiSignUp;
    @BindView(R.id.campaigndetail_detail_rl)
    RelativeLayout campaigndetailDetailRl;
    @BindView(R.id.campaigndetail_album_one)
    ImageView campaigndetailAlbumOne;
    @BindView(R.id.campaigndetail_album_two)
    ImageView campaigndetailAlbumTwo;
    @BindView(R.id.campaigndetail_album_three)
    ImageView campaigndetailAlbumThree;
    @BindView(R.id.campagin_detail_comment_lv)
    MyListView campaginDetailCommentLv;
    @BindView(R.id.campagin_detail_comment_ll)
    LinearLayout campaginDetailCommentLl;
    @BindView(R.id.campaigndetail_album_ll)
    LinearLayout campaigndetailAlbumLl;
    @BindView(R.id.campaigndetail_mask)
    LoadingLayout campaigndetailMask;
    @BindView(R.id.campagin_detail_layout)
    RelativeLayout campaginDetailLayout;
    @BindView(R.id.offline_editbar)
    EditBar offlineEditbar;
    @BindView(R.id.offline_detail_scroll)
    ScrollView offlineDetailScroll;

    /**
     * Created in onCreate; every user action and reload goes through it.
     */
    private OffLineCampaignContract.OffLineCampaignPresenter mPresenter;
    /**
     * The activity id from the intent; it also serves as the comment object id when comments are
     * loaded.
     */
    private String id;
    private String type;
    /**
     * Backing list of the comment adapter; it is changed in place, so the adapter shows the new
     * rows once notifyDataSetChanged runs.
     */
    private List<String> mComments = new ArrayList<>();
    private ArrayAdapter<String> mCommentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_campaign);
        // Binding must come before the presenter is created and started, because every callback
        // writes to the bound views.
        ButterKnife.bind(this);
        mPresenter = new OffLineCampaignPresenter(this);
        mPresenter.start();
    }

    @Override
    public void init() {
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        String title = getIntent().getStringExtra("title");
        campaigndetailTitlebar.setText(title);
        campaigndetailTitle.setText(title);
        // Example: person "12" gives "12人参与"; a missing or empty extra leaves the field blank.
        campaigndetailPerson.setText(StringUtils.isEmpty(getIntent().getStringExtra("person")) ? "" : getIntent().getStringExtra("person") + "人参与");
        // The same default cover is shown while the image loads and when it fails.
        Glide.with(this).load(getIntent().getStringExtra("cover")).apply(new RequestOptions().placeholder(R.drawable.cover_large_default).error(R.drawable.cover_large_default)).into(campaigndetailPoster);
        mCommentAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mComments);
        campaginDetailCommentLv.setAdapter(mCommentAdapter);
        campaigndetailMask.setStatus(LoadingLayout.Loading);
        // Retry reloads only the detail, because the mask reflects the detail request; albums and
        // comments are not fetched again.
        campaigndetailMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                campaigndetailMask.setStatus(LoadingLayout.Loading);
                mPresenter.detailHttpInvoke(id);
            }
        });
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        campaigndetaiSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(OffLineCampaignActivity.this, SignUpDetailActivity.class)
                        .putExtra("id", id).putExtra("title", getIntent().getStringExtra("title")));
            }
        });
        offlineEditbar.setEditBarOnClickListener(new EditBarOnClickListenerImpl() {
            @Override
            public void onSend() {
                // A stored user name is taken as the sign of being logged in; without one, the
                // user is sent to login instead of posting.
                String userName = (String) AppContext.getApp().getConValue("userName");
                if (StringUtils.isEmpty(userName)) {
                    showToast("请先登录", 2);
                    RouterManager.routerLogin(OffLineCampaignActivity.this, 0);
                } else if (StringUtils.isEmpty(offlineEditbar.getContent())) {
                    showToast("评论内容不能为空", 2);
                } else {
                    mPresenter.sendComment(userName, offlineEditbar.getContent(), id, type);
                }
            }
        });
        // The detail, albums, first comment page and view count are requested in turn; only the
        // detail answer decides the mask state.
        mPresenter.detailHttpInvoke(id);
        mPresenter.albumsHttpInvoke(id);
        mPresenter.commentHttpInvoke(id, "1", id, type);
        mPresenter.scanActivity(id);
    }

    @Override
    public void showLog(String log) {
        Log.i("OffLineCampaign", log);
    }

    @Override
    public void showError() {
        errorLoad("获取失败，请重新尝试！", campaigndetailMask);
    }

    @Override
    public void showEmpty() {
        emptyLoad(campaigndetailMask);
    }

    @Override
    public void showSuccess(OffLineCampaignDetailBean bean) {
        campaigndetailMask.setStatus(LoadingLayout.Success);
        // The intent title stays unless the server sends a non-empty name.
        if (StringUtils.isNotEmpty(bean.getName())) {
            campaigndetailTitle.setText(bean.getName());
        }
        campaigndetailSummary.setText(bean.getSummary());
        // Example: a start of "09:00" and an end of "11:00" show as "09:00 - 11:00".
        campaigndetailTime.setText(bean.getStartTime() + " - " + bean.getEndTime());
        campaigndetailAddress.setText(bean.getAddress());
    }

    @Override
    public void showCommentError() {
        campaginDetailCommentLl.setVisibility(View.GONE);
    }

    @Override
    public void showCommentSuccess(List<CampaignCommentBean> list) {
        campaginDetailCommentLl.setVisibility(View.VISIBLE);
        // The list is replaced, not appended, so each load shows only the page just fetched; each
        // row reads as the name, a full-width colon, then the comment.
        mComments.clear();
        for (CampaignCommentBean bean : list) {
            mComments.add(bean.getUserName() + "：" + bean.getComment());
        }
        mCommentAdapter.notifyDataSetChanged();
    }

    @Override
    public void showAlbumsError() {
        campaigndetailAlbumLl.setVisibility(View.GONE);
    }

    @Override
    public void showAlbums(List<OffLineCampaignAlbumsBean> list) {
        campaigndetailAlbumLl.setVisibility(View.VISIBLE);
        ImageView[] albums = {campaigndetailAlbumOne, campaigndetailAlbumTwo, campaigndetailAlbumThree};
        // At most three images are loaded; with two albums, the third image view keeps whatever it
        // showed before.
        for (int i = 0; i < albums.length && i < list.size(); i++) {
            Glide.with(this).load(list.get(i).getUrl()).into(albums[i]);
        }
    }

    @Override
    public void sendCommentError() {
        showToast("评论失败，请重新尝试！", 2);
    }

    @Override
    public void sendCommentSuccess() {
        showToast("评论成功", 2);
        // Clears and resets the edit bar, then reloads page 1 so the list is rebuilt from the
        // server.
        offlineEditbar.clearContent();
        offlineEditbar.changeStateDefault(this);
        mPresenter.commentHttpInvoke(id, "1", id, type);
    }
}
