/*
 * Shows a detail popup for one redeemed item: cover image, name, exchange and expiry times, and a
 * QR code built from the item's code. The constructor stores the bean and then fills the views
 * that onCreatePopupView inflated. That inflation must therefore have happened inside the base
 * constructor before bindEvent reads popupView. Collected items are shown greyed, with a tag and a
 * cover over the code.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.mine.shopping;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeScoreMyShoppingBean;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import razerdp.basepopup.BasePopupWindow;

public class PracticeScoreShoppingPop extends BasePopupWindow {

    private View popupView;

    private PracticeScoreMyShoppingBean mData;

    PracticeScoreShoppingPop(Activity activity, PracticeScoreMyShoppingBean data) {
        super(activity);
        this.mData = data;
        bindEvent(activity);
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.pop_practice_score, null);
        return popupView;
    }

    /**
     * The show animation is applied to this inner view rather than to the whole popup.
     */
    @Override
    public View initAnimaView() {
        return this.findViewById(R.id.popup_anima);
    }

    private void bindEvent(Activity activity) {
        ImageView cover = popupView.findViewById(R.id.cover);
        ImageView code = popupView.findViewById(R.id.code);
        ImageView tagAlready = popupView.findViewById(R.id.tag_already);
        TextView title = popupView.findViewById(R.id.title);
        TextView getEndTime = popupView.findViewById(R.id.get_end_time);
        TextView validTime = popupView.findViewById(R.id.valid_time);
        TextView describe = popupView.findViewById(R.id.describe);
        View codeCover = popupView.findViewById(R.id.code_cover);

        Glide.with(activity).load(mData.getItem().getItemPic())
                .apply(new RequestOptions().error(R.drawable.cover_normal_default)
                        .placeholder(R.drawable.cover_normal_default)).into(cover);

        // The QR bitmap is a 200dp square converted to pixels for this screen, and Glide then
        // displays it with the same placeholder and error image as the cover.
        Bitmap qrCodeBitmap = CodeUtils.createImage(mData.getCode(), StringUtils.dip2px(activity, 200), StringUtils.dip2px(activity, 200), null);
        Glide.with(activity).load(qrCodeBitmap).apply(new RequestOptions().error(R.drawable.cover_normal_default)
                .placeholder(R.drawable.cover_normal_default)).into(code);

        getEndTime.setText("商品兑换时间：" + mData.getCreateTime());

        // An empty exchange time means no expiry and is shown as unlimited validity.
        if (StringUtils.isEmpty(mData.getItem().getExchangeTime())) {
            validTime.setText("截止有效时间：不限期");
        } else {
            validTime.setText("截止有效时间：" + mData.getItem().getExchangeTime());
        }

        title.setText(mData.getItem().getItemName());

        // For collected items the tag and code cover are made visible and the title is greyed; the
        // else branch hides them and uses the normal title colour for unclaimed items.
        if (mData.isUseState()) {
            tagAlready.setVisibility(View.VISIBLE);
            codeCover.setVisibility(View.VISIBLE);
            title.setTextColor(activity.getResources().getColor(R.color.global_gray_lv2));
            describe.setText("已领取，欢迎再次兑换～");
        } else {
            tagAlready.setVisibility(View.GONE);
            codeCover.setVisibility(View.GONE);
            title.setTextColor(activity.getResources().getColor(R.color.global_black_lv1));
            describe.setText("请及时到领取点领取");
        }
    }

    /**
     * Null means no view in the layout is set as a click-to-dismiss area; callers enable
     * dismissing by touching outside instead.
     */
    @Override
    public View getClickToDismissView() {
        return null;
    }
}
