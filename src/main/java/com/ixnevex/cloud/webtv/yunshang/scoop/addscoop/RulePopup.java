/*
 * Shows a popup with a title and a web page, built from a layout and wired in the constructor.
 * Tapping rule_close dismisses it, and popup_anima plays the default scale animation on show.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop.addscoop;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Full-screen popup with a title bar and a web page: the rules / agreement shown before posting.
 */
public class RulePopup extends BasePopupWindow {

    private View popupView;

    public RulePopup(Activity context, String title, String url) {
        super(context);
        // bindEvent reads popupView, so it only works once the base constructor has built the view
        // through onCreatePopupView.
        bindEvent(title, url);
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View getClickToDismissView() {
        return popupView.findViewById(R.id.rule_close);
    }

    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_scoop_rule, null);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }

    private void bindEvent(String title, String url) {
        TextView titleView = popupView.findViewById(R.id.rule_title);
        WebView webView = popupView.findViewById(R.id.rule_web);
        titleView.setText(title);
        // A plain WebViewClient keeps links and redirects loading inside this WebView instead of
        // handing them to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }
}
