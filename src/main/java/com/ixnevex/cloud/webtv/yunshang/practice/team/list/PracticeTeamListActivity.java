/*
 * Shows a list of volunteer teams for a street, for an institution, or for one volunteer's own
 * teams ("mine" mode), and lets the user search the institution list by keyword. Intent extras
 * read in onCreate decide which presenter request runs, whether search and load-more are offered,
 * and whether the bottom bar is shown. The presenter callbacks setList, setSearchList and setError
 * fill mDataList, the list the adapter draws from. indexList keeps a copy of the last plain list,
 * so cancelling a search restores it without a new request. Event bus messages on login and
 * refresh update the bottom bar, and the bus registration made in initView is undone in onDestroy.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.team.list;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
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
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeIsVolunteerBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeTeamBean;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.action.ActionLogUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PracticeTeamListActivity extends BaseActivity implements PracticeTeamListContract.PracticeTeamListView {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.search_btn)
    TextView searchBtn;
    @BindView(R.id.search_txt)
    TextView searchTxt;
    @BindView(R.id.search_layout)
    RelativeLayout searchLayout;

    /**
     * Rows currently shown. The adapter holds this same list object, so it is cleared and refilled
     * in place and never reassigned.
     */
    private List<PracticeTeamBean> mDataList = new ArrayList<>();
    /**
     * Copy of the last non-search result. setList rebuilds it from mDataList, and cancelling a
     * search copies it back; setSearchList leaves it alone.
     */
    private List<PracticeTeamBean> indexList = new ArrayList<>();
    private CommonAdapter commonAdapter;
    private PracticeTeamListPresenter mPresenter;
    /**
     * Next plain-list page to request. It is reset to 1 on refresh or reload and advanced only by
     * setList after a success, so once page 1 has loaded a load-more asks for page 2.
     */
    private int page = 1;//列表请求页码
    /**
     * Next search page, kept the same way as page but advanced only by setSearchList.
     */
    private int searchPage = 1;//搜索页码
    private boolean isSearchModel = false;//是否为搜索模式，搜索模式时刷新和加载使用搜索请求
    private String volId;//志愿者ID
    private String instId;//所属机构ID
    private String streetId;//街道ID
    private String keyword = "";//搜索关键字
    /**
     * The values 1 and 2 hide the bottom bar in initView; any other value, including the default
     * 0, shows it.
     */
    private int volStatus;//本人志愿状态
    /**
     * When true, list requests send streetId instead of instId and the search box is hidden.
     */
    private boolean isStreet = false;
    /**
     * In this mode the list comes from getVolTeamList(volId), and both load-more and search are
     * turned off.
     */
    private boolean isMine = false;//是否为本人所在团队列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before initView because initView both sets up the UI from them and
        // sends the first request. The title falls back to a default when the "title" extra is
        // empty.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_team_list);
        // A white status bar with dark icons needs SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which exists
        // from API 23 (M) on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Must run after setContentView and before any view field is used.
        ButterKnife.bind(this);
        volId = getIntent().getStringExtra("volId");
        instId = getIntent().getStringExtra("instId");
        streetId = getIntent().getStringExtra("streetId");
        volStatus = getIntent().getIntExtra("status", 0);
        isStreet = getIntent().getBooleanExtra("isStreet", false);
        isMine = getIntent().getBooleanExtra("isMine", false);
        String titleTxt = getIntent().getStringExtra("title");
        if (StringUtils.isEmpty(titleTxt)) {
            title.setText("志愿团队");
        } else {
            title.setText(titleTxt);
        }
        mPresenter = new PracticeTeamListPresenter(this);
        initView();
        setListener();
    }

    private void initView() {
        // The mask shows Loading until the first callback switches it to Success or Error.
        loadMask.setStatus(LoadingLayout.Loading);
        // Registration is needed for the refresh and loginMessage subscribers and is paired with
        // the unregister in onDestroy.
        BusFactory.getBus().register(this);
        // A volunteer's own teams come back in a single request, so there is no next page to load.
        if (isMine) {
            refresh.setEnableLoadMore(false);
        } else {
            refresh.setEnableLoadMore(true);
        }
        MaterialHeader materialHeader = new MaterialHeader(this);
        refresh.setRefreshHeader(materialHeader);
        ClassicsFooter classicsFooter = new ClassicsFooter(this);
        refresh.setRefreshFooter(classicsFooter);
        // Search is shown only for the institution list; both street mode and mine mode hide it.
        if (isStreet) {
            searchLayout.setVisibility(View.GONE);
        } else {
            if (isMine) {
                searchLayout.setVisibility(View.GONE);
            } else {
                searchLayout.setVisibility(View.VISIBLE);
            }
        }
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        commonAdapter = new CommonAdapter<PracticeTeamBean>(this, R.layout.item_practice_team_list, mDataList) {
            @Override
            protected void convert(ViewHolder holder, PracticeTeamBean practiceTeamBean, int position) {
                // A fresh four-entry list is built on every bind and feeds the nested statistics
                // grid below.
                List<CountBean> llist = new ArrayList<>();

                holder.setText(R.id.title, practiceTeamBean.getName());
                holder.setText(R.id.organization, "主管单位：" + practiceTeamBean.getStreetName());
                if (StringUtils.isNotEmpty(practiceTeamBean.getTypeName())) {
                    holder.setVisible(R.id.service_type, true);
                    holder.setText(R.id.service_type, "服务类别：" + practiceTeamBean.getTypeName());
                } else {
                    holder.setVisible(R.id.service_type, false);
                }
                if (StringUtils.isNotEmpty(practiceTeamBean.getContactName())) {
                    holder.setVisible(R.id.name, true);
                    holder.setText(R.id.name, "负责人：" + practiceTeamBean.getContactName());
                } else {
                    holder.setVisible(R.id.name, false);
                }
                if (StringUtils.isNotEmpty(practiceTeamBean.getContactPhone())) {
                    holder.setVisible(R.id.contact, true);
                    holder.setText(R.id.contact, "联系方式：" + practiceTeamBean.getContactPhone());
                } else {
                    holder.setVisible(R.id.contact, false);
                }
                llist.add(new CountBean(practiceTeamBean.getVolNums(), "志愿者(人)"));
                llist.add(new CountBean(practiceTeamBean.getActNums(), "服务项目(个)"));
                llist.add(new CountBean(practiceTeamBean.getActTimes(), "服务时长(小时)"));
                llist.add(new CountBean(practiceTeamBean.getActScore(), "爱心积分(个)"));
                // Each row holds its own four-column grid, one column per statistic, and gets a
                // new adapter on every bind.
                RecyclerView recyclerView = holder.getView(R.id.count_rv);
                recyclerView.setLayoutManager(new GridLayoutManager(PracticeTeamListActivity.this, 4));
                recyclerView.setAdapter(new CommonAdapter<CountBean>(PracticeTeamListActivity.this, R.layout.item_practice_home_count, llist) {
                    @Override
                    protected void convert(ViewHolder holder, CountBean countBean, int position) {
                        // Position 2 is the service-hours entry, formatted by
                        // DateUtils.PracticeServiceTimeFormat. The other counts pass their decimal
                        // string through StringUtils.transformNum.
                        if (position == 2) {
                            holder.setText(R.id.num, DateUtils.PracticeServiceTimeFormat(countBean.getNum()));
                        } else {
                            holder.setText(R.id.num, StringUtils.transformNum(countBean.getNum() + ""));
                        }
                        holder.setText(R.id.title, countBean.getTitle());
                    }
                });
            }
        };
        recycleView.setAdapter(commonAdapter);
        if (volStatus == 1 || volStatus == 2) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
        }
        // First request, always page 1: a street or institution list, or the volunteer's own
        // teams.
        if (!isMine) {
            if (isStreet) {
                mPresenter.getList(page + "", streetId, isStreet);
            } else {
                mPresenter.getList(page + "", instId, isStreet);
            }
        } else {
            mPresenter.getVolTeamList(volId);
        }
    }

    private void setListener() {
        // Retry from the error mask starts the active source over at page 1. In mine mode it
        // ignores search mode and reloads the volunteer's teams.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                if (!isMine) {
                    if (isSearchModel) {
                        searchPage = 1;
                        mPresenter.doSearch(keyword, searchPage + "");
                    } else {
                        page = 1;
                        if (isStreet) {
                            mPresenter.getList(page + "", streetId, isStreet);
                        } else {
                            mPresenter.getList(page + "", instId, isStreet);
                        }
                    }
                } else {
                    mPresenter.getVolTeamList(volId);
                }
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh starts the current mode over at page 1. Search mode is checked
                // before isMine.
                if (isSearchModel) {
                    searchPage = 1;
                    mPresenter.doSearch(keyword, searchPage + "");
                } else {
                    if (!isMine) {
                        page = 1;
                        if (isStreet) {
                            mPresenter.getList(page + "", streetId, isStreet);
                        } else {
                            mPresenter.getList(page + "", instId, isStreet);
                        }
                    } else {
                        mPresenter.getVolTeamList(volId);
                    }
                }
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Sends the current counter without changing it. The counter only advances in
                // setList or setSearchList after a success, so a failed load-more asks for the
                // same page again next time.
                if (isSearchModel) {
                    mPresenter.doSearch(keyword, searchPage + "");
                } else {
                    if (isStreet) {
                        mPresenter.getList(page + "", streetId, isStreet);
                    } else {
                        mPresenter.getList(page + "", instId, isStreet);
                    }
                }
            }
        });
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Opens the team detail, passing the tapped team's id as "orgId" together with
                // this list's volunteer, institution and mode.
                Router.build("practice_team_detail").with("orgId", mDataList.get(position).getId() + "")
                        .with("volId", volId)
                        .with("instId", instId)
                        .with("isMine", isMine)
                        .go(PracticeTeamListActivity.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        searchTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // keyword tracks every edit. The button reads "搜索" only when the trimmed text is
                // non-empty, so whitespace-only text turns it into the cancel button.
                keyword = editable.toString();
                if (StringUtils.isNotEmpty(editable.toString()) && editable.toString().trim().length() > 0) {
                    searchBtn.setText("搜索");
                } else {
                    searchBtn.setText("取消");
                }
            }
        });
        searchTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action enters search mode at page 1 with the current text.
                // Returning false lets the default editor handling continue.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = searchTxt.getText().toString();
                    isSearchModel = true;
                    searchPage = 1;
                    mPresenter.doSearch(keyword, searchPage + "");
                    hideInput();
                }
                return false;
            }
        });
    }

    @OnClick({R.id.back_btn, R.id.become_btn, R.id.search_btn, R.id.search_delete})
    public void onViewClicked(View view) {
        // What search_btn does depends on the label afterTextChanged last gave it: search or
        // cancel.
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.become_btn:
                // Joining requires a logged-in user. Otherwise a toast is shown and the login
                // screen opens, and after login loginMessage asks again whether the user is a
                // volunteer.
                LoginUtils.checkLogin(this, new LoginUtils.LoginCallBack() {
                    @Override
                    public void login(boolean isLogin) {
                        if (isLogin) {
                            Router.build("practice_sign").with("instId", instId)
                                    .with("volName", "")
                                    .with("volLogo", "")
                                    .with("volStatus", volStatus)
                                    .go(PracticeTeamListActivity.this);
                        } else {
                            Toasty.normal(PracticeTeamListActivity.this, "尚未登录或登录失效！").show();
                            RouterManager.routerLogin(PracticeTeamListActivity.this, 0);
                        }
                    }

                    @Override
                    public void error(String error) {

                    }
                });
                break;
            case R.id.search_btn:
                if (searchBtn.getText().toString().equals("搜索")) {
                    hideInput();
                    if (StringUtils.isNotEmpty(keyword)) {
                        isSearchModel = true;
                        searchPage = 1;
                        mPresenter.doSearch(keyword, searchPage + "");
                    } else {
                        showToast("搜索内容不能为空！", 4);
                    }
                } else {
                    // Cancel restores the saved plain list without a request. The mask is set to
                    // Success only when there are saved rows to show.
                    if (indexList != null && indexList.size() > 0) {
                        loadMask.setStatus(LoadingLayout.Success);
                    }
                    isSearchModel = false;
                    searchPage = 1;
                    mDataList.clear();
                    mDataList.addAll(indexList);
                    commonAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.search_delete:
                // Clearing the text fires afterTextChanged, which turns the button into cancel;
                // search mode itself stays on until cancel is tapped.
                searchTxt.setText("");
                break;
        }
    }

    @Override
    public void setList(List<PracticeTeamBean> list, boolean isLoadMore) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        // Cleared first and refilled from the whole mDataList after the append, so it always
        // mirrors the full plain list.
        indexList.clear();
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            mDataList.clear();
        }
        page++;
        mDataList.addAll(list);
        indexList.addAll(mDataList);
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    public void setError(String msg, boolean isLoadMore) {
        if (isLoadMore) {
            refresh.finishLoadMore();
            if (!NetUtil.isNetworkAvalible(this)) {
                showToast("网络异常，请检查您的网络！", 4);
            } else {
                if (msg.contains("暂无")) {
                    showToast("暂无更多" + "队伍！", 4);
                } else {
                    showToast(msg, 4);
                }
            }
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setReloadButtonText("点击重试~");
            if (!NetUtil.isNetworkAvalible(this)) {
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
    public void setSearchList(List<PracticeTeamBean> list, boolean isLoadMore) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            mDataList.clear();
        }
        searchPage++;
        mDataList.addAll(list);
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    public void setIsVolunteer(PracticeIsVolunteerBean practiceIsVolunteerBean) {
        if (practiceIsVolunteerBean != null) {
            if (practiceIsVolunteerBean.getVolId() == 0) {
                bottomLayout.setVisibility(View.VISIBLE);
            } else {
                String status = practiceIsVolunteerBean.getStatus();
                switch (status) {
                    case "NOT_VERIFY":
                        bottomLayout.setVisibility(View.GONE);
                        break;
                    case "PASS":
                        bottomLayout.setVisibility(View.GONE);
                        break;
                    case "NOT_PASS":
                    case "DEL":
                        bottomLayout.setVisibility(View.VISIBLE);
                        break;
                }
            }
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One cell of a row's statistics grid: a count and its label.
     */
    class CountBean implements Serializable {
        private int num;
        private String title;

        CountBean(int num, String title) {
            this.num = num;
            this.title = title;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Any PracticeActRefresh event hides the bottom bar. It is delivered on the main thread
     * because it touches a view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(Event.PracticeActRefresh actRefresh) {
        if (actRefresh != null) {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginMessage(Event.LoginMessage LoginMessage) {
        if (LoginMessage != null) {
            if (LoginMessage.isLogin()) {
                String userName = (String) AppContext.getApp().getConValue("userName");
                mPresenter.getIsVolunteer(userName);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so the destroyed activity no longer receives
        // events.
        BusFactory.getBus().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the page as visible under the key "practiceTeamList"; onPause reports under the
        // same key.
        ActionLogUtils.getInstance().onResume(this, "practiceTeamList");
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActionLogUtils.getInstance().onPause(this, "practiceTeamList");
    }
}
