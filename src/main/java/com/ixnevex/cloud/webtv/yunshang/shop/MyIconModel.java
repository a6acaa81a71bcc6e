/*
 * Supplies one labelled icon as a PageGridView item. The label comes from the stored name, and
 * setIcon loads the image URL into the given ImageView with Glide, showing a default cover while
 * loading and on failure.
 */
package com.ixnevex.cloud.webtv.yunshang.shop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.cloud.webtv.yunshang.R;

public class MyIconModel implements PageGridView.ItemModel {
    private String name;
    /**
     * 网络图片；
     */
    private String imageUrl;
    /**
     * Passed to Glide.with, which ties each image load to this context's lifecycle.
     */
    private Context context;

    public MyIconModel(String name, Context context, String imageUrl) {
        this.name = name;
        this.context = context;
        this.imageUrl = imageUrl;
    }

    public String getName() {
        return name;
    }

    /**
     * getItemName returns this same field, so renaming also changes the grid label.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public String getItemName() {
        return name;
    }

    @Override
    public void setIcon(ImageView itemIcon) {
        Glide.with(context)
                .load(imageUrl)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.cover_normal_default)
                        .error(R.drawable.cover_normal_default))
                .into(itemIcon);
    }

    @Override
    public void setItemView(View v) {

    }
}
