/*
 * Text-only row for news of types "1", "5", "9" and "10" whose isHasPicture is false, showing the
 * title, an optional origin and the read and comment counts.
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
 * Text-only news row (news types "1", "5", "9" and catch news "10" without a picture).
 */
public class ItemNoPicture implements ItemViewDelegate<GlobalNewsBean> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_newslist_nopicture;
    }

    @Override
    public boolean isForViewType(GlobalNewsBean item, int position) {
        // Type "10" matches here only without a picture; the picture flag splits types "1", "5"
        // and "9" between this delegate and the picture rows.
        return (("1".equals(item.getType()) || "5".equals(item.getType()) || "9".equals(item.getType())) || "10".equals(item.getType())) && !item.isHasPicture();
    }

    @Override
    public void convert(ViewHolder holder, GlobalNewsBean bean, int position) {
        holder.setText(R.id.title, bean.getTitle());
        TextView gather = holder.getView(R.id.gather_txt);
        // Hidden when empty; both branches run so recycled views are reset.
        if (StringUtils.isNotEmpty(bean.getOrigin())) {
            gather.setVisibility(View.VISIBLE);
            gather.setText(bean.getOrigin());
        } else {
            gather.setVisibility(View.GONE);
        }
        // Each count appears only once it reaches its configured minimum.
        ItemCounts.scan((TextView) holder.getView(R.id.scan), bean.getScanNum(), "阅");
        ItemCounts.comment((TextView) holder.getView(R.id.comment), bean.getCommentNum());
    }
}
