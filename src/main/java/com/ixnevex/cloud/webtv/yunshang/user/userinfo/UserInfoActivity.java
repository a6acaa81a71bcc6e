/*
 * Edits the logged-in user's profile. The screen first fills from the UserInfoBean cached in Hawk
 * under "login", then asks UserInfoPresenter for fresh data by the configured userName. Picking an
 * avatar or tapping save starts an upload or an edit behind a loading dialog; each success
 * callback dismisses the dialog and fetches the profile again. userInfoSuccess writes the result
 * to Hawk, the app config data and an event bus post before redrawing the fields.
 */
package com.ixnevex.cloud.webtv.yunshang.user.userinfo;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.bumptech.glide.Glide;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.utils.Base64Parse;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.hawk.Hawk;

import java.util.List;

/**
 * Older profile screen (route "userinfo"): avatar, nickname, email and sex, saved through
 * UserInfoModel (uploadHead, editUserInfo) and read back with getUserInfo.
 */
public class UserInfoActivity extends BaseActivity implements UserInfoContract.UserInfoView {
    private ImageView headIcon;
    private EditText nickname;
    private EditText email;
    private RadioGroup sexGroup;
    private UserInfoPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo_old);
        headIcon = findViewById(R.id.head_icon);
        nickname = findViewById(R.id.nickname);
        email = findViewById(R.id.email);
        sexGroup = findViewById(R.id.sex_group);
        mPresenter = new UserInfoPresenter(this);
        findViewById(R.id.back_btn).setOnClickListener(v -> finish());
        // Opens a single-image, compressed gallery pick; the result arrives in onActivityResult
        // with PictureConfig.CHOOSE_REQUEST.
        headIcon.setOnClickListener(v -> PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .compress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST));
        findViewById(R.id.save).setOnClickListener(v -> {
            // Maps the checked radio button to a code: sex_m gives "M", sex_f gives "F", and sex_c
            // or no selection (id -1) gives "C".
            String sex = sexGroup.getCheckedRadioButtonId() == R.id.sex_m ? "M"
                    : sexGroup.getCheckedRadioButtonId() == R.id.sex_f ? "F" : "C";
            showSimpleLoading("保存中...");
            // Email and nickname are trimmed; the argument order is sex, email, nickname.
            mPresenter.changeInfo(sex, email.getText().toString().trim(), nickname.getText().toString().trim());
        });
        // Shows the cached profile at once, so the form is not blank while getUserInfo is in
        // flight.
        if (Hawk.contains("login")) {
            showInfo((UserInfoBean) Hawk.get("login"));
        }
        mPresenter.getUserInfo((String) AppContext.getApp().getConValue("userName"));
    }

    private void showInfo(UserInfoBean bean) {
        nickname.setText(bean.getNickName());
        email.setText(bean.getEmail());
        // Any sex value other than "M" or "F", including null, selects sex_c.
        sexGroup.check("M".equals(bean.getSex()) ? R.id.sex_m : "F".equals(bean.getSex()) ? R.id.sex_f : R.id.sex_c);
        Glide.with(this).load(bean.getLogo()).into(headIcon);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks are ignored.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            if (list != null && list.size() > 0) {
                // Prefers the compressed file; if its path is empty, the original path is used.
                String path = StringUtils.isEmpty(list.get(0).getCompressPath()) ? list.get(0).getPath() : list.get(0).getCompressPath();
                showSimpleLoading("上传中...");
                // The image file is decoded into a Bitmap and sent as a Base64 string.
                mPresenter.upLoadHead(Base64Parse.bitmapToBase64(BitmapFactory.decodeFile(path)));
            }
        }
    }

    @Override
    public void headSuccess() {
        dismissLoading();
        showToast("头像上传成功！", 0);
        // Reloads the profile so the new avatar address reaches the cache and the screen.
        mPresenter.getUserInfo((String) AppContext.getApp().getConValue("userName"));
    }

    @Override
    public void headError(String msg) {
        dismissLoading();
        showToast(msg, 0);
    }

    @Override
    public void changeSuccess() {
        dismissLoading();
        showToast("修改成功！", 0);
        mPresenter.getUserInfo((String) AppContext.getApp().getConValue("userName"));
    }

    @Override
    public void changeError(String msg) {
        dismissLoading();
        showToast(msg, 0);
    }

    @Override
    public void userInfoSuccess(UserInfoBean bean) {
        // A null bean leaves the cache, the config and the screen unchanged.
        if (bean == null) {
            return;
        }
        Hawk.put("login", bean);
        AppContext.getApp().getConfData().put("nickName", bean.getNickName());
        AppContext.getApp().getConfData().put("headicon", bean.getLogo());
        AppContext.getApp().getConfData().put("email", bean.getEmail());
        // An empty sex is stored as "C", matching the radio group's fallback.
        AppContext.getApp().getConfData().put("sex", StringUtils.isEmpty(bean.getSex()) ? "C" : bean.getSex());
        // Posted after the config values are updated, so subscribers that read them see the new
        // profile.
        BusFactory.getBus().post(new Event.LoginMessage(true));
        showInfo(bean);
    }

    @Override
    public void userInfoError(String msg) {
        showToast(msg, 0);
    }
}
