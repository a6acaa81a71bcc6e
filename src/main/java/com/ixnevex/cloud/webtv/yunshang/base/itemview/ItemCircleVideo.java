/*
 * Binds type "15" items of style 3 to a video row that shows the title, an optional topic, the
 * name, the read count and a large cover through Glide.
 */
package com.ixnevex.cloud.webtv.yunshang.base.itemview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.bumptech.glide.Glide;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.GlobalNewsBean;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.glideUtil.GlideOptionsUtils;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * Circle video post (type "15", post type 3): the video thumbnail with a play mark.
 */
public class ItemCircleVideo implements ItemViewDelegate<GlobalNewsBean> {

    private Context context;

    public ItemCircleVideo(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_newslist_circle_video;
    }

    @Override
    public boolean isForViewType(GlobalNewsBean item, int position) {
        // Style 3 only; ItemCircleText excludes 3, so each type "15" item matches at most one of
        // the two.
        return "15".equals(item.getType()) && item.getNewsStyle() == 3;
    }

    @Override
    public void convert(ViewHolder holder, GlobalNewsBean bean, int position) {
        holder.setText(R.id.title, bean.getTitle());
        TextView topicName = holder.getView(R.id.topic_name);
        if (StringUtils.isNotEmpty(bean.getOrigin())) {
            // Shown or hidden on every bind because holders are reused; the topic is wrapped in #
            // signs.
            topicName.setVisibility(View.VISIBLE);
            topicName.setText("#" + bean.getOrigin() + "#");
        } else {
            topicName.setVisibility(View.GONE);
        }
        holder.setText(R.id.nickName, StringUtils.isNotEmpty(bean.getCatalogId()) ? bean.getCatalogId() : "匿名");
        // Shown only when the configured minimum is met; the rule is in ItemCounts.
        ItemCounts.scan((TextView) holder.getView(R.id.scan), bean.getScanNum(), "阅");
        ImageView cover = holder.getView(R.id.cover);
        // Uses the large default cover, not the normal one of the other picture rows, to match
        // this row's larger image.
        Glide.with(context).load(bean.getCover()).apply(GlideOptionsUtils.getInstance().getOptions(R.drawable.cover_large_default, R.drawable.cover_large_default)).into(cover);
    }
}
