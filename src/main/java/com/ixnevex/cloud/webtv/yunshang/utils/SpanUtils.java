/*
 * Builds a SpannableStringBuilder by appending pieces and styling them. mStart records where the
 * newest piece begins. Every setter attaches its span from there to the current end, so a setter
 * styles only the piece appended just before it. The call order is therefore: append, then that
 * piece's setters, then the next append; create returns the result.
 */
package com.ixnevex.cloud.webtv.yunshang.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.ReplacementSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

/**
 * Builds styled text piece by piece: each setter styles the piece appended last.
 */
public class SpanUtils {

    private final Context mContext;
    private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();
    /**
     * Holds the start of the last appended piece and is moved by every append method.
     */
    private int mStart = 0;

    public SpanUtils(Context context) {
        this.mContext = context;
    }

    public SpanUtils append(CharSequence text) {
        mStart = mBuilder.length();
        mBuilder.append(text);
        return this;
    }

    /**
     * A blank of the given width in pixels.
     */
    public SpanUtils appendSpace(final int size) {
        mStart = mBuilder.length();
        // A one-character placeholder that the span below replaces. The span reports the given
        // width, draws nothing and leaves the font metrics alone, so line height does not change.
        mBuilder.append(" ");
        mBuilder.setSpan(new ReplacementSpan() {
            @Override
            public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
                return size;
            }

            @Override
            public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            }
        }, mStart, mBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpanUtils appendImage(@DrawableRes int resId) {
        mStart = mBuilder.length();
        // The space only holds a position for the ImageSpan, which draws the drawable in its
        // place.
        mBuilder.append(" ");
        mBuilder.setSpan(new ImageSpan(mContext, resId), mStart, mBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /**
     * Every object is set on the same range. Setting a span object that is already in the builder
     * moves it instead of copying it, so pass new objects for each piece.
     */
    public SpanUtils setSpans(Object... spans) {
        for (Object span : spans) {
            span(span);
        }
        return this;
    }

    public SpanUtils setBold() {
        return span(new StyleSpan(Typeface.BOLD));
    }

    public SpanUtils setUnderline() {
        return span(new UnderlineSpan());
    }

    /**
     * When isDp is true, size is read as dp; when false, as pixels.
     */
    public SpanUtils setFontSize(int size, boolean isDp) {
        return span(new AbsoluteSizeSpan(size, isDp));
    }

    /**
     * A TextView delivers the click only when it has a link movement method set.
     */
    public SpanUtils setClickSpan(ClickableSpan clickSpan) {
        return span(clickSpan);
    }

    public SpannableStringBuilder create() {
        // Returns the builder itself, not a copy, so appending afterwards changes what was
        // returned.
        return mBuilder;
    }

    private SpanUtils span(Object span) {
        // The last piece must be non-empty. SpannableStringBuilder rejects a zero-length
        // EXCLUSIVE_EXCLUSIVE span, which is what a setter called before any append would create.
        mBuilder.setSpan(span, mStart, mBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }
}
