/*
 * A SwipeRefreshLayout that stops intercepting a touch gesture once it turns mostly horizontal, so
 * a horizontally scrolling child keeps the drag. It records the down position. The first move past
 * the touch slop with more horizontal than vertical travel sets a flag, and interception is then
 * declined until the gesture ends.
 */
package com.ixnevex.cloud.webtv.yunshang.shop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class MSwipeRefreshLayout extends SwipeRefreshLayout {
    /**
     * Minimum travel in pixels before a move counts as a drag, scaled for the device.
     */
    private final int mTouchSlop;
    private float startY;
    private float startX;
    /**
     * True once the current gesture has been judged horizontal; reset on down, up and cancel.
     */
    private boolean mIsVpDragger;


    public MSwipeRefreshLayout(Context context, AttributeSet attrs) {

        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }



    @Override

    public boolean onInterceptTouchEvent(MotionEvent ev) {

        int action = ev.getAction();

        switch (action) {

            case MotionEvent.ACTION_DOWN:

                startY = ev.getY();
                startX = ev.getX();
                mIsVpDragger =false;
               break;
            case MotionEvent.ACTION_MOVE:

                // Once judged horizontal, the whole gesture stays with the child even if later
                // moves turn vertical.
                if(mIsVpDragger){

                    return false;

                }
                float endY = ev.getY();

                // Example: with a slop of 16, a move 30 px across and 10 px down is horizontal,
                // while 30 across and 40 down falls through to the refresh logic.
                float distanceX = Math.abs(ev.getX()-startX);
                float distanceY = Math.abs(endY-startY);
                // A mostly horizontal drag is left to the child view
                if(distanceX>mTouchSlop&&distanceX>distanceY){

                    mIsVpDragger =true;
                    return false;

                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:

                mIsVpDragger =false;
                break;

        }

        return super.onInterceptTouchEvent(ev);

    }

}
