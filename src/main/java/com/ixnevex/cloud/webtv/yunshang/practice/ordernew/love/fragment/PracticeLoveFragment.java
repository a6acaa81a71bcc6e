/*
 * Shows a pageable, searchable list of orders inside a tab that is set up lazily, and lets a
 * logged-in volunteer take an order. The fragment is the view side of PracticeLoveContract. It
 * asks PracticeLovePresenter for pages using the current sub, status, keyword, page and volId
 * fields, and the presenter answers through setList, setError, setIsVolunteer, setOrgList and the
 * sign callbacks. mDataList backs the adapter, while indexList and indexPage keep the last
 * non-search result so that cancelling a search can restore it without a request. Views are built
 * once, the first time the fragment is both created and visible, and the bus registration made
 * then is dropped in onDestroy.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ordernew.love.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeIsVolunteerBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeLoveListBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeTeamBean;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.SpanUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.OtherDialog;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Every list request reads sub, status, keyword, page and volId from the fields at the moment of
 * the call. Each filter or search change therefore updates those fields, resets page to 1 and then
 * calls mPresenter.getList.
 */
public class PracticeLoveFragment extends BaseFragment implements PracticeLoveContract.PracticeLoveView {

    @BindView(R.id.search_btn)
    TextView searchBtn;
    @BindView(R.id.search_txt)
    EditText searchTxt;
    @BindView(R.id.search_txt_delete)
    ImageButton searchTxtDelete;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.flow_layout)
    TagFlowLayout flowLayout;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    /**
     * Cached root view: once it exists, onCreateView returns it unchanged, so binding, presenter
     * creation and the first lazyLoad happen once per fragment instance.
     */
    private View view;
    /**
     * mIsPrepared becomes true only after the views are bound, and lazyLoad needs it before
     * touching any bound view.
     */
    private boolean mIsPrepared;
    /**
     * Set before initView runs, so a later visibility change cannot build the adapter or register
     * on the bus a second time.
     */
    private boolean mIsInited;
    private PracticeLovePresenter mPresenter;
    /**
     * Subject filter sent with each request: "" means no filter, and the tag listener sets it to
     * "2" or "3".
     */
    private String sub = "";
    /**
     * Status filter for this list. convert() also checks it: only "2" or "" can show the
     * evaluation row.
     */
    private String status = "";
    /**
     * Next 1-based page to request. setList increments it after every successful load, so the
     * first load sends 1 and leaves 2, and a load-more then sends 2 and leaves 3. Refresh, reload,
     * filter and search set it back to 1 first.
     */
    private int page = 1;
    /**
     * Value of page that matches indexList, restored when a search is cancelled so that load-more
     * continues from the normal list.
     */
    private int indexPage = 1;
    private String keyword = "";
    /**
     * Rows the adapter renders; the adapter holds this same list, so callers change it in place
     * and then notify.
     */
    private List<PracticeLoveListBean> mDataList = new ArrayList<>();
    /**
     * Snapshot of mDataList taken only while not in search mode.
     */
    private List<PracticeLoveListBean> indexList = new ArrayList<>();
    private CommonAdapter<PracticeLoveListBean> commonAdapter;
    /**
     * While true, setList leaves indexList and indexPage alone so search results never replace the
     * saved normal list.
     */
    private boolean isSearchModel = false;
    private String instId;      //当前实践机构Id
    private String volId;   //是否是志愿者 志愿者编号
    private int volStatus;  //0:未报名，1:审核已通过，2:审核中，3:审核未通过，4:已删除
    /**
     * Kept in a field so the item listener created inside setOrgList can dismiss the dialog it
     * belongs to.
     */
    private OtherDialog.Builder dialog;
    /**
     * Filled in place by setOrgList; the picker dialog is given this list, and its item click
     * reads the chosen team from it by position.
     */
    private List<PracticeTeamBean> orgList = new ArrayList<>();

    public void setStatus(String status) {
        this.status = status;
    }

    public void setVolStatus(int volStatus) {
        this.volStatus = volStatus;
    }

    public void setInstId(String instId) {
        this.instId = instId;
    }

    public void setVolId(String volId) {
        this.volId = volId;
    }

    /**
     * The values go only into fields, not an arguments bundle, which is why onSaveInstanceState
     * writes them and onCreate reads them back after the fragment is recreated.
     */
    public static PracticeLoveFragment newInstance(String volId, String instId, int volStatus, String status) {
        PracticeLoveFragment fragment = new PracticeLoveFragment();
        fragment.setInstId(instId);
        fragment.setVolId(volId);
        fragment.setVolStatus(volStatus);
        fragment.setStatus(status);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null bundle means a fresh instance whose fields were set by newInstance. status falls
        // back to "" so the status.equals calls in convert() get a non-null value.
        if (savedInstanceState != null) {
            instId = savedInstanceState.getString("instId");
            volId = savedInstanceState.getString("volId");
            volStatus = savedInstanceState.getInt("volStatus");
            status = savedInstanceState.getString("status", "");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("instId", instId);
        outState.putString("volId", volId);
        outState.putInt("volStatus", volStatus);
        outState.putString("status", status);
    }

    /**
     * Builds the view on the first call only. It may run before or after setUserVisibleHint, so it
     * ends by calling lazyLoad itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_practice_love, null);
            ButterKnife.bind(this, view);
            mPresenter = new PracticeLovePresenter(this);
            // Marking the fragment prepared before lazyLoad lets a visibility hint that arrived
            // before the view existed take effect now.
            mIsPrepared = true;
            lazyLoad();
        }
        return view;
    }

    public void lazyLoad() {
        // Loads only when all three hold: visible to the user, views bound, and not already set
        // up. Any other combination returns and waits for the next call.
        if (!getUserVisibleHint() || !mIsPrepared || mIsInited)
            return;
        loadData();
    }

    private void loadData() {
        // The flag is raised first, so a call to lazyLoad during setup returns at once.
        mIsInited = true;
        initView();
        setListener();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only becoming visible can trigger setup; a hide does nothing and the list keeps its
        // state.
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    /**
     * One-time setup of the mask, refresh layout, tag filter and row adapter, ending with the
     * first page request.
     */
    private void initView() {
        loadMask.setStatus(LoadingLayout.Loading);
        // Needed for the three @Subscribe methods below. It runs once because of mIsInited and is
        // balanced by unregister in onDestroy.
        BusFactory.getBus().register(this);
        mPresenter = new PracticeLovePresenter(this);
        refresh.setEnableLoadMore(true);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        List<String> mVals = new ArrayList<String>();
        mVals.add("单位");
        mVals.add("团队");
        // Two tags whose positions 0 and 1 are turned into the sub codes "2" and "3" by the tag
        // click listener.
        flowLayout.setAdapter(new TagAdapter<String>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_practice_love_sub, flowLayout, false);
                tv.setText(s);
                return tv;
            }
        });
        // At most one tag can be selected, so the selected set read in onTagClick holds zero or
        // one index.
        flowLayout.setMaxSelectCount(1);
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is given mDataList itself, so clear/addAll followed by notifyDataSetChanged
        // is how every list change reaches the screen.
        this.commonAdapter = new CommonAdapter<PracticeLoveListBean>(getContext(), R.layout.item_practice_love_list, mDataList) {
            @Override
            protected void convert(ViewHolder holder, PracticeLoveListBean bean, int position) {
                holder.setText(R.id.title, bean.getTitle());
                holder.setText(R.id.person_num, bean.getQuantityDemanded() + "人");
                // The sign-in address is shown when present; otherwise the row falls back to the
                // general address.
                holder.setText(R.id.address, StringUtils.isNotEmpty(bean.getSignInAddr()) ? bean.getSignInAddr() : bean.getAddress());
                holder.setText(R.id.date, DateUtils.practiceOrderListFormat(bean.getServiceTime(), bean.getEndTime()));
                // Names of the volunteers who accepted are joined with "、". For example A, B and C
                // become "A、B、C" after the "接单人：" prefix. An empty or null list hides the whole
                // row.
                if (bean.getVolList() != null && bean.getVolList().size() > 0) {
                    holder.setVisible(R.id.accept_layout, true);
                    StringBuilder names = new StringBuilder();
                    for (int i = 0; i < bean.getVolList().size(); i++) {
                        if (i == 0) {
                            names.append(bean.getVolList().get(i).getVolName());
                        } else {
                            names.append("、").append(bean.getVolList().get(i).getVolName());
                        }
                    }
                    holder.setText(R.id.accept_person, "接单人：" + names.toString());
                } else {
                    holder.setVisible(R.id.accept_layout, false);
                }
                // Uses the same 2 and 3 codes that the tag filter sends as sub; any other value,
                // including 0, gets the default icon.
                switch (bean.getServiceSubjection()) {
                    case 2:
                        holder.setImageResource(R.id.sub, R.drawable.practice_sub_community_icon);
                        break;
                    case 3:
                        holder.setImageResource(R.id.sub, R.drawable.practice_sub_business_icon);
                        break;
                    default:
                        holder.setImageResource(R.id.sub, R.drawable.practice_sub_person_icon);
                        break;
                }
                // The evaluation row appears only on an unfiltered or status "2" list, and only
                // when the bean has some evaluation. An empty evaluation text is replaced by a
                // fixed thank-you line.
                if (status.equals("2") || status.equals("")) {
                    if (bean.getEvaluate() == 0 && bean.getEvaluateStatus() == 0) {
                        //未评价
                        holder.setVisible(R.id.assess_layout, false);
                    } else {
                        holder.setVisible(R.id.assess_layout, true);
                        if (StringUtils.isEmpty(bean.getEvaluateText())) {
                            holder.setText(R.id.assess, "感谢所有志愿者的无私奉献及辛勤付出");
                        } else {
                            holder.setText(R.id.assess, bean.getEvaluateText());
                        }
                    }
                } else {
                    holder.setVisible(R.id.assess_layout, false);
                }
                // The help button and status icon depend on the order status. Branches set
                // visibility explicitly because holders are reused across rows.
                TextView help = holder.getView(R.id.help_btn);
                switch (bean.getStatus()) {
                    // Status 0 has three cases. With no taking team, the button is enabled for
                    // "我来帮" when volOrgCount is positive and hidden otherwise. A team id without a
                    // name hides the button. A named team shows a disabled two-line label.
                    case 0:
                        holder.setVisible(R.id.status, true);
                        holder.setImageResource(R.id.status, R.drawable.practice_love_status_sending_icon);
                        if (bean.getTakeOrgId() == 0) {
                            if (bean.getVolOrgCount() > 0) {
                                holder.setVisible(R.id.help_btn, true);
                                help.setEnabled(true);
                                help.setText("我来帮");
                                help.setTextColor(getResources().getColor(R.color.global_base));
                            } else {
                                holder.setVisible(R.id.help_btn, false);
                            }
                        } else if (StringUtils.isEmpty(bean.getTakeOrgName())) {
                            holder.setVisible(R.id.help_btn, false);
                        } else {
                            holder.setVisible(R.id.help_btn, true);
                            help.setEnabled(false);
                            SpanUtils spanutils = new SpanUtils(getContext());
                            // Two-line label: a fixed first line in one text style, then the
                            // taking team's name in a second style.
                            spanutils.append("已接单\n").setSpans(new TextAppearanceSpan(getContext(), R.style.practice_order_btn_txt_one)).append(bean.getTakeOrgName()).setSpans(new TextAppearanceSpan(getContext(), R.style.practice_order_btn_txt_two));
                            help.setText(spanutils.create());
                        }
                        break;
                    // Statuses 5 and 3 share one branch. The ending icon is set only when a team
                    // has taken the order.
                    case 5:
                    case 3:
                        if (bean.getTakeOrgId() == 0) {
                            holder.setVisible(R.id.help_btn, false);
                        } else {
                            help.setEnabled(false);
                            holder.setVisible(R.id.help_btn, true);
                            SpanUtils spanutils = new SpanUtils(getContext());
                            spanutils.append("已接单\n").setSpans(new TextAppearanceSpan(getContext(), R.style.practice_order_btn_txt_one)).append(bean.getTakeOrgName()).setSpans(new TextAppearanceSpan(getContext(), R.style.practice_order_btn_txt_two));
                            help.setText(spanutils.create());
                            holder.setVisible(R.id.status, true);
                            holder.setImageResource(R.id.status, R.drawable.practice_love_status_ending_icon);
                        }
                        break;
                    // For status 6 the going icon is shown whether or not a team has taken the
                    // order; only the button depends on takeOrgId.
                    case 6:
                        if (bean.getTakeOrgId() == 0) {
                            holder.setVisible(R.id.help_btn, false);
                        } else {
                            help.setEnabled(false);
                            holder.setVisible(R.id.help_btn, true);
                            SpanUtils spanutils = new SpanUtils(getContext());
                            spanutils.append("已接单\n").setSpans(new TextAppearanceSpan(getContext(), R.style.practice_order_btn_txt_one)).append(bean.getTakeOrgName()).setSpans(new TextAppearanceSpan(getContext(), R.style.practice_order_btn_txt_two));
                            help.setText(spanutils.create());
                        }
                        holder.setVisible(R.id.status, true);
                        holder.setImageResource(R.id.status, R.drawable.practice_love_status_going_icon);
                        break;
                    // For status 7 the button is always disabled. Its label is built even when the
                    // button is hidden because there is no team name.
                    case 7:
                        if (StringUtils.isEmpty(bean.getTakeOrgName())) {
                            holder.setVisible(R.id.help_btn, false);
                        } else {
                            holder.setVisible(R.id.help_btn, true);
                        }
                        help.setEnabled(false);
                        SpanUtils spanutils = new SpanUtils(getContext());
                        spanutils.append("已接单\n").setSpans(new TextAppearanceSpan(getContext(), R.style.practice_order_btn_txt_one)).append(bean.getTakeOrgName()).setSpans(new TextAppearanceSpan(getContext(), R.style.practice_order_btn_txt_two));
                        help.setText(spanutils.create());
                        holder.setVisible(R.id.status, true);
                        holder.setImageResource(R.id.status, R.drawable.practice_love_status_accepted_icon);
                        break;
                    // Any status not listed above hides both the help button and the status icon.
                    default:
                        holder.setVisible(R.id.help_btn, false);
                        holder.setVisible(R.id.status, false);
                        break;
                }
                // Contact name and phone show only for an approved volunteer (volStatus 1).
                // Everyone else sees a prompt that opens the sign-up route on click.
                if (volStatus == 1) {
                    holder.setTextColorRes(R.id.contact, R.color.practice_love_text);
                    holder.setText(R.id.contact, bean.getName() + "\t\t\t" + bean.getPhone());
                } else {
                    holder.setTextColorRes(R.id.contact, R.color.practice_love_blue);
                    holder.setText(R.id.contact, "成为志愿者登录后可查看");
                    holder.setOnClickListener(R.id.contact, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // After the login check, a user under review (volStatus 2) gets a
                            // toast, any other logged-in user is routed to practice_sign with
                            // instId and volStatus, and a logged-out user is sent to login. Errors
                            // from the check are ignored.
                            LoginUtils.checkLogin(getActivity(), new LoginUtils.LoginCallBack() {
                                @Override
                                public void login(boolean hasLogin) {
                                    if (hasLogin) {
                                        if (volStatus == 2) {
                                            showToast("志愿者资格审核中！", 4);
                                        } else {
                                            Router.build("practice_sign").with("instId", instId).with("volName", "").with("volLogo", "").with("volStatus", volStatus).go(PracticeLoveFragment.this);
                                        }
                                    } else {
                                        showToast("尚未登录或登录已失效！", 4);
                                        RouterManager.routerLogin(getContext(), 0);
                                    }
                                }

                                @Override
                                public void error(String error) {

                                }
                            });
                        }
                    });
                }
                // Starts the take-order flow: login check, then the volunteer status, then a
                // confirm dialog. For users leading several teams, a team picker follows (see
                // setOrgList).
                holder.setOnClickListener(R.id.help_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LoginUtils.checkLogin(getActivity(), new LoginUtils.LoginCallBack() {
                            @Override
                            public void login(boolean hasLogin) {
                                if (hasLogin) {
                                    if (volStatus == 1) {
                                        // Only users with a positive volOrgCount on this order get
                                        // the confirm dialog; the others get a toast.
                                        if (bean.getVolOrgCount() > 0) {
                                            new OtherDialog.Builder(getContext())
                                                    .setGravity(Gravity.BOTTOM)
                                                    .setContentView(R.layout.dialog_practice_love_help)// 设置dialog的布局
                                                    .setWidth(1f)
                                                    .setCanceledOnTouchOutside(true)
                                                    .setCancelable(true)
                                                    .setDismissButton(R.id.negative_btn)
                                                    .setOnClickListener(R.id.positive_btn, new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            // The dialog only opens when volOrgCount > 0, so
                                                            // fewer than 2 means exactly one team. In that case
                                                            // the sign is sent with an empty team id. With 2 or
                                                            // more teams, the team list is fetched, and the
                                                            // presenter calls back into setOrgList.
                                                            if (bean.getVolOrgCount() < 2) {
                                                                mPresenter.doSign(bean.getId() + "", volId, "");
                                                            } else {
                                                                mPresenter.getOrgList(volId, bean.getId() + "");
                                                            }
                                                        }
                                                    })
                                                    .show();
                                        } else {
                                            showToast("只有志愿团队队长和副队长才能接单!", 4);
                                        }
                                    } else if (volStatus == 2) {
                                        showToast("志愿者资格审核中！", 4);
                                    } else {
                                        showToast("请先成为志愿者！", 4);
                                        Router.build("practice_sign").with("instId", instId).with("volName", "").with("volLogo", "").with("volStatus", volStatus).go(PracticeLoveFragment.this);
                                    }
                                } else {
                                    showToast("尚未登录或登录已失效！", 4);
                                    RouterManager.routerLogin(getContext(), 0);
                                }
                            }

                            @Override
                            public void error(String error) {
                            }
                        });

                    }
                });
            }
        };
        recycleView.setAdapter(commonAdapter);
        // First request uses the initial filters: sub "", keyword "", page 1.
        mPresenter.getList(sub, status, keyword, "" + page, volId);
    }

    /**
     * Wires the reload, refresh, load-more, row click, search and tag listeners. It must run after
     * initView because it uses commonAdapter.
     */
    public void setListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The button text changes to a loading label until setList or setError sets it
                // back.
                loadMask.setReloadButtonText("加载中...");
                page = 1;
                mPresenter.getList(sub, status, keyword, page + "", volId);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                mPresenter.getList(sub, status, keyword, page + "", volId);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is not reset here, so this requests the page number left by the last
                // successful setList.
                mPresenter.getList(sub, status, keyword, page + "", volId);
            }
        });
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes mDataList, the same list the adapter draws, so the clicked
                // row's id is sent to the detail route.
                Router.build("practice_love_detail").with("instId", instId).with("orderId", mDataList.get(position).getId() + "").with("volStatus", volStatus).with("volId", volId).go(PracticeLoveFragment.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        searchTxt.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // keyword follows every edit, so refresh and load-more use the typed text even
                // before search is pressed. The button shows "搜索" for non-blank text and "取消" for
                // empty or whitespace-only text such as "  ".
                keyword = s.toString();
                if (StringUtils.isNotEmpty(s.toString()) && s.toString().trim().length() > 0) {
                    searchBtn.setText("搜索");
                    searchTxtDelete.setVisibility(View.VISIBLE);
                } else {
                    searchBtn.setText("取消");
                    searchTxtDelete.setVisibility(View.GONE);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Rebuilds sub from scratch after each click: with nothing selected it stays "",
                // tag 0 gives "2" and tag 1 gives "3". The first page is then reloaded.
                sub = "";
                page = 1;
                Iterator<Integer> iterator = flowLayout.getSelectedList().iterator();
                while (iterator.hasNext()) {
                    switch (iterator.next()) {
                        case 0:
                            sub = "2";
                            break;
                        case 1:
                            sub = "3";
                            break;
                        default:
                            break;
                    }
                }
                mPresenter.getList(sub, status, keyword, page + "", volId);
                // Returning false does not consume the click, so the layout still toggles the
                // tag's selection.
                return false;
            }
        });

        searchTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    // The keyboard search action enters search mode and requests page 1 when the
                    // keyword is not empty. An empty keyword only shows a toast, though search
                    // mode is still set.
                    case EditorInfo.IME_ACTION_SEARCH:
                        keyword = searchTxt.getText().toString();
                        hideInput();
                        isSearchModel = true;
                        if (StringUtils.isNotEmpty(keyword)) {
                            page = 1;
                            mPresenter.getList(sub, status, keyword, page + "", volId);
                            searchBtn.setText("取消");
                        } else {
                            showToast("搜索内容不能为空！", 4);
                        }
                        break;
                    default:
                        break;

                }
                return false;
            }
        });
    }

    /**
     * The search button's label doubles as the mode switch: "搜索" runs a search, and any other
     * label cancels back to the saved list.
     */
    @OnClick({R.id.search_txt_delete, R.id.search_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_txt_delete:
                searchTxt.setText("");
                break;
            case R.id.search_btn:
                // Load-more is turned off while searching, so search results stay on a single page
                // until cancelled.
                if (searchBtn.getText().toString().equals("搜索")) {
                    hideInput();
                    isSearchModel = true;
                    refresh.setEnableLoadMore(false);
                    if (StringUtils.isNotEmpty(keyword)) {
                        page = 1;
                        mPresenter.getList(sub, status, keyword, page + "", volId);
                    } else {
                        showToast("搜索内容不能为空！", 4);
                    }
                } else {
                    // Cancel restores the saved list without a request. The mask is switched to
                    // success only if that list has rows.
                    if (indexList != null && indexList.size() > 0) {
                        loadMask.setStatus(LoadingLayout.Success);
                    }
                    isSearchModel = false;
                    refresh.setEnableLoadMore(true);
                    // Clearing the text fires the watcher, which sets the label to "取消". The label
                    // is therefore set back to "搜索" last, after the list is restored.
                    searchTxt.setText("");
                    keyword = "";
                    page = indexPage;
                    mDataList.clear();
                    mDataList.addAll(indexList);
                    commonAdapter.notifyDataSetChanged();
                    searchBtn.setText("搜索");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setList(List<PracticeLoveListBean> list, boolean isLoadMore) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        // A load-more appends to the current rows; a refresh or first load clears them first.
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            mDataList.clear();
        }
        // Advanced on both kinds of success, so page always names the next page to fetch.
        page++;
        mDataList.addAll(list);
        // Outside search mode the normal list and its page are snapshotted for a later cancel.
        if (!isSearchModel) {
            indexList.clear();
            indexList.addAll(mDataList);
            indexPage = page;
        }
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    public void setError(String msg, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");
        if (isLoadMore) {
            refresh.finishLoadMore();
            if (!NetUtil.isNetworkAvalible(getContext())) {
                showToast("网络异常，请检查您的网络！", 4);
            }
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            // Chooses the mask image: network error when offline, the empty image when msg
            // contains "暂无", otherwise the general error image.
            if (!NetUtil.isNetworkAvalible(getContext())) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else {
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
    public void setIsVolunteer(PracticeIsVolunteerBean bean) {
        if (bean != null) {
            if (bean.getVolId() == 0) {
                volId = "";
                volStatus = 0;
            } else {
                volId = bean.getVolId() + "";
                // A status string not in the four cases leaves volStatus at its previous value.
                switch (bean.getStatus()) {
                    case "PASS":
                        volStatus = 1;
                        break;
                    case "NOT_PASS":
                        volStatus = 3;
                        break;
                    case "NOT_VERIFY":
                        volStatus = 2;
                        break;
                    case "DEL":
                        volStatus = 4;
                        break;
                }
            }
        } else {
            volId = "";
            volStatus = 0;
        }
        // Rebinding rows re-runs convert(), so the contact text and the help-button checks pick up
        // the new volStatus.
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    public void doSignSuccess() {
        showToast("报名成功！", 4);
        page = 1;
        mPresenter.getList(sub, status, keyword, page + "", volId);
        BusFactory.getBus().post(new Event.PracticeOrderDataRefresh());
    }

    @Override
    public void doSignError(String msg) {
        showToast(msg, 4);
    }

    @Override
    public void setOrgList(List<PracticeTeamBean> orgList, String orderId) {
        this.orgList.clear();
        this.orgList.addAll(orgList);
        dialog = new OtherDialog.Builder(getContext())
                .setContentView(R.layout.dialog_practice_org_select)// 设置dialog的布局
                .setGravity(Gravity.BOTTOM)
                .setWidth(1f)
                .setCanceledOnTouchOutside(true)
                .setCancelable(true)
                .bundleRecyclerListener(getActivity(), R.id.recycler_view, this.orgList, new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // The loop calls doSign once, and only when position is a valid index into
                        // orgList.
                        for (int i = 0; i < PracticeLoveFragment.this.orgList.size(); i++) {
                            if (i == position) {
                                mPresenter.doSign(orderId, volId, PracticeLoveFragment.this.orgList.get(position).getId() + "");
                            }
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
        dialog.show();
    }

    @Override
    public void setOrgError(String msg) {
        showToast(msg, 4);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.LoginMessage message) {
        if (message != null) {
            String cacheUserName = (String) AppContext.getApp().getConValue("userName");
            mPresenter.getIsVolunteer(cacheUserName);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(Event.PracticeActRefresh refresh) {
        if (refresh != null) {
            String cacheUserName = (String) AppContext.getApp().getConValue("userName");
            mPresenter.getIsVolunteer(cacheUserName);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(Event.PracticeLoveListRefresh refresh) {
        if (refresh != null) {
            page = 1;
            mPresenter.getList(sub, status, keyword, page + "", volId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusFactory.getBus().unregister(this);
    }
}
