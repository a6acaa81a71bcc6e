/*
 * A compound status bar that inflates a fixed layout into itself and shows an activity's or live
 * stream's follower count and finish time, with the icon and text colours switched by an offline
 * flag. All three constructors funnel into init, which caches the child views, so isOffLine can be
 * called on any instance once it is constructed. isOffLine returns the bar itself so callers can
 * chain it.
 */
package com.ixnevex.cloud.webtv.yunshang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;

public class ItemActivityStateBar extends RelativeLayout {

    View view;

    ImageView activityIsContinueIv;
    TextView activityFollowNumTv;
    TextView activityFollowWordTv;
    TextView activityFinishTime;
    TextView activityFinishTimeWord;

    public ItemActivityStateBar(Context context) {
        super(context);
        init(context);
    }


    public ItemActivityStateBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public ItemActivityStateBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        // With attachToRoot true the layout's children are added to this RelativeLayout and
        // inflate returns this, so view is the bar itself and the lookups below search the freshly
        // added children.
        view = LayoutInflater.from(context).inflate(R.layout.include_activity_statebar,this,true);

        activityIsContinueIv = view.findViewById(R.id.activity_isContinue_iv);
        activityFollowNumTv =  view.findViewById(R.id.activity_followNum_tv);
        activityFollowWordTv = view.findViewById(R.id.activity_followWord_tv);
        activityFinishTime = view.findViewById(R.id.activity_finishTime);
        activityFinishTimeWord = view.findViewById(R.id.activity_finishTimeWord);
    }

    /**
     * 判断活动/直播的结束或者开始
     * @param activityFollowNum
     * @param finishTime
     */
    public ItemActivityStateBar isOffLine(String activityFollowNum, String finishTime, boolean isOffLine) {
        // Both branches set the same count and finish-time text; only the status icon and the
        // colours of the count and its label differ, gray for offline and the base and black
        // colours otherwise. The finish-time label view is cached but not touched here, so it
        // keeps its layout text and colour.
        if (isOffLine) {
            activityIsContinueIv.setImageResource(R.drawable.activity_off_icon);
            activityFollowNumTv.setText(activityFollowNum);
            activityFollowNumTv.setTextColor(getResources().getColor(R.color.global_gray_lv2));
            activityFollowWordTv.setTextColor(getResources().getColor(R.color.global_gray_lv2));
            activityFinishTime.setText(finishTime);
        } else {
            activityIsContinueIv.setImageResource(R.drawable.activity_on_icon);
            activityFollowNumTv.setText(activityFollowNum);
            activityFollowNumTv.setTextColor(getResources().getColor(R.color.global_base));
            activityFollowWordTv.setTextColor(getResources().getColor(R.color.global_black_lv1));
            activityFinishTime.setText(finishTime);
        }
        // Returning this lets a caller build and fill the bar in one expression.
        return this;
    }


}
