/*
 * The setters only store configuration; nothing is drawn until setupWithViewPager, which rebuilds
 * one weighted tab per title from the stored values and links the bar to the pager in both
 * directions. Tab clicks move the pager and call select directly, page changes call select through
 * the listener, and select recolours every tab's text and reloads each icon from the selected or
 * normal URL array by tab index. The setters therefore take effect only when called before
 * setupWithViewPager.
 */
package com.ixnevex.cloud.webtv.yunshang.view.ltab;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

/**
 * Home bottom tab bar: one tab per title, each an icon loaded from a URL (normal / selected)
 * over its title. Tapping a tab shows the pager page of the same index; paging selects the tab.
 */
public class HomeTab extends LinearLayout {

    /**
     * Titles decide how many tabs there are; the URL arrays are matched to tabs by index and may
     * be shorter.
     */
    private String[] titles = new String[0];
    private String[] normalUrls = new String[0];
    private String[] seleUrls = new String[0];
    /**
     * Text colours for unselected and selected tabs.
     */
    private int normalColor = 0xFF666666;
    private int seleColor = 0xFFD32F2F;
    private int textSize = 12;
    /**
     * Icon size in pixels, wrap-content until setImgSize is called.
     */
    private int imgWidth = LayoutParams.WRAP_CONTENT;
    private int imgHeight = LayoutParams.WRAP_CONTENT;
    private int imgPadding;
    /**
     * Index of the highlighted tab, written only by select.
     */
    private int selected;
    private ViewPager viewPager;

    public HomeTab(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public HomeTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setDataText(String[] titles) {
        this.titles = titles;
    }

    public void setNormalUrls(String[] normalUrls) {
        this.normalUrls = normalUrls;
    }

    public void setSeleUrls(String[] seleUrls) {
        this.seleUrls = seleUrls;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setSeleColor(int seleColor) {
        this.seleColor = seleColor;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setImgSize(int width, int height) {
        this.imgWidth = width;
        this.imgHeight = height;
    }

    public void setImgPaddint(int padding) {
        this.imgPadding = padding;
    }

    public void setupWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Clears earlier tabs so that calling setup again does not duplicate them.
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            icon.setPadding(imgPadding, imgPadding, imgPadding, imgPadding);
            tab.addView(icon, new LayoutParams(imgWidth, imgHeight));
            TextView text = new TextView(getContext());
            text.setText(titles[i]);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            tab.addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Jumps without a swipe animation; select is also called directly, since
                    // setting the page that is already current fires no page-selected event.
                    HomeTab.this.viewPager.setCurrentItem(index, false);
                    select(index);
                }
            });
            // Zero width with weight 1 shares the bar's width equally among the tabs.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Highlights the tab matching the pager's current page once the tabs exist.
        select(viewPager.getCurrentItem());
    }

    private void select(int index) {
        selected = index;
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            // Child 0 of each tab is the icon and child 1 the title, the order in which
            // setupWithViewPager adds them.
            boolean on = i == selected;
            ((TextView) tab.getChildAt(1)).setTextColor(on ? seleColor : normalColor);
            String[] urls = on ? seleUrls : normalUrls;
            // A missing or short URL array leaves that tab's icon as it was; with four tabs and
            // three selected URLs, selecting tab 3 changes only its text colour.
            if (urls != null && i < urls.length) {
                // Every select reloads the icons of all tabs through Glide, not just the two whose
                // state changed.
                Glide.with(getContext()).load(urls[i]).into((ImageView) tab.getChildAt(0));
            }
        }
    }
}
