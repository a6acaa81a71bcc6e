/*
 * Stand-in for the bannerview library's com.qinanyu.bannerview.view.SimpleBannerView (no registry
 * serves it): a paged banner (ViewPager) whose pages are made and bound by SimpleHolders, with a
 * bottom bar holding the current page's title and indicator dots, optional looping and
 * auto-turning. A page click reports the item's position in the data list.
 */
package com.qinanyu.bannerview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.qinanyu.bannerview.holder.SimpleHolder;
import com.qinanyu.bannerview.holder.SimpleHolderCreator;
import com.qinanyu.bannerview.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class SimpleBannerView<T> extends RelativeLayout {
    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }

    private static final int LOOP_PAGES = 1000;

    private final TouchViewPager viewPager;
    private final LinearLayout bottomBar;
    private final TextView textView;
    private final LinearLayout pointLayout;
    private final List<ImageView> points = new ArrayList<>();
    private SimpleHolderCreator holderCreator;
    private List<T> datas = new ArrayList<>();
    private String[] titles;
    private int[] indicatorIds;
    private boolean canLoop = true;
    private boolean turning;
    private long turningTime;
    private OnItemClickListener onItemClickListener;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            if (turning && getRealCount() > 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                postDelayed(turnTask, turningTime);
            }
        }
    };

    public SimpleBannerView(Context context) {
        this(context, null);
    }

    public SimpleBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new TouchViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        bottomBar = new LinearLayout(context);
        bottomBar.setOrientation(LinearLayout.HORIZONTAL);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(8);
        bottomBar.setPadding(pad, pad / 2, pad, pad / 2);
        bottomBar.setBackgroundColor(0x66000000);
        textView = new TextView(context);
        textView.setTextColor(0xFFFFFFFF);
        textView.setSingleLine(true);
        bottomBar.addView(textView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        pointLayout = new LinearLayout(context);
        pointLayout.setOrientation(LinearLayout.HORIZONTAL);
        bottomBar.addView(pointLayout, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        barParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(bottomBar, barParams);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(toRealPosition(position));
            }
        });
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private int getRealCount() {
        return datas == null ? 0 : datas.size();
    }

    private boolean looping() {
        return canLoop && getRealCount() > 1;
    }

    private int toRealPosition(int position) {
        int count = getRealCount();
        return count == 0 ? 0 : position % count;
    }

    public SimpleBannerView setPages(SimpleHolderCreator holderCreator, List<T> datas) {
        this.holderCreator = holderCreator;
        this.datas = datas;
        resetAdapter();
        return this;
    }

    private void resetAdapter() {
        if (holderCreator == null) {
            return;
        }
        viewPager.setAdapter(new BannerAdapter());
        if (looping()) {
            viewPager.setCurrentItem(getRealCount() * (LOOP_PAGES / 2), false);
        }
        buildPoints();
        showPage(toRealPosition(viewPager.getCurrentItem()));
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        resetAdapter();
    }

    public void setTextBanner(String text) {
        textView.setText(text);
    }

    public SimpleBannerView startTurning(long autoTurningTime) {
        stopTurning();
        turning = true;
        turningTime = autoTurningTime;
        postDelayed(turnTask, autoTurningTime);
        return this;
    }

    private void stopTurning() {
        turning = false;
        removeCallbacks(turnTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopTurning();
        super.onDetachedFromWindow();
    }

    public SimpleBannerView setPageIndicator(int[] pageIndicatorIds, String[] titles) {
        this.indicatorIds = pageIndicatorIds;
        this.titles = titles;
        buildPoints();
        showPage(toRealPosition(viewPager.getCurrentItem()));
        return this;
    }

    public SimpleBannerView setPageIndicatorAlign(PageIndicatorAlign align) {
        if (align == PageIndicatorAlign.ALIGN_PARENT_LEFT) {
            bottomBar.setLayoutDirection(LAYOUT_DIRECTION_RTL);
        } else if (align == PageIndicatorAlign.CENTER_HORIZONTAL) {
            textView.setVisibility(GONE);
            bottomBar.setGravity(Gravity.CENTER);
        } else {
            bottomBar.setLayoutDirection(LAYOUT_DIRECTION_LTR);
        }
        return this;
    }

    public SimpleBannerView setPointViewVisible(boolean visible) {
        pointLayout.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public SimpleBannerView canTouchScroll(boolean canTouch) {
        viewPager.canTouch = canTouch;
        return this;
    }

    public SimpleBannerView setPageTransformer(ViewPager.PageTransformer transformer) {
        viewPager.setPageTransformer(true, transformer);
        return this;
    }

    public SimpleBannerView hideBannerText(boolean hide) {
        textView.setVisibility(hide ? GONE : VISIBLE);
        return this;
    }

    public SimpleBannerView setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        return this;
    }

    private void buildPoints() {
        pointLayout.removeAllViews();
        points.clear();
        if (indicatorIds == null) {
            return;
        }
        for (int i = 0; i < getRealCount(); i++) {
            ImageView point = new ImageView(getContext());
            point.setPadding(dp(3), 0, dp(3), 0);
            pointLayout.addView(point);
            points.add(point);
        }
    }

    private void showPage(int realPosition) {
        for (int i = 0; i < points.size(); i++) {
            points.get(i).setImageResource(indicatorIds[i == realPosition ? 1 : 0]);
        }
        if (titles != null && realPosition < titles.length) {
            textView.setText(titles[realPosition]);
        }
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return looping() ? getRealCount() * LOOP_PAGES : getRealCount();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final int realPosition = toRealPosition(position);
            SimpleHolder holder = (SimpleHolder) holderCreator.createHolder();
            View view = holder.createView(container.getContext());
            holder.UpdateUI(container.getContext(), realPosition, datas.get(realPosition));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(realPosition);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    /** A ViewPager whose swiping can be turned off (canTouchScroll). */
    private static class TouchViewPager extends ViewPager {
        boolean canTouch = true;

        TouchViewPager(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return canTouch && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return canTouch && super.onTouchEvent(ev);
        }
    }
}
