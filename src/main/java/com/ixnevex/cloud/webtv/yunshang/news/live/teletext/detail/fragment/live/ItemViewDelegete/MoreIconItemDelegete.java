/*
 * Renders one teletext live entry that carries several images, or none, in a multi-type
 * RecyclerView adapter. isForViewType claims items whose type is "0" and whose image count is not
 * one. convert then fills in the time, author, text, a day header and a NineLayout image grid. The
 * day header compares each item's publish time with the previous entry in the shared liveBeen
 * list, so that list must be the same list, in the same order, that the adapter displays. Grid
 * cells show thumbnail URLs, while a tap opens the image browser with the full image URLs.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.live.ItemViewDelegete;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.Image;
import com.ixnevex.cloud.webtv.yunshang.entity.TeleTextLiveBean;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.glideUtil.GlideRoundTransform;
import com.ixnevex.cloud.webtv.yunshang.view.NineGridLayout.NineAdapter;
import com.ixnevex.cloud.webtv.yunshang.view.NineGridLayout.NineLayout;
import com.ixnevex.cloud.webtv.yunshang.view.expandableView.text.ExpandableTextView;
import com.ixnevex.cloud.webtv.yunshang.view.imagebrowser.MNImageBrowser;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 图文直播多张图片
 */
public class MoreIconItemDelegete implements ItemViewDelegate<TeleTextLiveBean> {

    private Context context;
    /**
     * Shared with the adapter; it is read only to look up the previous entry's publish time when
     * deciding whether to show the day header.
     */
    List<TeleTextLiveBean> liveBeen;

    public MoreIconItemDelegete(Context context, List<TeleTextLiveBean> liveBeen) {
        this.context = context;
        this.liveBeen = liveBeen;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_teletext_live_icon;
    }

    @Override
    public boolean isForViewType(TeleTextLiveBean item, int position) {
        //获取是多张图片
        if ("0".equalsIgnoreCase(item.getType()) && item.getImages().size() != 1) {
            return true;
        }
        return false;
    }

    @Override
    public void convert(ViewHolder holder, TeleTextLiveBean liveBean, int position) {
        holder.setText(R.id.item_time, DateUtils.teleTextDateFormat(liveBean.getPublishtime()));

        TextView author = holder.getView(R.id.item_author);
        // Both branches set visibility because a recycled holder keeps whatever state its previous
        // item left.
        if (StringUtils.isEmpty(liveBean.getAuthor())) {
            //隐藏
            author.setVisibility(View.GONE);
        }
        else {
            //显示
            author.setVisibility(View.VISIBLE);
            // The author is shown as returned by StringUtils.encodePhoneNum rather than as stored.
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
        // Day header rule: the first row always shows it, and a later row shows it only when its
        // publish day differs from the row above. Example: if rows 4 and 5 fall on the same day,
        // row 5 hides its header; if row 6 falls on the next day, it shows the teleTextFormat
        // date.
        if (position != 0) {
            // If the shared list is empty, the previous entry cannot be read, so the header is
            // hidden instead of calling get(position - 1).
            if (liveBeen.size() > 0) {
                if (DateUtils.isSameDay(liveBean.getPublishtime(), liveBeen.get(position - 1).getPublishtime())) {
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

        NineLayout nineLayout = holder.getView(R.id.nine_layout);

        nineLayout.setGap(10);
        // The grid gets thumbnail URLs built by initDatas, and a new adapter is created on every
        // bind.
        List<Image> imageDatas = initDatas(liveBean.getImages());
        nineLayout.setAdapter(new Adapter(context, imageDatas));
        // The bound bean is stored as a tag under R.id.nineLayout; the listener reads it back from
        // the clicked view's tag rather than capturing liveBean.
        nineLayout.setTag(R.id.nineLayout, liveBean);
        nineLayout.setOnItemClickListerner(new NineLayout.OnItemClickListerner() {
            @Override
            public void onItemClick(View view, int position) {
                TeleTextLiveBean tag = (TeleTextLiveBean) view.getTag(R.id.nineLayout);
                ArrayList<String> strings = new ArrayList<>();
                // Full-size URLs come from getImages() here, not the thumbnails the grid shows, so
                // the browser opens the larger images at the tapped index.
                for (int i = 0; i < tag.getImages().size(); i++) {
                    strings.add(tag.getImages().get(i).getUrl());
                }
                //传入当前的集合和当前是第几张图片
                MNImageBrowser.showImageBrowser(context, view, position, strings);
            }
        });
    }

    /**
     * Feeds the NineLayout from the list of Image held by NineAdapter; getCount returns 0 and
     * getItem returns null when that list is null.
     */
    class Adapter extends NineAdapter {

        public Adapter(Context context, List<Image> mList) {
            super(context, mList);
        }

        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public String getUrl(int index) {
            return getItem(index) == null ? null : ((Image) getItem(index)).getUrl();
        }

        @Override
        public Object getItem(int index) {
            return list == null ? null : list.get(index);
        }

        @Override
        public long getItemId(int index) {
            return index;
        }

        @Override
        public View getView(int position, View convertView) {
            // A new ImageView is built on every call and convertView is not reused. Glide shows
            // the default cover while loading or on error, centre-crops the image, and applies
            // GlideRoundTransform(4) as an optional transform.
            ImageView imageView = new ImageView(context);
            Glide.with(context).load(list.get(position).getUrl()).apply(new RequestOptions()
                    .error(R.drawable.cover_normal_default)
                    .placeholder(R.drawable.cover_normal_default)
                    .centerCrop()
                    .optionalTransform(new GlideRoundTransform(4))
            ).into(imageView);
            return imageView;
        }
    }

    //初始化数据
    private List<Image> initDatas(List<TeleTextLiveBean.Images> images) {
        // Copies each entry's thumbnail URL into an Image with both numeric arguments set to 0;
        // order is kept, so grid index i matches index i in getImages().
        List<Image> imageDatas = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            imageDatas.add(new com.ixnevex.cloud.webtv.yunshang.entity.Image(images.get(i).getThumbnailUrl(), 0, 0));
        }
        return imageDatas;
    }

}
