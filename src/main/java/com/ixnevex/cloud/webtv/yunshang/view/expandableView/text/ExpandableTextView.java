/*
 * Builds a vertical pair of a text view and a toggle. It shows the whole text and, after layout,
 * folds it to COLLAPSED_LINES when it runs longer and shows the toggle. Tapping the toggle flips
 * the state. When a position is set, the state is stored per position so recycled list rows keep
 * it.
 */
package com.ixnevex.cloud.webtv.yunshang.view.expandableView.text;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Text folded to a few lines with a "全文"/"收起" toggle under it. In lists, setText(text,
 * position) keeps each row's folded state by position.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    private static final int COLLAPSED_LINES = 4;

    private final TextView textView;
    private final TextView toggle;
    private boolean collapsed = true;
    /**
     * -1 means no list position, so toggling stores nothing.
     */
    private int position = -1;
    /**
     * Positions never stored count as collapsed.
     */
    private final SparseBooleanArray collapsedStates = new SparseBooleanArray();

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        textView = new TextView(context);
        textView.setTextColor(Color.parseColor("#333333"));
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        toggle = new TextView(context);
        toggle.setTextColor(Color.parseColor("#3F7FCF"));
        toggle.setPadding(0, 8, 0, 0);
        toggle.setOnClickListener(this);
        addView(toggle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(CharSequence text) {
        position = -1;
        collapsed = true;
        show(text);
    }

    public void setText(CharSequence text, int position) {
        this.position = position;
        // A row shown for the first time starts collapsed; later it gets whatever its last toggle
        // left.
        collapsed = collapsedStates.get(position, true);
        show(text);
    }

    public TextView getTextView() {
        return textView;
    }

    private void show(CharSequence text) {
        textView.setText(text);
        // Lines are unlimited first so getLineCount counts the full text, not an earlier fold.
        textView.setMaxLines(Integer.MAX_VALUE);
        toggle.setVisibility(GONE);
        // Posted because the line count is only known once the new text has been laid out.
        textView.post(new Runnable() {
            @Override
            public void run() {
                // Text of four lines or fewer keeps the toggle hidden and is never folded.
                if (textView.getLineCount() > COLLAPSED_LINES) {
                    toggle.setVisibility(VISIBLE);
                    apply();
                }
            }
        });
    }

    private void apply() {
        textView.setMaxLines(collapsed ? COLLAPSED_LINES : Integer.MAX_VALUE);
        toggle.setText(collapsed ? "全文" : "收起");
    }

    @Override
    public void onClick(View v) {
        collapsed = !collapsed;
        // Without a position the flip lasts only until the next setText, which resets to
        // collapsed.
        if (position >= 0) {
            collapsedStates.put(position, collapsed);
        }
        apply();
    }
}
