/*
 * Shows a web page in an AgentWeb WebView under a title bar with back and share buttons.
 * newInstance packs title, URL, news id, logo and share flag into arguments. onCreateView reads
 * them once, inflates and binds the layout, creates the presenter and calls lazyLoad. mIsPrepared,
 * mIsInited and the user-visible hint let loadData run at most once, and loadData builds the
 * clients, loads the URL and wires the buttons. The chrome client stores file-upload callbacks
 * that onActivityResult completes. A non-empty news id switches sharing to the share board and
 * triggers a view count through the presenter.
 */
package com.ixnevex.cloud.webtv.yunshang.news.titlenews;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.just.library.AgentWeb;
import com.just.library.ChromeClientCallbackManager;
import com.just.library.WebDefaultSettingsManager;
import com.just.library.WebSettings;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.utils.MPermissionUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.ShareUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;
import com.ixnevex.cloud.webtv.yunshang.view.MShareBoard;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.weavey.loading.lib.LoadingLayout;

import es.dmoral.toasty.Toasty;

import java.io.File;

public class TitleNewsFragment extends BaseFragment implements TitleNewsContract.TitleNewsView {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.share_btn)
    ImageView shareBtn;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.web_layout)
    LinearLayout webLayout;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    /**
     * Inflated once and returned on every later onCreateView call, so the WebView and its loaded
     * page live as long as the fragment rather than the view.
     */
    private View view;
    private String title;
    private String mUrl;
    /**
     * Set by loadData so the one-time setup in initView and setListener never runs twice.
     */
    private boolean mIsInited;
    /**
     * Becomes true only after ButterKnife binding, so lazyLoad cannot reach views that are still
     * null.
     */
    private boolean mIsPrepared;
    private WebView mWebView;
    @BindView(R.id.barlayout)
    RelativeLayout barlayout;
    /**
     * Counts reloads started from onPageFinished; it is 0 until the first page finishes.
     */
    private int index = 0;
    private TitleNewsPresenter mPresenter;
    private String newsId, logo;
    private boolean hasShare;
    /**
     * Request code for the single-Uri upload path; onActivityResult uses it to pick
     * mUploadMessage.
     */
    public final static int FILECHOOSER_RESULTCODE = 13;
    public ValueCallback<Uri> mUploadMessage;
    /**
     * Request code for the Uri-array upload path started by onShowFileChooser, matched to
     * umUploadMessages in onActivityResult.
     */
    public final static int FILECHOOSER_RESULTCODE_5 = 12;
    public ValueCallback<Uri[]> umUploadMessages;
    public WebChromeClient.FileChooserParams mfileChooserParams;

    /**
     * These setters only take effect where no arguments exist. Every newInstance sets arguments,
     * and onCreateView then overwrites these fields from them.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setmUrl(String url) {
        mUrl = url;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setHasShare(boolean hasShare) {
        this.hasShare = hasShare;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            if (getArguments() != null) {
                title = getArguments().getString("title");
                mUrl = getArguments().getString("url");
                newsId = getArguments().getString("newsId");
                logo = getArguments().getString("logo");
                hasShare = getArguments().getBoolean("hasShare");
            }
            // Arguments are read only on this first pass; later calls return the cached view
            // unchanged.
            view = inflater.inflate(R.layout.fragment_link, null);
            ButterKnife.bind(this, view);
            mIsPrepared = true;
            mPresenter = new TitleNewsPresenter(this);
            lazyLoad();
        }

        return view;
    }

    /**
     * Puts no newsId, logo or hasShare. Bundle.getBoolean returns false for the missing key, so
     * fragments made here hide the share button.
     */
    public static TitleNewsFragment newInstance(String title, String mUrl) {
        TitleNewsFragment titleNewsFragment = new TitleNewsFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("url", mUrl);
        titleNewsFragment.setArguments(args);
        return titleNewsFragment;
    }

    /**
     * Always enables sharing; use the five-argument form to control it.
     */
    public static TitleNewsFragment newInstance(String title, String url, String newsId, String logo) {
        TitleNewsFragment titleNewsFragment = new TitleNewsFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("url", url);
        args.putString("newsId", newsId);
        args.putString("logo", logo);
        args.putBoolean("hasShare", true);
        titleNewsFragment.setArguments(args);
        return titleNewsFragment;
    }

    public static TitleNewsFragment newInstance(String title, String url, String newsId, String logo , boolean hasShare) {
        TitleNewsFragment titleNewsFragment = new TitleNewsFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("url", url);
        args.putString("newsId", newsId);
        args.putString("logo", logo);
        args.putBoolean("hasShare", hasShare);
        titleNewsFragment.setArguments(args);
        return titleNewsFragment;
    }

    /**
     * All three conditions must hold: the visible hint (true unless a host sets it false), a bound
     * view, and no earlier load. A hint that turns true before onCreateView therefore does
     * nothing, and onCreateView's own call does the load.
     */
    public void lazyLoad() {
        if (getUserVisibleHint() && mIsPrepared && !mIsInited) {
            loadData();
        }
    }

    private void loadData() {
        mIsInited = true;
        initView();
        setListener();
    }

    /**
     * Hosts that switch with hide/show, such as TitleNewsActivity, call this. Becoming visible may
     * trigger the first load and resumes the WebView, and becoming hidden pauses it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyLoad();
            if (mWebView != null) {
                mWebView.onResume();
            }
        } else {
            // Before the view exists there is no WebView to pause.
            if (mIsPrepared) {
                if (mWebView != null) {
                    mWebView.onPause();
                }
            }
        }
    }

    private void initView() {
        // The mask stays in the loading state until onPageFinished sets Success.
        loadMask.setStatus(LoadingLayout.Loading);
        if (TextUtils.isEmpty(title)) {
            // With no title the whole bar is hidden, and the back and share buttons inside it go
            // with it.
            barlayout.setVisibility(View.GONE);
        } else {
            mTitle.setText(title);
        }
        if (!hasShare) {
            // INVISIBLE rather than GONE, so the button keeps its space in the bar.
            shareBtn.setVisibility(View.INVISIBLE);
        } else {
            shareBtn.setVisibility(View.VISIBLE);
            if (StringUtils.isNotEmpty(newsId)) {
                shareBtn.setImageResource(R.drawable.new_details_more_icon);
            }
        }
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the request instead of proceeding with the page.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Other schemes, for example tel:, are handed to ACTION_VIEW. If no app takes the
                // intent the exception is only printed, and true is returned either way so the
                // WebView never tries to load it.
                if (!url.startsWith("http:") && !url.startsWith("https:")) { // 处理非http和https开头的URL
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true; // true表示中断URL加载
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadMask.setStatus(LoadingLayout.Success);
                // Only the first finished page triggers a reload. Trace: index goes 0 to 1 and
                // reload runs, and when that reload finishes index is 1, so nothing more happens
                // for the rest of the fragment's life.
                if (index == 0) {
                    index += 1;
                    mWebView.reload();
                }
            }
        };
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // The callback is kept for onActivityResult, which must hand it a result so the
                // page's pending upload request completes.
                umUploadMessages = filePathCallback;
                mfileChooserParams = fileChooserParams;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                String[] acceptTypes = mfileChooserParams.getAcceptTypes();

                if (acceptTypes[0].equals("video/*")) {
                    i.setType("video/*");
                } else if (acceptTypes[0].equals("image/*")) {
                    i.setType("image/*");
                }
                startActivityForResult(
                        Intent.createChooser(i, "选择相册"),
                        FILECHOOSER_RESULTCODE_5);
                // Returning true tells the WebView this code owns the request and will call
                // filePathCallback.
                return true;
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                // Single-file path: the result comes back under FILECHOOSER_RESULTCODE and goes to
                // mUploadMessage.
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);

                if (acceptType.equals("video/*")) {
                    i.setType("video/*");
                } else if (acceptType.equals("image/*")) {
                    i.setType("image/*");
                }
                startActivityForResult(
                        Intent.createChooser(i, "选择相册"),
                        FILECHOOSER_RESULTCODE);
            }


        };
        // MATCH_PARENT on both sides, so the web view fills webLayout.
        mWebView = AgentWeb.with(this)//传入AgentWeb 的父控件 ，如果父控件为 RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams
                .setAgentWebParent(webLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebSettings(new CustomSettings())
                .setWebViewClient(webViewClient)
                .setWebChromeClient(webChromeClient)
                .setReceivedTitleCallback(new ChromeClientCallbackManager.ReceivedTitleCallback() {
                    // Page titles are ignored, so the bar keeps the title passed in the arguments.
                    @Override
                    public void onReceivedTitle(WebView view, String title) {

                    }
                }) //设置 Web 页面的 title 回调
                .createAgentWeb()
                .ready()
                .go(mUrl)
                .getWebCreator().get();

        // The more icon is set here whatever hasShare is. The presenter is asked to count this
        // news id once, since initView runs only through loadData.
        if (StringUtils.isNotEmpty(newsId)) {
            shareBtn.setImageResource(R.drawable.new_details_more_icon);
            mPresenter.count(newsId);
        }

    }

    /**
     * Runs after initView, so the back handler can rely on mWebView being created.
     */
    private void setListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back through web history first. Only with no history left does it close
                // its own TitleNewsActivity (as a home tab there is nothing to close).
                if (mWebView != null && mWebView.canGoBack()) {
                    mWebView.goBack();
                } else if (getActivity() instanceof TitleNewsActivity) {
                    getActivity().finish();
                }
            }
        });
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing first needs WRITE_EXTERNAL_STORAGE. The result comes back through
                // onRequestPermissionsResult, which passes it to MPermissionUtils, and that calls
                // this listener.
                MPermissionUtils.requestPermissionsResult(getActivity(), 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}
                        , new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                // Without a news id the page URL and title are shared directly,
                                // and the listener only reports the outcome with a toast. With a
                                // news id the share board takes over.
                                if (StringUtils.isEmpty(newsId)) {
                                    ShareUtils.getInstance().doShare(getActivity(), mUrl, title, "", "", new UMShareListener() {
                                        @Override
                                        public void onStart(SHARE_MEDIA platform) {

                                        }

                                        @Override
                                        public void onResult(SHARE_MEDIA platform) {
                                            Toasty.normal(getContext(), "分享成功！", Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onError(SHARE_MEDIA platform, Throwable t) {
                                            Toasty.normal(getContext(), "分享失败！", Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onCancel(SHARE_MEDIA platform) {

                                        }
                                    });
                                } else {
                                    new MShareBoard(getActivity(), newsId, title, logo, "", 0x08, true).showPopupWindow();
                                }
                            }

                            @Override
                            public void onPermissionDenied() {
                                MPermissionUtils.showTipsDialog(getContext());
                            }
                        });
            }
        });
    }

    /**
     * Applied by AgentWeb when it builds the WebView; it adjusts the library defaults instead of
     * replacing them.
     */
    class CustomSettings extends WebDefaultSettingsManager {
        @Override
        public WebSettings toSetting(WebView webView) {
            super.toSetting(webView);
            // A folder under the app's external files directory, created when missing, serves as
            // the geolocation database path.
            String appCachePath = AppContext.getApp().getExternalFilesDir(null) + "/baidudata";
            File fileTest = new File(appCachePath);
            if (!fileTest.exists()) {
                fileTest.mkdirs();
            }
            // LOAD_NO_CACHE makes every load go to the network, so the page always reflects the
            // server.
            getWebSettings().setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);
            getWebSettings().setGeolocationDatabasePath(appCachePath);
            // let localStorage works
            getWebSettings().setDomStorageEnabled(true);
            // let webview load network images
            getWebSettings().setBlockNetworkImage(false);
            // cannot access file
            getWebSettings().setAllowFileAccess(false);
            getWebSettings().setAllowFileAccessFromFileURLs(false);
            getWebSettings().setAllowUniversalAccessFromFileURLs(false);
            //自适应大小
            getWebSettings().setUseWideViewPort(true);
            getWebSettings().setSupportZoom(true);
            getWebSettings().setBuiltInZoomControls(true);
            return this;//千万不能自己new 一个自己返回
        }
    }

    /**
     * Without forwarding, MPermissionUtils would never call the share listener after the system
     * dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The page labelled "底部链接" is opened in both analytics services here and closed in onPause;
     * the two must stay paired.
     */
    @Override
    public void onResume() {
        if (mWebView != null) {
            mWebView.onResume();
        }
        super.onResume();
        StatService.onResume(getActivity());
        String fromTag = "底部链接";
        StatService.onPageStart(getContext(), fromTag);
        MobclickAgent.onPageStart(fromTag);
        MobclickAgent.onResume(getContext());
    }

    @Override
    public void onPause() {
        if (mWebView != null) {
            mWebView.onPause();
        }
        super.onPause();
        StatService.onPause(getActivity());
        String fromTag = "底部链接";
        StatService.onPageEnd(getContext(), fromTag);
        MobclickAgent.onPageEnd(fromTag);
        MobclickAgent.onPause(getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each branch must answer its stored callback, even with null, or the page's upload request
     * stays pending.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == this.mUploadMessage) {
                return;
            }
            Uri result = null;
            // No data, for example after backing out of the chooser, passes null to the page.
            if (data == null) {
                this.mUploadMessage.onReceiveValue(result);
                this.mUploadMessage = null;
            } else {
                // A result other than RESULT_OK also gives null; only a successful pick passes the
                // chosen Uri.
                result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
                this.mUploadMessage.onReceiveValue(result);
                this.mUploadMessage = null;
            }
        } else if (requestCode == FILECHOOSER_RESULTCODE_5) {
            if (null != this.umUploadMessages) {
                if (data != null) {
                    data.getStringArrayListExtra("data");
                    // parseResult turns the result code and intent into the Uri array the page
                    // expects, or null when the pick was cancelled.
                    this.umUploadMessages.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                    this.umUploadMessages = null;
                } else {
                    this.umUploadMessages.onReceiveValue(null);
                }
            }
        }
    }


}
