/*
 * Stand-in for BasePopup's razerdp.basepopup.BasePopupWindow with the 1.x API the code calls (no
 * registry serves it; the served 3.x differs): a full-screen android.widget.PopupWindow whose
 * view the subclass makes in onCreatePopupView() during construction. Showing centres it over
 * the activity and plays initShowAnimation() on initAnimaView(); dismiss() plays
 * initExitAnimation() first; getClickToDismissView() dismisses on click.
 */
package razerdp.basepopup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

/**
 * Builds a full-screen PopupWindow in the constructor, where it calls onCreatePopupView,
 * initAnimaView, getClickToDismissView and the two animation hooks, so those overrides run before
 * any subclass field initialisers do. showPopupWindow centres the window over the activity's
 * content view and plays the show animation. dismiss plays the exit animation, ignores repeat
 * calls while it runs, and closes the window once the animation's duration has passed; closing the
 * window then calls the listener set with setOnDismissListener.
 */
public abstract class BasePopupWindow implements PopupWindow.OnDismissListener {

    public interface OnDismissListener {
        void onDismiss();
    }

    private final Activity mContext;
    private final View mPopupView;
    private final View mAnimaView;
    private final PopupWindow mPopupWindow;
    private final Animation mShowAnimation;
    private final Animation mExitAnimation;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnDismissListener mOnDismissListener;
    private boolean isExitAnimaPlaying;

    public BasePopupWindow(Activity context) {
        mContext = context;
        mPopupView = onCreatePopupView();
        mAnimaView = initAnimaView();
        mPopupWindow = new PopupWindow(mPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setOnDismissListener(this);
        setDismissWhenTouchOuside(true);
        View dismissView = getClickToDismissView();
        if (dismissView != null) {
            dismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        mShowAnimation = initShowAnimation();
        mExitAnimation = initExitAnimation();
    }

    protected abstract Animation initShowAnimation();

    protected Animation initExitAnimation() {
        return null;
    }

    public abstract View getClickToDismissView();

    public abstract View onCreatePopupView();

    public abstract View initAnimaView();

    public Activity getContext() {
        return mContext;
    }

    public View getPopupWindowView() {
        return mPopupView;
    }

    public View findViewById(int id) {
        return mPopupView == null ? null : mPopupView.findViewById(id);
    }

    public void setDismissWhenTouchOuside(boolean dismissWhenTouchOuside) {
        mPopupWindow.setFocusable(dismissWhenTouchOuside);
        mPopupWindow.setOutsideTouchable(dismissWhenTouchOuside);
        mPopupWindow.setBackgroundDrawable(dismissWhenTouchOuside ? new ColorDrawable() : null);
    }

    public void setPopupWindowFullScreen(boolean needFullScreen) {
        mPopupWindow.setClippingEnabled(!needFullScreen);
        mPopupWindow.setIsLaidOutInScreen(needFullScreen);
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    public void showPopupWindow() {
        View parent = mContext.findViewById(android.R.id.content);
        mPopupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        if (mShowAnimation != null && mAnimaView != null) {
            mAnimaView.clearAnimation();
            mAnimaView.startAnimation(mShowAnimation);
        }
    }

    public void dismiss() {
        if (mExitAnimation != null && mAnimaView != null && mPopupWindow.isShowing()) {
            if (!isExitAnimaPlaying) {
                isExitAnimaPlaying = true;
                mAnimaView.clearAnimation();
                mAnimaView.startAnimation(mExitAnimation);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isExitAnimaPlaying = false;
                        mPopupWindow.dismiss();
                    }
                }, mExitAnimation.getDuration());
            }
        } else {
            mPopupWindow.dismiss();
        }
    }

    public void dismissWithOutAnima() {
        mPopupWindow.dismiss();
    }

    @Override
    public void onDismiss() {
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss();
        }
    }

    protected Animation getDefaultScaleAnimation() {
        Animation scaleAnimation = new ScaleAnimation(0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(300);
        scaleAnimation.setInterpolator(new AccelerateInterpolator());
        scaleAnimation.setFillEnabled(true);
        scaleAnimation.setFillAfter(true);
        return scaleAnimation;
    }

    protected Animation getTranslateAnimation(int start, int end, int durationMillis) {
        Animation translateAnimation = new TranslateAnimation(0, 0, start, end);
        translateAnimation.setDuration(durationMillis);
        translateAnimation.setFillEnabled(true);
        translateAnimation.setFillAfter(true);
        return translateAnimation;
    }
}
