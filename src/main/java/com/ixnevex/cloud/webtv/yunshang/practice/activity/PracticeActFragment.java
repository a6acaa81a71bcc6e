/*
 * Shows a paged, pull-to-refresh list of practice activities inside a host page, and loads it
 * lazily the first time the fragment is both visible and has its view built. The value of fromType
 * decides which presenter request is made: the general list with status and keyword filters (0), a
 * street list that carries the user name (1), or an organization list (2). All request paths share
 * the page counter, while status and keyword only feed the general list. Results arrive through
 * setList or setError, which fill mDataList (the list the adapter draws from) and advance page on
 * success. A login event re-reads the user name and reloads from page 1, but only once the first
 * load has happened.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeAcitivityBean;
import com.ixnevex.cloud.webtv.yunshang.practice.substreet.detail.StreetDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.team.detail.PracticeTeamDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view side of PracticeActContract. setList and setError are the contract callbacks
 * through which list results and failures reach this fragment.
 */
public class PracticeActFragment extends BaseFragment implements PracticeActContract.PracticeActView {

    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.search_txt)
    EditText searchTxt;
    @BindView(R.id.search_btn)
    TextView searchBtn;
    @BindView(R.id.search_layout)
    RelativeLayout searchLayout;
    @BindView(R.id.search_txt_delete)
    ImageButton searchDel;

    /**
     * Caches the inflated layout, so later onCreateView calls return the same view without
     * inflating, binding or registering on the bus again.
     */
    private View view;
    private PracticeActPresenter mPresenter;
    private CommonAdapter commonAdapter;
    private HeaderAndFooterWrapper<PracticeAcitivityBean> headerAndFooterWrapper;
    /**
     * One-based number of the next page to request. setList raises it after each success, and
     * refresh, reload, search, filter and login reset it to 1.
     */
    private int page = 1;
    /**
     * Search text sent to getList. It is rewritten on every edit of the search box, so it can hold
     * text the user has typed but not yet searched for.
     */
    private String keyword = "";
    /**
     * Status filter sent to getList. The spinner sets it to ALL, RECRUIT, SERVICE or END.
     */
    private String status = "ALL";
    /**
     * Backs the adapter and is read by the item click handler. Click positions index straight into
     * it, so it must stay in step with what the adapter shows.
     */
    private List<PracticeAcitivityBean> mDataList = new ArrayList<>();
    private String userName;
    /**
     * Vertical touch-down position on the loading mask, compared with the release position to get
     * offsetY.
     */
    private float startY;
    private float offsetY;
    //视图是否已准备好
    private boolean mIsPrepared;
    //是否已被加载过一次，第二次就不再去请求数据了
    private boolean mIsInited;
    //0全部活动，1街道活动，2机构活动
    private int fromType = 0;
    /**
     * Street id sent to both the street request and the organization request.
     */
    private String streetId;
    private String instId;
    /**
     * Forwarded to getList and to the detail page. The value "1" also changes the label used for
     * the source line on each card.
     */
    private String type;

    public void setStreetId(String streetId) {
        this.streetId = streetId;
    }

    public void setInstId(String instId) {
        this.instId = instId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    /**
     * Builds the fragment through setters rather than arguments, so these values live only in
     * fields of this instance.
     */
    public static PracticeActFragment newInstance(String streetId, int fromType, String instId, String type) {
        PracticeActFragment fragment = new PracticeActFragment();
        fragment.setStreetId(streetId);
        fragment.setFromType(fromType);
        fragment.setInstId(instId);
        fragment.setType(type);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Everything inside runs only on the first call, because the view is kept in a field and
        // reused afterwards.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_practice_activity, null);
            ButterKnife.bind(this, view);
            // Must be set before lazyLoad below, which refuses to load until the view is marked
            // prepared.
            mIsPrepared = true;
            // Registered once per fragment because this block runs once. It is balanced by the
            // unregister in onDestroy.
            BusFactory.getBus().register(this);
            mPresenter = new PracticeActPresenter(this);
            userName = (String) AppContext.getApp().getConValue("userName");
            lazyLoad();
        }
        return view;
    }

    /**
     * Loads only when all three hold: visible to the user, view prepared, and not yet loaded. It
     * is called from both onCreateView and setUserVisibleHint, so whichever of the two comes last
     * triggers the single first load.
     */
    public void lazyLoad() {
        if (!getUserVisibleHint() || !mIsPrepared || mIsInited) {
            return;
        }
        loadData();
    }

    private void loadData() {
        // Marked first, so that later visibility changes or login events treat the fragment as
        // loaded.
        mIsInited = true;
        // initView must run before setListener, because setListener attaches the item click
        // listener to the adapter that initView creates.
        initView();
        setListener();

        switch (fromType) {
            case 0:
                mPresenter.getList(page + "", status, keyword, type);
                break;
            case 1:
                mPresenter.getStreetList(streetId, page + "", userName);
                break;
            case 2:
                mPresenter.getOrgList(streetId, page + "");
                break;
            case 3:
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    private void initView() {
        loadMask.setStatus(LoadingLayout.Loading);
        refresh.setEnableLoadMore(true);
        refresh.setNestedScrollingEnabled(true);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        // Fills the status spinner from a string-array resource. Its item order must match the
        // position-to-status mapping in the spinner listener.
        ArrayAdapter<CharSequence> arrayAdapter = ArrayAdapter.createFromResource(getContext(),
                R.array.practice_search, R.layout.practice_spinner_search_layout);
        arrayAdapter.setDropDownViewResource(R.layout.practice_spinner_item_layout);
        spinner.setPopupBackgroundResource(R.drawable.practice_spinner_search_bg);
        spinner.setDropDownVerticalOffset(StringUtils.dip2px(getContext(), 25));
        spinner.setBackgroundColor(Color.TRANSPARENT);
        spinner.setAdapter(arrayAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        int layout;
        // Picks the card layout and search-bar visibility per source. Only fromType 0 shows the
        // search bar, since only getList takes keyword and status. Any unknown value gets the
        // general layout with the bar hidden.
        switch (fromType) {
            case 0:
                layout = R.layout.item_practice_activity;
                searchLayout.setVisibility(View.VISIBLE);
                break;
            case 1:
                layout = R.layout.item_practice_act;
                searchLayout.setVisibility(View.GONE);
                break;
            case 2:
                layout = R.layout.item_practice_act;
                searchLayout.setVisibility(View.GONE);
                break;
            case 3:
                searchLayout.setVisibility(View.GONE);
                layout = R.layout.item_practice_activity;
                break;
            default:
                layout = R.layout.item_practice_activity;
                searchLayout.setVisibility(View.GONE);
                break;
        }
        // The adapter holds mDataList itself, so clearing or appending to that list and then
        // calling notifyDataSetChanged is enough to redraw.
        commonAdapter = new CommonAdapter<PracticeAcitivityBean>(getContext(), layout, mDataList) {
            @Override
            protected void convert(ViewHolder holder, PracticeAcitivityBean practiceAcitivityBean, int position) {

                RoundedImageView roundedImageView = holder.getView(R.id.cover);
                // Shows the default cover both while the logo loads and when loading fails.
                Glide.with(getContext().getApplicationContext()).load(practiceAcitivityBean.getLogo()).apply(new RequestOptions()
                        .error(R.drawable.cover_large_default).placeholder(R.drawable.cover_large_default)).into(roundedImageView);

                TextView title = holder.getView(R.id.title);

                TextView address = holder.getView(R.id.address);
                TextView endTime = holder.getView(R.id.end_time);
                TextView serviceTime = holder.getView(R.id.service_time);
                TextView lovesTxt = holder.getView(R.id.love_counts);
                TextView personTxt = holder.getView(R.id.person_txt);
                TextView personNum = holder.getView(R.id.person_num);
                TextView host = holder.getView(R.id.host);
                TextView expectTime = holder.getView(R.id.expect_time);
                ImageView status = holder.getView(R.id.status);
                TextView tag = holder.getView(R.id.tag);
                // Joins the type names with the Chinese enumeration comma; for example, types A, B
                // and C give "A、B、C". With no types, the tag turns INVISIBLE rather than GONE, so
                // it still takes up its space in the card.
                if (practiceAcitivityBean.getTypes() != null && practiceAcitivityBean.getTypes().size() > 0) {
                    tag.setVisibility(View.VISIBLE);
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int sum = 0; sum < practiceAcitivityBean.getTypes().size(); sum++) {
                        if (sum == 0) {
                            stringBuilder.append(practiceAcitivityBean.getTypes().get(sum).getName());
                        } else {
                            stringBuilder.append("、");
                            stringBuilder.append(practiceAcitivityBean.getTypes().get(sum).getName());
                        }
                    }
                    holder.setText(R.id.tag, stringBuilder.toString());
                } else {
                    tag.setVisibility(View.INVISIBLE);
                }

                // A signinType of 0 means location sign-in, and any other value is shown as
                // scan-code sign-in.
                if (practiceAcitivityBean.getSigninType() == 0) {
                    holder.setText(R.id.sign_type, "定位签到");
                } else {
                    holder.setText(R.id.sign_type, "扫码签到");
                }
                title.setText(practiceAcitivityBean.getName());
                address.setText("地址：" + practiceAcitivityBean.getAddress());
                endTime.setText("招募截止：" + DateUtils.practiceSignFormat(practiceAcitivityBean.getEndTime()));
                // A missing start or deadline is replaced with an empty string before formatting.
                // The result reads "start -deadline".
                serviceTime.setText("服务时间：" + DateUtils.practiceServiceFormat(StringUtils.isEmpty(practiceAcitivityBean.getRegistrationStart()) ? "" : practiceAcitivityBean.getRegistrationStart()) + " -" + DateUtils.practiceServiceFormat(!StringUtils.isEmpty(practiceAcitivityBean.getRegistrationDeadline()) ? practiceAcitivityBean.getRegistrationDeadline() : ""));
                expectTime.setText("预计服务时长：" + practiceAcitivityBean.getServiceTime() + "小时");
                lovesTxt.setText(practiceAcitivityBean.getScore() + "分");
                // A demanded quantity of 0 means no limit. For example, 5 volunteers with 0
                // demanded shows "5/不限", and with 20 demanded shows "5/20".
                if (practiceAcitivityBean.getQuantityDemanded() == 0) {
                    personNum.setText(practiceAcitivityBean.getVolunteerNum() + "/" + "不限");
                } else {
                    personNum.setText(practiceAcitivityBean.getVolunteerNum() + "/" + practiceAcitivityBean.getQuantityDemanded());
                }
                // Uses the fragment's type, not a per-item value, so every card in the list shows
                // the same label.
                if ("1".equals(type)) {
                    host.setText("爱心对接：" + practiceAcitivityBean.getSource());
                } else {
                    host.setText("主办单位：" + practiceAcitivityBean.getSource());
                }
                // Sets every color on each bind, because recycled views keep the colors from their
                // previous item. Only END dims the text to the 60% colors. Unknown statuses fall
                // back to the BEGINNING styling and icon.
                switch (practiceAcitivityBean.getStatus()) {
                    case "NOT_BEGIN"://即将开始
                        title.setTextColor(getResources().getColor(R.color.global_black_lv1));
                        address.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        endTime.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        serviceTime.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        personTxt.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        personNum.setTextColor(getResources().getColor(R.color.global_base));
                        tag.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        host.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        expectTime.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        Glide.with(getContext().getApplicationContext()).load(R.drawable.practice_act_forecast_icon).into(status);
                        break;
                    case "BEGINNING"://进行中
                        title.setTextColor(getResources().getColor(R.color.global_black_lv1));
                        address.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        endTime.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        serviceTime.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        personTxt.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        personNum.setTextColor(getResources().getColor(R.color.global_base));
                        tag.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        host.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        expectTime.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        Glide.with(getContext().getApplicationContext()).load(R.drawable.practice_act_on_icon).into(status);
                        break;
                    case "RECRUIT":
                        title.setTextColor(getResources().getColor(R.color.global_black_lv1));
                        address.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        endTime.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        serviceTime.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        personTxt.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        personNum.setTextColor(getResources().getColor(R.color.global_base));
                        tag.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        host.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        expectTime.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        Glide.with(getContext().getApplicationContext()).load(R.drawable.practice_act_join_icon).into(status);
                        break;
                    case "END"://已结束
                        title.setTextColor(getResources().getColor(R.color.global_black_lv1_60per));
                        address.setTextColor(getResources().getColor(R.color.practice_normal_color_60per));
                        endTime.setTextColor(getResources().getColor(R.color.practice_normal_color_60per));
                        serviceTime.setTextColor(getResources().getColor(R.color.practice_normal_color_60per));
                        personTxt.setTextColor(getResources().getColor(R.color.practice_normal_color_60per));
                        personNum.setTextColor(getResources().getColor(R.color.practice_normal_color_60per));
                        tag.setTextColor(getResources().getColor(R.color.practice_normal_color_60per));
                        host.setTextColor(getResources().getColor(R.color.practice_normal_color_60per));
                        expectTime.setTextColor(getResources().getColor(R.color.practice_normal_color_60per));
                        Glide.with(getContext().getApplicationContext()).load(R.drawable.practice_act_end_icon).into(status);
                        break;
                    case "SERVICE"://服务中
                        title.setTextColor(getResources().getColor(R.color.global_black_lv1));
                        address.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        endTime.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        serviceTime.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        personTxt.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        personNum.setTextColor(getResources().getColor(R.color.global_base));
                        tag.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        host.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        expectTime.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        Glide.with(getContext().getApplicationContext()).load(R.drawable.practice_act_service_icon).into(status);
                        break;
                    default:
                        title.setTextColor(getResources().getColor(R.color.global_black_lv1));
                        address.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        endTime.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        serviceTime.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        personTxt.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        personNum.setTextColor(getResources().getColor(R.color.global_base));
                        tag.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        host.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        expectTime.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        Glide.with(getContext().getApplicationContext()).load(R.drawable.practice_act_on_icon).into(status);
                        break;
                }
            }
        };
        recycleView.setAdapter(commonAdapter);
    }

    private void setListener() {
        // Retry from the error mask restarts at page 1 with the current source and filters.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");

                page = 1;
                switch (fromType) {
                    case 0:
                        mPresenter.getList(page + "", status, keyword, type);
                        break;
                    case 1:
                        mPresenter.getStreetList(streetId, page + "", userName);
                        break;
                    case 2:
                        mPresenter.getOrgList(streetId, page + "");
                        break;
                    case 3:
                        break;
                }

            }
        });
        // Pull-to-refresh restarts at page 1. setList then replaces the list instead of appending
        // to it.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadMask.setReloadButtonText("加载中...");
                page = 1;
                switch (fromType) {
                    case 0:
                        mPresenter.getList(page + "", status, keyword, type);
                        break;
                    case 1:
                        mPresenter.getStreetList(streetId, page + "", userName);
                        break;
                    case 2:
                        mPresenter.getOrgList(streetId, page + "");
                        break;
                    case 3:
                        break;
                }
            }
        });
        // Load-more leaves page untouched because setList has already advanced it. After the first
        // page loads, page is 2, so this requests "2".
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                switch (fromType) {
                    case 0:
                        mPresenter.getList(page + "", status, keyword, type);
                        break;
                    case 1:
                        mPresenter.getStreetList(streetId, page + "", userName);
                        break;
                    case 2:
                        mPresenter.getOrgList(streetId, page + "");
                        break;
                    case 3:
                        break;
                }

            }
        });
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Opens the detail route with the tapped item's id and name, plus the fragment's
                // user name, instId and type.
                Router.build("practice_act_detail").with("id", mDataList.get(position).getId() + ""
                ).with("userName", userName).with("instId", instId).with("type", type).with("title", mDataList.get(position).getName()).go(PracticeActFragment.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
        // While the mask shows loading, error or empty content, vertical swipes on it drive the
        // host page's header. This is because the list itself is not there to scroll.
        loadMask.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 内容正常显示时不拦截触摸，否则根据滑动方向折叠或展开详情页头部
                if (loadMask.getStatus() == LoadingLayout.Success) {
                    return false;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // A positive offset means the finger moved down the screen, and a negative
                        // one means it moved up.
                        offsetY = event.getY() - startY;

                        if (loadMask.getStatus() == LoadingLayout.Success) {
                            break;
                        }

                        // The 30-pixel dead zone ignores small movements. For example, pressing at
                        // 100 and releasing at 150 gives 50, which collapses the header, while
                        // releasing at 60 gives -40, which expands it. Hosts other than the two
                        // detail activities are left alone.
                        if (offsetY > 30) {
                            if (getActivity() instanceof StreetDetailActivity) {
                                ((StreetDetailActivity) getActivity()).collapsed();
                            } else if (getActivity() instanceof PracticeTeamDetailActivity) {
                                ((PracticeTeamDetailActivity) getActivity()).collapsed();
                            }
                        } else if (offsetY < -30) {
                            if (getActivity() instanceof StreetDetailActivity) {
                                ((StreetDetailActivity) getActivity()).expanded();
                            } else if (getActivity() instanceof PracticeTeamDetailActivity) {
                                ((PracticeTeamDetailActivity) getActivity()).expanded();
                            }

                        }
                        break;
                }
                // Consumes every touch while the mask is not in the success state.
                return true;
            }
        });
        // Selects the first entry before the listener is attached, so setting it does not call the
        // listener.
        spinner.setSelection(0, false);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each new filter starts again from page 1. The request always goes to getList,
                // whatever fromType is.
                page = 1;
                switch (position) {
                    case 0://全部
                        status = "ALL";
                        break;
                    case 1:
                        status = "RECRUIT";
                        break;
                    case 2://服务中
                        status = "SERVICE";
                        break;
                    case 3:
                        status = "END";
                        break;
                    default:
                        status = "ALL";
                        break;
                }
                mPresenter.getList(page + "", status, keyword, type);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        searchTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Keeps keyword equal to the box contents on every change, including when the box
                // is cleared.
                keyword = editable.toString();
                // Whitespace-only text counts as empty here: the button reads "取消" and the delete
                // icon hides, even though keyword still holds the spaces.
                if (StringUtils.isNotEmpty(editable.toString()) && editable.toString().trim().length() > 0) {
                    searchBtn.setText("搜索");
                    searchDel.setVisibility(View.VISIBLE);
                } else {
                    searchBtn.setText("取消");
                    searchDel.setVisibility(View.GONE);
                }
            }
        });
        searchTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = searchTxt.getText().toString();
                    showSimpleLoading();
                    // Searching from the keyboard starts again from page 1 and shows a
                    // blocking loading dialog, which setList or setError dismisses.
                    page = 1;
                    mPresenter.getList(page + "", status, keyword, type);
                    hideInput();
                }
                // Returns false whether or not it searched, leaving the key event unconsumed.
                return false;
            }
        });
    }

    @Override
    public void setList(List<PracticeAcitivityBean> data, boolean isLoadMore) {
        // The reload button text resets after any result, undoing the "加载中..." set by refresh or
        // reload.
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Success);
        dismissLoading();
        // Advances on every success, so the next load-more asks for the following page. For
        // example, a refresh loads page 1 and leaves page at 2.
        page++;
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            // Only a first-page result replaces the list. Load-more results are appended after the
            // existing items.
            mDataList.clear();
        }
        mDataList.addAll(data);
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    public void setError(String msg, boolean isLoadMore) {
        // Page is not advanced on failure, so retrying a failed load-more asks for the same page
        // again.
        loadMask.setReloadButtonText("点击重试~");
        dismissLoading();
        // A failed load-more only closes the footer and leaves the loaded items on screen. A
        // failed first page switches the mask to its error state.
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            // The network check comes first, so when offline the message from the request is not
            // shown.
            if (!NetUtil.isNetworkAvalible(getContext())) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else {
                // A message containing "暂无" is treated as an empty result and gets the
                // empty-content image instead of the error image.
                if (msg.contains("暂无")) {
                    loadMask.setErrorImage(R.drawable.empty_content);
                    loadMask.setErrorText(msg);
                } else {
                    loadMask.setErrorImage(R.drawable.error_content);
                    loadMask.setErrorText(msg);
                }
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the single register made in onCreateView.
        BusFactory.getBus().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.LoginMessage message) {
        if (message != null) {
            // Re-reads the user name even before the first load, so that first load already uses
            // the new value.
            userName = (String) AppContext.getApp().getConValue("userName");
            // Before the first load there is nothing on screen to refresh, so no request is made.
            if (!mIsInited) {
                return;
            }
            page = 1;
            switch (fromType) {
                case 0:
                    mPresenter.getList(page + "", status, keyword, type);
                    break;
                case 1:
                    mPresenter.getStreetList(streetId, page + "", userName);
                    break;
                case 2:
                    mPresenter.getOrgList(streetId, page + "");
                    break;
                case 3:
                    break;
            }
        }
    }

    @OnClick({R.id.search_txt_delete, R.id.search_btn})
    public void onViewClicked(View view) {
        // Handles both search-bar buttons through ButterKnife's click binding.
        switch (view.getId()) {
            case R.id.search_txt_delete:
                // Clearing the text fires afterTextChanged, which empties keyword and switches the
                // button label to "取消".
                searchTxt.setText("");
                break;
            case R.id.search_btn:
                // The button's label decides its role. "搜索" searches with the current keyword; any
                // other label reloads page 1 with whatever keyword remains.
                if (searchBtn.getText().toString().equals("搜索")) {
                    hideInput();
                    if (StringUtils.isNotEmpty(keyword)) {
                        page = 1;
                        mPresenter.getList(page + "", status, keyword, type);
                    } else {
                        showToast("搜索内容不能为空！", 4);
                    }

                } else {
                    // In the cancel role, this reloads the general list with the current keyword,
                    // which the text watcher has already set from the box.
                    page = 1;
                    mPresenter.getList(page + "", status, keyword, type);
                }
                break;
        }
    }
}
