/*
 * Draws the header rows of a mixed live list adapter. It takes only rows whose livetype is "tag",
 * titles them by type, and shows a "more" link that routes to the matching full list.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.newlivelist.item;

import android.content.Context;
import android.view.View;

import com.chenenyu.router.Router;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.LiveRoomBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * Section header row (livetype "tag"): type "1" heads the live news, type "2" the live list. When
 * the section was cut to its first rows, "more" opens the whole list.
 */
public class TagItemView implements ItemViewDelegate<LiveRoomBean> {

    private Context context;

    public TagItemView(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_live_tag;
    }

    @Override
    public boolean isForViewType(LiveRoomBean item, int position) {
        // Calling equals on the "tag" literal means a null livetype returns false instead of
        // throwing.
        return "tag".equals(item.getLivetype());
    }

    @Override
    public void convert(ViewHolder holder, final LiveRoomBean bean, int position) {
        // Only type "1" counts as news; "2", any other value or null gives the live list title and
        // route.
        final boolean news = "1".equals(bean.getType());
        holder.setText(R.id.tag_title, news ? "新闻直播" : "直播列表");
        holder.setVisible(R.id.tag_more, bean.isMore());
        // The listener is set on every bind and captures this row's news flag, so a recycled view
        // always routes for the row it now shows.
        holder.getView(R.id.tag_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (news) {
                    Router.build("teletext_list").with("title", "新闻直播").go(context);
                } else {
                    Router.build("liveList").with("title", "直播列表").go(context);
                }
            }
        });
    }
}
