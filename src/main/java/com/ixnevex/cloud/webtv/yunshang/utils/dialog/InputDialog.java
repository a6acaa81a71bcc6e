/*
 * Builds a dialog from a fixed layout with a title, one text field and two buttons. The negative
 * button closes the dialog before its listener runs. The positive button leaves it open and hands
 * the trimmed field text to its listener through the clicked view's tag, so the caller decides
 * when to call dismiss().
 */
package com.ixnevex.cloud.webtv.yunshang.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;

/**
 * Dialog asking for one line of text.
 */
public class InputDialog {

    public static class Builder {
        private final Dialog mDialog;
        private final TextView tvTitle, tvPositive, tvNegative;
        private final EditText etInput;

        public Builder(Context context) {
            mDialog = new Dialog(context, DialogUtils.getStyle());
            View view = LayoutInflater.from(context).inflate(R.layout.layout_input_dialog, null);
            tvTitle = view.findViewById(R.id.dialog_title);
            etInput = view.findViewById(R.id.dialog_input);
            tvPositive = view.findViewById(R.id.dialog_positive);
            tvNegative = view.findViewById(R.id.dialog_negative);
            // No window size is set here, so the dialog takes whatever width the theme and layout
            // give it.
            mDialog.setContentView(view);
        }

        public Builder setTitle(String title) {
            tvTitle.setText(title);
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
         * Dismisses, then calls the listener.
         */
        public Builder setNegativeButton(String text, final View.OnClickListener listener) {
            tvNegative.setText(text);
            tvNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    // A null listener just closes the dialog.
                    if (listener != null) {
                        listener.onClick(v);
                    }
                }
            });
            return this;
        }

        /**
         * Gives the typed text as the clicked view's tag; the dialog stays open.
         */
        public Builder setPositiveButtonWithOutDismiss(String text, final View.OnClickListener listener) {
            tvPositive.setText(text);
            tvPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The text is trimmed, e.g. "  abc " becomes "abc"; the listener reads it with
                    // v.getTag() and may get an empty string.
                    v.setTag(etInput.getText().toString().trim());
                    // Nothing here dismisses the dialog, so the listener must call dismiss() once
                    // the input is accepted.
                    listener.onClick(v);
                }
            });
            return this;
        }

        public void show() {
            mDialog.show();
        }

        public void dismiss() {
            mDialog.dismiss();
        }
    }
}
