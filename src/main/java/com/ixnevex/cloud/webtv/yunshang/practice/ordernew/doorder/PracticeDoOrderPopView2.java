/*
 * Shows a slide-up popup listing PracticeTeamBean entries for a single choice, with a keyword box
 * for jumping to a matching entry. The constructor keeps the caller's list and the host Activity,
 * then bindEvent wires the list, its adapter, the item-click handler and both search triggers to
 * views inside popupView. Tapping an item marks only that bean as checked in the shared list and
 * closes the popup, so the caller reads the choice back from its own list. The search button and
 * the keyboard's action key run the same search, which scrolls to the first name containing the
 * typed text. Dismissing the popup hides the keyboard.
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
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeTeamBean;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class PracticeDoOrderPopView2 extends BasePopupWindow implements View.OnClickListener {

    private View popupView;
    /**
     * This is the same list object the caller passed in. Item clicks rewrite its checked flags in
     * place, and both searches walk it in index order, so a list index equals an adapter position.
     */
    private List<PracticeTeamBean> mDataList;
    private CommonAdapter commonAdapter;
    private RecyclerView recyclerView;
    /**
     * Kept as a field so both search paths can scroll the list to a match.
     */
    private LinearLayoutManager linearLayoutManager;
    private Activity mContext;
    private EditText searchTxt;

    public PracticeDoOrderPopView2(Activity activity,List<PracticeTeamBean> list) {
        super(activity);
        this.mDataList = list;
        this.mContext = activity;
        // bindEvent looks up the search box, the button and the list inside popupView, so it
        // depends on the view returned by onCreatePopupView. The list field is assigned first
        // because the adapter built there reads it.
        bindEvent(activity);

    }

    @Override
    protected Animation initShowAnimation() {
        // The fractions are of the parent's height: from 1 (one full height below) to 0 (resting
        // place) over 500 ms, so the popup slides up. The exit animation runs the same path in
        // reverse.
        return getTranslateVerticalAnimation(1, 0, 500);
    }

    @Override
    protected Animation initExitAnimation() {
        return getTranslateVerticalAnimation(0, 1, 500);
    }

    @Override
    public View getClickToDismissView() {
        return popupView.findViewById(R.id.click_to_dismiss);
    }

    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popview_practice_order, null);
        // The view is cached in popupView because the dismiss area, the animated area and all of
        // bindEvent's lookups are searched inside it.
        return popupView;
    }

    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.popup_anima);
    }

    private void bindEvent(Activity activity) {//绑定相关事件

        if (popupView != null) {
            popupView.findViewById(R.id.search_btn).setOnClickListener(this);
            searchTxt = popupView.findViewById(R.id.search_txt);
            recyclerView = popupView.findViewById(R.id.recycle_view);
        }

        linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Each row shows the name and an on or off icon chosen by isChecked, so a redraw after the
        // flags change is enough to move the mark.
        commonAdapter = new CommonAdapter<PracticeTeamBean>(activity, R.layout.item_practice_order_type, mDataList) {
            @Override
            protected void convert(ViewHolder holder, PracticeTeamBean practiceTeamBean, int position) {
                holder.setText(R.id.title, practiceTeamBean.getName());
                if (practiceTeamBean.isChecked()) {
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


                // Single choice: with three items and a tap at position 1, the flags become false,
                // true, false. The redraw shows the mark before the popup closes. With a null or
                // empty list, the tap does nothing and the popup stays open.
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
                // Returning false leaves long presses unhandled.
                return false;
            }


        });

        searchTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Runs on the keyboard's action key. An empty box shows a toast asking for a
                // keyword instead of searching.
                if (StringUtils.isEmpty(searchTxt.getText().toString())) {
                    Toast.makeText(activity, "请输入关键字！", Toast.LENGTH_SHORT).show();
                } else {
                    // Only the first match counts, and String.contains makes the test
                    // case-sensitive. For names "Team A" and "Team B" with the query "Team", the
                    // list scrolls so that index 0 sits at the top (offset 0). If nothing matches,
                    // a "no related content" toast appears.
                    for (int i = 0; i < mDataList.size(); i++) {
                        String name = mDataList.get(i).getName();
                        if (name.contains(searchTxt.getText().toString())) {

                            linearLayoutManager.scrollToPositionWithOffset(i, 0);
                            return false;
                        }
                    }
                    Toast.makeText(activity, "无相关内容！", Toast.LENGTH_SHORT).show();
                }
                // Returning false in every branch marks the action as unconsumed, so the editor's
                // default handling still runs.
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {

        // Only the search button was given this listener, so every click here is a search. It
        // mirrors the editor action but also hides the keyboard once it scrolls to a match. On an
        // empty box or no match, the keyboard stays up.
        if (StringUtils.isEmpty(searchTxt.getText().toString())) {
            Toast.makeText(mContext, "请输入关键字！", Toast.LENGTH_SHORT).show();
        } else {
            for (int i = 0; i < mDataList.size(); i++) {
                String name = mDataList.get(i).getName();
                if (name.contains(searchTxt.getText().toString())) {

                    linearLayoutManager.scrollToPositionWithOffset(i, 0);
                    hideKeyboard(mContext, v);
                    return;
                }
            }
            Toast.makeText(mContext, "无相关内容！", Toast.LENGTH_SHORT).show();
        }

    }

    private static Animation getTranslateVerticalAnimation(float fromY, float
            toY, int duration) {
        Animation translateVertical = new TranslateAnimation(

                Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, fromY,
                Animation.RELATIVE_TO_PARENT, toY);
        translateVertical.setDuration(duration);
        return translateVertical;
    }

    public void hideKeyboard(Context context, View view) {
        if (view == null) {
            return;
        }
        // The window token comes from whichever view is passed, so any view shown in the popup's
        // window works. HIDE_NOT_ALWAYS leaves on screen a keyboard that was shown with the forced
        // flag.
        InputMethodManager mInputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mInputMethodManager != null) {
            mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Closes any keyboard the search box opened, since the field being typed into is no longer
        // shown.
        hideKeyboard(mContext, searchTxt);
    }
}
