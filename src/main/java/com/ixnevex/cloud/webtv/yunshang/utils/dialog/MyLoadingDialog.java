/*
 * Builds a waiting dialog from a fixed layout holding an image and a title, both set directly on
 * their views by the builder. The views are final and found once, so the setters can be called
 * before or after show(). dismiss() acts only while the dialog is showing.
 */
package com.ixnevex.cloud.webtv.yunshang.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;

/**
 * Waiting dialog with a picture and a text.
 */
public class MyLoadingDialog {

    public static class Builder {
        private final Dialog mDialog;
        private final TextView tvTitle;
        private final ImageView ivCover;

        public Builder(Context context) {
            mDialog = new Dialog(context, DialogUtils.getStyle());
            View view = LayoutInflater.from(context).inflate(R.layout.layout_my_loading_dialog, null);
            tvTitle = view.findViewById(R.id.my_loading_title);
            ivCover = view.findViewById(R.id.my_loading_cover);
            mDialog.setContentView(view);
        }

        public Builder setTitle(String title) {
            tvTitle.setText(title);
            return this;
        }

        /**
         * resId is a drawable resource id, not a URL or a file path.
         */
        public Builder setCover(int resId) {
            ivCover.setImageResource(resId);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mDialog.setCancelable(cancelable);
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            mDialog.setCanceledOnTouchOutside(cancel);
            return this;
        }

        public void show() {
            mDialog.show();
        }

        public void dismiss() {
            // Guarded, so calling dismiss twice, or before show, does nothing.
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    }
}
