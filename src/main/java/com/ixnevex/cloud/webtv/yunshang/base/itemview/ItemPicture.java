/*
 * Binds a picture-set news item to its list row. The multi-type adapter uses isForViewType to pick
 * this delegate and getItemViewLayoutId to inflate the row. convert then sets the title, starts
 * three independent Glide loads and fills the read count.
 */
package com.ixnevex.cloud.webtv.yunshang.base.itemview;

import android.content.Context;
import android.widget.TextView;
import com.bumptech.glide.Glide;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.GlobalNewsBean;
import com.ixnevex.cloud.webtv.yunshang.utils.glideUtil.GlideOptionsUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * Picture set row (type "2"): the title over three pictures.
 */
public class ItemPicture implements ItemViewDelegate<GlobalNewsBean> {

    /**
     * Passed to Glide.with for every load in convert, so the delegate must not outlive the screen
     * that created it.
     */
    private Context context;

    public ItemPicture(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_newslist_picture;
    }

    @Override
    public boolean isForViewType(GlobalNewsBean item, int position) {
        // The literal comes first, so an item whose type is null fails the match instead of
        // throwing.
        return "2".equals(item.getType());
    }

    @Override
    public void convert(ViewHolder holder, GlobalNewsBean bean, int position) {
        holder.setText(R.id.title, bean.getTitle());
        RoundedImageView imageOne = holder.getView(R.id.image_one);
        RoundedImageView imageTwo = holder.getView(R.id.image_two);
        RoundedImageView imageThree = holder.getView(R.id.image_three);
        // Each slot loads its own field (pictureOne, pictureTwo, pictureThree), with the same
        // default drawable for both option arguments. A recycled row is rebound here, and Glide's
        // into replaces any earlier request on that view, so an old picture is not left behind.
        Glide.with(context).load(bean.getPictureOne()).apply(GlideOptionsUtils.getInstance().getOptions(R.drawable.cover_normal_default, R.drawable.cover_normal_default)).into(imageOne);
        Glide.with(context).load(bean.getPictureTwo()).apply(GlideOptionsUtils.getInstance().getOptions(R.drawable.cover_normal_default, R.drawable.cover_normal_default)).into(imageTwo);
        Glide.with(context).load(bean.getPictureThree()).apply(GlideOptionsUtils.getInstance().getOptions(R.drawable.cover_normal_default, R.drawable.cover_normal_default)).into(imageThree);
        // The count goes through the shared ItemCounts helper with the "阅" suffix, the same suffix
        // the article and video rows use.
        ItemCounts.scan((TextView) holder.getView(R.id.scan), bean.getScanNum(), "阅");
    }
}
