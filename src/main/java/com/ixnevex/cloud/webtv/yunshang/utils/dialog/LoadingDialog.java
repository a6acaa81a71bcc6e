/*
 * Builds a loading dialog from a fixed layout that starts with a spinning indicator. setTitle
 * reveals a title line, and setProgress swaps the spinner for a horizontal bar with a percentage
 * text. The setters change the views directly, so they can be called again while the dialog is
 * showing to update it.
 */
package com.ixnevex.cloud.webtv.yunshang.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;

/**
 * Loading dialog: a spinner with a title, or a horizontal bar once a progress is set.
 */
public class LoadingDialog {

    public static class Builder {
        private Dialog mDialog;
        private TextView tvTitle;
        private TextView tvProgress;
        private ProgressBar pbCircle;
        private ProgressBar pbHorizontal;

        public Builder(Context context) {
            mDialog = new Dialog(context, DialogUtils.getStyle());
            View view = LayoutInflater.from(context).inflate(R.layout.layout_loading_dialog, null);
            tvTitle = view.findViewById(R.id.loading_title);
            tvProgress = view.findViewById(R.id.loading_progress_text);
            pbCircle = view.findViewById(R.id.loading_progress_circle);
            pbHorizontal = view.findViewById(R.id.loading_progress_horizontal);
            mDialog.setContentView(view);
        }

        public Builder setTitle(String title) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
            return this;
        }

        /**
         * Shows the horizontal bar at percent (0-100).
         */
        public Builder setProgress(int percent) {
            // Once this is called the dialog stays in bar mode; nothing here brings the spinner
            // back.
            pbCircle.setVisibility(View.GONE);
            pbHorizontal.setVisibility(View.VISIBLE);
            tvProgress.setVisibility(View.VISIBLE);
            pbHorizontal.setProgress(percent);
            // The text shows the value as given, e.g. 42 shows "42%"; values outside 0-100 are
            // passed through unchanged.
            tvProgress.setText(percent + "%");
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

        /**
         * Exposes the underlying Dialog, e.g. to attach listeners that the builder does not offer.
         */
        public Dialog getmDialog() {
            return mDialog;
        }

        public void show() {
            mDialog.show();
        }

        public void dismiss() {
            // The isShowing check makes repeated dismiss calls harmless.
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    }
}
