/*
 * Renders type "10" items that have a picture, using the shared left-cover news layout, with an
 * origin label and read and comment counts. Each count is shown only when it reaches its own
 * threshold in app config: "minPlay" for reads and "commentNum" for comments. The adapter calls
 * isForViewType to choose this delegate and convert to bind recycled holders.
 */
package com.ixnevex.cloud.webtv.yunshang.base.itemview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.GlobalNewsBean;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.glideUtil.GlideOptionsUtils;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ItemCatchNews implements ItemViewDelegate<GlobalNewsBean> {

    private Context context;

    public ItemCatchNews(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_newslist_commonleft;
    }

    @Override
    public boolean isForViewType(GlobalNewsBean item, int position) {
        // Items of type "10" without a picture do not match here, so another delegate must claim
        // them.
        return "10".equals(item.getType()) && item.isHasPicture();
    }

    @Override
    public void convert(ViewHolder holder, GlobalNewsBean bean, int position) {

        // The layout is shared with video items, so the tag is hidden explicitly; otherwise a
        // recycled holder could keep it visible.
        ImageView videoTagIcon = holder.getView(R.id.video_tag_icon);
        videoTagIcon.setVisibility(View.GONE);

        TextView title = holder.getView(R.id.title);
        title.setText(bean.getTitle());

        TextView gather = holder.getView(R.id.gather_txt);
        // The origin label is removed when empty, so no blank gap is left.
        if (StringUtils.isNotEmpty(bean.getOrigin())) {
            gather.setVisibility(View.VISIBLE);
            gather.setText(bean.getOrigin());
        } else {
            gather.setVisibility(View.GONE);
        }
        TextView scanNum = holder.getView(R.id.scan);
        try {
            // A missing or non-integer config value throws on the cast and the catch hides the
            // count. A value of 0 disables it.
            int minPlay = (Integer) AppContext.getApp().getConValue("minPlay");
            if (minPlay == 0) {
                scanNum.setVisibility(View.GONE);
            } else {
                if (StringUtils.isEmpty("" + bean.getScanNum())) {
                    scanNum.setVisibility(View.GONE);
                } else {
                    // For example, with minPlay 10, a read count of 10 is shown with the read
                    // suffix because the check is inclusive, while 9 hides it.
                    if (bean.getScanNum() >= minPlay) {
                        scanNum.setText(StringUtils.transformNum("" + bean.getScanNum()) + "阅");
                        scanNum.setVisibility(View.VISIBLE);
                    } else {
                        scanNum.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            scanNum.setVisibility(View.GONE);
        }

        TextView commentNum = holder.getView(R.id.comment);
        try {
            // Comments use their own threshold key, separate from reads, so either count can be
            // switched off alone.
            int minComment = (Integer) AppContext.getApp().getConValue("commentNum");
            if (minComment == 0) {
                commentNum.setVisibility(View.GONE);
            } else {
                if (StringUtils.isEmpty("" + bean.getCommentNum())) {
                    commentNum.setVisibility(View.GONE);
                } else {
                    // With a threshold of 5, a comment count of 7 shows transformNum("7") with the
                    // comment suffix; 4 hides it.
                    if (bean.getCommentNum() >= minComment) {
                        commentNum.setText(StringUtils.transformNum("" + bean.getCommentNum()) + "评");
                        commentNum.setVisibility(View.VISIBLE);
                    } else {
                        commentNum.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            commentNum.setVisibility(View.GONE);
        }
        RoundedImageView cover = holder.getView(R.id.cover);
        // The large default image serves as both placeholder and error image for the rounded
        // cover.
        Glide.with(context).load(bean.getCover()).apply(GlideOptionsUtils.getInstance().getOptions(R.drawable.cover_large_default,R.drawable.cover_large_default)).into(cover);
    }
}
