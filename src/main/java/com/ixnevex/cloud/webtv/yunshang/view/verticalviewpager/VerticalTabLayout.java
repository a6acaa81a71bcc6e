/*
 * Builds a scrollable vertical column of QTabView tabs from a TabAdapter and keeps track of which
 * one is checked. Tabs go into one LinearLayout in adapter order, so a child's index is its
 * position. A tap on a tab and a direct call both reach setTabSelected. That method swaps the
 * checked tab, scrolls to center it, and then tells every listener whether this was a new
 * selection or a reselection. setTabAdapter has to run before selection means anything, because it
 * rebuilds the tabs and resets the selection.
 */
package com.ixnevex.cloud.webtv.yunshang.view.verticalviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical list of tabs built from a TabAdapter; one tab is selected at a time and listeners
 * hear selections and reselections.
 */
public class VerticalTabLayout extends ScrollView {

    public interface OnTabSelectedListener {
        void onTabSelected(TabView tab, int position);

        void onTabReselected(TabView tab, int position);
    }

    /**
     * The only child of the ScrollView. Every lookup by position reads its children, so index and
     * position must stay equal.
     */
    private final LinearLayout container;
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    /**
     * -1 means no tab is selected. getTabAt(-1) then returns null, and setTabSelected relies on
     * that.
     */
    private int selected = -1;

    public VerticalTabLayout(Context context) {
        this(context, null);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the column to at least the viewport height when there are only a few tabs.
        setFillViewport(true);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTabAdapter(TabAdapter adapter) {
        container.removeAllViews();
        // The old index would point at a rebuilt tab, so the selection is cleared before new tabs
        // are added.
        selected = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            QTabView tab = new QTabView(getContext());
            if (adapter.getTitle(i) != null) {
                tab.setTitle(adapter.getTitle(i));
            }
            tab.setIcon(adapter.getIcon(i));
            if (adapter.getBackground(i) != 0) {
                tab.setBackgroundResource(adapter.getBackground(i));
            }
            // Each click listener holds its own position, so a tap selects exactly the tab it was
            // attached to.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTabSelected(position);
                }
            });
            container.addView(tab, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        // The first tab is checked directly rather than through setTabSelected, so listeners are
        // not told about this initial selection and no scroll happens.
        if (adapter.getCount() > 0) {
            selected = 0;
            getTabAt(0).setChecked(true);
        }
    }

    public TabView getTabAt(int position) {
        // getChildAt returns null for an index outside the children, so out-of-range positions, -1
        // included, give null instead of throwing.
        return (TabView) container.getChildAt(position);
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void setTabSelected(int position) {
        TabView tab = getTabAt(position);
        if (tab == null) {
            return;
        }
        // Tapping the tab that is already selected changes no state and only reaches listeners as
        // a reselection.
        boolean reselected = position == selected;
        if (!reselected) {
            if (getTabAt(selected) != null) {
                getTabAt(selected).setChecked(false);
            }
            tab.setChecked(true);
            selected = position;
            // Scrolls so the tab sits in the vertical middle. For example, with tab top 600, view
            // height 400 and tab height 100, the target is 600 - 150 = 450. ScrollView keeps the
            // target inside its scroll range.
            smoothScrollTo(0, tab.getTop() - (getHeight() - tab.getHeight()) / 2);
        }
        // Listeners are iterated over a copy, so one that adds a listener during the callback does
        // not disturb this loop.
        for (OnTabSelectedListener l : new ArrayList<>(listeners)) {
            if (reselected) {
                l.onTabReselected(tab, position);
            } else {
                l.onTabSelected(tab, position);
            }
        }
    }
}
