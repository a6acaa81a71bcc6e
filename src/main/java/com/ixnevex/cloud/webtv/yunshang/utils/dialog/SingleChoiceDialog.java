/*
 * Builds a full-width dialog pinned to the bottom of the screen, with a title, a list of text rows
 * and a cancel button that only closes it. addList inflates one row per string into the list
 * layout. A row click closes the dialog and then reports the string and its position to the
 * listener. The listener is looked up at click time, so setOnItemClickListener may be called
 * before or after addList.
 */
package com.ixnevex.cloud.webtv.yunshang.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixnevex.cloud.webtv.yunshang.R;

/**
 * Bottom sheet listing choices under a title, with a cancel button.
 */
public class SingleChoiceDialog {

    public interface OnItemClickListener {
        void OnItemClick(String item, int position);
    }

    public static class Builder {
        private final Context mContext;
        private final Dialog mDialog;
        private final TextView tvTitle, tvCancel;
        private final LinearLayout listLayout;
        private OnItemClickListener mListener;

        public Builder(Context context) {
            mContext = context;
            mDialog = new Dialog(context, DialogUtils.getStyle());
            View view = LayoutInflater.from(context).inflate(R.layout.layout_single_choice_dialog, null);
            tvTitle = view.findViewById(R.id.dialog_title);
            tvCancel = view.findViewById(R.id.dialog_cancel);
            listLayout = view.findViewById(R.id.dialog_list);
            mDialog.setContentView(view);
            // Bottom gravity and a MATCH_PARENT width make the window a bottom sheet spanning the
            // screen.
            mDialog.getWindow().setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mDialog.getWindow().setAttributes(lp);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
        }

        public Builder setTitle(String title, int color) {
            tvTitle.setText(title);
            tvTitle.setTextColor(ContextCompat.getColor(mContext, color));
            return this;
        }

        public Builder addList(final String[] items) {
            for (int i = 0; i < items.length; i++) {
                // Copied into a final local so that each row's click handler keeps its own index.
                final int position = i;
                // Inflating with the list as parent but not attaching keeps the row's layout
                // params; the root of the row layout must be a TextView for the cast.
                TextView item = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_single_choice, listLayout, false);
                item.setText(items[i]);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                        if (mListener != null) {
                            // Positions restart at 0 on each addList call while rows keep
                            // appending, so two calls give duplicate positions.
                            mListener.OnItemClick(items[position], position);
                        }
                    }
                });
                listLayout.addView(item);
            }
            return this;
        }

        public Builder setCancelTextColor(int color) {
            tvCancel.setTextColor(ContextCompat.getColor(mContext, color));
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener listener) {
            mListener = listener;
            return this;
        }

        public void show() {
            mDialog.show();
        }
    }
}
