/*
 * A popup that slides up from the bottom and lists PracticeListBean items for a single choice.
 * Tapping an item marks it checked, clears all the others and closes the popup. The caller's own
 * list is mutated, so it reads the choice back from the items' checked flags. Typing a keyword and
 * pressing the search button or the keyboard action scrolls to the first item whose name contains
 * it. Any dismissal hides the soft keyboard.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ordernew.doorder;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeListBean;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class PracticeDoOrderPopView extends BasePopupWindow implements View.OnClickListener {

    private Activity mContext;
    /**
     * This is the caller's list, not a copy; item clicks write the checked flags straight into its
     * elements.
     */
    private List<PracticeListBean> mDataList;
    private RecyclerView recyclerView;
    private CommonAdapter<PracticeListBean> commonAdapter;
    private EditText searchTxt;
    private LinearLayoutManager linearLayoutManager;
    private View popupView;


    public PracticeDoOrderPopView(Activity mContext, List<PracticeListBean> mDataList) {
        super(mContext);
        this.mDataList = mDataList;
        this.mContext = mContext;
        // bindEvent reads popupView, which only onCreatePopupView assigns, so that method must
        // already have run when this call happens.
        bindEvent(mContext);
    }

    @Override
    protected Animation initShowAnimation() {
        // The values are fractions of the parent's height. 1f to 0f slides the content up from
        // fully below into place over 500 ms, and the exit animation runs the reverse.
        return getTranslateVerticalAnimation(1f, 0f, 500);
    }

    @Override
    protected Animation initExitAnimation() {
        return getTranslateVerticalAnimation(0f, 1f, 500);
    }

    @Override
    public View getClickToDismissView() {
        // Touching this view closes the popup.
        return popupView.findViewById(R.id.click_to_dismiss);
    }

    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popview_practice_order, null);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.popup_anima);
    }

    private void bindEvent(Activity context) {
        if (popupView != null) {
            View searchBtn = popupView.findViewById(R.id.search_btn);
            searchBtn.setOnClickListener(this);
            searchTxt = popupView.findViewById(R.id.search_txt);
            recyclerView = popupView.findViewById(R.id.recycle_view);
        }
        linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter draws straight from mDataList, so flag changes show once
        // notifyDataSetChanged is called.
        commonAdapter = new CommonAdapter<PracticeListBean>(context, R.layout.item_practice_order_type, mDataList) {
            @Override
            protected void convert(ViewHolder holder, PracticeListBean t, int position) {
                holder.setText(R.id.title, t.getName());

                if (t.isChecked()) {
                    holder.setImageResource(R.id.select, R.drawable.practice_search_org_on);
                } else {
                    holder.setImageResource(R.id.select, R.drawable.practice_search_org_off);
                }
            }
        };
        recyclerView.setAdapter(commonAdapter);
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // This is a single choice. With four items and a tap at position 2, only item 2
                // ends up checked. On a null or empty list the tap does nothing and the popup
                // stays open.
                if (mDataList != null && mDataList.size() > 0) {
                    for (int i = 0; i < mDataList.size(); i++) {
                        if (i == position) {
                            mDataList.get(i).setChecked(true);
                        } else {
                            mDataList.get(i).setChecked(false);
                        }
                    }
                    commonAdapter.notifyDataSetChanged();
                    dismiss();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // The keyboard action runs the same search as the button but leaves the keyboard open. It
        // returns false on every path, so the editor's default action handling still runs.
        searchTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (StringUtils.isEmpty(searchTxt.getText().toString())) {
                    Toast.makeText(context, "请输入关键字！", Toast.LENGTH_SHORT).show();
                } else {
                    // Only the first match is used. String.contains is case-sensitive, and
                    // scrollToPositionWithOffset(i, 0) puts that row at the top of the list.
                    for (int i = 0; i < mDataList.size(); i++) {
                        if (mDataList.get(i).getName().contains(searchTxt.getText()
                                .toString())) {
                            linearLayoutManager.scrollToPositionWithOffset(i, 0);
                            return false;
                        }
                    }
                    Toast.makeText(context, "无相关内容！", Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Same search as the keyboard action, but a hit also hides the keyboard. A miss shows a
        // toast and leaves the keyboard as it is.
        if (StringUtils.isEmpty(searchTxt.getText().toString())) {
            Toast.makeText(mContext, "请输入关键字！", Toast.LENGTH_SHORT).show();
        } else {
            for (int i = 0; i < mDataList.size(); i++) {
                if (mDataList.get(i).getName().contains(searchTxt.getText().toString())) {
                    linearLayoutManager.scrollToPositionWithOffset(i, 0);
                    hideKeyboard(mContext, view);
                    return;
                }
            }
            Toast.makeText(mContext, "无相关内容！", Toast.LENGTH_SHORT).show();
        }
    }

    private static Animation getTranslateVerticalAnimation(float fromY, float toY, int durationMillis) {
        // The X values stay 0 and only Y moves, both measured relative to the parent.
        Animation translate = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, fromY,
                Animation.RELATIVE_TO_PARENT, toY);
        translate.setDuration(durationMillis);
        return translate;
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard(Context context, View view) {
        // A null view means there is no window token to hide the keyboard from, so nothing is
        // done.
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // HIDE_NOT_ALWAYS leaves a keyboard that was shown with a forced request on screen.
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // searchTxt's window token is used so the keyboard opened for searching does not stay up
        // after the popup is gone.
        hideKeyboard(mContext, searchTxt);
    }
}
