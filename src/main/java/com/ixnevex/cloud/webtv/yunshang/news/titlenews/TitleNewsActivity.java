/*
 * Hosts one TitleNewsFragment, built from the launching intent's extras, in the fragment_layout
 * container, with a white status bar and dark icons on API 23 and up. onCreate registers on the
 * event bus and then passes the fragment to add. add reuses any fragment already held under the
 * same tag and tracks the shown one in currentFragment, while addOrShowFragment switches with
 * hide/show and reports visibility through setUserVisibleHint. A finishActivity event closes the
 * screen.
 */
package com.ixnevex.cloud.webtv.yunshang.news.titlenews;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TitleNewsActivity extends BaseActivity implements TitleNewsContract.TitleNewsView {


    /**
     * The fragment now shown in the container; addOrShowFragment hides it before showing another,
     * so it must point to an added fragment whenever a different one is switched in.
     */
    private Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_title);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            // 由窗口绘制系统栏背景，才能设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            // 浅色状态栏使用深色字体
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Registered for the app's finishActivity event (the fragment's back button closes this
        // screen directly). It is undone in onDestroy.
        BusFactory.getBus().register(this);
        // The "id" extra becomes the fragment's newsId, and hasShare defaults to true when the
        // extra is absent. The tag "title" is what add looks up later.
        add(TitleNewsFragment.newInstance(getIntent().getStringExtra("title"), getIntent().getStringExtra("url"), getIntent().getStringExtra("id"), getIntent().getStringExtra("logo"), getIntent().getBooleanExtra("hasShare", true)), R.id.fragment_layout, "title");
    }

    public void add(Fragment fragment, int containerId, String tag) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // After recreation the FragmentManager has already restored the old fragment under this
        // tag by the time onCreate calls add, so it replaces the new instance. Trace: it is added
        // and currentFragment is null, so it becomes current, and addOrShowFragment returns at
        // once, leaving one copy in the container.
        Fragment fragmentTag = fm.findFragmentByTag(tag);

        if (fragmentTag != null) {
            fragment = fragmentTag;
        }

        if (fragment.isAdded()) {
            if (currentFragment == null) {
                currentFragment = fragment;
            }
            addOrShowFragment(ft, fragment, containerId, tag);
        } else {
            if (currentFragment != null && currentFragment.isAdded()) {
                ft.hide(currentFragment).add(containerId, fragment, tag).commit();
            } else {
                ft.add(containerId, fragment, tag).commit();
            }
            currentFragment = fragment;
        }
    }


    private void addOrShowFragment(FragmentTransaction transaction,
                                   Fragment fragment, int id, String tag) {
        if (currentFragment == fragment) {
            return;
        }
        if (!fragment.isAdded()) { // 如果当前fragment未被添加，则添加到Fragment管理器中
            transaction.hide(currentFragment).add(id, fragment, tag).commit();
        } else {
            transaction.hide(currentFragment).show(fragment).commit();
        }
        currentFragment.setUserVisibleHint(false); // 做hide()/show()切换的时候，用这种方式通知可见性变化
        currentFragment = fragment;
        currentFragment.setUserVisibleHint(true);
    }

    /**
     * Any finishActivity event posted on the shared bus closes this screen, and it is delivered on
     * the main thread, where finish must run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMessage(Event.finishActivity finishEvent) {
        if (finishEvent != null) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusFactory.getBus().unregister(this);
    }

}
