/*
 * Takes a nickname and a sex and sends them through a UserInfoPresenter. After a successful change
 * it reloads the profile, so the bean saved in Hawk and the cached nickname match the server. One
 * loading dialog covers both requests, and whichever callback ends the chain dismisses it. The
 * head-image callbacks stay empty because this screen never starts an image upload.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.codelogin.perfect;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.user.userinfo.UserInfoContract;
import com.ixnevex.cloud.webtv.yunshang.user.userinfo.UserInfoPresenter;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.orhanobut.hawk.Hawk;

/**
 * Route "perfect": after a first SMS-code login the user picks a nickname and sex (editUserInfo).
 */
public class PerfectActivity extends BaseActivity implements UserInfoContract.UserInfoView {
    private UserInfoPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect);
        mPresenter = new UserInfoPresenter(this);
        EditText nickname = findViewById(R.id.nickname);
        RadioGroup sexGroup = findViewById(R.id.sex_group);
        findViewById(R.id.back_btn).setOnClickListener(v -> finish());
        findViewById(R.id.save).setOnClickListener(v -> {
            if (StringUtils.isEmpty(nickname.getText().toString().trim())) {
                showToast("昵称不能为空！", 0);
                return;
            }
            // If neither sex_m nor sex_f is checked, getCheckedRadioButtonId returns -1, both
            // comparisons fail, and the value becomes "C".
            String sex = sexGroup.getCheckedRadioButtonId() == R.id.sex_m ? "M"
                    : sexGroup.getCheckedRadioButtonId() == R.id.sex_f ? "F" : "C";
            showSimpleLoading("保存中...");
            // The nickname is trimmed here just as in the emptiness check, so surrounding spaces
            // are never saved.
            mPresenter.changeInfo(sex, "", nickname.getText().toString().trim());
        });
    }

    @Override
    public void headSuccess() {
    }

    @Override
    public void headError(String msg) {
    }

    @Override
    public void changeSuccess() {
        // The loading dialog stays up while the profile is fetched by the cached userName, which
        // the earlier login set.
        mPresenter.getUserInfo((String) AppContext.getApp().getConValue("userName"));
    }

    @Override
    public void changeError(String msg) {
        dismissLoading();
        showToast(msg, 0);
    }

    @Override
    public void userInfoSuccess(UserInfoBean bean) {
        dismissLoading();
        // A null bean still counts as saved: the toast and finish still run, and only the two
        // cache updates are skipped.
        if (bean != null) {
            Hawk.put("login", bean);
            AppContext.getApp().getConfData().put("nickName", bean.getNickName());
        }
        showToast("保存成功！", 0);
        finish();
    }

    @Override
    public void userInfoError(String msg) {
        dismissLoading();
        showToast(msg, 0);
    }
}
