/*
 * Shows the detail page of one volunteer practice activity. It reads the activity id and display
 * options from the launching intent, asks the presenter for the activity and for the user's
 * volunteer record, and renders the replies in the view callbacks. setDetail fills the header, the
 * info rows, the cleaned HTML body and the grid of registered volunteers. It then chooses which
 * sign-up, upload and check-in controls to show from the activity status and the user's sign
 * state. Taps pass a login check and then open another page or call the presenter again. The flags
 * isFirst, isApply and isSign decide what the next setIsVolunteer or setDetail reply does, and
 * EventBus login and activity events trigger reloads.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.activity.detail;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeAcitivityBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeIsVolunteerBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerBean;
import com.ixnevex.cloud.webtv.yunshang.news.normal.MJavascriptInterface;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.MPermissionUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.action.ActionLogUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.cache.SpfManager;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.OtherDialog;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;
import com.ixnevex.cloud.webtv.yunshang.view.MShareBoard;
import com.weavey.loading.lib.LoadingLayout;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * The view side of the detail contract. The presenter answers each request through one of the
 * overridden callbacks, and every callback only touches views and the fields below.
 */
public class PracticeActDetailActivity extends BaseActivity implements PracticeActDetailContract.PracticeActDetailView {

    @BindView(R.id.cover)
    ImageView cover;
    @BindView(R.id.sub_title)
    TextView subTitle;
    @BindView(R.id.tag)
    TextView tag;
    @BindView(R.id.act_like_btn)
    Button actLikeBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.web_content)
    WebView webView;
    @BindView(R.id.act_address)
    TextView actAddress;
    @BindView(R.id.act_love)
    TextView actLove;
    @BindView(R.id.end_time)
    TextView endTime;
    @BindView(R.id.service_time)
    TextView serviceTime;
    @BindView(R.id.expect_time)
    TextView expectTime;
    @BindView(R.id.join_num)
    TextView joinNum;
    @BindView(R.id.street)
    TextView street;
    @BindView(R.id.live_cover)
    RoundedImageView liveCover;
    @BindView(R.id.live_layout)
    CardView liveLayout;
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;
    @BindView(R.id.person_num)
    TextView personNum;
    @BindView(R.id.person_layout)
    CardView personLayout;
    @BindView(R.id.content_layout)
    CardView contentLayout;
    @BindView(R.id.sign_volunteer)
    TextView signVolunteer;
    @BindView(R.id.sign_public)
    TextView signPublic;
    @BindView(R.id.sign_off_layout)
    LinearLayout signOffLayout;
    @BindView(R.id.upload_picture)
    TextView uploadPicture;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.parameter)
    TextView parameter;

    /**
     * Built in onCreate with this activity as its view. The callbacks below receive its replies.
     */
    private PracticeActDetailPresenter mPresenter;
    /**
     * Activity id from the intent. Every detail, praise, sign, comment and share request uses it.
     */
    private String id;
    /**
     * When it equals "1", setDetail labels the source row as a love-matching partner instead of an
     * organiser.
     */
    private String type;
    /**
     * Passed to the volunteer registration page when the lookup shows the user is not yet an
     * approved volunteer.
     */
    private String instId;
    /**
     * Stored userName. Empty or null means logged out. The praise button checks this field, and
     * getMessage rewrites it after a login change.
     */
    private String phone;
    /**
     * Set just before a lookup started by the upload button. setIsVolunteer then routes to photo
     * upload instead of the sign-up flow and clears it.
     */
    private boolean isApply = false;

    /**
     * Last activity that came back with a name. It stays null until the first such setDetail,
     * which is why the share handler checks it.
     */
    private PracticeAcitivityBean mData;

    /**
     * Backing list of the avatar grid. setDetail refills it in place, so the adapter keeps the
     * same list reference.
     */
    private List<PracticeVolunteerBean> mDataList = new ArrayList<>();
    private CommonAdapter<PracticeVolunteerBean> commonAdapter;
    /**
     * Last volunteer lookup result. It is stored even when isFirst swallows the reply, and the
     * sign-up dialog reads its volId.
     */
    private PracticeIsVolunteerBean mBean;
    private String titleName;
    /**
     * When true, the next setIsVolunteer only stores the result and returns, so background lookups
     * from onCreate and from a login event raise no prompts. The public sign-up tap also sets it,
     * so that lookup only refreshes mBean.
     */
    private boolean isFirst;
    // 用来判断当前活动是否更新 如果是刚签到完毕，返回上一页的时候，传递当前活动信息
    private boolean isSign = false;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_act_detail);
        // The light status bar flag needs API 23, so older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Must run after setContentView and before initView, which uses the bound views.
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        titleName = getIntent().getStringExtra("title");
        // Read from app config. It may be null or empty when nobody is logged in.
        phone = (String) AppContext.getApp().getConValue("userName");
        type = getIntent().getStringExtra("type");
        instId = getIntent().getStringExtra("instId");
        mPresenter = new PracticeActDetailPresenter(this);
        // Registered here and unregistered in onDestroy, so getMessage and refresh only fire while
        // this page exists.
        BusFactory.getBus().register(this);
        initView();
        setListener();
        // The detail is fetched whether or not the user is logged in. The volunteer lookup below
        // needs a phone and runs with isFirst set, so its reply only fills mBean.
        mPresenter.getDetail(id, phone);
        if (StringUtils.isNotEmpty(phone)) {
            isFirst = true;
            mPresenter.getIsVolunteer(phone);
        }
    }

    private void initView() {
        // The mask stays in loading state until setDetail or getDetailError changes it.
        loadMask.setStatus(LoadingLayout.Loading);
        if (StringUtils.isEmpty(titleName)) {
            title.setText("活动详情");
        } else {
            title.setText(titleName);
        }
        // Five avatars per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(commonAdapter = new CommonAdapter<PracticeVolunteerBean>(PracticeActDetailActivity.this, R.layout.item_practice_act_detail, mDataList) {
            @Override
            protected void convert(ViewHolder viewHolder, PracticeVolunteerBean data, int position) {
                RoundedImageView imageView = viewHolder.getView(R.id.cover);
                // The default head image covers both the loading time and a failed or empty logo
                // URL.
                Glide.with(PracticeActDetailActivity.this).load(data.getLogo()).apply(
                        new RequestOptions().error(R.drawable.comment_head_default).placeholder(R.drawable.comment_head_default)
                ).into(imageView);
                viewHolder.setText(R.id.name, data.getName());
            }
        });
    }

    private void setListener() {
        // Reload asks for the same id and phone again. The loading text stays until setDetail or
        // getDetailError resets it to the retry text.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getDetail(id, phone);
            }
        });
    }

    /**
     * One handler for the bound buttons. Most paths check login first and then either open another
     * page or start a presenter request whose reply lands in setIsVolunteer or praiseSuccess.
     */
    @OnClick({R.id.back_btn, R.id.sign_enter_btn, R.id.share_btn, R.id.comment, R.id.sign_public, R.id.upload_picture, R.id.cover, R.id.act_like_btn, R.id.sign_volunteer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.share_btn:
                // Sharing waits for the storage permission, and it does nothing when the detail
                // has not arrived yet, because mData is still null then.
                MPermissionUtils.requestPermissionsResult(PracticeActDetailActivity.this, 1,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                if (mData != null)
                                    new MShareBoard(PracticeActDetailActivity.this, id, mData.getName(), mData.getLogo(), "", "18106701", 26).showPopupWindow();
                            }

                            @Override
                            public void onPermissionDenied() {
                                MPermissionUtils.showTipsDialog(PracticeActDetailActivity.this);
                            }
                        });
                break;
            case R.id.comment:
                // 评论
                Router.build("practice_comment").with("id", id).go(PracticeActDetailActivity.this);
                break;
            case R.id.sign_enter_btn:
                // 进入签到
                LoginUtils.checkLogin(this, new LoginUtils.LoginCallBack() {
                    @Override
                    public void login(boolean success) {
                        if (success) {
                            AndPermission.with(PracticeActDetailActivity.this).runtime().permission("android.permission.ACCESS_FINE_LOCATION").onGranted(new Action<List<String>>() {
                                @Override
                                public void onAction(List<String> permissions) {
                                    // 确保当前用户报名了活动
                                    if (mData.getIsSign() == 1) {
                                        // 判断当前活动是否在活动时间范围内  这里是从报名开始类判断的
                                        if (DateUtils.isMiddleOfHourTime(mData.getRegistrationStart(), mData.getRegistrationDeadline())) {
                                            // 判断当前活动的签到类型
                                            if (mData.getSigninType() == 0) {
                                                // Type 0 is location check-in. The whole bean goes
                                                // to the check-in page.
                                                Router.build("practice_sign_home").with("bean", mData).go(PracticeActDetailActivity.this);
                                            } else if (mData.getSigninType() == 1 || mData.getSigninType() == 2) {
                                                // Types 1 and 2 open the QR code page with the
                                                // volunteer id as a string. For example, signinType
                                                // 2 with vol id 57 passes volId "57".
                                                Router.build("practice_qr_code").with("volId", mData.getVol().getId()+"").with("isHome", false).go(PracticeActDetailActivity.this);
                                            } else {
                                                // Any other type needs the camera permission before
                                                // the scanner opens.
                                                AndPermission.with(PracticeActDetailActivity.this).runtime().permission("android.permission.CAMERA").onGranted(new Action<List<String>>() {
                                                    @Override
                                                    public void onAction(List<String> permissions) {
                                                        RouterManager.router("practice_scan", PracticeActDetailActivity.this);
                                                    }
                                                }).start();
                                            }
                                        } else {
                                            showToast("服务尚未开始或已经截止！", 4);
                                        }
                                    } else {
                                        showToast("您尚未报名该活动！", 4);
                                    }
                                }
                            }).start();
                        } else {
                            Toasty.normal(PracticeActDetailActivity.this, "尚未登录或登录已失效！").show();
                            RouterManager.routerLogin(PracticeActDetailActivity.this, 0);
                        }
                    }

                    @Override
                    public void error(String error) {

                    }
                });
                break;
            // An activity that has not begun shows its start time without a login check. Otherwise
            // a fresh lookup runs with isFirst unchanged, so the reply goes on to the prompt or
            // the sign-up dialog.
            case R.id.sign_volunteer:
                // 检查当前活动是否在报名时间内
                if (mData.getStatus().equals("NOT_BEGIN")) {
                    showToast("报名活动将于" + mData.getStartTime() + "开始，敬请期待！", 4);
                } else {
                    LoginUtils.checkLogin(this, new LoginUtils.LoginCallBack() {
                        @Override
                        public void login(boolean success) {
                            if (success) {
                                // Reads the stored userName again instead of the field, since the
                                // login check may have only just logged the user in.
                                String phone = (String) AppContext.getApp().getConValue("userName");
                                mPresenter.getIsVolunteer(phone);
                            } else {
                                Toasty.normal(PracticeActDetailActivity.this, "尚未登录或登录已失效！").show();
                                RouterManager.routerLogin(PracticeActDetailActivity.this, 0);
                            }
                        }

                        @Override
                        public void error(String error) {

                        }
                    });
                }
                break;
            case R.id.sign_public:
                // 公众报名
                LoginUtils.checkLogin(this, new LoginUtils.LoginCallBack() {
                    @Override
                    public void login(boolean success) {
                        if (success) {
                            isFirst = true;
                            String phone = (String) AppContext.getApp().getConValue("userName");
                            mPresenter.getIsVolunteer(phone);
                        } else {
                            Toasty.normal(PracticeActDetailActivity.this, "尚未登录或登录已失效！").show();
                            RouterManager.routerLogin(PracticeActDetailActivity.this, 0);
                        }
                    }

                    @Override
                    public void error(String error) {

                    }
                });
                break;
            case R.id.upload_picture:
                // 上传活动照片
                LoginUtils.checkLogin(this, new LoginUtils.LoginCallBack() {
                    @Override
                    public void login(boolean success) {
                        if (success) {
                            // Tells setIsVolunteer that this lookup is for photo upload.
                            isApply = true;
                            String phone = (String) AppContext.getApp().getConValue("userName");
                            mPresenter.getIsVolunteer(phone);
                        } else {
                            RouterManager.routerLogin(PracticeActDetailActivity.this, 0);
                        }
                    }

                    @Override
                    public void error(String error) {

                    }
                });
                break;
            case R.id.act_like_btn:
                // Uses the field, which getMessage keeps in step with login changes.
                if (StringUtils.isEmpty(phone)) {
                    RouterManager.routerLogin(PracticeActDetailActivity.this, 0);
                    Toasty.normal(this, "尚未登录或登录已失效！", Toast.LENGTH_SHORT).show();
                } else {
                    mPresenter.doPraise(id, phone);
                }
                break;
        }
    }

    @Override
    public void setDetail(PracticeAcitivityBean data) {
        // A reply without a name counts as a deleted activity. mData keeps its previous value in
        // that case.
        if (StringUtils.isEmpty(data.getName())) {
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setReloadButtonText("点击重试~");
            loadMask.setErrorText("该活动已被删除！");
        } else {
            loadMask.setStatus(LoadingLayout.Success);
            loadMask.setReloadButtonText("点击重试~");
            mData = data;
            // The refreshed data goes onto the bus before the views are filled, and only once for
            // each refresh event of type 1.
            if (isSign) {
                BusFactory.getBus().post(new Event.PracticeSignRefresh(mData));
                isSign = false;
            }
            // Uses the application context for the cover load.
            Glide.with(getApplicationContext()).load(data.getLogo()).apply(
                    new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default)
            ).into(cover);
            subTitle.setText(data.getName());
            // Only type 0 is labelled location check-in, and every other type is labelled scan
            // check-in, which matches the check-in routing above.
            if (mData.getSigninType() == 0) {
                // 定位签到
                parameter.setText("定位签到  " + data.getHitCount() + "人感兴趣  " + data.getCommentCount() + "评论");
            } else {
                // 扫码签到
                parameter.setText("扫码签到  " + data.getHitCount() + "人感兴趣  " + data.getCommentCount() + "评论");
            }
            // Type names are joined with "、". For example, types A, B and C show as "A、B、C", and a
            // single type shows without a separator.
            if (data.getTypes() != null && data.getTypes().size() > 0) {
                tag.setVisibility(View.VISIBLE);
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < data.getTypes().size(); i++) {
                    if (i == 0) {
                        builder.append(data.getTypes().get(i).getName());
                    } else {
                        builder.append("、");
                        builder.append(data.getTypes().get(i).getName());
                    }
                }
                tag.setText(builder.toString());
            } else {
                tag.setVisibility(View.GONE);
            }
            // Applies the settings again on every successful load, so a changed font size
            // preference takes effect on refresh.
            initWebView();
            if (StringUtils.isNotEmpty(data.getContent())) {
                contentLayout.setVisibility(View.VISIBLE);
                // Images and videos are scaled to the page width before loading.
                String str = getNewContent(data.getContent());
                // A null base URL means relative links in the body have no base to resolve
                // against.
                webView.loadDataWithBaseURL(null, str, "text/html", "utf-8", null);
                // Exposed under the name imagelistener and built with the image URLs pulled from
                // the processed HTML.
                webView.addJavascriptInterface(new MJavascriptInterface(this, StringUtils.returnImageUrlsFromHtml(str)), "imagelistener");
                // The client controls image blocking and sends link taps out to an external
                // viewer.
                webView.setWebViewClient(new MyWebViewClient());
            } else {
                contentLayout.setVisibility(View.GONE);
            }
            actAddress.setText("地址：" + data.getAddress());
            actLove.setText("爱心分数：" + data.getScore() + "分");
            endTime.setText("招募截止：" + DateUtils.practiceSignFormat(data.getEndTime()));

            // An empty start or deadline is replaced by "" before formatting, so a missing value
            // never reaches the formatter as null.
            serviceTime.setText("服务时间：" + DateUtils.practiceServiceFormat(StringUtils.isEmpty(data.getRegistrationStart()) ? "" : data.getRegistrationStart())
                    + " -" + DateUtils.practiceServiceFormat(!StringUtils.isEmpty(data.getRegistrationDeadline()) ? data.getRegistrationDeadline() : ""));
            expectTime.setText("预计服务时长：" + data.getServiceTime() + "小时");
            // A demand of 0 means no limit. For example, 12 volunteers with demand 0 shows
            // "12/不限", and with demand 20 it shows "12/20".
            if (data.getQuantityDemanded() == 0) {
                joinNum.setText(data.getVolunteerNum() + "/不限");
            } else {
                joinNum.setText(data.getVolunteerNum() + "/" + data.getQuantityDemanded());
            }

            if (StringUtils.isNotEmpty(type) && "1".equals(type)) {
                // 爱心对接
                street.setText("爱心对接：" + data.getSource());
            } else {
                street.setText("主办单位：" + data.getSource());
            }

            // The grid only shows when the list is non-empty. The header count comes from
            // volunteerNum, not the list size.
            if (data.getVolunteers() != null && data.getVolunteers().size() > 0) {
                personLayout.setVisibility(View.VISIBLE);
                personNum.setText("已报名（" + data.getVolunteerNum() + "人）");
                mDataList.clear();
                mDataList.addAll(data.getVolunteers());
                commonAdapter.notifyDataSetChanged();
            } else {
                personLayout.setVisibility(View.GONE);
            }
            // Each branch only sets the views it touches. Text or enabled state that an earlier
            // call set on the other views stays as it was.
            switch (data.getStatus()) {
                case "RECRUIT":
                    joinNum.setTextColor(getResources().getColor(R.color.global_base));
                    // 招募中
                    int number;
                    if (data.getQuantityDemanded() == 0) {
                        // An unlimited activity gets a cap that the volunteer count will not reach
                        // in practice. For example, 50 volunteers against 1000000000 is never
                        // full.
                        number = 1000000000;
                    } else {
                        number = data.getQuantityDemanded();
                    }
                    if (data.getVolunteerNum() >= number) {
                        // 已满
                        signVolunteer.setText("报名已满");
                        signPublic.setEnabled(false);
                        signVolunteer.setEnabled(false);
                        // isSign 1 means signed up, 2 means checked in, and any other value means
                        // not signed up.
                        if (data.getIsSign() == 1) {
                            // 已报名可以上传照片
                            signOffLayout.setVisibility(View.GONE);
                            uploadPicture.setVisibility(View.VISIBLE);
                            // isCheck 0 means no photos uploaded yet, so the upload button is
                            // enabled only then.
                            if (data.getIsCheck() == 0) {
                                // 没上传照片 可以上传
                                uploadPicture.setEnabled(true);
                            } else {
                                // 上传了照片
                                uploadPicture.setEnabled(false);
                            }
                        } else if (data.getIsSign() == 2) {
                            // 已签到
                            signOffLayout.setVisibility(View.VISIBLE);
                            uploadPicture.setVisibility(View.GONE);
                            signPublic.setText("已报名");
                        } else {
                            // 查看详情
                            signOffLayout.setVisibility(View.VISIBLE);
                            uploadPicture.setVisibility(View.GONE);
                            // For a full activity, the public button is enabled again while the
                            // volunteer button stays disabled with the full text.
                            signPublic.setEnabled(true);
                        }
                    } else {
                        // 未满
                        if (data.getIsSign() == 1) {
                            // 已报名可以上传照片
                            signOffLayout.setVisibility(View.GONE);
                            uploadPicture.setVisibility(View.VISIBLE);
                            uploadPicture.setText("上传活动照片");
                            signPublic.setText("已报名");
                            signVolunteer.setText("已报名");
                            signPublic.setEnabled(false);
                            signVolunteer.setEnabled(false);
                            if (data.getIsCheck() == 0) {
                                // 没上传照片 可以上传
                                uploadPicture.setEnabled(true);
                            } else {
                                // 上传了照片
                                uploadPicture.setEnabled(false);
                            }
                        } else if (data.getIsSign() == 2) {
                            // 已签到
                            signOffLayout.setVisibility(View.GONE);
                            uploadPicture.setVisibility(View.VISIBLE);
                            // 显示已报名
                            signPublic.setText("已报名");
                            signVolunteer.setText("已报名");
                            uploadPicture.setText("上传活动照片");
                            signPublic.setEnabled(false);
                            signVolunteer.setEnabled(false);
                            uploadPicture.setEnabled(false);
                        } else {
                            // 查看详情
                            signOffLayout.setVisibility(View.VISIBLE);
                            uploadPicture.setVisibility(View.GONE);
                            signPublic.setEnabled(true);
                            // A recruiting activity with free places and no sign-up enables both
                            // sign-up buttons.
                            signVolunteer.setEnabled(true);
                        }
                    }
                    break;
                // During service, a user who is not signed up sees both sign-up buttons disabled
                // with the closed-recruitment text.
                case "SERVICE":
                    if (data.getIsSign() == 1) {
                        uploadPicture.setText("上传活动照片");
                        // 已报名可以上传照片
                        signOffLayout.setVisibility(View.GONE);
                        uploadPicture.setVisibility(View.VISIBLE);
                        if (data.getIsCheck() == 0) {
                            // 没上传照片 可以上传
                            uploadPicture.setEnabled(true);
                        } else {
                            // 上传了照片
                            uploadPicture.setEnabled(false);
                        }
                    } else if (data.getIsSign() == 2) {
                        uploadPicture.setText("上传活动照片");
                        // 已签到
                        signOffLayout.setVisibility(View.GONE);
                        uploadPicture.setVisibility(View.VISIBLE);
                        uploadPicture.setEnabled(false);
                    } else {
                        signOffLayout.setVisibility(View.VISIBLE);
                        uploadPicture.setVisibility(View.GONE);
                        signPublic.setText("招募已截止");
                        signVolunteer.setText("招募已截止");
                        signPublic.setEnabled(false);
                        signVolunteer.setEnabled(false);
                    }
                    break;
                case "END":
                    joinNum.setTextColor(getResources().getColor(R.color.practice_normal_color));
                    if (data.getIsSign() == 1) {
                        uploadPicture.setText("上传活动照片");
                        // 已报名可以上传照片
                        signOffLayout.setVisibility(View.GONE);
                        uploadPicture.setVisibility(View.VISIBLE);
                        if (data.getIsCheck() == 0) {
                            // 没上传照片 可以上传
                            uploadPicture.setEnabled(true);
                        } else {
                            // 上传了照片
                            uploadPicture.setEnabled(false);
                        }
                    } else if (data.getIsSign() == 2) {
                        uploadPicture.setText("上传活动照片");
                        // 已签到
                        signOffLayout.setVisibility(View.GONE);
                        uploadPicture.setVisibility(View.VISIBLE);
                        uploadPicture.setEnabled(false);
                    } else {
                        // For an ended activity, a user who is not signed up sees the upload
                        // button reused as a disabled label that reads service ended.
                        signOffLayout.setVisibility(View.GONE);
                        uploadPicture.setVisibility(View.VISIBLE);
                        uploadPicture.setEnabled(false);
                        uploadPicture.setText("服务已结束");
                    }
                    break;
                case "BEGINNING":
                    // The upload button becomes a disabled started label, whatever the user's sign
                    // state.
                    uploadPicture.setText("已开始");
                    signOffLayout.setVisibility(View.GONE);
                    uploadPicture.setVisibility(View.VISIBLE);
                    uploadPicture.setEnabled(false);
                    break;
                default:
                    // Covers NOT_BEGIN and any other status. Both buttons are enabled, and the
                    // volunteer button then shows the start-time toast for NOT_BEGIN.
                    joinNum.setTextColor(getResources().getColor(R.color.practice_normal_color));
                    signOffLayout.setVisibility(View.VISIBLE);
                    uploadPicture.setVisibility(View.GONE);
                    signPublic.setEnabled(true);
                    signVolunteer.setEnabled(true);
                    break;
            }
            // isLike 0 means the user has not liked the activity yet, so only then can the button
            // be tapped.
            if (data.getIsLike() == 0) {
                actLikeBtn.setEnabled(true);
            } else {
                actLikeBtn.setEnabled(false);
            }
            actLikeBtn.setText(data.getFabulous() + "人喜欢");
        }
    }

    @Override
    public void getDetailError(String msg) {
        // The network check comes first. Only when the network is up does the message text choose
        // between the empty image (a message containing "暂无") and the error image.
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        if (!NetUtil.isNetworkAvalible(this)) {
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        } else if (msg.contains("暂无")) {
            loadMask.setErrorImage(R.drawable.empty_content);
            loadMask.setErrorText(msg);
        } else {
            loadMask.setErrorImage(R.drawable.error_content);
            loadMask.setErrorText(msg);
        }
    }

    @Override
    public void praiseSuccess(int likeCount) {
        // The new like count is shown directly. The button stays disabled so the user cannot like
        // twice.
        actLikeBtn.setEnabled(false);
        actLikeBtn.setText(likeCount + "人喜欢");
    }

    @Override
    public void praiseError(String error) {
        // The like button keeps its current state after a failed praise.
        showToast(error, 4);
    }

    @Override
    public void setIsVolunteer(PracticeIsVolunteerBean volunteerBean) {
        // Stored before the isFirst check, so a quiet lookup still refreshes the record that the
        // sign-up dialog uses.
        mBean = volunteerBean;
        if (isFirst) {
            isFirst = false;
            return;
        }
        // The model hands null on a failed or refused check; nothing below can run without it.
        if (volunteerBean == null) {
            isApply = false;
            showToast("获取志愿者信息失败，请稍后再试！", 4);
            return;
        }
        // An upload tap opens the photo page with the stored user name, activity id and volunteer
        // id.
        if (isApply) {
            isApply = false;
            String userName = (String) AppContext.getApp().getConValue("userName");
            Router.build("practice_apply").with("userName", userName).with("id", id).with("title", "上传活动照片").with("volId", volunteerBean.getVolId() + "").go(this);
        } else {
            // A volunteer id of 0 means the user has no volunteer record. The registration page
            // opens with status 0.
            if (volunteerBean.getVolId() == 0) {
                showToast("请先注册成为志愿者！", 4);
                Router.build("practice_sign").with("instId", instId).with("volName", "").with("volLogo", "").with("volStatus", 0).go(this);
            } else {
                // Only an approved volunteer reaches the confirmation dialog. A deleted record
                // opens registration with status 4, a rejected one with status 3, one under review
                // only shows a toast, and any other status does nothing.
                switch (volunteerBean.getStatus()) {
                    case "DEL":
                    case "NOT_PASS":
                        showToast("请先注册成为志愿者！", 4);
                        Router.build("practice_sign").with("instId", instId).with("volName", "").with("volLogo", "").with("volStatus", "DEL".equals(mBean.getStatus()) ? 4 : 3).go(this);
                        break;
                    case "NOT_VERIFY":
                        showToast("志愿者资格审核中", 4);
                        break;
                    case "PASS":
                        // 展示报名确认的Dialog
                        new OtherDialog.Builder(this)
                                .setContentView(R.layout.practice_act_sign_dialog)
                                .setDismissButton(R.id.negative_btn)
                                .setOnClickListener(R.id.positive_btn, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The sign-up request sends the activity id and the
                                        // volunteer id. Its result comes back in signResult.
                                        mPresenter.volunteerSign(id, mBean.getVolId() + "");
                                    }
                                }).show();

                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void signResult(boolean success) {
        if (success) {
            showToast("报名成功！", 4);
            // Reloads the detail so the buttons reflect the new sign state. This uses the phone
            // field, not the just-used lookup phone.
            mPresenter.getDetail(id, phone);
        } else {
            showToast("报名失败，请稍后再试！", 4);
        }
    }

    /**
     * 注册事件 当用户通过其他页面登录后，回调该方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.LoginMessage message) {
        // A login stores the new userName, and a logout stores "". The detail is then reloaded and
        // the volunteer record is refreshed quietly through isFirst, even with an empty phone.
        if (message != null) {
            if (message.isLogin()) {
                phone = (String) AppContext.getApp().getConValue("userName");
            } else {
                phone = "";
            }
            // 刷新该活动详情
            mPresenter.getDetail(id, phone);
            isFirst = true;
            mPresenter.getIsVolunteer(phone);
        }
    }

    /**
     * 当活动发生改变，进行刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(Event.PracticeActRefresh refresh) {
        if (refresh != null) {
            // Type 1 makes the next successful setDetail post PracticeSignRefresh with the new
            // data.
            if (refresh.getType() == 1){
                isSign = true;
            }
            mPresenter.getDetail(id, phone);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber, then cancels pending OkHttp requests tagged "pAct".
        BusFactory.getBus().unregister(this);
        OkHttpUtils.getInstance().cancelTag("pAct");
    }

    private String getNewContent(String htmlText) {
        // Jsoup wraps a body fragment in a full html, head and body document, and that whole
        // document is returned.
        Document doc = Jsoup.parse(htmlText);
        //获取HTML文本中的所有图片元素
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            //设置图片的最大宽度为100% 高度自适应
            element.attr("style", "max-width:100% !important;max-height:auto !important");
        }
        //获取HTML文本中的所有视频元素
        Elements emts = doc.getElementsByTag("video");
        for (Element e : emts) {
            //设置视频的宽高
            e.attr("width", "100%").attr("height", "auto");
        }
        // Blocks with the class titleDivs are removed from the body before it is shown.
        doc.select("div.titleDivs").remove();
        Log.i("VACK", doc.toString());
        return doc.toString();
    }

    /**
     * 初始化webview的设置
     */
    private void initWebView() {
        webView.getSettings().setJavaScriptEnabled(false);
        //设置默认字体为utf-8
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        //不使用宽视口
        webView.getSettings().setUseWideViewPort(false);
        //设置webview完全加载页面
        webView.getSettings().setLoadWithOverviewMode(true);
        //提高渲染优先级
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // A missing preference falls back to 2, which is 100 percent text zoom.
        setFontSize(SpfManager.getInstance(this).getInt("fontSize", 2));
        // 忽略图片加载
        webView.getSettings().setBlockNetworkImage(true);
    }
    /**
     * Maps the stored level 0 to 4 onto 50, 75, 100, 150 and 200 percent zoom. For example, level
     * 3 gives 150. Any other value leaves the current zoom unchanged.
     */
    private void setFontSize(int type) {
        switch (type) {
            case 0:
                webView.getSettings().setTextZoom(50);
                break;
            case 1:
                webView.getSettings().setTextZoom(75);
                break;
            case 2:
                webView.getSettings().setTextZoom(100);
                break;
            case 3:
                webView.getSettings().setTextZoom(150);
                break;
            case 4:
                webView.getSettings().setTextZoom(200);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps back through the WebView history, if it has any, and otherwise closes
        // the page. Returning true consumes the key in both cases.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if (webView != null && webView.canGoBack()){
                webView.goBack();
            }else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same page key must be used here and in onPause, so that resume and pause pair up in
        // the action log.
        ActionLogUtils.getInstance().onResume(this, "practiceActDetail");
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActionLogUtils.getInstance().onPause(this, "practiceActDetail");
    }

    @OnClick(R.id.cover)
    public void onViewClicked() {
    }

    class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Blocks images again at each page start, so the choice in onPageFinished applies to
            // every load.
            webView.getSettings().setBlockNetworkImage(true);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links that are not http or https return true, so the WebView does not load them. For
            // http and https, an external viewer is started and true is returned, so the WebView
            // does not load the same URL.
            if (!url.startsWith("http:") && !url.startsWith("https:")) {
                return true;
            }
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // On Wi-Fi, images always load. On other networks, the noPicture preference (default
            // false) decides whether they stay blocked.
            if (NetUtil.isWifi(PracticeActDetailActivity.this)) {
                webView.getSettings().setBlockNetworkImage(false);
            } else {
                if (SpfManager.getInstance(PracticeActDetailActivity.this).getBoolean("noPicture", false)) {
                    webView.getSettings().setBlockNetworkImage(true);
                } else {
                    webView.getSettings().setBlockNetworkImage(false);
                }
            }
            // Re-measures the WebView with unspecified width and height after loading, so it
            // reports a size that matches the loaded content.
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            //重新测量
            webView.measure(w, h);
        }

    }

}
