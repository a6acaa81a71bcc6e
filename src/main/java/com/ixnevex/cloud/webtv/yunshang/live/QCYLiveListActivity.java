/*
 * Screen with two tabs, each a fragment, chosen by the "type" intent extra. onCreate styles the
 * status bar, binds the views and reads the title, id and type extras. initView then builds the
 * tab titles and fragments as parallel lists, hands both to NewLivePageAdapter and builds the tabs
 * from the pager. onResume and onPause report page start and end to two analytics services under
 * the same page name, so each start has a matching end.
 */
package com.ixnevex.cloud.webtv.yunshang.live;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.google.android.material.tabs.TabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.live.fragment.live.LiveFragment;
import com.ixnevex.cloud.webtv.yunshang.live.fragment.order.OrderFragment;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class QCYLiveListActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    /**
     * Kept in step with mList: the fragment at index i shows under the title at index i.
     */
    private List<Fragment> mFragmentList;
    private NewLivePageAdapter mViewPageadapter;

    private List<String> mList;
    /**
     * Read only when type is not 1; the part after its first comma selects the on-demand list.
     */
    private String sectionId;
    private String mTitle;

    /**
     * 接收上个界面传递过来的值
     * <p>1:直播和可视直播</p>
     * <p>其他:直播和点播</p>
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_newlive_list);

        //设置顶部显示
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only on API 23 and up, where the light status bar flag exists; older devices keep
            // the default bar.
            Window window = getWindow();
            //绘制系统栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏为白色
            window.setStatusBarColor(Color.WHITE);
            // Dark status bar icons, so they stay visible on the white bar set above.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Runs after setContentView so the bound views exist before initView uses them.
        ButterKnife.bind(this);
        mTitle = getIntent().getStringExtra("title");
        sectionId = getIntent().getStringExtra("id");
        // A missing extra gives 0, which takes the live plus on-demand branch in initView.
        type = getIntent().getIntExtra("type", 0);
        initView();
    }

    private void initView() {
        // The activity loads nothing itself; each fragment shows its own loading mask, so this one
        // starts at Success.
        loadMask.setStatus(LoadingLayout.Success);
        mFragmentList = new ArrayList<>();
        mList = new ArrayList<>();
        // A missing title extra falls back to the fixed label.
        title.setText(mTitle == null ? "电视" : mTitle);
        if (type == 1) {
            mList.add("直播");
            mList.add("可视直播");

            mFragmentList.add(LiveFragment.newInstance("1"));
            mFragmentList.add(LiveFragment.newInstance("2"));

        } else {
            mList.add("直播");
            mList.add("点播");

            mFragmentList.add(LiveFragment.newInstance("3"));
            // Takes the text after the first comma, e.g. "12,34" gives "34". With no comma,
            // indexOf returns -1, so the whole id is passed. This branch needs the "id" extra to
            // be present.
            mFragmentList.add(OrderFragment.newInstance(sectionId.substring(sectionId.indexOf(",") + 1)));
        }

        mViewPageadapter = new NewLivePageAdapter(getSupportFragmentManager(), mFragmentList);
        // Titles are set before setAdapter, because getCount reads them when the adapter is
        // attached.
        mViewPageadapter.setData(mList);

        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        viewPager.setAdapter(mViewPageadapter);
        // With only two pages, a limit of 2 keeps both fragments alive while the user swipes
        // between them.
        viewPager.setOffscreenPageLimit(2);
        // Creates one tab per page, using getPageTitle for the text.
        tabLayout.setupWithViewPager(viewPager);
        mViewPageadapter.notifyDataSetChanged();
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QCYLiveListActivity.this.finish();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start here and page end in onPause use the same name so the services can pair them.
        StatService.onResume(this);
        //页面进入
        StatService.onPageStart(this, "直播点播列表");

        MobclickAgent.onPageStart("直播点播列表");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
        //页面退出
        StatService.onPageEnd(this, "直播点播列表");

        MobclickAgent.onPageEnd("直播点播列表");
        MobclickAgent.onPause(this);
    }
}
