/*
 * Lets a volunteer submit a record made of text, photos or both. Commit checks the input, then
 * either sends the text alone or first fetches an upload token, uploads the compressed photos with
 * Qiniu and sends their URLs as one comma-joined string. The steps run commit, getToken,
 * getTokenSuccess, file upload, send, then uploadSuccess or uploadError. The button stays disabled
 * from commit until one of those last two runs. selectedList holds the photos and is kept in step
 * with the nine-photo grid by the picker-result and delete callbacks.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.activity.detail.apply;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UploadBean;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.qiniu.QiniuUpload;
import com.ixnevex.cloud.webtv.yunshang.utils.qiniu.UploadResultListener;
import com.ixnevex.cloud.webtv.yunshang.view.imagebrowser.MNImageBrowser;
import com.ixnevex.cloud.webtv.yunshang.view.ninephotolayout.BGASortableNinePhotoLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务上传 (route practice_apply): a volunteer's service record of an activity, text and up to
 * nine photos. Extras: volId, userName, title, and the activity as "id" (or "actId", empty when
 * the record belongs to no activity).
 */
public class PracticeActApplyActivity extends NewBaseActivity implements PracticeActApplyContract.PracticeActApplyView,
        BGASortableNinePhotoLayout.Delegate {
    /**
     * Request code that links the picker result in onActivityResult back to the add-photo tap.
     */
    private static final int CHOOSE_REQUEST = 200;
    private EditText content;
    private BGASortableNinePhotoLayout photoLayout;
    private TextView commitBtn;
    private PracticeActApplyPresenter mPresenter;
    /**
     * Picked photos in grid order; also given back to the picker so the earlier choices stay
     * selected.
     */
    private List<LocalMedia> selectedList = new ArrayList<>();
    private UpTokenBean mUpToken;
    private String volId;
    private String actId;
    private String userName;

    @Override
    protected int getContentView() {
        return R.layout.activity_practice_act_apply;
    }

    @Override
    protected void setImmersionBar(ImmersionBar immersionBar) {
        immersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    protected void init() {
        volId = getIntent().getStringExtra("volId");
        userName = getIntent().getStringExtra("userName");
        // The activity id is read from "id" first and from "actId" only when "id" is null or
        // empty.
        actId = getIntent().getStringExtra("id");
        if (StringUtils.isEmpty(actId)) {
            actId = getIntent().getStringExtra("actId");
        }
        String titleStr = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.title)).setText(StringUtils.isEmpty(titleStr) ? "服务上传" : titleStr);
        content = findViewById(R.id.content);
        photoLayout = findViewById(R.id.nine_layout);
        commitBtn = findViewById(R.id.commit_btn);
        photoLayout.setDelegate(this);
        mPresenter = new PracticeActApplyPresenter(this);
    }

    @Override
    protected void setListener() {
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        commitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejects only when both are missing, so a record with text alone or photos alone
                // is accepted.
                if (selectedList.isEmpty() && StringUtils.isEmpty(content.getText().toString())) {
                    showToast("请填写文字或选择图片！");
                    return;
                }
                // Disabled before any request so a second tap cannot start a parallel upload;
                // uploadError turns it back on and uploadSuccess closes the screen.
                commitBtn.setEnabled(false);
                showLoading();
                // With no photos the token step is skipped and imgs is sent as an empty string.
                if (selectedList.isEmpty()) {
                    send("");
                } else {
                    mPresenter.getToken();
                }
            }
        });
    }

    /**
     * Null extras become empty strings so every form field is present; the text is read when send
     * runs, not when commit was tapped.
     */
    private void send(String imgs) {
        mPresenter.upload(volId == null ? "" : volId, actId == null ? "" : actId, userName == null ? "" : userName,
                content.getText().toString(), imgs);
    }

    @Override
    public void getTokenSuccess(UpTokenBean bean) {
        mUpToken = bean;
        List<UploadBean> paths = new ArrayList<>();
        for (LocalMedia media : selectedList) {
            UploadBean uploadBean = new UploadBean();
            // Every photo is uploaded as type 2 from its compressed path, which matches the picker
            // being opened with compress(true).
            uploadBean.setType(2);
            uploadBean.setPath(media.getCompressPath());
            paths.add(uploadBean);
        }
        // The token and prefix come from the model's response; progress reports from uploadPre are
        // ignored.
        QiniuUpload.getQiniuUpload().UploadFiles(paths, mUpToken.getUptoken(), mUpToken.getPrefix(), new UploadResultListener() {
            @Override
            public void uploadPre(double percent) {
            }

            @Override
            public void uploadSuccess(List<UploadBean> list) {
                // Joins the URLs in the order of the returned list, with a comma only between
                // entries: three photos give "u1,u2,u3".
                StringBuilder imgs = new StringBuilder();
                for (UploadBean uploadBean : list) {
                    if (imgs.length() > 0) {
                        imgs.append(",");
                    }
                    imgs.append(uploadBean.getUrl());
                }
                send(imgs.toString());
            }

            @Override
            public void uplaodError() {
                // A photo failure goes through uploadError, so loading ends and the button comes
                // back without any record being sent.
                uploadError("上传图片出错");
            }
        });
    }

    @Override
    public void getTokenError() {
        // When the token fails no record is sent; the re-enabled button lets the user try the
        // whole commit again.
        uploadError("上传失败！");
    }

    @Override
    public void uploadSuccess(String msg) {
        // Success closes the screen, so the button is not re-enabled here.
        dismissLoading();
        showToast(msg);
        finish();
    }

    @Override
    public void uploadError(String msg) {
        dismissLoading();
        commitBtn.setEnabled(true);
        showToast(msg);
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // Opens the picker for up to nine images with the current selection preselected; the
        // chosen photos arrive in onActivityResult.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(9)
                .selectionMode(PictureConfig.MULTIPLE)
                .compress(true)
                .selectionMedia(selectedList)
                .forResult(CHOOSE_REQUEST);
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Removes the same index from the list and from the grid so the two stay aligned for the
        // next upload.
        selectedList.remove(position);
        photoLayout.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Previews the grid's own path list, opening at the tapped photo.
        MNImageBrowser.showImageBrowser(this, view, position, models);
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null or empty result keeps the previous selection; a non-empty one replaces it
        // completely, and the grid is always rebuilt from selectedList.
        if (requestCode == CHOOSE_REQUEST) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            if (result != null && result.size() > 0) {
                selectedList.clear();
                selectedList.addAll(result);
            }
            ArrayList<String> paths = new ArrayList<>();
            for (LocalMedia media : selectedList) {
                paths.add(media.getCompressPath());
            }
            photoLayout.setData(paths);
        }
    }
}
