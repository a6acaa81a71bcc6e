/*
 * A base fragment that builds its view once and caches it, so later onCreateView calls return the
 * same view. It turns the ViewPager-style user-visible hint into first-visible, visible and hide
 * callbacks for subclasses. It also forwards lifecycle events to an ImmersionBar proxy and offers
 * loading dialogs, toasts, keyboard hiding and LoadingLayout error and empty states. Subclasses
 * supply the view and their setup through the abstract hooks, which run in a fixed order.
 */
package com.ixnevex.cloud.webtv.yunshang.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.SimpleImmersionOwner;
import com.gyf.immersionbar.components.SimpleImmersionProxy;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.LoadingDialog;
import com.weavey.loading.lib.LoadingLayout;

import es.dmoral.toasty.Toasty;

public abstract class NewBaseFragment extends Fragment implements SimpleImmersionOwner {


    /**
     * Called once per cached view; its result is bound with ButterKnife before create() runs, so
     * bound fields are ready inside create().
     */
    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void create();

    protected abstract void setListener();

    protected abstract void onVisible();

    protected abstract void onFirstVisible();

    protected abstract void onHide();

    /**
     * Receives every lifecycle event that touches the status bar, so each overridden callback
     * below must keep forwarding to it.
     */
    private SimpleImmersionProxy mSimpleImmersionProxy = new SimpleImmersionProxy(this);

    private LoadingDialog.Builder mBuilder;


    /**
     * isCreate is set once the view and listeners exist, isVisible once a true visible hint has
     * arrived, and isFirstVisible picks onFirstVisible over onVisible; callbackVisible reads all
     * three.
     */
    private boolean isCreate = false;
    private boolean isVisible = false;
    private boolean isFirstVisible = true;

    /**
     * Set in onAttach by casting the context to Activity, so hideInput and the typed showToast
     * only work after attach and inside an Activity host.
     */
    public Activity mContent;

    private View view;

    /**
     * Type codes for showToast(String, int).
     */
    public static final int ERROR = 1;
    public static final int INFO = 2;
    public static final int SUCCESS = 3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The null check makes create() and setListener() run only for the first view; later calls
        // reuse the cached view as it is.
        if (view == null) {
            view = createView(inflater, container, savedInstanceState);
            ButterKnife.bind(this, view);
            create();
            setListener();
            isCreate = true;
            // Covers a visible hint that arrives before the view exists. For example, if the hint
            // is true first, isVisible is true but isCreate is false, so nothing fires; this call
            // then fires onFirstVisible.
            callbackVisible(true);
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible is only ever set to true here, so a fragment that never gets a true hint never
        // receives any visibility callback.
        if (isVisibleToUser) {
            isVisible = true;
        }
        callbackVisible(isVisibleToUser);
        mSimpleImmersionProxy.setUserVisibleHint(isVisibleToUser);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSimpleImmersionProxy.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mSimpleImmersionProxy.onHiddenChanged(hidden);

    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mSimpleImmersionProxy.onConfigurationChanged(newConfig);
    }

    /**
     * The events fire only after the view is created and after at least one true hint. A true hint
     * calls onFirstVisible the first time and onVisible after that; a false hint calls onHide.
     */
    private void callbackVisible(boolean isVisibleToUser) {
        if (isCreate && isVisible) {
            if (isVisibleToUser) {
                if (isFirstVisible) {
                    onFirstVisible();
                    isFirstVisible = false;
                } else {
                    onVisible();
                }
            } else {
                onHide();
            }
        }
    }


    @Override
    public void onDestroy() {
        isVisible = false;
        isCreate = false;
        // The cached view is detached from its old parent so that it has no parent if onCreateView
        // hands it out again.
        if (view != null) {
            if (view.getParent() != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                parent.removeView(view);
            }
        }
        super.onDestroy();
        mSimpleImmersionProxy.onDestroy();
    }


    @Override
    public void initImmersionBar() {
        // keyboardEnable lets the bar adjust the layout when the soft keyboard opens.
        ImmersionBar.with(this).keyboardEnable(true).init();
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }


    protected View getInflateView() {
        return view;
    }


    /**
     * Hides the keyboard using the host window's decor view token, so it works no matter which
     * view has focus.
     */
    public void hideInput() {
        InputMethodManager inputMethodManager = (InputMethodManager)mContent.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(mContent.getWindow().getDecorView().getWindowToken(), 0);
    }

    protected void showLoading() {
        // Each showLoading overload builds a new dialog and replaces mBuilder, so only the latest
        // dialog can be dismissed later.
        mBuilder = new LoadingDialog.Builder(getActivity());
        mBuilder.setCanceledOnTouchOutside(false);
        mBuilder.setCancelable(true);
        mBuilder.show();
    }

    protected void showLoading(String str) {
        mBuilder = new LoadingDialog.Builder(getActivity());
        mBuilder.setTitle(str);
        mBuilder.setCanceledOnTouchOutside(false);
        mBuilder.setCancelable(true);
        mBuilder.show();
    }

    protected void showLoading(int progress) {
        mBuilder = new LoadingDialog.Builder(getActivity());
        mBuilder.setProgress(progress);
        mBuilder.setCanceledOnTouchOutside(false);
        mBuilder.setCancelable(true);
        mBuilder.show();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContent = (Activity) context;
    }

    /**
     * Text that StringUtils reports as empty shows nothing. Every type code, including unknown
     * ones, shows the same plain Toasty message.
     */
    public void showToast(String str, int type) {
        if (StringUtils.isNotEmpty(str)){
            switch (type) {
                case ERROR:
                    Toasty.normal(mContent, str).show();
                    break;
                case INFO:
                    Toasty.normal(mContent, str).show();
                    break;
                case SUCCESS:
                    Toasty.normal(mContent, str).show();
                    break;
                default:
                    Toasty.normal(mContent, str).show();
                    break;
            }
        }
    }

    protected void showLoading(String str, int progress) {
        mBuilder = new LoadingDialog.Builder(getActivity());
        mBuilder.setTitle(str);
        mBuilder.setProgress(progress);
        mBuilder.setCanceledOnTouchOutside(false);
        mBuilder.setCancelable(true);
        mBuilder.show();
    }

    /**
     * Puts the layout into its error state with the given text and a fixed error image.
     */
    public void errorLoad(String errorText, LoadingLayout loadingLayout){
        loadingLayout.setErrorText(errorText);
        loadingLayout.setErrorImage(R.drawable.error_content);
        loadingLayout.setStatus(LoadingLayout.Error);
    }

    public void emptyLoad(LoadingLayout loadingLayout){
        loadingLayout.setEmptyText("暂无内容");
        loadingLayout.setEmptyImage(R.drawable.empty_comment);
        loadingLayout.setStatus(LoadingLayout.Empty);
    }

    /**
     * Does nothing if showLoading was never called.
     */
    protected void dismissLoading() {
        if (mBuilder != null) {
            mBuilder.dismiss();
        }
    }

    /**
     * Uses getActivity() instead of mContent, unlike the typed overload.
     */
    protected void showToast(String str) {
        Toast.makeText(getActivity(), str, Toast.LENGTH_SHORT).show();
    }
}
