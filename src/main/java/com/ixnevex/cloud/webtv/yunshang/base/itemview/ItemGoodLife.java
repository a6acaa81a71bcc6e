/*
 * Binds type "6" items to a text row with the title, an optional origin and the publish date;
 * unlike the news rows, it shows no counts and no picture.
 */
package com.ixnevex.cloud.webtv.yunshang.base.itemview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.GlobalNewsBean;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * Life service row without a picture (type "6"): title, source and date.
 */
public class ItemGoodLife implements ItemViewDelegate<GlobalNewsBean> {

    private Context context;

    public ItemGoodLife(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_newslist_goodlife;
    }

    @Override
    public boolean isForViewType(GlobalNewsBean item, int position) {
        // Matches on type alone, so the picture and style fields play no part for type "6".
        return "6".equals(item.getType());
    }

    @Override
    public void convert(ViewHolder holder, GlobalNewsBean bean, int position) {
        holder.setText(R.id.title, bean.getTitle());
        TextView gather = holder.getView(R.id.gather_txt);
        // Visibility is set either way because recycled holders keep the last item's state.
        if (StringUtils.isNotEmpty(bean.getOrigin())) {
            gather.setVisibility(View.VISIBLE);
            gather.setText(bean.getOrigin());
        } else {
            gather.setVisibility(View.GONE);
        }
        // An empty date becomes "", so the reused label is cleared rather than left with old text.
        holder.setText(R.id.publish_time, StringUtils.isNotEmpty(bean.getPublishDate()) ? bean.getPublishDate() : "");
    }
}
