/*
 * Shows one reporter activity's details and lets a logged-in user sign up for it. init reads actId
 * from the intent and the stored userName, then asks the presenter for the detail; setDetail or
 * setError arrives later, asynchronously, and fills the views or the error mask. The sign button
 * confirms login before calling doSign, and a login event from the event bus reloads the detail
 * with the new username. mBean stays null until setDetail runs, so the WebView setup and sign-up
 * both depend on a successful load.
 */
package com.ixnevex.cloud.webtv.yunshang.school.reporter.detail;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.SchoolReporterActBean;
import com.ixnevex.cloud.webtv.yunshang.news.normal.MJavascriptInterface;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;
import com.weavey.loading.lib.LoadingLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class SchoolReporterActDetailActivity extends NewBaseActivity implements SchoolReporterActDetailContract.SchoolReporterActDetailView{

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.cover)
    RoundedImageView cover;
    @BindView(R.id.summary)
    WebView webview;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.sign_btn)
    TextView signBtn;

    private SchoolReporterActDetailPresenter mPresenter;
    /**
     * Assigned only in setDetail; initWebView and the sign click read it, so both require a loaded
     * detail.
     */
    private SchoolReporterActBean mBean;
    /**
     * Taken from the actId intent extra, 0 when absent, and reused for every reload.
     */
    private int actId;
    /**
     * Refreshed from AppContext before each sign-up and after a login event, so requests carry the
     * current account.
     */
    private String username;

    @Override
    protected void setImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_school_reporter_act_detail;
    }

    @Override
    protected void init() {
        loadMask.setStatus(LoadingLayout.Loading);
        // Registration lets getMessage receive login events; onDestroy undoes it.
        BusFactory.getBus().register(this);


        actId = getIntent().getIntExtra("actId", 0);
        mPresenter = new SchoolReporterActDetailPresenter(this);

        username = (String) AppContext.getApp().getConValue("userName");
        mPresenter.getDetail(username, actId);

    }

    private void initWebView() {
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(false);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setDomStorageEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setUseWideViewPort(false);
        // Single-column layout with the wide viewport off fits the text to the screen width, and
        // zoom is disabled.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Allows mixed http and https resources; the setting exists only from API 21, hence
            // the version check.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // The bean's raw HTML is wrapped and its images width-limited before loading.
        String content = analysisContent(mBean.getContent());
        // With a null base URL, relative links in the content have no page address to resolve
        // against.
        webview.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        // Image URLs are read from the processed HTML and given to MJavascriptInterface, exposed
        // to page scripts under the name imagelistener.
        webview.addJavascriptInterface(new MJavascriptInterface(this, StringUtils.returnImageUrlsFromHtml(content)), "imagelistener");
        webview.setWebViewClient(mWebViewClient);

    }

    /*
       限制图片宽度以适配屏幕
    */
    private String analysisContent(String con) {
        // Wrapping gives Jsoup a full document; for example "<img src=a>" parses into a body
        // holding one img element, whose style is then set.
        String content = "<html><head></head><body>" + con + "</body></html>";
        Document doc = Jsoup.parse(content);
        Elements ele = doc.getElementsByTag("img");
        for (Element element : ele) {
            // Overwrites any existing style attribute on the img instead of adding to it.
            element.attr("style", "max-width:100% !important;" + "max-height:auto !important");
        }
        return doc.toString();
    }

    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // http and https links open in another app through ACTION_VIEW; every other scheme is
            // consumed too, so the WebView never navigates away from the loaded content.
            if (url.startsWith("http:") || url.startsWith("https:")) {
                try {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            } else {
                return true;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Measuring with UNSPECIFIED specs after the page finishes lets the WebView take its
            // full content height.
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            webview.measure(w, h);
        }

    };

    @Override
    protected void setListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Shows a loading label while the retry is in flight; setDetail and setError both
                // restore the retry text.
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getDetail(username, actId);
            }
        });
    }

    @Override
    public void signResult(boolean success, String message) {
        // Hides the progress shown by the sign click before reporting the outcome.
        dismissLoading();
        showToast(message);
        if (success) {
            // After a successful sign-up the button is disabled so the same activity cannot be
            // signed twice from this screen.
            signBtn.setEnabled(false);
            signBtn.setText("活动已报名");
        }
    }

    @Override
    public void setDetail(SchoolReporterActBean bean) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        this.mBean = bean;
        title.setText(mBean.getTitle());
        address.setText(mBean.getAddress());

        // mBean must be assigned first because initWebView reads its content.
        initWebView();

        // With an end date the range is shown as start—end; otherwise only the start date is
        // shown.
        if (StringUtils.isNotEmpty(mBean.getEndDate())) {
            date.setText(mBean.getStartDate() + "—" + mBean.getEndDate());
        } else {
            date.setText(mBean.getStartDate());
        }
        Glide.with(this).load(mBean.getLogo())
                .apply(new RequestOptions().error(R.drawable.cover_large_default).placeholder(R.drawable.cover_large_default))
                .into(cover);
        // An ended activity takes priority over the signed-up state: isReportOver is checked
        // first, and only an open activity that is not yet signed enables the button.
        if (bean.isReportOver()) {
            signBtn.setEnabled(false);
            signBtn.setText("活动已结束");
        } else {
            if (bean.isReported()) {
                signBtn.setEnabled(false);
                signBtn.setText("活动已报名");
            } else {
                signBtn.setEnabled(true);
                signBtn.setText("立即报名");
            }
        }
    }

    @Override
    public void setError(String msg) {
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Error);
        // Lost network takes precedence over the server message; otherwise the message is shown,
        // and one containing 暂无, which the model sends when data is null, selects the
        // empty-content image.
        if (!NetUtil.isNetworkAvalible(this)) {
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        } else {
            if (msg.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
            }
            loadMask.setErrorText(msg);
        }
    }

    @OnClick({R.id.back_btn, R.id.sign_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.sign_btn:
                // Login is confirmed first; a user who is not logged in is sent to the login
                // screen, and the resulting login event reloads the detail through getMessage.
                LoginUtils.checkLogin(this, new LoginUtils.LoginCallBack() {
                    @Override
                    public void login(boolean isLogin) {
                        if (isLogin) {
                            showLoading();
                            username = (String) AppContext.getApp().getConValue("userName");
                            // Uses the loaded bean's id rather than actId, so this requires
                            // setDetail to have run.
                            mPresenter.doSign(username, mBean.getId());
                        } else {
                            showToast("尚未登录或登录已失效！");
                            RouterManager.routerLogin(SchoolReporterActDetailActivity.this, 0);
                        }
                    }

                    // Errors from the login check are ignored and leave the screen unchanged.
                    @Override
                    public void error(String msg) {
                    }
                });
                break;
        }
    }

    /**
     * Delivered on the main thread; only a login event, not a logout, triggers a reload with the
     * refreshed username.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.LoginMessage message){
        if(message != null){
            if(message.isLogin()){
                username = (String) AppContext.getApp().getConValue("userName");
                mPresenter.getDetail(username, actId);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus no longer holds this finished activity.
        BusFactory.getBus().unregister(this);
    }
}
