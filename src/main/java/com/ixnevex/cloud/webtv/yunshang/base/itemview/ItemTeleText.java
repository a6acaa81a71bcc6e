/*
 * Binds a teletext live item to its row. convert sets the title and cover, maps the item's origin
 * field to a live-state label, and shows the participant count. Here origin holds the state code,
 * not a source name as it does in the video rows.
 */
package com.ixnevex.cloud.webtv.yunshang.base.itemview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.bumptech.glide.Glide;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.GlobalNewsBean;
import com.ixnevex.cloud.webtv.yunshang.utils.glideUtil.GlideOptionsUtils;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * Teletext live row (type "14"): cover, title, live state (origin: 0 coming, 1 live, 2 replay) and hits.
 */
public class ItemTeleText implements ItemViewDelegate<GlobalNewsBean> {

    private Context context;

    public ItemTeleText(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_newslist_teletext;
    }

    @Override
    public boolean isForViewType(GlobalNewsBean item, int position) {
        return "14".equals(item.getType());
    }

    @Override
    public void convert(ViewHolder holder, GlobalNewsBean bean, int position) {
        holder.setText(R.id.title, bean.getTitle());
        ImageView cover = holder.getView(R.id.cover);
        Glide.with(context).load(bean.getCover()).apply(GlideOptionsUtils.getInstance().getOptions(R.drawable.cover_large_default, R.drawable.cover_large_default)).into(cover);
        TextView status = holder.getView(R.id.status);
        // Reset to visible on every bind, because the final branch hides it and a recycled row may
        // still carry that GONE state.
        status.setVisibility(View.VISIBLE);
        // Only the codes "0", "1" and "2" get a label. For example, origin "1" shows "直播中", while
        // null or "3" hides the status view.
        if ("0".equals(bean.getOrigin())) {
            status.setText("预告");
        } else if ("1".equals(bean.getOrigin())) {
            status.setText("直播中");
        } else if ("2".equals(bean.getOrigin())) {
            status.setText("回顾");
        } else {
            status.setVisibility(View.GONE);
        }
        // Uses the "人参与" suffix, so the number reads as participants rather than reads or plays.
        ItemCounts.scan((TextView) holder.getView(R.id.scan), bean.getScanNum(), "人参与");
    }
}
