/*
 * Shows a user's score profile. Once the view exists and the fragment is visible, initView runs a
 * single time. Status 1 shows the volunteer rows and asks the presenter for details by volId,
 * which arrive later in setDetail or setError. Any other status shows only the identity icon and
 * reads the avatar and nickname from app config. onViewClicked turns each row tap into a Router
 * route carrying some of volId, instId, userName and volStatus. The four arguments live in fields
 * that newInstance sets and that round-trip through the saved-instance Bundle.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeIsVolunteerBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerDetailBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeScoreMineFragment extends BaseFragment implements PracticeScoreMineContract.PracticeScoreMineView {

    /**
     * Root view inflated once and kept, so binding and presenter setup happen only once per
     * instance.
     */
    private View view;
    private String volId;
    /**
     * Set by initView from volStatus and passed to the activity route; it is false until initView
     * runs.
     */
    private boolean isVolunteer;
    /**
     * 1 marks a volunteer, 2 selects the judge icon, and any other value selects the people icon.
     */
    private int volStatus;
    private String userName;
    /**
     * True once the view is bound and the presenter exists; lazyLoad requires it.
     */
    private boolean mIsPrepared;
    /**
     * Set by the first loadData, so initView runs at most once per instance.
     */
    private boolean mIsInited;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.head_icon)
    RoundedImageView headIcon;
    @BindView(R.id.nickName)
    TextView nickName;
    @BindView(R.id.total_score)
    TextView totalScore;
    @BindView(R.id.year_score)
    TextView yearScore;
    @BindView(R.id.rank_score)
    TextView rankScore;
    @BindView(R.id.captain_tag)
    TextView captainTag;
    @BindView(R.id.identity_tag)
    ImageView identityTag;
    @BindView(R.id.score_service_team)
    TextView scoreServiceTeam;
    @BindView(R.id.divider1)
    View divider1;
    @BindView(R.id.score_upload)
    TextView scoreUpload;
    @BindView(R.id.divider3)
    View divider3;
    @BindView(R.id.score_exchange)
    TextView scoreExchange;
    @BindView(R.id.divider5)
    View divider5;
    @BindView(R.id.score_integral)
    TextView scoreIntegral;
    @BindView(R.id.divider6)
    View divider6;
    @BindView(R.id.score_rank)
    RelativeLayout scoreRank;
    /**
     * Last detail passed to setDetail. It stays null until that call, which the service-team tap
     * checks.
     */
    private PracticeVolunteerDetailBean mBean;
    private PracticeScoreMinePresenter mPresenter;
    private String instId;

    public void setInstId(String instId) {
        this.instId = instId;
    }

    public void setVolStatus(int volStatus) {
        this.volStatus = volStatus;
    }

    public void setVolId(String volId) {
        this.volId = volId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Later calls return the cached view without rebinding or creating another presenter.
        // lazyLoad runs here because the user-visible hint may already be true: a Fragment's hint
        // defaults to true, and the activity's add path never changes it.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_practice_score_mine, null);
            ButterKnife.bind(this, view);
            mPresenter = new PracticeScoreMinePresenter(this);
            mIsPrepared = true;
            lazyLoad();
        }
        return view;
    }

    /**
     * Arguments are kept in plain fields, not a Bundle. An instance the system recreates gets them
     * back from its saved state.
     */
    public static PracticeScoreMineFragment newInstance(String userName, String id, int status, String instId) {
        PracticeScoreMineFragment instance = new PracticeScoreMineFragment();
        instance.setUserName(userName);
        instance.setVolId(id);
        instance.setVolStatus(status);
        instance.setInstId(instId);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the arguments when the system recreated the instance through the no-argument
        // constructor, where the setters in newInstance never ran. A missing "volStatus" reads as
        // 0.
        if (savedInstanceState != null) {
            userName = savedInstanceState.getString("userName");
            volId = savedInstanceState.getString("volId");
            volStatus = savedInstanceState.getInt("volStatus");
            instId = savedInstanceState.getString("instId");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("userName", userName);
        outState.putString("volId", volId);
        outState.putInt("volStatus", volStatus);
        outState.putString("instId", instId);
    }

    /**
     * Loads only when all three conditions hold: visible, view prepared and not yet loaded. It is
     * called from onCreateView and from setUserVisibleHint(true). For example, a true hint set
     * before the view exists returns early, and onCreateView then completes the load.
     */
    public void lazyLoad() {
        if (!getUserVisibleHint() || !mIsPrepared || mIsInited) {
            return;
        } else {
            loadData();
        }
    }

    private void loadData() {
        mIsInited = true;
        initView();
        setListener();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    private void initView() {
        // The volunteer branch stays in Loading until setDetail or setError. The other branch
        // switches to Success at its end.
        loadMask.setStatus(LoadingLayout.Loading);
        if (volStatus == 1) {
            isVolunteer = true;
            identityTag.setImageResource(R.drawable.practice_score_volunteer_tag_icon);
            scoreServiceTeam.setVisibility(View.VISIBLE);
            divider1.setVisibility(View.VISIBLE);
            scoreUpload.setVisibility(View.VISIBLE);
            divider3.setVisibility(View.VISIBLE);
            scoreExchange.setVisibility(View.VISIBLE);
            divider5.setVisibility(View.VISIBLE);
            scoreIntegral.setVisibility(View.VISIBLE);
            divider6.setVisibility(View.VISIBLE);
            scoreRank.setVisibility(View.VISIBLE);
            // The answer comes back through setDetail or setError, which move the mask out of
            // Loading.
            mPresenter.getDetail(volId);
        } else {
            isVolunteer = false;
            if (volStatus == 2) {
                identityTag.setImageResource(R.drawable.practice_score_judge_tag_icon);
            } else {
                identityTag.setImageResource(R.drawable.practice_score_people_tag_icon);
            }
            captainTag.setVisibility(View.GONE);
            scoreServiceTeam.setVisibility(View.GONE);
            divider1.setVisibility(View.GONE);
            scoreUpload.setVisibility(View.GONE);
            divider3.setVisibility(View.GONE);
            scoreExchange.setVisibility(View.GONE);
            divider5.setVisibility(View.GONE);
            scoreIntegral.setVisibility(View.GONE);
            divider6.setVisibility(View.GONE);
            scoreRank.setVisibility(View.GONE);
            // Non-volunteers trigger no request. The avatar and nickname come from AppContext
            // values under "headicon" and "nickName", and Glide shows the default head while
            // loading and when loading fails.
            String headUrl = (String) AppContext.getApp().getConValue("headicon");
            Glide.with(PracticeScoreMineFragment.this)
                    .load(headUrl)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.comment_head_default)
                            .error(R.drawable.comment_head_default))
                    .into(headIcon);
            String nickName = (String) AppContext.getApp().getConValue("nickName");
            this.nickName.setText(nickName);
            loadMask.setStatus(LoadingLayout.Success);
        }
    }

    private void setListener() {
        // Reload always re-requests the detail by volId. The button switches to a loading label
        // until setDetail or setError restores the retry label.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getDetail(volId);
            }
        });
    }

    @Override
    public void setDetail(PracticeVolunteerDetailBean bean) {
        // Restores the retry label in case a reload changed it.
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        mBean = bean;
        Glide.with(PracticeScoreMineFragment.this)
                .load(bean.getLogo())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.comment_head_default)
                        .error(R.drawable.comment_head_default))
                .into(headIcon);
        nickName.setText(bean.getName());
        // Appending "" turns the score values into text for setText.
        totalScore.setText(bean.getTotalScore() + "");
        yearScore.setText(bean.getAnnualScore() + "");
        rankScore.setText(bean.getRanking());
        // The captain tag appears only when the role is exactly "CAPTAIN"; a null or empty role
        // hides it.
        if (StringUtils.isNotEmpty(bean.getRole()) && bean.getRole().equals("CAPTAIN")) {
            captainTag.setVisibility(View.VISIBLE);
        } else {
            captainTag.setVisibility(View.GONE);
        }
    }

    @Override
    public void setError(String error) {
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        // Checked in order. With no network, the network image and a fixed message appear whatever
        // error says. Otherwise a message containing 暂无 gets the empty-content image, and any
        // other message gets the error image. error must be non-null when the network is up,
        // because contains is called on it.
        if (!NetUtil.isNetworkAvalible(getContext())) {
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        } else if (error.contains("暂无")) {
            loadMask.setErrorImage(R.drawable.empty_content);
            loadMask.setErrorText(error);
        } else {
            loadMask.setErrorImage(R.drawable.error_content);
            loadMask.setErrorText(error);
        }
    }

    @Override
    public void setIsVolunteer(PracticeIsVolunteerBean bean) {

    }

    @Override
    public void getTokenError(boolean isAvatar) {

    }

    @Override
    public void getTokenSuccess(UpTokenBean bean, boolean isAvatar) {

    }

    @Override
    public void uploadSuccess(String msg) {

    }

    @Override
    public void uploadError(String msg) {

    }


    @OnClick({R.id.head_icon, R.id.score_act, R.id.score_service_team, R.id.score_exchange, R.id.score_integral, R.id.score_order, R.id.score_upload, R.id.score_rank})
    public void onViewClicked(View view) {
        // The rank routes parse volId with Integer.parseInt, so volId must be a decimal integer
        // there or a NumberFormatException is thrown.
        switch (view.getId()) {
            // The avatar and the rank row open the same rank page, and they do so only for
            // volunteers. Other statuses ignore the tap.
            case R.id.head_icon:
                if (volStatus == 1) {
                    Router.build("practice_score_rank")
                            .with("id", Integer.parseInt(volId))
                            .with("instId", instId)
                            .go(this);
                }
                break;
            case R.id.score_rank:
                if (volStatus == 1) {
                    Router.build("practice_score_rank")
                            .with("id", Integer.parseInt(volId))
                            .with("instId", instId)
                            .go(this);
                }
                break;
            case R.id.score_act:
                // Open to every status. isVolunteer is still false if initView has not run.
                Router.build("practice_score_my_act")
                        .with("id", volId)
                        .with("instId", instId)
                        .with("userName", userName)
                        .with("isVolunteer", isVolunteer)
                        .go(this);
                break;
            case R.id.score_service_team:
                // One team opens its detail page directly, several open the list, and none shows a
                // toast.
                if (mBean != null && mBean.getOrgs() != null && mBean.getOrgs().size() > 0) {
                    if (mBean.getOrgs().size() == 1) {
                        Router.build("practice_team_detail")
                                .with("volId", volId)
                                .with("orgId", "" + mBean.getOrgs().get(0).getId())
                                .with("instId", instId)
                                .with("title", "我的服务队")
                                .go(this);
                    } else {
                        Router.build("practice_team_list")
                                .with("volId", volId)
                                .with("status", volStatus)
                                .with("instId", instId)
                                .with("isMine", true)
                                .with("list", mBean.getOrgs())
                                .go(this);
                    }
                } else {
                    showToast("您尚未加入任何服务队!", 4);
                }
                break;
            case R.id.score_exchange:
                // The shop and bill routes take only volId.
                Router.build("practice_score_my_shop")
                        .with("id", volId)
                        .go(this);
                break;
            case R.id.score_integral:
                Router.build("practice_score_bill")
                        .with("id", volId)
                        .go(this);
                break;
            case R.id.score_order:
                Router.build("practice_my_order_new")
                        .with("volId", volId)
                        .with("instId", instId)
                        .with("userName", userName)
                        .with("volStatus", volStatus)
                        .go(this);
                break;
            case R.id.score_upload:
                Router.build("practice_apply")
                        .with("volId", volId)
                        .with("userName", userName)
                        .with("title", "服务上传")
                        .with("actId", "")
                        .go(this);
                break;
        }
    }
}
