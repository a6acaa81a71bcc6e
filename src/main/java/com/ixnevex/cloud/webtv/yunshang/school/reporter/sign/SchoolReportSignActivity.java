/*
 * Collects a sign-up form (name, phone, sex, age, school and one ID photo), checks it, uploads the
 * photo with an upload token and then submits everything through the presenter. init fetches the
 * token in advance with isUp false. If the user posts before that token has arrived, checkData
 * asks for it again with isUp true, and getTokenSuccess calls checkData again so the submit
 * carries on. The post button shows a loading dialog, which stays up until a failed check, an
 * upload error, a token error or signResult dismisses it. The school and photo pickers both report
 * back through onActivityResult, keyed by the two request codes.
 */
package com.ixnevex.cloud.webtv.yunshang.school.reporter.sign;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.SchoolListBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UploadBean;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.qiniu.QiniuUpload;
import com.ixnevex.cloud.webtv.yunshang.utils.qiniu.UploadResultListener;
import com.ixnevex.cloud.webtv.yunshang.view.imagebrowser.MNImageBrowser;
import com.ixnevex.cloud.webtv.yunshang.view.ninephotolayout.BGASortableNinePhotoLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SchoolReportSignActivity extends NewBaseActivity implements SchoolReportSignContract.SchoolReportSignView, BGASortableNinePhotoLayout.Delegate {
    /**
     * Request code for the photo picker; onActivityResult uses it to refill selectedList and
     * rebuild the photo grid.
     */
    public static final int CHOOSE_REQUEST = 200;
    /**
     * Request code for the routed school picker, whose result carries the school list back with
     * one entry flagged as selected.
     */
    public static final int RESULT_REQUEST = 202;
    @BindView(R.id.NinePhotoLayout)
    BGASortableNinePhotoLayout NinePhotoLayout;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.sex)
    RadioGroup sex;
    @BindView(R.id.age)
    EditText age;
    @BindView(R.id.school)
    TextView school;
    /**
     * Media chosen in the picker; their compressed paths are both what the grid shows and what
     * gets uploaded.
     */
    private List<LocalMedia> selectedList = new ArrayList<>();
    private SchoolReportSignPresenter mPresenter;
    /**
     * Handed to the school picker and replaced by the list it returns, so a reopened picker shows
     * the earlier selection flags.
     */
    private List<SchoolListBean> schoolList = new ArrayList<>();
    /**
     * Null until a getToken call succeeds; checkData treats null as "fetch a token first" instead
     * of uploading.
     */
    private UpTokenBean mUpToken;
    private String username;
    /**
     * Values sent to doSign. upSex starts at 2 and only the sex_male choice turns it into 1. When
     * upSchoolId is 0 the school is sent by its name in upSchoolName rather than by a listed id.
     */
    private int upSex = 2, upAge = 0, upSchoolId = 0;
    private String upName, upPhone, upSchoolName;

    @Override
    protected void setImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_school_reporter_sign;
    }

    @Override
    protected void init() {
        mPresenter = new SchoolReportSignPresenter(this);
        // The user name from the app config is only stored here and is sent later as the username
        // of the sign request.
        username = (String) AppContext.getApp().getConValue("userName");
        NinePhotoLayout.setDelegate(this);
        // The prefetch uses isUp false, so if it fails the user sees nothing, because
        // getTokenError only reacts when isUp is true.
        mPresenter.getToken(false);
    }

    @Override
    protected void setListener() {
        sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Any checked id other than sex_male maps to 2.
                if (i == R.id.sex_male) {
                    upSex = 1;
                } else {
                    upSex = 2;
                }
            }
        });
    }

    @OnClick({R.id.back_btn, R.id.post_btn, R.id.school})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.post_btn:
                // The loading dialog opened here must be closed on every exit path of checkData
                // and of the async callbacks it starts.
                showLoading();
                checkData();
                break;
            case R.id.school:
                Bundle bundle = new Bundle();
                // The cast needs a Serializable list; the starting value is an ArrayList, and
                // later it is whatever list the picker sent back.
                bundle.putSerializable("list", (Serializable) schoolList);
                Router.build("school_reporter_sign_school").with("bundle", bundle).requestCode(RESULT_REQUEST).go(this);
                break;
        }
    }

    /**
     * Checks the fields in order and stops at the first failure, with a toast and the loading
     * dialog dismissed. Once every check passes, it either requests a token (which returns here
     * through getTokenSuccess) or uploads the photos and calls doSign when the upload succeeds.
     */
    private void checkData() {
        upName = name.getText().toString();
        if (StringUtils.isEmpty(upName)) {
            showToast("请填写姓名！");
            dismissLoading();
            return;
        }
        upPhone = phone.getText().toString();
        if (!StringUtils.isMobileNO(upPhone)) {
            showToast("请填写正确的手机号！");
            dismissLoading();
            return;
        }
        if (StringUtils.isEmpty(age.getText().toString())) {
            showToast("请填写年龄！");
            dismissLoading();
            return;
        }
        upAge = Integer.parseInt(age.getText().toString());

        // An id of 0 means no listed school was picked, so the text on screen must not be empty
        // and is sent as the school name; when a real id is picked, the name is sent as an empty
        // string.
        if (upSchoolId == 0) {
            upSchoolName = school.getText().toString();
            if (StringUtils.isEmpty(upSchoolName)) {
                showToast("请选择学校！");
                dismissLoading();
                return;
            }
        } else {
            upSchoolName = "";
        }

        // At least one photo is required; with none, the submit ends in the else branch.
        if (selectedList != null && selectedList.size() >= 1) {
            if (mUpToken == null) {
                // No token yet, because the prefetch failed or is still pending. The token is
                // fetched with isUp true, and getTokenSuccess then runs checkData again, which
                // checks the fields again and goes on to the upload.
                mPresenter.getToken(true);
            } else {
                // Each chosen photo becomes one UploadBean built from its compressed path.
                List<UploadBean> uploadBeans = new ArrayList<>();
                for (int i = 0; i < selectedList.size(); i++) {
                    LocalMedia localMedia = selectedList.get(i);
                    UploadBean uploadBean = new UploadBean();
                    uploadBean.setType(2);
                    uploadBean.setPath(localMedia.getCompressPath());
                    uploadBean.setPostion(0);
                    uploadBeans.add(uploadBean);
                }
                // The upload uses the token string and prefix from mUpToken; on success the
                // listener receives the beans, now holding their URLs.
                QiniuUpload.getQiniuUpload().UploadFiles(uploadBeans, mUpToken.getToken(), mUpToken.getPrefix(), new UploadResultListener() {
                    @Override
                    public void uploadPre(double percent) {

                    }

                    @Override
                    public void uploadSuccess(List<UploadBean> uploadList) {
                        // Joins the URLs with commas and no trailing comma: uploads a and b give
                        // "a,b", and a single upload gives just its URL. The result is sent as the
                        // logo field.
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int i = 0; i < uploadList.size(); i++) {
                            if (i == uploadList.size() - 1) {
                                stringBuilder.append(uploadList.get(i).getUrl());
                            } else {
                                stringBuilder.append(uploadList.get(i).getUrl()).append(",");
                            }

                        }
                        // Loading stays up here; the signResult callback dismisses it.
                        mPresenter.doSign(username, upName, upSex, upPhone, upAge, upSchoolId, upSchoolName, stringBuilder.toString());
                    }

                    @Override
                    public void uplaodError() {
                        // Upload failure ends the submit; the token is kept, so a retry goes
                        // straight to uploading again.
                        dismissLoading();
                        showToast("上传证件照出错!");

                    }
                });
            }
        } else {
            showToast("请上传证件照！");
            dismissLoading();
        }
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // Opens the gallery for a single image with camera, square crop and compression.
        // selectedList is passed in so the current pick starts checked, and the choice returns to
        // onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(4)
                .maxSelectNum(1)// 最大图片选择数量
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .isCamera(true)// 是否显示拍照按钮
                .previewImage(true)// 是否可预览图片
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .compress(true)// 是否压缩
                .enableCrop(true)// 是否裁剪
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .showCropFrame(true)// 是否显示裁剪矩形边框
                .showCropGrid(true)// 是否显示裁剪矩形网格
                .withAspectRatio(1, 1)//裁剪比例
                .selectionMedia(selectedList)// 传入已选图片
                .minimumCompressSize(200)// 小于200kb的图片不压缩
                .forResult(CHOOSE_REQUEST);
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Removes the selected media whose compressed path matches the grid entry at position,
        // which keeps selectedList in step with the grid. This has to run before removeItem
        // because it reads that grid entry.
        for (int i = 0; i < selectedList.size(); i++) {
            if (selectedList.get(i).getCompressPath().equals(NinePhotoLayout.getData().get(position))) {
                selectedList.remove(i);
            }
        }
        NinePhotoLayout.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Shows every grid path in the image browser, opened at the tapped position.
        MNImageBrowser.showImageBrowser(this, view, position, models);
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {

    }

    @Override
    public void signResult(boolean result, String text) {
        dismissLoading();
        showToast(text);
        if (result) {
            finish();
        }
    }

    @Override
    public void getTokenSuccess(UpTokenBean upTokenBean, boolean isUp) {
        // The token is kept for later submits. isUp true means a submit was waiting for it, so
        // checkData picks that submit up again.
        this.mUpToken = upTokenBean;
        if (isUp) {
            checkData();
        }
    }

    @Override
    public void getTokenError(boolean isUp) {
        // A failed prefetch (isUp false) stays silent; only a submit that was waiting gets the
        // loading dialog closed and a toast.
        if (isUp) {
            dismissLoading();
            showToast("申请失败！");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CHOOSE_REQUEST:
                // The picker result replaces selectedList only when it is non-empty, so a null or
                // empty result keeps the earlier pick; the grid is rebuilt from selectedList
                // either way.
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                if (result != null && result.size() > 0) {
                    selectedList.clear();
                    selectedList.addAll(result);
                }
                ArrayList<String> list = new ArrayList<>();
                for (int i = 0; i < selectedList.size(); i++) {
                    list.add(selectedList.get(i).getCompressPath());
                }
                NinePhotoLayout.setData(list);
                break;
            case RESULT_REQUEST:
                if (data != null && data.getExtras() != null) {
                    // Replaces schoolList with the returned one so that its selection flags are
                    // kept for the next time the picker opens.
                    schoolList = (List<SchoolListBean>) data.getExtras().getSerializable("list");
                    for (int i = 0; i < schoolList.size(); i++) {
                        // The flagged entry sets upSchoolId. An id of 0 takes the school name from
                        // the "name" extra and shows it; otherwise the listed name is shown, and
                        // checkData later sends an empty name with that id.
                        if (schoolList.get(i).isSelected()) {
                            upSchoolId = schoolList.get(i).getId();
                            if (upSchoolId == 0) {
                                upSchoolName = data.getExtras().getString("name");
                                school.setText(upSchoolName);
                            } else {
                                school.setText(schoolList.get(i).getName());
                            }
                        }
                    }

                }
                break;
        }
    }
}
