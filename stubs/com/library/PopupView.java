/*
 * Stand-in for the PopupView library's com.library.PopupView (no registry serves it): a
 * spinner-like text view showing the chosen item; a click opens a drop-down list of the items
 * and picking one shows it and reports it to the OnPopupItemClickListener. Items come from
 * setItemsFromList or from android:entries in the layout; the first item shows at the start.
 */
package com.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PopupView extends TextView {
    private final List<CharSequence> items = new ArrayList<>();
    private OnPopupItemClickListener listener;

    public PopupView(Context context) {
        this(context, null);
    }

    public PopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
        CharSequence[] entries = a.getTextArray(0);
        a.recycle();
        if (entries != null) {
            setItemsFromList(Arrays.asList(entries));
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showList();
            }
        });
    }

    public void setItemsFromList(List<CharSequence> list) {
        items.clear();
        items.addAll(list);
        setText(items.isEmpty() ? "" : items.get(0));
    }

    public void clearData() {
        items.clear();
        setText("");
    }

    public void setPostion(int position) {
        if (position >= 0 && position < items.size()) {
            setText(items.get(position));
        }
    }

    public void setOnItemClickListener(OnPopupItemClickListener listener) {
        this.listener = listener;
    }

    private void showList() {
        if (items.isEmpty()) {
            return;
        }
        final ListPopupWindow popup = new ListPopupWindow(getContext());
        popup.setAnchorView(this);
        popup.setModal(true);
        popup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setText(items.get(position));
                popup.dismiss();
                if (listener != null) {
                    listener.onItemClickListener(position, position, items.get(position));
                }
            }
        });
        popup.show();
    }
}
