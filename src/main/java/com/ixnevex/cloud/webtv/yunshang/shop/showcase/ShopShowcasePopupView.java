/*
 * Popup for picking one norm of a showcase item, showing its title, cover, the chosen norm's name
 * and its price. The constructor first looks up the child views in the inflated popup layout, then
 * fills them from the bean. The flow layout allows one selection and starts on the first norm, and
 * each tag click rewrites the price and norm text for that norm. The item needs at least one norm,
 * because the first one is read with no check.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.showcase;

import android.app.Activity;
import android.content.Context;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopShowcaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopShowcaseNormBean;
import com.ixnevex.cloud.webtv.yunshang.utils.SpanUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import razerdp.basepopup.BasePopupWindow;

public class ShopShowcasePopupView extends BasePopupWindow {
    /**
     * Root inflated in onCreatePopupView; bindEvent reads every child from it, so it must be set
     * before bindEvent runs.
     */
    private View popupView;
    private TextView titleTv, normTv, priceTv;
    private TagFlowLayout commonTabLayout;
    private ImageButton cancelBtn;
    private RoundedImageView cover;

    public ShopShowcasePopupView(Activity context, ShopShowcaseBean shopShowcaseBean) {
        super(context);
        // Order matters: bindEvent fills the view fields that init then writes to.
        bindEvent();
        init(context, shopShowcaseBean);
    }

    private void init(final Context context, final ShopShowcaseBean shopShowcaseBean) {
        titleTv.setText(shopShowcaseBean.getItemName());
        Glide.with(context)
                .load(shopShowcaseBean.getItemPic())
                .apply(new RequestOptions().error(R.drawable.cover_normal_default).placeholder(R.drawable.cover_normal_default))
                .into(cover);
        // Initial price matches the tag that is preselected at the end of init.
        setPrice(context, shopShowcaseBean.getNormList().get(0));
        commonTabLayout.setMaxSelectCount(1);
        commonTabLayout.setAdapter(new TagAdapter<ShopShowcaseNormBean>(shopShowcaseBean.getNormList()) {
            @Override
            public View getView(FlowLayout parent, int position, ShopShowcaseNormBean o) {
                TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.shop_item_showcase_popup_tag, commonTabLayout, false);
                textView.setText(o.getText());
                return textView;
            }
        });
        commonTabLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // position indexes the same norm list the adapter was built from, so the price
                // follows the tapped tag.
                setPrice(context, shopShowcaseBean.getNormList().get(position));
                return false;
            }
        });
        // Marks the first tag selected, matching the price set above.
        commonTabLayout.getAdapter().setSelectedList(0);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void setPrice(Context context, ShopShowcaseNormBean normBean) {
        SpanUtils spanUtils = new SpanUtils(context);
        // Same price format as in the list, a ¥ sign then the two splitDouble pieces, but with no
        // range suffix because a single norm is chosen.
        spanUtils.append("¥").setSpans(new TextAppearanceSpan(context, R.style.shop_showcase_list_price_one))
                .append(StringUtils.splitDouble(normBean.getPrice(), true)).setSpans(new TextAppearanceSpan(context, R.style.shop_showcase_list_price_two))
                .append(StringUtils.splitDouble(normBean.getPrice(), false)).setSpans(new TextAppearanceSpan(context, R.style.shop_showcase_list_price_one));
        priceTv.setText(spanUtils.create());
        normTv.setText(normBean.getText());
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.shop_popup_window_showcase, null);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        // The view under popup_anima is the one the default scale animation plays on.
        return findViewById(R.id.popup_anima);
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }

    private void bindEvent() {
        titleTv = popupView.findViewById(R.id.title);
        normTv = popupView.findViewById(R.id.norm);
        priceTv = popupView.findViewById(R.id.price);
        commonTabLayout = popupView.findViewById(R.id.tabLayout);
        cancelBtn = popupView.findViewById(R.id.cancel_btn);
        cover = popupView.findViewById(R.id.cover);
    }
}
