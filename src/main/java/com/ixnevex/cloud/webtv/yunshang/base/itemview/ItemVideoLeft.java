/*
 * Binds a video item with the picture on the left, which is the fallback style for type "3".
 * convert shows the tag icon, title, optional source, counts and cover. A constructor flag can
 * suppress the source line for lists where it is not wanted.
 */
package com.ixnevex.cloud.webtv.yunshang.base.itemview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import com.bumptech.glide.Glide;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.GlobalNewsBean;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.glideUtil.GlideOptionsUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * Video row with the picture on the left, the default video style (type "3", video style other than 2 and 3). showSource false hides the source line.
 */
public class ItemVideoLeft implements ItemViewDelegate<GlobalNewsBean> {

    private Context context;
    /**
     * Fixed at construction and read on every bind; it cannot be changed afterwards.
     */
    private boolean showSource;

    public ItemVideoLeft(Context context) {
        // The one-argument form keeps the source line on by default.
        this(context, true);
    }

    public ItemVideoLeft(Context context, boolean showSource) {
        this.context = context;
        this.showSource = showSource;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_newslist_commonleft;
    }

    @Override
    public boolean isForViewType(GlobalNewsBean item, int position) {
        int style = item.getNewsStyle();
        // This catches every style not claimed elsewhere. For example, styles 0, 1 and 4 land
        // here, style 2 goes to ItemVideoLarge and style 3 to ItemVideoRight, so each type "3"
        // item matches exactly one video delegate.
        return "3".equals(item.getType()) && style != 2 && style != 3;
    }

    @Override
    public void convert(ViewHolder holder, GlobalNewsBean bean, int position) {
        holder.getView(R.id.video_tag_icon).setVisibility(View.VISIBLE);
        holder.setText(R.id.title, bean.getTitle());
        TextView gather = holder.getView(R.id.gather_txt);
        // The line needs both the flag and a non-empty origin. With showSource false it is GONE
        // even when origin has text.
        if (showSource && StringUtils.isNotEmpty(bean.getOrigin())) {
            gather.setVisibility(View.VISIBLE);
            gather.setText(bean.getOrigin());
        } else {
            gather.setVisibility(View.GONE);
        }
        ItemCounts.scan((TextView) holder.getView(R.id.scan), bean.getScanNum(), "阅");
        ItemCounts.comment((TextView) holder.getView(R.id.comment), bean.getCommentNum());
        RoundedImageView cover = holder.getView(R.id.cover);
        // Rounded cover with the normal default drawable, the same as the right-picture row.
        Glide.with(context).load(bean.getCover()).apply(GlideOptionsUtils.getInstance().getOptions(R.drawable.cover_normal_default, R.drawable.cover_normal_default)).into(cover);
    }
}
