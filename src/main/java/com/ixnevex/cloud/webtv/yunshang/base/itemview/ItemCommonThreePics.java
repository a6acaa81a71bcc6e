/*
 * Binds news of types "1", "5" or "9" with a picture and style 4 to a row of three images, filling
 * the title, optional origin and both counts, then making one Glide load per image slot.
 */
package com.ixnevex.cloud.webtv.yunshang.base.itemview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import com.bumptech.glide.Glide;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.GlobalNewsBean;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.glideUtil.GlideOptionsUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * News row with up to three pictures (news types "1", "5", "9" with a picture, style 4).
 */
public class ItemCommonThreePics implements ItemViewDelegate<GlobalNewsBean> {

    private Context context;

    public ItemCommonThreePics(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_newslist_threepics;
    }

    @Override
    public boolean isForViewType(GlobalNewsBean item, int position) {
        // Style 4 only; ItemCommonRight excludes 4, so these items never fall back to the
        // single-picture row.
        return ("1".equals(item.getType()) || "5".equals(item.getType()) || "9".equals(item.getType())) && item.isHasPicture() && item.getNewsStyle() == 4;
    }

    @Override
    public void convert(ViewHolder holder, GlobalNewsBean bean, int position) {
        holder.setText(R.id.title, bean.getTitle());
        // Rebinding sets the origin label's visibility in both branches because the same views
        // serve many items.
        TextView gather = holder.getView(R.id.gather_txt);
        if (StringUtils.isNotEmpty(bean.getOrigin())) {
            gather.setVisibility(View.VISIBLE);
            gather.setText(bean.getOrigin());
        } else {
            gather.setVisibility(View.GONE);
        }
        // The counts follow the ItemCounts rule: hidden unless the config minimum is non-zero and
        // reached.
        ItemCounts.scan((TextView) holder.getView(R.id.scan), bean.getScanNum(), "阅");
        ItemCounts.comment((TextView) holder.getView(R.id.comment), bean.getCommentNum());
        RoundedImageView imageOne = holder.getView(R.id.image_one);
        RoundedImageView imageTwo = holder.getView(R.id.image_two);
        RoundedImageView imageThree = holder.getView(R.id.image_three);
        // Each slot loads its own picture field on its own; Glide.with(context) ties the three
        // requests to the context's lifecycle, and a new load into a reused view replaces that
        // view's earlier request.
        Glide.with(context).load(bean.getPictureOne()).apply(GlideOptionsUtils.getInstance().getOptions(R.drawable.cover_normal_default, R.drawable.cover_normal_default)).into(imageOne);
        Glide.with(context).load(bean.getPictureTwo()).apply(GlideOptionsUtils.getInstance().getOptions(R.drawable.cover_normal_default, R.drawable.cover_normal_default)).into(imageTwo);
        Glide.with(context).load(bean.getPictureThree()).apply(GlideOptionsUtils.getInstance().getOptions(R.drawable.cover_normal_default, R.drawable.cover_normal_default)).into(imageThree);
    }
}
