/*
 * Shows a popup for a news detail screen with a font-size seek bar, a share button and a cancel
 * button. The layout is inflated in onCreatePopupView during construction, and bindEvent then
 * wires the controls. Seek bar changes are saved to shared preferences under fontSize and passed
 * to the MorePopupListener. Share taps go to the same listener, and cancel dismisses the popup.
 * Callers must set the listener before the user touches any control.
 */
package com.ixnevex.cloud.webtv.yunshang.news.normal;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.utils.cache.SpfManager;
import com.ixnevex.cloud.webtv.yunshang.view.FontSizeSeekBarView;

import razerdp.basepopup.BasePopupWindow;

public class DetailNewsMorePopup extends BasePopupWindow {


    private View popupView;
    private FontSizeSeekBarView fontSizeSeekBar;
    private TextView cancelBtn, shareBtn;

    public void setPopupListener(MorePopupListener popupListener) {
        this.popupListener = popupListener;
    }

    /**
     * Receives seek bar and share events; both handlers call it without a null check, so it must
     * be set before the popup is used.
     */
    private MorePopupListener popupListener;


    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    /**
     * position is the seek bar's starting position. bindEvent runs after super(context) because it
     * reads popupView, which onCreatePopupView must already have filled.
     */
    public DetailNewsMorePopup(Activity context, int position) {
        super(context);

        bindEvent(context, position);
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_news_detail_more, null);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }

    private void bindEvent(final Activity context, int position) {

        fontSizeSeekBar = popupView.findViewById(R.id.fontsize_seekbar);
        cancelBtn = popupView.findViewById(R.id.popup_cancel);
        shareBtn = popupView.findViewById(R.id.popup_share);

        fontSizeSeekBar.setSmallNum(5);
        fontSizeSeekBar.setPosition(position);
        fontSizeSeekBar.setFontSizeSeekBarChangeListener(new FontSizeSeekBarView.FontSizeSeekBarChangeListener() {
            @Override
            public void onChangeListener(int fontSize) {
                // The new size is saved before the listener is told, so a listener that reads the
                // preference already sees the new value.
                SpfManager.getInstance(context).putInt("fontSize", fontSize);
                popupListener.doSeekbar(fontSize);
            }
        });

        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupListener.doShare();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public interface MorePopupListener {
        void doSeekbar(int fontSize);

        void doShare();
    }
}
