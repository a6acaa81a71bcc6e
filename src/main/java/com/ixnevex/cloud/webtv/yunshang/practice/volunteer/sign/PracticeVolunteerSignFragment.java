/*
 * Runs the volunteer sign-up form: it shows a status mask when the user is already a volunteer or
 * under review, loads option lists through the presenter, collects form input, uploads the chosen
 * avatar and submits the application. Setup is lazy: onCreateView marks the view prepared, and
 * lazyLoad runs initView and setListener once, as soon as the fragment is also visible. initView
 * starts three presenter requests whose results come back through the view-contract callbacks
 * (getTagSuccess, getTeamTagSuccess, setList and their error twins), which fill the option grids.
 * On commit, checkData validates the fields in a fixed order; if no upload token is cached it
 * fetches one and is re-entered from getTokenSuccess, then uploads the image and calls
 * doSignForVolunteer. Team choices arrive from a routed search screen through onActivityResult.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.volunteer.sign;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.smarttop.library.bean.City;
import com.smarttop.library.bean.County;
import com.smarttop.library.bean.Province;
import com.smarttop.library.bean.Street;
import com.smarttop.library.utils.Dev;
import com.smarttop.library.widget.AddressSelector;
import com.smarttop.library.widget.BottomDialog;
import com.smarttop.library.widget.OnAddressSelectedListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeListBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeSignBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeSignOrgBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeSignTagBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UploadBean;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;
import com.ixnevex.cloud.webtv.yunshang.utils.qiniu.QiniuUpload;
import com.ixnevex.cloud.webtv.yunshang.utils.qiniu.UploadResultListener;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view and as listener for the bottom address dialog, so selection, close
 * and position callbacks from that dialog all land on this fragment.
 */
public class PracticeVolunteerSignFragment extends BaseFragment implements PracticeVolunteerSignContract.PracticeVolunteerSignView, OnAddressSelectedListener, AddressSelector.OnDialogCloseListener, AddressSelector.onSelectorAreaPositionListener {

    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.mask_layout)
    RelativeLayout maskLayout;
    @BindView(R.id.head_cover)
    RoundedImageView headCover;
    @BindView(R.id.vol_name)
    TextView volNameTxt;
    @BindView(R.id.vol_tip)
    TextView volTip;
    @BindView(R.id.tag)
    ImageView volTag;
    @BindView(R.id.head_icon)
    RoundedImageView headIcon;
    @BindView(R.id.head_layout)
    RelativeLayout headLayout;
    @BindView(R.id.table2)
    LinearLayout table2;
    @BindView(R.id.sex)
    RadioGroup sex;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.table3)
    CardView table3;
    @BindView(R.id.team_rg)
    RadioGroup teamRg;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.load_mask2)
    LoadingLayout loadMask2;
    @BindView(R.id.recycle_view2)
    RecyclerView recycleView2;
    @BindView(R.id.more2)
    TextView more2;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.age_spinner)
    Spinner ageSpinner;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.political_spinner)
    Spinner politicalSpinner;
    @BindView(R.id.workplace)
    EditText workPlace;
    @BindView(R.id.team)
    TextView team;
    @BindView(R.id.rule_box)
    CheckBox ruleBox;
    @BindView(R.id.address_select)
    TextView addressSelect;
    @BindView(R.id.address_detail)
    EditText addressDetail;
    @BindView(R.id.table5)
    CardView table5;

    /**
     * Avatar chosen in the picker; it is handed back to the picker to preselect it, and checkData
     * refuses to submit while it is empty.
     */
    private List<LocalMedia> selectedList = new ArrayList<>();
    public static final int CHOOSE_REQUEST = 200;
    private String upLoadName;
    private String upLoadPhone;
    /**
     * Default sex value; the sex group listener only overwrites it on a change, so a form where
     * the radio group is never touched submits this default.
     */
    private String upLoadSex = "女";
    private String upLoadAddress;
    private String upLoadPoliticalStatus;
    private String upLoadTagIds;
    private String upLoadOrgIds;
    private String upLoadWorkPlace;
    /**
     * Age label set by the age spinner listener; it stays null until the spinner reports a
     * selection, and checkData rejects it while empty.
     */
    private String upAge;


    private CommonAdapter adapter;
    /**
     * mDataList is what the first grid shows and indexList is the full service-tag list; both hold
     * the same bean objects, and the shown list is always a prefix of the full one (first six or
     * all).
     */
    private List<PracticeSignTagBean> mDataList = new ArrayList<>();
    private List<PracticeSignTagBean> indexList = new ArrayList<>();
    /**
     * Same shown/full pairing as above, for the second grid of team tags.
     */
    private List<PracticeSignTagBean> mDataList2 = new ArrayList<>();
    private List<PracticeSignTagBean> indexList2 = new ArrayList<>();
    /**
     * Teams from the tag response, replaced by whatever the team search screen returns; only its
     * checked children count for submission.
     */
    private List<PracticeSignOrgBean> orgBeanList = new ArrayList<>();
    /**
     * Flattened list of team entries marked checked, rebuilt on each search result; checkData
     * joins their ids.
     */
    private List<PracticeSignOrgBean.PracticeSignOrgList> orgCheckedList = new ArrayList<>();
    /**
     * Institution list for the dialog adapter; changeData keeps at most one entry checked.
     */
    private List<PracticeListBean> instList = new ArrayList<>();
    private PracticeVolunteerSignPresenter mPresenter;
    private View view;
    private int volStatus;
    private CommonAdapter commonAdapter;
    private CommonAdapter commonAdapter2;
    /**
     * Upload token; null until getTokenSuccess, and checkData fetches one before uploading when it
     * is null.
     */
    private UpTokenBean mUpToken;
    private String instId;
    private int indexPosition = 0;
    private String volName;
    private String volLogo;
    public static final int RESULT_REQUEST = 202;

    /**
     * Codes of the last chosen address levels, with empty string for a missing level, used to
     * reopen the selector at the same place.
     */
    private String provinceCode, cityCode, countyCode, streetCode;
    private BottomDialog dialog;
    /**
     * List positions reported by the address selector, paired with the codes above when a new
     * dialog is built.
     */
    private int provincePosition = 0, cityPosition = 0, countyPosition = 0, streetPosition = 0;

    public void setInstId(String instId) {
        this.instId = instId;
    }

    public void setVolStatus(int volStatus) {
        this.volStatus = volStatus;
    }

    /**
     * Expand/collapse state of the two "more" toggles; both start collapsed to match the six-item
     * lists built on load.
     */
    private Status status = Status.COLLAPSED;
    private Status status2 = Status.COLLAPSED;

    private enum Status {
        EXPAND,
        COLLAPSED
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so a repeated onCreateView returns the same view without
        // rebinding, creating another presenter or reloading data.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_practice_volunteer_sign, null);
            ButterKnife.bind(PracticeVolunteerSignFragment.this, view);
            mPresenter = new PracticeVolunteerSignPresenter(this);
            // The prepared flag is set before lazyLoad so that a fragment that is already visible
            // loads now; otherwise loading waits for setUserVisibleHint(true).
            mIsPrepared = true;
            lazyLoad();
        }
        return view;
    }

    /**
     * volStatus 1 shows the already-a-volunteer mask with volName and volLogo, 2 shows the
     * under-review mask, and any other value leaves the form open.
     */
    public static PracticeVolunteerSignFragment newInstance(String instId, int volStatus, String volName, String volLogo) {
        // Setters only store values; nothing touches views here because views exist only after
        // onCreateView.
        PracticeVolunteerSignFragment signFragment = new PracticeVolunteerSignFragment();
        signFragment.setInstId(instId);
        signFragment.setVolStatus(volStatus);
        signFragment.setVolName(volName);
        signFragment.setVolLogo(volLogo);
        return signFragment;
    }

    private boolean mIsPrepared;
    private boolean mIsInited;

    /**
     * Loads only when all three hold: visible, view created, and not yet loaded; mIsInited makes
     * initView run once per fragment instance.
     */
    public void lazyLoad() {
        if (getUserVisibleHint() && mIsPrepared && !mIsInited) {
            loadData();
        }
    }

    private void loadData() {
        // The flag is set before initView so any re-entry during setup cannot start a second load.
        mIsInited = true;
        initView();
        setListener();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This can be called before onCreateView; then mIsPrepared is still false and lazyLoad
        // does nothing until onCreateView calls it again.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    public void setVolName(String volName) {
        this.volName = volName;
    }

    public void setVolLogo(String volLogo) {
        this.volLogo = volLogo;
    }

    @Override
    public void onAddressSelected(Province province, City city, County county, Street street) {

        provinceCode = province == null ? "" : province.code;
        cityCode = city == null ? "" : city.code;
        countyCode = county == null ? "" : county.code;
        streetCode = street == null ? "" : street.code;

        String provinceName = province == null ? "" : province.name;
        String cityName = city == null ? "" : city.name;
        String countyName = county == null ? "" : county.name;
        String streetName = street == null ? "" : street.name;

        String address = "";
        address += provinceName;
        address += cityName;
        address += countyName;
        address += streetName;
        addressSelect.setText(address);

        // The dialog is closed after every selection, so the user sees the joined address at once.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void dialogclose() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void selectorAreaPosition(int provincePosition, int cityPosition, int countyPosition, int streetPosition) {
        this.provincePosition = provincePosition;
        this.cityPosition = cityPosition;
        this.countyPosition = countyPosition;
        this.streetPosition = streetPosition;
    }

    /**
     * Chooses the mask from volStatus, then builds the address dialog, starts the three data
     * requests and binds the two tag grids.
     */
    private void initView() {
        // Status 1 shows the volunteer's name and logo on the mask; status 2 hides them and shows
        // the review tip; the mask covers the form in both cases.
        if (volStatus == 1) {
            maskLayout.setVisibility(View.VISIBLE);
            headCover.setVisibility(View.VISIBLE);
            volNameTxt.setVisibility(View.VISIBLE);
            volNameTxt.setText(volName);
            RequestOptions options = new RequestOptions();
            options.error(R.drawable.comment_head_default).placeholder(R.drawable.comment_head_default);
            Glide.with(PracticeVolunteerSignFragment.this).load(volLogo).apply(options).into(headCover);
            volTip.setText("您已经是志愿者了~");
            volTag.setImageResource(R.drawable.practice_vol_sign_tag);
        } else if (volStatus == 2) {
            headCover.setVisibility(View.GONE);
            volNameTxt.setVisibility(View.GONE);
            volTag.setImageResource(R.drawable.practice_vol_sign_tag_off);
            volTip.setText("志愿者资格审核中~");
            maskLayout.setVisibility(View.VISIBLE);
        } else {
            maskLayout.setVisibility(View.GONE);
        }
        // The stored account name fills the phone hint; checkData submits this hint when the phone
        // field is left empty.
        upLoadPhone = (String) AppContext.getApp().getConValue("userName");
        phone.setHint(upLoadPhone);
        // The tag area shows a loading state until getTagSuccess or getTagFailure switches it.
        loadMask.setStatus(LoadingLayout.Loading);
        table2.setVisibility(View.VISIBLE);
        table3.setVisibility(View.VISIBLE);
        headLayout.setVisibility(View.VISIBLE);
        // The dialog is built here, so the address_select click normally just shows this same
        // instance and keeps its selection state.
        dialog = new BottomDialog(getContext());
        dialog.setOnAddressSelectedListener(this);
        dialog.setDialogDismisListener(this);
        dialog.setSelectorAreaPositionListener(this);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Full width, fixed height of 456 dp converted to pixels, anchored to the bottom of the
        // screen.
        lp.height = Dev.dp2px(getContext(), (float) 456);
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);

        // Service tags with teams, team tags, and institutions are requested together; each result
        // arrives through its own callback in any order.
        mPresenter.getTagList();
        mPresenter.getTeamTag();
        mPresenter.getInstList(instId);
        recycleView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Three-column grid of toggle buttons for service tags, bound to the shown list so
        // expand/collapse only changes that list.
        commonAdapter = new CommonAdapter<PracticeSignTagBean>(getContext(), R.layout.item_practice_sign_option, mDataList) {
            @Override
            protected void convert(ViewHolder holder, final PracticeSignTagBean bean, final int position) {
                ToggleButton button = holder.getView(R.id.option);
                button.setTextOff(bean.getName());
                button.setTextOn(bean.getName());
                button.setChecked(bean.isChecked());
                button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // convert calls setChecked while binding a recycled view, which would fire
                        // the listener left on that view; acting only on presses keeps those
                        // binding calls from writing state into the wrong bean.
                        if (!buttonView.isPressed()) return;
                        // Because the shown list is a prefix of the full list, the same position
                        // names the same bean in both; updating both keeps them in step.
                        mDataList.get(position).setChecked(isChecked);
                        indexList.get(position).setChecked(isChecked);
                    }
                });
            }
        };
        recycleView.setAdapter(commonAdapter);
        recycleView2.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Same grid setup for team tags, with the same press-only rule and prefix mapping onto
        // indexList2.
        commonAdapter2 = new CommonAdapter<PracticeSignTagBean>(getContext(), R.layout.item_practice_sign_option, mDataList2) {
            @Override
            protected void convert(ViewHolder holder, final PracticeSignTagBean bean, final int position) {
                ToggleButton button = holder.getView(R.id.option);
                button.setTextOff(bean.getName());
                button.setTextOn(bean.getName());
                button.setChecked(bean.isChecked());
                button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (!buttonView.isPressed()) return;
                        mDataList2.get(position).setChecked(isChecked);
                        indexList2.get(position).setChecked(isChecked);
                    }
                });
            }
        };
        recycleView2.setAdapter(commonAdapter2);
    }


    /**
     * Wires the form controls so that each choice is stored in its upload field when made, not
     * read back at commit time.
     */
    private void setListener() {
        sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the male button maps to the female value.
                if (checkedId == R.id.sex_male) {
                    upLoadSex = "男";
                } else {
                    upLoadSex = "女";
                }
            }
        });
        teamRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the join option shows the team picker row; hiding it does not clear teams
                // already chosen.
                if (checkedId == R.id.team_join) {
                    team.setVisibility(View.VISIBLE);
                } else {
                    team.setVisibility(View.GONE);
                }
            }
        });
        ageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinner positions 0 to 8 map to fixed age-range labels in order; any other
                // position falls back to the label for position 1.
                switch (position) {
                    case 0:
                        upAge = "18岁以下";
                        break;
                    case 1:
                        upAge = "18–28岁";
                        break;

                    case 2:
                        upAge = "29–40岁";
                        break;

                    case 3:
                        upAge = "41–48岁";
                        break;

                    case 4:
                        upAge = "49–55岁";
                        break;

                    case 5:
                        upAge = "56–65岁";
                        break;

                    case 6:
                        upAge = "66–72岁";
                        break;

                    case 7:
                        upAge = "73–84岁";
                        break;

                    case 8:
                        upAge = "85岁以上";
                        break;
                    default:
                        upAge = "18–28岁";
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        politicalSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 to 2 map to the three status labels; anything else falls back to the
                // position 0 label.
                switch (position) {
                    case 0:
                        upLoadPoliticalStatus = "群众";
                        break;
                    case 1:
                        upLoadPoliticalStatus = "党员";
                        break;

                    case 2:
                        upLoadPoliticalStatus = "团员";
                        break;

                    default:
                        upLoadPoliticalStatus = "群众";
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Each reload button re-requests only its own list, so a failed service-tag load does not
        // refetch team tags.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getTagList();
            }
        });
        loadMask2.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask2.setReloadButtonText("加载中...");
                mPresenter.getTeamTag();
            }
        });
    }

    /**
     * One handler for all clickable form controls, dispatched by view id.
     */
    @OnClick({R.id.more, R.id.head_icon, R.id.more2, R.id.team, R.id.commit, R.id.rule_enter, R.id.address_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.more:
                // Expanding copies the full list into the shown list; collapsing trims back to the
                // first six only when there are more than six, so with ten tags it shows entries 0
                // to 5, and with four nothing changes.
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
            case R.id.head_icon:
                // Opens the gallery for a single image with a square crop and compression; the
                // compressed path is what is previewed and uploaded.
                PictureSelector.create(PracticeVolunteerSignFragment.this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageSpanCount(4)
                        .maxSelectNum(1)
                        .enableCrop(true)
                        .withAspectRatio(1, 1)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .isCamera(true)
                        .previewImage(true)
                        .isZoomAnim(true)
                        .compress(true)
                        .selectionMedia(selectedList)
                        .minimumCompressSize(100)
                        .forResult(CHOOSE_REQUEST);
                break;
            case R.id.more2:
                if (status2 == Status.COLLAPSED) {
                    status2 = Status.EXPAND;
                    more2.setText("收起更多选项");
                    mDataList2.clear();
                    mDataList2.addAll(indexList2);
                    commonAdapter2.notifyDataSetChanged();
                } else {
                    status2 = Status.COLLAPSED;
                    more2.setText("查看更多选项");
                    if (indexList2.size() > 6) {
                        mDataList2.clear();
                        for (int i = 0; i < 6; i++) {
                            mDataList2.add(indexList2.get(i));
                        }
                        commonAdapter2.notifyDataSetChanged();
                    }
                }

                break;
            case R.id.team:
                // Without any teams there is nothing to search, so a toast is shown instead of
                // opening the search screen.
                if (orgBeanList == null || orgBeanList.size() == 0) {
                    showToast("暂无任何队伍！", 4);
                } else {
                    Bundle bundle = new Bundle();
                    // The whole team list goes to the search screen; the edited list comes back
                    // under the same key in onActivityResult with RESULT_REQUEST.
                    bundle.putSerializable("list", (Serializable) orgBeanList);
                    Router.build("practice_tag_search").with("bundle", bundle).requestCode(RESULT_REQUEST).go(PracticeVolunteerSignFragment.this);
                }
                break;
            case R.id.commit:
                checkData();
                break;
            case R.id.rule_enter:
                // Opens the pledge text in the web page route with sharing turned off.
                Router.build("adv").with("hasShare", false).with("title", "志愿者承诺书").with("url", "http://share.example/VolunteerComment/index.html").go(PracticeVolunteerSignFragment.this);
                break;
            case R.id.address_select:
                // Reuses the dialog built in initView so the selector keeps the levels already
                // chosen.
                if (dialog != null) {
                    dialog.show();
                    return;
                }
                // Fallback build of a new dialog, restoring the last chosen codes and list
                // positions so it opens where the user left off.
                dialog = new BottomDialog(getContext());
                dialog.setOnAddressSelectedListener(this);
                dialog.setDialogDismisListener(this);
                dialog.setTextSize(14);
                dialog.setIndicatorBackgroundColor(R.color.global_base);
                dialog.setTextSelectedColor(R.color.global_base);
                dialog.setTextUnSelectedColor(R.color.global_black_lv2);
                dialog.setDisplaySelectorArea(provinceCode, provincePosition, cityCode, cityPosition, countyCode, countyPosition, streetCode, streetPosition);
                dialog.setSelectorAreaPositionListener(this);
                dialog.show();
                break;
        }
    }

    /**
     * Validates in fixed order (pledge, name, sex, phone, team, household address, area, political
     * status, age, tags, avatar); each failure shows a toast, hides the loading view and stops, so
     * only the first problem is reported.
     */
    private void checkData() {
        // The loading view is shown before any check, so every early exit must dismiss it;
        // getTokenSuccess re-enters here and shows it again.
        showSimpleLoading();
        if (!ruleBox.isChecked()) {
            showToast("请勾选并同意《志愿者承诺书》！", 4);
            dismissLoading();
            return;
        }
        upLoadName = name.getText().toString();
        if (StringUtils.isEmpty(upLoadName)) {
            showToast("请填写真实姓名！", 4);
            dismissLoading();
            return;
        }
        if (StringUtils.isEmpty(upLoadSex)) {
            showToast("请选择性别！", 4);
            dismissLoading();
            return;
        }
        // An empty phone field submits the hint, taken from the account; a typed number must pass
        // the mobile-number check.
        if (StringUtils.isEmpty(phone.getText().toString())) {
            upLoadPhone = phone.getHint().toString();
        } else {
            upLoadPhone = phone.getText().toString();
            if (!StringUtils.isMobileNO(upLoadPhone)) {
                showToast("请填写正确的手机号！", 4);
                dismissLoading();
                return;
            }
        }

        // Team ids are joined with a trailing comma, so ids 3 and 7 give "3,7,"; an empty result
        // means no team was chosen.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < orgCheckedList.size(); i++) {
            builder.append(orgCheckedList.get(i).getId());
            builder.append(",");
        }
        upLoadOrgIds = builder.toString();
        if (StringUtils.isEmpty(upLoadOrgIds)) {
            showToast("请选择队伍！", 4);
            dismissLoading();
            return;
        }
        upLoadAddress = address.getText().toString();
        if (StringUtils.isEmpty(upLoadAddress)) {
            showToast("请填写户籍地！", 4);
            dismissLoading();
            return;
        }

        // Built fresh on each run; the area text from the selector is required, and the detail
        // text is appended after it with no separator.
        upAddressDetail = new StringBuilder();
        if (StringUtils.isEmpty(addressSelect.getText().toString())) {
            showToast("请填写所在地区！", 4);
            dismissLoading();
            return;
        }
        upAddressDetail.append(addressSelect.getText().toString()).append(addressDetail.getText().toString());
        if (StringUtils.isEmpty(upLoadPoliticalStatus)) {
            showToast("请选择政治面貌！", 4);
            dismissLoading();
            return;
        }
        if (StringUtils.isEmpty(upAge)) {
            showToast("请选择年龄段！", 4);
            dismissLoading();
            return;
        }


        // Tag ids come from the full list, so tags hidden by collapsing still count if they were
        // checked; the join again leaves a trailing comma.
        StringBuilder builder2 = new StringBuilder();
        for (int i = 0; i < indexList.size(); i++) {
            if (indexList.get(i).isChecked()) {
                builder2.append(indexList.get(i).getId());
                builder2.append(",");
            }
        }
        upLoadTagIds = builder2.toString();
        if (StringUtils.isEmpty(upLoadTagIds)) {
            showToast("至少选择一个服务类型！", 4);
            dismissLoading();
        } else {
            upLoadWorkPlace = workPlace.getText().toString();
            if (selectedList == null || selectedList.size() < 1) {
                showToast("请上传头像！", 4);
                dismissLoading();
            } else {
                // With no token yet, the token is fetched with the commit flag, and
                // getTokenSuccess calls checkData again, which then reaches the upload branch.
                if (mUpToken == null) {
                    mPresenter.getToken(true);
                } else {
                    // Each selected image becomes one upload entry of type 2 at position 0, using
                    // its compressed file.
                    List<UploadBean> mPictruePaths = new ArrayList<>();
                    for (int i = 0; i < selectedList.size(); i++) {
                        LocalMedia media = selectedList.get(i);
                        UploadBean bean = new UploadBean();
                        bean.setType(2);
                        bean.setPath(media.getCompressPath());
                        bean.setPostion(0);
                        mPictruePaths.add(bean);
                    }

                    // Uploads with the cached token and prefix; the sign-up request is sent only
                    // from the success callback.
                    QiniuUpload.getQiniuUpload().UploadFiles(mPictruePaths, mUpToken.getUptoken(),
                            mUpToken.getPrefix(), new UploadResultListener() {
                                @Override
                                public void uploadPre(double percent) {

                                }

                                @Override
                                public void uplaodError() {
                                    // On upload failure the form is left as filled in, so the user
                                    // can press commit again.
                                    dismissLoading();
                                    showToast("上传图片出错", 2);
                                }

                                @Override
                                public void uploadSuccess(List<UploadBean> mCoverBeans) {
                                    Log.i("practice_act_apply", "uploadSuccess");
                                    // URLs are joined with commas and no trailing comma, so two
                                    // results "u1" and "u2" give "u1,u2"; with the single-image
                                    // picker this is one URL.
                                    StringBuilder builder = new StringBuilder();
                                    for (int i = 0; i < mCoverBeans.size(); i++) {
                                        if (i == mCoverBeans.size() - 1) {
                                            builder.append(mCoverBeans.get(i).getUrl());
                                        } else {
                                            builder.append(mCoverBeans.get(i).getUrl());
                                            builder.append(",");
                                        }
                                    }
                                    // Fields the form does not collect are sent as empty strings;
                                    // the address argument is the area text plus the detail text.
                                    mPresenter.doSignForVolunteer(upLoadSex, upLoadAddress, upLoadPoliticalStatus, upLoadName, upLoadPhone, builder.toString(),
                                            upLoadTagIds, upLoadOrgIds, "", "", "",
                                            "", "", upLoadWorkPlace, upAge, upAddressDetail.toString());
                                }
                            });
                }
            }
        }
    }

    /**
     * Area-plus-detail address assembled in checkData and read in the upload callback, which runs
     * after checkData has returned.
     */
    private StringBuilder upAddressDetail;


    @Override
    public void signSuccess(String msg) {
        dismissLoading();
        showToast(msg, 4);
        BusFactory.getBus().post(new Event.PracticeActRefresh(0));
        BusFactory.getBus().post(new Event.PracticeCenterRefresh(0));
        if (getActivity() instanceof PracticeSignActivity) {
            ((PracticeSignActivity) getActivity()).doFinish();
        }
    }

    @Override
    public void signFailure(List<ContractBean> list, String msg) {
        dismissLoading();
        if (list == null || list.size() < 1) {
            showToast(msg, 4);
        } else {
            showToast(msg, 4);
        }
    }

    /**
     * Marks the entry at index checked and all others unchecked, so an index out of range leaves
     * none checked; isNotify is false when the adapter may not exist yet.
     */
    private void changeData(int index, boolean isNotify) {
        for (int i = 0; i < instList.size(); i++) {
            if (i == index) {
                instList.get(i).setChecked(true);
            } else {
                instList.get(i).setChecked(false);
            }
        }
        if (isNotify) {
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void setList(List<PracticeListBean> list) {
        instList.clear();
        instList.addAll(list);
        changeData(0, false);
        adapter = new CommonAdapter<PracticeListBean>(getContext(), R.layout.item_practice_dialog_inst, instList) {
            @Override
            protected void convert(ViewHolder holder, PracticeListBean bean, int position) {
                // Rows show the institution name, with a highlight color for the checked row and
                // white for the others.
                holder.setText(R.id.name, bean.getName());
                if (bean.isChecked()) {
                    holder.setBackgroundRes(R.id.name, R.color.practice_dialog_inst_checked_bg);
                } else {
                    holder.setBackgroundRes(R.id.name, R.color.white);
                }
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A tap records the position and moves the single check mark there, refreshing the
                // rows.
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
    public void setError(String message) {
        showToast(message, 4);
    }

    @Override
    public void getTeamTagSuccess(List<PracticeSignTagBean> list) {
        if (list != null && list.size() > 0) {
            loadMask2.setStatus(LoadingLayout.Success);
            more2.setVisibility(View.VISIBLE);

            indexList2.clear();
            mDataList2.clear();
            indexList2.addAll(list);
            if (list.size() > 6) {
                for (int i = 0; i < 6; i++) {
                    mDataList2.add(list.get(i));
                }
                more2.setVisibility(View.VISIBLE);
            } else {
                more2.setVisibility(View.GONE);
                mDataList2.addAll(list);
            }
            commonAdapter2.notifyDataSetChanged();
        } else {
            more2.setVisibility(View.GONE);
            loadMask2.setStatus(LoadingLayout.Error);
            loadMask2.setReloadButtonText("点击重试~");
            loadMask2.setErrorText("暂无任何类型！");
        }
    }

    @Override
    public void getTeamTagError(String error) {
        // A request error uses the same retry layout as an empty list, but shows the error
        // message.
        loadMask2.setStatus(LoadingLayout.Error);
        loadMask2.setReloadButtonText("点击重试~");
        loadMask2.setErrorText(error);
    }

    @Override
    public void getTagSuccess(PracticeSignBean bean) {

        orgBeanList = bean.getOrgList();

        // Same six-item prefix and "more" logic as the team-tag grid, applied to service tags.
        if (bean.getTagList() != null && bean.getTagList().size() > 0) {
            loadMask.setStatus(LoadingLayout.Success);

            more.setVisibility(View.VISIBLE);

            indexList.clear();
            mDataList.clear();
            indexList.addAll(bean.getTagList());
            if (bean.getTagList().size() > 6) {
                for (int i = 0; i < 6; i++) {
                    mDataList.add(bean.getTagList().get(i));
                }
                more.setVisibility(View.VISIBLE);
            } else {
                more.setVisibility(View.GONE);
                mDataList.addAll(bean.getTagList());
            }
            commonAdapter.notifyDataSetChanged();
        } else {
            more.setVisibility(View.GONE);
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setReloadButtonText("点击重试~");
            loadMask.setErrorText("暂无任何类型！");
        }
    }

    @Override
    public void getTagFailure(String error) {
        // Retry on this area calls getTagList again, which also reloads the team list.
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setErrorText(error);
    }

    @Override
    public void getTokenSuccess(UpTokenBean upTokenBean, boolean isCommit) {
        mUpToken = upTokenBean;
        if (isCommit) {
            checkData();
        }

    }

    @Override
    public void getTokenError(boolean isCommit) {
        if (isCommit) {
            dismissLoading();
            showToast("上传失败！", 4);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CHOOSE_REQUEST:
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // An empty pick keeps the previous avatar; a new pick replaces it and previews the
                // compressed file.
                if (selectList != null && selectList.size() > 0) {
                    selectedList.clear();
                    selectedList.addAll(selectList);
                    RequestOptions options = new RequestOptions();
                    options.placeholder(R.drawable.comment_head_default).placeholder(R.drawable.comment_head_default);
                    Glide.with(PracticeVolunteerSignFragment.this).load(selectedList.get(0).getCompressPath()).apply(options).into(headIcon);
                }
                break;
            case RESULT_REQUEST:
                // An empty or missing list from the search screen leaves the current teams and
                // choices unchanged.
                if (data != null && data.getExtras() != null) {
                    List<PracticeSignOrgBean> list = (List<PracticeSignOrgBean>) data.getExtras().getSerializable("list");
                    if (list != null && list.size() > 0) {
                        // The team list and the checked entries are rebuilt together, so the
                        // checked list always matches the last returned list.
                        orgBeanList.clear();
                        orgCheckedList.clear();
                        orgBeanList.addAll(list);
                        // Walks every team group and collects its checked child entries; these ids
                        // are what checkData submits.
                        for (int i = 0; i < list.size(); i++) {
                            List<PracticeSignOrgBean.PracticeSignOrgList> orgList = list.get(i).getOrgList();
                            for (int j = 0; j < orgList.size(); j++) {
                                if (orgList.get(j).isChecked()) {
                                    orgCheckedList.add(orgList.get(j));
                                }
                            }
                        }
                        // The team row shows the name of the first checked entry, and is cleared
                        // when nothing is checked.
                        if (orgCheckedList.size() > 0) {
                            if (orgCheckedList.size() == 1) {
                                team.setText(orgCheckedList.get(0).getName());
                            } else {
                                team.setText(orgCheckedList.get(0).getName());
                            }
                        } else {
                            team.setText("");
                        }


                    }
                }
                break;
        }
    }

    /**
     * Name-and-phone pair used as the element type of the list passed to signFailure.
     */
    public class ContractBean implements Serializable {
        private String name;
        private String phone;

        ContractBean(String name, String phone) {
            this.name = name;
            this.phone = phone;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
