/*
 * Collects a volunteer team's sign-up form, checks it and submits it with one uploaded image. On
 * first visible display it asks the presenter for tag data; getTagSuccess then fills an
 * institution picker list, headed by a "no institution" entry, and a grid of service types shown
 * six at a time until expanded. The address comes back from the map screen through
 * onActivityResult, and so does the image from the gallery picker. checkData validates fields in
 * order, fetches an upload token on first use and is re-entered from getTokenSuccess, uploads the
 * image, then passes the joined URLs and every form value to the presenter's doSignForTeam.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.volunteer.sign.team;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeListBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeSignTagBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeTeamSignBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UploadBean;
import com.ixnevex.cloud.webtv.yunshang.practice.volunteer.sign.PracticeSignActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.MPermissionUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.OtherDialog;
import com.ixnevex.cloud.webtv.yunshang.utils.qiniu.QiniuUpload;
import com.ixnevex.cloud.webtv.yunshang.utils.qiniu.UploadResultListener;
import com.ixnevex.cloud.webtv.yunshang.view.imagebrowser.MNImageBrowser;
import com.ixnevex.cloud.webtv.yunshang.view.ninephotolayout.BGASortableNinePhotoLayout;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PracticeTeamSignFragment extends BaseFragment implements PracticeTeamSignContract.PracticeTeamSignView,
        BGASortableNinePhotoLayout.Delegate {
    /**
     * Request codes for the image picker and the map screen; onActivityResult tells the two
     * results apart by them.
     */
    public static final int CHOOSE_REQUEST = 200;
    private static final int MAP_CODE = 201;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.institution)
    TextView institution;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.service_type_layout)
    CardView serviceTypeLayout;
    @BindView(R.id.captain_name)
    EditText captainName;
    @BindView(R.id.captain_phone)
    EditText captainPhone;
    @BindView(R.id.vice_captain_name)
    EditText viceCaptainName;
    @BindView(R.id.vice_captain_phone)
    EditText viceCaptainPhone;
    @BindView(R.id.introduction)
    EditText introduction;
    @BindView(R.id.NinePhotoLayout)
    BGASortableNinePhotoLayout NinePhotoLayout;
    @BindView(R.id.recycler_layout)
    RelativeLayout recyclerLayout;
    private PracticeTeamSignPresenter mPresenter;
    private View view;
    private CommonAdapter adapter;
    // 机构参数
    private List<PracticeListBean> instList = new ArrayList<>();
    /**
     * mIsPrepared is set once the view is bound, and mIsInited once initView has run; together
     * with the visibility hint they make lazyLoad start loading at most once.
     */
    private boolean mIsPrepared;
    private boolean mIsInited;
    /**
     * mDataList is what the service-type grid shows, and indexList holds the full type list. Both
     * hold the same bean objects, with mDataList being the first six or all of indexList in the
     * same order, so a grid position is also an index into indexList.
     */
    private List<PracticeSignTagBean> mDataList = new ArrayList<>();
    private List<PracticeSignTagBean> indexList = new ArrayList<>();
    private CommonAdapter commonAdapter;
    /**
     * Cached after the first successful token request, so later submits skip fetching a new one.
     */
    private UpTokenBean mUpToken;
    // 上传参数
    private String upOrgName;
    private String upInstId;
    private String updDesc;
    private String upAddress;
    /**
     * Both stay 0.0 until the map screen returns a location; checkData treats a zero in either as
     * no address chosen.
     */
    private double upLongitude;
    private double upLatitude;
    private String upCaptainName;
    private String upCaptainPhone;
    private String upViceName;
    private String upVicePhone;
    /**
     * Checked service-type ids, each followed by a comma; for example, ids 3 and 7 give "3,7,".
     */
    private String upLoadTagIds;
    /**
     * instId is sent with each tag request; volName is the submitter name and falls back to the
     * stored nickName when empty.
     */
    private String instId;
    private String volName;
    /**
     * Index of the last institution tapped in the picker list.
     */
    private int indexPosition = 0;
    public void setVolName(String volName) {
        this.volName = volName;
    }
    public void setInstId(String instId) {
        this.instId = instId;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and returned on later calls, so binding and the presenter are
        // created only once per fragment instance.
        if (null == view) {
            if (null != inflater) {
                view = inflater.inflate(R.layout.fragment_practice_team_sign, null);
            }
            mPresenter = new PracticeTeamSignPresenter(this);
            ButterKnife.bind(this, view);
            mIsPrepared = true;
            lazyLoad();
        }
        return view;
    }

    public static PracticeTeamSignFragment newInstance(String instId, String volName) {
        PracticeTeamSignFragment fragment = new PracticeTeamSignFragment();
        fragment.setInstId(instId);
        fragment.setVolName(volName);
        return fragment;
    }

    /**
     * Runs initView only when the fragment is visible, its view is bound and it has not loaded
     * yet. It is reached from both onCreateView and setUserVisibleHint, and whichever of them
     * comes last does the loading.
     */
    public void lazyLoad() {
        if (!getUserVisibleHint() || !mIsPrepared || mIsInited) {
            return;
        }
        loadData();
    }

    private void loadData() {
        // Marks loading as done so lazyLoad never repeats it.
        mIsInited = true;
        initView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    private void initView() {
        NinePhotoLayout.setDelegate(this);
        // Service types show as a three-column grid of toggle buttons.
        recycleView.setLayoutManager(new GridLayoutManager(getContext(), 3));

        recycleView.setAdapter(commonAdapter = new CommonAdapter<PracticeSignTagBean>(getContext(), R.layout.item_practice_sign_option, mDataList) {
            @Override
            protected void convert(ViewHolder holder, final PracticeSignTagBean practiceSignTagBean, final int position) {
                ToggleButton view = holder.getView(R.id.option);
                view.setTextOff(practiceSignTagBean.getName());
                view.setTextOn(practiceSignTagBean.getName());
                view.setChecked(practiceSignTagBean.isChecked());
                view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Only user presses count. A recycled toggle can still carry the listener
                        // from an earlier bind when setChecked runs above it, and this guard keeps
                        // that call from changing a bean.
                        if (!buttonView.isPressed()) {
                            return;
                        }
                        mDataList.get(position).setChecked(isChecked);
                        // indexList也发生同样改变
                        indexList.get(position).setChecked(isChecked);
                    }
                });
            }
        });
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Retry shows the loading state again and repeats the same tag request.
                loadMask.setStatus(LoadingLayout.Loading);
                mPresenter.getTagList(instId);
            }
        });
        mPresenter.getTagList(instId);


    }


    @Override
    public void signSuccess(String msg) {
        dismissLoading();
        showToast(msg, 4);
        // The host screen is closed only when it is a PracticeSignActivity; in any other host the
        // form stays open after the success toast.
        if (getActivity() instanceof PracticeSignActivity) {
            ((PracticeSignActivity) getActivity()).doFinish();
        }
    }

    @Override
    public void signFailure(String msg) {
        dismissLoading();
        showToast(msg, 4);
    }

    @Override
    public void getTokenSuccess(UpTokenBean upTokenBean, boolean isUpload) {
        mUpToken = upTokenBean;
        // isUpload is true only when checkData asked for the token. checkData then runs again from
        // the start, now holding a token, and reaches the upload step.
        if (isUpload) {
            checkData();
        }

    }

    @Override
    public void getTokenError(boolean isUpload) {
        // A token failure outside a submit is ignored; during a submit it ends the loading
        // indicator started in checkData.
        if (isUpload) {
            dismissLoading();
            showToast("上传失败！", 4);
        }
    }

    @Override
    public void setList(List<PracticeListBean> data) {
        // Rebuilds the institution list and its adapter from scratch, so each tag reload moves the
        // checked mark back to the first entry.
        instList.clear();
        // The prepended entry has id 0, so choosing it sets upInstId to "0", which passes the
        // non-empty check in checkData.
        instList.add(new PracticeListBean(0, "无所属机构", false));
        instList.addAll(data);
        // Index 0 is the "no institution" entry with id 0 and is checked by default. isNotify is
        // false because the adapter is built only after this call, and notifying a null adapter
        // would throw.
        changeData(0, false);
        adapter = new CommonAdapter<PracticeListBean>(getContext(), R.layout.item_practice_dialog_inst, instList) {
            @Override
            protected void convert(ViewHolder holder, PracticeListBean practiceListBean, int position) {
                holder.setText(R.id.name, practiceListBean.getName());
                if (practiceListBean.isChecked()) {
                    holder.setBackgroundRes(R.id.name, R.color.practice_dialog_inst_checked_bg);
                } else {
                    holder.setBackgroundRes(R.id.name, R.color.white);
                }

            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A tap only checks that row and refreshes it; the choice becomes upInstId when
                // the dialog's commit button is pressed.
                indexPosition = position;
                changeData(indexPosition, true);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void getTagSuccess(PracticeTeamSignBean practiceTeamSignBean) {
        // Institutions are listed as center, then place, then street entries, after the entry
        // setList puts at index 0.
        List<PracticeListBean> practiceListBeans = new ArrayList<>();
        practiceListBeans.addAll(practiceTeamSignBean.getCenterList());
        practiceListBeans.addAll(practiceTeamSignBean.getPlaceList());
        practiceListBeans.addAll(practiceTeamSignBean.getStreetList());
        setList(practiceListBeans);

        // 服务类型
        if (practiceTeamSignBean.getTypeList() != null && practiceTeamSignBean.getTypeList().size() > 0) {
            loadMask.setStatus(LoadingLayout.Success);
            more.setVisibility(View.VISIBLE);
            indexList.clear();
            mDataList.clear();
            indexList.addAll(practiceTeamSignBean.getTypeList());
            // With more than six types, say ten, the grid starts with types 0 to 5 and the "more"
            // toggle reveals the rest. With six or fewer, all are shown and the toggle is hidden.
            if (practiceTeamSignBean.getTypeList().size() > 6) {
                for (int i = 0; i < 6; i++) {
                    mDataList.add(practiceTeamSignBean.getTypeList().get(i));
                }
                 more.setVisibility(View.VISIBLE);
            } else {
                more.setVisibility(View.GONE);
                mDataList.addAll(practiceTeamSignBean.getTypeList());
            }
            commonAdapter.notifyDataSetChanged();
        } else {
            // An empty or missing type list counts as a load error, so the retry button is
            // offered.
            more.setVisibility(View.GONE);
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setReloadButtonText("点击重试~");
            loadMask.setErrorText("暂无任何类型！");
        }
    }

    @Override
    public void getTagFailure(String msg) {
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setErrorText(msg);
    }

    /**
     * Leaves only the entry at position checked, or none if position is out of range. isNotify
     * must stay false until the adapter exists.
     */
    private void changeData(int position, boolean isNotify) {
        for (int i = 0; i < instList.size(); i++) {
            if (i == position) {
                instList.get(i).setChecked(true);
            } else {
                instList.get(i).setChecked(false);
            }
        }

        if (isNotify) {
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.institution, R.id.more, R.id.map_btn, R.id.address, R.id.commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.institution:
                // The dialog reuses the shared adapter, so its rows show instList's checked flags
                // and taps reach the listener set in setList.
                new OtherDialog.Builder(getContext())
                        .setContentView(R.layout.dialog_practice_sign_inst)
                        .setGravity(Gravity.BOTTOM)
                        .setWidth(1f)
                        .setRecyclerViewItemListener(R.id.recycle_view, adapter)
                        .setDismissButton(R.id.cancel_btn)
                        .setSearchBar(R.id.search_txt, R.id.search_btn, R.id.search_txt_delete, R.id.recycle_view, new OtherDialog.SearchListener() {
                            @Override
                            public void doSearch(String word, RecyclerView recyclerView) {
                                if (StringUtils.isNotEmpty(word)) {
                                    // Each entry whose name contains the word is scrolled to and
                                    // checked in turn, so the last match stays checked; matches at
                                    // 2 and 5 leave 5 selected.
                                    for (int i = 0; i < instList.size(); i++) {
                                        if (instList.get(i).getName().contains(word)) {
                                            recyclerView.scrollToPosition(i);
                                            changeData(i, true);
                                        }
                                    }
                                    hideInput();
                                } else {
                                    showToast("搜索内容不能为空", 4);
                                }

                            }
                        })
                        .setOnClickListener(R.id.commit_btn, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // changeData leaves at most one entry checked, so this copies that
                                // entry's name and id, and the id becomes the institution sent on
                                // submit.
                                for (int i = 0; i < instList.size(); i++) {
                                    if (instList.get(i).isChecked()) {
                                        institution.setText(instList.get(i).getName());
                                        upInstId = instList.get(i).getId() + "";
                                    }
                                }
                            }
                        })
                        .show();
                break;
            // The map screen opens only after both location permissions are granted. It is started
            // from this fragment with MAP_CODE, so its address comes back to onActivityResult
            // here.
            case R.id.map_btn:
            case R.id.address:
                // 定位
                MPermissionUtils.requestPermissionsResult(getActivity(), 1, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION}, new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        Router.build("practice_address_map").requestCode(MAP_CODE).go(PracticeTeamSignFragment.this);
                    }

                    @Override
                    public void onPermissionDenied() {
                        MPermissionUtils.showTipsDialog(getContext());
                    }
                });


                break;
            case R.id.more:
                // Expanding shows every type from indexList; collapsing cuts back to the first
                // six, and leaves the grid as is when there are six or fewer.
                if (status == Status.COLLAPSED) {
                    status = Status.EXPAND;
                    more.setText("收起更多选项");
                    mDataList.clear();
                    mDataList.addAll(indexList);
                    commonAdapter.notifyDataSetChanged();
                } else {
                    status = Status.COLLAPSED;
                    more.setText("查看更多选项");
                    if (indexList.size() > 6) {
                        mDataList.clear();
                        for (int i = 0; i < 6; i++) {
                            mDataList.add(indexList.get(i));
                        }
                        commonAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case R.id.commit:
                checkData();
                break;
        }
    }

    /**
     * Images picked in the gallery. The form needs at least one and the picker allows one, so this
     * holds the item whose compressed path is uploaded.
     */
    private List<LocalMedia> selectedList = new ArrayList<>();

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // Passing selectedList preselects the current image; the result arrives in
        // onActivityResult with CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(4)
                .maxSelectNum(1)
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
        // 删除
        for (int i = 0; i < selectedList.size(); i++) {
            // Matches the removed tile to its LocalMedia by compressed path, since the photo
            // layout stores those paths.
            if (selectedList.get(i).getCompressPath().equals(NinePhotoLayout.getData().get(position))) {
                selectedList.remove(i);
            }
        }
        NinePhotoLayout.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // 点击图片查看
        MNImageBrowser.showImageBrowser(getContext(), view, position, models);
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {

    }

    /**
     * Checks fields in order and stops at the first problem with a toast, hiding the loading
     * indicator shown on entry. The token request comes only after every check passes, because
     * getTokenSuccess calls back in here and repeats them.
     */
    private void checkData() {
        showSimpleLoading();
        upOrgName = name.getText().toString();
        if (StringUtils.isEmpty(upOrgName)) {
            showToast("请填写队伍名称！", 4);
            dismissLoading();
            return;
        }

        if (StringUtils.isEmpty(upInstId)) {
            showToast("请选择机构！", 4);
            dismissLoading();
            return;
        }

        updDesc = introduction.getText().toString();
        if (StringUtils.isEmpty(updDesc)) {
            showToast("请填写队伍介绍！", 4);
            dismissLoading();
            return;
        }

        // An address counts as chosen only with text and non-zero coordinates, since all three
        // come together from the map screen.
        if (StringUtils.isEmpty(upAddress) || upLongitude == 0 || upLatitude == 0) {
            showToast("请选择队伍地址！", 4);
            dismissLoading();
            return;
        }


        upCaptainName = captainName.getText().toString();
        if (StringUtils.isEmpty(upCaptainName)) {
            showToast("请填写队长姓名！", 4);
            dismissLoading();
            return;
        }

        upCaptainPhone = captainPhone.getText().toString();

        if (!StringUtils.isMobileNO(upCaptainPhone)) {
            showToast("请填写正确的队长电话！", 4);
            dismissLoading();
            return;
        }

        upViceName = viceCaptainName.getText().toString();
        upVicePhone = viceCaptainPhone.getText().toString();

        // Vice-captain data is optional but kept only as a pair; if either field is empty, both
        // are sent as empty strings.
        if (StringUtils.isEmpty(upViceName) || StringUtils.isEmpty(upVicePhone)) {
            upViceName = "";
            upVicePhone = "";
        }

        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < indexList.size(); i++) {
            if (indexList.get(i).isChecked()) {
                stringBuilder.append(indexList.get(i).getId()).append(",");
            }
        }
        upLoadTagIds = stringBuilder.toString();
        if (StringUtils.isEmpty(upLoadTagIds)) {
            showToast("至少选择一个服务类型！", 4);
            dismissLoading();
            return;
        }


        if (selectedList == null || selectedList.size() < 1) {
            showToast("请上传公章简介图片！", 4);
            dismissLoading();
            return;
        }

        // Without a token, the submit pauses here with loading still showing; getTokenSuccess
        // resumes it and getTokenError ends it.
        if (mUpToken == null) {
            mPresenter.getToken(true);
            return;
        }
        // 大图片上传
        List<UploadBean> uploadBeans = new ArrayList<>();
        for (int i = 0; i < selectedList.size(); i++) {
            LocalMedia localMedia = selectedList.get(i);
            UploadBean uploadBean = new UploadBean();
            uploadBean.setType(2);
            uploadBean.setPath(
                    localMedia.getCompressPath());
            uploadBean.setPostion(0);
            uploadBeans.add(uploadBean);
        }
        QiniuUpload.getQiniuUpload().UploadFiles(uploadBeans, mUpToken.getUptoken(),
                mUpToken.getPrefix(), new UploadResultListener() {
                    @Override
                    public void uplaodError() {
                        dismissLoading();
                        showToast("上传图片出错", 2);
                    }

                    @Override
                    public void uploadSuccess(List<UploadBean> successBeans) {
                        // Uploaded URLs are joined with commas and no trailing one, so two URLs
                        // give "a,b".
                        StringBuilder pathBuilder = new StringBuilder();
                        for (int i = 0; i < successBeans.size(); i++) {
                            if (i == successBeans.size() - 1) {
                                pathBuilder.append(successBeans.get(i).getUrl());
                            } else {
                                pathBuilder.append(successBeans.get(i).getUrl()).append(",");
                            }
                        }
                        // userName is read from app-wide storage. volName falls back to the stored
                        // nickName when none was passed in, and that fallback is kept for later
                        // submits.
                        String userName = (String) AppContext.getApp().getConValue("userName");
                        if (StringUtils.isEmpty(volName)) {
                            volName = (String) AppContext.getApp().getConValue("nickName");
                        }
                        // Coordinates are sent as strings by concatenation; the presenter answers
                        // through signSuccess or signFailure.
                        mPresenter.doSignForTeam(upVicePhone, upViceName, upCaptainName, upCaptainPhone,
                                upAddress, upLongitude + "", upLatitude + "", upOrgName, upInstId, updDesc,
                                pathBuilder.toString(), upLoadTagIds, volName, userName);
                    }

                    @Override
                    public void uploadPre(double v) {

                    }
                });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An empty pick keeps the earlier selection, and either way the photo layout is redrawn
        // from selectedList's compressed paths.
        if (requestCode == CHOOSE_REQUEST) {
            // 多选
            List<LocalMedia> tempSelectList = PictureSelector.obtainMultipleResult(data);
            if (tempSelectList != null && tempSelectList.size() > 0) {
                selectedList.clear();
                selectedList.addAll(tempSelectList);
            }
            ArrayList<String> picPathList = new ArrayList<>();
            for (int i = 0; i < selectedList.size(); i++) {
                picPathList.add(selectedList.get(i).getCompressPath());
            }
            NinePhotoLayout.setData(picPathList);
        } else if (requestCode == MAP_CODE) {
            // A null intent leaves the earlier address in place; missing coordinates read as 0,
            // which checkData rejects.
            if (data != null) {
                String result = data.getStringExtra("region");
                address.setText(result);
                upAddress = result;
                upLatitude = data.getDoubleExtra("lat", 0);
                upLongitude = data.getDoubleExtra("lon", 0);
            }
        }
    }

    /**
     * Expansion state of the service-type grid, toggled by the "more" button; it starts collapsed
     * to match the first-six view built in getTagSuccess.
     */
    private Status status = Status.COLLAPSED;

    private enum Status {
        EXPAND, COLLAPSED;
    }
}
