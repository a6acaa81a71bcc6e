/*
 * Fills the middle of picture posts. Thumbnails go into a nine-cell NineLayout through
 * PictureAdapter, while the full-size URLs are kept in a separate list in the same order, so a
 * tapped cell opens the image browser at that same index.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.itemview;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.Image;
import com.ixnevex.cloud.webtv.yunshang.view.NineGridLayout.NineAdapter;
import com.ixnevex.cloud.webtv.yunshang.view.NineGridLayout.NineLayout;
import com.ixnevex.cloud.webtv.yunshang.view.imagebrowser.MNImageBrowser;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A post with pictures (type 2) in a nine-cell grid; a tap opens the pictures full size.
 */
public class ItemPictureView extends ItemCircleBase {

    public ItemPictureView(Activity activity, boolean isComment) {
        super(activity, isComment);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_circle_picture;
    }

    @Override
    public boolean isForViewType(CircleHomeBean item, int position) {
        // Only type 2 posts use this layout; the other item views of the adapter claim the
        // remaining types.
        return item.getType() == 2;
    }

    @Override
    protected void convertBody(ViewHolder holder, CircleHomeBean bean) {
        NineLayout nineLayout = holder.getView(R.id.nine_layout);
        nineLayout.setGap(6);
        // Both lists are filled in one loop, so index i in each refers to the same picture; a null
        // picture list gives an empty grid.
        final ArrayList<String> urls = new ArrayList<>();
        List<Image> thumbs = new ArrayList<>();
        if (bean.getPicList() != null) {
            for (CircleHomeBean.PicList pic : bean.getPicList()) {
                urls.add(pic.getUrl());
                thumbs.add(new Image(pic.getThumb(), 0, 0));
            }
        }
        // A new adapter is set on every bind, so a reused holder shows only this post's
        // thumbnails.
        nineLayout.setAdapter(new PictureAdapter(activity, thumbs));
        nineLayout.setOnItemClickListerner(new NineLayout.OnItemClickListerner() {
            @Override
            public void onItemClick(View view, int position) {
                MNImageBrowser.showImageBrowser(activity, view, position, urls);
            }
        });
    }

    /** Grid cells of picture thumbnails. */
    public static class PictureAdapter extends NineAdapter {

        public PictureAdapter(Context context, List<Image> list) {
            super(context, list);
        }

        @Override
        public int getCount() {
            // A null list counts as zero cells.
            return list == null ? 0 : list.size();
        }

        @Override
        public String getUrl(int index) {
            return list.get(index).getUrl();
        }

        @Override
        public Object getItem(int index) {
            return list.get(index);
        }

        @Override
        public long getItemId(int index) {
            // A cell's id is simply its index.
            return index;
        }

        @Override
        public View getView(int position, View convertView) {
            // Builds a new ImageView on every call without using convertView; centerCrop fills the
            // cell, and the default cover shows while loading or on failure.
            ImageView imageView = new ImageView(context);
            Glide.with(context).load(list.get(position).getUrl()).apply(new RequestOptions()
                    .placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default)
                    .centerCrop()).into(imageView);
            return imageView;
        }
    }
}
