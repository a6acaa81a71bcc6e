/*
 * Fills the user header, menu labels and advert banner from values cached in the app
 * configuration. It refreshes the login-dependent parts on every resume, so changes made on other
 * screens show on return. ButterKnife binds the views in onCreateView and releases them in
 * onDestroyView. A UserCenterPresenter built with this fragment as its view loads the adverts and
 * submits invite codes, and answers through setAdvList, sendSuccess and sendError. onClick maps
 * each tapped id to a route.
 */
package com.ixnevex.cloud.webtv.yunshang.user.old;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.user.UserCenterContract;
import com.ixnevex.cloud.webtv.yunshang.user.UserCenterFragment;
import com.ixnevex.cloud.webtv.yunshang.user.UserCenterPresenter;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.view.CircleImageView;
import com.qinanyu.bannerview.view.SimpleBannerView;

import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import es.dmoral.toasty.Toasty;

/**
 * The older "mine" page, used while conf integralSwitch is not "1": the user header, the invite
 * code, the lottery adverts and the menu entries. The page with coins is UserCenterFragment.
 */
public class UserCenterOldFragment extends Fragment implements UserCenterContract.UserCenterView {
    /**
     * These views are null until ButterKnife.bind fills them in onCreateView.
     */
    CircleImageView headIcon;
    TextView userNickname;
    TextView userTip;
    RelativeLayout userLayout;
    RelativeLayout userMyScoop;
    RelativeLayout userScoopFollow;
    RelativeLayout userMyCollection;
    RelativeLayout userMyActivity;
    RelativeLayout userSetting;
    RelativeLayout recommend;
    EditText inviteCode;
    TextView commitCodeButton;
    ScrollView scrollview;
    TextView userMyScoopTxt;
    TextView userMyFollowTxt;
    RelativeLayout userMyHome;
    RelativeLayout friend_fans;
    TextView checkoutNew;
    LinearLayout user_invite_code;
    View fengexian;
    SimpleBannerView mAdvBanner;
    LinearLayout advLayout;
    LinearLayout heshan_layout;
    RelativeLayout userTicket;
    CardView ticketLayout;
    /**
     * Returned by bind and used in onDestroyView to release the bound views.
     */
    private Unbinder unbinder;
    private UserCenterPresenter mPresenter;

    public static UserCenterOldFragment newInstance() {
        return new UserCenterOldFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_center_old, container, false);
        unbinder = ButterKnife.bind(this, view);
        mPresenter = new UserCenterPresenter(this);
        // With no scoopName configured, the two labels keep their layout text; with a value X,
        // they read "我的X" and "关注的X".
        String scoopName = (String) AppContext.getApp().getConValue("scoopName");
        if (StringUtils.isNotEmpty(scoopName)) {
            userMyScoopTxt.setText("我的" + scoopName);
            userMyFollowTxt.setText("关注的" + scoopName);
        }
        // The adverts are requested once each time the view is created, not on every resume;
        // setAdvList receives the reply.
        mPresenter.getAdvData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        String userName = (String) AppContext.getApp().getConValue("userName");
        // Login state depends only on whether the cached userName is non-empty; nothing is fetched
        // here.
        boolean login = StringUtils.isNotEmpty(userName);
        userNickname.setText(login ? (String) AppContext.getApp().getConValue("nickName") : "点击登录");
        userTip.setText(login ? "编辑个人资料" : "登录后享受更多精彩");
        // A missing or failing head icon shows the default drawable, both while loading and on
        // error.
        Glide.with(this).load((String) AppContext.getApp().getConValue("headicon"))
                .apply(new RequestOptions().placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default))
                .into(headIcon);
        // The invite code can be entered once, by a logged-in user who has not entered one yet.
        boolean canInvite = login && StringUtils.isEmpty((String) AppContext.getApp().getConValue("inviteCode"));
        user_invite_code.setVisibility(canInvite ? View.VISIBLE : View.GONE);
        fengexian.setVisibility(canInvite ? View.VISIBLE : View.GONE);
        // The update entry shows whenever a versionBean is cached, whether or not the user is
        // logged in.
        checkoutNew.setVisibility(AppContext.getApp().getConValue("versionBean") != null ? View.VISIBLE : View.GONE);
    }

    /**
     * Each case routes by view id; ids not listed fall through the switch and do nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_layout:
            case R.id.to_edit:
                // The header block and the edit link both open the same user_info route.
                RouterManager.intercepterRouter("user_info", null, -1, getActivity());
                break;
            case R.id.user_my_scoop:
                RouterManager.intercepterRouter("scoop_mine", null, -1, getActivity());
                break;
            case R.id.user_scoop_follow:
                RouterManager.intercepterRouter("scoop_attention", null, -1, getActivity());
                break;
            case R.id.user_my_collection:
                RouterManager.intercepterRouter("collect", null, -1, getActivity());
                break;
            case R.id.user_my_activity:
                RouterManager.intercepterRouter("activity_mine", null, -1, getActivity());
                break;
            case R.id.user_setting:
                // Unlike the other entries, settings uses the plain router with this fragment as
                // the caller.
                RouterManager.router("setting", this);
                break;
            case R.id.recommend:
                RouterManager.intercepterRouter("share_Home", null, -1, getActivity());
                break;
            case R.id.commit_code_button:
                // Both the check and the submission use the trimmed text, so whitespace-only input
                // counts as empty.
                if (StringUtils.isEmpty(inviteCode.getText().toString().trim())) {
                    Toasty.normal(getContext(), "请输入邀请码！").show();
                } else {
                    mPresenter.sendCode(inviteCode.getText().toString().trim());
                }
                break;
            case R.id.user_my_home:
                Bundle home = new Bundle();
                // Opens the current user's own page, keyed by the cached userName.
                home.putString("dstusername", (String) AppContext.getApp().getConValue("userName"));
                RouterManager.intercepterRouter("circle_user", home, -1, getActivity());
                break;
            case R.id.friend_fans:
                RouterManager.intercepterRouter("user_list", null, -1, getActivity());
                break;
            case R.id.user_my_ticket:
                RouterManager.intercepterRouter("ticket_mine", null, -1, getActivity());
                break;
        }
    }

    @Override
    public void sendSuccess(String msg) {
        Toasty.normal(getContext(), msg).show();
        // Caching the code makes canInvite false on later resumes, so the input row stays hidden
        // from then on.
        AppContext.getApp().getConfData().put("inviteCode", inviteCode.getText().toString().trim());
        user_invite_code.setVisibility(View.GONE);
        fengexian.setVisibility(View.GONE);
    }

    @Override
    public void sendError(String msg) {
        Toasty.normal(getContext(), msg).show();
    }

    @Override
    public void setAdvList(List list) {
        // A null list hides the advert row, while an empty list keeps the row visible and leaves
        // the rest to showLuckActs.
        advLayout.setVisibility(list == null ? View.GONE : View.VISIBLE);
        UserCenterFragment.showLuckActs(mAdvBanner, list, this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the binding made in onCreateView; a newly created view binds again from scratch.
        unbinder.unbind();
    }
}
