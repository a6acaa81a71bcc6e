/*
 * Registers a row for news items of type "17" with a multi-type adapter; convert binds nothing, so
 * the row shows only its layout's static content.
 */
package com.ixnevex.cloud.webtv.yunshang.base.itemview;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.GlobalNewsBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ItemScoopTopic implements ItemViewDelegate<GlobalNewsBean> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_newslist_scoop_topic;
    }

    @Override
    public boolean isForViewType(GlobalNewsBean item, int position) {
        // Matches on type alone, with no picture check.
        return "17".equals(item.getType());
    }

    @Override
    public void convert(ViewHolder holder, final GlobalNewsBean bean, int position) {

    }
    
}
