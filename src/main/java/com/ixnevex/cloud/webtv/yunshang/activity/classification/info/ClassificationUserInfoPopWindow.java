/*
 * Shows a pop-up form where the user picks a street, then a community, and submits them with
 * profile values read from AppContext. Both child address pickers are created on first use and
 * then cached. Their callbacks write the chosen ids into this window's fields. Picking a different
 * street clears the community choice and drops the cached community picker, so that picker is
 * rebuilt for the new street. Submission goes through the presenter. Its result returns through
 * completeResult, which closes the window and shows the message.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.classification.info;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.classification.info.address.ClassificationAddressCallBack;
import com.ixnevex.cloud.webtv.yunshang.activity.classification.info.address.ClassificationCompleteAddressPopWindow;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;

import razerdp.basepopup.BasePopupWindow;

public class ClassificationUserInfoPopWindow extends BasePopupWindow implements ClassificationUserInfoContract.ClassificationUserInfoView {

    private View popupView;

    private ClassificationUserInfoPresenter mPresenter;
    /**
     * Cached child pickers. communityPopView is dropped and recreated whenever the street changes,
     * because it is built for one street id.
     */
    private ClassificationCompleteAddressPopWindow streetPopView, communityPopView;

    /**
     * 0 means nothing has been chosen yet. Both must be non-zero before the form can be submitted.
     */
    private int streetId = 0, communityId = 0;
    private Activity activity;


    public ClassificationUserInfoPopWindow(Activity context) {
        super(context);
        this.activity = context;
        mPresenter = new ClassificationUserInfoPresenter(this);
        // bindEvent looks up children of popupView, so it must run only after onCreatePopupView
        // has inflated that view.
        bindEvent(activity);
    }

    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.pop_classification_info, null);
        return popupView;
    }

    private void bindEvent(Activity context) {
        final TextView street = popupView.findViewById(R.id.street);
        final TextView community = popupView.findViewById(R.id.community);
        TextView cancelBtn = popupView.findViewById(R.id.cancel_btn);
        TextView commitBtn = popupView.findViewById(R.id.commit_btn);
        street.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The street picker is built once and reused. Its starting selection is whatever
                // streetId held when it was created.
                if (streetPopView == null) {
                    // 类型 0：街道列表
                    streetPopView = new ClassificationCompleteAddressPopWindow(context, 0, streetId);
                    streetPopView.setDismissWhenTouchOuside(false);
                    streetPopView.setAddressCallBack(new ClassificationAddressCallBack() {
                        @Override
                        public void selectData(int type, String data, int id) {
                            // Picking the current street again changes nothing. Picking a new one,
                            // say going from id 3 to 5, clears the community text and resets
                            // communityId to 0. It also drops the cached community picker, so the
                            // next tap loads communities for street 5.
                            if (id != streetId) {
                                streetId = id;
                                street.setText(data);
                                community.setText("");
                                communityId = 0;
                                communityPopView = null;
                            }
                        }

                    });
                }
                streetPopView.showPopupWindow();
            }
        });
        community.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A community can be chosen only after a street. Tapping community first just
                // shows a hint.
                if (streetPopView == null || streetId == 0) {
                    Toast.makeText(context, "请先选择街道", Toast.LENGTH_SHORT).show();
                } else {
                    if (communityPopView == null) {
                        // 类型 1：所选街道下的社区列表
                        communityPopView = new ClassificationCompleteAddressPopWindow(context, 1, communityId, streetId);
                        communityPopView.setDismissWhenTouchOuside(false);
                        communityPopView.setAddressCallBack(new ClassificationAddressCallBack() {
                            @Override
                            public void selectData(int type, String data, int id) {
                                // Unlike the street callback, this one always overwrites the
                                // stored values, even when the same community is picked again.
                                community.setText(data);
                                communityId = id;
                            }
                        });
                    }
                    communityPopView.showPopupWindow();
                }
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissWithOutAnima();
            }
        });
        commitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Profile values come from AppContext config under these keys. The phone is read
                // from the "userName" key and the display name from "nickName".
                String userName = (String) AppContext.getApp().getConValue("nickName");
                String userPhone;
                userPhone = (String) AppContext.getApp().getConValue("userName");
                String userIcon = (String) AppContext.getApp().getConValue("headicon");
                // Both ids must be non-zero, so a request is never sent with a missing street or
                // community.
                if (streetId == 0 || communityId == 0) {
                    Toast.makeText(context, "请选择街道、社区/小区", Toast.LENGTH_SHORT).show();

                } else {
                    mPresenter.completeInfo(userName, userPhone, userIcon, streetId, communityId);
                }
            }
        });
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View getClickToDismissView() {
        return popupView.findViewById(R.id.close_btn);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }

    /**
     * The presenter calls this with the final message for both success and failure. The window
     * therefore closes in every case, and the toast is shown on the owning activity.
     */
    @Override
    public void completeResult(String msg) {
        dismiss();
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }
}
