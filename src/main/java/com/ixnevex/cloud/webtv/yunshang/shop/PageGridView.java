/*
 * Lays out a sideways-scrolling grid of icon and name cells built in code, five columns wide and
 * two rows tall. setData copies the items into the view's own list and redraws. The adapter
 * creates each cell, lets the item fill in its icon and receive the cell view, and reports each
 * tap to the listener by the cell's current adapter position.
 */
package com.ixnevex.cloud.webtv.yunshang.shop;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged grid of icon + name cells (the shop home's categories): two rows, five cells a page,
 * scrolled sideways. Each cell asks its ItemModel for the name and the icon; a tap reports the
 * cell's position in the data.
 */
public class PageGridView extends RecyclerView {

    public interface ItemModel {
        String getItemName();

        void setIcon(ImageView itemIcon);

        void setItemView(View v);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * In a horizontal GridLayoutManager the span count is the number of rows, so positions fill
     * column by column: 0 at the top, 1 at the bottom, 2 at the top of the next column, and so on.
     */
    private static final int ROWS = 2;
    private static final int COLUMNS = 5;

    private final List<ItemModel> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public PageGridView(@NonNull Context context) {
        this(context, null);
    }

    public PageGridView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, ROWS, HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(this);
        setAdapter(new CellAdapter());
    }

    /**
     * The list must not be null, since addAll throws on null. Later changes to the caller's list
     * are not seen until setData runs again.
     */
    public void setData(List<? extends ItemModel> list) {
        data.clear();
        data.addAll(list);
        getAdapter().notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    private class CellAdapter extends Adapter<ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            // The 40 dp icon size is converted to pixels. The padding above and below is a fifth
            // of that, so at density 3 the icon is 120 px with 24 px of padding.
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, context.getResources().getDisplayMetrics());
            LinearLayout cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(0, size / 5, 0, size / 5);
            // Each cell takes a fifth of the parent's width. Before layout the parent's width is
            // 0, so the screen width is used instead; a 1080 px screen gives 216 px cells.
            int width = parent.getWidth() > 0 ? parent.getWidth() / COLUMNS : context.getResources().getDisplayMetrics().widthPixels / COLUMNS;
            cell.setLayoutParams(new LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageView icon = new ImageView(context);
            icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(icon, new LinearLayout.LayoutParams(size, size));
            TextView name = new TextView(context);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            name.setTextColor(0xFF333333);
            name.setGravity(Gravity.CENTER);
            name.setSingleLine(true);
            cell.addView(name);
            return new ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            LinearLayout cell = (LinearLayout) holder.itemView;
            ItemModel model = data.get(position);
            // Child indexes 0 and 1 rely on onCreateViewHolder adding the icon before the name.
            model.setIcon((ImageView) cell.getChildAt(0));
            ((TextView) cell.getChildAt(1)).setText(model.getItemName());
            model.setItemView(cell);
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, not captured at bind, because items can
                    // move after binding. NO_POSITION means the cell no longer maps to an item.
                    int at = holder.getAdapterPosition();
                    if (onItemClickListener != null && at != NO_POSITION) {
                        onItemClickListener.onItemClick(at);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }
}
