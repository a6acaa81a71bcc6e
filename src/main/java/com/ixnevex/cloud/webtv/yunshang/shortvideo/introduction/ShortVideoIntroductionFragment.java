/*
 * Shows one short-video activity's introduction, with cover, title, participant count and
 * rich-text body, under a loading mask that switches to success or error. The fragment owns a
 * presenter, which owns a model. The fragment asks the presenter for details, and the result comes
 * back through setDetail or setError. The HTML body is loaded into a WebView with JavaScript off,
 * and its text zoom comes from the shared "fontSize" preference, which the share board's text-size
 * dialog also writes. Scroll changes are forwarded as deltas to whichever host owns the bottom
 * bar.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.introduction;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.ShortVideoIntroductionBean;
import com.ixnevex.cloud.webtv.yunshang.home.HomeActivity;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.ShortVideoActivity;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.ShortVideoFragment;
import com.ixnevex.cloud.webtv.yunshang.utils.MPermissionUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.cache.SpfManager;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.OtherDialog;
import com.ixnevex.cloud.webtv.yunshang.view.MShareBoard;
import com.ixnevex.cloud.webtv.yunshang.view.MyWebView;
import com.ixnevex.cloud.webtv.yunshang.view.ResizableImageView;
import com.ixnevex.cloud.webtv.yunshang.view.scrollview.MyScrollView;
import com.weavey.loading.lib.LoadingLayout;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ShortVideoIntroductionFragment extends BaseFragment implements ShortVideoIntroductionContract.ShortVideoIntroductionView{

    @BindView(R.id.cover)
    ResizableImageView cover;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.person_num)
    TextView personNum;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.webview)
    MyWebView webview;
    @BindView(R.id.scroll_view)
    MyScrollView scrollView;
    /**
     * Null until setDetail runs, so sharing is refused before the first successful load.
     */
    private ShortVideoIntroductionBean mData;
    private ShortVideoIntroductionPresenter mPresenter;
    private String activityId;
    /**
     * The previous scroll offset, kept so each scroll report can be turned into a change since the
     * last report.
     */
    private int lastScrollY;
    /**
     * Set once the views are bound and the presenter exists, so lazyLoad never runs against
     * unbound views.
     */
    private boolean mIsPrepared;
    /**
     * Set before the request in loadData, so later lazyLoad calls do not start another request.
     */
    private boolean mIsInited;

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An id in the arguments overrides one set earlier through setActivityId, because this
        // runs after construction.
        if (getArguments() != null) {
            activityId = getArguments().getString("activityId");
        }
        View view = inflater.inflate(R.layout.fragment_short_video_introduction, null);
        ButterKnife.bind(this, view);
        mIsPrepared = true;
        // The presenter must be created here, before onActivityCreated, because every later load
        // goes through it.
        mPresenter = new ShortVideoIntroductionPresenter(this);
        return view;
    }

    /**
     * Storing the id in the arguments keeps it available when the system re-creates the fragment,
     * unlike setActivityId.
     */
    public static ShortVideoIntroductionFragment newInstance(String activityId){
        ShortVideoIntroductionFragment introductionFragment = new ShortVideoIntroductionFragment();
        Bundle args = new Bundle();
        args.putString("activityId", activityId);
        introductionFragment.setArguments(args);
        return introductionFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The mask is put into its loading state before any request starts, so the first result
        // always replaces a loading screen.
        initView();
        setListener();
        lazyLoad();
        // This request runs whatever the visibility hint is, in addition to any request lazyLoad
        // has just made.
        mPresenter.getDetail(activityId);
    }

    public void lazyLoad(){
        // Loads only when the fragment is visible to the user, its views are ready, and no load
        // has yet started through this path.
        if (!getUserVisibleHint() || !mIsPrepared || mIsInited) return;
        loadData();
    }

    private void loadData(){
        mIsInited = true;
        mPresenter.getDetail(activityId);
    }

    private void initView() {
        loadMask.setStatus(LoadingLayout.Loading);
    }

    private void setListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Shows a busy label on the reload button while the retry runs; setDetail and
                // setError put back the retry label.
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getDetail(activityId);
            }
        });
        scrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // The bottom bar belongs to ShortVideoActivity directly, or, under HomeActivity,
                // to a parent ShortVideoFragment. In any other host, scrolling does not touch the
                // bar. The bar takes the change since the last report, as the lists send it.
                int dy = scrollY - lastScrollY;
                // Updated before the bar is told, so the next delta is measured from here. For
                // example, moving from offset 100 to 130 sends +30, and then back to 110 sends
                // -20.
                lastScrollY = scrollY;
                if(getActivity() instanceof ShortVideoActivity){
                    ((ShortVideoActivity) getActivity()).showHideBottombar(dy);
                }else if(getActivity() instanceof HomeActivity){
                    if(getParentFragment() != null && getParentFragment() instanceof ShortVideoFragment){
                        ((ShortVideoFragment) getParentFragment()).showHideBottombar(dy);
                    }
                }
            }
        });
    }

    @OnClick(R.id.share_btn)
    public void onViewClicked() {
        // Without loaded data there is no name or logo to share, so only a toast is shown.
        if(mData != null){
            // Storage write permission must be granted before the share board opens; 1 is the
            // request code passed with it.
            MPermissionUtils.requestPermissionsResult(getActivity(), 1,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    new MPermissionUtils.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            MShareBoard board = new MShareBoard(getActivity(), activityId,
                                    mData.getName(), mData.getLogo(), "", 25, false, false,true);
                            board.setToolListener(new MShareBoard.ShareToolListener() {
                                @Override
                                public void textSizeChange() {
                                    // Reads the same preference that initWebView applies, with the
                                    // same default of 2.
                                    int currentSize = SpfManager.getInstance(getContext()).getInt("fontSize",2);
                                    int checkId;
                                    switch (currentSize){
                                        case 0:checkId = R.id.textsize_lv1;break;
                                        case 1:checkId = R.id.textsize_lv2;break;
                                        // The default label sits with case 2, so any stored value
                                        // outside 0–4 preselects the third button, matching the
                                        // default level.
                                        default:
                                        case 2:checkId = R.id.textsize_lv3;break;
                                        case 3:checkId = R.id.textsize_lv4;break;
                                        case 4:checkId = R.id.textsize_lv5;break;
                                    }
                                    new OtherDialog.Builder(getContext()).setContentView(R.layout.dialog_textsize_choice)
                                            .setWidth(0.8f).setCanceledOnTouchOutside(true).setOnCheckedChangeListener(R.id.dialog_radioGroup, checkId, new OtherDialog.CheckedChangeListener() {
                                        @Override
                                        public void checkedChange(int check) {
                                            // The chosen value is saved first and then applied at
                                            // once, so the open page and later pages both use it.
                                            SpfManager.getInstance(getContext()).putInt("fontSize", check);
                                            setFontSize(check);
                                        }
                                    }).setDismissButton(R.id.dialog_cancel).show();
                                }

                                @Override
                                public void collectChange(boolean isCollect) {

                                }
                            });
                            board.showPopupWindow();
                        }

                        @Override
                        public void onPermissionDenied() {
                            MPermissionUtils.showTipsDialog(getActivity());
                        }
                    });
        }else {
            showToast("暂无分享内容！",4);
        }
    }

    @Override
    public void setDetail(ShortVideoIntroductionBean mData) {
        // The retry label is restored here because onReload replaced it with a busy label.
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        this.mData = mData;
        // 绑定视频封面
        Glide.with(getContext()).load(mData.getLogo()).apply(new RequestOptions().placeholder(R.drawable.cover_large_default).error(R.drawable.cover_large_default)).into(cover);
        title.setText(mData.getName());
        personNum.setText(mData.getParticipateNumber()+"参与");

        // Settings and zoom are applied before the content loads, so the first render already uses
        // them.
        initWebView();
        String data = "<html><body>" + getNewContent(mData.getInformation()) + "</body></html>";
        // A null base URL means relative links in the body have no site to resolve against.
        webview.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
    }

    /**
     * Jsoup parses the fragment into a full document, so the returned string carries its own html,
     * head and body tags. Those end up nested inside the wrapper built in setDetail.
     */
    private String getNewContent(String html){
        Document doc = Jsoup.parse(html);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("max-width", "100%").attr("max-height", "auto");
            // This overwrites any inline style an image already had, leaving only the width and
            // height limits.
            element.attr("style", "max-width:100% !important;max-height:auto !important");
        }
        return doc.toString();
    }

    private void initWebView() {
        WebSettings settings = webview.getSettings();
        // The body is shown with scripts disabled, so only its static markup and images render.
        settings.setJavaScriptEnabled(false);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setUseWideViewPort(false);
        settings.setLoadWithOverviewMode(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //允许加载图片
        settings.setBlockNetworkImage(false);
        // The stored level from 0 to 4 maps to a text zoom in setFontSize; the default 2 gives
        // 100%.
        int currentSize = SpfManager.getInstance(getContext()).getInt("fontSize",2);
        setFontSize(currentSize);
    }

    @Override
    public void setError(String error) {
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorText(error);
        // The image is chosen by text in the message. The model's network error ("网络…") gets the
        // network picture, and its no-content message ("暂无…") gets the empty picture. "请求失败…"
        // falls through to the general error picture.
        if(error.contains("网络")){
            loadMask.setErrorImage(R.drawable.error_network);
        }else if(error.contains("暂无")){
            loadMask.setErrorImage(R.drawable.empty_content);
        }else {
            loadMask.setErrorImage(R.drawable.error_content);
        }
    }
    private void setFontSize(int currentSize) {
        // Maps levels 0 to 4 to text zoom values of 50, 75, 100, 150 and 200 percent. Any other
        // value leaves the current zoom unchanged.
        switch (currentSize){
            case 0:webview.getSettings().setTextZoom(50);
                break;
            case 1:webview.getSettings().setTextZoom(75);
                break;
            case 2:webview.getSettings().setTextZoom(100);
                break;
            case 3:webview.getSettings().setTextZoom(150);
                break;
            case 4:webview.getSettings().setTextZoom(200);
                break;
        }
    }
}
