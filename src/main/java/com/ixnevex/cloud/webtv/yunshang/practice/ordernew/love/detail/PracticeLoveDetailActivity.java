/*
 * Shows one service order's detail page and runs the volunteer actions on it: joining, adding team
 * members, taking the order for a team, removing members, signing in, sharing and rating. init
 * reads the order and viewer ids from the intent. It then either asks the presenter whether the
 * logged-in user is a volunteer or loads the detail at once; setIsVolunteer fills volId and
 * volStatus and then loads the detail, and setDetail renders it. The loaded order is kept in mBean
 * and its accepted volunteers in mDataList, and most click handlers and callbacks read both, so
 * they expect a detail to have been loaded first. Successful changes reload the detail, and some
 * also post refresh events on the app bus, which is registered in init and unregistered in
 * onDestroy.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ordernew.love.detail;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeIsVolunteerBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeLoveListBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeTeamBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerDetailBean;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.CommonDialog;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.OtherDialog;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;
import com.ixnevex.cloud.webtv.yunshang.view.MShareBoard;
import com.ixnevex.cloud.webtv.yunshang.view.imagebrowser.MNImageBrowser;
import com.ixnevex.cloud.webtv.yunshang.view.ninephotolayout.BGANinePhotoLayout;
import com.weavey.loading.lib.LoadingLayout;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PracticeLoveDetailActivity extends NewBaseActivity implements PracticeLoveDetailContract.PracticeLoveDetailView {

    /**
     * Page-wide loading, success or error cover; init starts it as Loading, and setDetail or
     * setError moves it on.
     */
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.status)
    ImageView status;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.detail)
    TextView detail;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.person_num)
    TextView personNum;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.accept_num)
    TextView acceptNum;
    /**
     * Its text also works as a mode flag: onViewClicked compares it with the text setJoinBtn
     * writes for a plain member, to tell joining oneself from adding volunteers.
     */
    @BindView(R.id.join_btn)
    TextView joinBtn;
    @BindView(R.id.assessment_layout)
    LinearLayout assessmentLayout;
    @BindView(R.id.assessment_txt)
    TextView assessmentTxt;
    @BindView(R.id.help_btn)
    Button helpBtn;
    @BindView(R.id.help_tip)
    TextView helpTip;
    @BindView(R.id.sign_enter_btn)
    ImageButton signBtn;
    @BindView(R.id.type_name)
    TextView typeName;
    @BindView(R.id.sub)
    ImageView sub;
    @BindView(R.id.contact)
    TextView contact;
    @BindView(R.id.team_name)
    TextView teamName;
    @BindView(R.id.team_contact)
    TextView teamContact;
    @BindView(R.id.ninePhotoLayout)
    BGANinePhotoLayout ninePhotoLayout;
    /**
     * Shown when a team has taken the order or when at least one volunteer is listed; setDetail
     * decides this on each render.
     */
    @BindView(R.id.accept_layout)
    RelativeLayout acceptLayout;

    /**
     * Volunteers already on the order. It backs the six-column grid, and its size is the accepted
     * count that is compared with getQuantityDemanded in the join, status and setJoinBtn checks.
     */
    private List<PracticeLoveListBean.SimpleInfo> mDataList = new ArrayList<>();
    private CommonAdapter<PracticeLoveListBean.SimpleInfo> commonAdapter;
    private PracticeLoveDetailPresenter mPresenter;
    /**
     * Last detail that passed the title check in setDetail; null until the first successful load.
     */
    private PracticeLoveListBean mBean;
    /**
     * Read from the intent and only forwarded to the practice_sign route.
     */
    private String instId;

    /**
     * From the intent; when true, the requester and team contacts are shown even if the viewer is
     * not a passed volunteer.
     */
    private boolean isMine = false;

    /**
     * Rating dialog built in the status 5 branch of setDetail; assessResult dismisses it.
     */
    private OtherDialog.Builder mDialog;
    private int assessStatus; //1.好评 2.差评

    /**
     * Identifies the order in every presenter call made here.
     */
    private String orderId;
    /**
     * Viewer's volunteer id as text, taken from the intent or from setIsVolunteer; empty means not
     * a volunteer, and isMember rewrites an empty value to "0".
     */
    private String volId;

    private int volStatus; // 0.普通用户  1.已通过审核  2.待审核  3.未通过审核 4.已删除


    private OtherDialog.Builder dialog;     //发起服务时所选队伍dialog
    private List<PracticeTeamBean> orgList = new ArrayList<>();       //用于存放接单的队伍列表

    /**
     * Request code for the volunteer picker route; onActivityResult reacts only to this code.
     */
    private static final int SELECT_CODE = 100;

    @Override
    protected void setImmersionBar(ImmersionBar immersionBar) {
        // White status bar with dark icons, and the content is laid out below it.
        immersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_practice_love_detail;
    }

    @Override
    protected void init() {
        // The mask goes up before any request, so the page shows progress until setDetail or
        // setError answers.
        loadMask.setStatus(LoadingLayout.Loading);
        // Pairs with the unregister in onDestroy; getMessage and refresh receive events only while
        // registered.
        BusFactory.getBus().register(this);
        mPresenter = new PracticeLoveDetailPresenter(this);
        instId = getIntent().getStringExtra("instId");
        volId = getIntent().getStringExtra("volId");
        volStatus = getIntent().getIntExtra("volStatus", 0);
        orderId = getIntent().getStringExtra("orderId");
        isMine = getIntent().getBooleanExtra("isMine", false);
        // Six avatars per row in the accepted-volunteer grid.
        recycleView.setLayoutManager(new GridLayoutManager(this, 6));

        // The adapter holds mDataList itself, so code that changes that list must call
        // notifyDataSetChanged to redraw the grid.
        commonAdapter = new CommonAdapter<PracticeLoveListBean.SimpleInfo>(PracticeLoveDetailActivity.this, R.layout.item_practice_love_detail_accept, mDataList) {

            @Override
            protected void convert(ViewHolder holder, PracticeLoveListBean.SimpleInfo bean, int position) {
                holder.setText(R.id.name, bean.getVolName());
                // The remove button appears only to a captain or vice captain who has at least one
                // team (getVolOrgCount above 0), and only while the order status is 0 or 7.
                if (mBean != null && mBean.getVolOrgCount() > 0 && StringUtils.isNotEmpty(mBean.getOrgRole()) && (mBean.getOrgRole().equals("CAPTAIN") || mBean.getOrgRole().equals("VICE_CAPTAIN"))) {
                    holder.setVisible(R.id.delete_btn, mBean == null ? false : mBean.getStatus() == 0 || mBean.getStatus() == 7);
                } else {
                    holder.setVisible(R.id.delete_btn, false);
                }

                RoundedImageView cover = holder.getView(R.id.cover);
                // Both the placeholder and the error image are the default head, so a missing or
                // broken logo still shows an avatar.
                RequestOptions options = new RequestOptions().placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default);
                Glide.with(PracticeLoveDetailActivity.this).load(bean.getVolLogo()).apply(options).into(cover);
                holder.setOnClickListener(R.id.delete_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removal asks for confirmation first; the presenter is called only from
                        // the positive button, and deleteSuccess updates the grid locally.
                        new CommonDialog.Builder(PracticeLoveDetailActivity.this)
                                .setTitle("提示", R.color.global_black_lv1)
                                .setMessage("是否确认移除" + bean.getVolName() + "志愿者？", R.color.global_black_lv2)
                                .setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mPresenter.deleteMember(bean.getVolId(), orderId);
                                    }
                                }, R.color.global_base)
                                .setNegativeButton("取消", null, R.color.global_gray_lv2)
                                .show();
                    }
                });
            }
        };
        recycleView.setAdapter(commonAdapter);

        // Without a volunteer id from the intent, a logged-in user's status is looked up by the
        // stored user name, and setIsVolunteer then loads the detail; with no user name the detail
        // is loaded with an empty volunteer id.
        if (StringUtils.isEmpty(volId)) {
            String userName = (String) AppContext.getApp().getConValue("userName");
            if (StringUtils.isEmpty(userName)) {
                mPresenter.getDetail(orderId, "");
            } else {
                mPresenter.getIsVolunteer(userName);
            }
        } else {
            mPresenter.getDetail(orderId, volId);
        }
    }


    @Override
    protected void setListener() {
        ninePhotoLayout.setDelegate(new BGANinePhotoLayout.Delegate() {
            @Override
            public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
                // The browser gets the full image list rebuilt from mBean; it matches the models
                // shown, because setDetail fills the layout from the same image URLs.
                MNImageBrowser.showImageBrowser(PracticeLoveDetailActivity.this, view, position, getImageList(mBean));
            }
        });

        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The button text shows progress until the next setDetail or setError sets it back
                // to the retry text.
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getDetail(orderId, volId);
            }
        });
    }

    @OnClick({R.id.back_btn, R.id.join_btn, R.id.help_btn, R.id.sign_enter_btn, R.id.share_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            //加入
            case R.id.join_btn:
                // The text comes from setJoinBtn: "我要加入" for a MEMBER and "添加志愿者" for a captain or
                // vice captain. Members join themselves through getVolInfo, while captains open
                // the volunteer picker for the remaining places.
                if (joinBtn.getText().toString().equals("我要加入")) {
                    if (mDataList.size() < mBean.getQuantityDemanded()) {
                        mPresenter.getVolInfo(volId);
                    } else {
                        showToast("需求人数已满!");
                    }
                } else {
                    if (mDataList.size() < mBean.getQuantityDemanded()) {
                        // The picker gets the remaining places as num; with 5 demanded and 3
                        // listed it receives 2. Its result comes back to onActivityResult under
                        // SELECT_CODE.
                        Router.build("practice_love_vol").with("orderId", orderId)
                                .with("orgId", mBean.getTakeOrgId() + "")
                                .with("team", mBean.getTakeOrgName())
                                .with("num", mBean.getQuantityDemanded() - mDataList.size())
                                .requestCode(SELECT_CODE)
                                .go(PracticeLoveDetailActivity.this);
                    } else {
                        showToast("需求人数已满!");
                    }
                }
                break;
            //志愿者申请帮助
            case R.id.help_btn:
                // Taking the order for a team needs a login, a passed volunteer status (volStatus
                // 1) and at least one team.
                LoginUtils.checkLogin(this, new LoginUtils.LoginCallBack() {
                    @Override
                    public void error(String error) {

                    }

                    @Override
                    public void login(boolean success) {
                        if (success) {
                            if (volStatus == 1) {
                                //志愿者，判断队长身份
                                if (mBean != null && mBean.getVolOrgCount() > 0) {
                                    new OtherDialog.Builder(PracticeLoveDetailActivity.this)
                                            .setGravity(Gravity.BOTTOM)  // 可设置dialog的位置
                                            .setContentView(R.layout.dialog_practice_love_help) // 设置dialog布局文件
                                            .setWidth(1.0f)   // 宽度
                                            .setCanceledOnTouchOutside(true) //点击dialog外dismiss
                                            .setCancelable(true)
                                            .setDismissButton(R.id.negative_btn)
                                            .setOnClickListener(R.id.positive_btn, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // With one team the order is taken with an empty
                                                    // team id. With several, the team list is requested,
                                                    // and setOrgList shows a picker that calls
                                                    // doTeamOrder with the chosen team's id.
                                                    if (mBean.getVolOrgCount() < 2) {
                                                        mPresenter.doTeamOrder(volId, orderId, "");
                                                    } else {
                                                        mPresenter.getOrgList(volId);
                                                    }
                                                }
                                            })
                                            .show();
                                } else {
                                    showToast("只有志愿团队队长和副队长才能接单!");
                                }
                            } else if (volStatus == 2) {
                                showToast("志愿者资格审核中！");
                            } else {
                                // Statuses 0, 3, 4 and any other value all lead to the sign-up
                                // page, which receives the current status.
                                showToast("请先成为志愿者！");
                                Router.build("practice_sign").with("instId", instId).with("volName", "")
                                        .with("volLogo", "").with("volStatus", volStatus).go(PracticeLoveDetailActivity.this);
                            }
                        } else {
                            showToast("尚未登录或登录已失效！");
                            RouterManager.routerLogin(PracticeLoveDetailActivity.this, 0);
                        }
                    }
                });
                break;
            case R.id.sign_enter_btn:
                // Both time checks run before the login check. The first stops with a not-started
                // toast when DateUtils.isBeforeHourTime is false for the service time. The second
                // stops when no sign-out time is recorded and isAfterHourTime is true for the end
                // time.
                if (!DateUtils.isBeforeHourTime(mBean.getServiceTime())) {
                    showToast("服务尚未开始");
                    return;
                }

                if(StringUtils.isEmpty(mBean.getSignOutTime()) && DateUtils.isAfterHourTime(mBean.getEndTime())){
                    showToast("服务已结束，您未在规定时间完成签到签退，无法补签");
                    return;
                }

                LoginUtils.checkLogin(this, new LoginUtils.LoginCallBack() {
                    @Override
                    public void error(String error) {

                    }

                    @Override
                    public void login(boolean success) {
                        if (success) {
                            //查询定位权限
                            AndPermission.with(PracticeLoveDetailActivity.this).runtime()
                                    .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                                    .onGranted(new Action<List<String>>() {
                                        @Override
                                        public void onAction(List<String> permissions) {
                                            // The whole loaded order is handed to the sign page
                                            // together with the viewer's volunteer id.
                                            Router.build("practice_order_sign").with("bean", mBean).with("volId", volId).go(PracticeLoveDetailActivity.this);
                                        }
                                    })
                                    .start();
                        } else {
                            Toasty.normal(PracticeLoveDetailActivity.this, "尚未登录或登录已失效！").show();
                            RouterManager.routerLogin(PracticeLoveDetailActivity.this, 0);
                        }
                    }
                });


                break;
            case R.id.share_btn:
                if (mBean != null) {
                    // Share does nothing until a detail has loaded; it passes the order id, title
                    // and detail text, and the other arguments are fixed.
                    new MShareBoard(this, mBean.getId() + "", mBean.getTitle(), "chengYang", mBean.getDetail(), 33, false).showPopupWindow();
                }

                break;
            default:
                break;
        }
    }

    /**
     * 取出图片地址列表
     */
    private ArrayList<String> getImageList(PracticeLoveListBean bean) {
        // URLs keep the order of the bean's images; the caller passes mBean, so a detail must be
        // loaded first.
        ArrayList<String> imgList = new ArrayList<String>();
        for (int i = 0; i < bean.getImages().size(); i++) {
            imgList.add(bean.getImages().get(i).getUrl());
        }
        return imgList;
    }

    @Override
    public void setDetail(PracticeLoveListBean bean) {
        // An empty title is treated as a deleted order. The error mask is shown and the method
        // returns before mBean or any view is touched.
        if (StringUtils.isEmpty(bean.getTitle())) {
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setReloadButtonText("点击重试~");
            loadMask.setErrorText("该点单已被删除！");
            return;
        } else {
            loadMask.setStatus(LoadingLayout.Success);
            loadMask.setReloadButtonText("点击重试~");
        }

        // Assigned only after the title check, so mBean always holds a detail that had a title.
        mBean = bean;
        title.setText(mBean.getTitle());
        detail.setText(mBean.getDetail());

        // Copying the volunteers must come before the status switch, because isMember and the
        // accepted-count checks there read mDataList.
        if (mBean.getVolList() != null && mBean.getVolList().size() > 0) {
            mDataList.clear();
            mDataList.addAll(mBean.getVolList());
            commonAdapter.notifyDataSetChanged();
        }

        personNum.setText(mBean.getQuantityDemanded() + "人");
        String addr = "";
        // The sign-in address is preferred; the general address is shown only when the sign-in
        // address is empty.
        if (StringUtils.isNotEmpty(bean.getSignInAddr())) {
            addr = bean.getSignInAddr();
        } else {
            addr = bean.getAddress();
        }
        address.setText(addr);
        date.setText(DateUtils.practiceOrderListFormat(bean.getServiceTime(), bean.getEndTime()));
        typeName.setText(mBean.getTypeName());
        // Read here for the status 5 branch, where it decides whether the viewer created the
        // order.
        String userName = (String) AppContext.getApp().getConValue("userName");

        ArrayList<String> list = new ArrayList<>();
        // The photo grid is filled only when the order has images.
        if (mBean.getImages() != null && mBean.getImages().size() > 0) {
            for (int i = 0; i < mBean.getImages().size(); i++) {
                list.add(mBean.getImages().get(i).getUrl());
            }
            ninePhotoLayout.setData(list);
        }

        //（1:小哥哥小姐姐，2:企事业单位，3业务办理）
        switch (mBean.getServiceSubjection()) {
            case 1:
                sub.setImageResource(R.drawable.practice_sub_person_icon);
                break;
            case 2:
                sub.setImageResource(R.drawable.practice_sub_community_icon);
                break;
            case 3:
                sub.setImageResource(R.drawable.practice_sub_business_icon);
                break;
            default:
                sub.setImageResource(R.drawable.practice_sub_person_icon);
                break;
        }

        // setJoinBtn runs before the status switch, so statuses 3, 5 and 6 can hide the join
        // button afterwards.
        setJoinBtn(bean);

        // A team id other than 0 means a team has taken the order; without one, the area still
        // shows when volunteers are listed, but with the team name hidden.
        if (mBean.getTakeOrgId() != 0) {
            acceptLayout.setVisibility(View.VISIBLE);
            if (StringUtils.isNotEmpty(mBean.getTakeOrgName())) {
                teamName.setVisibility(View.VISIBLE);
                teamName.setText(mBean.getTakeOrgName());
            } else {
                teamName.setVisibility(View.GONE);
            }
        } else {
            if (mBean.getVolList() != null && mBean.getVolList().size() > 0) {
                acceptLayout.setVisibility(View.VISIBLE);
                teamName.setVisibility(View.GONE);
            } else {
                acceptLayout.setVisibility(View.GONE);
            }
        }
        // Reset to visible on every render; status 0 without a team can hide it again below.
        teamContact.setVisibility(View.VISIBLE);
        // Each case sets the help button, its tip, the sign button, the rating area and the status
        // icon. Statuses other than 0, 3, 5, 6, 7 and 8 hide all of them.
        switch (mBean.getStatus()) {
            case 0:
                helpBtn.setVisibility(View.VISIBLE);
                helpTip.setVisibility(View.VISIBLE);

                // Sign-in is offered only to a viewer whose volunteer id is in the listed
                // volunteers; the same test repeats in cases 3, 5, 6 and 7.
                if (isMember()) {
                    signBtn.setVisibility(View.VISIBLE);
                } else {
                    signBtn.setVisibility(View.GONE);
                }

                assessmentLayout.setVisibility(View.GONE);
                this.status.setVisibility(View.VISIBLE);
                this.status.setImageResource(R.drawable.practice_love_status_sending_icon);
                // With no team yet, a viewer who has a team gets an enabled "我来帮" button and the
                // team contact line is hidden, and a viewer without a team gets no button. Once a
                // team has taken the order, the button is hidden and the accept line tells whether
                // places remain.
                if (mBean.getTakeOrgId() == 0) {
                    if (mBean.getVolOrgCount() > 0) {
                        helpBtn.setVisibility(View.VISIBLE);
                        helpTip.setVisibility(View.VISIBLE);
                        helpBtn.setEnabled(true);
                        helpBtn.setText("我来帮");
                        helpBtn.setTextColor(getResources().getColor(R.color.global_base));
                        teamContact.setVisibility(View.GONE);
                    } else {
                        helpBtn.setVisibility(View.GONE);
                        helpTip.setVisibility(View.GONE);
                    }
                } else {
                    helpBtn.setVisibility(View.GONE);
                    helpTip.setVisibility(View.GONE);
                    helpBtn.setEnabled(false);
                    helpBtn.setText("已接单");
                    // Example: 4 demanded and 3 listed shows the still-taking text; 4 and 4 shows
                    // the full text.
                    if (mDataList.size() < mBean.getQuantityDemanded()) {
                        acceptNum.setText("志愿者接单中");
                    } else {
                        acceptNum.setText("志愿者接单已满");
                    }
                    helpBtn.setTextColor(getResources().getColor(R.color.practice_normal_color));
                }
                break;
            case 3:
                // Status 3 shows the evaluation text, or a fixed thank-you line when none was
                // given.
                acceptNum.setText("已完成接单");
                helpBtn.setVisibility(View.GONE);
                helpTip.setVisibility(View.GONE);
                if (isMember()) {
                    signBtn.setVisibility(View.VISIBLE);
                } else {
                    signBtn.setVisibility(View.GONE);
                }
                joinBtn.setVisibility(View.GONE);
                this.status.setVisibility(View.VISIBLE);
                helpBtn.setEnabled(false);
                helpBtn.setText("已完结");
                helpBtn.setTextColor(getResources().getColor(R.color.practice_normal_color));

                this.status.setImageResource(R.drawable.practice_love_status_ending_icon);
                assessmentLayout.setVisibility(View.VISIBLE);
                if (StringUtils.isNotEmpty(mBean.getEvaluateText())) {
                    assessmentTxt.setVisibility(View.VISIBLE);
                    assessmentTxt.setText(mBean.getEvaluateText());
                } else {
                    assessmentTxt.setVisibility(View.VISIBLE);
                    assessmentTxt.setText("感谢所有志愿者的无私奉献及辛勤付出！");
                }
                break;
            // Status 5 is the rating stage; the dialog below is built and shown again each time
            // setDetail renders this status.
            case 5:
                acceptNum.setText("已完成接单");
                helpBtn.setVisibility(View.GONE);
                helpTip.setVisibility(View.GONE);
                if (isMember()) {
                    signBtn.setVisibility(View.VISIBLE);
                } else {
                    signBtn.setVisibility(View.GONE);
                }
                joinBtn.setVisibility(View.GONE);
                this.status.setVisibility(View.VISIBLE);
                helpBtn.setEnabled(false);
                helpBtn.setText("已完结");
                helpBtn.setTextColor(getResources().getColor(R.color.practice_normal_color));

                this.status.setImageResource(R.drawable.practice_love_status_assessment_icon);
                // Only the order's creator is asked to rate. The dialog cannot be closed by an
                // outside touch or the back key, so it stays until the cancel button or
                // assessResult closes it.
                if (StringUtils.isNotEmpty(userName) && userName.equals(mBean.getCreator())) {
                    // Cleared so that a choice from an earlier dialog does not carry over; the
                    // radio listener sets it to 1 or 2.
                    assessStatus = 0;
                    mDialog = new OtherDialog.Builder(this)
                            .setContentView(R.layout.dialog_practice_order_assessment)
                            .setWidth(1.0f)
                            .setCanceledOnTouchOutside(false)
                            .setCancelable(false)
                            .setGravity(Gravity.BOTTOM)
                            .setDismissButton(R.id.cancel_btn)
                            .setOnCheckedChangeListener(R.id.assess_group, new RadioGroup.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(RadioGroup group, int checkedId) {
                                    if (checkedId == R.id.assess_positive) {
                                        assessStatus = 1;
                                    } else {
                                        assessStatus = 2;
                                    }
                                }
                            })
                            .bundleInputListener(R.id.assessment, R.id.commit_btn, new OtherDialog.InputListener() {
                                @Override
                                public void onClick(View v, String input) {
                                    // Sends "1" for good or "2" for bad. assessStatus is the
                                    // selection in this dialog; with nothing chosen it is 0 and
                                    // nothing is sent.
                                    if (assessStatus != 0) {
                                        mPresenter.assess(orderId, StringUtils.isEmpty(input) ? "" : input, assessStatus + "");
                                    }
                                }
                            });
                    mDialog.show();
                }
                break;
            case 6:
                // Status 6 uses the started icon and keeps the rating area hidden.
                acceptNum.setText("已完成接单");
                helpBtn.setVisibility(View.GONE);
                helpTip.setVisibility(View.GONE);
                if (isMember()) {
                    signBtn.setVisibility(View.VISIBLE);
                } else {
                    signBtn.setVisibility(View.GONE);
                }
                joinBtn.setVisibility(View.GONE);
                assessmentLayout.setVisibility(View.GONE);
                this.status.setVisibility(View.VISIBLE);
                helpBtn.setEnabled(false);
                helpBtn.setText("已开始");
                helpBtn.setTextColor(getResources().getColor(R.color.practice_normal_color));
                this.status.setImageResource(R.drawable.practice_love_status_going_icon);
                break;
            case 7:
                // Status 7 shows the same still-taking or full text as a taken status 0 order,
                // based on listed against demanded volunteers.
                if (mDataList.size() < mBean.getQuantityDemanded()) {
                    acceptNum.setText("志愿者接单中");
                } else {
                    acceptNum.setText("志愿者接单已满");
                }

                if (isMember()) {
                    signBtn.setVisibility(View.VISIBLE);
                } else {
                    signBtn.setVisibility(View.GONE);
                }

                helpBtn.setVisibility(View.GONE);
                helpTip.setVisibility(View.GONE);
                assessmentLayout.setVisibility(View.GONE);
                this.status.setVisibility(View.VISIBLE);
                helpBtn.setEnabled(false);
                helpBtn.setText("已接单");
                helpBtn.setTextColor(getResources().getColor(R.color.practice_normal_color));
                this.status.setImageResource(R.drawable.practice_love_status_accepted_icon);

                break;
            // Status 8 only shows the check icon; this case leaves the accept line and the join
            // button as they already were.
            case 8:
                helpBtn.setVisibility(View.GONE);
                helpTip.setVisibility(View.GONE);
                signBtn.setVisibility(View.GONE);
                assessmentLayout.setVisibility(View.GONE);
                this.status.setVisibility(View.VISIBLE);
                this.status.setImageResource(R.drawable.practice_love_status_check_icon);

                break;
            default:
                helpBtn.setVisibility(View.GONE);
                helpTip.setVisibility(View.GONE);
                signBtn.setVisibility(View.GONE);
                assessmentLayout.setVisibility(View.GONE);
                this.status.setVisibility(View.GONE);
                helpBtn.setEnabled(false);
                break;
        }

        // Passed volunteers and viewers marked isMine see the requester's name and phone. Everyone
        // else sees a prompt that, after login, leads to sign-up unless their review is pending.
        if (volStatus == 1 || isMine) {
            contact.setTextColor(getResources().getColor(R.color.practice_love_text));
            contact.setText(mBean.getName() + "\t" + mBean.getPhone());
            // Listeners are cleared here, so a viewer who becomes a passed volunteer loses the
            // sign-up shortcut on the next render.
            contact.setOnClickListener(null);
            teamContact.setOnClickListener(null);
            teamContact.setTextColor(getResources().getColor(R.color.practice_love_text2));
            // The team contact line is filled only when a contact with a name is present.
            if (mBean.getOrderContact() != null && mBean.getOrderContact().getContactName() != null) {
                teamContact.setText("队伍联系人：" + mBean.getOrderContact().getContactName() + "   " + mBean.getOrderContact().getContactPhone());
            }
        } else {
            teamContact.setText("队伍联系人：成为志愿者登录后可查看");
            teamContact.setTextColor(getResources().getColor(R.color.practice_love_blue));
            contact.setTextColor(getResources().getColor(R.color.practice_love_blue));
            contact.setText("成为志愿者登录后可查看");
            // The team contact and requester contact prompts share the same login, pending-review
            // and sign-up logic.
            teamContact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoginUtils.checkLogin(PracticeLoveDetailActivity.this, new LoginUtils.LoginCallBack() {
                        @Override
                        public void error(String error) {

                        }

                        @Override
                        public void login(boolean success) {
                            if (success) {
                                if (volStatus == 2) {
                                    showToast("志愿者资格审核中！");
                                } else {
                                    Router.build("practice_sign").with("instId", instId).with("volName", "")
                                            .with("volLogo", "").with("volStatus", volStatus).go(PracticeLoveDetailActivity.this);
                                }
                            } else {
                                showToast("尚未登录或登录已失效！");
                                RouterManager.routerLogin(PracticeLoveDetailActivity.this, 0);
                            }
                        }
                    });
                }
            });

            contact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoginUtils.checkLogin(PracticeLoveDetailActivity.this, new LoginUtils.LoginCallBack() {
                        @Override
                        public void error(String error) {

                        }

                        @Override
                        public void login(boolean success) {
                            if (success) {
                                if (volStatus == 2) {
                                    showToast("志愿者资格审核中！");
                                } else {
                                    Router.build("practice_sign").with("instId", instId).with("volName", "")
                                            .with("volLogo", "").with("volStatus", volStatus).go(PracticeLoveDetailActivity.this);
                                }
                            } else {
                                showToast("尚未登录或登录已失效！");
                                RouterManager.routerLogin(PracticeLoveDetailActivity.this, 0);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * 设置加入按钮的显示状态
     *
     * @param bean 服务详情实体类
     */
    private void setJoinBtn(PracticeLoveListBean bean) {
        // A MEMBER who has signed in (getIsSign 1) gets no join button. Otherwise members and
        // captains see it only while places remain; for example, 4 demanded and 4 listed hides it.
        // Other roles, or no role, hide it.
        if (StringUtils.isNotEmpty(bean.getOrgRole())) {
            // 队员
            if (bean.getOrgRole().equals("MEMBER")) {
                joinBtn.setText("我要加入");
                // 验证是否签到
                if (bean.getIsSign() == 1) {
                    joinBtn.setVisibility(View.GONE);
                } else {
                    joinBtn.setText("我要加入");
                    // 获取当前接单人数
                    int orderNum = bean.getVolList() == null ? 0 : bean.getVolList().size();

                    if (orderNum < bean.getQuantityDemanded()) {
                        joinBtn.setVisibility(View.VISIBLE);
                    } else {
                        joinBtn.setVisibility(View.GONE);
                    }
                }
                // 队长、副队长
            } else if (bean.getOrgRole().equals("CAPTAIN") || bean.getOrgRole().equals("VICE_CAPTAIN")) {
                joinBtn.setText("添加志愿者");
                // 获取当前接单人数
                int orderNum = bean.getVolList() == null ? 0 : bean.getVolList().size();
                if (orderNum < bean.getQuantityDemanded()) {
                    joinBtn.setVisibility(View.VISIBLE);
                } else {
                    joinBtn.setVisibility(View.GONE);
                }
                // 其他角色
            } else {
                joinBtn.setVisibility(View.GONE);
            }
            // 无团队角色
        } else {
            joinBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void setError(String error) {
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        // A missing network takes priority over the message. Otherwise a message containing "暂无"
        // gets the empty-content image and any other message the error image, with the text shown
        // as given.
        if (!NetUtil.isNetworkAvalible(this)) {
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
        if (bean != null) {
            // A volunteer id of 0 means the user is not a volunteer. Known status strings map to
            // volStatus 1 to 4, and an unknown string leaves volStatus at its previous value.
            if (bean.getVolId() == 0) {
                volId = "";
                volStatus = 0;
            } else {
                volId = bean.getVolId() + "";
                switch (bean.getStatus()) {
                    case "PASS":
                        volStatus = 1;
                        break;
                    case "NOT_VERIFY":
                        volStatus = 2;
                        break;
                    case "NOT_PASS":
                        volStatus = 3;
                        break;
                    case "DEL":
                        volStatus = 4;
                        break;
                    default:
                        break;
                }
            }
        } else {
            volId = "";
            volStatus = 0;
        }

        // Always loads the detail afterwards; this is the second step of the load started in init
        // or by a login event.
        mPresenter.getDetail(orderId, volId);
    }

    //刷新订单，志愿者列表
    @Override
    public void doSignSuccess() {
        // Reloads this page and posts two refresh events, so other pages listening on the bus
        // update as well.
        mPresenter.getDetail(orderId, volId);
        BusFactory.getBus().post(new Event.PracticeOrderDataRefresh());
        BusFactory.getBus().post(new Event.PracticeLoveListRefresh());
    }

    @Override
    public void doSignError(String error) {
        showToast(error);
    }

    @Override
    public void applySuccess(String msg) {
        showToast(msg);
    }

    @Override
    public void applyError(String error) {
        showToast(error);
    }

    @Override
    public void assessResult(String result) {
        showToast(result);
        // Closes the rating dialog built in setDetail; the reload then renders the order's new
        // state.
        mDialog.dismiss();
        mPresenter.getDetail(orderId, volId);
        BusFactory.getBus().post(new Event.PracticeLoveListRefresh());
    }

    @Override
    public void joinSuccess() {
        showToast("加入成功！");
        // Reloads instead of adding the volunteer locally, so the grid, counts and buttons all
        // come from the server's answer.
        mPresenter.getDetail(orderId, volId);
    }

    @Override
    public void joinError(String error) {
        showToast(error);
    }


    @Override
    public void setVolSuccess(PracticeVolunteerDetailBean bean) {
        // Any punishment entry blocks joining. Otherwise the viewer is wrapped as a one-element
        // list and sent as a JSON array, the same format onActivityResult builds for several
        // volunteers, for example [{"volId":12,"logo":"a.png","name":"Li"}].
        if (bean.getPunish() != null && bean.getPunish().size() > 0) {
            showToast("黄牌警告处分中，无法使用该功能!");
        } else {
            //以当前志愿者生成加入请求
            SimpleVolBean bean1 = new SimpleVolBean(bean.getId(), bean.getLogo(), bean.getName());
            List<SimpleVolBean> volBeans = new ArrayList<>();
            volBeans.add(bean1);
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic element type for Gson.
            Type type = new TypeToken<List<SimpleVolBean>>() {
            }.getType();
            JsonElement element = gson.toJsonTree(volBeans, type);

            JsonArray jsonArray = element.getAsJsonArray();
            String requestBody = jsonArray.toString();
            mPresenter.joinOrder(orderId, requestBody);
        }
    }

    @Override
    public void setVolError(String error) {
        showToast(error);
    }


    @Override
    public void setOrgList(List<PracticeTeamBean> list) {
        // The stored team list is replaced and a bottom picker is shown over it; the picker reads
        // orgList, so the list must be filled first.
        orgList.clear();
        orgList.addAll(list);

        dialog = new OtherDialog.Builder(PracticeLoveDetailActivity.this)
                .setContentView(R.layout.dialog_practice_org_select)
                .setGravity(Gravity.BOTTOM)
                .setWidth(1.0f)
                .setCanceledOnTouchOutside(true)
                .setCancelable(true)
                .bundleRecyclerListener(PracticeLoveDetailActivity.this, R.id.recycler_view, orgList, new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // The loop calls doTeamOrder once, for the tapped row, with that team's
                        // id; the picker closes after any tap.
                        for (int i = 0; i < orgList.size(); i++) {
                            if (i == position) {
                                mPresenter.doTeamOrder(volId, orderId, orgList.get(position).getId() + "");
                            }
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
        dialog.show();
    }

    @Override
    public void setOrgError(String error) {
        showToast(error);
    }

    @Override
    public void deleteSuccess(int id) {
        // Finds the removed volunteer by id; if the id appears more than once, the last match is
        // removed. The grid is updated locally without a reload, and the join button is made
        // visible.
        int pos = -1;
        for (int i = 0; i < mDataList.size(); i++) {
            if (mDataList.get(i).getVolId() == id) {
                pos = i;
            }
        }

        if (pos != -1) {
            mDataList.remove(pos);
            commonAdapter.notifyDataSetChanged();
            joinBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void deleteError(String error) {
        showToast(error);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.LoginMessage message) {
        // After a login, the volunteer status is fetched again with the new stored user name, and
        // setIsVolunteer then reloads the detail.
        if (message != null) {
            String userName = (String) AppContext.getApp().getConValue("userName");
            mPresenter.getIsVolunteer(userName);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(Event.PracticeOrderRefresh refresh) {
        // Another page asked for a refresh; the detail is reloaded with the current ids.
        if (refresh != null) {
            mPresenter.getDetail(orderId, volId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusFactory.getBus().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null intent are checked; a non-empty "list" extra is
        // turned into one join request covering all chosen volunteers.
        if (requestCode == SELECT_CODE && data != null) {
            Bundle bundle = data.getExtras();
            List<PracticeVolunteerBean> volunteerBeans = (List<PracticeVolunteerBean>) bundle.getSerializable("list");
            if (volunteerBeans != null && volunteerBeans.size() > 0) {
                List<SimpleVolBean> volBeans = new ArrayList<>();
                for (int i = 0; i < volunteerBeans.size(); i++) {
                    // Each chosen volunteer keeps only its id, logo and name, in the order the
                    // picker returned them.
                    SimpleVolBean bean = new SimpleVolBean(volunteerBeans.get(i).getId(), volunteerBeans.get(i).getLogo(), volunteerBeans.get(i).getName());
                    volBeans.add(bean);
                }
                Gson gson = new Gson();
                Type type = new TypeToken<List<SimpleVolBean>>() {
                }.getType();
                JsonElement element = gson.toJsonTree(volBeans, type);
                JsonArray jsonArray = element.getAsJsonArray();
                String requestBody = jsonArray.toString();
                mPresenter.joinOrder(orderId, requestBody);
            }
        }
    }

    /**
     * Element of the join request body; Gson writes its three field names as the JSON keys, so
     * renaming a field changes the request sent to the presenter.
     */
    public static class SimpleVolBean implements Serializable {
        private int volId;
        private String logo;
        private String name;

        public SimpleVolBean(int volId, String logo, String name) {
            this.volId = volId;
            this.logo = logo;
            this.name = name;
        }

        public int getVolId() {
            return volId;
        }

        public void setVolId(int volId) {
            this.volId = volId;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * 判断当前志愿者登录用户是否在团队成员内
     *
     * @return bool 结果
     */
    private boolean isMember() {
        // An empty volId is replaced by "0" in the field itself, so later presenter calls pass "0"
        // instead of an empty string. Returns true if any listed volunteer has this id; for
        // example, volId "12" with listed ids 5 and 12 gives true.
        if (StringUtils.isEmpty(volId)) {
            volId = "0";
        }
        boolean result = false;
        for (int i = 0; i < mDataList.size(); i++) {
            if (mDataList.get(i).getVolId() == Integer.parseInt(volId)) {
                result = true;
            }
        }
        return result;
    }
}
