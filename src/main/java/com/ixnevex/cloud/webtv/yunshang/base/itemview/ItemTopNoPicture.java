/*
 * Binds a top news group item without a picture, filling only the title; this is the counterpart
 * of ItemTopNews for type "0".
 */
package com.ixnevex.cloud.webtv.yunshang.base.itemview;

import android.content.Context;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.GlobalNewsBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * Top news group row without a picture (type "0" without a picture).
 */
public class ItemTopNoPicture implements ItemViewDelegate<GlobalNewsBean> {

    private Context context;

    public ItemTopNoPicture(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_newslist_top_nopic;
    }

    @Override
    public boolean isForViewType(GlobalNewsBean item, int position) {
        // Holds the complement of ItemTopNews' test, so the two can never both claim the same
        // item.
        return "0".equals(item.getType()) && !item.isHasPicture();
    }

    @Override
    public void convert(ViewHolder holder, GlobalNewsBean bean, int position) {
        holder.setText(R.id.title, bean.getTitle());
    }
}
