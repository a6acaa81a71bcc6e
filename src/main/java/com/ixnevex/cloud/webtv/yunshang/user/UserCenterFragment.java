/*
 * Builds the "mine" page and drives it through a UserCenterPresenter created in onCreateView.
 * onCreateView requests the adverts once per view. onResume refreshes the user-dependent parts
 * from AppContext conf values each time the page returns, requests the coin balance only when
 * logged in, and always requests the exchange rate. Results arrive through the UserCenterView
 * callbacks, which write into the view fields, while onClick maps each tapped view id to a route.
 */
package com.ixnevex.cloud.webtv.yunshang.user;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.AdvertiseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.json.IntegralUserInfoBeanClass;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.view.CircleImageView;
import com.qinanyu.bannerview.holder.SimpleHolder;
import com.qinanyu.bannerview.holder.SimpleHolderCreator;
import com.qinanyu.bannerview.listener.OnItemClickListener;
import com.qinanyu.bannerview.view.SimpleBannerView;

import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import es.dmoral.toasty.Toasty;

/**
 * The "mine" page used while conf integralSwitch is "1" (home tab and UserCenterActivity): user
 * header, gold coins and today's exchange rate, the invite code, the lottery adverts and the menu
 * entries (wallet, cash, messages, task centre, common problems and the rest).
 */
public class UserCenterFragment extends Fragment implements UserCenterContract.UserCenterView {
    CircleImageView headIcon;
    TextView userNickname;
    TextView gold_exchangerate;
    /**
     * Shows "--" from each onResume until integralSuccess writes the coin count.
     */
    TextView gold_coin;
    TextView gold_coin_txt;
    Button btn_signin;
    RelativeLayout userMyScoop;
    RelativeLayout userScoopFollow;
    RelativeLayout userMyCollection;
    RelativeLayout userMyActivity;
    RelativeLayout userSetting;
    RelativeLayout recommend;
    EditText inviteCode;
    TextView commitCodeButton;
    TextView userMyScoopTxt;
    TextView userMyFollowTxt;
    RelativeLayout userMyHome;
    RelativeLayout friend_fans;
    TextView checkoutNew;
    TextView message;
    TextView signBtn;
    /**
     * Always given the same visibility as fengexian; the two are shown and hidden together.
     */
    LinearLayout user_invite_code;
    View fengexian;
    SimpleBannerView mAdvBanner;
    LinearLayout advLayout;
    RelativeLayout taskcenter;
    View dividerTaskcenter;
    RelativeLayout commonproblem;
    View dividerComprogram;
    LinearLayout heshan_layout;
    RelativeLayout userTicket;
    CardView ticketLayout;
    /**
     * Kept from onCreateView so onDestroyView can release this view's bindings.
     */
    private Unbinder unbinder;
    /**
     * A new presenter is made for each created view and holds this fragment as its view.
     */
    private UserCenterPresenter mPresenter;

    public static UserCenterFragment newInstance() {
        return new UserCenterFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_center, container, false);
        unbinder = ButterKnife.bind(this, view);
        mPresenter = new UserCenterPresenter(this);
        // A non-empty conf "scoopName" relabels the two scoop entries; when it is empty, the
        // layout's own texts stay.
        String scoopName = (String) AppContext.getApp().getConValue("scoopName");
        if (StringUtils.isNotEmpty(scoopName)) {
            userMyScoopTxt.setText("我的" + scoopName);
            userMyFollowTxt.setText("关注的" + scoopName);
        }
        // Adverts are requested once per view creation, not on every resume.
        mPresenter.getAdvData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        String userName = (String) AppContext.getApp().getConValue("userName");
        // Logged-in state is judged only by a non-empty conf "userName".
        boolean login = StringUtils.isNotEmpty(userName);
        userNickname.setText(login ? (String) AppContext.getApp().getConValue("nickName") : "点击登录");
        // The same default image serves as placeholder and as the error image, so a missing or
        // failing headicon still shows it.
        Glide.with(this).load((String) AppContext.getApp().getConValue("headicon"))
                .apply(new RequestOptions().placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default))
                .into(headIcon);
        // The invite code can be entered once, by a logged-in user who has not entered one yet.
        boolean canInvite = login && StringUtils.isEmpty((String) AppContext.getApp().getConValue("inviteCode"));
        user_invite_code.setVisibility(canInvite ? View.VISIBLE : View.GONE);
        fengexian.setVisibility(canInvite ? View.VISIBLE : View.GONE);
        // The update entry appears only while conf holds a "versionBean".
        checkoutNew.setVisibility(AppContext.getApp().getConValue("versionBean") != null ? View.VISIBLE : View.GONE);
        // Reset before each fetch so an old count is never shown. For a logged-out user it stays
        // "--" because no request follows.
        gold_coin.setText("--");
        if (login) {
            mPresenter.getIntegralData();
        }
        // The rate is requested whether or not the user is logged in.
        mPresenter.getExchangerRate();
    }

    /**
     * btn_signin, sign_btn and taskcenter all lead to "task_center". "setting" and
     * "common_problem" go through RouterManager.router with this fragment, and every other entry
     * goes through intercepterRouter with the hosting activity.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_icon:
                RouterManager.intercepterRouter("user_info", null, -1, getActivity());
                break;
            case R.id.btn_signin:
            case R.id.sign_btn:
            case R.id.taskcenter:
                RouterManager.intercepterRouter("task_center", null, -1, getActivity());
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
                RouterManager.router("setting", this);
                break;
            case R.id.recommend:
                RouterManager.intercepterRouter("share_Home", null, -1, getActivity());
                break;
            case R.id.commit_code_button:
                // The input is trimmed first, so a blank or whitespace-only code stops with a
                // toast and sends no request.
                if (StringUtils.isEmpty(inviteCode.getText().toString().trim())) {
                    Toasty.normal(getContext(), "请输入邀请码！").show();
                } else {
                    mPresenter.sendCode(inviteCode.getText().toString().trim());
                }
                break;
            case R.id.user_my_home:
                Bundle home = new Bundle();
                // Opens the user's own circle page by passing their own userName as "dstusername".
                home.putString("dstusername", (String) AppContext.getApp().getConValue("userName"));
                RouterManager.intercepterRouter("circle_user", home, -1, getActivity());
                break;
            case R.id.friend_fans:
                RouterManager.intercepterRouter("user_list", null, -1, getActivity());
                break;
            case R.id.message:
                RouterManager.intercepterRouter("message", null, -1, getActivity());
                break;
            case R.id.commonproblem:
                RouterManager.router("common_problem", this);
                break;
            case R.id.user_my_ticket:
                RouterManager.intercepterRouter("ticket_mine", null, -1, getActivity());
                break;
            case R.id.putforward:
                RouterManager.intercepterRouter("putforward", null, -1, getActivity());
                break;
            case R.id.waller:
                RouterManager.intercepterRouter("waller", null, -1, getActivity());
                break;
        }
    }

    @Override
    public void sendSuccess(String msg) {
        Toasty.normal(getContext(), msg).show();
        // Writing the code into conf data makes the next onResume's canInvite check see a
        // non-empty inviteCode, so the form stays hidden.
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
        // Only null hides the advert block; an empty, non-null list keeps it visible.
        advLayout.setVisibility(list == null ? View.GONE : View.VISIBLE);
        showLuckActs(mAdvBanner, list, this);
    }

    /**
     * Fills the banner (here and in UserCenterOldFragment) with the lottery activities of
     * queryLuckyAct; a tap opens that lottery.
     */
    public static void showLuckActs(SimpleBannerView banner, final List<AdvertiseBean> list, final Fragment fragment) {
        // The null guard lets setAdvList call this without checking first.
        if (list == null) {
            return;
        }
        banner.setPages(new SimpleHolderCreator() {
            @Override
            public Object createHolder() {
                return new SimpleHolder<AdvertiseBean>() {
                    // Each holder owns one ImageView, created in createView and reused by UpdateUI
                    // for whichever page it is bound to.
                    private ImageView imageView;

                    @Override
                    public View createView(Context context) {
                        imageView = new ImageView(context);
                        // FIT_XY stretches the image to fill the banner, ignoring its aspect
                        // ratio.
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        return imageView;
                    }

                    @Override
                    public void UpdateUI(Context context, int position, AdvertiseBean item) {
                        Glide.with(context).load(item.getImageUrl()).into(imageView);
                    }
                };
            }
        }, list).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("userName", (String) AppContext.getApp().getConValue("userName"));
                // position indexes the same list given to setPages, so the tapped page maps to its
                // AdvertiseBean id.
                bundle.putInt("id", list.get(position).getId());
                RouterManager.intercepterRouter("nine_luck_draw", bundle, -1, fragment.getActivity());
            }
        });
    }

    @Override
    public void integralSuccess(IntegralUserInfoBeanClass.IntegralUserInfoBean data) {
        // Replaces the "--" set in onResume.
        gold_coin.setText(data.getCoin());
    }

    @Override
    public void integralError(String msg) {
        Toasty.normal(getContext(), msg).show();
    }

    @Override
    public void exchangerRateSuccess(String rate) {
        // For example, rate "100" is shown as 今日汇率 1：100.
        gold_exchangerate.setText("今日汇率 1：" + rate);
    }

    @Override
    public void exchangerRateError() {
        gold_exchangerate.setText("今日汇率 --");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases this view's bindings; the next onCreateView binds again.
        unbinder.unbind();
    }
}
