/*
 * Shows a paged, pull-to-refresh list of suggestion notes and lets the user open, share or add
 * one. init reads the launch extras, builds the row adapter and asks the presenter for page 1. The
 * answer arrives later in setList or setError, and both check the shared page counter to decide
 * whether to replace the list or append to it. Adding a note needs a known resident profile: if
 * there is none, the login check and getInfo run first, and setInfo moves on to the add screen
 * once the profile arrives. Login and refresh EventBus events either reset the profile state or
 * reload page 1.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.classification.suggestion;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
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
import com.ixnevex.cloud.webtv.yunshang.entity.ClassificationResidentBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ClassificationSuggestionBean;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.MPermissionUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;
import com.ixnevex.cloud.webtv.yunshang.view.MShareBoard;
import com.ixnevex.cloud.webtv.yunshang.view.expandableView.text.ExpandableTextView;
import com.ixnevex.cloud.webtv.yunshang.view.imagebrowser.MNImageBrowser;
import com.ixnevex.cloud.webtv.yunshang.view.ninephotolayout.BGANinePhotoLayout;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SuggestionListActivity extends NewBaseActivity implements SuggestionListContract.SuggestionListView{

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    @BindView(R.id.title)
    TextView title;

    private SuggestionListPresenter mPresenter;

    private List<ClassificationSuggestionBean> mDataList = new ArrayList<>();

    private CommonAdapter<ClassificationSuggestionBean> commonAdapter;

    /**
     * Next page to request. A value of 1 means the next response replaces the list. Only setList
     * moves it forward, so a failed load-more asks for the same page again.
     */
    private int page = 1;

    /**
     * Resident profile ids. They come from the extras only when isCompleted is passed as true;
     * otherwise setInfo fills them, and a logout event sets them back to 0.
     */
    private int userId,userCommunityId,userStreetId;

    /**
     * Set when an add tap had to go through the login check. setInfo uses it to continue to the
     * add screen once the profile arrives, then clears it so that this happens only once.
     */
    private boolean isSkip;

    /**
     * True once a resident profile is known. It decides whether add opens the add screen directly
     * or fetches the profile first.
     */
    private boolean isCompleted;

    private int actId;

    /**
     * Comes from the "hasComment" extra and defaults to 0. With 0, each row shows only its share
     * button; any other value shows the bottom bar with the comment count and a share button
     * instead.
     */
    private int hasComment;

    /**
     * Share picture for notes that have no images.
     */
    private String actCover;

    @Override
    protected void init() {
        // Registers before any request is made so that login and refresh events are received for
        // the activity's whole life; onDestroy unregisters.
        BusFactory.getBus().register(this);
        // The mask stays in its loading state until the first setList or setError replaces it.
        loadMask.setStatus(LoadingLayout.Loading);
        actId = getIntent().getIntExtra("actId",0);
        actCover = getIntent().getStringExtra("actCover");
        mPresenter = new SuggestionListPresenter(this);
        title.setText(getIntent().getStringExtra("title"));
        hasComment = getIntent().getIntExtra("hasComment",0);
        isCompleted = getIntent().getBooleanExtra("isCompleted",false);
        // Without a completed profile the ids keep their default of 0 until setInfo fills them.
        if (isCompleted){
            userId = getIntent().getIntExtra("userId",0);
            userCommunityId = getIntent().getIntExtra("userCommunityId",0);
            userStreetId = getIntent().getIntExtra("userStreetId",0);
        }
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(true);//启用加载
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // convert runs each time a row is bound. The click listeners below capture that row's
        // bean, so each one acts on its own note.
        commonAdapter = new CommonAdapter<ClassificationSuggestionBean>(this, R.layout.item_classification_suggestion_list, mDataList) {
            @Override
            protected void convert(ViewHolder holder, ClassificationSuggestionBean bean, int position) {
                if (hasComment==0){
                    holder.setVisible(R.id.bottom_layout,false);
                    holder.setVisible(R.id.share_btn,true);
                } else {
                    holder.setVisible(R.id.bottom_layout,true);
                    holder.setVisible(R.id.share_btn,false);
                    // For example, a comment count of 3 shows as "评论（3）".
                    holder.setText(R.id.bottom_comment_btn,"评论（"+bean.getCommentCount()+"）");
                }
                holder.setText(R.id.title,bean.getTitle());
                // Every note must carry a non-null resident, because its name and icon are read
                // without a check.
                holder.setText(R.id.nickname,bean.getNoteResident().getUserName());
                ExpandableTextView textView = holder.getView(R.id.content);
                textView.setText(bean.getText(),position);
                textView.getTextView().setLineSpacing(0f,1.5f);
                RoundedImageView imageView = holder.getView(R.id.head_icon);
                // A missing or failing avatar falls back to the default head image.
                Glide.with(SuggestionListActivity.this)
                        .load(bean.getNoteResident().getUserIcon())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.comment_head_default)
                                .error(R.drawable.comment_head_default))
                        .into(imageView);
                final BGANinePhotoLayout ninePhotoLayout = holder.getView(R.id.nine_layout);
                // translate turns a null image list into an empty one, so a note without pictures
                // gets an empty grid instead of a failure.
                ninePhotoLayout.setData(translate(bean.getNoteImages()));
                ninePhotoLayout.setDelegate(new BGANinePhotoLayout.Delegate() {
                    @Override
                    public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
                        // Opens the browser at the tapped index over all of the note's image URLs.
                        // The list is rebuilt from the bean rather than taken from the models
                        // argument.
                        MNImageBrowser.showImageBrowser(SuggestionListActivity.this,view,position,translate(bean.getNoteImages()));
                    }
                });
                holder.setOnClickListener(R.id.share_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The share board opens only after storage write permission is granted; if
                        // it is refused, the tips dialog shows instead.
                        MPermissionUtils.requestPermissionsResult(SuggestionListActivity.this, 1,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                new MPermissionUtils.OnPermissionListener() {
                                    @Override
                                    public void onPermissionGranted() {
                                        String shareImage;
                                        // A note with three images shares the URL of its first
                                        // image. A note with a null or empty image list shares the
                                        // activity cover from the extras.
                                        if (bean.getNoteImages() != null && bean.getNoteImages().size() > 0) {
                                            shareImage = bean.getNoteImages().get(0).getUrl();
                                        } else {
                                            shareImage = actCover;
                                        }
                                        new MShareBoard(SuggestionListActivity.this,""+bean.getId(),bean.getTitle(), shareImage,bean.getText(),34,false,true,""+ actId,hasComment).showPopupWindow();
                                    }

                                    @Override
                                    public void onPermissionDenied() {
                                        MPermissionUtils.showTipsDialog(SuggestionListActivity.this);
                                    }
                                });
                    }
                });
                // The bottom share button is visible only when hasComment is non-zero. It runs the
                // same permission and share steps as share_btn.
                holder.setOnClickListener(R.id.bottom_share_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MPermissionUtils.requestPermissionsResult(SuggestionListActivity.this, 1,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                new MPermissionUtils.OnPermissionListener() {
                                    @Override
                                    public void onPermissionGranted() {
                                        String shareImage;
                                        if (bean.getNoteImages() != null && bean.getNoteImages().size() > 0) {
                                            shareImage = bean.getNoteImages().get(0).getUrl();
                                        } else {
                                            shareImage = actCover;
                                        }
                                        new MShareBoard(SuggestionListActivity.this,""+bean.getId(),bean.getTitle(), shareImage,bean.getText(),34,false,true,""+actId,hasComment).showPopupWindow();
                                    }

                                    @Override
                                    public void onPermissionDenied() {
                                        MPermissionUtils.showTipsDialog(SuggestionListActivity.this);
                                    }
                                });
                    }
                });
            }
        };
        // The adapter is attached before the first request so that setList's notifyDataSetChanged
        // has something to update. page is still 1 here, so the first response fills the empty
        // list.
        recyclerView.setAdapter(commonAdapter);
        mPresenter.getList(page);
    }

    /**
     * Maps the image objects to their URLs in the same order. Callers never get null back: a null
     * input returns a new empty list.
     */
    private ArrayList<String> translate(List<ClassificationSuggestionBean.ClassificationImage> list){
        ArrayList<String> images = new ArrayList<>();
        if (list == null){
            return images;
        }
        for (int i=0;i<list.size();i++){
            images.add(list.get(i).getUrl());
        }
        return images;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_classification_suggestion_list;
    }

    @Override
    protected void setListener() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes setList clear the list before adding the response, instead
                // of appending to it.
                page = 1;
                mPresenter.getList(page);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page already points one past the last page loaded. For example, after pages 1
                // and 2 have loaded it is 3.
                mPresenter.getList(page);
            }
        });
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The button text stays at the loading text until setList or setError sets it back
                // to "点击重试~".
                loadMask.setReloadButtonText("加载中...");
                page = 1;
                mPresenter.getList(page);
            }
        });
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // isCompleted and userId are read from the app-wide config, not from this
                // activity's fields. isCompleted is true only for a stored Boolean TRUE, and
                // userId falls back to 0 unless an Integer is stored.
                Router.build("classification_suggestion_detail")
                        .with("isCompleted", Boolean.TRUE.equals(AppContext.getApp().getConValue("classification_isComplete")))
                        .with("userId", AppContext.getApp().getConValue("classification_userId") instanceof Integer ? (int) AppContext.getApp().getConValue("classification_userId") : 0)
                        .with("id",mDataList.get(position).getId())
                        .with("userCommunityId",userCommunityId)
                        .with("userStreetId",userStreetId)
                        .with("hasComment",hasComment)
                        .with("actCover",actCover)
                        .go(SuggestionListActivity.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    @OnClick({R.id.back_btn,R.id.add_btn})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.back_btn:
                finish();
                break;
            case R.id.add_btn:
                // With a known profile, add goes straight to the add screen, using the userId
                // stored in the app config.
                if (isCompleted){
                    Router.build("classification_suggestion_add")
                            .with("userId", (int)AppContext.getApp().getConValue("classification_userId"))
                            .with("actId",actId)
                            .go(this);
                } else {
                    // isSkip is set in both branches. If the user is logged out and routed to
                    // login, the later login event calls getInfo, and setInfo then still continues
                    // to the add screen.
                    LoginUtils.checkLogin(this, new LoginUtils.LoginCallBack() {
                        @Override
                        public void login(boolean isLogin) {
                            isSkip = true;
                            if (isLogin){
                                // The phone number passed to getInfo is the "userName" config
                                // value.
                                String phone = (String) AppContext.getApp().getConValue("userName");
                                mPresenter.getInfo(phone);
                            } else {
                                Toasty.normal(SuggestionListActivity.this,"尚未登录或登录已失效！").show();
                                RouterManager.routerLogin(SuggestionListActivity.this,0);
                            }
                        }

                        @Override
                        public void error(String msg) {

                        }
                    });

                }
                break;
            default:
                break;
        }
    }

    /**
     * bean non-null means a profile was found. A null bean with code 0 means the request failed or
     * the response was not a 200. A null bean with code 1 means the server has no usable profile,
     * so the user is asked to complete it in a popup.
     */
    @Override
    public void setInfo(ClassificationResidentBean bean, int code) {
        if (bean != null){
            userId = bean.getId();
            userCommunityId = bean.getCommunityId();
            userStreetId = bean.getStreetId();
            isCompleted = true;
            // Saving the flag and id in the app config lets the detail screen and later add taps
            // see the profile, since both read it from there.
            AppContext.getApp().getConfData().put("classification_isComplete",true);
            AppContext.getApp().getConfData().put("classification_userId",bean.getId());
            // Only a fetch started by an add tap goes on to the add screen. A fetch started by the
            // login event alone just updates the state.
            if (isSkip){
                Router.build("classification_suggestion_add")
                        .with("userId", (int)AppContext.getApp().getConValue("classification_userId"))
                        .with("actId",actId)
                        .go(this);
                isSkip = false;
            }
        } else {
            if (code == 0){
                showToast("居民信息获取失败！");
            } else {
                showToast("请完善居民信息！");
                // The popup is created on first use and reused after that. Touching outside it
                // does not close it.
                if (popWindow == null){
                    popWindow = new ClassificationUserInfoPopWindow(this);
                    popWindow.setDismissWhenTouchOuside(false);
                }
                popWindow.showPopupWindow();
            }
        }
    }

    /**
     * The model sends only non-empty lists here. Page 1 ends the refresh animation and clears the
     * old rows; a later page ends load-more. After the rows are added, page moves forward: the
     * first response leaves page at 2.
     */
    @Override
    public void setList(List<ClassificationSuggestionBean> dataList) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        if (page == 1){
            refresh.finishRefresh();
            mDataList.clear();
        } else {
            refresh.finishLoadMore();
        }
        mDataList.addAll(dataList);
        commonAdapter.notifyDataSetChanged();
        page ++;
    }

    /**
     * Created on first use in setInfo, when the profile needs completing.
     */
    private ClassificationUserInfoPopWindow popWindow;

    /**
     * A failure on page 1 swaps the list for the error mask, showing msg and a retry button. On
     * later pages it only shows a toast and leaves page unchanged. The model reports an empty page
     * as the "暂无任何献言！" error, so reaching the end of the list also ends up here as a toast.
     */
    @Override
    public void setError(String msg) {
        if (page == 1){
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
    protected void onDestroy() {
        super.onDestroy();
        BusFactory.getBus().unregister(this);
    }

    @Override
    protected void setImmersionBar(ImmersionBar immersionBar) {
        immersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    /**
     * A login fetches the profile by phone number. A logout clears the ids and isCompleted, so the
     * next add tap goes through the login check again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.LoginMessage message){
        if (message != null){
            if (message.isLogin()){
                String phone = (String) AppContext.getApp().getConValue("userName");
                mPresenter.getInfo(phone);
            } else {
                userId = 0;
                userCommunityId = 0;
                userStreetId = 0;
                isCompleted = false;
            }
        }
    }

    /**
     * Reloads from page 1, so the response replaces the whole list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(Event.refreshSuggestion message){
        if (message != null){
            page = 1;
            mPresenter.getList(page);
        }
    }
}
