/*
 * Every change to the data goes through rebuild, which discards all children and recreates one
 * framed cell per photo, each holding the photo and a corner delete mark, plus a trailing add cell
 * while under the limit. Listeners capture each cell's index at build time, so the view must be
 * rebuilt after every change to the list; setData and removeItem do this, but a caller that
 * changes the list returned by getData must call setData again. The delegate only receives taps;
 * it decides whether to add, remove or reorder.
 */
package com.ixnevex.cloud.webtv.yunshang.view.ninephotolayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Editable photo grid for publishing: the chosen photos, each with a delete mark, followed by an
 * "add" cell while fewer than nine are chosen. Every tap goes to the delegate, which changes the
 * data (setData / removeItem).
 */
public class BGASortableNinePhotoLayout extends NinePhotoGrid {

    public interface Delegate {
        void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models);

        void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);

        void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);

        void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models);
    }

    /**
     * Cap on chosen photos; at this count the add cell is left out.
     */
    private static final int MAX_ITEM_COUNT = 9;
    private Delegate delegate;
    /**
     * The caller's list itself, shared with getData and every delegate callback.
     */
    private ArrayList<String> data = new ArrayList<>();

    public BGASortableNinePhotoLayout(Context context) {
        this(context, null);
    }

    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Built once at construction so an empty layout already shows the add cell.
        rebuild();
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setData(ArrayList<String> photos) {
        // Null becomes an empty list, which leaves only the add cell.
        data = photos == null ? new ArrayList<String>() : photos;
        rebuild();
    }

    public ArrayList<String> getData() {
        return data;
    }

    public int getItemCount() {
        return data.size();
    }

    public void removeItem(int position) {
        // Removes by index from the shared list, so the caller's list shrinks too; an index out of
        // range throws from ArrayList.remove before any rebuild.
        data.remove(position);
        rebuild();
    }

    private void rebuild() {
        removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            final int position = i;
            FrameLayout cell = new FrameLayout(getContext());
            View photo = photo(data.get(i));
            photo.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delegate != null) {
                        delegate.onClickNinePhotoItem(BGASortableNinePhotoLayout.this, v, position, data.get(position), data);
                    }
                }
            });
            cell.addView(photo, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            TextView delete = mark("×", 0x99000000, 14);
            delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delegate != null) {
                        delegate.onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout.this, v, position, data.get(position), data);
                    }
                }
            });
            // 22dp converted to pixels for the square delete mark in the cell's top end corner.
            int size = (int) (22 * getResources().getDisplayMetrics().density);
            cell.addView(delete, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
            addView(cell);
        }
        // With 8 photos there are 9 children counting the add cell; with 9 or more photos the add
        // cell is omitted.
        if (data.size() < MAX_ITEM_COUNT) {
            TextView add = mark("+", 0xFFEEEEEE, 36);
            add.setTextColor(0xFF999999);
            add.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delegate != null) {
                        // The add position is the current count, the index a new photo would take.
                        delegate.onClickAddNinePhotoItem(BGASortableNinePhotoLayout.this, v, data.size(), data);
                    }
                }
            });
            addView(add);
        }
    }

    /**
     * Builds a centred white-text label on a solid background, used for both the delete mark and
     * the add cell; sizeSp is in scaled pixels, as TextView.setTextSize takes it.
     */
    private TextView mark(String text, int background, int sizeSp) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(sizeSp);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(background);
        return view;
    }
}
