/*
 * Renders chat messages from anyone other than the current user, as the second delegate of the
 * chat list's multi-type adapter. Its isForViewType negates ChatRoomMyView's, so a message matched
 * there is skipped here and the other way round. It then binds the text, the nickname after
 * encodePhoneNum and the avatar into the "other" layout. It differs from ChatRoomMyView only in
 * that layout and in the nickname view id.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.comment.newchatroom;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.TeleTextMessageBean;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.glideUtil.GlideCircleTransform;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ChatRoomOtherView implements ItemViewDelegate<TeleTextMessageBean> {

    private Context context;

    public ChatRoomOtherView(Context context) {
        this.context = context;
    }

    @Override
    public boolean isForViewType(TeleTextMessageBean item, int position) {
        // The sender is compared with the stored user name ignoring case, so only a sender whose
        // name differs from it in more than letter case lands here.
        String username = (String) AppContext.getApp().getConValue("userName");
        return !item.getUsername().equalsIgnoreCase(username);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_teletext_comment_other;
    }

    @Override
    public void convert(ViewHolder holder, TeleTextMessageBean chatRoomBean, int position) {
        holder.setText(R.id.item_content, chatRoomBean.getMessage());
        holder.setText(R.id.item_nickname, StringUtils.encodePhoneNum(chatRoomBean.getNickname()));
        ImageView imageView = holder.getView(R.id.my_icon);

        // The avatar is cropped to a circle, with the default head drawable as the placeholder and
        // as the error image.
        Glide.with(context)
                .load(chatRoomBean.getLogo())
                .apply(new RequestOptions()
                        .transform(new GlideCircleTransform())
                        .placeholder(R.drawable.comment_head_default)
                        .error(R.drawable.comment_head_default)
                        .transform(new GlideCircleTransform()))
                .into(imageView);
    }
}
