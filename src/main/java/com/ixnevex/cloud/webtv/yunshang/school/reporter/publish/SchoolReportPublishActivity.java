/*
 * Lets a logged-in user write a text report, attach up to nine compressed photos and submit it
 * through the presenter. At start a token is fetched silently. On submit the text is checked, any
 * photos are uploaded with that token, and their URLs are joined into one comma-separated string
 * before doPost sends the text and URLs. The isPost flag carried through getToken lets a token
 * that arrives late resume the submit by calling checkData again. selectedList is the state shared
 * by the picker result, the nine-photo grid and the upload.
 */
package com.ixnevex.cloud.webtv.yunshang.school.reporter.publish;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UploadBean;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.qiniu.QiniuUpload;
import com.ixnevex.cloud.webtv.yunshang.utils.qiniu.UploadResultListener;
import com.ixnevex.cloud.webtv.yunshang.view.imagebrowser.MNImageBrowser;
import com.ixnevex.cloud.webtv.yunshang.view.ninephotolayout.BGASortableNinePhotoLayout;

import java.util.ArrayList;
import java.util.List;

public class SchoolReportPublishActivity extends NewBaseActivity implements SchoolReportPublishContract.SchoolReportPublishView, BGASortableNinePhotoLayout.Delegate {

	@BindView(R.id.num_tip)
	TextView numTip;
	@BindView(R.id.content)
	EditText content;
	@BindView(R.id.NinePhotoLayout)
	BGASortableNinePhotoLayout NinePhotoLayout;
	/**
	 * Request code passed to the picture selector and matched again in onActivityResult.
	 */
	public static final int CHOOSE_REQUEST = 200;

	private SchoolReportPublishPresenter mPresenter;
	/**
	 * Photos returned by the picker; their compress paths are both what the grid shows and what
	 * gets uploaded, so the list and the grid must stay in step.
	 */
	private List<LocalMedia> selectedList = new ArrayList<>();
	/**
	 * Null until a token response arrives; checkData requests one on demand when photos are
	 * attached.
	 */
	private UpTokenBean mUpToken;
	/**
	 * Kept as fields because the upload callback reads them after checkData has returned.
	 */
	private String username, upContent;

	@Override
	protected void setImmersionBar(ImmersionBar mImmersionBar) {
		mImmersionBar.statusBarColor(R.color.white)
				.statusBarDarkFont(true)
				.fitsSystemWindows(true)
				.init();
	}

	@Override
	protected void init() {
		mPresenter = new SchoolReportPublishPresenter(this);
		NinePhotoLayout.setDelegate(this);
		// Passing false prefetches the token without submitting; a failure here stays silent in
		// getTokenError.
		mPresenter.getToken(false);
	}

	@Override
	protected void setListener() {
		content.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Rebuilt from the whole text on each change, so 12 typed characters give a count
				// of 12/500; the 500 is only shown here, not enforced.
				numTip.setText("内容（" + content.getText().toString().length() + "/500字）");
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	@Override
	protected int getContentView() {
		return R.layout.activity_school_reporter_publish;
	}

	@Override
	public void postResult(boolean isSuccess, String message) {
		// Pairs with the showLoading call made in onClick before the submit started.
		dismissLoading();
		showToast(message);
		if (isSuccess) {
			finish();
		}
	}

	/**
	 * Runs with the loading dialog shown, and every path either hands off to an async call or
	 * dismisses it. Empty text stops with a toast, no photos posts with an empty image string, and
	 * photos without a token request one with isPost true, which re-enters here on success.
	 */
	private void checkData() {
		upContent = content.getText().toString();
		if (StringUtils.isEmpty(upContent)) {
			showToast("请填写稿件描述！");
			dismissLoading();
			return;
		}
		username = (String) AppContext.getApp().getConValue("userName");
		if (selectedList != null && selectedList.size() > 0) {
			// the upload token is fetched first if it is not there yet
			if (mUpToken == null) {
				mPresenter.getToken(true);
				return;
			}
			List<UploadBean> list = new ArrayList<>();
			for (int i = 0; i < selectedList.size(); i++) {
				LocalMedia localMedia = selectedList.get(i);
				UploadBean bean = new UploadBean();
				bean.setType(2);
				// Uploads the compressed file, the same path the grid displays.
				bean.setPath(localMedia.getCompressPath());
				bean.setPostion(0);
				list.add(bean);
			}
			QiniuUpload.getQiniuUpload().UploadFiles(list, mUpToken.getToken(), mUpToken.getPrefix(), new UploadResultListener() {
				@Override
				public void uplaodError() {
					dismissLoading();
					showToast("上传图片出错");
				}

				@Override
				public void uploadSuccess(List<UploadBean> fileUrl) {
					String urlString = "";
					StringBuilder builder = new StringBuilder();
					// Joins the URLs with commas and no trailing comma, so three URLs a, b and c
					// become "a,b,c".
					for (int i = 0; i < fileUrl.size(); i++) {
						if (i == fileUrl.size() - 1) {
							builder.append(fileUrl.get(i).getUrl());
						}else {
							builder.append(fileUrl.get(i).getUrl());
							builder.append(",");
						}
					}
					urlString = builder.toString();
					// The report is posted only after the upload reports success for the photos.
					mPresenter.doPost(username, upContent, urlString);
				}

				@Override
				public void uploadPre(double v) {

				}
			});
		} else {
			mPresenter.doPost(username, upContent, "");
		}
	}

	@Override
	public void getTokenSuccess(UpTokenBean bean, boolean isPost) {
		// Stored even for the silent prefetch, so a later submit can skip fetching.
		mUpToken = bean;
		if (isPost) {
			checkData();
		}
	}

	@Override
	public void getTokenError(boolean isPost) {
		// Only failures during a submit are shown; after a failed prefetch, checkData simply
		// requests the token again.
		if (isPost) {
			dismissLoading();
			showToast("提交失败！");
		}
	}

	@OnClick({R.id.back_btn,R.id.post_btn})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.back_btn:
				finish();
				break;
			case R.id.post_btn:
				// Login is checked on every submit; a user who is not logged in is sent to the
				// login screen instead.
				LoginUtils.checkLogin(this, new LoginUtils.LoginCallBack() {
					@Override
					public void login(boolean isLogin) {
						if (isLogin) {
							showLoading();
							checkData();
						}else {
							showToast("尚未登录或登录已失效！");
							RouterManager.routerLogin(SchoolReportPublishActivity.this, 0);
						}
					}

					@Override
					public void error(String error) {

					}
				});
				break;
		}
	}

	@Override
	public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
		// Passing selectedList preselects the current photos, so the picker returns the full new
		// set of at most nine.
		PictureSelector.create(SchoolReportPublishActivity.this)
				.openGallery(PictureMimeType.ofImage())
				.imageSpanCount(4)
				.maxSelectNum(9)
				.selectionMode(PictureConfig.MULTIPLE)
				.isCamera(true)
				.previewImage(true)
				.isZoomAnim(true)
				.compress(true)
				.selectionMedia(selectedList)
				.minimumCompressSize(100)
				.forResult(CHOOSE_REQUEST);
	}

	@Override
	public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
		// Finds the LocalMedia whose compress path matches the tapped grid entry, so a later
		// upload leaves it out.
		for (int i = 0; i < selectedList.size(); i++) {
			if (selectedList.get(i).getCompressPath().equals(NinePhotoLayout.getData().get(position))) {
				selectedList.remove(i);
			}
		}
		NinePhotoLayout.removeItem(position);
	}

	@Override
	public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
		MNImageBrowser.showImageBrowser(SchoolReportPublishActivity.this, view, position, models);
	}

	@Override
	public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout bgaSortableNinePhotoLayout, int i, int i1, ArrayList<String> arrayList) {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case CHOOSE_REQUEST:
				List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
				// A null or empty result keeps the previous selection, and the grid is rebuilt
				// from selectedList either way.
				if (list != null && list.size() > 0) {
					selectedList.clear();
					selectedList.addAll(list);
				}
				ArrayList<String> photos = new ArrayList<>();
				for (int i = 0; i < selectedList.size(); i++) {
					photos.add(selectedList.get(i).getCompressPath());
				}
				NinePhotoLayout.setData(photos);
				break;
		}
	}
}
