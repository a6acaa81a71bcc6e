/*
 * Binds a short video item to its row. convert sets the title, loads the single cover into the
 * large image slot and shows the play count.
 */
package com.ixnevex.cloud.webtv.yunshang.base.itemview;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;
import com.bumptech.glide.Glide;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.GlobalNewsBean;
import com.ixnevex.cloud.webtv.yunshang.utils.glideUtil.GlideOptionsUtils;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * Native short video row (type "7").
 */
public class ItemSmallVideo implements ItemViewDelegate<GlobalNewsBean> {

    private Context context;

    public ItemSmallVideo(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_newslist_smallvideo;
    }

    @Override
    public boolean isForViewType(GlobalNewsBean item, int position) {
        return "7".equals(item.getType());
    }

    @Override
    public void convert(ViewHolder holder, GlobalNewsBean bean, int position) {
        holder.setText(R.id.title, bean.getTitle());
        ImageView cover = holder.getView(R.id.cover);
        // The large default drawable is used here, not the normal one the three-picture row uses,
        // to match this layout's wide cover.
        Glide.with(context).load(bean.getCover()).apply(GlideOptionsUtils.getInstance().getOptions(R.drawable.cover_large_default, R.drawable.cover_large_default)).into(cover);
        // The "播放" suffix labels this count as plays, where article rows use "阅".
        ItemCounts.scan((TextView) holder.getView(R.id.scan), bean.getScanNum(), "播放");
    }
}
