/*
 * Renders live-list rows whose livetype is "liveNews" in the same teletext layout as interactive
 * rows, and adds a status badge. isForViewType selects the rows. convert fills the title,
 * participant count and logo, then picks the badge image from the numeric status.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.newlivelist.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.LiveRoomBean;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class OmnimediaItemView implements ItemViewDelegate<LiveRoomBean> {

    private Context context;

    public OmnimediaItemView(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_teletext_list;
    }

    @Override
    public boolean isForViewType(LiveRoomBean item, int position) {
        // Livetype must be non-null; only the exact string "liveNews" matches.
        return item.getLivetype().equals("liveNews");
    }

    @Override
    public void convert(ViewHolder holder, LiveRoomBean liveRoomBean, int position) {
        holder.setText(R.id.item_live_title, liveRoomBean.getTitle());
        String hitcount = liveRoomBean.getHitcount();
        // A missing or empty hit count is shown as zero participants, for example "0人参与".
        if (!StringUtils.isEmpty(hitcount)) {
            holder.setText(R.id.item_live_friends, hitcount + "人参与");
        } else {
            holder.setText(R.id.item_live_friends, "0人参与");
        }
        ImageView img = holder.getView(R.id.item_live_logo);
        ImageView status = holder.getView(R.id.live_status);
        // If the logo fails to load, Glide shows icon_live_no_img in its place.
        RequestOptions options = new RequestOptions().error(R.drawable.icon_live_no_img);
        Glide.with(context).load(liveRoomBean.getLogo()).apply(options).into(img);
        //处理直播状态
        int liveStatus = Integer.parseInt(liveRoomBean.getStatus());
        // The status string must be a decimal integer, or Integer.parseInt throws while the row is
        // bound; for example, "3" selects the ended badge. Values other than 2, 3, 6 and 7 match
        // no case, so the badge's visibility and image stay as they were.
        switch (liveStatus) {
            case 2: //直播
                status.setVisibility(View.VISIBLE);
                status.setImageResource(R.drawable.icon_lives_live_old);
                break;
            case 3: //结束
                status.setVisibility(View.VISIBLE);
                status.setImageResource(R.drawable.icon_lives_end_old);
                break;
            case 6: //预告
                status.setVisibility(View.VISIBLE);
                status.setImageResource(R.drawable.icon_lives_forecast_old);
                break;
            case 7: //回顾
                status.setVisibility(View.VISIBLE);
                status.setImageResource(R.drawable.icon_lives_review_old);
                break;
        }
    }
}
