/*
 * Binds a union catalog item in its large-logo form, setting the title and loading the cover with
 * the large default drawable.
 */
package com.ixnevex.cloud.webtv.yunshang.base.itemview;

import android.content.Context;
import android.widget.ImageView;
import com.bumptech.glide.Glide;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.GlobalNewsBean;
import com.ixnevex.cloud.webtv.yunshang.utils.glideUtil.GlideOptionsUtils;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * Union catalog row, large logo (types "11", "12", "13" with style 2).
 */
public class ItemUnionLarge implements ItemViewDelegate<GlobalNewsBean> {

    private Context context;

    public ItemUnionLarge(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_newslist_unionlarge;
    }

    @Override
    public boolean isForViewType(GlobalNewsBean item, int position) {
        // This is the exact complement of ItemUnion's style test for the same three types, so each
        // such item is owned by one delegate only.
        return ("11".equals(item.getType()) || "12".equals(item.getType()) || "13".equals(item.getType())) && item.getNewsStyle() == 2;
    }

    @Override
    public void convert(ViewHolder holder, GlobalNewsBean bean, int position) {
        holder.setText(R.id.title, bean.getTitle());
        ImageView cover = holder.getView(R.id.cover);
        Glide.with(context).load(bean.getCover()).apply(GlideOptionsUtils.getInstance().getOptions(R.drawable.cover_large_default, R.drawable.cover_large_default)).into(cover);
    }
}
