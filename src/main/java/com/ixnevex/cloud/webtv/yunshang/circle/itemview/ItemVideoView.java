/*
 * Shows circle posts of type 3 as video items. ItemCircleBase does the common binding, and
 * convertBody only loads the thumbnail into the cover ImageView with Glide, so no player is
 * created in the list.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.itemview;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * A video post (type 3): its cover with a play mark; the detail page plays it.
 */
public class ItemVideoView extends ItemCircleBase {

    public ItemVideoView(Activity activity, boolean isComment) {
        super(activity, isComment);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_circle_video;
    }

    @Override
    public boolean isForViewType(CircleHomeBean item, int position) {
        // Only type 3 matches; ItemTextView rejects type 3, so the two never claim the same item.
        return item.getType() == 3;
    }

    @Override
    protected void convertBody(ViewHolder holder, CircleHomeBean bean) {
        ImageView cover = holder.getView(R.id.video_cover);
        // The same default drawable serves while loading and on error, so a missing or failed
        // thumbnail still fills the cover; centerCrop fills the view and cuts off the overflow.
        Glide.with(activity).load(bean.getVideoThumb()).apply(new RequestOptions()
                .placeholder(R.drawable.cover_large_default).error(R.drawable.cover_large_default)
                .centerCrop()).into(cover);
    }
}
