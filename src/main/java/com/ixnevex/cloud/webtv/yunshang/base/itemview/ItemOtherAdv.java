/*
 * For type "101" items, shows the ready-made express ad view that the item carries inside a frame,
 * first moving that view out of any earlier parent.
 */
package com.ixnevex.cloud.webtv.yunshang.base.itemview;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.GlobalNewsBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * Row of a loaded express ad of the ad SDK (type "101"): shows the ad's own view.
 */
public class ItemOtherAdv implements ItemViewDelegate<GlobalNewsBean> {

    private Activity activity;

    public ItemOtherAdv(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_newslist_otheradv;
    }

    @Override
    public boolean isForViewType(GlobalNewsBean item, int position) {
        return "101".equals(item.getType());
    }

    @Override
    public void convert(ViewHolder holder, GlobalNewsBean bean, int position) {
        FrameLayout container = holder.getView(R.id.adv_container);
        // Cleared first, so a reused row never shows the ad of the item it held before.
        container.removeAllViews();
        // A missing ad or a null view leaves the container empty.
        View adView = bean.getAd() == null ? null : bean.getAd().getExpressAdView();
        if (adView != null) {
            // A view may have only one parent and addView throws if it already has one, so the ad
            // is detached from where it was, such as another row.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            container.addView(adView);
        }
    }
}
