/*
 * Row delegate for chat messages from anyone other than the current user. It claims every item
 * that TeleTextCommentMyAdapter rejects and fills the "other" layout with the text, the nickname
 * and a round avatar loaded by Glide. It reads the "userName" config value on each check, so the
 * split follows whoever is logged in when a row is bound.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.comment.chatroom;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.TeleTextMessageBean;
import com.ixnevex.cloud.webtv.yunshang.utils.glideUtil.GlideCircleTransform;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class TeleTextCommentOtherAdapter implements ItemViewDelegate<TeleTextMessageBean> {

    private Context context;

    public TeleTextCommentOtherAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_teletext_comment_other;
    }

    @Override
    public boolean isForViewType(TeleTextMessageBean item, int position) {

        String userName = (String) AppContext.getApp().getConValue("userName");
        // A null username counts as someone else's message, and so does any username when the
        // config value is null.
        return item.getUsername() == null || !item.getUsername().equalsIgnoreCase(userName);
    }

    @Override
    public void convert(ViewHolder holder, TeleTextMessageBean msg, int position) {
        holder.setText(R.id.item_content, msg.getMessage());
        // This layout's nickname view id is item_nickname, unlike the nickName id in the "me"
        // layout.
        holder.setText(R.id.item_nickname, msg.getNickname());
        Glide.with(context).load(msg.getLogo()).apply(new RequestOptions()
                .transform(new GlideCircleTransform())
                .placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default))
                .into((ImageView) holder.getView(R.id.my_icon));
    }
}
