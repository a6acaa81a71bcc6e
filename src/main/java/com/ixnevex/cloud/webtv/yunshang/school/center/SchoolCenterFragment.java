/*
 * Shows the user's school profile header (nickname, avatar, like and work counts) above two tabbed
 * child pages, and requests the profile and the certificate through SchoolCenterPresenter.
 * onCreateView binds the views, registers on the event bus and creates the presenter;
 * onActivityCreated then fills in logged-out defaults, builds the tabs, reads the stored username
 * and asks for the profile if there is one. Results come back through the SchoolCenterView
 * callbacks, which update the header or show a toast, and login events from the bus refresh or
 * reset it. username and mBean are the shared state: an empty username means logged out, and a
 * null mBean means no profile is loaded.
 */
package com.ixnevex.cloud.webtv.yunshang.school.center;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.flyco.tablayout.SlidingTabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.SchoolCenterBean;
import com.ixnevex.cloud.webtv.yunshang.entity.SchoolCertificateBean;
import com.ixnevex.cloud.webtv.yunshang.school.SchoolHomeActivity;
import com.ixnevex.cloud.webtv.yunshang.school.center.activity.SchoolCenterActFragment;
import com.ixnevex.cloud.webtv.yunshang.school.center.vlog.SchoolCenterVlogFragment;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SchoolCenterFragment extends BaseFragment implements SchoolCenterContract.SchoolCenterView {


    @BindView(R.id.reporter_tag)
    TextView reporterTag;
    @BindView(R.id.nickName)
    TextView nickName;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.head_icon)
    RoundedImageView headIcon;
    @BindView(R.id.like_num)
    TextView likeNum;
    @BindView(R.id.work_num)
    TextView workNum;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Created in onCreateView, which runs before onActivityCreated, so it exists by the time
     * initView may call getData.
     */
    private SchoolCenterPresenter mPresenter;
    /**
     * 标志位，标志已经初始化完成。
     */
    private boolean mIsPrepared;
    /**
     * 是否已被加载过一次，第二次就不再去请求数据了
     */
    private boolean mIsInited;

    /**
     * Empty when logged out. It is set by initView and getMessage, and read by the click handlers
     * and onHiddenChanged to choose between the login screen and a request.
     */
    private String username;

    /**
     * Last profile received. It is null before the first success and after any error, and a null
     * value makes the next click on the nickname or avatar fetch again.
     */
    private SchoolCenterBean mBean;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_school_center, null);
        // Must run after inflation, because it looks up the bound views inside this layout.
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroy; while registered, login events reach
        // getMessage.
        BusFactory.getBus().register(this);
        // lazyLoad and onHiddenChanged act only after this is set, because they need the views and
        // the presenter.
        mIsPrepared = true;
        mPresenter = new SchoolCenterPresenter(this);
        return view;
    }

    public static SchoolCenterFragment newInstance() {
        return new SchoolCenterFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: initView needs the views and the presenter from onCreateView, and
        // lazyLoad expects mIsPrepared to be set already.
        initView();
        setListener();
        lazyLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again while logged in, the profile is requested anew, so
        // the header is refreshed.
        if (!hidden) {
            if (mIsPrepared && StringUtils.isNotEmpty(username)) {
                mPresenter.getData(username);
            }
        }
    }

    /**
     * 懒加载
     */
    public void lazyLoad() {
        // Runs its body at most once. loadData only sets mIsInited, so every later call does
        // nothing.
        if (getUserVisibleHint() && mIsPrepared) {
            if (!mIsInited) {
                loadData();
            }
        }
    }

    /**
     * 通过标志位标志着已经加载完成
     */
    private void loadData() {
        mIsInited = true;
    }

    private void initView() {
        // Logged-out defaults. They are shown until the stored username is read below and a
        // profile arrives.
        username = "";
        likeNum.setText("0次点赞");
        workNum.setText("0个作品");
        nickName.setText("点击登录");
        headIcon.setImageResource(R.drawable.comment_head_default);

        // Titles and pages are matched by index: "校园Vlog" goes with the vlog page at 0 and "我的活动"
        // with the activity page at 1.
        List<String> list = new ArrayList<>();
        list.add("校园Vlog");
        list.add("我的活动");
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(SchoolCenterVlogFragment.newInstance());
        fragmentList.add(SchoolCenterActFragment.newInstance());
        viewPager.setAdapter(new Adapter(getChildFragmentManager(), fragmentList, list));
        // The limit equals the page count (2), so both child pages stay created while the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        // Needs the adapter to be set already, since the tab strip takes its titles and count from
        // it.
        tabLayout.setViewPager(viewPager);

        username = (String) AppContext.getApp().getConValue("userName");
        // No stored name keeps the logged-out header with both counts hidden; otherwise the
        // profile is requested and setData or setError fills the header in.
        if (StringUtils.isEmpty(username)) {
            likeNum.setVisibility(View.GONE);
            workNum.setVisibility(View.GONE);
            nickName.setText("点击登录");
            headIcon.setImageResource(R.drawable.comment_head_default);
        } else {
            mPresenter.getData(username);
        }
    }

    @Override
    public void setData(SchoolCenterBean bean) {
        // Closes the dialog that onClick shows on a retry. It is also called when no dialog is
        // open, for example on the first load.
        dismissLoading();
        likeNum.setVisibility(View.VISIBLE);
        workNum.setVisibility(View.VISIBLE);
        mBean = bean;
        nickName.setText(bean.getUser().getNickName());
        RequestOptions options = new RequestOptions().error(R.drawable.comment_head_default)
                .placeholder(R.drawable.comment_head_default);
        Glide.with(this).load(bean.getUser().getLogo()).apply(options).into(headIcon);
        // The counts are joined to fixed suffixes, e.g. a like count of 12 shows "12次点赞" and a
        // vlog count of 3 shows "3个作品".
        likeNum.setText(bean.getLikeCount() + "次点赞");
        workNum.setText(bean.getVlogCount() + "个作品");
    }

    @Override
    public void setCertificate(SchoolCertificateBean bean) {
        // Opens the certificate screen through the "school_center_certificate" route and passes
        // the bean under the key "bean".
        Router.build("school_center_certificate").with("bean", bean).go(this);
    }

    @Override
    public void setError(String msg) {
        dismissLoading();
        // Clearing the profile and showing "点击重试" means the next tap on the nickname or avatar
        // takes the retry branch in onClick.
        mBean = null;
        showToast(msg, 4);
        nickName.setText("点击重试");
    }

    @Override
    public void setCertificateError(String msg) {
        showToast(msg, 4);
    }

    @OnClick({R.id.back_btn, R.id.reporter_tag, R.id.head_icon, R.id.nickName})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                // The back button closes the screen only when the host is SchoolHomeActivity; in
                // any other host it does nothing.
                if (getActivity() instanceof SchoolHomeActivity) {
                    ((SchoolHomeActivity) getActivity()).doFinish();
                }
                break;
            case R.id.nickName:
            case R.id.head_icon:
                // Logged out opens the login screen. When logged in, a request is made only if no
                // profile is loaded; with mBean present the tap does nothing.
                if (StringUtils.isEmpty(username)) {
                    RouterManager.routerLogin(getActivity(), 0);
                } else {
                    if (mBean == null) {
                        mPresenter.getData(username);
                        // The loading dialog stays up until setData or setError dismisses it.
                        showLoading("获取中...");
                    }
                }
                break;
            case R.id.reporter_tag:
                // The certificate needs a login; the result goes to setCertificate, which opens a
                // screen, or to setCertificateError, which only toasts.
                if (StringUtils.isEmpty(username)) {
                    RouterManager.routerLogin(getActivity(), 0);
                } else {
                    mPresenter.getCertificate(username);
                }
                break;
        }
    }

    /**
     * Delivered on the main thread because the handler changes views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.LoginMessage message) {
        if (message != null) {
            if (message.isLogin()) {
                // The username is read again from AppContext, since the login event carries only a
                // flag.
                username = (String) AppContext.getApp().getConValue("userName");
                mPresenter.getData(username);
            } else {
                // Logout resets the header the same way as the logged-out branch of initView.
                username = "";
                likeNum.setVisibility(View.GONE);
                workNum.setVisibility(View.GONE);
                nickName.setText("点击登录");
                headIcon.setImageResource(R.drawable.comment_head_default);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusFactory.getBus().unregister(this);
    }

    private void setListener() {
    }

    /**
     * Serves fixed pages and titles paired by index, so names must have at least as many entries
     * as fragmentList.
     */
    static class Adapter extends FragmentPagerAdapter {

        private List<Fragment> fragmentList;
        private List<String> names;

        Adapter(FragmentManager fm, List<Fragment> fragmentList, List<String> names) {
            super(fm);
            this.fragmentList = fragmentList;
            this.names = names;
        }

        @Override
        public Fragment getItem(int i) {
            return fragmentList.get(i);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return names.get(position);
        }
    }

}
