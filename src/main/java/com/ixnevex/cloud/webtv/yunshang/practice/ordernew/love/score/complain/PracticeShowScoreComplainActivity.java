/*
 * Collects a complaint reason and a name from two text boxes and submits them through the
 * presenter, together with an order id and a type from the launching intent and the stored user
 * name. Tapping commit shows a loading indicator before validation, so each validation failure and
 * each server outcome must dismiss it again. The presenter reports back through complainSuccess or
 * complainError. Only success sets RESULT_OK and closes the screen, which lets the caller tell a
 * submitted complaint from a cancelled one.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ordernew.love.score.complain;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;

public class PracticeShowScoreComplainActivity extends NewBaseActivity implements PracticeShowScoreComplainContract.PracticeShowScoreComplainView {

    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.name)
    EditText name;
    /**
     * Created in init, and it builds its own model, so no request can be made before init has run.
     */
    private PracticeShowScoreComplainPresenter mPresenter;
    private int id;
    private String username;
    private int type;

    @Override
    protected void setImmersionBar(ImmersionBar immersionBar) {
        immersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_practice_show_score_complain;
    }

    @Override
    protected void init() {
        mPresenter = new PracticeShowScoreComplainPresenter(this);
        // A missing extra defaults to 0 for both id and type.
        id = getIntent().getIntExtra("id", 0);
        // Read from the app-wide config store; the cast assumes the stored value is a String.
        username = (String) AppContext.getApp().getConValue("userName");
        type = getIntent().getIntExtra("type", 0);

    }

    @Override
    protected void setListener() {

    }


    /**
     * Called through the presenter when the server body code is 200; the OK result lets the
     * launching screen react.
     */
    @Override
    public void complainSuccess(String message) {
        dismissLoading();
        showToast(message);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Keeps the screen and its input so the user can retry.
     */
    @Override
    public void complainError(String message) {
        dismissLoading();
        showToast(message);
    }

    @OnClick({R.id.back_btn, R.id.commit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.commit_btn:
                showLoading();
                checkData();
                break;
        }
    }

    /**
     * Checks the reason first, then the name, and stops at the first empty one with a toast. Only
     * when both are filled is the request handed to the presenter, which keeps the loading
     * indicator up until a callback.
     */
    private void checkData() {
        String reason = content.getText().toString();
        if (StringUtils.isEmpty(reason)) {
            showToast("请填写举报原因！");
            dismissLoading();
            return;
        }
        String nameStr = name.getText().toString();
        if (StringUtils.isEmpty(nameStr)) {
            showToast("请填写姓名！");
            dismissLoading();
            return;
        }
        // The int id is sent as text, e.g. 15 becomes "15", and a missing extra sends "0".
        mPresenter.complain(reason, id + "", username, nameStr, type);
    }

}
