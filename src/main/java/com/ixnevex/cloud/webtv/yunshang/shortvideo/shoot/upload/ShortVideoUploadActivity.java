/*
 * Lets the user write a description, optionally pick a topic, and publish a recorded short video
 * whose file path, cover path and activity id arrive as intent extras. Submitting runs checkData,
 * which validates the input and, if no upload token is held, asks the presenter for one. It then
 * sends the video and cover files with QiniuUpload and passes the resulting URLs, the description,
 * the user name and the topic id to the presenter. The ShortVideoUploadView callbacks continue or
 * end the flow: each one that ends it clears isUploading, and a successful publish posts a
 * finishActivity event and closes the screen.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.shoot.upload;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UploadBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;
import com.ixnevex.cloud.webtv.yunshang.utils.qiniu.QiniuUpload;
import com.ixnevex.cloud.webtv.yunshang.utils.qiniu.UploadResultListener;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public class ShortVideoUploadActivity extends BaseActivity implements ShortVideoUploadContract.ShortVideoUploadView {


    @BindView(R.id.comment_btn)
    Button commentBtn;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.tag_delete)
    ImageView tagDelete;
    @BindView(R.id.tag_name)
    TextView tagName;
    @BindView(R.id.cover)
    ImageView cover;
    @BindView(R.id.content_num)
    TextView contentNum;

    private ShortVideoUploadPresenter mPresenter;
    /**
     * Taken from the "cover" extra and may be null if the extra was absent; checkData refuses to
     * upload while it or videoPath is empty.
     */
    private String videoCover;
    private String videoPath;
    private String activityId;
    /**
     * 0 means no topic; it is reset to 0 by tag_delete and sent to the presenter as a string, so
     * with no topic the presenter gets "0".
     */
    private int tagId = 0;
    private String tagTitle;
    /**
     * Null until getTokenSuccess stores one; while null, checkData fetches a token instead of
     * uploading.
     */
    private UpTokenBean mUpToken;
    /**
     * Guards checkData against re-entry; every path that ends an attempt, whether success, error
     * or validation failure, sets it back to false.
     */
    private boolean isUploading = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_short_video_upload);
        ButterKnife.bind(this);
        // A light status bar with dark icons exists only from API 23, so older devices keep the
        // default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        videoPath = getIntent().getStringExtra("path");
        videoCover = getIntent().getStringExtra("cover");
        activityId = getIntent().getStringExtra("id");
        mPresenter = new ShortVideoUploadPresenter(this);
        initView();
        setListener();
    }


    private void initView() {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.cover_large_default)
                .error(R.drawable.cover_large_default);
        // If the cover is null or fails to load, the default large cover is shown instead.
        Glide.with(this)
                .load(videoCover)
                .apply(options)
                .into(cover);
    }

    private void setListener() {
        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 50, for example "12/50"; this only displays the
                // count and does not cut the text.
                contentNum.setText(s.toString().length() + "/50");
                // The publish button is enabled only while the description is non-empty.
                if (StringUtils.isNotEmpty(s.toString())) {
                    commentBtn.setEnabled(true);
                } else {
                    commentBtn.setEnabled(false);
                }
            }
        });
    }

    @OnClick({R.id.back_btn, R.id.tag_name, R.id.tag_delete, R.id.cover, R.id.comment_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.tag_name:
                // Request code 7 is not checked in onActivityResult, which accepts any RESULT_OK
                // result.
                Router.build("short_video_tag_select").with("id", activityId).requestCode(7).go(this);
                break;
            case R.id.comment_btn:
                // The network is checked before checkData, so with no connection the loading state
                // and the upload flag are never touched.
                if (NetUtil.isNetworkAvalible(this)) {
                    checkData();
                } else {
                    showToast("网络异常，请检查您的网络！", 4);
                }
                break;
            case R.id.tag_delete:
                // Resets the topic row to its clickable placeholder state and clears tagId, so the
                // next publish sends "0".
                tagDelete.setVisibility(View.GONE);
                tagName.setText("#点击添加主题#");
                tagName.setTextColor(getResources().getColor(R.color.short_video_theme_tag_txt));
                tagName.setEnabled(true);
                tagId = 0;
                break;
            case R.id.cover:
                Router.build("video_empty_control").with("IntentKey_VideoUrl", videoPath).with("IntentKey_VideoCover", videoCover).go(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result carries "id" (default -1) and "title" (default null).
        if (resultCode == RESULT_OK) {
            tagTitle = data.getStringExtra("title");
            // Only a non-empty title is a choice; a plain back (title "") keeps the current topic.
            if (StringUtils.isNotEmpty(tagTitle)) {
                tagId = data.getIntExtra("id", -1);
                tagName.setText("#" + tagTitle + "#");
                tagName.setEnabled(false);
                tagName.setTextColor(getResources().getColor(R.color.global_black_lv1));
                tagDelete.setVisibility(View.VISIBLE);
                if (StringUtils.isNotEmpty(content.getText().toString())) {
                    commentBtn.setEnabled(true);
                }
            }
        }
    }

    private void checkData() {
        // Taps while an upload is in progress do nothing.
        if (!isUploading) {
            isUploading = true;
            showSimpleLoading();
            final String upTitle = content.getText().toString();
            if (StringUtils.isEmpty(upTitle)) {
                showToast("视频描述不能为空！", 4);
                dismissLoading();
                isUploading = false;
                return;
            }
            if (StringUtils.isEmpty(videoCover) || StringUtils.isEmpty(videoPath)) {
                showToast("视频地址或封面不能为空！", 4);
                isUploading = false;
                dismissLoading();
                return;
            }
            // Without a token the attempt is abandoned and the flag cleared; getToken(true) makes
            // getTokenSuccess call checkData again, which then re-reads the description and passes
            // this check.
            if (mUpToken == null) {
                dismissLoading();
                isUploading = false;
                mPresenter.getToken(true);
                return;
            }
            List<UploadBean> uploadBeanList = new ArrayList<>();
            UploadBean videoBean = new UploadBean();
            // The type values mark which entry is the video and which is the cover; uploadSuccess
            // reads the returned URLs back by these same values.
            videoBean.setType(3);
            videoBean.setPath(videoPath);
            videoBean.setPostion(0);
            uploadBeanList.add(videoBean);
            UploadBean coverBean = new UploadBean();
            coverBean.setType(4);
            coverBean.setPath(videoCover);
            coverBean.setPostion(0);
            uploadBeanList.add(coverBean);
            QiniuUpload.getQiniuUpload().UploadFiles(uploadBeanList, mUpToken.getUptoken()
                    , mUpToken.getPrefix(), new UploadResultListener() {
                        @Override
                        public void uplaodError() {
                            dismissLoading();
                            isUploading = false;
                            showToast("上传出错", 4);
                        }

                        @Override
                        public void uploadSuccess(List<UploadBean> uploadList) {
                            // An empty or null result list is treated as a failed upload.
                            if (uploadList != null && uploadList.size() > 0) {
                                String videoPath = "";
                                String coverPath = "";
                                // If a type appears more than once, the last URL wins; if one is
                                // missing, its path stays "".
                                for (int i = 0; i < uploadList.size(); i++) {
                                    UploadBean data = uploadList.get(i);
                                    String url = data.getUrl();
                                    if (data.getType() == 3) {
                                        videoPath = url;
                                    } else if (data.getType() == 4) {
                                        coverPath = url;
                                    }
                                }
                                String userName = (String) AppContext.getApp().getConValue("userName");
                                // The loading indicator stays up and isUploading stays true until
                                // upLoadSuccess or upLoadError ends the attempt.
                                mPresenter.upLoadData(upTitle, videoPath, coverPath, userName, tagId + "", activityId);
                            } else {
                                dismissLoading();
                                isUploading = false;
                                showToast("上传出错", 4);
                            }
                        }

                        @Override
                        public void uploadPre(double value) {
                            // The progress value is cut to an int, so 42.7 becomes 42.
                            setPro((int) value);
                        }
                    });
        }
    }

    @Override
    public void getTokenSuccess(UpTokenBean result, boolean isUpload) {
        this.mUpToken = result;
        // Only a fetch started from checkData resumes the upload; other fetches just store the
        // token.
        if (isUpload) {
            checkData();
        }
    }

    @Override
    public void getTokenError(boolean isUpload) {
        // Cleared for any token failure, but only an upload-triggered fetch shows the failure
        // toast.
        isUploading = false;
        if (isUpload) {
            dismissLoading();
            Toasty.normal(this, "上传失败！").show();
        }
    }

    @Override
    public void upLoadSuccess(String message) {
        dismissLoading();
        isUploading = false;
        showToast(message, 4);
        // The event is posted before finish, so anything listening on the bus learns of the
        // publish while this screen is still closing.
        BusFactory.getBus().post(new Event.finishActivity());
        finish();
    }

    @Override
    public void upLoadError(String message) {
        dismissLoading();
        isUploading = false;
        showToast(message, 4);
    }
}
