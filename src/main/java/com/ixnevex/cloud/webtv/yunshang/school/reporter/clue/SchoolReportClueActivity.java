/*
 * Screen for submitting a news clue with a title, a description, an optional phone number, an
 * optional location and photos. On submit it checks login and validates the text fields. It then
 * uploads the compressed photos with a cached upload token, joins the returned URLs with commas
 * and passes everything to the presenter, whose postResult closes the screen on success. Location
 * is a single AMap fix started from a confirmation dialog. The location label doubles as state:
 * its placeholder text means no location is sent.
 */
package com.ixnevex.cloud.webtv.yunshang.school.reporter.clue;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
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
import com.ixnevex.cloud.webtv.yunshang.utils.MPermissionUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.qiniu.QiniuUpload;
import com.ixnevex.cloud.webtv.yunshang.utils.qiniu.UploadResultListener;
import com.ixnevex.cloud.webtv.yunshang.view.imagebrowser.MNImageBrowser;
import com.ixnevex.cloud.webtv.yunshang.view.ninephotolayout.BGASortableNinePhotoLayout;

import java.util.ArrayList;
import java.util.List;

public class SchoolReportClueActivity extends NewBaseActivity implements SchoolReportClueContact.SchoolReportClueView, BGASortableNinePhotoLayout.Delegate {

    /**
     * Request code for the picture selector; onActivityResult only handles results carrying this
     * code.
     */
    public static final int CHOOSE_REQUEST = 200;
    @BindView(R.id.title)
    EditText title;
    @BindView(R.id.num_tip)
    TextView numTip;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.NinePhotoLayout)
    BGASortableNinePhotoLayout NinePhotoLayout;
    @BindView(R.id.location)
    TextView mLocation;
    @BindView(R.id.phone)
    EditText phone;

    /**
     * Current photo selection; its compressed paths are what the grid shows and what gets
     * uploaded.
     */
    private List<LocalMedia> selectedList = new ArrayList<>();
    private SchoolReportCluePresenter mPresenter;
    /**
     * Upload token fetched at start with post=false. If it is still null when photos are
     * submitted, checkData requests it again with post=true and resumes once it arrives.
     */
    private UpTokenBean mUpToken;
    private String username;
    private String upContent;
    private String upTitle;
    /**
     * Filled by the location listener, but checkData reads it again from the label before
     * submitting.
     */
    private String upAddress;
    private String upPhone;

    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Coordinates sent with the clue; 0 and 0 stand for no location and are set after a failed fix
     * and whenever the label holds the placeholder.
     */
    private double upLng = 0;
    private double upLat = 0;
    /**
     * Choices for the location dialog: index 0 starts locating and index 1 clears the label.
     */
    private String[] locationChoose = {"是","否"};
    /**
     * Last chosen dialog index, kept so that the dialog reopens with the previous choice checked.
     */
    private int mIndex = 0;

    @Override
    protected void setImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    /**
     * 资源调用初始化方法
     */
    @Override
    protected void init() {
        // The presenter must exist before the token request below. The token is fetched early with
        // post=false, so a submit with photos usually does not have to wait for it.
        mPresenter = new SchoolReportCluePresenter(this);
        initLocation();
        NinePhotoLayout.setDelegate(this);
        mPresenter.getToken(false);
    }

    /**
     * Configures a battery-saving AMap client that also returns address details. If the client
     * constructor throws, mLocationClient stays null and no listener is set, so the location
     * dialog later shows a failure toast instead of starting.
     */
    private void initLocation() {
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为低功耗模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        //设置http请求超时时间
        mLocationOption.setHttpTimeOut(15000);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);

        try {
            //初始化client
            mLocationClient = new AMapLocationClient(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mLocationClient == null) {
            return;
        }
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.setLocationListener(mLocationListener);
    }

    /**
     * 监听对象，此处使用的是异步监听
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // A null result is ignored, but locating is still stopped below.
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    //解析定位结果
                    upLng = amapLocation.getLongitude();
                    upLat = amapLocation.getLatitude();
                    // The label text is the plain concatenation of district, street, street
                    // number, AOI name and building id, in that order.
                    upAddress = amapLocation.getDistrict()+amapLocation.getStreet()+amapLocation.getStreetNum()+amapLocation.getAoiName()+amapLocation.getBuildingId();
                    mLocation.setText(upAddress);

                } else {
                    //显示错误信息，ErrCode是错误码，errInfo是错误信息
                    showToast("定位失败！");
                    mLocation.setText("所在位置");
                    upLng = 0;
                    upLat = 0;
                    Log.e("AmapError","location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
            // Stopping after the first callback turns the 2000 ms interval into one fix per dialog
            // confirmation.
            mLocationClient.stopLocation();
        }
    };

    /**
     * 设置监听器
     */
    @Override
    protected void setListener() {
        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the full current length out of 500 and is recomputed on each
                // change, e.g. 37 characters show as 37/500; it only displays the count.
                numTip.setText("内容（" + content.getText().toString().length() + "/500字）");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    /**
     * Runs with the loading indicator already shown, so each early return dismisses it. Content is
     * checked before title, so when both are empty only the content prompt appears. With photos
     * the upload path is taken; otherwise the clue is posted with an empty image string.
     */
    private void checkData() {
        username = (String) AppContext.getApp().getConValue("userName");
        upContent = content.getText().toString();
        if (StringUtils.isEmpty(upContent)){
            showToast("请填写线索描述！");
            dismissLoading();
            return;
        }
        upTitle = title.getText().toString();
        if (StringUtils.isEmpty(upTitle)){
            showToast("请填写线索标题！");
            dismissLoading();
            return;
        }
        // The label, not the last fix, decides the address: placeholder or empty text sends an
        // empty address with zero coordinates.
        upAddress = mLocation.getText().toString();
        if (StringUtils.isEmpty(upAddress) || upAddress.equals("所在位置")){
            upAddress = "";
            upLat = 0;
            upLng = 0;
        }
        
        upPhone = phone.getText().toString();
        if (StringUtils.isEmpty(upPhone)){
            upPhone = "";
        }
        
        if (selectedList != null && selectedList.size() > 0){
            // Without a token the method returns here and runs again from getTokenSuccess, which
            // repeats the validation above. A failed token request ends in getTokenError instead.
            if (mUpToken == null){
                mPresenter.getToken(true);
                return;
            }
            List<UploadBean> results = new ArrayList<>();
            for (int i = 0; i < selectedList.size(); i++){
                LocalMedia media = selectedList.get(i);
                UploadBean uploadBean = new UploadBean();
                // Each file goes up as type 2 at position 0 using its compressed path.
                uploadBean.setType(2);
                uploadBean.setPath(media.getCompressPath());
                uploadBean.setPostion(0);
                results.add(uploadBean);
            }

            QiniuUpload.getQiniuUpload().UploadFiles(results, mUpToken.getToken(), mUpToken.getPrefix(), new UploadResultListener() {
                @Override
                public void uplaodError() {
                    // An upload failure hides the loading indicator and stops; nothing is posted.
                    dismissLoading();
                    showToast("上传图片出错!");
                }

                @Override
                public void uploadSuccess(List<UploadBean> result) {
                    // URLs are joined with commas and no trailing separator, e.g. three results a,
                    // b and c give a,b,c.
                    StringBuilder pictures = new StringBuilder();
                    for (int i = 0; i < result.size(); i++){
                        if (i == result.size() -1){
                            pictures.append(result.get(i).getUrl());
                        }else {
                            pictures.append(result.get(i).getUrl()).append(",");
                        }
                    }
                    mPresenter.postClue(username, upTitle, upContent, upAddress, upPhone, upLng, upLat, pictures.toString());
                }

                @Override
                public void uploadPre(double percent) {

                }
            });
        }else {
            mPresenter.postClue(username, upTitle, upContent, upAddress, upPhone, upLng, upLat, "");
        }
    }

    /**
     * 布局文件设置方法
     */
    @Override
    protected int getContentView() {
        return R.layout.activity_school_reporter_clue;
    }


    /**
     * Back closes the screen. Post goes through a login check before validating, and location asks
     * for fine location permission before offering the dialog.
     */
    @OnClick({R.id.back_btn,R.id.location, R.id.post_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.post_btn:
                LoginUtils.checkLogin(this, new LoginUtils.LoginCallBack() {
                    @Override
                    public void login(boolean isLogin) {
                        if (isLogin){
                            // 提交线索
                            showLoading();
                            checkData();
                        }else {
                            showToast("尚未登录或登录已失效！");
                            // When the user is not logged in, they are routed to login and no
                            // loading indicator is shown.
                            RouterManager.routerLogin(SchoolReportClueActivity.this, 0);
                        }
                    }
                    @Override
                    public void error(String msg) {
                    }
                });


                break;
            case R.id.location:
                MPermissionUtils.requestPermissionsResult(this,1,
                        new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
                        new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                AlertDialog.Builder builder = new AlertDialog.Builder(SchoolReportClueActivity.this);
                                builder.setTitle("是否显示当前所在地理位置？");
                                //    指定单选列表的显示数据
                                builder.setSingleChoiceItems(locationChoose, mIndex, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        mIndex = i;
                                    }
                                });
                                //    设置确定按钮
                                builder.setPositiveButton("确 定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // Index 0 starts a fix if the client was created. Index 1
                                        // resets the label to the placeholder, which checkData
                                        // turns into an empty address and zero coordinates.
                                        if ("是".equalsIgnoreCase(locationChoose[mIndex])){
                                            if (mLocationClient != null) {
                                                mLocationClient.startLocation();
                                            } else {
                                                showToast("定位失败！");
                                            }
                                        }else {
                                            mLocation.setText("所在位置");

                                        }
                                        dialogInterface.dismiss();
                                    }
                                }).show();
                            }

                            @Override
                            public void onPermissionDenied() {
                                MPermissionUtils.showTipsDialog(SchoolReportClueActivity.this);
                            }
                        });
                break;
        }
    }


    @Override
    public void postResult(boolean success, String msg) {
        dismissLoading();
        showToast(msg);
        if (success) {
            finish();
        }
    }

    @Override
    public void getTokenSuccess(UpTokenBean data, boolean post) {
        // Caches the token. post=true means a submit was waiting for it, so validation and upload
        // resume.
        mUpToken = data;
        if (post){
            checkData();
        }
    }

    @Override
    public void getTokenError(boolean post) {
        // A failure of the startup request (post=false) is silent; only a waiting submit is told
        // and has its loading indicator released.
        if (post){
            dismissLoading();
            showToast("提交失败！");
        }
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {

    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // Opens a multi-select gallery with camera and compression, limited to nine images. The
        // current selection is passed in so it appears pre-checked, and the result replaces it.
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

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Media are matched against the grid's path at position before that grid item is removed,
        // so the lookup still sees it.
        for (int i = 0; i < selectedList.size(); i++){
            if (selectedList.get(i).getCompressPath().equals(NinePhotoLayout.getData().get(position))){
                selectedList.remove(i);
            }
        }
        NinePhotoLayout.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        MNImageBrowser.showImageBrowser(this, view, position, models);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CHOOSE_REQUEST){
            // An empty or null picker result keeps the previous selection. Either way, the grid is
            // rebuilt from the compressed paths in selectedList.
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            if (images!= null && images.size() > 0){
                selectedList.clear();
                selectedList.addAll(images);
            }

            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i < selectedList.size(); i++){
                list.add(selectedList.get(i).getCompressPath());

            }
            NinePhotoLayout.setData(list);
        }
    }
}
