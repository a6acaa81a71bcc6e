/*
 * Builds the form for submitting a user post with a title, optional content, phone, location,
 * topic tag, anonymity and visibility flags, and either a grid of images or a single video.
 * onActivityCreated reads the arguments, then builds the views, wires the listeners and asks the
 * presenter for an upload token. judgeCommit checks the form and passes everything, with that
 * token, to ScoopAddPresenter.commit. The image grid is backed by selectedList, which ends with a
 * placeholder drawn as the add tile. selectedPhotos holds the file paths sent on commit, one per
 * real image, in the same order. Picker results arrive in onActivityResult, where a picked video
 * gets a cover frame saved to app storage. Upload progress goes through a Handler into the loading
 * dialog, and a successful commit may request a coin reward before the activity closes.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop.addscoop;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.Nullable;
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
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.CoinBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ScoopTopicBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;
import com.ixnevex.cloud.webtv.yunshang.utils.MPermissionUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.LoadingDialog;
import com.ixnevex.cloud.webtv.yunshang.view.imagebrowser.MNImageBrowser;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ScoopAddFragment extends BaseFragment implements ScoopAddContract.ScoopAddView {

    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.add_video)
    ImageButton addVideo;
    @BindView(R.id.video_cover)
    RoundedImageView videoCover;
    @BindView(R.id.type_pic)
    TextView typePic;
    @BindView(R.id.type_video)
    TextView typeVideo;
    @BindView(R.id.back_btn)
    TextView backBtn;
    @BindView(R.id.commit_btn)
    TextView commitBtn;
    @BindView(R.id.top_layout)
    LinearLayout topLayout;
    @BindView(R.id.scoop_flowlayout)
    TagFlowLayout mTagFlowLayout;
    @BindView(R.id.scoop_title)
    EditText scoopTitle;
    @BindView(R.id.scoop_content)
    EditText scoopContent;
    @BindView(R.id.current_num)
    TextView currentNum;
    @BindView(R.id.scoop_anonymous)
    ToggleButton scoopAnonymous;
    @BindView(R.id.scoop_anonymous_txt)
    TextView scoopAnonymousTxt;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.location)
    TextView mLocation;
    @BindView(R.id.add_scoop_pic)
    RecyclerView mContentRecyclerView;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.video_cover_layout)
    RelativeLayout videoCoverLayout;
    @BindView(R.id.video_layout)
    RelativeLayout videoLayout;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.content_layout)
    RelativeLayout contentLayout;

    /**
     * Set once the view is inflated; lazyLoad also needs mIsInited to still be false, and loadData
     * sets it, so loadData runs at most once.
     */
    private boolean mIsPrepared;
    private boolean mIsInited;
    /**
     * The value "0" makes the user pick a topic from the tag layout; any other value is used
     * directly as the topic id on commit.
     */
    private String topId;
    /**
     * Options for the location dialog. mIndex holds the checked option, and only the first one
     * starts the location client.
     */
    private String[] locationChoose = {"是", "否"};
    private int mIndex = 0;
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Set to 1 or 0 by the radio group listener and passed unchanged to the presenter on commit.
     */
    private int isPrivate = 0;//是否投稿给城央
    /**
     * 0 for images and 1 for video, switched by the two type buttons. judgeCommit picks its commit
     * branch from this value.
     */
    private int uploadType = 0;//默认投稿类型为图片
    private ScoopAddPresenter mPresenter;
    /**
     * Upload token stored by getTokenSuccess. While it is null, every commit branch stops with a
     * toast instead of calling the presenter.
     */
    private UpTokenBean data;
    private List<ScoopTopicBean> topicBeanList;
    /**
     * Receives upload progress from setProgress and forwards it to the loading dialog.
     */
    private final Handler handler = new MyHandler(this);
    private RecyclerViewAdatper mImageAdapter;
    /**
     * Backing list of the image grid. The real images come first and the placeholder addMde comes
     * last when the list is complete.
     */
    private List<LocalMedia> selectedList = new ArrayList<>();
    /**
     * Most recent result of the image picker.
     */
    private List<LocalMedia> resultList = new ArrayList<>();
    private LocalMedia addMde;
    private static final int REQUEST_PHOTO_CODE_CHOOSE = 10;//添加图片
    private static final int REQUEST_VIDEO_CODE_CHOOSE = 20;//添加视频
    /**
     * Set when a video is picked and reset to null when it is deleted. judgeCommit checks for null
     * to choose between the two video commit calls.
     */
    private String videoPath;//视频路径
    /**
     * File written by getPicture from a video frame. The delete button removes this file and
     * clears the field.
     */
    private String mVideoCoverPath;//视频封面路径
    /**
     * When true, the type switch and the back button are hidden. A successful commit then clears
     * the form instead of finishing the activity, because finishing needs the back button to be
     * visible.
     */
    private boolean onlyPicture;//true  纯图片投稿   false 其他类型
    private List<String> selectedPhotos = new ArrayList<>();

    /**
     * Loading dialog builder kept so that judgeCommit, the callbacks and MyHandler can show it,
     * dismiss it or update its progress.
     */
    private LoadingDialog.Builder builder;

    public void setTopId(String topId) {
        this.topId = topId;
    }

    public void setTopicBeanList(List<ScoopTopicBean> topicBeanList) {
        this.topicBeanList = topicBeanList;
    }

    public void setOnlyPicture(boolean onlyPicture) {
        this.onlyPicture = onlyPicture;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so layout params from the container are not applied to the
        // root view.
        View view = inflater.inflate(R.layout.fragment_scoop_add, null);
        ButterKnife.bind(this, view);
        mPresenter = new ScoopAddPresenter(this);
        // Tells lazyLoad that the view exists.
        mIsPrepared = true;
        return view;
    }

    /**
     * Values are kept in the arguments, so a fragment restored after recreation gets them back.
     * initView calls topId.equals, so topId must be non-null before onActivityCreated.
     */
    public static ScoopAddFragment newInstance(String topId, List<ScoopTopicBean> topicBeanList, boolean onlyPicture) {
        ScoopAddFragment fragment = new ScoopAddFragment();
        Bundle args = new Bundle();
        args.putString("topId", topId);
        args.putSerializable("topicBeanList", (Serializable) topicBeanList);
        args.putBoolean("onlyPicture", onlyPicture);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments written by newInstance are read back here, before initView, which depends on
        // topId, topicBeanList and onlyPicture.
        if (getArguments() != null) {
            setTopId(getArguments().getString("topId"));
            setTopicBeanList((List<ScoopTopicBean>) getArguments().getSerializable("topicBeanList"));
            setOnlyPicture(getArguments().getBoolean("onlyPicture"));
        }
        // initView must run before setListener, since it fills in the views and lists that the
        // listeners and the adapter rely on.
        initView();
        setListener();
        lazyLoad();
    }

    public void lazyLoad() {
        // Returns unless the fragment is visible, its view exists and the load has not run yet.
        if (!getUserVisibleHint() || !mIsPrepared || mIsInited) {
            return;
        }
        loadData();
    }

    private void loadData() {
        mIsInited = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initView() {
        /*初始化dialog*/
        LoadingDialog.Builder builder = new LoadingDialog.Builder(getActivity());
        this.builder = builder;
        builder.setTitle("提交中...");
        builder.setCanceledOnTouchOutside(false);
        builder.setCancelable(true);
        // The image list always ends with this placeholder whose path is "1". The grid draws it as
        // the add-image tile, and every check for it compares the entry with this instance.
        addMde = new LocalMedia();
        addMde.setPath("1");
        selectedList.add(addMde);

        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        //设置定位请求超时时间，单位是毫秒，默认30000毫秒，建议超时时间不要低于8000毫秒。
        mLocationOption.setHttpTimeOut(15000);
        //设置定位间隔,单位毫秒,默认为2000ms
        mLocationOption.setInterval(2000);

        //声明AMapLocationClient类对象
        try {
            // If creating the client throws, mLocationClient stays null. The location dialog then
            // shows the default text instead of starting a fix.
            mLocationClient = new AMapLocationClient(getContext());
            //设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            // 设置定位监听
            mLocationClient.setLocationListener(mLocationListener);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With topId "0", the tag picker allows a single selection. The selected position is later
        // used as an index into topicBeanList.
        if (topId.equals("0")) {
            topLayout.setVisibility(View.VISIBLE);
            mTagFlowLayout.setMaxSelectCount(1);
            mTagFlowLayout.setAdapter(new TagAdapter<ScoopTopicBean>(topicBeanList) {

                @Override
                public View getView(FlowLayout parent, int position, ScoopTopicBean s) {
                    TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_scoop_add_tag,
                            mTagFlowLayout, false);
                    // Each tag shows the topic name wrapped in '#' marks.
                    tv.setText("#" + s.getName() + "#");
                    return tv;
                }
            });
        } else {
            topLayout.setVisibility(View.GONE);
        }
        // In image-only mode the type switch, the video area and the back button are hidden, so
        // uploadType stays 0.
        if (onlyPicture) {//纯图片，类型选择不可见
            bottomLayout.setVisibility(View.GONE);
            mContentRecyclerView.setVisibility(View.VISIBLE);
            videoLayout.setVisibility(View.GONE);
            backBtn.setVisibility(View.INVISIBLE);//纯图片投稿，不可点返回按钮
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
            backBtn.setVisibility(View.VISIBLE);//其他类型的投稿，可以点返回按钮
        }
        // The grid is shown in both modes, three images per row.
        mContentRecyclerView.setVisibility(View.VISIBLE);
        mContentRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mContentRecyclerView.setItemAnimator(new DefaultItemAnimator());
        //更新UI
        mImageAdapter = new RecyclerViewAdatper();
        mContentRecyclerView.setAdapter(mImageAdapter);

        // The token is requested once per view setup, and the result arrives in getTokenSuccess.
        mPresenter.getToken();

    }

    private void setListener() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Any other checked id leaves isPrivate as it was.
                if (i == R.id.private_button) {//城央可见
                    isPrivate = 1;
                } else if (i == R.id.public_button) {
                    isPrivate = 0;
                }
            }
        });

        scoopContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The counter shows the current length of the content field.
                currentNum.setText(scoopContent.getText().toString().length() + "");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        scoopTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The commit button is enabled only while the title is non-empty. judgeCommit
                // checks the title again anyway.
                if (StringUtils.isEmpty(editable.toString())) {
                    commitBtn.setEnabled(false);
                } else {
                    commitBtn.setEnabled(true);
                }
            }
        });
        scoopAnonymous.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    scoopAnonymousTxt.setText("关闭匿名发布");
                } else {
                    scoopAnonymousTxt.setText("开启匿名发布");
                }
            }
        });
        // The scroll view takes focus before its children and asks for focus on each touch, so
        // touching outside an edit field moves focus away from it. Returning false still lets the
        // scroll view handle the touch.
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                view.requestFocusFromTouch();
                return false;
            }
        });
    }

    @OnClick({R.id.type_pic, R.id.type_video, R.id.add_video, R.id.video_cover_layout, R.id.commit_btn, R.id.back_btn,
            R.id.video_delete, R.id.location, R.id.scoop_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Switching type only changes which area is visible and the uploadType value; images
            // or a video already picked are kept.
            case R.id.type_pic:
                mContentRecyclerView.setVisibility(View.VISIBLE);
                videoLayout.setVisibility(View.GONE);
                uploadType = 0;
                break;
            case R.id.type_video:
                mContentRecyclerView.setVisibility(View.GONE);
                videoLayout.setVisibility(View.VISIBLE);
                uploadType = 1;
                break;
            case R.id.add_video://选择视频
                // Opens the picker for a single video of 2 to 15 seconds, with camera recording
                // allowed and no compression. The result comes back in onActivityResult under
                // REQUEST_VIDEO_CODE_CHOOSE.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofVideo())  //全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .imageSpanCount(4)// 每行显示个数
                        .previewVideo(true)
                        .maxSelectNum(1)// 最大图片选择数量
                        .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                        .isCamera(true)// 是否显示拍照按钮
                        .isZoomAnim(true)  // 图片列表点击缩放效果 默认true
                        .compress(false)
                        .videoMaxSecond(15)
                        .videoMinSecond(2)
                        .recordVideoSecond(15)
                        .videoQuality(0)//视频录制质量0 or 1
                        .forResult(REQUEST_VIDEO_CODE_CHOOSE);
                break;
            case R.id.commit_btn:
                judgeCommit();//提交时判断一下条件
                break;
            case R.id.video_delete:
                // Brings back the add button, removes the generated cover file and clears both
                // paths. A later video commit then takes the branch with no file.
                addVideo.setVisibility(View.VISIBLE);
                videoCoverLayout.setVisibility(View.GONE);
                deleteFile();
                videoPath = null;
                mVideoCoverPath = null;
                break;
            case R.id.video_cover_layout://进入预览界面
                // Opens the preview route with the current video and cover paths.
                Router.build("video_empty_control")
                        .with("IntentKey_VideoUrl", videoPath)
                        .with("IntentKey_VideoCover", mVideoCoverPath)
                        .go(getContext());
                break;
            case R.id.location://获取当前定位
                // Asks for fine location permission first. Once it is granted, a single-choice
                // dialog starts at the last choice in mIndex. Confirming the first option starts
                // the client, and the fix arrives in mLocationListener.
                MPermissionUtils.requestPermissionsResult(getActivity(),
                        1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                AlertDialog.Builder localBuilder = new AlertDialog.Builder(getActivity());
                                localBuilder.setTitle("是否显示当前所在地理位置？");
                                localBuilder.setSingleChoiceItems(locationChoose, mIndex, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        mIndex = i;
                                    }
                                });
                                localBuilder.setPositiveButton("确 定", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        if ("是".equalsIgnoreCase(locationChoose[mIndex]) && mLocationClient != null) {
                                            mLocationClient.startLocation();
                                        } else {
                                            mLocation.setText("你在哪儿");
                                        }
                                        dialogInterface.dismiss();
                                    }
                                }).show();
                            }

                            @Override
                            public void onPermissionDenied() {
                                MPermissionUtils.showTipsDialog(getActivity());
                            }
                        });

                break;
            case R.id.back_btn:
                ((ScoopAddActivity) getActivity()).finish();
                break;
            case R.id.scoop_rule:
                // Shows the agreement text in a full-screen popup.
                RulePopup rulePopup = new RulePopup(getActivity(), "协议须知", "http://agreement.example/agreeIndex.html");
                rulePopup.setPopupWindowFullScreen(true);
                rulePopup.showPopupWindow();
                break;
        }
    }

    private void judgeCommit() {
        // The dialog is shown before any check, so each early return below must dismiss it.
        builder.show();
        String mTitle = scoopTitle.getText().toString();
        if (StringUtils.isEmpty(mTitle)) {
            showToast("标题不能为空！", 4);
            builder.dismiss();
            return;
        }
        String fContent = scoopContent.getText().toString();//非必填
        if (StringUtils.isEmpty(fContent)) {
            fContent = "";
        }
        // Example: with topId "0" and the tag at position 2 selected, the id of
        // topicBeanList.get(2) is sent. With topId "7", "7" is sent and the tags are ignored.
        String subTopId = "0";//条目真实topId
        if (!topId.equals("0")) {
            subTopId = topId;
        } else {
            List<Integer> selectList = new ArrayList<>(mTagFlowLayout.getSelectedList());
            if (selectList.size() > 0) {
                subTopId = topicBeanList.get(selectList.get(0)).getId() + "";
            } else {
                showToast("请选择类型！", 4);
                builder.dismiss();
                return;
            }
        }

        String mPhone = phone.getText().toString();//非必填
        if (StringUtils.isEmpty(mPhone)) {
            mPhone = "";
        }
        String mLoc = mLocation.getText().toString();//非必填
        // The default location text counts as no location.
        if ("你在哪儿".equals(mLoc) || StringUtils.isEmpty(mLoc)) {
            mLoc = "";
        }
        // User identity comes from values kept by the application object and is sent with every
        // commit.
        String userName = (String) AppContext.getApp().getConValue("userName");
        String headIcon = (String) AppContext.getApp().getConValue("headicon");
        String nickName = (String) AppContext.getApp().getConValue("nickName");
        // When the anonymity toggle is checked, "0" is sent; otherwise "1" is sent.
        String mAnonymous = "0";//默认匿名
        if (!scoopAnonymous.isChecked()) {//不匿名
            mAnonymous = "1";//不匿名
        }

        // Image commit with type "0". images stays null when no photo is selected, so a post with
        // only text is possible.
        if (uploadType == 0) {//图片类型
            ArrayList<String> images = null;
            if (selectedPhotos.size() > 0) {
                images = new ArrayList<>(selectedPhotos);
            }
            if (data != null) {
                mPresenter.commit(mAnonymous, mTitle, fContent, "0", nickName, subTopId + "", userName, headIcon,
                        "", mPhone, mLoc, images, isPrivate, data.getUptoken(), data.getPrefix());
            } else {
                showToast("token错误", 4);
                builder.dismiss();
            }
        } else if (data == null) {
            showToast("token错误", 4);
            builder.dismiss();
        } else {
            // Video commit with type "1". Without a picked video, null file and cover values are
            // sent; otherwise the video file and the cover path go with it.
            if (videoPath == null) {//视频类型
                builder.setTitle("提交中");
                mPresenter.commit(mAnonymous, mTitle, fContent, "1", nickName, subTopId + "", userName, headIcon,
                        "", mPhone, mLoc, null, null, isPrivate, data.getUptoken(), data.getPrefix());
            } else {
                mPresenter.commit(mAnonymous, mTitle, fContent, "1", nickName, subTopId + "", userName, headIcon,
                        "", mPhone, mLoc, new File(videoPath), mVideoCoverPath, isPrivate, data.getUptoken(),
                        data.getPrefix());
            }
        }
    }

    @Override
    public void commitSuccess(String s) {
        // Only image-only mode clears the form. In the other mode the activity is finished, either
        // here or after the coin request.
        if (onlyPicture) {
            cleanData();
        }
        builder.dismiss();
        showToast(s, 4);
        String userName = (String) AppContext.getApp().getConValue("userName");
        // When the integral switch is "1", finishing is left to getCoinSuccess or getCoinFailure
        // after the coin request returns.
        String integralSwitch = (String) ((AppContext) getActivity().getApplication()).getConfData().get("integralSwitch");
        if (integralSwitch.equals("1")) {
            mPresenter.getCoin(userName);
        } else {
            if (backBtn.getVisibility() == View.VISIBLE) {
                ((ScoopAddActivity) getActivity()).finish();
            }
        }
    }

    @Override
    public void cancelCommit() {

    }

    @Override
    public void commitError(String str) {
        builder.dismiss();
        showToast(str, 4);
    }


    @Override
    public void setProgress(float progress) {
        // The progress is scaled by 100 and cut to an int that travels as the message code; for
        // example 0.425 becomes 42.
        handler.sendEmptyMessage((int) (progress * 100));
    }

    /**
     * Keeps only a weak reference to the fragment, so pending progress messages do not hold it
     * strongly.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<ScoopAddFragment> mFragment;

        public MyHandler(ScoopAddFragment fragment) {
            this.mFragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // The message code is passed to the dialog as its progress value.
            mFragment.get().builder.setProgress(msg.what);
        }
    }

    @Override
    public void getCoinSuccess(CoinBean obj) {
        // Reports the coins earned, then closes the activity when the back button is visible,
        // which is the same rule commitSuccess uses.
        showToast("发布成功，获得" + obj.getCoin() + "金币！", 4);
        if (backBtn.getVisibility() == View.VISIBLE) {
            ((ScoopAddActivity) getActivity()).finish();
        }
    }

    @Override
    public void getCoinFailure(String str) {
        // A failed coin request is only logged; the user already saw the commit success toast.
        Log.i("coin_error", str);
        if (backBtn.getVisibility() == View.VISIBLE) {
            ((ScoopAddActivity) getActivity()).finish();
        }
    }

    @Override
    public void getTokenSuccess(UpTokenBean data) {
        this.data = data;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code matches one picker launch in this class.
        switch (requestCode) {
            case REQUEST_PHOTO_CODE_CHOOSE://选择图片
                // 图片选择结果回调
                resultList = PictureSelector.obtainMultipleResult(data);
                // When the picker returns nothing but images are already listed, the old list is
                // kept; otherwise it is replaced. The placeholder was removed just before the
                // picker opened, so selectedList holds only real images here.
                if (resultList.size() < 1 && selectedList.size() > 0) {
                    Log.e("photo_choose", "error");
                } else {
                    selectedList.clear();
                    selectedList.addAll(resultList);
                }

                if (selectedList != null && selectedList.size() > 0) {
                    // selectedPhotos is rebuilt from selectedList, with the same order and count,
                    // before the placeholder goes back on.
                    selectedPhotos.clear();
                    for (int i = 0; i < selectedList.size(); i++) {
                        String photoPath;
                        LocalMedia media = selectedList.get(i);
                        // A cropped but uncompressed image sends its crop path, any compressed
                        // image sends its compressed path, and any other image sends its original
                        // path.
                        if (media.isCut() && !media.isCompressed()) {
                            // 裁剪过
                            photoPath = media.getCutPath();
                        } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                            photoPath = media.getCompressPath();
                        } else {
                            photoPath = media.getPath();
                            // 原图
                        }
                        selectedPhotos.add(photoPath);
                    }
                }
                // Putting the placeholder back last restores the add tile at the end of the grid.
                selectedList.add(addMde);
                mImageAdapter.notifyDataSetChanged();
                mContentRecyclerView.invalidate();
                break;
            case REQUEST_VIDEO_CODE_CHOOSE:
                List<LocalMedia> videoResult = PictureSelector.obtainMultipleResult(data);
                // Only the first result is used. The add button gives way to the cover view, and
                // getPicture fills in the cover.
                if (videoResult != null && videoResult.size() > 0) {
                    videoPath = videoResult.get(0).getPath();
                    addVideo.setVisibility(View.GONE);
                    videoCoverLayout.setVisibility(View.VISIBLE);
                    getPicture(videoPath);
                }
                break;
        }
    }

    /**
     * Row of the image grid. A click either opens the picker or previews the images, depending on
     * the position.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView handleView;
        ImageView deleteView;

        public ViewHolder(View itemView) {
            super(itemView);
            handleView = itemView.findViewById(R.id.content_img);
            deleteView = itemView.findViewById(R.id.image_delete);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Puts the placeholder back at the end if it is missing, so the last-position
                    // test below finds the add tile. Example: three images and the placeholder
                    // make four rows; tapping row 3 opens the picker, and tapping row 1 opens the
                    // browser at index 1 over three paths.
                    if (selectedList.size() == 0 || selectedList.get(selectedList.size() - 1) != addMde) {
                        selectedList.add(addMde);
                    }
                    if (getLayoutPosition() == selectedList.size() - 1) {
                        //添加图片
                        selectedList.remove(selectedList.size() - 1);
                        PictureSelector.create(ScoopAddFragment.this)
                                .openGallery(PictureMimeType.ofImage())  //全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                .imageSpanCount(4) // 每行显示个数
                                .maxSelectNum(9) // 最大图片选择数量
                                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                                .isCamera(true)// 是否显示拍照按钮
                                .previewImage(true)
                                .isZoomAnim(true)  // 图片列表点击缩放效果 默认true
                                .compress(false)
                                .selectionMedia(selectedList)//是否传入已选图片
                                .minimumCompressSize(100)// 小于100kb的图片不压缩
                                .forResult(REQUEST_PHOTO_CODE_CHOOSE);
                    } else {
                        ArrayList<String> l = new ArrayList<>();
                        // Collects the paths of every entry except the last, which is the
                        // placeholder.
                        for (int i = 0; i < selectedList.size() - 1; i++) {
                            l.add(selectedList.get(i).getPath());
                        }
                        MNImageBrowser.showImageBrowser(getContext(), v, getLayoutPosition(), l);
                    }
                }
            });
        }
    }

    /**
     * Draws selectedList: the placeholder becomes the add tile and every other entry shows its
     * image with a delete button.
     */
    public class RecyclerViewAdatper extends RecyclerView.Adapter<ViewHolder> {

        RecyclerViewAdatper() {
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_content_img_list, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            // A row holding the placeholder is the add tile, so it gets no delete button and no
            // touch handler.
            if (selectedList.get(position) == addMde) {
                holder.deleteView.setVisibility(View.GONE);
                holder.handleView.setImageResource(R.drawable.icon_add_iamge);
                holder.handleView.setOnTouchListener(null);
            } else {
                holder.deleteView.setVisibility(View.VISIBLE);
                // The tag holds the position this row was bound at, and the delete click reads it
                // back.
                holder.deleteView.setTag(position);
                holder.deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the same index from both lists so they stay in step. Example:
                        // [A,B,C,add] with paths [a,b,c]; deleting B (tag 1) leaves [A,C,add] and
                        // [a,c].
                        if (selectedList.get(selectedList.size() - 1) != addMde) {
                            selectedList.add(addMde);
                        }
                        int i = (int) v.getTag();
                        selectedList.remove(i);
                        selectedPhotos.remove(i);
                        mImageAdapter.notifyDataSetChanged();
                        mContentRecyclerView.invalidate();
                    }
                });
                // A real entry in the last slot is drawn as the add tile. This only happens while
                // the placeholder is missing from the end.
                if (position == selectedList.size() - 1) {
                    holder.handleView.setImageResource(R.drawable.icon_add_iamge);
                    holder.handleView.setOnTouchListener(null);
                } else {
                    Glide.with(getContext()).load(selectedList.get(position).getPath()).into(holder.handleView);
                    holder.handleView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent e) {
                            // On touch down the placeholder is put back if missing. Returning
                            // false lets the row click still run.
                            if (MotionEventCompat.getActionMasked(e) == MotionEvent.ACTION_DOWN) {
                                if (selectedList.get(selectedList.size() - 1) != addMde) {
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
            // The count includes the placeholder row whenever it is in the list.
            return selectedList.size();
        }
    }

    /**
     * Removes the cover image file. A null cover path makes the File constructor throw, and the
     * catch absorbs it.
     */
    private void deleteFile() {
        try {
            File file = new File(mVideoCoverPath);
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String randomName() {
        // A random UUID keeps each cover file name distinct.
        return UUID.randomUUID().toString() + ".png";
    }

    /**
     * For an existing file, takes a representative frame, makes sure the folder under the app's
     * external files dir exists, and writes the frame there as a PNG with a random name. The path
     * is kept in mVideoCoverPath and the image is loaded into the cover view, with the default
     * cover as placeholder and on error.
     */
    public void getPicture(String videoFilePath) {
        if (new File(videoFilePath).exists()) {
            MediaMetadataRetriever media = new MediaMetadataRetriever();
            media.setDataSource(videoFilePath);
            Bitmap bitmap = media.getFrameAtTime();
            String dir = AppContext.getApp().getExternalFilesDir(null) + "/" + "chengyang/picture";
            File file = new File(dir);
            if (!file.exists()) {
                file.mkdirs();
            }
            mVideoCoverPath = AppContext.getApp().getExternalFilesDir(null) + "/" + "chengyang/picture" + File.separator + randomName();
            try {
                FileOutputStream out = new FileOutputStream(mVideoCoverPath);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
                showToast("生成封面图失败！", 4);
            }
            //将图片展示在imageview中
            RequestOptions options = new RequestOptions().error(R.drawable.cover_large_default).
                    placeholder(R.drawable.cover_large_default);
            Glide.with(this).load(mVideoCoverPath).apply(options).into(videoCover);
        } else {
            showToast("视频路径不存在！", 4);
        }
    }

    /************************
     * 定位服务
     ********************************************************************/
    //声明定位回调监听器
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        // On success the location text joins district, street, number, AOI name and building id.
        // On error it goes back to the default text and the code is logged. The client is stopped
        // after each callback, so each confirmation gives one fix even though the interval is set.
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    //可在其中解析amapLocation获取相应内容。
                    String locStr = aMapLocation.getDistrict() + aMapLocation.getStreet() + aMapLocation.getStreetNum()
                            + aMapLocation.getAoiName() + aMapLocation.getBuildingId();
                    mLocation.setText(locStr);
                } else {
                    showToast("定位失败！", 4);
                    mLocation.setText("你在哪儿");
                    //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
                    Log.e("AmapError", "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                }
            }
            mLocationClient.stopLocation();
        }
    };

    /**
     * Resets every field and both lists after an image-only commit. A new placeholder is created
     * and added, and checks compare entries with addMde by identity, so the field and the list
     * entry must be the same object.
     */
    private void cleanData() {
        scoopTitle.setText("");
        scoopContent.setText("");
        phone.setText("");
        mLocation.setText("你在哪儿");
        resultList.clear();
        selectedPhotos.clear();
        selectedList.clear();
        addMde = new LocalMedia();
        addMde.setPath("1");
        selectedList.add(addMde);
        mImageAdapter.notifyDataSetChanged();
    }
}
