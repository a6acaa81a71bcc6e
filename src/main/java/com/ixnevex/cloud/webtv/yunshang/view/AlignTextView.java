/*
 * Draws the text itself, and only when the layout has two or more lines. It shows at most two
 * lines and ends the second with "..." when that line overflows. onDraw works out a line step from
 * the font metrics and the layout's spacing, shifts the canvas by the compound padding and passes
 * the content width to measureText. measureText draws the whole text on one line if it fits.
 * Otherwise it splits off a first line with getOneLine and fits the rest into the second line with
 * getTwoLine.
 */
package com.ixnevex.cloud.webtv.yunshang.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Description : 最多绘制两行文本，第二行超出时以省略号结尾（使用Canvas的drawText方法）<br>
 */
public class AlignTextView extends AppCompatTextView {

    public AlignTextView(Context context) {
        super(context);
    }

    public AlignTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 获取其set的layout
        Layout layout = getLayout();
        // Without a layout, nothing is drawn for this frame.
        if (layout == null) return;

        // 单行文本交给默认绘制
        if (layout.getLineCount()<2){
            super.onDraw(canvas);
            return;
        }

        Paint.FontMetrics fontMetrics = getPaint().getFontMetrics();
        // 行间距
        int lineSpacing = (int) ((int) Math.ceil(fontMetrics.descent - fontMetrics.ascent) * layout.getSpacingMultiplier() + layout.getSpacingAdd());
        // save and restore keep the padding translation out of later drawing on this canvas.
        canvas.save();
        canvas.translate(getCompoundPaddingLeft(), getCompoundPaddingTop());
        measureText(getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight(), getText(), lineSpacing, canvas);
        canvas.restore();
    }

    /**
     * 绘制文本（最多两行）<br>
     *
     * @param width       行宽
     * @param text        文本
     * @param lineSpacing 行间距
     * @param canvas      画布
     */
    public void measureText(int width, CharSequence text, int lineSpacing, Canvas canvas) {

        TextPaint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.drawableState = getDrawableState();

        // 文本原行宽
        float measureWidth = StaticLayout.getDesiredWidth(text, textPaint);
        int textLength = text.length();
        float textSize = textPaint.getTextSize();
        int nextWidth = width;
        // 满足一行，无需拓展
        if (measureWidth < nextWidth) {
            // The baseline y is textSize, so the first line sits one text size below the padded
            // top.
            canvas.drawText(text, 0, textLength, 0f, textSize, textPaint);
        } else {
            CharSequence oneLineSubSequence = getOneLine(nextWidth, text, textPaint);
            canvas.drawText(oneLineSubSequence, 0, oneLineSubSequence.length(), 0f, textSize, textPaint);
            if (oneLineSubSequence.length() < textLength) {
                CharSequence twoLineSubSequence = getTwoLine(nextWidth, text.subSequence(oneLineSubSequence.length(), textLength), textPaint);
                // The second baseline is one line step below the first.
                canvas.drawText(twoLineSubSequence, 0, twoLineSubSequence.length(), 0f, textSize + lineSpacing, textPaint);
            }
        }
    }

    /**
     * 第二行拼接省略号处理<br>
     *
     * @param width       行宽
     * @param text        文本
     * @param textPaint   画笔
     * @return CharSequence
     */
    public CharSequence getTwoLine(int width, CharSequence text, TextPaint textPaint) {
        // Grows a prefix one character at a time until the prefix plus the ellipsis is wider than
        // width, then keeps one character fewer and appends "...". For example, width 100, 20-px
        // characters and a 12-px ellipsis overflow at 5 characters (112), so 4 characters plus
        // "..." (92) are returned. If no shorter prefix overflows, the text comes back unchanged.
        int length = text.length();
        float measuredValue = StaticLayout.getDesiredWidth("...", textPaint);
        for (int i = 0; i < length; i++) {
            float measureWidth = StaticLayout.getDesiredWidth(text.subSequence(0, i), textPaint);
            if (measureWidth + measuredValue > width) {
                i = i - 1;
                text = text.subSequence(0, i) + "...";
                return text;
            }
        }
        return text;
    }


    /**
     * 第一行文本超出处理<br>
     *
     * @param width       行宽
     * @param text        文本
     * @param textPaint   画笔
     */
    public CharSequence getOneLine(int width, CharSequence text, TextPaint textPaint) {
        // The first prefix that reaches width loses its last character when the overflow is
        // smaller than that character's width. For example, width 100 and 30-px characters reach
        // 120 at 4 characters; the overflow of 20 is less than 30, so 3 characters are kept. If no
        // shorter prefix reaches width, all but the last character is returned.
        int length = text.length();
        CharSequence target = null;
        for (int i = 0; i < length; i++) {
            target = text.subSequence(0, i);
            float measureWidth = StaticLayout.getDesiredWidth(target, textPaint);
            if (measureWidth >= width) {
                //如果行宽超过范围，则使用前一个字符
                float subMeasureWidth = StaticLayout.getDesiredWidth(text.subSequence(i - 1, i), textPaint);
                //距离上一个字符长度
                float distance = measureWidth - width;
                //与上一个字符宽度相比，小于该字符宽 取上一个字符
                if (distance < subMeasureWidth) {
                    target = text.subSequence(0, i - 1);
                }
                break;
            }
        }
        return target;
    }


}
