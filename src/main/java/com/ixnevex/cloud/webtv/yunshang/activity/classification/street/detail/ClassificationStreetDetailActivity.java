/*
 * Shows one street's ranked list of communities for a classification activity, with keyword
 * search, paging, liking and adding suggestions. The activity reads its ids from the launching
 * intent and sends each list, like and resident lookup through
 * ClassificationStreetDetailPresenter, which answers through setList, setError, likeResult and
 * setInfo. The fields page, keyword, infoModel and curComId are shared between the click handlers
 * and those callbacks. A user without a complete resident record is sent through a login check,
 * and the resulting setInfo (or a login event) finishes the like or add they had chosen.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.classification.street.detail;

import android.Manifest;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.classification.info.ClassificationUserInfoPopWindow;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.ClassificationCommunityBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ClassificationResidentBean;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.MPermissionUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;
import com.ixnevex.cloud.webtv.yunshang.view.MShareBoard;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClassificationStreetDetailActivity extends NewBaseActivity implements ClassificationStreetDetailContract.ClassificationStreetDetailView {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.search_txt)
    EditText searchTxt;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    /**
     * True when the intent carried resident ids or setInfo later found a resident; a like or add
     * click goes straight to the presenter only when this is true, and otherwise takes the login
     * path.
     */
    private boolean isCompleted;//是否已完全注册（绑定）居民身份

    private ClassificationStreetDetailPresenter mPresenter;
    private List<ClassificationCommunityBean> mDataList = new ArrayList<>();
    private CommonAdapter<ClassificationCommunityBean> commonAdapter;

    private String keyword = "";

    private int streetId;//街道id
    private String streetName;//街道名
    /**
     * The next page to request. setList clears the list when this is 1 and then advances it, so a
     * load more asks for the following page.
     */
    private int page = 1;

    private ClassificationUserInfoPopWindow popWindow;
    /**
     * Set just before a like (0) or add (1) click, so the resident lookup that follows, started at
     * once or by the login event, knows which action to finish in setInfo.
     */
    private int infoModel = 3;//作用：判定是否跳转-添加建议页面，用于信息获取失败回调(int值{0:点赞;1:补充建议;:3:无页面跳转操作})

    /**
     * Kept so likeResult can find the liked row and setInfo can retry the like after the resident
     * is found.
     */
    private int curComId;//当前点赞社区的id

    /**
     * Stays 0 until the intent or setInfo supplies it, and is sent with every list request and
     * like.
     */
    private int userId;
    private int userCommunityId;//居民所在小区ID
    private int userStreetId;//居民所在街道id

    private String classificationName;//活动名

    private int hasComment;

    private String actCover;//活动封面

    private int actId;//活动id

    @Override
    protected void setImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_classification_street_detail;
    }

    @Override
    protected void init() {
        //注册EventBus消息事件
        BusFactory.getBus().register(this);

        loadMask.setStatus(LoadingLayout.Loading);

        isCompleted = getIntent().getBooleanExtra("isCompleted", false);
        hasComment = getIntent().getIntExtra("hasComment", 0);
        actCover = getIntent().getStringExtra("actCover");
        actId = getIntent().getIntExtra("actId",0);

        // Resident ids are read only when the intent flags a complete registration; otherwise they
        // stay 0 until setInfo fills them.
        if (isCompleted) {//如果已完全注册（绑定）
            //userId、communityId、streetId
            userId = getIntent().getIntExtra("userId", 0);
            userCommunityId = getIntent().getIntExtra("userCommunityId", 0);
            userStreetId = getIntent().getIntExtra("userStreetId", 0);
        }
        mPresenter = new ClassificationStreetDetailPresenter(ClassificationStreetDetailActivity.this);
        streetId = getIntent().getIntExtra("id", 0);
        streetName = getIntent().getStringExtra("name");
        title.setText(streetName);
        classificationName = getIntent().getStringExtra("title");

        refresh.setRefreshHeader(new MaterialHeader(ClassificationStreetDetailActivity.this));
        refresh.setRefreshFooter(new ClassicsFooter(ClassificationStreetDetailActivity.this));
        refresh.setEnableLoadMore(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built over mDataList itself, so the clear, addAll and notify calls in
        // setList and likeResult are what refresh the rows.
        recyclerView.setAdapter(commonAdapter = new CommonAdapter<ClassificationCommunityBean>(ClassificationStreetDetailActivity.this, R.layout.item_classification_street_detail, mDataList) {
            @Override
            protected void convert(ViewHolder holder, final ClassificationCommunityBean bean, int position) {
                holder.setText(R.id.name, bean.getName());
                // Type 0 gets the first label and grey text; every other type gets the second
                // label and blue text.
                holder.setText(R.id.type, bean.getType() == 0 ? "社区" : "小区");
                holder.setTextColorRes(R.id.type, bean.getType() == 0 ? R.color.global_black_lv1_50per : R.color.classification_blue_60per);
                holder.setText(R.id.like_num, bean.getLike() + "");

                // Both rank views are hidden first because holders are reused; the switch then
                // shows only one: an icon for ranks 1 to 3, or "No." plus the number for any other
                // rank.
                holder.setVisible(R.id.rank_top, false);
                holder.setVisible(R.id.rank_num, false);
                switch (bean.getRank()) {
                    case 1:
                        holder.setVisible(R.id.rank_top, true);
                        holder.setImageResource(R.id.rank_top, R.drawable.classification_street_no1_icon);
                        break;
                    case 2:
                        holder.setVisible(R.id.rank_top, true);
                        holder.setImageResource(R.id.rank_top, R.drawable.classification_street_no2_icon);
                        break;
                    case 3:
                        holder.setVisible(R.id.rank_top, true);
                        holder.setImageResource(R.id.rank_top, R.drawable.classification_street_no3_icon);
                        break;
                    default:
                        holder.setVisible(R.id.rank_num, true);
                        holder.setText(R.id.rank_num, "No." + bean.getRank());
                        break;
                }
                TextView likeBtn = holder.getView(R.id.like_btn);
                // The button is clickable only while isLike is 0, so a community that is already
                // liked cannot be liked again from this row.
                likeBtn.setEnabled(bean.getIsLike() == 0 ? true : false);
                if (bean.getIsLike() == 0) {//未点赞
                    likeBtn.setText("给Ta点赞");
                } else {
                    likeBtn.setText(" 已点赞 ");
                }
                holder.setOnClickListener(R.id.like_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both values must be stored before branching, because the like may finish
                        // later in setInfo or likeResult rather than in this handler.
                        infoModel = 0;
                        curComId = bean.getId();
                        if (isCompleted) {//完全注册绑定居民
                            // A complete resident likes directly; the server message comes back in
                            // likeResult.
                            mPresenter.doLike(curComId, userId);
                        } else {//不是居民身份，进入登录
                            LoginUtils.checkLogin(ClassificationStreetDetailActivity.this, new LoginUtils.LoginCallBack() {
                                @Override
                                public void login(boolean checkResult) {
                                    if (checkResult) {
                                        // The user name comes from the app config; the lookup
                                        // answers in setInfo with the infoModel passed here.
                                        String userName = (String) AppContext.getApp().getConValue("userName");
                                        //根据userName获取用户信息
                                        mPresenter.getInfo(userName, infoModel);
                                    } else {
                                        Toasty.normal(ClassificationStreetDetailActivity.this, "尚未登录或登录已失效！").show();

                                        RouterManager.routerLogin(ClassificationStreetDetailActivity.this, 0);
                                    }
                                }

                                @Override
                                public void error(String errorMessage) {

                                }
                            });
                        }
                    }
                });
            }
        });

        //获取数据
        mPresenter.getList(streetId, keyword, page, userId);
    }

    @Override
    protected void setListener() {
        searchTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing only updates keyword; no request is made until the search action or the
                // search button.
                keyword = s.toString();
            }
        });
        searchTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search action restarts from page 1 so setList replaces the list instead of
                // appending.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    keyword = searchTxt.getText().toString();
                    hideKeyboard(v.getWindowToken());
                    page = 1;
                    mPresenter.getList(streetId, keyword, page, userId);
                }
                // Returning false leaves the editor's own handling of the action in place.
                return false;
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                mPresenter.getList(streetId, keyword, page, userId);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is not reset here: it already points at the next page because setList
                // advanced it.
                mPresenter.getList(streetId, keyword, page, userId);
            }
        });
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // This label stays until setList or setError sets the retry text again.
                loadMask.setReloadButtonText("加载中...");
                page = 1;
                mPresenter.getList(streetId, keyword, page, userId);
            }
        });
    }

    /**
     * All five buttons are routed here by the view binding.
     */
    @OnClick({R.id.back_btn, R.id.share_btn, R.id.suggestion_btn, R.id.search_btn, R.id.bottom_add_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.share_btn:
                // Sharing opens only after the storage permission is granted; a denial only shows
                // the tips dialog.
                MPermissionUtils.requestPermissionsResult(ClassificationStreetDetailActivity.this, 01,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                new MShareBoard(ClassificationStreetDetailActivity.this, streetId + "", classificationName, actCover, streetName, 35, false, true, actId+"", hasComment).showPopupWindow();
                            }

                            @Override
                            public void onPermissionDenied() {
                                MPermissionUtils.showTipsDialog(ClassificationStreetDetailActivity.this);
                            }
                        });
                break;
            case R.id.suggestion_btn:
                // The identity sent here is read from the app config, which setInfo updates,
                // rather than from this activity's fields.
                Router.build("classification_suggestion_list")
                        .with("isCompleted", (boolean) AppContext.getApp().getConValue("classification_isComplete"))
                        .with("userId", (int) AppContext.getApp().getConValue("classification_userId"))
                        .with("actId", actId)
                        .with("userCommunityId", userCommunityId)
                        .with("userStreetId", userStreetId)
                        .with("title", classificationName)
                        .with("hasComment", hasComment)
                        .with("actCover", actCover)
                        .go(this);
                break;
            case R.id.search_btn:
                page = 1;
                // The literal 1 matches the page just reset, so the result replaces the list.
                mPresenter.getList(streetId, keyword, 1, userId);
                break;
            case R.id.bottom_add_btn:
                // Recorded before the branch so a later setInfo opens the add page once the
                // resident is known.
                infoModel = 1;
                if (isCompleted) {//已完全注册（绑定）居民身份
                    int userId;
                    try {
                        // If the config value is absent or not an Integer, the cast throws and the
                        // click ends with nothing opened.
                        userId = (int) AppContext.getApp().getConValue("classification_userId");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    //已注册
                    Router.build("classification_suggestion_add").with("userId", userId)
                            .with("actId", actId)//活动ID
                            .go(ClassificationStreetDetailActivity.this);
                } else {//不是居民身份，进入登录
                    LoginUtils.checkLogin(ClassificationStreetDetailActivity.this, new LoginUtils.LoginCallBack() {
                        @Override
                        public void login(boolean checkResult) {
                            if (checkResult) {
                                String userName = (String) AppContext.getApp().getConValue("userName");
                                //根据userName获取用户信息
                                mPresenter.getInfo(userName, infoModel);
                            } else {
                                Toasty.normal(ClassificationStreetDetailActivity.this, "尚未登录或登录已失效！").show();

                                RouterManager.routerLogin(ClassificationStreetDetailActivity.this, 0);
                            }
                        }

                        @Override
                        public void error(String errorMessage) {

                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Example: with page 1, the list is cleared, filled, and page becomes 2; a load more then
     * requests page 2 and appends, leaving page at 3.
     */
    @Override
    public void setList(List<ClassificationCommunityBean> beanlist) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        if (page == 1) {
            refresh.finishRefresh();
            mDataList.clear();
        } else {
            refresh.finishLoadMore();
        }
        mDataList.addAll(beanlist);
        commonAdapter.notifyDataSetChanged();
        // The page advances on every successful response, even when the list returned is empty.
        page++;
    }

    /**
     * A failure on the first page replaces the screen with the error mask and its retry button; a
     * failure while loading more only finishes the footer and shows a toast.
     */
    @Override
    public void setError(String msg) {
        if (page == 1) {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setReloadButtonText("点击重试~");
            loadMask.setErrorText(msg);
        } else {
            refresh.finishLoadMore();
            showToast(msg);
        }
    }

    @Override
    public void likeResult(String msg) {
        showToast(msg);
        // Success is recognised by a substring of the server message. The matching row's count and
        // liked flag are then updated locally without reloading, and notifyItemChanged redraws it
        // with the button disabled.
        if (msg.contains("成功")) {
            for (int i = 0; i < mDataList.size(); i++) {
                if (mDataList.get(i).getId() == curComId) {
                    mDataList.get(i).setLike(mDataList.get(i).getLike() + 1);
                    mDataList.get(i).setIsLike(1);
                    commonAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * A non-null resident completes the identity, reloads the list and then finishes the pending
     * action named by infoModel: 0 retries the like, 1 opens the add page, and any other value
     * does nothing more.
     */
    @Override
    public void setInfo(ClassificationResidentBean resident, int code, int infoModel) {//0点赞、1补充
        if (resident != null) {
            userId = resident.getId();//用户id
            userCommunityId = resident.getCommunityId();//所属小区id
            userStreetId = resident.getStreetId();//所属街道id

            isCompleted = true;

            // Stored in the app config so the suggestion buttons, which read these keys, see the
            // new resident.
            AppContext.getApp().getConfData().put("classification_isComplete", true);
            AppContext.getApp().getConfData().put("classification_userId", resident.getId());//用户id

            //刷新列表
            page = 1;
            // The list is reloaded with the real userId so the liked state of each row is fetched
            // again.
            mPresenter.getList(streetId, keyword, 1, userId);

            if (infoModel == 0) {//点赞
                mPresenter.doLike(curComId, userId);
            } else if (infoModel == 1) {//补充建议
                Router.build("classification_suggestion_add")
                        .with("isCompleted", (boolean) AppContext.getApp().getConValue("classification_isComplete"))
                        .with("userId", (int) AppContext.getApp().getConValue("classification_userId"))//用户id
                        .with("actId", actId)//活动ID
                        .go(ClassificationStreetDetailActivity.this);
            }
        } else {
            // Code 0 means the lookup failed. Any other code with no resident means the record
            // must be completed, so the info popup is shown.
            if (code == 0) {//数据获取失败
                showToast("居民信息获取失败！");
            } else {
                showToast("请完善居民信息！");

                // The popup is created once and reused, and touching outside it does not dismiss
                // it.
                if (popWindow == null) {
                    popWindow = new ClassificationUserInfoPopWindow(ClassificationStreetDetailActivity.this);
                    popWindow.setDismissWhenTouchOuside(false);
                }
                popWindow.showPopupWindow();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解除绑定事件
        BusFactory.getBus().unregister(this);
    }

    //EventBus消息事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.LoginMessage loginMessage) {
        // A login event starts a lookup with the current infoModel, which resumes a pending like
        // or add. A logout clears the identity so later clicks take the login path again.
        if (loginMessage != null) {
            if (loginMessage.isLogin()) {
                String userName = (String) AppContext.getApp().getConValue("userName");
                //根据userName获取用户信息
                mPresenter.getInfo(userName, infoModel);
            } else {
                userId = 0;//userId
                userCommunityId = 0;//所属小区ID
                userStreetId = 0;
                isCompleted = false;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back on screen nothing is pending: a later login event only reloads the resident. A
        // like or add chosen before leaving for login keeps its value until that login event.
        infoModel = 3;//作用：判定是否跳转-添加建议页面，用于信息获取失败回调
    }
}
