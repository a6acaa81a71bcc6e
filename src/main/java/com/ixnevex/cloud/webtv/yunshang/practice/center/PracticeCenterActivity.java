/*
 * Drives a volunteer "practice center" screen whose layout depends on a status code taken first
 * from the launching intent and later from server answers. init reads the intent extras and calls
 * setCenter. For status 1, setCenter asks the presenter for volunteer detail, and the presenter
 * answers through setDetail or setError. The avatar upload runs as a chain: the picker result
 * arrives in onActivityResult, then getToken, then getTokenSuccess, which uploads to Qiniu, then
 * uploadHead, then uploadSuccess, which reloads the detail. Login and refresh events from the
 * event bus re-check volunteer status through setIsVolunteer, which rebuilds the screen by calling
 * setCenter again.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.center;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeIsVolunteerBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerDetailBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UploadBean;
import com.ixnevex.cloud.webtv.yunshang.practice.score.mine.PracticeScoreMineContract;
import com.ixnevex.cloud.webtv.yunshang.practice.score.mine.PracticeScoreMinePresenter;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.action.ActionLogUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;
import com.ixnevex.cloud.webtv.yunshang.utils.qiniu.QiniuUpload;
import com.ixnevex.cloud.webtv.yunshang.utils.qiniu.UploadResultListener;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the presenter's view contract, so every network result arrives through the overridden
 * callbacks below. Those callbacks share volId, volStatus, mBean and selectedList with the click
 * handlers.
 */
public class PracticeCenterActivity extends NewBaseActivity implements PracticeScoreMineContract.PracticeScoreMineView {

    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.score_layout)
    LinearLayout scoreLayout;
    @BindView(R.id.vol_info_layout)
    RelativeLayout volInfoLayout;
    @BindView(R.id.head_icon)
    ImageView headIcon;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.score)
    TextView score;
    @BindView(R.id.service_duration)
    TextView serviceDuration;
    @BindView(R.id.score_year)
    TextView scoreYear;
    @BindView(R.id.score_integral)
    TextView scoreIntegral;
    @BindView(R.id.act_num)
    TextView actNum;
    @BindView(R.id.score_rank)
    TextView scoreRank;
    @BindView(R.id.divider1)
    View divider1;
    @BindView(R.id.divider2)
    View divider2;
    @BindView(R.id.divider3)
    View divider3;
    @BindView(R.id.divider35)
    View divider35;
    @BindView(R.id.divider36)
    View divider36;
    @BindView(R.id.divider37)
    View divider37;
    @BindView(R.id.score_act)
    TextView scoreAct;
    @BindView(R.id.captain_tag)
    ImageView captainTag;
    @BindView(R.id.score_upload)
    TextView scoreUpload;
    @BindView(R.id.score_exchange)
    TextView scoreExchange;
    @BindView(R.id.exchange)
    TextView exchange;
    @BindView(R.id.give)
    TextView give;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;

    /**
     * Created in init with this activity as its view; every request on the screen goes through it,
     * so it must exist before setCenter runs.
     */
    private PracticeScoreMinePresenter mPresenter;

    /**
     * volId is kept as a string but the rank routes parse it with Integer.parseInt, so those
     * clicks expect a numeric id. userName is replaced from app config after a login event or a
     * type 0 refresh.
     */
    private String volId, instId, userName;
    /**
     * Status codes used here: 0 unregistered (also the default when the intent has no extra), 1
     * PASS, 2 NOT_VERIFY, 3 NOT_PASS, 4 DEL. Only 1 selects the volunteer layout.
     */
    private int volStatus;
    /**
     * Set by setCenter and true only for status 1; it is passed to the my-activities route.
     */
    private boolean isVolunteer;
    /**
     * Stays null until setDetail runs. The service-team and level clicks check it for null before
     * use.
     */
    private PracticeVolunteerDetailBean mBean;
    @BindView(R.id.vol_tag)
    ImageView volTag;
    @BindView(R.id.vol_level_tag)
    ImageView volLvTag;

    @Override
    protected int getContentView() {
        return R.layout.activity_practice_center;
    }

    @Override
    protected void setImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar.statusBarColor(R.color.white)
                .statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    /**
     * The presenter is created and the bus registered before setCenter, because setCenter may call
     * getDetail and events may arrive at any time afterwards.
     */
    @Override
    protected void init() {
        this.mPresenter = new PracticeScoreMinePresenter(this);
        BusFactory.getBus().register(this);
        userName = getIntent().getStringExtra("userName");
        volId = getIntent().getStringExtra("id");
        volStatus = getIntent().getIntExtra("status", 0);
        instId = getIntent().getStringExtra("instId");
        String finalTitle = getIntent().getStringExtra("title");
        // Falls back to the default heading when the title extra is missing or empty.
        if (StringUtils.isEmpty(finalTitle)) {
            title.setText("个人中心");
        } else {
            title.setText(finalTitle);
        }
        setCenter();
    }

    /**
     * Called from init and again from setIsVolunteer, so each branch sets the visibility of every
     * section it controls instead of relying on layout defaults. This lets a status change reshape
     * the screen in place.
     */
    private void setCenter() {
        if (volStatus == 1) {
            // The mask stays in Loading until the detail request ends in setDetail (Success) or
            // setError (Error).
            loadMask.setStatus(LoadingLayout.Loading);
            isVolunteer = true;
            volInfoLayout.setVisibility(View.VISIBLE);
            scoreLayout.setVisibility(View.VISIBLE);
            divider1.setVisibility(View.VISIBLE);
            divider2.setVisibility(View.VISIBLE);
            divider3.setVisibility(View.VISIBLE);
            divider35.setVisibility(View.VISIBLE);
            divider36.setVisibility(View.GONE);
            divider37.setVisibility(View.GONE);
            scoreAct.setVisibility(View.VISIBLE);
            scoreUpload.setVisibility(View.VISIBLE);
            scoreExchange.setVisibility(View.VISIBLE);
            exchange.setVisibility(View.GONE);
            scoreIntegral.setVisibility(View.VISIBLE);
            give.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            volTag.setVisibility(View.VISIBLE);
            volTag.setImageResource(R.drawable.practice_score_volunteer_tag_icon);
            mPresenter.getDetail(volId);
        } else {
            //非志愿者展示样式
            loadMask.setStatus(LoadingLayout.Success);
            isVolunteer = false;
            // Status 2 shows the judge tag and hides the bottom layout. Every other non-1 status
            // (0, 3, 4) shows the become-volunteer tag together with the bottom layout that holds
            // become_btn.
            if (volStatus == 2) {
                bottomLayout.setVisibility(View.GONE);
                volTag.setImageResource(R.drawable.practice_score_judge_tag_icon);
                //审核中
            } else {
                volTag.setImageResource(R.drawable.practice_score_become_volunteer_tag_icon);
                bottomLayout.setVisibility(View.VISIBLE);
                //未注册
            }
            // Without volunteer detail, the level tag always shows level zero.
            volLvTag.setImageResource(R.drawable.practice_volunteer_level_zero_icon);
            volInfoLayout.setVisibility(View.GONE);
            scoreLayout.setVisibility(View.GONE);
            divider1.setVisibility(View.GONE);
            divider2.setVisibility(View.GONE);
            divider3.setVisibility(View.GONE);
            divider35.setVisibility(View.GONE);
            divider36.setVisibility(View.GONE);
            divider37.setVisibility(View.GONE);
            scoreAct.setVisibility(View.GONE);
            scoreUpload.setVisibility(View.GONE);
            scoreExchange.setVisibility(View.GONE);
            scoreIntegral.setVisibility(View.GONE);
            exchange.setVisibility(View.GONE);
            give.setVisibility(View.GONE);

            // With no volunteer record, the name and avatar come from the app's stored "nickName"
            // and "headicon" values. Glide shows the default head while loading or on error and
            // crops the image to a circle.
            String nickName = (String) AppContext.getApp().getConValue("nickName");
            String headIconUrl = (String) AppContext.getApp().getConValue("headicon");
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.comment_head_default)
                    .error(R.drawable.comment_head_default)
                    .circleCrop();
            Glide.with(this).load(headIconUrl).apply(options).into(headIcon);
            name.setText(nickName);
            //个人资料
        }
    }

    @Override
    protected void setListener() {
        // The reload button only appears after setError has put the mask in Error state. It
        // retries the detail request with the current volId.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                //点击重试
                mPresenter.getDetail(volId);
            }
        });
    }

    /**
     * One handler serves every listed view id. Most cases open a Router route carrying volId,
     * instId, userName or volStatus as extras.
     */
    @OnClick({R.id.back_btn, R.id.act_layout, R.id.score_act, R.id.score_upload, R.id.score_exchange, R.id.score_integral, R.id.time_layout, R.id.rank_layout, R.id.shop_btn, R.id.score_service_team, R.id.give, R.id.exchange, R.id.head_icon, R.id.my_order, R.id.become_btn, R.id.vol_level_tag})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.score_act:
                //我的活动
                Router.build("practice_score_my_act").with("id", volId).with("userName", userName).with("instId", instId).with("isVolunteer", isVolunteer).go(this);
                break;
            case R.id.score_exchange:
                //积分兑换
                Router.build("practice_score_my_shop").with("id", volId).go(this);
                break;
            case R.id.score_integral:
                //积分账单
                Router.build("practice_score_bill").with("id", volId).go(this);
                break;
            case R.id.act_layout:
                //本期志愿活动查看排行榜
                Router.build("practice_score_rank").with("type", 2).with("instId", instId).with("id", Integer.parseInt(volId)).go(this);
                break;
            case R.id.time_layout:
                //总时长志愿排行榜
                Router.build("practice_score_rank").with("type", 1).with("instId", instId).with("id", Integer.parseInt(volId)).go(this);
                break;
            case R.id.rank_layout:
                //积分排行榜
                Router.build("practice_score_rank").with("type", 3).with("instId", instId).with("id", Integer.parseInt(volId)).go(this);
                break;
            case R.id.shop_btn:
                //积分商城
                LoginUtils.checkLogin(this, new LoginUtils.LoginCallBack() {
                    @Override
                    public void login(boolean isLogin) {
                        if (isLogin) {
                            Router.build("practice_score_shop").with("id", volId).with("userName", userName).with("instId", instId).with("status", volStatus).with("userName", userName).go(PracticeCenterActivity.this);
                        } else {
                            RouterManager.routerLogin(PracticeCenterActivity.this, 0);
                        }

                    }

                    @Override
                    public void error(String msg) {

                    }
                });

                break;
            case R.id.score_service_team:
                //所属服务队
                if (mBean != null && mBean.getOrgs() != null && mBean.getOrgs().size() > 0) {
                    if (mBean.getOrgs().size() == 1) {
                        Router.build("practice_team_detail").with("volId", volId).with("orgId", mBean.getOrgs().get(0).getId() + "").with("instId", instId).with("isMine", true).with("title", "我的服务队").go(this);
                    } else {
                        Router.build("practice_team_list").with("volId", volId).with("status", volStatus).with("instId", instId).with("isMine", true).with("title", "我的服务队").go(this);
                    }
                } else {
                    showToast("您尚未加入任何服务队!");
                }
                break;
            case R.id.give:
                //赠予
                Router.build("practice_give").with("volId", volId).with("volName", mBean.getName()).with("volScore", mBean.getAnnualScore()).go(this);
                break;
            case R.id.exchange:
                //我要兑换
                LoginUtils.checkLogin(this, new LoginUtils.LoginCallBack() {
                    @Override
                    public void login(boolean isLogin) {
                        Router.build("practice_score_shop").with("id", volId).with("title", "我要兑换").with("hideCenter", true).with("isLogin", isLogin).with("userName", userName).with("instId", instId).with("status", volStatus).go(PracticeCenterActivity.this);
                    }

                    @Override
                    public void error(String msg) {
                    }
                });
                break;
            case R.id.head_icon:
                // Only confirmed volunteers (status 1) can change the avatar. It is a single image
                // cropped 1:1 and compressed. Request code 188 must match the check in
                // onActivityResult, and the compressed path is what later gets uploaded.
                if (volStatus == 1) {
                    PictureSelector.create(PracticeCenterActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .imageSpanCount(4)
                            .maxSelectNum(1)
                            .selectionMode(PictureConfig.SINGLE)
                            .isCamera(true)
                            .previewImage(true)
                            .isZoomAnim(true)
                            .circleDimmedLayer(false)
                            .cropWH(80, 80)
                            .withAspectRatio(1, 1)
                            .freeStyleCropEnabled(true)
                            .enableCrop(true)
                            .compress(true)
                            .showCropFrame(true)
                            .showCropGrid(true)
                            .minimumCompressSize(100)
                            .forResult(188);
                }
                break;
            case R.id.my_order:
                //我的订单
                Router.build("practice_my_order_new").with("volId", volId).with("instId", instId).with("userName", userName).with("volStatus", volStatus).go(this);
                break;
            case R.id.become_btn:
                //成为志愿者
                Router.build("practice_sign").with("instId", instId).with("volName", "").with("volLogo", "").with("volStatus", volStatus).go(this);
                break;
            case R.id.vol_level_tag:
                //志愿等级规则
                if (mBean != null) {
                    Router.build("practice_level").with("duration", mBean.getServiceTimes()).with("level", mBean.getLevel()).go(this);
                } else {
                    Router.build("practice_level").with("duration", 0).with("level", 0).go(this);
                }
                break;
            case R.id.score_upload:
                //上传服务记录
                Router.build("practice_apply").with("volId", volId).with("userName", userName).with("actId", "").go(this);
                break;
        }
    }

    /**
     * Stores the bean first, because the click handlers read mBean later. The view fields are then
     * filled from it and the mask is switched to Success.
     */
    @Override
    public void setDetail(PracticeVolunteerDetailBean bean) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        mBean = bean;
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.comment_head_default)
                .error(R.drawable.comment_head_default)
                .circleCrop();
        Glide.with(this).load(bean.getLogo()).apply(options).into(headIcon);
        name.setText(mBean.getName());
        scoreYear.setText(mBean.getAnnualScore() + "");
        scoreRank.setText(mBean.getTotalScore() + "");
        // The raw service time is passed through DateUtils for display, while annual score, total
        // score and service count are shown as plain numbers.
        serviceDuration.setText(DateUtils.PracticeServiceTimeFormat(mBean.getServiceTimes()));
        // Levels 0 to 5 each have their own icon. Any other value, for example 7 or -1, falls to
        // default and shows the level-five icon.
        switch (mBean.getLevel()) {
            case 0:
                volLvTag.setImageResource(R.drawable.practice_volunteer_level_zero_icon);
                break;
            case 1:
                volLvTag.setImageResource(R.drawable.practice_volunteer_level_one_icon);
                break;
            case 2:
                volLvTag.setImageResource(R.drawable.practice_volunteer_level_two_icon);
                break;
            case 3:
                volLvTag.setImageResource(R.drawable.practice_volunteer_level_three_icon);
                break;
            case 4:
                volLvTag.setImageResource(R.drawable.practice_volunteer_level_four_icon);
                break;
            case 5:
                volLvTag.setImageResource(R.drawable.practice_volunteer_level_five_icon);
                break;
            default:
                volLvTag.setImageResource(R.drawable.practice_volunteer_level_five_icon);
                break;
        }
        actNum.setText(mBean.getServiceNums() + "");
        String role = bean.getRole();
        // The captain badge shows only when role equals "CAPTAIN" exactly; an empty or different
        // role hides it.
        if (StringUtils.isNotEmpty(role) && role.equals("CAPTAIN")) {
            captainTag.setVisibility(View.VISIBLE);
        } else {
            captainTag.setVisibility(View.GONE);
        }
    }

    @Override
    public void setError(String msg) {
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        // A missing network takes precedence over the server message. Otherwise a message
        // containing "暂无" gets the empty-content image and any other message gets the error image;
        // both show the message text.
        if (!NetUtil.isNetworkAvalible(this)) {
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        } else {
            if (msg.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
                loadMask.setErrorText(msg);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
                loadMask.setErrorText(msg);
            }
        }
    }

    /**
     * Second step of the avatar upload. With an empty selection it stops, clears the loading
     * dialog and shows a toast. A null token bean makes it request a token again.
     */
    @Override
    public void getTokenSuccess(UpTokenBean bean, boolean uploadHead) {
        if (selectedList == null || selectedList.size() < 1) {
            showToast("头像出错！");
            dismissLoading();
            return;
        }
        if (bean == null) {
            mPresenter.getToken(true);
        } else {
            // Each selected image becomes one UploadBean of type 2 at position 0 using its
            // compressed path. With single selection, that is normally one bean.
            List<UploadBean> uploadBeans = new ArrayList<>();
            for (int i = 0; i < selectedList.size(); i++) {
                LocalMedia localMedia = selectedList.get(i);
                UploadBean uploadBean = new UploadBean();
                uploadBean.setType(2);
                uploadBean.setPath(localMedia.getCompressPath());
                uploadBean.setPostion(0);
                uploadBeans.add(uploadBean);
            }
            QiniuUpload.getQiniuUpload().UploadFiles(uploadBeans, bean.getUptoken(), bean.getPrefix(), new UploadResultListener() {
                @Override
                public void uploadSuccess(List<UploadBean> list) {
                    StringBuilder builder = new StringBuilder();
                    // URLs are joined with commas and no trailing separator. For example, two
                    // uploads give "u1,u2" and one upload gives just "u1". The joined string is
                    // then sent as the new head for volId.
                    for (int i = 0; i < list.size(); i++) {
                        if (i == list.size() - 1) {
                            builder.append(list.get(i).getUrl());
                        } else {
                            builder.append(list.get(i).getUrl()).append(",");
                        }
                    }
                    mPresenter.uploadHead(volId, builder.toString());
                }

                @Override
                public void uplaodError() {
                    // Upload failure ends the chain here, so the loading dialog must be dismissed
                    // in this callback.
                    dismissLoading();
                    showToast("上传头像出错");
                }

                @Override
                public void uploadPre(double prep) {
                }
            });

        }
    }

    @Override
    public void getTokenError(boolean uploadHead) {
        // Only the avatar flow (uploadHead true) owns the loading dialog, so only then is it
        // dismissed and a toast shown.
        if (uploadHead) {
            dismissLoading();
            showToast("上传失败！");
        }
    }

    /**
     * After the head is saved, the detail is reloaded so that setDetail shows the new logo.
     */
    @Override
    public void uploadSuccess(String msg) {
        dismissLoading();
        showToast(msg);
        mPresenter.getDetail(volId);
    }

    @Override
    public void uploadError(String msg) {
        dismissLoading();
        showToast(msg);
    }


    @Override
    public void setIsVolunteer(PracticeIsVolunteerBean bean) {
        // A null bean or a volId of 0 means not registered, and the stored volId is left as it
        // was. Otherwise volId is taken from the bean and the status string is mapped to a code.
        // An unrecognized status string leaves volStatus unchanged.
        if (bean != null) {
            if (bean.getVolId() == 0) {
                volStatus = 0;
            } else {
                this.volId = bean.getVolId() + "";
                //NOT_VERIFY 待验证, NOT_PASS 拒绝, PASS 已通过, DEL 注销
                switch (bean.getStatus()) {
                    case "NOT_VERIFY":
                        volStatus = 2;
                        //审核中
                        break;
                    case "NOT_PASS":
                        volStatus = 3;
                        break;
                    case "PASS":
                        volStatus = 1;
                        break;
                    case "DEL":
                        volStatus = 4;
                        break;
                }
            }
        } else {
            //未注册
            volStatus = 0;
        }
        // Rebuilds the layout for the new status; for status 1 this also starts a detail request.
        setCenter();
    }

    /**
     * Runs on the main thread because the work it triggers ends in view updates. Type 0 re-reads
     * the stored user name and re-checks volunteer status; any other type only reloads the detail
     * for the current volId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(Event.PracticeCenterRefresh refresh) {
        if (refresh != null) {
            if (refresh.getType() == 0) {
                userName = (String) AppContext.getApp().getConValue("userName");
                mPresenter.getIsVolunteer(userName);
            } else {
                mPresenter.getDetail(volId);
            }
        }
    }

    /**
     * Only successful logins are handled: the new user's name is read from app config and their
     * volunteer status is checked. A logout message leaves the screen as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.LoginMessage message) {
        if (message != null) {
            if (message.isLogin()) {
                //登陆成功
                userName = (String) AppContext.getApp().getConValue("userName");
                //判断是否是志愿者
                mPresenter.getIsVolunteer(userName);
            }
        }
    }


    /**
     * Holds the picker result between onActivityResult and getTokenSuccess. It is cleared and
     * refilled on each pick, so only the latest selection is uploaded.
     */
    private List<LocalMedia> selectedList = new ArrayList<>();
    private final int CODE = 2000;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes and empty or cancelled selections are ignored. Nothing
        // is shown, because no loading dialog has been opened yet.
        if (requestCode != 188) {
            return;
        }
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        if (selectList == null || selectList.size() <= 0) {
            return;
        }
        // The loading dialog opened here is dismissed by whichever callback ends the upload chain:
        // token error, upload error, or the head-save result.
        showLoading();
        this.selectedList.clear();
        this.selectedList.addAll(selectList);
        mPresenter.getToken(true);
    }

    /**
     * Pairs with the registration in init so that events stop reaching the activity once it is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusFactory.getBus().unregister(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause under the same "practiceCenter" tag, so the action log can record
        // time spent on this screen.
        ActionLogUtils.getInstance().onResume(this, "practiceCenter");
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActionLogUtils.getInstance().onPause(this, "practiceCenter");
    }
}
