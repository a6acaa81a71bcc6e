/*
 * Shows the survey of one survey activity and scene as a web page inside the pager. newInstance()
 * stores both ids in fields and in the arguments. onCreateView reads the arguments back, with the
 * fields as defaults, and loads the page only when the view is first built.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.vote;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.ViewPageFragment;

/**
 * The scene's survey tab: the survey page of the survey activity for this scene.
 */
public class TeleVoteFragment extends ViewPageFragment {
    private int surveyActId;
    private int sceneId;

    public static TeleVoteFragment newInstance(int surveyActId, int sceneId) {
        TeleVoteFragment fragment = new TeleVoteFragment();
        fragment.surveyActId = surveyActId;
        fragment.sceneId = sceneId;
        Bundle args = new Bundle();
        args.putInt("surveyActId", surveyActId);
        args.putInt("sceneId", sceneId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            // Falling back to the field keeps the value when the argument key is absent.
            surveyActId = args.getInt("surveyActId", surveyActId);
            sceneId = args.getInt("sceneId", sceneId);
        }
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_teletext_vote, container, false);
            WebView webView = rootView.findViewById(R.id.webview);
            // JavaScript is enabled and a plain WebViewClient is set, so the page's scripts run
            // and its links open inside this view instead of leaving the app.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl("http://livenewsapi.tvportal.example/survey/index?siteId=56&actId=" + surveyActId + "&sceneId=" + sceneId);
        }
        return rootView;
    }
}
