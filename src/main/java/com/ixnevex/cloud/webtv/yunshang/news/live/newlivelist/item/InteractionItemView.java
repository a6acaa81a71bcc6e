/*
 * Renders live-list rows whose livetype is "interactive" inside a multi-type RecyclerView adapter.
 * isForViewType picks the rows, and convert fills the shared teletext layout with the title,
 * participant count and logo.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.newlivelist.item;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.LiveRoomBean;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class InteractionItemView implements ItemViewDelegate<LiveRoomBean> {

    private Context context;

    public InteractionItemView(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_teletext_list;
    }

    @Override
    public boolean isForViewType(LiveRoomBean item, int position) {
        // Requires a non-null livetype; the match is exact and case-sensitive, so any other
        // spelling is left to another delegate.
        return item.getLivetype().equals("interactive");
    }

    @Override
    public void convert(ViewHolder holder, LiveRoomBean liveRoomBean, int position) {
        holder.setText(R.id.item_live_title, liveRoomBean.getTitle());
        String hitcount = liveRoomBean.getHitcount();
        // An empty or missing hit count shows as "0人参与"; for example, hitcount "35" shows "35人参与".
        if (!StringUtils.isEmpty(hitcount)) {
            holder.setText(R.id.item_live_friends, hitcount + "人参与");
        } else {
            holder.setText(R.id.item_live_friends, "0人参与");
        }
        ImageView img = holder.getView(R.id.item_live_logo);
        RequestOptions options = new RequestOptions().error(R.drawable.icon_live_no_img);
        Glide.with(context).load(liveRoomBean.getLogo()).apply(options).into(img);
        // This row type has no live status, so the badge is hidden on each bind, including on
        // views recycled from rows that showed it.
        holder.setVisible(R.id.live_status, false);
    }
}
