/*
 * Sends a report on a post when the user taps submit. Submitting needs a logged-in user and a
 * selected reason. The parameters are built as a query string and encrypted with a key made from
 * the current time. The encrypted bytes are posted, and a toast shows the result, closing the
 * screen on success.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.complain;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * Report of a circle post (route circle_complain, extra id = topic id): a reason and an optional
 * note, sent as method=complain in the circle protocol.
 */
public class CircleComplainActivity extends BaseActivity {

    private RadioGroup reasons;
    private EditText note;
    private String topicId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_complain);
        // This ID is concatenated as-is into the request. If the extra is absent, it is sent as
        // the text "null".
        topicId = getIntent().getStringExtra("id");
        reasons = findViewById(R.id.reason_group);
        note = findViewById(R.id.complain_content);
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String userName = (String) AppContext.getApp().getConValue("userName");
        // A logged-out user is sent to login and nothing is posted. The user must tap submit again
        // after logging in.
        if (StringUtils.isEmpty(userName)) {
            RouterManager.routerLogin(this, 0);
            return;
        }
        // When no reason is checked, getCheckedRadioButtonId returns -1. No view has that ID, so
        // checked is null.
        RadioButton checked = findViewById(reasons.getCheckedRadioButtonId());
        if (checked == null) {
            showToast("请选择举报原因！", 2);
            return;
        }
        // One timestamp, precise to the millisecond, feeds both the key and the URL query. Both
        // must come from this single string.
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        String key = "Z5" + timeStamp + "I2863";
        // The reason and the note are URI-encoded so that '&' or '=' in the text cannot split the
        // query. The reason sent is the label of the checked radio button.
        String params = "siteId=56&method=complain&username=" + userName + "&topicId=" + topicId
                + "&reason=" + Uri.encode(checked.getText().toString()) + "&content=" + Uri.encode(note.getText().toString());
        showSimpleLoading("提交中...");
        // The body is the encrypted parameter string. The same key is also handed to the callback
        // that decodes the reply.
        OkHttpUtils.postByte()
                .url("http://societyapi.example/api?timestamp=" + timeStamp)
                .content(DESedeUtil.encryptMode(key, params))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(), key) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Both callbacks dismiss the loading dialog, so it never stays up after a
                        // reply or a failure.
                        dismissLoading();
                        showToast("网络异常，提交失败！", 2);
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        dismissLoading();
                        // Code 200 shows success and closes the screen. Any other code is turned
                        // into a message by LoginUtils.getCircleMessage.
                        if (response.getCode() == 200) {
                            showToast("举报成功，我们会尽快处理！", 2);
                            finish();
                        } else {
                            showToast(LoginUtils.getCircleMessage(response.getCode()), 2);
                        }
                    }
                });
    }
}
