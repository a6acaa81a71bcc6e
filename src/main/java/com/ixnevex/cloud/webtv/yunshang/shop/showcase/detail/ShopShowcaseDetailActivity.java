/*
 * Shows one showcase item. The activity reads an item id from its intent, asks
 * ShopShowcaseDetailPresenter to load it, and keeps a LoadingLayout in its loading state until the
 * presenter calls back. setDetail fills the title and renders the item description as HTML in a
 * WebView, after rewriting its images to fit the screen. It also shows the item's norm list in a
 * horizontal RecyclerView whose adapter reads the shared mDataList. setError switches the mask to
 * its error state, where the reload listener repeats the same request, and the loaded bean is kept
 * so the share button can build a share board from it.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.showcase.detail;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.tools.ScreenUtils;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopShowcaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopShowcaseNormBean;
import com.ixnevex.cloud.webtv.yunshang.utils.SpanUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.view.MShareBoard;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ShopShowcaseDetailActivity extends NewBaseActivity implements ShopShowcaseDetailContract.ShopShowcaseDetailView {

    private ShopShowcaseDetailPresenter      mPresenter;
    @BindView(R.id.title)
    TextView                         title;
    @BindView(R.id.webView)
    WebView                          webView;
    @BindView(R.id.norm_recycler)
    RecyclerView                     normRecycler;
    @BindView(R.id.load_mask)
    LoadingLayout                    loadMask;
    @BindView(R.id.norm_title)
    TextView                         normTitle;
    /**
     * Handed to the adapter by reference, so setDetail refills this same list in place and then
     * notifies the adapter rather than replacing the list.
     */
    private List<ShopShowcaseNormBean> mDataList = new ArrayList<>();
    private CommonAdapter<ShopShowcaseNormBean> commonAdapter;
    /**
     * Read from the intent extra "itemId", with 0 when the extra is missing; the reload listener
     * reuses it.
     */
    private int                      itemId;
    /**
     * Null until the first successful load, which is why the share button does nothing before
     * then.
     */
    private ShopShowcaseBean mBean;

    @Override
    protected void setImmersionBar(ImmersionBar immersionBar) {
        immersionBar
                .fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.white)
                .init();
    }

    @Override
    protected void init() {

        // The loading state is shown before the request starts; only setDetail or setError move
        // the mask out of it.
        loadMask.setStatus(LoadingLayout.Loading);

        itemId = getIntent().getIntExtra("itemId", 0);

        mPresenter = new ShopShowcaseDetailPresenter(this);

        initWebView();

        normRecycler.setLayoutManager(new LinearLayoutManager(ShopShowcaseDetailActivity.this, LinearLayoutManager.HORIZONTAL, false));
        // The adapter is stored in commonAdapter inside this call so setDetail can notify it
        // later, so it must exist before the request at the end of init.
        normRecycler.setAdapter(commonAdapter = new CommonAdapter<ShopShowcaseNormBean>(this, R.layout.shop_item_showcase_detail, mDataList) {

            @Override
            protected void convert(ViewHolder holder, ShopShowcaseNormBean o, int position) {
                holder.setText(R.id.norm, o.getText());
                SpanUtils util = new SpanUtils(ShopShowcaseDetailActivity.this);
                // The price is built as a yuan sign plus the two parts StringUtils.splitDouble
                // returns for true and then false. The sign and the last part use
                // shop_showcase_price_three, while the middle part uses shop_showcase_price_four.
                util.append("\u00A5").setSpans(new TextAppearanceSpan(ShopShowcaseDetailActivity.this, R.style.shop_showcase_price_three))
                        .append(StringUtils.splitDouble(o.getPrice(), true)).setSpans(new TextAppearanceSpan(ShopShowcaseDetailActivity.this, R.style.shop_showcase_price_four))
                        .append(StringUtils.splitDouble(o.getPrice(), false)).setSpans(new TextAppearanceSpan(ShopShowcaseDetailActivity.this, R.style.shop_showcase_price_three));
                TextView price = holder.getView(R.id.price);
                price.setText(util.create());
            }

        });

        // Runs last, after the web view and adapter are set up, because its results touch both.
        mPresenter.getDetail(itemId);

    }

    private void initWebView() {
        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setJavaScriptEnabled(false);
        mWebSettings.setDefaultTextEncodingName("utf-8");
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setUseWideViewPort(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false); // 若为false，则该WebView不可缩放

        // Mixed-content mode only exists from API 21; there it is set to always allow, so insecure
        // resources in the description are not blocked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    @Override
    protected void setListener() {

        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Shows a loading label on the reload button while the retry runs; setDetail and
                // setError put the retry label back.
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getDetail(itemId);
            }
        });

    }

    @Override
    protected int getContentView() {
        return R.layout.shop_activity_showcase_detail;
    }

    @OnClick({R.id.back_btn, R.id.share_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.share_btn:
                // mBean is set only by setDetail, so sharing is skipped until an item has loaded;
                // the id is turned into a string by concatenation.
                if (mBean != null) {
                    MShareBoard share = new MShareBoard(this, mBean.getId() + "", mBean.getItemName(), mBean.getItemPic(), mBean.getItemDesc(), 41, false);
                    share.showPopupWindow();
                }
                break;
        }
    }

    @Override
    public void setDetail(ShopShowcaseBean obj) {

        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        mBean = obj;

        title.setText(obj.getItemName());

        // The rewritten description is loaded from this string with no base URL, so the WebView
        // renders it rather than fetching a page.
        String newContent = getNewContent(obj.getItemDesc());
        webView.loadDataWithBaseURL(null, newContent, "text/html", "utf-8", null);

        // The client is attached on each load; it takes over link taps and remeasures the WebView
        // when a page finishes.
        webView.setWebViewClient(mWebViewClient);

        // The norm header is shown only when the bean has at least one norm, and hidden otherwise.
        if (obj.getNormList() != null && obj.getNormList().size() > 0) {
            normTitle.setVisibility(View.VISIBLE);
            mDataList.clear();
            mDataList.addAll(obj.getNormList());
            commonAdapter.notifyDataSetChanged();
        } else {
            normTitle.setVisibility(View.GONE);
        }
    }

    // 调整html中图片的样式，使其适应屏幕宽度
    private String getNewContent(String htmltext) {
        // Jsoup parses the description into a full document, so the returned string carries html,
        // head and body wrappers even when the input is a fragment.
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.select("p:has(img)");
        for (Element e : elements) {
            // Setting style replaces any inline style the paragraph had, and the max-width and
            // height set next are plain attributes, not CSS. For example, a screen width of 1080
            // gives max-width="1080px".
            e.attr("style", "text-align:center");
            e.attr("max-width", String.valueOf(ScreenUtils.getScreenWidth(this) + "px"));
            e.attr("height", "auto");
        }
        for (Element element : doc.select("img")) {
            element.attr("max-width", "100%").attr("height", "auto");
            // This inline style is what caps each image at its container width; it overwrites any
            // style the image already had.
            element.attr("style", "max-width:100%;height:auto");
        }
        return doc.toString();
    }

    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links that are not http or https are consumed and dropped, since returning true
            // stops the WebView from loading them.
            if (!url.startsWith("http:") && !url.startsWith("https:")) {
                return true;
            }
            try {
                // Web links open through an ACTION_VIEW intent outside this screen. If starting it
                // throws, the method falls through to false and the WebView loads the link itself.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Both specs are UNSPECIFIED with size 0, so measure lets the WebView take its natural
            // size for the finished content.
            int w = View.MeasureSpec.makeMeasureSpec(0 , View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0 , View.MeasureSpec.UNSPECIFIED);
            webView.measure(w , h);
        }
    };

    @Override
    public void setError(String msg) {
        // The error text comes from the model's message, and the reload listener retries with the
        // same itemId.
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setErrorText(msg);
    }
}
