/*
 * Stand-in for XBanner 1.x's com.stx.xhb.xbanner.XBanner (no registry serves it): the same paged
 * banner as the androidx XBanner stand-in, with the 1.x names (setData with tips, the 1.x
 * listener and adapter types).
 */
package com.stx.xhb.xbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.stx.xhb.xbanner.transformers.Transformer;

import java.util.List;

public class XBanner extends com.stx.xhb.androidx.XBanner {

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public XBanner(Context context) {
        super(context);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The tips (page titles) are not shown by this stand-in. */
    public void setData(int layoutResId, List<?> models, List<String> tips) {
        setBannerData(layoutResId, models);
    }

    public void loadImage(final XBannerAdapter adapter) {
        loadImage(new com.stx.xhb.androidx.XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(com.stx.xhb.androidx.XBanner banner, Object model, View view, int position) {
                adapter.loadBanner(XBanner.this, model, view, position);
            }
        });
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        setOnItemClickListener(new com.stx.xhb.androidx.XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(com.stx.xhb.androidx.XBanner banner, Object model, View view, int position) {
                listener.onItemClick(XBanner.this, model, view, position);
            }
        });
    }

    public void setPageTransformer(Transformer transformer) {
        setPageTransformer(transformer.effect);
    }
}
