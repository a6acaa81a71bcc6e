/*
 * Shows one URL in a WebView that is built on the first onCreateView and kept for the fragment's
 * life. The loaded page and its history therefore survive later view requests, and the fragment's
 * resume and pause are passed on to the WebView.
 */
package com.ixnevex.cloud.webtv.yunshang.link;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnevex.cloud.webtv.yunshang.R;

/**
 * A web page as a tab or embedded page, with an optional title bar above it. Links open inside the
 * same view.
 */
public class LinkFragment extends Fragment {

    @BindView(R.id.bar_layout)
    RelativeLayout barLayout;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.web_view)
    WebView webView;

    private String mTitle;
    private String mUrl;
    /**
     * Fixed by the factory: the title-based factory derives it from the title, and the other takes
     * it directly.
     */
    private boolean showBar;
    private View view;

    /**
     * The title bar is shown only for a non-empty title.
     */
    public static LinkFragment newInstance(String title, String url) {
        LinkFragment fragment = new LinkFragment();
        fragment.mTitle = title;
        fragment.mUrl = url;
        fragment.showBar = !TextUtils.isEmpty(title);
        return fragment;
    }

    /**
     * Leaves mTitle null, so with showBar true the bar shows an empty title.
     */
    public static LinkFragment newInstance(String url, boolean showBar) {
        LinkFragment fragment = new LinkFragment();
        fragment.mUrl = url;
        fragment.showBar = showBar;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding, settings and the first load happen once; afterwards the same WebView is
        // returned without reloading.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_link_page, container, false);
            ButterKnife.bind(this, view);
            barLayout.setVisibility(showBar ? View.VISIBLE : View.GONE);
            title.setText(mTitle);
            // JavaScript and DOM storage are turned on for pages that need scripts and web
            // storage.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl(mUrl);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Undoes the WebView pause done in onPause.
        webView.onResume();
    }

    @Override
    public void onPause() {
        // Pauses WebView work such as animations while the fragment is not in front; JavaScript is
        // not stopped by this call.
        webView.onPause();
        super.onPause();
    }
}
