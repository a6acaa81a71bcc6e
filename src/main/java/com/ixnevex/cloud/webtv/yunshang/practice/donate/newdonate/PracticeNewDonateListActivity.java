/*
 * Shows a static page on which two images each open the route named "adv" with their own title and
 * url extras, and a back button closes the screen. The screen keeps no state, and init and
 * setListener do nothing. All three clicks reach onViewClicked through the ButterKnife binding.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.donate.newdonate;

import android.view.View;

import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.gyf.immersionbar.ImmersionBar;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;

public class PracticeNewDonateListActivity extends NewBaseActivity {

	@Override
	protected int getContentView() {
		return R.layout.activity_practice_donate_list_new;
	}

	@Override
	protected void init() {

	}

	@Override
	protected void setImmersionBar(ImmersionBar mImmersionBar) {
		mImmersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
	}


	@Override
	protected void setListener() {

	}


	/**
	 * The image clicks differ only in the title and url extras they pass to the same route.
	 */
	@OnClick({R.id.back_btn, R.id.image_one, R.id.image_two})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.back_btn:
				finish();
				break;
			case R.id.image_one:
				Router.build("adv").with("title", "宁夏慈善总会")
						.with("url", "http://mca.nx.gov.cn/qsdw/nxcszh/jzfs/201907/t20190703_1579719.html").go(this);
				break;
			case R.id.image_two:
				Router.build("adv").with("title", "贺兰慈善总会")
						.with("url", "http://share.example/HeLanDonate/indexDetail.html").go(this);
				break;
		}
	}
}
