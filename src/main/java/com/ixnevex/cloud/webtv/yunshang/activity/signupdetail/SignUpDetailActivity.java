/*
 * Shows a fixed sign-up form for one activity and posts it in a single request to the address
 * stored in app config under "HttpCodeUrl". Name and contact are required, age and introduction
 * are sent trimmed as typed, and sex comes from the radio group. The submit button stays disabled
 * while a request is in flight, and a reply containing "SUCCESS" closes the screen.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.signupdetail;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.view.MyGridView;
import com.ixnevex.cloud.webtv.yunshang.view.MyListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 旧版固定报名表（extras id、title）：姓名、年龄、联系方式、性别、个人介绍，提交到配置的 CMS 地址
 */
public class SignUpDetailActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView signupTitlebar;
    @BindView(R.id.campaign_sign_up_personal_information_iv)
    ImageView campaignSignUpPersonalInformationIv;
    @BindView(R.id.sign_up_name_tv)
    TextView signUpNameTv;
    @BindView(R.id.sign_up_name_ed)
    EditText signUpNameEd;
    @BindView(R.id.sign_up_name_rl)
    RelativeLayout signUpNameRl;
    @BindView(R.id.sign_up_age_tv)
    TextView signUpAgeTv;
    @BindView(R.id.sign_up_age_ed)
    EditText signUpAgeEd;
    @BindView(R.id.sign_up_age_rl)
    RelativeLayout signUpAgeRl;
    @BindView(R.id.sign_up_contract_tv)
    TextView signUpContractTv;
    @BindView(R.id.sign_up_contract_ed)
    EditText signUpContractEd;
    @BindView(R.id.sign_up_contract_rl)
    RelativeLayout signUpContractRl;
    @BindView(R.id.sign_up_sex_tv)
    TextView signUpSexTv;
    @BindView(R.id.radio_female)
    RadioButton radioFemale;
    @BindView(R.id.radio_male)
    RadioButton radioMale;
    @BindView(R.id.radio_group_sex)
    RadioGroup radioGroupSex;
    @BindView(R.id.sign_up_sex_rl)
    RelativeLayout signUpSexRl;
    @BindView(R.id.campaign_sign_up_introduction_iv)
    ImageView campaignSignUpIntroductionIv;
    @BindView(R.id.sign_up_large_title)
    RelativeLayout signUpLargeTitle;
    @BindView(R.id.campaign_sign_up_introduction_ed)
    EditText campaignSignUpIntroductionEd;
    @BindView(R.id.campaign_sign_up_introduction_rl)
    RelativeLayout campaignSignUpIntroductionRl;
    @BindView(R.id.sign_up_more_line)
    LinearLayout signUpMoreLine;
    @BindView(R.id.campaign_sign_up_more_iv)
    ImageView campaignSignUpMoreIv;
    @BindView(R.id.sign_up_more)
    RelativeLayout signUpMore;
    @BindView(R.id.sign_up_editText_lv)
    MyListView signUpEditTextLv;
    @BindView(R.id.sign_up_single_selection_lv)
    MyListView signUpSingleSelectionLv;
    @BindView(R.id.sign_up_more_choose_lv)
    MyListView signUpMoreChooseLv;
    @BindView(R.id.sign_up_uploadimage_line)
    LinearLayout signUpUploadimageLine;
    @BindView(R.id.campaign_sign_up_uploadphoto_logo)
    ImageView campaignSignUpUploadphotoLogo;
    @BindView(R.id.uploadimage_rl)
    RelativeLayout uploadimageRl;
    @BindView(R.id.upload_img_show_gv)
    MyGridView uploadImgShowGv;
    @BindView(R.id.campaign_sign_up_uploadvideo_logo)
    ImageView campaignSignUpUploadvideoLogo;
    @BindView(R.id.uploadvedio_rl)
    RelativeLayout uploadvedioRl;
    @BindView(R.id.campaign_sign_up_uploadvideoview_iv)
    ImageView campaignSignUpUploadvideoviewIv;
    @BindView(R.id.campaign_sign_up_submit)
    Button campaignSignUpSubmit;

    /**
     * The activity id from the intent; null is sent as an empty ActivityID.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_detail);
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        // A missing or empty title extra falls back to the default heading "活动报名".
        signupTitlebar.setText(StringUtils.isEmpty(getIntent().getStringExtra("title")) ? "活动报名" : getIntent().getStringExtra("title"));
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        campaignSignUpSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // Trimmed first, so input made only of spaces counts as empty and is rejected.
        String name = signUpNameEd.getText().toString().trim();
        String contract = signUpContractEd.getText().toString().trim();
        // The checks stop at the first missing field, so only one toast shows per tap.
        if (StringUtils.isEmpty(name)) {
            showToast("姓名为必填项", 2);
            return;
        }
        if (StringUtils.isEmpty(contract)) {
            showToast("联系方式为必填项", 2);
            return;
        }
        // May be null when no one is logged in; it is then sent as an empty UserName instead of
        // blocking the submission.
        String userName = (String) AppContext.getApp().getConValue("userName");
        // Disabled before the request so repeated taps cannot post the form twice; both callbacks
        // turn it back on.
        campaignSignUpSubmit.setEnabled(false);
        // Every field is posted as a form value; an empty age or introduction is sent as an empty
        // string, and sex is "F" only when the female button is checked, so male or no selection
        // both give "M".
        OkHttpUtils.post().url((String) AppContext.getApp().getConValue("HttpCodeUrl"))
                .addParams("method", "saveActivitySignUp")
                .addParams("SiteID", String.valueOf(56))
                .addParams("ActivityID", id == null ? "" : id)
                .addParams("UserName", userName == null ? "" : userName)
                .addParams("name", name)
                .addParams("age", signUpAgeEd.getText().toString().trim())
                .addParams("contact", contract)
                .addParams("sex", radioFemale.isChecked() ? "F" : "M")
                .addParams("introduction", campaignSignUpIntroductionEd.getText().toString().trim())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                campaignSignUpSubmit.setEnabled(true);
                showToast("报名失败，请稍后重试！", 2);
            }

            @Override
            public void onResponse(String response, int i) {
                // Re-enabled before the reply is checked, so a failed attempt can be retried.
                campaignSignUpSubmit.setEnabled(true);
                // Success is a substring test on the raw body: any reply containing "SUCCESS"
                // anywhere closes the screen, and everything else, including an empty body, shows
                // the failure toast.
                if (response.contains("SUCCESS")) {
                    showToast("报名成功", 2);
                    finish();
                } else {
                    showToast("报名失败，请稍后重试！", 2);
                }
            }
        });
    }
}
