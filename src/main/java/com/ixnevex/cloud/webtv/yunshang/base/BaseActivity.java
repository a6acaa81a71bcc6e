/*
 * Keeps all of its state per activity: one list of input listeners, a flag so the layout listener
 * is attached only once, and at most one loading dialog builder at a time. Subclasses call the
 * show and dismiss pairs and add or remove listeners. onDestroy closes any open loading dialog
 * before unregistering from AppContext.
 */
package com.ixnevex.cloud.webtv.yunshang.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.utils.MPermissionUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.LoadingDialog;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import es.dmoral.toasty.Toasty;

/**
 * Base of the screens that set their own content view and bind it themselves. It registers the
 * screen with AppContext, shows toasts and loading dialogs, tells input listeners when the soft
 * keyboard opens or closes, and forwards permission results to MPermissionUtils.
 */
public class BaseActivity extends AppCompatActivity implements View.OnLayoutChangeListener {

    public interface InputListener {
        void showkeyboard();

        void hideKeyboard();
    }

    /**
     * Listeners are notified in the order they were added, and duplicates are refused.
     */
    private final List<InputListener> inputListeners = new ArrayList<>();
    /**
     * Set by the first addInputListener call. Removing every input listener leaves the layout
     * listener attached, with nobody to notify.
     */
    private boolean layoutWatched = false;
    /**
     * Only the newest dialog is tracked; showSimpleLoading dismisses the old one before replacing
     * it.
     */
    private LoadingDialog.Builder mBuilder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppContext.getApp().registerActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super so that no loading dialog outlives the activity's window.
        dismissLoading();
        AppContext.getApp().unregisterActivity(this);
        super.onDestroy();
    }

    public void addInputListener(InputListener listener) {
        if (!inputListeners.contains(listener)) {
            inputListeners.add(listener);
        }
        if (!layoutWatched) {
            layoutWatched = true;
            // Listening on the content frame sees its bottom edge move when the window resizes for
            // the keyboard.
            findViewById(android.R.id.content).addOnLayoutChangeListener(this);
        }
    }

    public void removeInputListener(InputListener listener) {
        inputListeners.remove(listener);
    }

    /**
     * A shrink of more than a third of the screen height means the keyboard opened; a growth of
     * as much means it closed.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // On a 2400-pixel-high screen the threshold is 800. A bottom moving from 2400 to 1500
        // reports the keyboard opening, and a move back reports it closing; a 300-pixel change
        // reports neither.
        int keyHeight = getResources().getDisplayMetrics().heightPixels / 3;
        // A zero bottom appears before a real size is known, and comparing against it would read
        // as a huge resize.
        if (oldBottom == 0 || bottom == 0) {
            return;
        }
        if (oldBottom - bottom > keyHeight) {
            // Iterating over a copy lets a listener add or remove listeners during its callback
            // without a ConcurrentModificationException.
            for (InputListener listener : new ArrayList<>(inputListeners)) {
                listener.showkeyboard();
            }
        } else if (bottom - oldBottom > keyHeight) {
            for (InputListener listener : new ArrayList<>(inputListeners)) {
                listener.hideKeyboard();
            }
        }
    }

    public void showToast(String str, int type) {
        // Null or empty text shows nothing.
        if (StringUtils.isNotEmpty(str)) {
            Toasty.normal(this, str).show();
        }
    }

    public void showSimpleLoading() {
        // Dismissing first keeps exactly one loading dialog on screen and tracked.
        dismissLoading();
        mBuilder = new LoadingDialog.Builder(this);
        // Back cancels the dialog, but a tap outside it does not.
        mBuilder.setCanceledOnTouchOutside(false);
        mBuilder.setCancelable(true);
        mBuilder.show();
    }

    public void showSimpleLoading(String title) {
        showSimpleLoading();
        mBuilder.setTitle(title);
    }

    /**
     * A loading dialog with a horizontal bar, moved on by setPro.
     */
    public void showHorizontalSimpleLoading(String title) {
        showSimpleLoading(title);
        // Starts the bar at 0; setPro(50) then shows it half full.
        mBuilder.setProgress(0);
    }

    public void setPro(int percent) {
        // Does nothing before any loading dialog has been shown.
        if (mBuilder != null) {
            mBuilder.setProgress(percent);
        }
    }

    public void dismissLoading() {
        // The reference is kept after dismissing, so later calls reach the same builder again.
        if (mBuilder != null) {
            mBuilder.dismiss();
        }
    }

    public void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Falls back to the decor view when nothing has focus, so a token from this window is
        // still passed.
        View view = getCurrentFocus() != null ? getCurrentFocus() : getWindow().getDecorView();
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void errorLoad(String errorText, LoadingLayout loadingLayout) {
        loadingLayout.setErrorText(errorText);
        loadingLayout.setErrorImage(R.drawable.error_content);
        loadingLayout.setStatus(LoadingLayout.Error);
    }

    public void emptyLoad(LoadingLayout loadingLayout) {
        loadingLayout.setEmptyText("暂无内容");
        loadingLayout.setEmptyImage(R.drawable.empty_comment);
        loadingLayout.setStatus(LoadingLayout.Empty);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // super runs first, then MPermissionUtils receives the same result, so subclasses need not
        // forward it themselves.
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
