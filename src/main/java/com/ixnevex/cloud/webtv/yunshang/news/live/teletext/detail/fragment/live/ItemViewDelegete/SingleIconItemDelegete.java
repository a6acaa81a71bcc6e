/*
 * Renders one teletext live entry of type "0" that has exactly one image, as the counterpart of
 * MoreIconItemDelegete. convert fills in the time, author, text and day header the same way, then
 * loads the image's compressed URL into a ResizableImageView. The day header reads the previous
 * entry from the shared liveBean list, so that list must match the adapter's order. Tapping the
 * image opens the image browser at index 0 with the full URLs that initDatas collects.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.live.ItemViewDelegete;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.Image;
import com.ixnevex.cloud.webtv.yunshang.entity.TeleTextLiveBean;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.view.ResizableImageView;
import com.ixnevex.cloud.webtv.yunshang.view.expandableView.text.ExpandableTextView;
import com.ixnevex.cloud.webtv.yunshang.view.imagebrowser.MNImageBrowser;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 图文直播单张图片
 */
public class SingleIconItemDelegete implements ItemViewDelegate<TeleTextLiveBean> {

    private Context context;
    /**
     * The whole shared list; convert's parameter of the same name shadows it, so inside convert
     * the list is reached through this.liveBean.
     */
    private List<TeleTextLiveBean> liveBean;

    public SingleIconItemDelegete(Context context, List<TeleTextLiveBean> liveBean) {
        this.context = context;
        this.liveBean = liveBean;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_teletext_live_singleicon;
    }

    @Override
    public boolean isForViewType(TeleTextLiveBean item, int position) {
        //获取是否1张图片
        if ("0".equalsIgnoreCase(item.getType()) && item.getImages().size() == 1) {
            return true;
        }
        return false;
    }

    @Override
    public void convert(ViewHolder holder, TeleTextLiveBean liveBean, int position) {
        holder.setText(R.id.item_time, DateUtils.teleTextDateFormat(liveBean.getPublishtime()));

        TextView author = holder.getView(R.id.item_author);
        // Visibility is set in both branches so a recycled holder does not keep its last item's
        // state.
        if (StringUtils.isEmpty(liveBean.getAuthor())) {
            //隐藏
            author.setVisibility(View.GONE);
        }
        else {
            //显示
            author.setVisibility(View.VISIBLE);
            author.setText(StringUtils.encodePhoneNum(liveBean.getAuthor()));
        }

        ExpandableTextView contentText = holder.getView(R.id.item_content);
        if (StringUtils.isEmpty(liveBean.getContent())) {
            //隐藏
            contentText.setVisibility(View.GONE);
        }
        else {
            //显示
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(liveBean.getContent(), position);
        }

        TextView date = holder.getView(R.id.item_date);
        LinearLayout topLayout = holder.getView(R.id.top_layout);
        // Same rule as the multi-image row: row 0 always shows the date header, and later rows
        // show it only when the day changes from the previous entry. Example: if entries at
        // positions 2 and 3 were published on different days, row 3 shows a header.
        if (position != 0) {
            if (this.liveBean.size() > 0) {
                if (DateUtils.isSameDay(liveBean.getPublishtime(), this.liveBean.get(position - 1).getPublishtime())) {
                    topLayout.setVisibility(View.GONE);
                }
                else {
                    topLayout.setVisibility(View.VISIBLE);
                    date.setText(DateUtils.teleTextFormat(liveBean.getPublishtime()));
                }
            }
            else {
                topLayout.setVisibility(View.GONE);
            }
        }
        else {
            topLayout.setVisibility(View.VISIBLE);
            date.setText(DateUtils.teleTextFormat(liveBean.getPublishtime()));
        }

        ResizableImageView singleImage = holder.getView(R.id.item_sign_image);
        // Shows the compressed URL of the single image, with the video cover as placeholder and
        // error image; get(0) relies on isForViewType having checked that the count is one.
        Glide.with(context).load(liveBean.getImages().get(0).getCompressUrl()).apply(new RequestOptions()
                .placeholder(R.drawable.cover_video_default)
                .error(R.drawable.cover_video_default)
        ).into(singleImage);
        // The bean is kept as a tag so the click handler reads the item that is bound at click
        // time.
        singleImage.setTag(R.id.single_image, liveBean);
        singleImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TeleTextLiveBean tag = (TeleTextLiveBean) view.getTag(R.id.single_image);
                // The browser gets full URLs through initDatas, not the compressed URL that is
                // displayed, and always opens at index 0 because there is one image.
                List<com.ixnevex.cloud.webtv.yunshang.entity.Image> datas = initDatas(tag.getImages());
                ArrayList<String> strings = new ArrayList<>();
                for (int i = 0; i < datas.size(); i++) {
                    strings.add(datas.get(i).getUrl());
                }
                //传入当前的集合和当前是第几张图片
                MNImageBrowser.showImageBrowser(context, view, 0, strings);
            }
        });
    }

    //初始化数据
    private List<com.ixnevex.cloud.webtv.yunshang.entity.Image> initDatas(List<TeleTextLiveBean.Images> images) {
        List<com.ixnevex.cloud.webtv.yunshang.entity.Image> imageDatas = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            // Wraps each entry's full URL in an Image with both numeric arguments set to 0,
            // keeping the original order.
            imageDatas.add(new com.ixnevex.cloud.webtv.yunshang.entity.Image(images.get(i).getUrl(), 0, 0));
        }
        return imageDatas;
    }

}
