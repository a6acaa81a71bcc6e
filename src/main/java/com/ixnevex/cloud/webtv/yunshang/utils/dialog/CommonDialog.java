/*
 * Builds a themed dialog from a fixed layout with a title, a message and optional positive and
 * negative buttons, sized to 80% of the screen width. The Builder fills the views as its setters
 * are called and records which buttons were set. At show() it turns on the divider lines to match.
 * Every button click closes the dialog before running the caller's listener.
 */
package com.ixnevex.cloud.webtv.yunshang.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixnevex.cloud.webtv.yunshang.R;

/**
 * Title, message and up to two buttons; same builder as UpdateDialog. Colour arguments are
 * colour resource ids.
 */
public class CommonDialog {

    public static class Builder {
        private Dialog mDialog;
        private Context mContext;
        /**
         * Views of the inflated layout, found once in the constructor and changed directly by the
         * setters.
         */
        private TextView tvTitle, tvMessage, tvPositiveButton, tvNegativeButton;
        private View line1, line2;
        /**
         * Set by the button setters and read only in show() to decide which divider lines appear.
         */
        private boolean hasPos = false;
        private boolean hasNeg = false;

        public Builder(Context context) {
            this.mContext = context;
            mDialog = new Dialog(mContext, DialogUtils.getStyle());
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_common_dialog, null);
            tvTitle = view.findViewById(R.id.dialog_title);
            tvMessage = view.findViewById(R.id.dialog_message);
            tvPositiveButton = view.findViewById(R.id.dialog_positive);
            tvNegativeButton = view.findViewById(R.id.dialog_negative);
            line1 = view.findViewById(R.id.dialog_line1);
            line2 = view.findViewById(R.id.dialog_line2);
            mDialog.setContentView(view);
            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
            // 80% of the screen width in pixels, truncated; on a 1080-pixel-wide screen this is
            // 864.
            lp.width = (int) (dm.widthPixels * 0.8);
            mDialog.getWindow().setAttributes(lp);
        }

        public Builder setTitle(CharSequence title) {
            tvTitle.setText(title);
            return this;
        }

        public Builder setTitle(CharSequence title, int color) {
            tvTitle.setText(title);
            // color is a colour resource id resolved against the context, not a packed ARGB value.
            tvTitle.setTextColor(ContextCompat.getColor(mContext, color));
            return this;
        }

        public Builder setMessage(CharSequence msg) {
            tvMessage.setText(msg);
            return this;
        }

        public Builder setMessage(CharSequence msg, int color) {
            tvMessage.setText(msg);
            tvMessage.setTextColor(ContextCompat.getColor(mContext, color));
            return this;
        }

        public Builder setPositiveButton(CharSequence title, View.OnClickListener listener) {
            hasPos = true;
            button(tvPositiveButton, title, listener);
            return this;
        }

        public Builder setPositiveButton(CharSequence title, View.OnClickListener listener, int color) {
            // Delegates to the plain setter first, so the flag and click handling are in place
            // before the colour is applied.
            setPositiveButton(title, listener);
            tvPositiveButton.setTextColor(ContextCompat.getColor(mContext, color));
            return this;
        }

        public Builder setNegativeButton(CharSequence title, View.OnClickListener listener) {
            hasNeg = true;
            button(tvNegativeButton, title, listener);
            return this;
        }

        public Builder setNegativeButton(CharSequence title, View.OnClickListener listener, int color) {
            setNegativeButton(title, listener);
            tvNegativeButton.setTextColor(ContextCompat.getColor(mContext, color));
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mDialog.setCancelable(cancelable);
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancelable) {
            mDialog.setCanceledOnTouchOutside(cancelable);
            return this;
        }

        /**
         * The click dismisses the dialog, then calls the listener (if any).
         */
        private void button(TextView button, CharSequence title, final View.OnClickListener listener) {
            button.setVisibility(View.VISIBLE);
            button.setText(title);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes first, so the dialog is gone whether or not a listener was given.
                    mDialog.dismiss();
                    if (listener != null) {
                        listener.onClick(v);
                    }
                }
            });
        }

        public void show() {
            // Divider state is computed only here, so buttons added after show() do not update the
            // lines: one button shows line1, and two buttons also show line2.
            if (hasPos || hasNeg) {
                line1.setVisibility(View.VISIBLE);
            }
            if (hasPos && hasNeg) {
                line2.setVisibility(View.VISIBLE);
            }
            mDialog.show();
        }

        /**
         * Closes the dialog without running any button listener.
         */
        public void dismiss() {
            mDialog.dismiss();
        }
    }
}
