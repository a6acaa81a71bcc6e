/*
 * Binds a title news item to its row. The cover is shown and loaded only when
 * StringUtils.isPictureSuccess accepts the cover value; otherwise the image view is removed and
 * the title stands alone.
 */
package com.ixnevex.cloud.webtv.yunshang.base.itemview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import com.bumptech.glide.Glide;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.GlobalNewsBean;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.glideUtil.GlideOptionsUtils;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * Title news row (type "8"): the title over its logo, the logo hidden when it is no picture.
 */
public class ItemTitleNews implements ItemViewDelegate<GlobalNewsBean> {

    private Context context;

    public ItemTitleNews(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_newslist_title;
    }

    @Override
    public boolean isForViewType(GlobalNewsBean item, int position) {
        return "8".equals(item.getType());
    }

    @Override
    public void convert(ViewHolder holder, GlobalNewsBean bean, int position) {
        holder.setText(R.id.title, bean.getTitle());
        ImageView cover = holder.getView(R.id.cover);
        // The visibility is decided on every bind, so a recycled row that hid its cover for one
        // item shows it again for the next.
        if (StringUtils.isPictureSuccess(bean.getCover())) {
            cover.setVisibility(View.VISIBLE);
            Glide.with(context).load(bean.getCover()).apply(GlideOptionsUtils.getInstance().getOptions(R.drawable.cover_large_default, R.drawable.cover_large_default)).into(cover);
        } else {
            // No Glide request is started in this branch. The hidden view is simply set GONE so it
            // takes no space in the layout.
            cover.setVisibility(View.GONE);
        }
    }
}
