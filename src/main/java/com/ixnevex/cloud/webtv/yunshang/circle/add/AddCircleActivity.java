/*
 * Builds and publishes a circle post made of text, up to nine images or one short video, selected
 * tags and an optional location. onCreate reads the post kind, a preset tag id and a practice flag
 * from the intent, then asks the presenter for the review mode, an upload token and the tag list.
 * On submit, checkData either posts text directly or uploads the files through QiniuUpload, and
 * the presenter combines the uploaded results into the post. postSuccess stores the post locally
 * when no review is pending, announces it on the event bus and may fetch a coin reward before
 * finishing. The image grid and its click handlers share selectedList, whose last entry is
 * normally a placeholder add tile.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.add;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.chenenyu.router.Router;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.hawk.Hawk;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.CoinBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UploadBean;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.MPermissionUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;
import com.ixnevex.cloud.webtv.yunshang.utils.qiniu.QiniuUpload;
import com.ixnevex.cloud.webtv.yunshang.utils.qiniu.UploadResultListener;
import com.ixnevex.cloud.webtv.yunshang.view.imagebrowser.MNImageBrowser;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AddCircleActivity extends BaseActivity implements AddCircleContract.AddCircleView {
    /**
     * Request codes passed to PictureSelector.forResult and matched in onActivityResult to tell
     * image picks from video picks.
     */
    public static final int CHOOSE_REQUEST = 188;
    public static final int CHOOSE_VIDEO = 191;

    private RecyclerViewAdatper mImageAdapter;
    @BindView(R.id.add_circle_content)
    EditText mAddCircleContent;
    @BindView(R.id.add_circle_image)
    RecyclerView mAddCircleImage;
    @BindView(R.id.add_circle_tags)
    TagFlowLayout mCircleTags;
    @BindView(R.id.add_circle_content_num)
    TextView contentNum;
    @BindView(R.id.taglist_layout)
    LinearLayout taglistLayout;
    @BindView(R.id.add_circle_location)
    TextView mAddCircleLocation;
    @BindView(R.id.add_video_layout)
    LinearLayout mAddVideoLayout;
    @BindView(R.id.video_cover_layout)
    FrameLayout mVideoYu;
    @BindView(R.id.video_cover_img)
    ImageView mVideoCover;

    /**
     * Chosen images followed by the placeholder addMde, so a size of 1 means no images; uploads
     * and postSuccess loop only to size - 1 to skip that last entry.
     */
    private List<LocalMedia> selectedList = new ArrayList<>();
    /**
     * Placeholder item whose path "1" marks the add tile; the adapter and click handlers find it
     * with endsWith("1").
     */
    private LocalMedia addMde;
    private List<CircleHomeBean.TagList> mTagsData;
    private AddCirclePresenter mPresenter;
    /**
     * Selected tag ids joined with a trailing comma, e.g. ids 12 and 15 give "12,15,"; rebuilt on
     * each checkData.
     */
    private StringBuffer tagIds;
    /**
     * Text of the last successful location fix, empty until one arrives, and sent with every post.
     */
    String postionStr = "";
    /**
     * Review mode set by setCheckType; 0 means it is not known yet and blocks submission, and 1
     * means posts await review and are not stored locally.
     */
    private int checkType;
    /**
     * Null until getTokenSuccess runs; checkData requests it again with isUpload true when it is
     * still missing.
     */
    private UpTokenBean mUpToken;
    private int mType;
    /**
     * Tag id from the intent, preselected in getTagSuccess; it must parse as an int there, since
     * Integer.parseInt throws otherwise.
     */
    private String tagId;
    private boolean isPractice; // 是否是试习贴

    /**
     * Path of the picked video; a non-empty value is what marks a video as chosen.
     */
    private String mLocalVideo;
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Copied from mLocalVideo at submit time and read by upLoadVideo and postSuccess.
     */
    private String mVideoPath;
    private String mVideoCoverPath;
    int mPro = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_circle);
        // Views must be bound before initView and the presenter callbacks touch them.
        ButterKnife.bind(this);
        mPresenter = new AddCirclePresenter(this);

        // The light status bar flag needs API 23, so older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        mType = getIntent().getIntExtra("type", 0);
        tagId = getIntent().getStringExtra("id");
        isPractice = getIntent().getBooleanExtra("isPractice", false);
        initView();
        // Passing false makes setCheckType and getTokenSuccess only cache their results instead of
        // starting a submission or upload.
        mPresenter.getCheckType(false);
        mPresenter.getToken(false);

    }

    /**
     * 初始化数据
     */
    private void initView() {
        tagIds = new StringBuffer();
        // Types 1, 3 and 5 post images. Any other value, including the default 0, shows the video
        // picker, while checkData and postSuccess treat 2, 4 and 6 as video.
        if (mType == 1 || mType == 3 || mType == 5) {
            mAddCircleImage.setVisibility(View.VISIBLE);
            mAddVideoLayout.setVisibility(View.GONE);
        } else {
            mAddVideoLayout.setVisibility(View.VISIBLE);
            mAddCircleImage.setVisibility(View.GONE);
        }

        // The grid starts with the add tile alone.
        addMde = new LocalMedia();
        addMde.setPath("1");
        selectedList.add(addMde);

        mAddCircleImage.setLayoutManager(new GridLayoutManager(this, 3));
        mAddCircleImage.setItemAnimator(new DefaultItemAnimator());
        mImageAdapter = new RecyclerViewAdatper();
        mAddCircleImage.setAdapter(mImageAdapter);

        mAddCircleContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 500, e.g. "42/500"; this watcher only displays
                // the count and limits nothing.
                contentNum.setText(s.length() + "/500");
            }
        });
        // The loading stays until getTagSuccess or getTagError dismisses it.
        showSimpleLoading();
        mPresenter.getTagList();

    }

    private void checkData() {
        if (checkType == 0) {
            Toasty.normal(AddCircleActivity.this, "服务器连接失败！").show();
            return;
        }
        String content = mAddCircleContent.getText().toString();
        // A post is empty when there is no text, only the placeholder in selectedList and no
        // video.
        if (StringUtils.isEmpty(content) && selectedList.size() == 1 && StringUtils.isEmpty(mLocalVideo)) {
            showToast("不能发布空内容", 2);
            return;
        }

        // Cleared first so a second submit does not append the ids twice.
        tagIds.setLength(0);
        // getSelectedList yields positions in the shown tag list, which getTagSuccess keeps in the
        // same order as mTagsData.
        for (int i : mCircleTags.getSelectedList()) {
            Integer id = mTagsData.get(i).getId();
            tagIds.append(id + ",");
        }
        // For video kinds without a chosen video, the post goes out as text with type 1.
        if (mType == 2 || mType == 4 || mType == 6) {
            if (StringUtils.isEmpty(mLocalVideo)) {
                showSimpleLoading("发布中..");
                mPresenter.postData(content, tagIds, postionStr, 1);

            } else {
                showSimpleLoading("发布中..");
                mVideoPath = mLocalVideo;
                // With no token, getToken(true) leads getTokenSuccess to start the upload, so
                // returning here prevents a second upload.
                if (mUpToken == null) {
                    mPresenter.getToken(true);
                    return;
                }
                upLoadVideo();
            }

        } else {
            // Size 1 means only the placeholder is present, so the post is text only.
            if (selectedList.size() == 1) {
                showSimpleLoading("发布中..");
                mPresenter.postData(content, tagIds, postionStr, 1);
            } else {
                // The horizontal progress is fed by setPro from the upload callbacks.
                showHorizontalSimpleLoading("uploadImage");
                if (mUpToken == null) {
                    mPresenter.getToken(true);
                    return;
                }
                upLoadImage();
            }
        }

    }

    /**
     * Requests a battery-saving fix with address data, a 15 s HTTP timeout and a 2 s interval; the
     * listener stops the client after its first callback, so one fix is taken per tap.
     */
    private void location() {
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();

        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);

        mLocationOption.setNeedAddress(true);
        mLocationOption.setHttpTimeOut(15000);
        mLocationOption.setInterval(2000);
        //初始化定位
        try {
            mLocationClient = new AMapLocationClient(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        mLocationClient.setLocationOption(mLocationOption);
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        mAddCircleLocation.setText("定位中...");
        mLocationClient.startLocation();
    }


    /**
     * On success joins district, street, street number, AOI name and building id into postionStr;
     * on a nonzero error code only the label changes and the previous postionStr stays. The client
     * is stopped on every callback, null included.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {

            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {//定位成功
                    postionStr = aMapLocation.getDistrict() + aMapLocation.getStreet() + aMapLocation.getStreetNum()
                            + aMapLocation.getAoiName() + aMapLocation.getBuildingId();
                    mAddCircleLocation.setText(postionStr);
                } else {
                    mAddCircleLocation.setText("定位失败!");
                }
            }
            mLocationClient.stopLocation();
        }
    };


    /**
     * Clearing all three paths makes checkData treat the post as text only and hides the preview.
     */
    private void deleteVideo() {
        mVideoCoverPath = "";
        mVideoPath = "";
        mLocalVideo = "";
        mVideoYu.setVisibility(View.GONE);
    }

    /**
     * Picks a single video of 2 to 15 s, with camera recording capped at 15 s; the result arrives
     * in onActivityResult under CHOOSE_VIDEO.
     */
    private void chooseVideo() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())
                .imageSpanCount(4)
                .previewVideo(true)
                .maxSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(true)
                .isZoomAnim(true)
                .compress(true)
                .videoMaxSecond(15)
                .videoMinSecond(2)
                .videoQuality(1)
                .recordVideoSecond(15)
                .forResult(CHOOSE_VIDEO);
    }

    /**
     * Allows up to nine images and passes the current selection as preselected; the grid click
     * removes the placeholder before calling this, so the picker gets only real images.
     */
    private void chooseImage() {
        PictureSelector.create(this)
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

    /**
     * Opens the router target with the local video path and its generated cover.
     */
    private void previewVideo() {
        Router.build("video_empty_control")
                .with("IntentKey_VideoUrl", mLocalVideo)
                .with("IntentKey_VideoCover", mVideoCoverPath).go(this);
    }


    /**
     * Grabs a frame of the video with getFrameAtTime and no time argument, writes it as a PNG
     * under the app's external files directory and points mVideoCoverPath at that file for upload
     * and preview.
     */
    public void getPicture(String path) {
        if (new File(path).exists()) {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            mmr.setDataSource(path);
            Bitmap bitmap = mmr.getFrameAtTime(); //暂不设置时间
            String externalStorage = AppContext.getApp().getExternalFilesDir(null) + "/chengyang/picture";
            //封面图存放目录
            File file = new File(externalStorage);
            if (!file.exists()) {
                file.mkdirs();
            }
            // A random UUID name gives each pick its own file, so earlier covers are not
            // overwritten.
            String png = UUID.randomUUID().toString() + ".png";
            mVideoCoverPath = AppContext.getApp().getExternalFilesDir(null) + "/chengyang/picture" + File.separator + png;
            Glide.with(AddCircleActivity.this).load(mVideoCoverPath).into(mVideoCover);

            try {
                FileOutputStream fos = new FileOutputStream(mVideoCoverPath);
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
                showToast("生成封面图失败", 2);
            }
        } else {
            showToast("视频路径不存在", 2);
        }
    }

    /**
     * Uploads two items, the video with type 3 and its cover with type 4; on success the presenter
     * builds a type 3 post from the uploaded list.
     */
    private void upLoadVideo() {
        String content = mAddCircleContent.getText().toString();
        List<UploadBean> uploadBeens = new ArrayList<>();
        UploadBean uploadBean = new UploadBean();
        uploadBean.setType(3);
        uploadBean.setPath(mVideoPath);
        uploadBean.setPostion(0);
        uploadBeens.add(uploadBean);

        UploadBean uploadBean1 = new UploadBean();
        uploadBean1.setType(4);
        uploadBean1.setPath(mVideoCoverPath);
        uploadBean1.setPostion(0);
        uploadBeens.add(uploadBean1);
        int size = uploadBeens.size();
        QiniuUpload.getQiniuUpload().UploadFiles(uploadBeens, mUpToken.getUptoken(), mUpToken.getPrefix(), new UploadResultListener() {
            @Override
            public void uplaodError() {
                dismissLoading();
                showToast("上传图片出错", 2);
            }

            @Override
            public void uploadSuccess(List<UploadBean> list) {
                mPresenter.combinationVideoData(content, tagIds.toString(), postionStr, 3, list);
            }

            @Override
            public void uploadPre(double current) {
                // Progress is truncated to an int before it reaches the progress bar, e.g. 37.8
                // becomes 37.
                int i = (int) current;
                setPro(i);
            }
        });

    }

    /**
     * 上传图片
     */
    private void upLoadImage() {
        String content = mAddCircleContent.getText().toString();
        List<UploadBean> uploadBeens = new ArrayList<>();
        if (selectedList.size() != 0) {
            for (int i = 0; i < selectedList.size() - 1; i++) {
                LocalMedia localMedia = selectedList.get(i);
                UploadBean uploadBean = new UploadBean();
                uploadBean.setType(2);
                uploadBean.setPath(localMedia.getCompressPath());
                uploadBean.setPostion(0);
                // The index carries each image's grid position along with its upload result.
                uploadBean.setIndex(i);
                uploadBeens.add(uploadBean);
            }
        }
        QiniuUpload.getQiniuUpload().UploadFiles(uploadBeens, mUpToken.getUptoken(), mUpToken.getPrefix(), new UploadResultListener() {
            @Override
            public void uplaodError() {
                dismissLoading();
                showToast("上传图片出错", 2);
            }

            @Override
            public void uploadSuccess(List<UploadBean> list) {
                mPresenter.combinationData(content, tagIds.toString(), postionStr, 2, list);
            }

            @Override
            public void uploadPre(double current) {
                int i = (int) current;
                setPro(i);
            }
        });

    }


    @Override
    public void getTagError() {
        dismissLoading();
        showToast("获取标签失败", 2);
    }

    /**
     * In practice mode only tags with id 409 or 410 are kept; in both branches mTagsData holds the
     * same items in the same order as the adapter, so selected positions index it directly.
     */
    @Override
    public void getTagSuccess(List<CircleHomeBean.TagList> tagList) {
        dismissLoading();
        List<CircleHomeBean.TagList> postList = new ArrayList<>();
        if (isPractice) {
            for (int i = 0; i < tagList.size(); i++) {
                if (tagList.get(i).getId() == 409) {
                    postList.add(tagList.get(i));
                } else if (tagList.get(i).getId() == 410) {
                    postList.add(tagList.get(i));
                }
            }
            mTagsData = postList;
        } else {
            postList.addAll(tagList);
            mTagsData = tagList;
        }

        mCircleTags.setAdapter(new TagAdapter<CircleHomeBean.TagList>(postList) {
            @Override
            public View getView(FlowLayout parent, int position, CircleHomeBean.TagList o) {
                TextView textView = (TextView) LayoutInflater.from(AddCircleActivity.this).inflate(R.layout.item_add_circle_tag, mCircleTags, false);
                // Each tag is shown wrapped in # marks, e.g. "#name#".
                textView.setText("#" + o.getName() + "#");
                return textView;
            }
        });
        // Preselects the tag whose id matches the one passed in the intent.
        if (StringUtils.isNotEmpty(tagId)) {
            for (int i = 0; i < mTagsData.size(); i++) {
                if (mTagsData.get(i).getId() == Integer.parseInt(tagId)) {
                    mCircleTags.getAdapter().setSelectedList(i);
                }
            }
        }
    }

    @Override
    public void postError(String msg) {
        dismissLoading();
        showToast(msg, 2);
    }

    /**
     * 提交保存到本地
     *
     * @param id
     */
    @Override
    public void postSuccess(int id) {
        dismissLoading();
        if (checkType == 1) {
            showToast("发布成功,等待审核！", 2);

        } else {
            showToast("发布成功", 2);
            String userHead = (String) AppContext.getApp().getConValue("headicon");
            String userId = (String) AppContext.getApp().getConValue("userName");
            String trueName = (String) AppContext.getApp().getConValue("nickName");
            List<CircleHomeBean.PicList> picList = new ArrayList();
            Integer postType;
            // postType is 3 for video kinds, 1 for text only and 2 for images, with each image's
            // compressed path used for both PicList fields.
            if (mType == 2 || mType == 4 || mType == 6) {
                //发布视频
                postType = 3;
            } else {
                //图片或者文字
                if (selectedList.size() == 1) {
                    postType = 1;
                } else {
                    postType = 2;
                    if (selectedList.size() != 0) {
                        for (int i = 0; i < selectedList.size() - 1; i++) {
                            picList.add(new CircleHomeBean.PicList(selectedList.get(i)
                                    .getCompressPath(), selectedList.get(i)
                                    .getCompressPath()));
                        }
                    }
                }

            }
            List<CircleHomeBean.TagList> tagLists = new ArrayList<>();
            // Names and ids come from the tags currently selected in the flow layout.
            for (int i : mCircleTags.getSelectedList()) {
                String name = mTagsData.get(i).getName();
                Integer tagId = mTagsData.get(i).getId();
                tagLists.add(new CircleHomeBean.TagList(name, tagId));
            }
            CircleHomeBean.User user = new CircleHomeBean.User(trueName, userHead, userId, false);
            CircleHomeBean bean = new CircleHomeBean(true, false, false, null, null, 0, postType, mAddCircleContent.getText().toString(), mVideoCoverPath, DateUtils.getCurrentTime(), 56, postionStr, id, 1, mVideoPath, 0, 0, picList, null, user, null, null, tagLists);
            List<CircleHomeBean> datas = new ArrayList<>();
            // The stored list is loaded first so the new post is appended rather than replacing
            // earlier ones.
            if (Hawk.contains("circle_local")) {
                datas = Hawk.get("circle_local");
            }
            datas.add(bean);
            Hawk.put("circle_local", datas);
            BusFactory.getBus().post(new Event.circleLocalAdd(bean));
        }
        String mUserId = (String) AppContext.getApp().getConValue("userName");
        // With integralSwitch equal to "1" the coin request runs, and both of its callbacks finish
        // the screen; any other value finishes at once.
        String isCoinSwitch = (String) ((AppContext) getApplication()).getConfData().get("integralSwitch");
        if (isCoinSwitch.equals("1")) {
            mPresenter.getCoin(mUserId);
        } else {
            finish();
        }

    }


    @Override
    public void getTokenError() {
        dismissLoading();
        showToast("获取上传信息失败", 2);
    }

    @Override
    public void getTokenSuccess(UpTokenBean bean, boolean isUpload) {
        mUpToken = bean;
        if (isUpload) {
            if (mType == 2 || mType == 4 || mType == 6) {
                upLoadVideo();
            } else {
                upLoadImage();
            }
        }
    }

    @Override
    public void setCheckType(int type, boolean isCheck) {
        checkType = type;
        if (isCheck) {
            checkData();
        }
    }

    @Override
    public void getCoinSuccess(CoinBean bean) {
        // The screen closes after the reward toast, just as getCoinFailure closes it after
        // logging.
        Toasty.normal(AddCircleActivity.this, "发布帖子，获得" + bean.getCoin() + "金币！").show();
        finish();
    }

    @Override
    public void getCoinFailure(String msg) {
        Log.i("coin_error", msg);
        finish();

    }

    @OnClick({R.id.add_circle_cancel, R.id.add_circle_submit, R.id.add_video_img, R.id.video_image_delete, R.id.video_cover_layout, R.id.add_circle_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_circle_location:
                // Requests fine location with request code 1 and starts locating only once it is
                // granted.
                MPermissionUtils.requestPermissionsResult(this, 1,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                location();
                            }

                            @Override
                            public void onPermissionDenied() {
                                MPermissionUtils.showTipsDialog(AddCircleActivity.this);
                            }
                        });
                break;
            case R.id.add_circle_cancel:
                finish();
                break;
            case R.id.add_circle_submit:
                // An unknown review mode is fetched again with isCheck true, so setCheckType
                // resumes the submission.
                if (checkType == 0) {
                    mPresenter.getCheckType(true);
                } else {
                    checkData();
                }
                break;
            case R.id.add_video_img:
                chooseVideo();
                break;
            case R.id.video_image_delete:
                deleteVideo();
                break;
            case R.id.video_cover_layout:
                previewVideo();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CHOOSE_REQUEST:
                // 图片选择结果回调
                List<LocalMedia> ePicList = PictureSelector.obtainMultipleResult(data);
                // The picker was given the previous selection, so its result replaces the list;
                // the placeholder is then appended again, and a cancelled pick just restores the
                // tile the grid click removed.
                if (ePicList != null && ePicList.size() > 0) {
                    selectedList.clear();
                    selectedList.addAll(ePicList);

                }
                selectedList.add(addMde);
                mImageAdapter.notifyDataSetChanged();
                break;
            case CHOOSE_VIDEO:
                //选择视频回调
                List<LocalMedia> eVList = PictureSelector.obtainMultipleResult(data);
                // An empty video result leaves any earlier video in place.
                if (eVList == null || eVList.size() <= 0)
                    return;
                String path = eVList.get(0).getPath();
                // The cover is generated before the path is stored and the preview is shown.
                getPicture(path);
                mLocalVideo = path;
                mVideoYu.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * Holds one grid cell; a tap on the last position opens the image picker and any other tap
     * opens the browser on the real images at that position.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView handleView;

        public ImageView deleteView;

        public ViewHolder(View itemView) {
            super(itemView);
            handleView = itemView.findViewById(R.id.content_img);
            deleteView = itemView.findViewById(R.id.image_delete);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Restores the placeholder if an earlier flow left the list without it, so the
                    // last position is again the add tile.
                    if (selectedList.size() == 0 || !selectedList.get(selectedList.size() - 1).getPath().endsWith("1")) {
                        selectedList.add(addMde);
                    }
                    if (getLayoutPosition() == (selectedList.size() - 1)) {
                        // The placeholder is removed so chooseImage hands the picker only real
                        // images.
                        selectedList.remove(selectedList.size() - 1);
                        chooseImage();
                    } else {
                        ArrayList<String> list = new ArrayList();
                        // Stops before the last entry so the browser receives only real image
                        // paths.
                        for (int i = 0; i < selectedList.size() - 1; i++) {
                            list.add(selectedList.get(i).getPath());
                        }
                        MNImageBrowser.showImageBrowser(AddCircleActivity.this, view, getLayoutPosition(), list);
                    }
                }
            });
        }
    }

    /**
     * Binds selectedList to the grid, showing the add icon with no delete button for the
     * placeholder and a compressed thumbnail with a delete button for each image.
     */
    public class RecyclerViewAdatper extends RecyclerView.Adapter<AddCircleActivity.ViewHolder> {

        RecyclerViewAdatper() {
        }

        @Override
        public AddCircleActivity.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.item_content_img_list, parent, false);
            return new AddCircleActivity.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(AddCircleActivity.ViewHolder holder, final int position) {
            if (selectedList.get(position).getPath().endsWith("1")) {
                holder.deleteView.setVisibility(View.GONE);
                holder.handleView.setImageResource(R.drawable.icon_add_iamge);
                holder.handleView.setOnTouchListener(null);
            } else {
                holder.deleteView.setVisibility(View.VISIBLE);
                // The position is stored as a tag for the delete handler, and notifyDataSetChanged
                // rebinds every cell so the stored positions stay current.
                holder.deleteView.setTag(position);
                holder.deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Adds the placeholder back before removing the image so the add tile
                        // remains after the deletion.
                        if (!selectedList.get(selectedList.size() - 1).getPath().endsWith("1")) {
                            selectedList.add(addMde);
                        }
                        int index = (int) (view.getTag());
                        selectedList.remove(index);
                        mImageAdapter.notifyDataSetChanged();
                    }
                });
                // A real image sitting at the last position, which happens when the placeholder is
                // missing, is still drawn as the add tile.
                if (position == selectedList.size() - 1) {
                    holder.handleView.setImageResource(R.drawable.icon_add_iamge);
                    holder.handleView.setOnTouchListener(null);
                } else {
                    Glide.with(AddCircleActivity.this).load(selectedList.get(position).getCompressPath()).into(holder.handleView);

                    // Returning false lets the click still reach the ViewHolder; on ACTION_DOWN
                    // the placeholder is restored first, so the click handler sees a complete
                    // list.
                    holder.handleView.setOnTouchListener(new View.OnTouchListener() {
                        //按下时补回末尾的添加项
                        @Override
                        public boolean onTouch(View view, MotionEvent event) {
                            if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                                if (!selectedList.get(selectedList.size() - 1).getPath().endsWith("1")) {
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
}
