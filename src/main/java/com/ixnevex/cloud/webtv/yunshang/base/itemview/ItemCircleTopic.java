/*
 * Binds type "16" items to a topic row: the title wrapped in # signs, the origin text as content,
 * and the cover loaded by Glide into a rounded image.
 */
package com.ixnevex.cloud.webtv.yunshang.base.itemview;

import android.content.Context;
import com.bumptech.glide.Glide;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.GlobalNewsBean;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.glideUtil.GlideOptionsUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * Circle topic row (type "16"): picture, "#name#" and its description.
 */
public class ItemCircleTopic implements ItemViewDelegate<GlobalNewsBean> {

    /**
     * Used only for Glide.with, which ties each image request to this context's lifecycle.
     */
    private Context context;

    public ItemCircleTopic(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_newslist_circle_topic;
    }

    @Override
    public boolean isForViewType(GlobalNewsBean item, int position) {
        return "16".equals(item.getType());
    }

    @Override
    public void convert(ViewHolder holder, GlobalNewsBean bean, int position) {
        // A null title shows as "#null#", since string concatenation turns null into that text.
        holder.setText(R.id.title, "#" + bean.getTitle() + "#");
        // An empty or missing origin becomes "", so a reused row does not keep the previous item's
        // text.
        holder.setText(R.id.content, StringUtils.isNotEmpty(bean.getOrigin()) ? bean.getOrigin() : "");
        RoundedImageView cover = holder.getView(R.id.cover);
        // Both arguments are the same default drawable, so every state GlideOptionsUtils uses them
        // for looks the same.
        Glide.with(context).load(bean.getCover()).apply(GlideOptionsUtils.getInstance().getOptions(R.drawable.cover_normal_default, R.drawable.cover_normal_default)).into(cover);
    }
}
