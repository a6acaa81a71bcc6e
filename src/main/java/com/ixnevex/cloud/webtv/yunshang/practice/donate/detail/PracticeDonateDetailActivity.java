/*
 * Collects a donation form (name, address, postal code, phone, content, remark) and hands it to
 * the presenter, which passes it to the model for submission. The result comes back through the
 * presenter to donateSuccess or donateError. A loading dialog is shown when the commit button is
 * pressed and is dismissed on every path out: a failed check, success or error. Success closes the
 * screen, while an error leaves the form filled in so the user can try again.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.donate.detail;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.home.AndroidBug5497Workaround;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.LoadingDialog;

public class PracticeDonateDetailActivity extends NewBaseActivity implements PracticeDonateDetailContract.PracticeDonateDetailView {


	@BindView(R.id.name)
	EditText name;
	@BindView(R.id.address)
	EditText address;
	@BindView(R.id.post_num)
	EditText postNum;
	@BindView(R.id.phone)
	EditText phone;
	@BindView(R.id.content)
	EditText content;
	@BindView(R.id.remark)
	EditText remark;
	private PracticeDonateDetailPresenter mPresenter;
	private LoadingDialog.Builder builder;
	/**
	 * Read from the intent extra "id" in init, with 0 when the extra is absent, so a screen opened
	 * without it submits "0" as the address id.
	 */
	private int addressId;

	@Override
	protected int getContentView() {
		return R.layout.activity_practice_donate_detail;
	}

	@Override
	protected void setImmersionBar(ImmersionBar mImmersionBar) {
		mImmersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
	}

	@Override
	protected void init() {
		// The presenter must exist before the commit button can reach checkData, which calls it.
		mPresenter = new PracticeDonateDetailPresenter(this);
		AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content));
		addressId = getIntent().getIntExtra("id", 0);
		builder = new LoadingDialog.Builder(this);
		builder.setTitle("提交中...");
		// Taps outside the dialog cannot close it, but the back key can.
		builder.setCanceledOnTouchOutside(false);
		builder.setCancelable(true);
	}


	@Override
	protected void setListener() {

	}


	@Override
	public void donateSuccess(String msg) {
		builder.dismiss();
		showToast(msg);
		finish();
	}

	@Override
	public void donateError(String msg) {
		builder.dismiss();
		showToast(msg);
	}

	/**
	 * The dialog is shown before validation, so each failed check must dismiss it before returning
	 * or it stays on screen. Only phone and content are required; name, address, postal code and
	 * remark may be empty strings.
	 */
	private void checkData() {

		builder.show();

		String name = this.name.getText().toString();
		String address = this.address.getText().toString();
		String postNum = this.postNum.getText().toString();
		String remark = this.remark.getText().toString();

		String phone = this.phone.getText().toString();
		if (StringUtils.isEmpty(phone)) {
			showToast("联系方式不能为空！");
			builder.dismiss();
			return;
		}
		String content = this.content.getText().toString();
		if (StringUtils.isEmpty(content)) {
			showToast("捐赠内容不能为空！");
			builder.dismiss();
			return;
		}

		// The int id becomes a string here, for example 12 becomes "12".
		mPresenter.doDonate(addressId + "", name, address, phone, postNum, content, remark);

	}

	@OnClick({R.id.back_btn, R.id.commit_btn})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.back_btn:
				finish();
				break;
			case R.id.commit_btn:
				checkData();
				break;
		}
	}
}
