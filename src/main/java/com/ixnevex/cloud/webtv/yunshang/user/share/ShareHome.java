/*
 * Invite screen that shows the invite code and an image from UserShareUtil, and sends each share
 * button to that one UserShareUtil instance. Below them, a SlidingTabLayout drives a
 * ViewPagerForNS that holds a single TeachFragment page. The UserShareUtil is made in onCreate and
 * released in onDestroy, so it lives exactly as long as the activity.
 */
package com.ixnevex.cloud.webtv.yunshang.user.share;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.user.share.mview.ViewPagerForNS;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;

import java.util.ArrayList;

import butterknife.ButterKnife;

/**
 * Invite page (route "share_Home"): the invite QR code and code, sharing to WeChat, moments, QQ and
 * SMS, copying the code, the face-to-face page, and the "how to invite" tab.
 */
public class ShareHome extends BaseActivity {
    SlidingTabLayout tablayout;
    ImageView userImg;
    ViewPagerForNS viewPager;
    TextView share_code;
    private UserShareUtil userShareUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_home);
        ButterKnife.bind(this);
        // The code text comes from the "code" config value, the same one ShareFacingtwo shows.
        share_code.setText((String) AppContext.getApp().getConValue("code"));
        userShareUtil = new UserShareUtil(this, 150, userImg);
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(TeachFragment.newInstance(""));
        // Titles and fragments are matched by position: one title, one fragment.
        tablayout.setViewPager(viewPager, new String[]{"邀请教程"}, this, fragments);
    }

    /**
     * Dispatches on the clicked view's id; ids not listed do nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.share_circle:
                userShareUtil.share("Circle");
                break;
            // The WeChat button and nowInvitation both share to the same "WeiXin" target.
            case R.id.share_wechat:
            case R.id.nowInvitation:
                userShareUtil.share("WeiXin");
                break;
            case R.id.share_qq:
                userShareUtil.share("QQ");
                break;
            case R.id.share_message:
                userShareUtil.sendSMS();
                break;
            case R.id.share_code_copy:
                userShareUtil.clipBoard();
                break;
            case R.id.share_facinttow:
                RouterManager.router("share_Facingtwo", this);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy, while the activity is still intact.
        userShareUtil.onDestroy();
        super.onDestroy();
    }
}
