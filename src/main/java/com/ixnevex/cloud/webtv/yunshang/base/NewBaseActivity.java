/*
 * Base screen that runs a fixed start-up order and owns two kinds of loading dialog, each kept in
 * one builder field, so at most one of each kind is showing. It registers with AppContext on
 * creation and unregisters on destruction, and it passes permission results on to
 * MPermissionUtils.
 */
package com.ixnevex.cloud.webtv.yunshang.base;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.utils.MPermissionUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.LoadingDialog;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.MyLoadingDialog;

import butterknife.ButterKnife;
import es.dmoral.toasty.Toasty;

/**
 * Template screen: sets getContentView(), binds it, lets the subclass style the status bar, then
 * calls init() and setListener(). Registers with AppContext and forwards permission results.
 */
public abstract class NewBaseActivity extends AppCompatActivity {

    private LoadingDialog.Builder mBuilder;
    private MyLoadingDialog.Builder mMyBuilder;

    protected abstract int getContentView();

    protected abstract void setImmersionBar(ImmersionBar immersionBar);

    protected abstract void init();

    protected abstract void setListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes before any subclass hook runs.
        AppContext.getApp().registerActivity(this);
        setContentView(getContentView());
        // Binding needs the content view set on the line above; init and setListener run after it,
        // so the views they use are already bound.
        ButterKnife.bind(this);
        setImmersionBar(ImmersionBar.with(this));
        init();
        setListener();
    }

    @Override
    protected void onDestroy() {
        // Both dialogs are closed before super.onDestroy, so no dialog window outlives the
        // activity.
        dismissLoading();
        dismissMyLoading();
        AppContext.getApp().unregisterActivity(this);
        super.onDestroy();
    }

    protected void showToast(String str) {
        if (StringUtils.isNotEmpty(str)) {
            Toasty.normal(this, str).show();
        }
    }

    protected void showLoading() {
        // Closes the dialog from an earlier call before the field is replaced, so no earlier
        // dialog is left showing without a reference.
        dismissLoading();
        mBuilder = new LoadingDialog.Builder(this);
        mBuilder.setCanceledOnTouchOutside(false);
        mBuilder.setCancelable(true);
        mBuilder.show();
    }

    protected void showLoading(String str) {
        // The title is set after show, on the builder just created.
        showLoading();
        mBuilder.setTitle(str);
    }

    protected void dismissLoading() {
        if (mBuilder != null) {
            mBuilder.dismiss();
        }
    }

    protected void showMyLoading(String text, @DrawableRes int icon) {
        dismissMyLoading();
        mMyBuilder = new MyLoadingDialog.Builder(this);
        mMyBuilder.setTitle(text);
        mMyBuilder.setCover(icon);
        mMyBuilder.setCanceledOnTouchOutside(false);
        mMyBuilder.setCancelable(true);
        mMyBuilder.show();
    }

    protected void dismissMyLoading() {
        if (mMyBuilder != null) {
            mMyBuilder.dismiss();
        }
    }

    protected void hideKeyboard(IBinder token) {
        // A null token, as a view not attached to a window returns, is ignored instead of being
        // passed to the input manager.
        if (token != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    protected void showKeyboard(View view) {
        // Focus comes first because the input method is shown for the focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passed on after the framework call so MPermissionUtils can finish the request it
        // started.
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
