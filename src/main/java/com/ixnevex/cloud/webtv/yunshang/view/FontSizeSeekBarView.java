/*
 * Draws a horizontal track with evenly spaced stop dots and a larger thumb. The user can drag the
 * thumb, and it snaps to the nearest stop on release. onMeasure works out the stop spacing from
 * the width and the stop count, then places the thumb from the stored stop index. The touch
 * handlers move the thumb, and resetNowX updates the index and notifies the listener.
 */
package com.ixnevex.cloud.webtv.yunshang.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ixnevex.cloud.webtv.yunshang.R;

public class FontSizeSeekBarView extends View {
    private Context context;
    /**
     * Radii are in pixels; bigRadius also insets the first and last stops from the edges.
     */
    private final int smallRadius = 12;
    private final int bigRadius = 23;
    private Paint paint;
    private int smallcolor,bigolor;
    private int width, height;
    private int nowX=bigRadius;
    private int smallNum = 5;
    private int pos = 0;
    /**
     * Starts at 1, so resetNowX does not divide by zero before the first onMeasure.
     */
    private int circleDis=1;

    public FontSizeSeekBarView(Context context) {
        this(context, null);
    }

    public FontSizeSeekBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FontSizeSeekBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initview();
    }

    private void initview() {
        paint = new Paint();
        paint.setStrokeWidth(2);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        smallcolor=ContextCompat.getColor(context, R.color.global_gray_lv2);
        bigolor= ContextCompat.getColor(context,R.color.global_base);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            // Without an exact size, the view is 400 x 80 pixels.
            width = 400;
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            height = 80;
        }
        // Spacing between stops is an integer: width 400 with 5 stops gives (400-46)/4 = 88,
        // putting the stops at 23, 111, 199, 287 and 375.
        circleDis=(width-2*bigRadius)/(smallNum-1);
        nowX=bigRadius+circleDis*pos;
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:                                //触摸
                setNowX((int) event.getX());
                break;
            case MotionEvent.ACTION_MOVE:
                setNowX((int) event.getX());
                break;
            case MotionEvent.ACTION_UP:
                resetNowX((int)event.getX());
                break;
        }
        invalidate();
        // Consumes every touch event and redraws after each one.
        return true;
    }
    private void setNowX(int X){
        // Keeps the thumb's centre at least bigRadius from either edge.
        if(X<bigRadius){
            nowX=bigRadius;
        }else if(X>width-bigRadius) {
            nowX=width-bigRadius;
        }else{
            nowX=X;
        }
    }

    // 吸附到最近的刻度
    private void resetNowX(int X){
        // Rounds to the nearest stop. With spacing 88, X 160 gives 137/88 = 1 with remainder 49,
        // which is at least 44, so the thumb goes to stop 2 at x 199. The index is then clamped to
        // 0..smallNum-1.
        int this_pos=(X-bigRadius)/circleDis;
        if(X-bigRadius-this_pos*circleDis>=circleDis/2) this_pos++;
        this_pos=Math.max(0,Math.min(this_pos,smallNum-1));
        pos=this_pos;
        nowX=bigRadius+this_pos*circleDis;
        if (fontSizeSeekBarChangeListener != null) {
            fontSizeSeekBarChangeListener.onChangeListener(this_pos);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(smallcolor);
        canvas.drawLine(bigRadius, height / 2, width - bigRadius, height / 2, paint);

        for(int i=0;i<smallNum;i++){
            canvas.drawCircle(bigRadius+circleDis*i,height/2,smallRadius,paint);
        }

        paint.setColor(bigolor);

        canvas.drawCircle(nowX, height / 2, bigRadius, paint);
    }

    public void setSmallNum(int num){
        // A minimum of 2 stops keeps the spacing divisor nonzero; the spacing itself is recomputed
        // only at the next onMeasure.
        smallNum=Math.max(2,num);
    }

    public int getPosition(){
        return pos;
    }

    public void setPosition(int position){
        // Not clamped, and not reported to the listener.
        pos=position;
        nowX=bigRadius+circleDis*pos;
        invalidate();
    }

    private FontSizeSeekBarChangeListener fontSizeSeekBarChangeListener;
    public void setFontSizeSeekBarChangeListener(FontSizeSeekBarChangeListener fontSizeSeekBarChangeListener) {
        this.fontSizeSeekBarChangeListener = fontSizeSeekBarChangeListener;
    }

    public interface FontSizeSeekBarChangeListener {
        void onChangeListener(int position);
    }

}
