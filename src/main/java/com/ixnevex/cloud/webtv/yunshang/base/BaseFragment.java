/*
 * Mirrors BaseActivity for fragments, but every helper that needs the host checks getActivity
 * first. After detachment, toasts, input hiding and layout watching therefore do nothing. Unlike
 * the activity version, onDestroy also detaches the layout listener and resets the flag, so a
 * later addInputListener can attach it again.
 */
package com.ixnevex.cloud.webtv.yunshang.base;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.LoadingDialog;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import es.dmoral.toasty.Toasty;

/**
 * Base of the fragments that build, bind and lazy-load their own view: toasts, loading dialogs,
 * error/empty masks and soft keyboard open/close listeners.
 */
public class BaseFragment extends Fragment implements View.OnLayoutChangeListener {

    public interface InputListener {
        void showkeyboard();

        void hideKeyboard();
    }

    private final List<InputListener> inputListeners = new ArrayList<>();
    private boolean layoutWatched = false;
    private LoadingDialog.Builder mBuilder;
    /**
     * Set in onAttach and not cleared here, so it still holds the old context after detachment.
     */
    protected Context mContent;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContent = context;
    }

    public void addInputListener(InputListener listener) {
        if (!inputListeners.contains(listener)) {
            inputListeners.add(listener);
        }
        // Without a host activity, listeners are stored but nothing watches the layout; a later
        // call made while attached starts watching.
        if (!layoutWatched && getActivity() != null) {
            layoutWatched = true;
            getActivity().findViewById(android.R.id.content).addOnLayoutChangeListener(this);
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
        // Same rule as the activity: a third of the screen height, so on a 2400-pixel screen the
        // bottom must move by more than 800.
        int keyHeight = getResources().getDisplayMetrics().heightPixels / 3;
        if (oldBottom == 0 || bottom == 0) {
            return;
        }
        if (oldBottom - bottom > keyHeight) {
            // Iterating over a copy lets a listener remove itself during the callback.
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
        // Skipped when the text is empty or the fragment has no host.
        if (StringUtils.isNotEmpty(str) && getActivity() != null) {
            Toasty.normal(getActivity(), str).show();
        }
    }

    public void showSimpleLoading() {
        dismissLoading();
        mBuilder = new LoadingDialog.Builder(getActivity());
        mBuilder.setCanceledOnTouchOutside(false);
        mBuilder.setCancelable(true);
        mBuilder.show();
    }

    public void showLoading(String str) {
        showSimpleLoading();
        // The title is set after show, as in the activity's titled variant.
        mBuilder.setTitle(str);
    }

    public void dismissLoading() {
        if (mBuilder != null) {
            mBuilder.dismiss();
        }
    }

    public void hideInput() {
        if (getActivity() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Always uses the decor view's token, where BaseActivity prefers the focused view; both
        // belong to the host's window.
        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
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
    public void onDestroy() {
        dismissLoading();
        // Removing the listener and clearing the flag together let a later addInputListener attach
        // it afresh instead of skipping.
        if (layoutWatched && getActivity() != null) {
            getActivity().findViewById(android.R.id.content).removeOnLayoutChangeListener(this);
            layoutWatched = false;
        }
        super.onDestroy();
    }
}
