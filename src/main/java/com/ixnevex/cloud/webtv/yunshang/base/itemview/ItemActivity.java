/*
 * Renders feed items of type "19" or "20" as a card with a title, a rounded cover, an optional
 * content line and a participation count. The adapter asks isForViewType which delegate owns an
 * item, then calls convert to fill the recycled view holder. The count is shown only when it
 * reaches the "minPlay" threshold read from app config.
 */
package com.ixnevex.cloud.webtv.yunshang.base.itemview;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.GlobalNewsBean;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.glideUtil.GlideOptionsUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.glideUtil.GlideRoundTransform;
import com.ixnevex.cloud.webtv.yunshang.view.ResizableImageView;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ItemActivity implements ItemViewDelegate<GlobalNewsBean> {

    private Context context;

    public ItemActivity(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_newslist_activity;
    }

    @Override
    public boolean isForViewType(GlobalNewsBean item, int position) {
        // An item with a null type is not handled by this delegate.
        return "19".equals(item.getType()) || "20".equals(item.getType());
    }

    @Override
    public void convert(ViewHolder holder, GlobalNewsBean bean, int position) {
        TextView title = holder.getView(R.id.title);
        title.setText(bean.getTitle());

        ResizableImageView cover = holder.getView(R.id.cover);
        // The cover gets rounded corners of 4 and the large error image both as placeholder and on
        // failure.
        Glide.with(context).load(bean.getCover()).apply(GlideOptionsUtils.getInstance().getOptions(R.drawable.cover_error_large_default, R.drawable.cover_error_large_default)
                .transform(new GlideRoundTransform(4)))
                .into(cover);

        TextView content = holder.getView(R.id.content);
        // The catalog id text fills the content line; when it is empty the line is removed from
        // the layout.
        if (StringUtils.isNotEmpty(bean.getCatalogId())) {
            content.setVisibility(View.VISIBLE);
            content.setText(bean.getCatalogId());
        } else {
            content.setVisibility(View.GONE);
        }

        TextView scanCount = holder.getView(R.id.scan_num);

        try {
            // The config value is cast to Integer, so a missing or non-integer value throws and
            // ends in the catch, which hides the count.
            int minPlay = (Integer) AppContext.getApp().getConValue("minPlay");
            // A threshold of 0 turns the count off completely.
            if (minPlay == 0) {
                scanCount.setVisibility(View.GONE);
            } else {
                if (StringUtils.isEmpty("" + bean.getScanNum())) {
                    scanCount.setVisibility(View.GONE);
                } else {
                    // For example, with minPlay 100, a scan count of 250 shows transformNum("250")
                    // followed by the participant suffix, while 50 hides the view.
                    if (bean.getScanNum() >= minPlay) {
                        scanCount.setText(StringUtils.transformNum("" + bean.getScanNum()) + " 人参与");
                        scanCount.setVisibility(View.VISIBLE);
                    } else {
                        scanCount.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            scanCount.setVisibility(View.GONE);
            // Logs a placeholder when the exception has no message, since Log.e needs non-null
            // text.
            Log.e("error_scannum", e.getMessage() == null ? "空" : e.getMessage());
        }
    }
}
