/*
 * Builds a full-screen dialog on the fly: a FrameLayout holding a ViewPager of Glide-loaded
 * images, with a counter label pinned to the bottom. Pages are created lazily by the inline
 * adapter, every image dismisses the shared dialog on tap, and a page-change listener keeps the
 * counter in step with swiping. Nothing is kept after the call returns except the dialog itself.
 */
package com.ixnevex.cloud.webtv.yunshang.view.imagebrowser;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Full-screen image browser: swipes through the given images starting at position, shows
 * "n/total", and closes on a tap.
 */
public class MNImageBrowser {

    public static void showImageBrowser(Context context, View view, int position, final ArrayList<String> imageList) {
        // A null or empty list shows nothing, so the indexing below always has at least one image.
        if (imageList == null || imageList.isEmpty()) {
            return;
        }
        // The platform's black fullscreen theme without a title bar gives the browser the whole
        // screen.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(context);
        ViewPager pager = new ViewPager(context);
        final TextView index = new TextView(context);
        index.setTextColor(0xFFFFFFFF);
        index.setTextSize(16);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageList.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int i) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Each page loads its URL asynchronously; a page the pager destroys and recreates
                // loads its image again.
                Glide.with(container.getContext()).load(imageList.get(i)).into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping any image closes the whole browser.
                        dialog.dismiss();
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int i, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // Converts the zero-based page to a one-based counter, e.g. page 0 of 4 shows 1/4.
                index.setText((i + 1) + "/" + imageList.size());
            }
        });
        // Clamps the start into range: position 7 on a list of 3 opens on the last image, and a
        // negative one opens on the first.
        int start = Math.max(0, Math.min(position, imageList.size() - 1));
        pager.setCurrentItem(start, false);
        // Set directly so the counter is right even when no page change occurs, as when opening on
        // the first image; a start of 2 of 5 reads 3/5.
        index.setText((start + 1) + "/" + imageList.size());
        root.addView(pager, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // A 32dp bottom margin for the counter, converted to pixels.
        lp.bottomMargin = (int) (32 * context.getResources().getDisplayMetrics().density);
        root.addView(index, lp);
        root.setBackgroundColor(0xFF000000);
        dialog.setContentView(root);
        dialog.show();
    }
}
