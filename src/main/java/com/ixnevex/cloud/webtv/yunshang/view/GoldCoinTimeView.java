/*
 * Shows a round timer: a coin image inside a grey ring, with a red arc that fills clockwise from
 * the top as progress grows. While a transformation is showing, a "+value" label and a second
 * image replace the coin. beginTime posts a main-thread tick every 50 ms, and each tick adds one
 * to progress, which counts in twentieths of a unit. Each time progress reaches maxProgress it
 * wraps to 0 and timeout fires. After numLimit wraps, limit fires and beginTime no longer starts
 * ticks.
 */
package com.ixnevex.cloud.webtv.yunshang.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ixnevex.cloud.webtv.yunshang.R;

/**
 * 饼状时间控件
 */
public class GoldCoinTimeView extends View {
    //总大小
    private int size;
    //提示文本
    private String transformationText;
    // 基色笔刷，刻度笔刷0，进度笔刷1
    private Paint imgPaint;
    private Paint divisionPaint;
    // 進度條图片
    private Bitmap bitmap,transformationbitmap;

    // 刻度的宽度
    private int division = 15;
    //提示高度
    private float textOffset;
    // 真值位数
    private int multiplerate = 20;
    // 进度
    private int progress = 0 * multiplerate;
    // 最大进度
    private int maxProgress = 20 * multiplerate;
    //是否进行回报提示状态
    private boolean istransformation=false;
    // 是否开始计时
    private boolean isStartTime = false;

    //次数限制
    private int numLimit=3;
    //次数状态
    private boolean limitStatus=true;
    /**
     * When true, ticks do not count down timekeep, so a run continues until stopTime.
     */
    private boolean isRepeat=false;
    //禁止状态
    private boolean enjoin=false;
    private Handler handler;
    /**
     * Kept separate from handler, so clearing handler in stopTime does not cancel a pending end of
     * the transformation display.
     */
    private Handler secondhandler;
    private Runnable runnable;
    private OnTimeoutListener listener;

    /**
     * Ticks left in the current run; beginTime sets it to maxProgress/5, which is 80 ticks (4
     * seconds) with the default 400.
     */
    private int timekeep;

    public void setRepeat(boolean repeat){
        isRepeat=repeat;
    }

    public GoldCoinTimeView(Context context) {
        this(context, null);
    }

    public GoldCoinTimeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoldCoinTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 初始化笔刷，读取图片，创建Handler
     */
    private void init() {
        // 绘图的画笔
        imgPaint = new Paint();
        imgPaint.setStyle(Paint.Style.FILL);
        imgPaint.setAntiAlias(true);
        // 初始化颜色
        imgPaint.setColor(ContextCompat.getColor(getContext(), R.color.global_base));
        imgPaint.setTextAlign(Paint.Align.LEFT);
        //图片
        bitmap= BitmapFactory.decodeResource(getContext().getResources(), R.drawable.coin_get_icon);
        transformationbitmap= BitmapFactory.decodeResource(getContext().getResources(), R.drawable.coin_get_icon2);
        // 绘图的画笔
        divisionPaint = new Paint();
        divisionPaint.setStyle(Paint.Style.STROKE);
        divisionPaint.setStrokeWidth(division);
        divisionPaint.setAntiAlias(true);
        divisionPaint.setStrokeCap(Paint.Cap.ROUND);
        handler = new Handler(Looper.getMainLooper());
        secondhandler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        if (widthMode == MeasureSpec.EXACTLY) {
            size = widthSize;
        } else {
            // The square side is the exact width or 250, then capped by the exact height or 250.
            // For example, an exact width of 300 with an unspecified height gives 250.
            size = 250;
        }

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY) {
            size = Math.min(heightSize, size);
        } else {
            size = Math.min(250, size);
        }
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if(istransformation){
            // The content width inside the ring and a 10-pixel margin is split into 7 parts: 4 for
            // the text and 3 for the image, whose height keeps its aspect ratio.
            float imgscale=(size-division-20)/7f*3;
            imgscale/=transformationbitmap.getWidth();
            float imgheight=transformationbitmap.getHeight()*imgscale;

            // Subtracting textOffset, the mean of the font's top and bottom, centres the text
            // vertically on the middle line.
            canvas.drawText(transformationText, division/2+10, size / 2 - textOffset-2, imgPaint);

            canvas.drawBitmap(transformationbitmap,null,new RectF(division/2+10+((size-division-20)/7f*4-5f)+5f,size/ 2-imgheight/2,size-division/2-10,size/ 2+imgheight/2),null);
        }else{
            //图片尺寸
            float imgscale= (float)size/ 2f;
            imgscale=imgscale*((float)bitmap.getWidth())/((float)bitmap.getHeight());

            canvas.drawBitmap(bitmap,null,new RectF(size/ 2-imgscale/2,size/ 2-size/4f,size/ 2+imgscale/2,size/ 2+size/4f),null);
            //暂停划线
            divisionPaint.setColor(0xffe53935);
            if(enjoin){
                // Offsetting by radius over √2 on both axes puts the diagonal's ends near the ring
                // at 45 degrees. For example, size 250 and division 15 give radius 117 and an
                // offset of about 82.7.
                double distance=(double) ((size-division)/2);
                double distanceOffset=Math.sqrt(2);
                distance=distance/distanceOffset;
                divisionPaint.setColor(0xffe53935);
                canvas.drawLine(size/2-(float)distance, size/2-(float)distance,size/2+(float)distance, size/2+(float)distance, divisionPaint);
            }
        }


        divisionPaint.setColor(0xffe8e8e8);
        canvas.drawArc(division / 2, division / 2, size - division / 2, size - division / 2, -90, 360, false, divisionPaint);

        divisionPaint.setColor(0xffe53935);
        // The arc starts at 12 o'clock (-90 degrees) and sweeps progress/maxProgress of a turn,
        // which is 0.9 degrees per tick with the default 400.
        canvas.drawArc(division / 2, division / 2, size - division / 2, size - division / 2, -90, progress / (float) maxProgress * 360, false, divisionPaint);


    }

    /**
     * 开始或者继续计时<br>
     */
    public void beginTime() {
        // These two lines run even when a timer is already going, so a call mid-run extends the
        // run to a fresh 80 ticks. After the limit is reached they still run, but no tick starts.
        enjoin=false;
        timekeep=maxProgress/5;
        if (!isStartTime && limitStatus) {
            isStartTime = true;
            runnable = new Runnable() {
                @Override
                public void run() {
                    if(isStartTime){
                        if(!isRepeat) timekeep--;
                        // The tick that brings timekeep to 0 still advances progress but posts no
                        // next tick.
                        if(timekeep>0){
                            handler.postDelayed(runnable, 1000 / multiplerate);
                        }else{
                            isStartTime=false;
                        }
                        progress++;
                        invalidate();
                        // listener is called without a null check, so it must be set before
                        // progress first reaches maxProgress.
                        if (progress >= maxProgress) {
                            progress=0;
                            listener.timeout();
                            numLimit--;
                            // limit fires only when the count reaches exactly 0, so a numLimit set
                            // to 0 or below never triggers it.
                            if (numLimit==0) {
                                limitStatus=false;
                                listener.limit();
                            }
                        }
                    }
                }
            };
            // 1000 / 20 = 50 ms per tick, so progress advances one display unit per second.
            handler.postDelayed(runnable, 1000 / multiplerate);
        }
    }

    public void resetMin(){
        stopTime();
        progress=0;
        invalidate();
    }

    public void resetMax(){
        stopTime();
        progress=maxProgress;
        invalidate();
    }

    public void stopTime() {
        isStartTime = false;
        // Removes every pending tick; posts on secondhandler are untouched.
        handler.removeCallbacksAndMessages(null);
    }

    public void setProgress(int progress) {
        // Converts display units to ticks and clamps to 0..maxProgress. For example, 5 becomes 100
        // ticks (90 degrees), and 30 is capped at 400.
        this.progress = progress * multiplerate;
        this.progress = Math.min(this.progress, maxProgress);
        this.progress = Math.max(this.progress, 0);
        invalidate();
    }

    public int getProgress() {
        return this.progress / multiplerate;
    }

    public void setMaxProgress(int num) {
        // Does not clamp the current progress or redraw.
        this.maxProgress = num * multiplerate;
    }

    public void setDivision(int number) {
        division = number;
        divisionPaint.setStrokeWidth(number);
        invalidate();
    }
    public void setNumLimit(int number){
        numLimit=number;
    }

    public void setEnjoin(boolean enj){
        enjoin=enj;
        invalidate();
    }


    /**
     * 获得金币展示动作<br>
     * @param value 获得金币数
     * @param time  所需时间
     */
    public void transformation(String value,int time){
        // Calls while a transformation is showing are ignored and do not restart its timer.
        if(!istransformation) {
            transformationText ="+"+value;
            //文本尺寸
            float textSize = (size - division - 20) / 7f * 4 - 5f;
            imgPaint.setTextSize(25);
            while (imgPaint.measureText(transformationText) < textSize) {
                imgPaint.setTextSize(imgPaint.getTextSize() + 1);
            }
            Paint.FontMetrics fontMetrics = imgPaint.getFontMetrics();
            textOffset = fontMetrics.top / 2 + fontMetrics.bottom / 2;

            istransformation = true;

            Runnable gorunnable = new Runnable() {
                @Override
                public void run() {
                    istransformation = false;
                    invalidate();
                }
            };
            secondhandler.postDelayed(gorunnable,time*1000);

            invalidate();
        }
    }

    /**
     * 超时回调<br>
     * 停止状态后使用{@link #beginTime()}重新计时<br>
     */
    public void setOnTimeoutListener(OnTimeoutListener listener){
        this.listener = listener;
    }


    /**
     * 超时的回调接口<br>
     * 定时到达后或者到达限制次数的回调<br>
     */
    public interface OnTimeoutListener {
        // 到时间回调的具体实现
        void timeout();
        // 最大计时次数回调的具体实现
        void limit();

    }



}
