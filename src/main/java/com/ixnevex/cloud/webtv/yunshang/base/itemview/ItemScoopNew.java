/*
 * Binds one news item of type "18" that has a picture into a RecyclerView row, as one delegate of
 * a multi-type adapter. The adapter calls isForViewType to pick this delegate, inflates the layout
 * it names, then calls convert. convert fills the title, shows or hides a video marker, loads the
 * cover through Glide, shows the origin wrapped in # marks, and sets a tag and a status label.
 * Visibility is set on every bind because recycled rows keep state from their previous item.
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

public class ItemScoopNew implements ItemViewDelegate<GlobalNewsBean> {
    /**
     * Passed to Glide.with, so image loads follow this context's lifecycle.
     */
    private Context context;

    public ItemScoopNew(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_newslist_scoop_new;
    }

    @Override
    public boolean isForViewType(GlobalNewsBean item, int position) {
        // The constant comes first so a null type gives false instead of throwing.
        return "18".equals(item.getType()) && item.isHasPicture();
    }

    @Override
    public void convert(ViewHolder holder, final GlobalNewsBean bean, int position) {
        holder.setText(R.id.title, bean.getTitle());

        ImageView videoTagIcon = holder.getView(R.id.video_tag_icon);
        // Only newsStyle 1 shows the marker; the else branch hides a marker left over from a
        // recycled row.
        if (bean.getNewsStyle() == 1) {
            // 视频图标
            videoTagIcon.setVisibility(View.VISIBLE);
        } else {
            videoTagIcon.setVisibility(View.GONE);
        }

        final RoundedImageView cover = holder.getView(R.id.cover);
        // The same default drawable is used as the placeholder while loading and as the error
        // image if the load fails.
        Glide.with(context)
                .load(bean.getPictureOne())
                .apply(GlideOptionsUtils.getInstance().getOptions(R.drawable.cover_normal_default, R.drawable.cover_normal_default))
                .into(cover);

        TextView topicName = holder.getView(R.id.topic_name);
        // For example, origin "abc" is shown as "#abc#"; an empty origin hides the view.
        if (StringUtils.isNotEmpty(bean.getOrigin())) {
            topicName.setVisibility(View.VISIBLE);
            topicName.setText("#" + bean.getOrigin() + "#");
        } else {
            topicName.setVisibility(View.GONE);
        }

        // Read from app config on each bind, and an empty value falls back to the built-in tag;
        // the cast assumes the stored value is a String.
        String scoopName = (String) AppContext.getApp().getConValue("scoopName");
        if (StringUtils.isEmpty(scoopName)) {
            holder.setText(R.id.scoop_tag, "微民生");
        } else {
            holder.setText(R.id.scoop_tag, scoopName);
        }

        TextView statusTv = holder.getView(R.id.status);
        // Made visible first so only the default branch hides it.
        statusTv.setVisibility(View.VISIBLE);
        String status = bean.getLivetype() == null ? "" : bean.getLivetype();
        // An absent status is treated as empty, because a switch on a null String throws a
        // NullPointerException; any code other than "2", "21" or "22" hides the label.
        switch (status) {
            case "2":
                statusTv.setText("未处理");
                break;

            case "21":
                statusTv.setText("处理中");
                break;

            case "22":
                statusTv.setText("已处理");
                break;

            default:
                statusTv.setVisibility(View.GONE);
                break;
        }
    }
    
}
