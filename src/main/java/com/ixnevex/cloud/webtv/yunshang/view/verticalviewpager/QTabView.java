/*
 * The constructor adds a centred TextView and applies a default title, so title is never null
 * afterwards. setChecked stores the state and recolours the text from the current title; setIcon
 * reads the checked state only when it is called, so an icon set before a later setChecked keeps
 * its earlier image. TabTitle is built immutably through its Builder, whose defaults apply to any
 * field left unset.
 */
package com.ixnevex.cloud.webtv.yunshang.view.verticalviewpager;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Tab showing a title (and optional icon left of it) whose text colour follows the checked state.
 */
public class QTabView extends TabView {

    private final TextView titleView;
    private TabTitle title;
    /**
     * The checked state decides both the text colour and which icon setIcon picks.
     */
    private boolean checked;

    public QTabView(Context context) {
        super(context);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The default title gives applyColor a title to read before the caller sets one.
        setTitle(new TabTitle.Builder(context).build());
    }

    public QTabView setTitle(TabTitle title) {
        this.title = title;
        titleView.setText(title.content);
        // The size is in scaled pixels, as TextView.setTextSize takes it.
        titleView.setTextSize(title.textSize);
        applyColor();
        return this;
    }

    public QTabView setIcon(TabIcon icon) {
        Drawable d = null;
        if (icon != null) {
            int res = checked ? icon.selectedIcon : icon.normalIcon;
            // A zero resource id means no icon for that state, so the left drawable is cleared.
            if (res != 0) {
                d = ContextCompat.getDrawable(getContext(), res);
            }
        }
        // Places the icon left of the text at its intrinsic size; a null drawable removes any
        // earlier icon.
        titleView.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
        return this;
    }

    private void applyColor() {
        titleView.setTextColor(checked ? title.colorSelected : title.colorNormal);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        applyColor();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    public static class TabTitle {
        /**
         * Fields are final and set only from a Builder, so a title never changes after build.
         */
        final int colorSelected;
        final int colorNormal;
        final int textSize;
        final String content;

        private TabTitle(Builder builder) {
            colorSelected = builder.colorSelected;
            colorNormal = builder.colorNormal;
            textSize = builder.textSize;
            content = builder.content;
        }

        public static class Builder {
            private int colorSelected = 0xFFD32F2F;
            private int colorNormal = 0xFF666666;
            private int textSize = 16;
            private String content = "";

            public Builder(Context context) {
            }

            public Builder setTextColor(int colorSelected, int colorNormal) {
                this.colorSelected = colorSelected;
                this.colorNormal = colorNormal;
                return this;
            }

            public Builder setContent(String content) {
                this.content = content;
                return this;
            }

            public TabTitle build() {
                return new TabTitle(this);
            }
        }
    }

    public static class TabIcon {
        final int selectedIcon;
        final int normalIcon;

        public TabIcon(int selectedIcon, int normalIcon) {
            this.selectedIcon = selectedIcon;
            this.normalIcon = normalIcon;
        }
    }
}
