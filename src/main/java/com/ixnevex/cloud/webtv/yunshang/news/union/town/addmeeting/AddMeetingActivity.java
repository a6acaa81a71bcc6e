/*
 * Posts one message for a meeting as the logged-in user and closes the screen on success. The
 * review hint shows only when rule is 1. Empty or blank input stops before any request, and every
 * failure path leaves the screen open so the text can be sent again.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town.addmeeting;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonString;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * Route "add_meeting" (extras "id", "rule" int): leave a message in a meeting room; with rule 1 a
 * message shows after review.
 */
public class AddMeetingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_meeting);
        // The meeting id and rule come from the meeting room screen; a missing rule reads as 0, so
        // no hint is shown.
        final String id = getIntent().getStringExtra("id");
        final int rule = getIntent().getIntExtra("rule", 0);
        final EditText content = findViewById(R.id.content);
        ((TextView) findViewById(R.id.tips)).setText(rule == 1 ? "留言审核通过后显示" : "");
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means a message of only spaces counts as empty and is refused
                // with a toast.
                String message = content.getText().toString().trim();
                if (StringUtils.isEmpty(message)) {
                    showToast("请输入留言内容！", 4);
                    return;
                }
                // The user name is read from app config. A null name and a null meeting id both
                // become empty strings, so neither parameter is passed as null.
                String userName = (String) AppContext.getApp().getConValue("userName");
                OkHttpUtils.post().url("http://conf.example/App_Config/meeting/addMessage")
                        .addParams("siteId", "56")
                        .addParams("meetingId", id == null ? "" : id)
                        .addParams("userName", userName == null ? "" : userName)
                        .addParams("message", message)
                        .build()
                        .execute(new GenericsCallback<JsonString>(new JsonGenericsSerializator()) {
                            // A transport failure shows a network toast and, like a refused code,
                            // leaves the typed message in place.
                            @Override
                            public void onError(Call call, Exception e, int i) {
                                showToast("网络异常，提交失败！", 4);
                            }

                            @Override
                            public void onResponse(JsonString response, int i) {
                                // Only a response code of 200 counts as success; any other code
                                // keeps the screen and its text for another try.
                                if (response.getCode() == 200) {
                                    showToast("提交成功！", 4);
                                    finish();
                                } else {
                                    showToast("提交失败！", 4);
                                }
                            }
                        });
            }
        });
    }
}
