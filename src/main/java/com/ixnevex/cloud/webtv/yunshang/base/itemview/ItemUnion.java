/*
 * Binds a union catalog item in its small-logo form. convert sets the title and loads the cover
 * into a rounded image with the normal default drawable.
 */
package com.ixnevex.cloud.webtv.yunshang.base.itemview;

import android.content.Context;
import com.bumptech.glide.Glide;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.GlobalNewsBean;
import com.ixnevex.cloud.webtv.yunshang.utils.glideUtil.GlideOptionsUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * Union catalog row, small logo (types "11" town, "12" government, "13" special; style other than 2).
 */
public class ItemUnion implements ItemViewDelegate<GlobalNewsBean> {

    private Context context;

    public ItemUnion(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_newslist_union;
    }

    @Override
    public boolean isForViewType(GlobalNewsBean item, int position) {
        // The three types are shared with ItemUnionLarge and split on newsStyle. For example, type
        // "12" with style 1 lands here, while type "12" with style 2 goes to the large row; any
        // style other than 2, zero included, stays here.
        return ("11".equals(item.getType()) || "12".equals(item.getType()) || "13".equals(item.getType())) && item.getNewsStyle() != 2;
    }

    @Override
    public void convert(ViewHolder holder, GlobalNewsBean bean, int position) {
        holder.setText(R.id.title, bean.getTitle());
        RoundedImageView cover = holder.getView(R.id.cover);
        // The normal default drawable suits the small rounded logo; the large variant uses the
        // large default instead.
        Glide.with(context).load(bean.getCover()).apply(GlideOptionsUtils.getInstance().getOptions(R.drawable.cover_normal_default, R.drawable.cover_normal_default)).into(cover);
    }
}
