/*
 * Binds a scoop item without a picture to its row. convert fills the title, an optional topic tag,
 * a label taken from app config, and a status text chosen from livetype.
 */
package com.ixnevex.cloud.webtv.yunshang.base.itemview;

import android.view.View;
import android.widget.TextView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.GlobalNewsBean;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * Scoop row without a picture (type "18" without a picture); status as ItemScoopNew shows it.
 */
public class ItemScoop implements ItemViewDelegate<GlobalNewsBean> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_newslist_scoop;
    }

    @Override
    public boolean isForViewType(GlobalNewsBean item, int position) {
        // Only items with isHasPicture false match, so a type "18" item with a picture must be
        // owned by another delegate.
        return "18".equals(item.getType()) && !item.isHasPicture();
    }

    @Override
    public void convert(ViewHolder holder, GlobalNewsBean bean, int position) {
        holder.setText(R.id.title, bean.getTitle());
        TextView topicName = holder.getView(R.id.topic_name);
        // A non-empty origin is shown wrapped in hashes, e.g. origin "Roads" becomes "#Roads#".
        // When origin is empty the view is GONE, so a recycled row never keeps an old topic.
        if (StringUtils.isNotEmpty(bean.getOrigin())) {
            topicName.setVisibility(View.VISIBLE);
            topicName.setText("#" + bean.getOrigin() + "#");
        } else {
            topicName.setVisibility(View.GONE);
        }
        String scoopName = (String) AppContext.getApp().getConValue("scoopName");
        // The label comes from the runtime config key "scoopName". When that value is empty or
        // missing, the fixed label "微民生" is used instead.
        holder.setText(R.id.scoop_tag, StringUtils.isEmpty(scoopName) ? "微民生" : scoopName);
        TextView statusTv = holder.getView(R.id.status);
        // Made visible before the checks because a recycled row may still be GONE from an earlier
        // item. Only livetype "2", "21" and "22" keep it shown; any other value, null included,
        // hides it again.
        statusTv.setVisibility(View.VISIBLE);
        if ("2".equals(bean.getLivetype())) {
            statusTv.setText("未处理");
        } else if ("21".equals(bean.getLivetype())) {
            statusTv.setText("处理中");
        } else if ("22".equals(bean.getLivetype())) {
            statusTv.setText("已处理");
        } else {
            statusTv.setVisibility(View.GONE);
        }
    }
}
