/*
 * Binds a top news group item that has a picture. convert fills only the title and the large
 * cover.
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
 * Top news group row with its picture (type "0" with a picture).
 */
public class ItemTopNews implements ItemViewDelegate<GlobalNewsBean> {

    private Context context;

    public ItemTopNews(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_newslist_top;
    }

    @Override
    public boolean isForViewType(GlobalNewsBean item, int position) {
        // Together with ItemTopNoPicture, this splits type "0" on isHasPicture, so every type "0"
        // item matches exactly one of the two.
        return "0".equals(item.getType()) && item.isHasPicture();
    }

    @Override
    public void convert(ViewHolder holder, GlobalNewsBean bean, int position) {
        holder.setText(R.id.title, bean.getTitle());
        ImageView cover = holder.getView(R.id.cover);
        Glide.with(context).load(bean.getCover()).apply(GlideOptionsUtils.getInstance().getOptions(R.drawable.cover_large_default, R.drawable.cover_large_default)).into(cover);
    }
}
