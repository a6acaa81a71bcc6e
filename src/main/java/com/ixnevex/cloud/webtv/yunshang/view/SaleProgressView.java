/*
 * Draws a stroked rounded outline, a filled rounded bar in proportion to current over total, and a
 * label near the left end. setTotalAndCurrentCount clamps the values and asks for a redraw; onDraw
 * and getLabel both read the same fields.
 */
package com.ixnevex.cloud.webtv.yunshang.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Rush-purchase progress bar: a rounded bar filled to current/total with a label
 * ("已抢xx%", or "已售罄" for receive status 4, sold out).
 */
public class SaleProgressView extends View {

    private int total = 100;
    private int current;
    private int receiveStatus;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SaleProgressView(Context context) {
        super(context);
    }

    public SaleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTotalAndCurrentCount(int total, int current, int receiveStatus) {
        // A total of zero or less becomes 100, so the divisions below never divide by zero.
        // current is clamped into 0..total.
        this.total = total <= 0 ? 100 : total;
        this.current = Math.max(0, Math.min(current, this.total));
        this.receiveStatus = receiveStatus;
        invalidate();
    }

    String getLabel() {
        // The integer percent rounds down: 37 of 120 shows 30%.
        return current >= total || receiveStatus == 4 ? "已售罄" : "已抢" + (current * 100 / total) + "%";
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float radius = h / 2;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#F25D4E"));
        rect.set(1, 1, getWidth() - 1, h - 1);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setStyle(Paint.Style.FILL);
        // Fill width scales the inner width by current/total; at zero the rect has no width.
        rect.set(1, 1, 1 + (getWidth() - 2) * (float) current / total, h - 1);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // The text turns white once the fill reaches half the bar; below that it uses the bar
        // colour.
        paint.setColor(current * 2 >= total ? Color.WHITE : Color.parseColor("#F25D4E"));
        paint.setTextSize(h * 0.6f);
        // Shifting the baseline by half of ascent plus descent centres the text vertically. The x
        // of radius keeps it clear of the rounded end.
        canvas.drawText(getLabel(), radius, h / 2 - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
