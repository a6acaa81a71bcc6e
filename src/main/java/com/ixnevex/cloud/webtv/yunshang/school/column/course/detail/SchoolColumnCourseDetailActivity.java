/*
 * Shows one school course album. On start it asks the presenter for the album named by the
 * intent's albumId, and a loading mask covers the screen until the presenter calls setDetail or
 * setError. setDetail fills in the title and view count, loads the last course's video into the
 * player with the album cover as thumbnail, and builds two tabs, a course list and an
 * introduction, in a ViewPager. Lifecycle methods pause, resume and release the player. The
 * player's back button and the back key first leave window fullscreen, and only then close the
 * screen.
 */
package com.ixnevex.cloud.webtv.yunshang.school.column.course.detail;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.SchoolCourseDetailBean;
import com.ixnevex.cloud.webtv.yunshang.school.column.course.detail.introducation.SchoolColumnCourseIntroductionFragment;
import com.ixnevex.cloud.webtv.yunshang.school.column.course.detail.live.SchoolColumnCourseLiveFragment;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.ixnevex.cloud.webtv.yunshang.view.MShareBoard;
import com.ixnevex.cloud.webtv.yunshang.view.video.detailvideo.QYVideoPlayer;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view side of the contract: the presenter calls setDetail or setError on it once the
 * model's request finishes.
 */
public class SchoolColumnCourseDetailActivity extends NewBaseActivity implements SchoolColumnCourseDetailContract.SchoolColumnCourseDetailView {
    @BindView(R.id.video_player)
    QYVideoPlayer videoPlayer;
    @BindView(R.id.pro_title)
    TextView proTitle;
    @BindView(R.id.hit_num)
    TextView hitNum;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private List<SchoolCourseDetailBean.CourseItem> mDataList = new ArrayList<>();
    private SchoolColumnCourseDetailPresenter mPresenter;
    /**
     * Holds the album from the last setDetail call; it stays null until then, so the share button
     * does nothing before a successful load.
     */
    private SchoolCourseDetailBean mBean;
    /**
     * Kept so the reload listener can repeat the same request; a missing extra gives 0, which is
     * sent unchanged.
     */
    private int albumId;

    @Override
    protected void setImmersionBar(ImmersionBar immersionBar) {
        immersionBar.statusBarColor(R.color.black)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected void init() {
        // The mask shows the loading state before the request starts, and only setDetail or
        // setError changes it.
        loadMask.setStatus(LoadingLayout.Loading);
        albumId = getIntent().getIntExtra("albumId", 0);
        mPresenter = new SchoolColumnCourseDetailPresenter(this);
        mPresenter.getDetail(albumId);
    }

    @Override
    protected void setListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The button text shows progress during the retry; setDetail and setError both set
                // it back to the retry label.
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getDetail(albumId);
            }
        });

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_school_column_course_detail;
    }

    /**
     * Returns quietly when the player field is null, turns a null address into an empty one, and
     * clicks the start button so playback begins at once.
     */
    public void videoPlay(String data) {
        if (videoPlayer == null) return;
        videoPlayer.setUp(data==null?"":data, false, "");
        videoPlayer.getStartButton().performClick();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setDetail(SchoolCourseDetailBean data) {
        mBean = data;
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        proTitle.setText(data.getTitle());
        hitNum.setText(data.getViewCount() + "人观看");
        // With three courses, index 2 is marked selected, the same entry whose address is loaded
        // below, so the list and the player agree on the current course.
        if (mBean.getCourseList() != null && mBean.getCourseList().size() > 0) {
            mBean.getCourseList().get(mBean.getCourseList().size() - 1).setSelected(true);
        }
        // Glide fills this view asynchronously and shows the default cover while loading and on
        // failure.
        ImageView cover = new ImageView(this);
        Glide.with(this).load(data.getCover()).apply(new RequestOptions()
                .centerCrop().error(R.drawable.cover_normal_default).placeholder(R.drawable.cover_normal_default)).into(cover);
        videoPlayer.setThumbImageView(cover);
        videoPlayer.setRotateViewAuto(false);
        videoPlayer.setLockLand(true);

        if (data.getCourseList() != null && data.getCourseList().size() > 0) {
            videoPlayer.setPlayStatusVisible(true);
            String videoUrl = data.getCourseList().get(data.getCourseList().size() - 1).getUrl();
            videoPlayer.setUp(videoUrl, true, "");
        } else {
            // With no courses the player gets an empty address and hides its play status.
            videoPlayer.setUp("", true, "");
            videoPlayer.setPlayStatusVisible(false);
        }
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoPlayer.startWindowFullscreen(SchoolColumnCourseDetailActivity.this, true, true);
            }
        });
        // If the player is in window fullscreen, backFromWindowFull leaves it and returns true, so
        // only a second press closes the screen.
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //先返回正常状态
                if (GSYVideoManager.backFromWindowFull(SchoolColumnCourseDetailActivity.this)) {
                    return;
                }
                finish();
            }
        });
        // The two lists run in parallel: names.get(i) is the tab title of fragments.get(i), which
        // the Adapter relies on.
        List<String> names = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        names.add("课程");
        names.add("介绍");
        fragments.add(SchoolColumnCourseLiveFragment.newInstance(mBean.getCourseList()));
        fragments.add(SchoolColumnCourseIntroductionFragment.newInstance(data.getInfo()));

        viewPager.setAdapter(new Adapter(this.getSupportFragmentManager(), fragments, names));
        // A limit equal to the page count, here 2, keeps both pages alive when switching tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setViewPager(viewPager);

    }

    @Override
    public void setError(String errMsg) {
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(com.weavey.loading.lib.LoadingLayout.Error);
        // Network state is checked first, so when the device is offline the network message
        // replaces whatever errMsg said.
        if (!NetUtil.isNetworkAvalible(this)) {
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        } else if (errMsg.contains("暂无")) {
            loadMask.setErrorImage(R.drawable.empty_content);
            loadMask.setErrorText(errMsg);
        } else {
            loadMask.setErrorImage(R.drawable.error_content);
            loadMask.setErrorText(errMsg);
        }
    }

    @OnClick(R.id.share_btn)
    public void onClick() {
        if (mBean == null) return;
        new MShareBoard(this, mBean.getId() + "", mBean.getTitle(), mBean.getCover(),
                "", 32, false).showPopupWindow();
    }

    /**
     * Serves the prepared fragments and titles by position; the count comes from the fragment
     * list, so names must be at least as long.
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
        public Fragment getItem(int position) {
            return fragmentList.get(position);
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


    @Override
    protected void onResume() {
        super.onResume();
        // In live mode the stream is started again rather than resumed: a click on the start
        // button in fullscreen, startPlayLogic otherwise.
        if (QYVideoPlayer.getPlayMode() == QYVideoPlayer.PlayMode.LIVE) {
            if (videoPlayer.isIfCurrentIsFullscreen()) {
                videoPlayer.getStartButton().performClick();
            } else {
                videoPlayer.startPlayLogic();
            }
        } else {
            videoPlayer.onVideoResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoPlayer.onVideoPause();
    }

    @Override
    public void onBackPressed() {
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoPlayer.release();
    }
}
