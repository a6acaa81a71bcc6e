/*
 * Runs a form that creates a new practice order, or edits one when an order bean is supplied. The
 * form initialises lazily, once the view exists and the user can see it. It fills in any existing
 * order, then asks the presenter for the type list and an upload token. setTypeList fills the type
 * spinner and builds the two affiliation pop-ups. The upload button runs checkData, which
 * validates every field in a fixed order and uploads new photos through QiniuUpload. It then calls
 * presenter.upload for a new order or presenter.edit for an existing one, and the presenter
 * callbacks restore the button and dialog and finish the host activity. The up* fields hold the
 * values that get sent, while selectedList, itemList and delList track photos across the gallery,
 * the photo grid and submission.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ordernew.doorder;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chenenyu.router.Router;
import com.library.OnPopupItemClickListener;
import com.library.PopupView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeListBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeLoveListBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeOrderListBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeTeamBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UploadBean;
import com.ixnevex.cloud.webtv.yunshang.practice.order.PracticeOrderActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.ordernew.doorder.edit.PracticeOrderEditActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.MPermissionUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.LoadingDialog;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;
import com.ixnevex.cloud.webtv.yunshang.utils.qiniu.QiniuUpload;
import com.ixnevex.cloud.webtv.yunshang.utils.qiniu.UploadResultListener;
import com.ixnevex.cloud.webtv.yunshang.view.imagebrowser.MNImageBrowser;
import com.ixnevex.cloud.webtv.yunshang.view.ninephotolayout.BGASortableNinePhotoLayout;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * Acts as the presenter's view, receiving type-list, token, upload and edit results, and as the
 * delegate of the photo grid for add, delete, preview and reorder taps.
 */
public class PracticeOrderFragment extends BaseFragment implements PracticeDoOrderNewContract.PracticeDoOrderNewView,
                                                                   BGASortableNinePhotoLayout.Delegate {
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.needs_title)
    EditText needsTitle;
    @BindView(R.id.needs_detail)
    EditText needsDetail;
    @BindView(R.id.num_tip)
    TextView numTip;
    @BindView(R.id.upload_btn)
    TextView uploadBtn;
    @BindView(R.id.reason)
    TextView reasonTxt;
    @BindView(R.id.reason_layout)
    CardView reasonLayout;
    @BindView(R.id.type_spinner)
    PopupView typeSpinner;
    /**
     * Request code for the gallery picker; onActivityResult tells it apart from the two map
     * request codes, 201 and 202.
     */
    public static final int CHOOSE_REQUEST = 200;
    @BindView(R.id.time_start)
    TextView timeStart;
    @BindView(R.id.time_end)
    TextView timeEnd;
    @BindView(R.id.num)
    EditText num;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.NinePhotoLayout)
    BGASortableNinePhotoLayout NinePhotoLayout;
    /**
     * Cached root view, so onCreateView inflates, binds and builds the presenter only the first
     * time; later calls return the same view.
     */
    private View view;

    /**
     * Loading dialog shown at the start of checkData; every validation failure, upload callback
     * and presenter result dismisses it again.
     */
    private LoadingDialog.Builder builder;
    private PracticeDoOrderNewPresenter mPresenter;
    /**
     * LocalMedia picked in the gallery. It is passed back to the picker as the preselection and
     * replaced whole by each non-empty pick result; in create mode its compressed paths are what
     * get uploaded.
     */
    private List<LocalMedia> selectedList = new ArrayList<>();
    /**
     * Times kept in the format DateUtils.dateToUploadFormat produces; they are sent as they stand
     * and compared as strings against the order bean in edit mode.
     */
    private String upStartTime;
    private String upEndTime;
    private String upTitle;
    private String upDetail;
    private String upTypeName;
    private String upSignInAddress;
    private String upSignOutAddress;
    /**
     * Coordinates stay 0 until a map result arrives or an edited order's stored strings are parsed
     * into them.
     */
    private double upSignInLongitude;
    private double upSignInLatitude;
    private double upSignOutLongitude;
    private double upSignOutLatitude;
    @BindView(R.id.sign_in_address)
    TextView signInAddress;
    @BindView(R.id.sign_out_address)
    TextView signOutAddress;
    /**
     * Start date picked or prefilled; the end picker refuses to open while it is null and uses it
     * as its lower bound.
     */
    private Date mStartSelectDate;
    private Date mEndSelectDate;


    /**
     * Raw text of the count field, read at submit; personNum is the clamped counterpart that the
     * plus and minus buttons use.
     */
    private String upNum;
    /**
     * Affiliation category code set by the radio group: "1", "2" or "3". With "2" upInsId carries
     * the id, and with "3" upOrgId does, while the other id is kept empty.
     */
    private String upSub;
    private String upInsId;
    private String upOrgId;
    private String upName;
    private String upPhone;
    @BindView(R.id.community)
    RadioButton community;
    @BindView(R.id.business)
    RadioButton business;
    @BindView(R.id.belong_to_rg)
    RadioGroup belongToRg;
    @BindView(R.id.belong_to_name)
    TextView belongToName;

    /**
     * Type-list response. Its street and organisation lists are handed to the pop-ups, whose
     * dismiss handlers read the checked flags back from the same lists.
     */
    private PracticeOrderListBean mData;
    /**
     * Null until getTokenSuccess stores one. If photos need uploading while it is null, checkData
     * asks for a token and returns, and runs again once the token arrives.
     */
    private UpTokenBean mUpToken;
    /**
     * Headcount kept between 1 and 10000 by the text watcher and the buttons; it is 0 only while
     * the field is empty.
     */
    private int personNum = 1;
    /**
     * Service type names in response order, given to the type spinner so that a spinner position
     * indexes this list.
     */
    private List<CharSequence> nameList = new ArrayList<>();
    private final static int SIGN_IN_MAP_CODE = 201;
    private final static int SIGN_OUT_MAP_CODE = 202;
    private String upSubName;
    private PracticeDoOrderPopView popView;
    private PracticeDoOrderPopView2 popView2;
    /**
     * Institution id passed to getTypeList; only the create-mode factory sets it.
     */
    private String instId;
    /**
     * Text shown in the reason card when it is not empty.
     */
    private String reason;
    /**
     * Non-null means edit mode. Every orderBean check in this class switches between editing that
     * order and creating a new one.
     */
    private PracticeLoveListBean orderBean;
    /**
     * These are the URLs of the edited order's original images not yet removed, in server order.
     */
    private ArrayList<String> itemList = new ArrayList<>();
    /**
     * Server ids of original images the user deleted, joined with commas and sent as the delete
     * list in edit mode.
     */
    private List<Integer> delList = new ArrayList<>();
    /**
     * Set by checkData when any field differs from the order bean or an original image was
     * deleted. It is only ever set to true, and it only gates the edit call when no new photos are
     * uploaded.
     */
    private boolean isChanged;
    /**
     * How many images the gallery may return. In edit mode it starts at 9 minus the original
     * images, so 3 originals leave 6, and it rises by one per deletion up to 9.
     */
    private int item_max_num = 9;

    /**
     * Lazy-load flags: mIsPrepared is set once views are bound and mIsInited once loadData has
     * run, so initialisation happens exactly once.
     */
    private boolean mIsPrepared;
    private boolean mIsInited;

    /**
     * These setters are called by the factories before the view is created, because initView reads
     * the values they store.
     */
    public void setInstId(String instId) {
        this.instId = instId;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setOrderBean(PracticeLoveListBean orderBean) {this.orderBean = orderBean;}

    /**
     * The presenter is built before lazyLoad because initView, reached through lazyLoad, calls it
     * straight away.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.activity_practice_do_order_new, null);
            ButterKnife.bind(this, view);
            mPresenter = new PracticeDoOrderNewPresenter(this);
            mIsPrepared = true;
            lazyLoad();
        }
        return view;
    }

    /**
     * Create-mode factory: no order bean, so the form starts empty and submitting calls
     * presenter.upload.
     */
    public static PracticeOrderFragment newInstance(String instId) {
        PracticeOrderFragment fragment = new PracticeOrderFragment();
        fragment.setInstId(instId);
        return fragment;
    }

    /**
     * Edit-mode factory: the order bean prefills the form and submitting calls presenter.edit;
     * instId is left null here, so getTypeList receives null.
     */
    public static PracticeOrderFragment newInstance(PracticeLoveListBean orderBean,String reason) {
        PracticeOrderFragment fragment = new PracticeOrderFragment();
        fragment.setOrderBean(orderBean);
        fragment.setReason(reason);
        return fragment;
    }

    /**
     * Proceeds only when the fragment is visible, its views are bound and it has not initialised
     * yet. Whichever of onCreateView or setUserVisibleHint meets the last condition triggers the
     * load.
     */
    public void lazyLoad() {
        if (!getUserVisibleHint() || !mIsPrepared || mIsInited) {
            return;
        }
        loadData();
    }

    private void loadData() {
        // The flag is set before initialisation, so a visibility change during it cannot start a
        // second run.
        mIsInited = true;
        initView();
        setListener();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    /**
     * Puts the page into the loading state until setTypeList or setTypeError changes it. It
     * prefills every field from the order bean in edit mode, then requests the types and a token.
     * The token request passes false, so its success only stores the token.
     */
    private void initView() {
        loadMask.setStatus(LoadingLayout.Loading);
        NinePhotoLayout.setDelegate(this);
        builder = new LoadingDialog.Builder(getActivity());
        builder.setTitle("提交中...");
        builder.setCanceledOnTouchOutside(false);
        builder.setCancelable(true);
        if (StringUtils.isNotEmpty(reason)) {
            reasonLayout.setVisibility(View.VISIBLE);
            reasonTxt.setText(reason);
        }

        if (orderBean != null) {
            needsTitle.setText(orderBean.getTitle());
            needsDetail.setText(orderBean.getDetail());
            // The counter shows length over a limit of 50; a 12-character detail shows "12/50".
            numTip.setText(orderBean.getDetail().length() + "/50");

            if (orderBean.getImages() != null && orderBean.getImages().size() > 0) {
                for (int i = 0; i < orderBean.getImages().size(); i++) {
                    itemList.add(orderBean.getImages().get(i).getUrl());
                }

                // The grid gets a copy, so later removals from itemList do not change the grid's
                // own list.
                NinePhotoLayout.setData(new ArrayList<>(itemList));
                // Capacity left for new picks: with 3 original images the gallery may return 6
                // more.
                item_max_num = 9 - NinePhotoLayout.getItemCount();
            }

            signInAddress.setText(orderBean.getSignInAddr());
            upSignInAddress = orderBean.getSignInAddr();
            // Stored coordinates arrive as strings and are parsed here; a map result later
            // overwrites them.
            upSignInLatitude = Double.parseDouble(orderBean.getSignInLatitude());
            upSignInLongitude = Double.parseDouble(orderBean.getSignInLongitude());

            signOutAddress.setText(orderBean.getSignOutAddr());
            upSignOutAddress = orderBean.getSignOutAddr();
            upSignOutLatitude = Double.parseDouble(orderBean.getSignOutLatitude());
            upSignOutLongitude = Double.parseDouble(orderBean.getSignOutLongitude());

            num.setText(orderBean.getQuantityDemanded() + "");
            name.setText(orderBean.getName());
            phone.setText(orderBean.getPhone());

            // Subjection 2 selects the community radio and keeps insId; any other value selects
            // business and keeps orgId. The radio listener is not attached until setListener runs,
            // so this setChecked does not clear the prefilled affiliation name.
            if (orderBean.getServiceSubjection() == 2) {
                community.setChecked(true);
                upSub = "2";
                upInsId = orderBean.getInsId() + "";
                upOrgId = "";
            }else {
                business.setChecked(true);
                upSub = "3";
                upOrgId = orderBean.getOrgId() + "";
                upInsId = "";
            }
            belongToName.setText(orderBean.getSubjectionName());

            // Prefilling the start date lets the end picker open without the start being picked
            // again.
            mStartSelectDate = DateUtils.strToDate(orderBean.getServiceTime());
            mEndSelectDate = DateUtils.strToDate(orderBean.getEndTime());
            upStartTime = orderBean.getServiceTime();
            upEndTime = orderBean.getEndTime();
            timeStart.setText(DateUtils.dateToUploadFormat2(upStartTime));
            timeEnd.setText(DateUtils.dateToUploadFormat3(upEndTime));
        }
        mPresenter.getTypeList(instId);
        mPresenter.getToken(false);
    }

    /**
     * Attaches the reload, spinner, text and radio listeners. It runs after initView so that
     * prefilling does not trigger them.
     */
    private void setListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                // Retry only requests the type list again; the token was requested once in
                // initView.
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getTypeList(instId);
            }
        });

        typeSpinner.setOnItemClickListener(new OnPopupItemClickListener() {
            @Override
            public void onItemClickListener(int position, int id, CharSequence charSequence) {
                // Stores the chosen type's display text, which is what checkData validates and
                // sends.
                upTypeName = charSequence.toString();
            }
        });

        needsDetail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Updates the counter after every edit, including the prefill set in initView.
                numTip.setText(editable.toString().length() + "/50");
            }
        });

        num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clamps the count. The setText inside re-enters this watcher once with the
                // clamped value, which then lands in the plain branch. Typing 20000, for example,
                // shows a toast and sets 10000, and the re-entry confirms personNum as 10000.
                if (StringUtils.isNotEmpty(s.toString())) {
                    if (Integer.parseInt(s.toString()) > 10000) {
                        showToast("超过人数上限！", 4);
                        personNum = 10000;
                        num.setText(personNum + "");
                    }else if (Integer.parseInt(s.toString()) < 1) {
                        showToast("人数不得少于1人", 4);
                        personNum = 1;
                        num.setText(personNum + "");
                    }else {
                        personNum = Integer.parseInt(s.toString());
                    }
                }else {
                    // An empty field gives 0, so the next plus press makes it 1 and a minus press
                    // shows the minimum toast and also sets 1.
                    personNum = 0;
                }
            }
        });

        belongToRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.business:
                        upSub = "3";
                        break;
                    case R.id.community:
                        upSub = "2";
                        break;
                    case R.id.personal:
                        upSub = "1";
                        break;
                }

                upSubName = "";
                belongToName.setText(upSubName);
            }
        });
    }

    /**
     * Validates fields in a fixed order, and each failure shows a toast, dismisses the dialog and
     * returns. In edit mode each checked value is compared with the order bean to set isChanged.
     * After validation it disables the button and takes one of four paths: edit or create, each
     * with or without new photos to upload. getTokenSuccess can also start it again from the top.
     */
    private void checkData() {
        builder.show();

        upTitle = needsTitle.getText().toString();
        if (StringUtils.isEmpty(upTitle)) {
            showToast("请填写需求概述！", 4);
            builder.dismiss();
            return;
        }

        if (orderBean != null) {
            if (!upTitle.equals(orderBean.getTitle())) {
                isChanged = true;
            }
        }

        upDetail = needsDetail.getText().toString();
        if (StringUtils.isEmpty(upDetail)) {
            showToast("请填写需求详述！", 4);
            builder.dismiss();
            return;
        }

        if (orderBean != null) {
            if (!upDetail.equals(orderBean.getDetail())) {
                isChanged = true;
            }
        }

        // At least one of the two required phrases must appear in either the title or the detail;
        // one occurrence anywhere passes.
        if (!upTitle.contains("文明实践") && !upTitle.contains("志愿服务") && !upDetail.contains("文明实践") && !upDetail.contains("志愿服务")) {
            showToast("需求详述或概述，须带有“文明实践”或“志愿服务”字眼！", 4);
            builder.dismiss();
            return;
        }

        if (StringUtils.isEmpty(upTypeName)) {
            showToast("请选择服务类型！", 4);
            builder.dismiss();
            return;
        }

        if (orderBean != null) {
            if (!upTypeName.equals(orderBean.getTypeName())) {
                isChanged = true;
            }
        }

        if (StringUtils.isEmpty(upStartTime)) {
            showToast("请选择服务开始时间！", 4);
            builder.dismiss();
            return;
        }

        if (orderBean != null) {
            if (!upStartTime.equals(orderBean.getServiceTime())) {
                isChanged = true;
            }
        }

        if (StringUtils.isEmpty(upEndTime)) {
            showToast("请选择服务结束时间！", 4);
            builder.dismiss();
            return;
        }

        if (orderBean != null) {
            if (!upEndTime.equals(orderBean.getEndTime())) {
                isChanged = true;
            }
        }

        if (StringUtils.isEmpty(upSub)) {
            showToast("请选择服务隶属！", 4);
            builder.dismiss();
            return;
        }

        upNum = num.getText().toString();
        if (StringUtils.isEmpty(upNum)) {
            showToast("请填写需求人数！", 4);
            builder.dismiss();
            return;
        }

        if (orderBean != null) {
            if (!upNum.equals(orderBean.getQuantityDemanded() + "")) {
                isChanged = true;
            }
        }

        // One of the two ids must be set. A category whose pop-up was closed with nothing checked
        // leaves both empty and stops here.
        if (StringUtils.isEmpty(upInsId) && StringUtils.isEmpty(upOrgId)) {
            showToast("请选择服务隶属！", 4);
            builder.dismiss();
            return;
        }

        // When the category is unchanged, only the id that belongs to it is compared: under "2" an
        // equal insId means no change.
        if (orderBean != null) {
            if (!upSub.equals(orderBean.getServiceSubjection() + "")) {
                isChanged = true;
            }else {
                if (upSub.equals("2")) {
                    if (!upInsId.equals(orderBean.getInsId() + "")) {
                        isChanged = true;
                    }
                }else if (upSub.equals("3")) {
                    if (!upOrgId.equals(orderBean.getOrgId() + "")) {
                        isChanged = true;
                    }
                }
            }
        }

        upName = name.getText().toString();
        if (StringUtils.isEmpty(upName)) {
            showToast("请填写真实姓名！", 4);
            builder.dismiss();
            return;
        }

        if (orderBean != null) {
            if (!upName.equals(orderBean.getName())) {
                isChanged = true;
            }
        }

        upPhone = phone.getText().toString();
        // Only a value that StringUtils.isMobileNO accepts passes.
        if (!StringUtils.isMobileNO(upPhone)) {
            showToast("请填写正确的联系方式！", 4);
            builder.dismiss();
            return;
        }

        if (orderBean != null) {
            if (!upPhone.equals(orderBean.getPhone())) {
                isChanged = true;
            }
        }

        if (StringUtils.isEmpty(upSignInAddress)) {
            showToast("请选择签到地址！", 4);
            builder.dismiss();
            return;
        }

        if (orderBean != null) {
            if (!upSignInAddress.equals(orderBean.getSignInAddr())) {
                isChanged = true;
            }
        }

        if (StringUtils.isEmpty(upSignOutAddress)) {
            showToast("请选择签退地址！", 4);
            builder.dismiss();
            return;
        }

        if (orderBean != null) {
            if (!upSignOutAddress.equals(orderBean.getSignOutAddr())) {
                isChanged = true;
            }
        }

        // The affiliation name is taken from the displayed text, which the pop-up dismiss handlers
        // and the radio listener set.
        upSubName = belongToName.getText().toString();
        if (StringUtils.isEmpty(upSubName)) {
            showToast("请填写隶属名称！", 4);
            builder.dismiss();
            return;
        }

        if (orderBean != null) {
            if (!upSubName.equals(orderBean.getSubjectionName())) {
                isChanged = true;
            }
        }

        // Disabled here and re-enabled by each later outcome: upload error, token error, no
        // changes, presenter success or presenter error.
        uploadBtn.setEnabled(false);


        if (orderBean != null) {
            // only photos that are not already attached to the order need uploading
            List<String> selectData = new ArrayList<>();
            // Grid entries are matched against the order bean's image URLs. When no originals
            // remain in itemList, every grid entry counts as new.
            if (itemList.size() > 0) {
                for (int i=0;i<NinePhotoLayout.getData().size();i++) {
                    boolean alreadyAttached = false;
                    for (int j=0;j<orderBean.getImages().size();j++) {
                        if (NinePhotoLayout.getData().get(i).equals(orderBean.getImages().get(j).getUrl())) {
                            alreadyAttached = true;
                            break;
                        }
                    }
                    if (!alreadyAttached) {
                        selectData.add(NinePhotoLayout.getData().get(i));
                    }
                }
            }else {
                selectData.addAll(NinePhotoLayout.getData());
            }
            // Upload runs only when new entries exist; otherwise only deletions and field changes
            // are sent.
            if (NinePhotoLayout.getData().size() > 0 && selectData.size() > 0) {
                // With no token, the request passes true, so getTokenSuccess reruns checkData from
                // the start, showing the dialog and validating again.
                if (mUpToken == null) {
                    mPresenter.getToken(true);
                    return;
                }
                List<UploadBean> uploadBeans = new ArrayList<>();
                for (int i=0;i<selectData.size();i++) {
                    UploadBean uploadBean = new UploadBean();
                    // Every upload bean gets type 2 and position 0.
                    uploadBean.setType(2);
                    uploadBean.setPath(selectData.get(i));
                    uploadBean.setPostion(0);
                    uploadBeans.add(uploadBean);
                }

                QiniuUpload.getQiniuUpload().UploadFiles(uploadBeans, mUpToken.getUptoken(), mUpToken.getPrefix(), new UploadResultListener() {
                    @Override
                    public void uplaodError() {
                        builder.dismiss();
                        uploadBtn.setEnabled(true);
                        showToast("上传图片出错", 4);
                    }

                    @Override
                    public void uploadPre(double percent) {

                    }

                    @Override
                    public void uploadSuccess(List<UploadBean> beanList) {
                        // Joins the returned URLs with commas, so three uploads a, b and c give
                        // "a,b,c".
                        StringBuilder sb = new StringBuilder();
                        for (int i=0;i<beanList.size();i++) {
                            if (i == 0) {
                                sb.append(beanList.get(i).getUrl());
                            }else {
                                sb.append(",");
                                sb.append(beanList.get(i).getUrl());
                            }
                        }

                        StringBuilder builder = null;
                        String deleteLogo = "";
                        // Deleted image ids are joined the same way, so [5, 9] gives "5,9"; with
                        // no deletions the string stays empty.
                        if (delList.size() > 0) {
                            builder = new StringBuilder();
                            for (int j=0;j<delList.size();j++) {
                                if (j == 0) {
                                    builder.append(delList.get(j) + "");
                                }else {
                                    builder.append(",");
                                    builder.append(delList.get(j) + "");
                                }
                            }
                            deleteLogo = builder.toString();
                        }

                        // New photos always lead to an edit call here, whatever isChanged holds.
                        mPresenter.edit(orderBean.getId() + "",upTitle,upDetail, sb.toString(),deleteLogo,upTypeName,upSignInAddress,upSignOutAddress,upSignInLongitude + "",upSignInLatitude + "",upSignOutLongitude + "",upSignOutLatitude + "",upSub,upNum,upInsId,upOrgId,upName,upPhone,upStartTime,upEndTime,upSubName);

                    }
                });
            }else {
                String deleteLogo = "";
                if (delList.size() > 0) {
                    // Deleting an original image counts as a change even when every field is the
                    // same.
                    isChanged = true;
                    StringBuilder builder = new StringBuilder();
                    for (int j=0;j<delList.size();j++) {
                        if (j == 0) {
                            builder.append(delList.get(j) + "");
                        }else {
                            builder.append(",");
                            builder.append(delList.get(j) + "");
                        }
                    }
                    deleteLogo = builder.toString();
                }
                // Without changes no request is sent; the dialog is dismissed, the button restored
                // and a no-change toast shown.
                if (isChanged) {
                    mPresenter.edit(orderBean.getId() + "",upTitle,upDetail,"",deleteLogo,upTypeName,upSignInAddress,upSignOutAddress,upSignInLongitude + "",upSignInLatitude + "",upSignOutLongitude + "",upSignOutLatitude + "",upSub,upNum,upInsId,upOrgId,upName,upPhone,upStartTime,upEndTime,upSubName);
                }else {
                    dismissLoading();
                    builder.dismiss();
                    uploadBtn.setEnabled(true);
                    showToast("暂无任何修改", 4);
                }
            }
        }else {
            // Create mode uploads the picker's selection, if any, before calling presenter.upload.
            if (selectedList != null && selectedList.size() > 0) {
                if (mUpToken == null) {
                    mPresenter.getToken(true);
                    return;
                }
                List<UploadBean> uploadBeans = new ArrayList<>();
                for (int i=0;i<selectedList.size();i++) {
                    LocalMedia localMedia = selectedList.get(i);
                    UploadBean uploadBean = new UploadBean();
                    uploadBean.setType(2);
                    // The compressed path is uploaded, which the picker produces because it is
                    // opened with compress(true).
                    uploadBean.setPath(localMedia.getCompressPath());
                    uploadBean.setPostion(0);
                    uploadBeans.add(uploadBean);
                }

                QiniuUpload.getQiniuUpload().UploadFiles(uploadBeans, mUpToken.getUptoken(), mUpToken.getPrefix(), new UploadResultListener() {
                    @Override
                    public void uplaodError() {
                        builder.dismiss();
                        uploadBtn.setEnabled(true);
                        showToast("上传图片出错", 4);
                    }

                    @Override
                    public void uploadPre(double percent) {

                    }

                    @Override
                    public void uploadSuccess(List<UploadBean> beanList) {
                        StringBuilder sb = new StringBuilder();
                        for (int i=0;i<beanList.size();i++) {
                            // Places the comma before each URL except the last, giving the same
                            // "a,b,c" shape as the edit path.
                            if (i == beanList.size() - 1) {
                                sb.append(beanList.get(i).getUrl());
                            }else {
                                sb.append(beanList.get(i).getUrl());
                                sb.append(",");
                            }
                        }


                        mPresenter.upload(upTitle,upDetail, sb.toString(),upTypeName,upSignInAddress,upSignOutAddress,upSignInLongitude + "",upSignInLatitude + "",upSignOutLongitude + "",upSignOutLatitude + "",upSub,upNum,upInsId,upOrgId,upName,upPhone,upStartTime,upEndTime,upSubName);

                    }
                });
            }else {
                // With no photos, an empty image string is sent.
                mPresenter.upload(upTitle,upDetail,"",upTypeName,upSignInAddress,upSignOutAddress,upSignInLongitude + "",upSignInLatitude + "",upSignOutLongitude + "",upSignOutLatitude + "",upSub,upNum,upInsId,upOrgId,upName,upPhone,upStartTime,upEndTime,upSubName);
            }
        }
    }

    @OnClick({R.id.belong_to_name, 2131296560, R.id.time_start, R.id.time_end, R.id.sign_in_map_btn, R.id.sign_out_map_btn, R.id.add_btn, R.id.minus_btn, R.id.upload_btn})
    public void onViewClicked(View view) {
        // Handles the affiliation name, the two time fields, the two map buttons, count plus and
        // minus, and submit.
        switch (view.getId()) {
            case R.id.belong_to_name:
                // Opens the street pop-up for community or the organisation pop-up for business;
                // the personal category opens nothing.
                if (belongToRg.getCheckedRadioButtonId() == R.id.community) {
                    popView.showPopupWindow();
                }else if (belongToRg.getCheckedRadioButtonId() == R.id.business) {
                    popView2.showPopupWindow();
                }
                break;
            case R.id.time_start:
                // In edit mode the picker is based on the order's service time. In create mode it
                // is based on the current time, because the non-null branch leaves selectedDate as
                // it is. The range runs from base plus 2 days to base plus 10 days, seconds
                // zeroed: a base at 10:30 on day D gives day D+2 10:30 through day D+10 10:30.
                Calendar selectedDate = Calendar.getInstance();
                Calendar startDate = Calendar.getInstance();
                Calendar endDate = Calendar.getInstance();
                if (orderBean != null) {
                    selectedDate = DateUtils.strToCalendar(orderBean.getServiceTime());
                }else {
                    if (mStartSelectDate != null) {
                        //startTime不为空
                    }else {
                        selectedDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DATE), selectedDate.get(Calendar.HOUR_OF_DAY), selectedDate.get(Calendar.MINUTE), 0);
                    }
                }

                startDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DATE), selectedDate.get(Calendar.HOUR_OF_DAY), selectedDate.get(Calendar.MINUTE),0);
                endDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DATE), selectedDate.get(Calendar.HOUR_OF_DAY), selectedDate.get(Calendar.MINUTE),0);
                startDate.add(Calendar.DATE,2);
                endDate.add(Calendar.DATE,10);
                TimePickerView pvTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {

                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Picking a start clears any end time, because the end picker's lower
                        // bound comes from the start and the old end may now fall before it.
                        mStartSelectDate = date;
                        upStartTime = DateUtils.dateToUploadFormat(date);
                        timeStart.setText(DateUtils.dateToUploadFormat2(upStartTime));
                        if (mEndSelectDate != null) {
                            mEndSelectDate = null;
                            upEndTime = "";
                            timeEnd.setText(upEndTime);
                        }
                    }
                })
                        .setType(new boolean[]{true, true, true, true, true, false})
                        .setCancelText("取消")//取消按钮文字
                        .setCancelColor(0xff7b7b7b)
                        .setSubmitText("确定")//确认按钮文字
                        .setSubmitColor(0xffff3232)//确定按钮文字颜色
                        .setSubCalSize(15)//确定和取消文字大小
                        .setContentTextSize(16)//滚轮文字大小
                        .isCyclic(false)//是否循环滚动
                        .setGravity(Gravity.BOTTOM)
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .setTitleBgColor(0xffffffff)//标题背景颜色
                        .setBgColor(0xffffffff)//滚轮背景颜色
                        .setTextColorCenter(0xff3a3131)
                        .setTextColorOut(0xffa79f9f)
                        .setRangDate(startDate, endDate)//起始终止年月日设定
                        .setDate(selectedDate)
                        .isCenterLabel(true)
                        .isDialog(false)
                        .setOutSideCancelable(true)
                        .build();

                pvTime.show();
                break;
            case R.id.time_end:
                // The end picker needs a start time for its lower bound.
                if (mStartSelectDate == null) {
                    showToast("请先选择开始时间！", 4);
                    return;
                }
                Calendar calendar = Calendar.getInstance();
                Calendar endDate2 = Calendar.getInstance();
                Calendar nowDate = Calendar.getInstance();
                if (orderBean != null) {
                    calendar = DateUtils.strToCalendar(orderBean.getEndTime());
                }else {
                    if (mEndSelectDate != null) {
                        //EndDate不为空
                    }else {
                        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), 0);
                    }
                }
                // The end range runs from the chosen start to one year after the current time,
                // with only the hour and minute wheels shown.
                endDate2.setTime(mStartSelectDate);
                nowDate.set(nowDate.get(Calendar.YEAR) + 1, nowDate.get(Calendar.MONTH), nowDate.get(Calendar.DATE), nowDate.get(Calendar.HOUR_OF_DAY), nowDate.get(Calendar.MINUTE));
                TimePickerView pvTime2 = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {

                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // dateToUploadCompare decides whether the pick follows the start; a
                        // rejected pick leaves the previous end time as it was.
                        if (DateUtils.dateToUploadCompare(mStartSelectDate, date)) {
                            mEndSelectDate = date;
                            upEndTime = DateUtils.dateToUploadFormat(date);
                            timeEnd.setText(DateUtils.dateToUploadFormat3(upEndTime));
                        } else {
                            showToast("结束时间需晚于开始时间！", 4);
                        }
                    }
                })
                        .setType(new boolean[]{false, false, false, true, true, false})
                        .setCancelText("取消")//取消按钮文字
                        .setCancelColor(0xff7b7b7b)
                        .setSubmitText("确定")//确认按钮文字
                        .setSubmitColor(0xffff3232)//确定按钮文字颜色
                        .setSubCalSize(15)//确定和取消文字大小
                        .setContentTextSize(16)//滚轮文字大小
                        .isCyclic(false)//是否循环滚动
                        .setGravity(Gravity.BOTTOM)
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .setTitleBgColor(0xffffffff)//标题背景颜色
                        .setBgColor(0xffffffff)//滚轮背景颜色
                        .setTextColorCenter(0xff3a3131)
                        .setTextColorOut(0xffa79f9f)
                        .setRangDate(endDate2, nowDate)//起始终止年月日设定
                        .setDate(calendar)
                        .isCenterLabel(true)
                        .isDialog(false)
                        .setOutSideCancelable(true)
                        .build();

                pvTime2.show();
                break;
            case R.id.sign_in_map_btn:
                // Both location permissions must be granted before the map opens; its result comes
                // back to onActivityResult under the sign-in request code.
                MPermissionUtils.requestPermissionsResult(getActivity(), 1, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        Router.build("practice_address_map").requestCode(SIGN_IN_MAP_CODE).go(PracticeOrderFragment.this);
                    }

                    @Override
                    public void onPermissionDenied() {
                        MPermissionUtils.showTipsDialog(getContext());
                    }
                });
                break;
            case R.id.sign_out_map_btn:
                // Same flow as sign-in, returning under the sign-out request code.
                MPermissionUtils.requestPermissionsResult(getActivity(), 1, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        Router.build("practice_address_map").requestCode(SIGN_OUT_MAP_CODE).go(PracticeOrderFragment.this);
                    }

                    @Override
                    public void onPermissionDenied() {
                        MPermissionUtils.showTipsDialog(getContext());
                    }
                });
                break;
            case R.id.minus_btn:
                // Keeps the count at least 1. setText goes through the text watcher, and
                // setSelection puts the cursor after the new digits.
                if (personNum > 1) {
                    personNum--;
                }else {
                    showToast("人数不得少于1人！", 4);
                    personNum = 1;
                }
                num.setText(personNum + "");
                num.setSelection(num.getText().length());
                break;
            case R.id.add_btn:
                // Keeps the count at most 10000, matching the watcher's upper clamp.
                if (personNum < 10000) {
                    personNum++;
                }else {
                    showToast("已达最高人数上限！", 4);
                    personNum = 10000;
                }
                num.setText(personNum + "");
                num.setSelection(num.getText().length());
                break;
            case R.id.upload_btn:
                // Submit checks the network first, so checkData only runs while a connection is
                // reported.
                if (NetUtil.isNetworkAvalible(getContext())) {
                    checkData();
                }else {
                    showToast("暂无可用网络！", 4);
                }
                break;
        }
    }

    /**
     * Ends the loading state and fills the spinner. In edit mode it preselects the type whose name
     * equals the order's type name, and in create mode the first type. It then builds both pop-ups
     * over the response's lists.
     */
    @Override
    public void setTypeList(PracticeOrderListBean mData) {
        backBtn.setVisibility(View.GONE);
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        this.mData = mData;
        for (int i=0;i<this.mData.getTypes().size();i++) {
            nameList.add(this.mData.getTypes().get(i).getName());
        }
        typeSpinner.clearData();
        if (nameList != null && nameList.size() > 0) {
            typeSpinner.setItemsFromList(nameList);

            if (orderBean != null) {
                for (int k=0;k<nameList.size();k++) {
                    // If no name matches, upTypeName is not set here, and checkData reports a
                    // missing type unless the user picks one.
                    if (orderBean.getTypeName().equals(nameList.get(k).toString())) {
                        typeSpinner.setPostion(k);
                        upTypeName = nameList.get(k).toString();
                    }
                }
            }else {
                typeSpinner.setPostion(0);
                upTypeName = nameList.get(0).toString();
            }
        }

        // The dismiss handler scans the shared street list's checked flags; the last checked entry
        // sets upInsId and the name. If none is checked, both are cleared.
        popView = new PracticeDoOrderPopView(getActivity(), this.mData.getStreetList());
        popView.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mData != null) {
                    boolean isChecked = false;
                    for (int i = 0; i < mData.getStreetList().size(); i++) {
                        PracticeListBean classBean = mData.getStreetList().get(i);
                        if (classBean.isChecked()) {
                            upInsId = mData.getStreetList().get(i).getId() + "";
                            upOrgId = "";
                            belongToName.setText(mData.getStreetList().get(i).getName());
                            isChecked = true;
                        }
                    }

                    if (!isChecked) {
                        belongToName.setText("");
                        upInsId = "";
                    }
                }
            }
        });

        // Same scan over the organisation list, setting upOrgId and clearing upInsId; if none is
        // checked, both the name and upOrgId are cleared.
        popView2 = new PracticeDoOrderPopView2(getActivity(), this.mData.getOrgList());
        popView2.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mData != null) {
                    boolean isChecked = false;
                    for (int i = 0; i < mData.getOrgList().size(); i++) {
                        PracticeTeamBean classBean = mData.getOrgList().get(i);
                        if (classBean.isChecked()) {
                            upOrgId = mData.getOrgList().get(i).getId() + "";
                            upInsId = "";
                            belongToName.setText(mData.getOrgList().get(i).getName());
                            isChecked = true;
                        }
                    }

                    if (!isChecked) {
                        belongToName.setText("");
                        upOrgId = "";
                    }
                }
            }
        });
    }

    /**
     * Dismisses any open pop-up without animation as the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (popView != null) {
            popView.dismissWithOutAnima();
        }

        if (popView2 != null) {
            popView2.dismissWithOutAnima();
        }
    }

    /**
     * Shows the back button and the retry mask. With no network a network message is shown;
     * otherwise the server message is shown, with the empty image when it contains the checked
     * marker and the error image when it does not.
     */
    @Override
    public void setTypeError(String msg) {
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        backBtn.setVisibility(View.VISIBLE);
        if (!NetUtil.isNetworkAvalible(getContext())) {
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        }else {
            if (msg.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
            }else {
                loadMask.setErrorImage(R.drawable.error_content);
            }
            loadMask.setErrorText(msg);
        }
    }

    /**
     * isCheck is true only when checkData asked for the token, so only that request resumes
     * submission; the initial silent request just stores it.
     */
    @Override
    public void getTokenSuccess(UpTokenBean mUpToken, boolean isCheck) {
        this.mUpToken = mUpToken;
        if (isCheck) {
            checkData();
        }
    }

    /**
     * A failed silent request is ignored, leaving the token null so that checkData asks again on
     * submit.
     */
    @Override
    public void getTokenError(boolean isCheck) {
        if (isCheck) {
            builder.dismiss();
            uploadBtn.setEnabled(true);
            showToast("点单失败！", 4);
        }
    }

    /**
     * Posts both refresh events so the order and list screens reload, then finishes the host only
     * when it is PracticeOrderActivity.
     */
    @Override
    public void uploadSuccess(String msg) {
        uploadBtn.setEnabled(true);
        builder.dismiss();
        showToast(msg, 4);
        BusFactory.getBus().post(new Event.PracticeOrderDataRefresh());
        BusFactory.getBus().post(new Event.PracticeLoveListRefresh());

        if (getActivity() instanceof PracticeOrderActivity) {
            PracticeOrderActivity activity = (PracticeOrderActivity) getActivity();
            activity.doFinish();
        }

    }

    @Override
    public void uploadError(String msg) {
        uploadBtn.setEnabled(true);
        builder.dismiss();
        showToast(msg, 4);
    }

    /**
     * Same as the create result, except that the host finished is PracticeOrderEditActivity.
     */
    @Override
    public void editSuccess(String msg) {
        uploadBtn.setEnabled(true);
        builder.dismiss();
        showToast(msg, 4);
        BusFactory.getBus().post(new Event.PracticeOrderDataRefresh());
        BusFactory.getBus().post(new Event.PracticeLoveListRefresh());

        if (getActivity() instanceof PracticeOrderEditActivity) {
            PracticeOrderEditActivity activity = (PracticeOrderEditActivity) getActivity();
            activity.doFinish();
        }
    }

    @Override
    public void editError(String msg) {
        uploadBtn.setEnabled(true);
        builder.dismiss();
        showToast(msg, 4);
    }

    /**
     * Opens a multi-select gallery limited to item_max_num, preselected with the current picks and
     * compressing larger images.
     */
    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout bgaSortableNinePhotoLayout, View view, int i, ArrayList<String> arrayList) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(4)// 每行显示个数
                .maxSelectNum(item_max_num)
                .selectionMode(PictureConfig.MULTIPLE)
                .isCamera(true)
                .previewImage(true)// 是否可预览图片
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .compress(true)// 是否压缩
                .selectionMedia(selectedList)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * An original image is recorded in delList by its id and dropped from itemList. A local pick
     * is dropped from selectedList by matching its compressed path to the grid entry at i. That
     * match must happen before removeItem, after which index i points at a different entry.
     */
    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout bgaSortableNinePhotoLayout, View view, int i, String s, ArrayList<String> arrayList) {

        if (orderBean != null) {
            for (int k=0;k<orderBean.getImages().size();k++) {
                if (s.equals(orderBean.getImages().get(k).getUrl())) {
                    delList.add(orderBean.getImages().get(k).getId());
                    itemList.remove(s);
                }
            }
        }
        for (int j=0;j<selectedList.size();j++) {
            if (selectedList.get(j).getCompressPath().equals(NinePhotoLayout.getData().get(i))) {
                selectedList.remove(j);
            }
        }

        NinePhotoLayout.removeItem(i);

        // In edit mode a deletion frees one more gallery slot, capped at 9.
        if (orderBean != null) {
            if (item_max_num != 9) {
                item_max_num++;
            }
        }
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout bgaSortableNinePhotoLayout, View view, int i, String s, ArrayList<String> arrayList) {
        // Opens the image browser at the tapped index over the grid's current entries.
        MNImageBrowser.showImageBrowser(getContext(),view,i,arrayList);
    }

    /**
     * A gallery result replaces selectedList only when it is non-empty, so a cancelled pick keeps
     * the earlier picks. In create mode the grid then shows only the current picks.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                selectedList.clear();
                selectedList.addAll(selectList);
            }
            ArrayList<String> strings = new ArrayList<>();
            for (int i=0;i<selectedList.size();i++) {
                strings.add(selectedList.get(i).getCompressPath());
            }
            // In edit mode, the layout is rebuilt as the original image URLs not yet removed
            // followed by the compressed paths of the current picks.
            if (orderBean != null) {
                ArrayList<String> list = new ArrayList<>();
                list.addAll(itemList);
                list.addAll(strings);
                NinePhotoLayout.setData(list);
            }else {
                NinePhotoLayout.setData(strings);
            }

        }else if (requestCode == SIGN_IN_MAP_CODE) {
            // Map results carry the region text and coordinates, which default to 0 when missing;
            // a null intent leaves the previous address.
            if (data != null) {
                String address = data.getStringExtra("region");
                signInAddress.setText(address);
                upSignInAddress = address;
                upSignInLatitude = data.getDoubleExtra("lat",0);
                upSignInLongitude = data.getDoubleExtra("lon",0);
            }
        }else if (requestCode == SIGN_OUT_MAP_CODE) {
            if (data != null) {
                String address = data.getStringExtra("region");
                signOutAddress.setText(address);
                upSignOutAddress = address;
                upSignOutLatitude = data.getDoubleExtra("lat",0);
                upSignOutLongitude = data.getDoubleExtra("lon",0);
            }
        }

    }

    /**
     * Reordering needs no bookkeeping here; checkData reads the grid's data in its current order
     * at submit.
     */
    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout bgaSortableNinePhotoLayout, int i, int i1, ArrayList<String> arrayList) {

    }
}
