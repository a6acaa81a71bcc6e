/*
 * Binds the category header inside a union detail list. convert writes only the title; nothing
 * here handles the tap.
 */
package com.ixnevex.cloud.webtv.yunshang.base.itemview;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.GlobalNewsBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * Category header of a union detail list (type "100"); a tap opens the category's news list.
 */
public class ItemUnionTag implements ItemViewDelegate<GlobalNewsBean> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_newslist_uniontag;
    }

    @Override
    public boolean isForViewType(GlobalNewsBean item, int position) {
        // Type "100" is matched by this delegate alone, so header items never fall into a news
        // row.
        return "100".equals(item.getType());
    }

    @Override
    public void convert(ViewHolder holder, GlobalNewsBean bean, int position) {
        holder.setText(R.id.title, bean.getTitle());
    }
}
