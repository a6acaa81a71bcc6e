/*
 * Builds and shows a modal update prompt. The Builder constructor inflates layout_update_dialog
 * into a Dialog sized to a share of the screen width. Chained setters then fill the icon, title,
 * version text, message and up to two buttons through a ViewHolder that caches the layout's views.
 * Because initView runs in the constructor, every setter can use mDialog and mViewHolder at once
 * and returns the same Builder. The button setters record hasPos and hasNeg, and show() reads them
 * to decide which divider lines to reveal, so buttons must be set before show(). Each button click
 * dismisses the dialog before calling the caller's listener.
 */
package com.ixnevex.cloud.webtv.yunshang.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixnevex.cloud.webtv.yunshang.R;

public class UpdateDialog {

    /**
     * Each Builder owns one Dialog, created only in its constructor through initView. create() and
     * show() both use that same instance, so a second, different dialog needs a new Builder.
     */
    public static class Builder {
        private Dialog mDialog;
        private View mView;
        private Context mContext;
        private ViewHolder mViewHolder;
        /**
         * Set to true by the button setters and never cleared. show() reads these flags only when
         * it runs, so a button added after show() reveals no divider.
         */
        private boolean hasPos = false;
        private boolean hasNeg = false;

        /**
         * The Activity is stored as mContext and later used for inflation, color lookups and the
         * window service.
         */
        public Builder(Activity context) {
            this.mContext = context;
            initView();
        }

        public Builder setIcon(int resId) {
            mViewHolder.ivIcon.setImageResource(resId);
            return this;
        }

        public Builder setTitle(CharSequence title) {
            mViewHolder.tvTitle.setText(title);
            return this;
        }
        /**
         * The color argument is a color resource id, resolved through ContextCompat.getColor
         * against mContext, not a raw ARGB value. An id that names no color resource makes the
         * lookup throw.
         */
        public Builder setTitle(CharSequence title,int color) {
            mViewHolder.tvTitle.setText(title);
            mViewHolder.tvTitle.setTextColor(ContextCompat.getColor(mContext,color));
            return this;
        }
        /**
         * The int overloads take a string resource id, which TextView.setText resolves itself.
         */
        public Builder setTitle(int title) {
            mViewHolder.tvTitle.setText(title);
            return this;
        }

        public Builder setTitle(int title,int color) {
            mViewHolder.tvTitle.setText(title);
            mViewHolder.tvTitle.setTextColor(ContextCompat.getColor(mContext,color));
            return this;
        }
        /**
         * The version_code view is filled only here, and this setter always needs a color resource
         * id as well.
         */
        public Builder setVersionCode(CharSequence title,int color) {
            mViewHolder. version_code.setText(title);
            mViewHolder.version_code.setTextColor(ContextCompat.getColor(mContext,color));
            return this;
        }
        public Builder setMessage(CharSequence msg) {
            mViewHolder.tvMessage.setText(msg);
            return this;
        }

        public Builder setMessage(CharSequence msg,int color) {
            mViewHolder.tvMessage.setText(msg);
            mViewHolder.tvMessage.setTextColor(ContextCompat.getColor(mContext,color));
            return this;
        }
        public Builder setMessage(int msg) {
            mViewHolder.tvMessage.setText(msg);
            return this;
        }
        public Builder setMessage(int msg,int color) {
            mViewHolder.tvMessage.setText(msg);
            mViewHolder.tvMessage.setTextColor(ContextCompat.getColor(mContext,color));
            return this;
        }

        /**
         * Shows the positive button and sets hasPos. The wrapping listener dismisses mDialog first
         * and then forwards the click, so a null listener simply closes the dialog. Calling this
         * again replaces the earlier listener and text.
         */
        public Builder setPositiveButton(CharSequence title, final View.OnClickListener listener) {
            mViewHolder.tvPositiveButton.setVisibility(View.VISIBLE);
            hasPos = true;
            mViewHolder.tvPositiveButton.setText(title);
            mViewHolder.tvPositiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    if (listener != null) {
                        listener.onClick(v);
                    }
                }
            });
            return this;
        }
        /**
         * Same as the two-argument form, plus a text color given as a color resource id.
         */
        public Builder setPositiveButton(CharSequence title, final View.OnClickListener listener,int color) {
            mViewHolder.tvPositiveButton.setVisibility(View.VISIBLE);
            hasPos = true;
            mViewHolder.tvPositiveButton.setText(title);
            mViewHolder. tvPositiveButton.setTextColor(ContextCompat.getColor(mContext,color));
            mViewHolder.tvPositiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    if (listener != null) {
                        listener.onClick(v);
                    }
                }
            });
            return this;
        }

        /**
         * Mirrors setPositiveButton for the negative button and sets hasNeg. A click dismisses
         * before the caller's listener runs, and a null listener only dismisses.
         */
        public Builder setNegativeButton(CharSequence title, final View.OnClickListener listener) {
            mViewHolder.tvNegativeButton.setVisibility(View.VISIBLE);
            hasNeg = true;
            mViewHolder.tvNegativeButton.setText(title);
            mViewHolder.tvNegativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    if (listener != null) {
                        listener.onClick(v);
                    }
                }
            });
            return this;
        }

        /**
         * Same as the two-argument form, with the text color taken from a color resource id.
         */
        public Builder setNegativeButton(CharSequence title, final View.OnClickListener listener,int color) {
            mViewHolder.tvNegativeButton.setVisibility(View.VISIBLE);
            hasNeg = true;
            mViewHolder.tvNegativeButton.setText(title);
            mViewHolder. tvNegativeButton.setTextColor(ContextCompat.getColor(mContext,color));
            mViewHolder.tvNegativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    if (listener != null) {
                        listener.onClick(v);
                    }
                }
            });
            return this;
        }

        /**
         * Applied straight to the Dialog. With false, neither the back key nor an outside touch
         * cancels it.
         */
        public Builder setCancelable(boolean cancelable) {
            mDialog.setCancelable(cancelable);
            return this;
        }

        /**
         * Controls only outside touches, independent of the back-key setting from
         * setCancelable(true).
         */
        public Builder setCanceledOnTouchOutside(boolean cancelable) {
            mDialog.setCanceledOnTouchOutside(cancelable);
            return this;
        }

        /**
         * Returns the dialog without the divider handling in show(). A caller that shows this
         * Dialog directly leaves line1 and line2 as the layout defines them.
         */
        public Dialog create() {
            return mDialog;
        }

        /**
         * Divider rule: line1 becomes visible when at least one button was set, and line2 only
         * when both were. For example, a positive button alone reveals line1 and leaves line2
         * unchanged.
         */
        public void show() {
            if (mDialog != null) {
                if (hasPos || hasNeg) {
                    mViewHolder.line1.setVisibility(View.VISIBLE);
                }
                if (hasPos && hasNeg) {
                    mViewHolder.line2.setVisibility(View.VISIBLE);
                }
                mDialog.show();
            }
        }

        public void dismiss() {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }

        /**
         * Creates the dialog with the style returned by DialogUtils.getStyle and inflates the
         * layout with no parent. The ViewHolder is built from that view tree before it becomes the
         * dialog content, and the display metrics come from mContext's window service.
         */
        private void initView() {
            mDialog = new Dialog(mContext, DialogUtils.getStyle());
            mView = LayoutInflater.from(mContext).inflate(R.layout.layout_update_dialog, null);
            mViewHolder = new ViewHolder(mView);
            mDialog.setContentView(mView);
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(dm);
            // dialog takes 80% of the screen width
            WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
            // Example: a display 1080 px wide gives (int)(1080 * 0.8) = 864 px, and the cast drops
            // any fraction. Only the width is changed; the height keeps its existing window
            // attribute.
            lp.width = (int) (dm.widthPixels * 0.8);
            mDialog.getWindow().setAttributes(lp);
        }

        /**
         * Looks up each view by id once in the inflated layout, so the setters reuse the same
         * references. The ids must exist in layout_update_dialog for these fields to be non-null.
         */
        class ViewHolder {
           ImageView ivIcon;
            TextView tvTitle,version_code, tvMessage, tvPositiveButton, tvNegativeButton;
            View line1, line2;
            FrameLayout vgLayout;

            public ViewHolder(View mView) {
                ivIcon = mView.findViewById(R.id.dialog_icon);
                tvTitle = mView.findViewById(R.id.dialog_title);
                version_code=mView.findViewById(R.id.version_code);
                tvMessage = mView.findViewById(R.id.dialog_message);
                tvPositiveButton = mView.findViewById(R.id.dialog_positive);
                tvNegativeButton = mView.findViewById(R.id.dialog_negative);
                vgLayout = mView.findViewById(R.id.dialog_layout);
                line1 = mView.findViewById(R.id.dialog_line1);
                line2 = mView.findViewById(R.id.dialog_line2);
            }
        }
    }

}
