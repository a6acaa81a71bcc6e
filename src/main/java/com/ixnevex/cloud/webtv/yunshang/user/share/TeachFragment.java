/*
 * A fragment that inflates the teaching layout, reads an HTML string from its arguments and opens
 * the teaching page through RouterManager when its button is tapped. The visibility hooks from
 * ActivityBaseFragment are left empty, so only view creation, argument reading and the click do
 * any work.
 */
package com.ixnevex.cloud.webtv.yunshang.user.share;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.ActivityBaseFragment;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;

public class TeachFragment extends ActivityBaseFragment {
    private String html;

    @Override // com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.ActivityBaseFragment
    protected void onFristVisible() {
    }

    @Override // com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.ActivityBaseFragment
    protected void onVisible() {
    }

    @Override // com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.ActivityBaseFragment
    protected void onHide() {
    }

    @Override // com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.ActivityBaseFragment
    protected View createView(LayoutInflater mInflater, ViewGroup mContainer, Bundle savedInstanceState) {
        return mInflater.inflate(R.layout.fragment_teach, mContainer, false);
    }

    /**
     * The HTML travels in the fragment's arguments under the "html" key, which lets it survive a
     * fragment being recreated by the system.
     */
    public static TeachFragment newInstance(String html) {
        TeachFragment fragment = new TeachFragment();
        Bundle bundle = new Bundle();
        bundle.putString("html", html);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override // com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.ActivityBaseFragment
    protected void create() {
        // Relies on the fragment being built through newInstance; without arguments getArguments()
        // returns null and this line throws.
        this.html = getArguments().getString("html");
    }

    @OnClick({R.id.btn_teach})
    public void onClick() {
        // Navigates by the "teachactivity" route, passing this fragment as the source; the stored
        // html is not handed on here.
        RouterManager.router("teachactivity", this);
    }
}
