/*
 * Row delegate for circle text posts: it claims type "15" items whose style is neither 2 nor 3,
 * and fills the title, an optional topic, the name and the read count.
 */
package com.ixnevex.cloud.webtv.yunshang.base.itemview;

import android.view.View;
import android.widget.TextView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.GlobalNewsBean;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * Circle text post (type "15", post type other than 2 picture and 3 video).
 */
public class ItemCircleText implements ItemViewDelegate<GlobalNewsBean> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_newslist_circle_text;
    }

    @Override
    public boolean isForViewType(GlobalNewsBean item, int position) {
        // Style 3 of the same type goes to ItemCircleVideo, so the two delegates never both accept
        // an item.
        return "15".equals(item.getType()) && item.getNewsStyle() != 2 && item.getNewsStyle() != 3;
    }

    @Override
    public void convert(ViewHolder holder, GlobalNewsBean bean, int position) {
        holder.setText(R.id.title, bean.getTitle());
        TextView topicName = holder.getView(R.id.topic_name);
        if (StringUtils.isNotEmpty(bean.getOrigin())) {
            // Visibility is set in both branches because row views are reused and would keep the
            // previous item's state.
            topicName.setVisibility(View.VISIBLE);
            topicName.setText("#" + bean.getOrigin() + "#");
        } else {
            topicName.setVisibility(View.GONE);
        }
        // catalogId fills the name field; an empty one shows a fixed placeholder instead.
        holder.setText(R.id.nickName, StringUtils.isNotEmpty(bean.getCatalogId()) ? bean.getCatalogId() : "匿名");
        ItemCounts.scan((TextView) holder.getView(R.id.scan), bean.getScanNum(), "阅");
    }
}
