/*
 * setData swaps the children for up to nine square photo cells laid out by NinePhotoGrid and
 * collapses the view to GONE when there are no photos. Each cell remembers its index, and a click
 * hands that index, its URL and the whole list to whatever delegate is set at that moment.
 */
package com.ixnevex.cloud.webtv.yunshang.view.ninephotolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Read-only grid of a shop post's photos; a tap reports the photo to the delegate.
 */
public class ShopNinePhotoLayout extends NinePhotoGrid {

    public interface Delegate {
        void onClickNinePhotoItem(ShopNinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models);
    }

    private Delegate delegate;
    private ArrayList<String> data = new ArrayList<>();

    public ShopNinePhotoLayout(Context context) {
        this(context, null);
    }

    public ShopNinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setData(ArrayList<String> photos) {
        // The list is held by reference, so the delegate receives the caller's own list; null
        // counts as empty.
        data = photos == null ? new ArrayList<String>() : photos;
        removeAllViews();
        // Only the first nine entries get cells; the rest stay in the list.
        for (int i = 0; i < data.size() && i < 9; i++) {
            final int position = i;
            View photo = photo(data.get(i));
            photo.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delegate != null) {
                        delegate.onClickNinePhotoItem(ShopNinePhotoLayout.this, v, position, data.get(position), data);
                    }
                }
            });
            addView(photo);
        }
        setVisibility(data.isEmpty() ? GONE : VISIBLE);
    }
}
