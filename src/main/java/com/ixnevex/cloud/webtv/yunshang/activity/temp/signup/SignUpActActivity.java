/*
 * Builds a sign-up form at run time from the field list the presenter loads for the activity id,
 * gathers answers, validates them and submits them. Each field view goes into mRoomView in the
 * same order as mActivityView, and answer callbacks report that position back as a key into the
 * SparseArrays. The caller then reads answers by that shared index. On submit, checkData validates
 * the fields and builds the result and upload lists, then signUp adds the image-works, video and
 * cover files. signUp either submits directly or uploads through QiniuUpload first. An upload
 * token is prefetched in init, and if it is still missing at submit time it is fetched again,
 * after which checkData runs once more.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.signup;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.MotionEventCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.inter.ActCheckBoxCallBack;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.inter.ActImageCallBack;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.inter.ActPopupCallBack;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.inter.ActRadioButtonCallBack;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.inter.ActVideoCallBack;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.ActivityViewBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PlayerResultBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UploadBean;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.ViewUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.action.ActionLogUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.qiniu.QiniuUpload;
import com.ixnevex.cloud.webtv.yunshang.utils.qiniu.UploadResultListener;
import com.ixnevex.cloud.webtv.yunshang.view.imagebrowser.MNImageBrowser;
import com.weavey.loading.lib.LoadingLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 一般报名页
 */
public class SignUpActActivity extends BaseActivity implements
        ActPopupCallBack,
        SignUpActContract.SignUpActView,
        ActRadioButtonCallBack,
        ActCheckBoxCallBack,
        ActImageCallBack,
        ActVideoCallBack {

    /**
     * Switches between loading, error, empty and success states; its reload listener asks the
     * presenter for the field list again.
     */
    @BindView(R.id.act_view_loading)
    LoadingLayout mLoadingLayout;

    /**
     * Holds one generated view per field; child i must match mActivityView entry i, because
     * checkData, deleteImage and setImageView look fields up by that position.
     */
    @BindView(R.id.room_view)
    LinearLayout mRoomView;

    /**
     * Fixed video section, only made visible when the field list contains a "video" field.
     */
    @BindView(R.id.video_layout)
    RelativeLayout videoLayout;
    /**
     * Tapping it opens the video picker; after a pick it shows the extracted cover frame.
     */
    @BindView(R.id.act_sign_video)
    ImageView mSignVideo;
    /**
     * Visible only while a video is chosen; tapping it clears both video paths.
     */
    @BindView(R.id.act_video_del)
    ImageView mImageDel;

    @BindView(R.id.nestedscrollview)
    NestedScrollView nestedscrollview;

    /**
     * Shows the description text of the "video" field.
     */
    @BindView(R.id.video_tips)
    TextView videoTips;
    /**
     * Set from ChangeNameDialog and read into videoWorkName at submit.
     */
    @BindView(R.id.video_work_name)
    TextView video_work_name;

    /**
     * Phone number is required regardless of the field list; checkData stops before any field
     * check when it is empty.
     */
    @BindView(R.id.sign_act_phone_edit)
    EditText sign_act_phone_edit;

    /**
     * Request codes that onActivityResult dispatches on: multi-image picks for the image-works
     * grid, single picks for "image" fields, and video picks.
     */
    public static final int CHOOSE_REQUEST = 188;
    public static final int CHOOSE_SINGLE_REQUEST = 189;
    public static final int CHOOSE_VIDEO = 191;

    /**
     * Field descriptors in the order received; entry i describes mRoomView child i.
     */
    private List<ActivityViewBean> mActivityView = new ArrayList<>();
    /**
     * Checked values per checkbox field, keyed by field index and maintained by onCheck.
     */
    private SparseArray<List<String>> mCheckData = new SparseArray<>();
    /**
     * Last reported radio value per field index; nothing is removed when a radio is unchecked.
     */
    private SparseArray<String> mRadioDatas = new SparseArray<>();
    /**
     * Chosen value per select field, keyed by field index.
     */
    private SparseArray<String> mPopupDatas = new SparseArray<>();
    /**
     * Compressed local image path per "image" field index; deleteImage removes the entry, so a
     * deleted image counts as empty at submit.
     */
    private SparseArray<String> mImageViewDatas = new SparseArray<>();
    /**
     * Index of the image field whose picker is open, because the picker result arrives in
     * onActivityResult without it.
     */
    private int mIndex;
    private SignUpActPresenter mPresenter;
    /**
     * Activity id read from the launching intent; used for loading fields and for the final
     * submission.
     */
    private int mActId;
    /**
     * Upload token; null until getTokenSuccess, and signUp requests it again when still null.
     */
    private UpTokenBean mImageToken;
    private List<PlayerResultBean> mResultDatas;
    private List<UploadBean> mUploadDatas;
    /**
     * Id of the last field flagged isShow == 1; checkData marks the result for that field with
     * isShow 1 and all others with 0.
     */
    public int mShowId;
    /**
     * Both stay null until a video is picked and are reset to "" on delete; signUp adds upload
     * entries only when they are non-empty.
     */
    private String mVideoPath, mVideoCoverPath;//视频信息
    /**
     * Captured from video_work_name in checkData and passed to combinationData.
     */
    private String videoWorkName;//视频作品名称
    private String mobile;
    /**
     * Created lazily on the first rename tap and reused afterwards, so its listener is set only
     * once.
     */
    private ChangeNameDialog dialog;


    /**
     * Created only when an "image_works" field is built; onActivityResult refreshes it after a
     * multi-image pick.
     */
    private RecyclerViewAdatper mImageAdapter;
    /**
     * Images for the image-works grid, normally ending with the addMde placeholder; signUp uploads
     * every entry except the last.
     */
    private List<LocalMedia> selectedList = new ArrayList<>();
    /**
     * Placeholder for the "add" tile; its path "1" is what the adapter and click handlers test
     * with endsWith("1").
     */
    private LocalMedia addMde;
    /**
     * Id of the last field flagged isShow == 2, exposed through getApplyViewId; stays 0 when no
     * such field exists.
     */
    private int mApplyImageId = 0;
    /**
     * Both are read from the image-works field in checkData and sent with the submission.
     */
    private String workName;
    private String workDescription;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lollipop and later get a transparent status bar drawn over the content, with dark
        // status-bar icons on Marshmallow and later; older versions fall back to a translucent
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                );
            }else {
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                );
            }
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_sign_up_act);
        // Binding must follow setContentView so the annotated views exist.
        ButterKnife.bind(this);
        // The launching intent must carry extras; Bundle.getInt returns 0 when "actId" is absent.
        Bundle bundle = getIntent().getExtras();
        mActId = bundle.getInt("actId");
        mPresenter = new SignUpActPresenter(this);
        init();
    }

    private void init() {
        // The placeholder is added before any picks so the grid starts with just the add tile.
        addMde = new LocalMedia();
        addMde.setPath("1");
        selectedList.add(addMde);
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        mPresenter.getActViews(mActId);
        // The token is prefetched with transfer false, so a failure here stays silent and signUp
        // tries again at submit.
        mPresenter.getToken(false);
        // Reloading only re-requests the field list; it does not refetch the token.
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoadingLayout.setStatus(LoadingLayout.Loading);
                mPresenter.getActViews(mActId);
            }
        });

    }

    @Override
    public void onError(String error) {
        errorLoad(error, mLoadingLayout);
    }

    @Override
    public void checkError(String error) {
        showToast(error, 2);
    }

    @Override
    public void onEmpty() {
        emptyLoad(mLoadingLayout);
    }

    /**
     * 创建每个view
     * @param datas 每个view的数据源
     */
    @Override
    public void onSuccess(List<ActivityViewBean> datas) {
        // Success is shown even when the list is empty; mRoomView only becomes visible when there
        // is at least one field.
        mLoadingLayout.setStatus(LoadingLayout.Success);
        mActivityView.clear();
        if(datas != null && !datas.isEmpty()){
            mRoomView.setVisibility(View.VISIBLE);
            for (int i = 0; i < datas.size(); i++) {
                mActivityView.add(datas.get(i));
            }
        }

        // Each field's view is built with its index i; the callbacks report i back, so SparseArray
        // keys and mRoomView child positions agree.
        for (int i = 0; i < mActivityView.size(); i++) {
            ActivityViewBean bean = mActivityView.get(i);
            // With several flagged fields, the later one wins for both mShowId and mApplyImageId.
            if(bean.getActivityView().getIsShow() == 1){
                mShowId = bean.getActivityView().getId();
            }
            if(bean.getActivityView().getIsShow() == 2){
                mApplyImageId = bean.getActivityView().getId();
            }
            View view = null;
            switch (bean.getTypeName()){
                case "input":
                    view = ViewUtils.createInputView(SignUpActActivity.this, mRoomView, bean.getActivityView().getViewText(), bean.getActivityView().getDescription(), bean.getActivityView().getIsRequired(), i);
                    break;
                case "select":
                    view = ViewUtils.createPopupView(SignUpActActivity.this, mRoomView, bean.getActivityView().getViewText(), bean.getViewOptions(), bean.getActivityView().getIsRequired(), i, SignUpActActivity.this);
                    break;
                case "image":
                    view = ViewUtils.createImageView(SignUpActActivity.this, mRoomView, bean.getActivityView().getViewText(), bean.getActivityView().getDescription(), bean.getActivityView().getIsRequired(), i, SignUpActActivity.this);
                    break;
                case "textarea":
                    view = ViewUtils.createMultiInputView(SignUpActActivity.this, mRoomView, bean.getActivityView().getViewText(), bean.getActivityView().getDescription(), bean.getActivityView().getIsRequired(), i);
                    break;
                case "radio":
                    view = ViewUtils.createRadio(SignUpActActivity.this, mRoomView, bean.getActivityView().getViewText(), bean.getViewOptions(), bean.getActivityView().getIsRequired(), i, bean.getActivityView().getDescription(), SignUpActActivity.this);
                    break;
                case "checkbox":
                    view = ViewUtils.createCheckBox(SignUpActActivity.this, mRoomView, bean.getActivityView().getViewText(), bean.getViewOptions(), bean.getActivityView().getIsRequired(), i, bean.getActivityView().getDescription(), SignUpActActivity.this);
                    break;
                case "image_works":
                    // Only one adapter is kept; it always shows selectedList.
                    mImageAdapter = new RecyclerViewAdatper();
                    view = ViewUtils.createImageWorkView(SignUpActActivity.this, mRoomView, bean.getActivityView().getViewText(), bean.getActivityView().getDescription(), bean.getActivityView().getIsRequired(), mImageAdapter, i);
                    break;
                // The video field uses the fixed video layout; an empty view holds its place in
                // mRoomView so child positions keep matching field indexes.
                case "video":
                    videoLayout.setVisibility(View.VISIBLE);
                    videoTips.setText(bean.getActivityView().getDescription());
                    view = new View(SignUpActActivity.this);
                    break;
                case "datetime":
                    view = ViewUtils.createDateTimeView(SignUpActActivity.this, mRoomView, bean.getActivityView().getViewText(), bean.getActivityView().getIsRequired(), i);
                    break;
                default:
                    // Unknown types still get an empty placeholder view so later fields keep their
                    // index.
                    view = new View(SignUpActActivity.this);
                    break;
            }
            if(view != null) {
                mRoomView.addView(view);
            }
        }
    }

    /**
     * 获取上传到七牛的token值
     * @param imageToken 上传token
     * @param transfer 是否接着提交报名
     */
    @Override
    public void getTokenSuccess(UpTokenBean imageToken, boolean transfer) {
        this.mImageToken = imageToken;
        // transfer is true only when signUp requested the token mid-submit; checkData then
        // rebuilds and revalidates everything from scratch, so entries signUp appended earlier are
        // not duplicated.
        if(transfer){
            checkData();
        }

    }

    /**
     * 获取token失败
     * @param transfer 是否为提交报名时获取
     */
    @Override
    public void getTokenError(boolean transfer) {
        // Prefetch failures are ignored; only a failure during submission closes the progress
        // dialog and reports an error.
        if(transfer) {
            dismissLoading();
            showToast("上传失败！", 4);
        }
    }

    @Override
    public void checkSuccess() {

    }

    @Override
    public void uplaodError(int code, String message) {
        dismissLoading();
        // Known server codes map to fixed messages; any other code shows the server's message.
        switch (code) {
            case 209:
                showToast("活动未开始", 2);
                break;
            case 210:
                showToast("活动已结束", 2);
                break;
            case 212:
                showToast("报名已结束", 2);
                break;
            case 213:
            case 214:
                showToast("您已报名", 2);
                break;
            default:
                showToast(message, 2);
                break;
        }

    }

    @Override
    public void signSuccess() {
        ActionLogUtils.getInstance().onEvent("signActivity");
        dismissLoading();
        showToast("报名成功", 2);
        // Result code 666 lets the launching screen know that sign-up succeeded.
        setResult(666);
        finish();
    }

    @Override
    public void onRadioCheck(int index, String value, boolean isChecked) {
        // Overwrites any earlier value for the field; isChecked is not consulted.
        mRadioDatas.put(index, value);
    }

    @Override
    public boolean onCheck(int index, String value, boolean isChecked) {
        // The first callback for a field creates its list with the value whatever isChecked is.
        // Later callbacks add or remove the value. Example: (3,"A",true) gives [A], then
        // (3,"A",false) gives [], which checkData treats as unanswered. Always returns true.
        if(mCheckData.get(index) != null){
            if(isChecked){
                mCheckData.get(index).add(value);
            }else {
                mCheckData.get(index).remove(value);
            }
        }else {
            List<String> checkDatas = new ArrayList<>();
            checkDatas.add(value);
            mCheckData.put(index,checkDatas);
        }

        return true;
    }

    @Override
    public void choiceImage(int index) {
        // The index is saved before the picker opens so onActivityResult knows which field
        // receives the image.
        this.mIndex = index;
        chooseMenu(CHOOSE_SINGLE_REQUEST);
    }

    @Override
    public void deleteImage(int index) {
        this.mIndex = index;
        // Expects child index to be an image field view containing act_sign_image and
        // act_sign_del.
        View child = mRoomView.getChildAt(index);
        ImageView imageView = child.findViewById(R.id.act_sign_image);
        ImageView del = child.findViewById(R.id.act_sign_del);
        del.setVisibility(View.GONE);
        imageView.setImageResource(R.drawable.add_image);
        mImageViewDatas.remove(index);
    }

    /**
     * Multi-select picker for the image-works grid, up to 9 images, preselecting the current list;
     * the caller removes the placeholder first so it is not passed as a selection. Results return
     * under CHOOSE_REQUEST.
     */
    private void chooseImage(){
        // 进入相册 以下是例子：不需要的api可以不写
        PictureSelector.create(SignUpActActivity.this)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageSpanCount(4)// 每行显示个数 int
                .maxSelectNum(9)// 最大图片选择数量 int
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .isCamera(true)// 是否显示拍照按钮 true or false
                .previewImage(true)// 是否可预览图片 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .compress(true)// 是否压缩 true or false
                .selectionMedia(selectedList)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * Single-image picker whose result returns under the given request code.
     */
    private void chooseMenu(int query){
        // 进入相册 以下是例子：不需要的api可以不写
        PictureSelector.create(SignUpActActivity.this)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .isCamera(true)// 是否显示拍照按钮 true or false
                .previewImage(true)// 是否可预览图片 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .compress(true)// 是否压缩 true or false
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(query);//结果回调onActivityResult code
    }

    private void setImageView(String filepath){
        // Updates the field chosen by the last choiceImage, using mIndex.
        View child = mRoomView.getChildAt(mIndex);
        ImageView imageView = child.findViewById(R.id.act_sign_image);
        ImageView del = child.findViewById(R.id.act_sign_del);
        Glide.with(this).load(filepath).into(imageView);
        del.setVisibility(View.VISIBLE);
    }

    /**
     * Validates the phone number, then every field in view order. The first empty required field
     * shows a toast and aborts the whole submission. Empty optional fields are skipped. The
     * answers found become PlayerResultBean and UploadBean lists.
     */
    private void checkData() {
        videoWorkName = video_work_name.getText().toString();
        mobile = sign_act_phone_edit.getText().toString();
        if(TextUtils.isEmpty(mobile)){
            showToast("手机号码为必填项", 2);
            return;
        }
        List<PlayerResultBean> resultText = new ArrayList<>();
        List<UploadBean> uploadDatas = new ArrayList<>();
        // Walks mRoomView children and reads mActivityView by the same index, relying on the
        // one-to-one order set up in onSuccess.
        for (int i = 0; i < mRoomView.getChildCount(); i++) {
            ActivityViewBean bean = mActivityView.get(i);
            View view = mRoomView.getChildAt(i);
            PlayerResultBean bean1 = new PlayerResultBean();
            if(bean.getActivityView().getId() == mShowId) {
                bean1.setIsShow(1);
            }else{
                bean1.setIsShow(0);
            }
            switch (bean.getTypeName()) {
                case "checkbox":
                    Integer checkBoxRule = bean.getActivityView().getIsRequired();
                    List<String> checkBoxItems = mCheckData.get(i);
                    if(checkBoxItems != null && checkBoxItems.size() != 0){
                        bean1.setType(bean.getTypeName());
                        // Joining the values and mapping them to option ids is left to the
                        // presenter, which receives the field's options.
                        bean1.setResultText(mPresenter.getOptionStr(checkBoxItems));
                        bean1.setViewText(bean.getActivityView().getViewText());
                        bean1.setViewId(bean.getActivityView().getId());
                        bean1.setOptionsIds(mPresenter.getOptioinIds(checkBoxItems, bean.getViewOptions()));
                    }else{
                        if(checkBoxRule == 1){
                            showToast(bean.getActivityView().getViewText()+"为必填项", 2);
                            return;
                        }
                        continue;
                    }
                    break;
                case "datetime":
                    Integer dateTimeRule = bean.getActivityView().getIsRequired();
                    TextView textTime = view.findViewById(R.id.text_time);
                    String edit8 = textTime.getText().toString();
                    if(StringUtils.isEmpty(edit8)){
                        if(dateTimeRule == 1){
                            showToast(bean.getActivityView().getViewText()+"为必填项", 2);
                            return;
                        }
                        continue;
                    }else {
                        bean1.setType(bean.getTypeName());
                        bean1.setResultText(edit8);
                        bean1.setViewId(bean.getActivityView().getId());
                        bean1.setViewText(bean.getActivityView().getViewText());
                    }
                    break;
                case "input":
                    Integer inputRule = bean.getActivityView().getIsRequired();
                    EditText edit1 = view.findViewById(R.id.sign_act_edit);
                    String value1 = edit1.getText().toString();
                    if(StringUtils.isEmpty(value1)){
                        if(inputRule == 1){
                            showToast(bean.getActivityView().getViewText()+"为必填项", 2);
                            return;
                        }
                        continue;
                    }else {
                        bean1.setType(bean.getTypeName());
                        bean1.setResultText(value1);
                        bean1.setViewId(bean.getActivityView().getId());
                        bean1.setViewText(bean.getActivityView().getViewText());
                    }
                    break;
                // Select fields have no required check here; a never-chosen select is submitted
                // with a null result text.
                case "select":
                    String value2 = mPopupDatas.get(i);
                    bean1.setType(bean.getTypeName());
                    bean1.setResultText(value2);
                    bean1.setViewId(bean.getActivityView().getId());
                    bean1.setViewText(bean.getActivityView().getViewText());

                    break;
                case "radio":
                    Integer radioRule = bean.getActivityView().getIsRequired();
                    String value4 = mRadioDatas.get(i);
                    if(StringUtils.isEmpty(value4)){
                        if(1 == radioRule){
                            showToast(bean.getActivityView().getViewText()+"为必填项", 2);
                            return;
                        }
                        continue;
                    }else {
                        bean1.setType(bean.getTypeName());
                        bean1.setResultText(value4);
                        bean1.setViewId(bean.getActivityView().getId());
                        bean1.setViewText(bean.getActivityView().getViewText());
                    }
                    break;
                case "textarea":
                    Integer areaRule = bean.getActivityView().getIsRequired();
                    EditText edit5 = view.findViewById(R.id.sign_act_multi_edit);
                    String value5 = edit5.getText().toString();
                    if(StringUtils.isEmpty(value5)){
                        if(areaRule == 1){
                            showToast(bean.getActivityView().getViewText()+"为必填项", 2);
                            return;
                        }
                        continue;
                    }else {
                        bean1.setType(bean.getTypeName());
                        bean1.setResultText(value5);
                        bean1.setViewId(bean.getActivityView().getId());
                        bean1.setViewText(bean.getActivityView().getViewText());
                    }
                    break;
                // Image fields never set a view id on bean1, so they are left out of resultText
                // and sent instead as type-1 uploads carrying field position i.
                case "image":
                    Integer imageRule = bean.getActivityView().getIsRequired();
                    String file = mImageViewDatas.get(i);
                    if(StringUtils.isEmpty(file)){
                        if(imageRule == 1){
                            showToast(bean.getActivityView().getViewText()+"为必填项", 2);
                            return;
                        }
                        continue;
                    }
                    UploadBean uploadFile = new UploadBean();
                    uploadFile.setType(1);
                    uploadFile.setPath(file);
                    uploadFile.setPostion(i);
                    uploadFile.setViewId(bean.getActivityView().getId());
                    uploadFile.setViewText(bean.getActivityView().getViewText());
                    uploadDatas.add(uploadFile);
                    break;
                // Only validates and captures the name and description; the images themselves are
                // added as uploads in signUp. The checks run only for required fields.
                case "image_works":
                    Integer imageRequired = bean.getActivityView().getIsRequired();
                    EditText workNameText = view.findViewById(R.id.pic_work_name_text);
                    EditText workIntroduce = view.findViewById(R.id.pic_work_introduce_text);
                    workName = workNameText.getText().toString();
                    workDescription = workIntroduce.getText().toString();
                    if(imageRequired == 1){
                        // A size of 1 or less means only the placeholder is left, so no image was
                        // picked.
                        if(selectedList.size() <= 1){
                            showToast(bean.getActivityView().getViewText()+"为必填项", 2);
                            return;
                        }
                        if(TextUtils.isEmpty(workName)){
                            showToast(bean.getActivityView().getViewText() +"作品集名为必填项", 2);
                            return;
                        }
                        if(TextUtils.isEmpty(workDescription)){
                            workDescription = "";
                        }
                    }
                    break;
                // Only checks presence; the video is not added to the upload list here.
                case "video":
                    Integer videoRequired = bean.getActivityView().getIsRequired();
                    if(StringUtils.isEmpty(mVideoPath)){
                        if(videoRequired == 1){
                            showToast(bean.getActivityView().getViewText()+"为必填项", 2);
                            return;
                        }
                        continue;
                    }
                    // The video (type 3) and its cover frame (type 4) are added once, in signUp.
                    break;
                default:
                    // Unknown types get type "other" but no view id, so the filter below drops
                    // them.
                    bean1.setType("other");
                    break;

            }
            // Only beans whose view id was set are kept, which drops skipped fields plus image,
            // image_works, video and unknown entries.
            if(bean1.getViewId()!= 0){
                resultText.add(bean1);
            }
        }
        mResultDatas = resultText;
        mUploadDatas = uploadDatas;
        signUp(resultText, uploadDatas);
    }

    @Override
    public int getApplyViewId() {
        return mApplyImageId;
    }



    private void signUp(List<PlayerResultBean> resultText, List<UploadBean> uploadDatas) {
        // Shows a progress dialog that stays open until submission succeeds or an error handler
        // closes it.
        showHorizontalSimpleLoading("uploadImage");
        // Stops one short of the end to skip the trailing placeholder; each picked image is
        // uploaded from its compressed path as type 2.
        for (int i = 0; i < selectedList.size() -1; i++) {
            UploadBean bean = new UploadBean();
            bean.setType(2);
            bean.setPath(selectedList.get(i).getCompressPath());
            bean.setPostion(0);
            uploadDatas.add(bean);
        }
        if(!StringUtils.isEmpty(mVideoPath)){
            UploadBean bean = new UploadBean();
            bean.setType(3);
            bean.setPath(mVideoPath);
            bean.setPostion(0);
            uploadDatas.add(bean);
        }
        if(!StringUtils.isEmpty(mVideoCoverPath)){
            UploadBean bean = new UploadBean();
            bean.setType(4);
            bean.setPath(mVideoCoverPath);
            bean.setPostion(0);
            uploadDatas.add(bean);
        }
        // With nothing to upload, the answers go straight to the presenter without needing a
        // token.
        if(uploadDatas.isEmpty()){
            mPresenter.combinationData(resultText, uploadDatas, mActId, workName, workDescription, mobile,videoWorkName);
            return;
        }
        // Without a token the submission pauses here; getToken(true) leads back into checkData on
        // success.
        if(mImageToken == null){
            mPresenter.getToken(true);
            return;
        }
        // The callback's uploadDatas list, not the local one, is what gets submitted after the
        // upload.
        QiniuUpload.getQiniuUpload().UploadFiles(uploadDatas, mImageToken.getUptoken(), mImageToken.getPrefix(), new UploadResultListener() {
            @Override
            public void uplaodError() {
                dismissLoading();
                showToast("上传图片出错", 2);
            }

            @Override
            public void uploadSuccess(List<UploadBean> uploadDatas) {
                mPresenter.combinationData(resultText, uploadDatas, mActId, workName, workDescription, mobile,videoWorkName);
            }

            @Override
            public void uploadPre(double precent) {
                // Upload progress is truncated to a whole percent for the dialog.
                setPro((int) precent);
            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; a cancelled picker is handled by each branch's empty-result
        // check.
        switch (requestCode){
            case CHOOSE_REQUEST:
                // 图片选择结果回调
                List<LocalMedia> resultmages = PictureSelector.obtainMultipleResult(data);
                // A non-empty pick replaces the list; otherwise the earlier images remain. Either
                // way the placeholder is appended again, since it was removed before the picker
                // opened.
                if(resultmages != null && resultmages.size() > 0) {
                    selectedList.clear();
                    selectedList.addAll(resultmages);
                }
                selectedList.add(addMde);
                mImageAdapter.notifyDataSetChanged();
                break;
            case CHOOSE_SINGLE_REQUEST:
                // The single pick is stored under the index saved by choiceImage, then shown in
                // that field.
                List<LocalMedia> singleMedia = PictureSelector.obtainMultipleResult(data);
                if(singleMedia.size() == 0){
                    return;
                }
                String filePath = singleMedia.get(0).getCompressPath();
                mImageViewDatas.put(mIndex, filePath);
                setImageView(filePath);
                break;
            case CHOOSE_VIDEO:
                List<LocalMedia> videoImgs = PictureSelector.obtainMultipleResult(data);
                if (videoImgs != null && videoImgs.size() > 0) {
                    // getPicture writes the cover synchronously and sets mVideoCoverPath, so the
                    // cover can be loaded on the next line.
                    mVideoPath = videoImgs.get(0).getPath();
                    getPicture(mVideoPath);
                    Glide.with(SignUpActActivity.this).load(mVideoCoverPath).into(mSignVideo);
                    mImageDel.setVisibility(View.VISIBLE);
                    dismissLoading();
                }
                break;
        }
    }

    private void chooseVideo() {
        // Single video, 2 to 180 seconds, with camera recording capped at 180 seconds.
        PictureSelector.create(SignUpActActivity.this)
                .openGallery(PictureMimeType.ofVideo())
                .imageSpanCount(4)
                .previewVideo(true)
                .maxSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(true)
                .isZoomAnim(true)
                .compress(true)
                .videoMaxSecond(180)
                .videoMinSecond(2)
                .recordVideoSecond(180)
                .videoQuality(1)
                .forResult(CHOOSE_VIDEO);
    }

    /**
     * Takes a frame with MediaMetadataRetriever.getFrameAtTime() and saves it as a PNG under the
     * app's external files directory with a random UUID name. mVideoCoverPath is assigned before
     * the write. A missing video file only shows a toast.
     */
    public void getPicture(String videoPath) {
        File file = new File(videoPath);
        if (file.exists()) {
            MediaMetadataRetriever media = new MediaMetadataRetriever();
            media.setDataSource(videoPath);
            Bitmap bitmap = media.getFrameAtTime();
            String path = AppContext.getApp().getExternalFilesDir(null) + "/chengyang/picture";
            File dirFile = new File(path);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            String fileName = UUID.randomUUID().toString() + ".png";
            mVideoCoverPath = AppContext.getApp().getExternalFilesDir(null) + "/chengyang/picture" + File.separator + fileName;

            try {
                FileOutputStream outputStream = new FileOutputStream(mVideoCoverPath);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
                showToast("生成封面图失败", 2);
            }
        } else {
            showToast("视频路径不存在", 2);
        }
    }

    /**
     * Commit runs the full validate-and-submit path. Deleting the video resets both paths to "" so
     * signUp adds no video uploads. The rename dialog is built on first use.
     */
    @OnClick({R.id.back, R.id.add_commit, R.id.act_sign_video, R.id.act_video_del, R.id.video_name_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.add_commit:
                checkData();
                break;
            case R.id.act_sign_video:
                chooseVideo();
                break;
            case R.id.act_video_del:
                mSignVideo.setImageResource(R.drawable.scoop_add_video);
                mVideoCoverPath = "";
                mVideoPath = "";
                mImageDel.setVisibility(View.GONE);
                break;
            case R.id.video_name_change:
                if(dialog == null) {
                    dialog = new ChangeNameDialog(this);
                    dialog.setListener(new ChangeNameDialog.ChangeNameListener() {
                        @Override
                        public void changeName(String name) {
                            video_work_name.setText(name);
                        }
                    });
                }
                dialog.show();
                break;
        }
    }



    @Override
    public void onPopupCheck(int index, String value) {
        // Replaces any earlier choice for that select field.
        mPopupDatas.put(index, value);
    }

    @Override
    public void choiceVideo() {

    }



    @Override
    public void deleteVideo() {

    }

    /**
     * Shows selectedList. An entry whose path ends with "1" is drawn as the add tile with no
     * delete button, and every other entry shows a delete button and a thumbnail.
     */
    public class RecyclerViewAdatper extends RecyclerView.Adapter<ViewHolder> {

        RecyclerViewAdatper() {
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_content_img_list,viewGroup,false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // The path suffix is how the placeholder is recognised.
            if(selectedList.get(position).getPath().endsWith("1")){
                holder.deleteView.setVisibility(View.GONE);
                holder.handleView.setImageResource(R.drawable.icon_add_iamge);
                holder.handleView.setOnTouchListener(null);
            }else{
                holder.deleteView.setVisibility(View.VISIBLE);
                // The tag holds the bind-time position that the click handler removes.
                holder.deleteView.setTag(position);
                holder.deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The placeholder is re-added if missing before the removal, so the grid
                        // keeps its add tile.
                        if(!selectedList.get(selectedList.size()-1).getPath().endsWith("1")){
                            selectedList.add(addMde);
                        }
                        int i = (int) v.getTag();
                        selectedList.remove(i);
                        mImageAdapter.notifyDataSetChanged();
                    }
                });
                // The last position is always drawn as the add tile, even for a real image.
                if(position == selectedList.size()-1){
                    holder.handleView.setImageResource(R.drawable.icon_add_iamge);
                    holder.handleView.setOnTouchListener(null);
                }else {
                    Glide.with(SignUpActActivity.this).load(selectedList.get(position).getCompressPath()).into(holder.handleView);
                    holder.handleView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            // On touch down the placeholder is restored if absent; returning false
                            // lets the click still be delivered.
                            int action = MotionEventCompat.getActionMasked(motionEvent);
                            if(action == MotionEvent.ACTION_DOWN){
                                if(!selectedList.get(selectedList.size()-1).getPath().endsWith("1")){
                                    selectedList.add(addMde);
                                }
                            }
                            return false;
                        }
                    });
                }

            }
        }


        @Override
        public int getItemCount() {
            return selectedList.size();
        }

    }

    class ViewHolder extends RecyclerView.ViewHolder{

        public ImageView handleView;
        public ImageView deleteView;

        /**
         * Taps on the last position remove the placeholder and open the multi-image picker. Other
         * taps open the image browser on the paths of every entry except the last, starting at the
         * tapped position.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            handleView = itemView.findViewById(R.id.content_img);
            deleteView = itemView.findViewById(R.id.image_delete);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ensures a placeholder ends the list before the tapped position is compared
                    // with the last index.
                    if(selectedList.size() == 0){
                        selectedList.add(addMde);
                    }else {
                        if(!selectedList.get(selectedList.size()-1).getPath().endsWith("1")){
                            selectedList.add(addMde);
                        }
                    }
                    if(getLayoutPosition() == selectedList.size()-1){
                        selectedList.remove(selectedList.size()-1);
                        chooseImage();
                    }else {
                        ArrayList<String> imgs = new ArrayList<>();
                        for (int i = 0; i < selectedList.size()-1; i++) {
                            imgs.add(selectedList.get(i).getPath());
                        }
                        MNImageBrowser.showImageBrowser(SignUpActActivity.this,v,getLayoutPosition(),imgs);
                    }
                }
            });
        }
    }

}
