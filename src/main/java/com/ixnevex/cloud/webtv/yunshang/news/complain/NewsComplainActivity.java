/*
 * Builds a report from the picked reason and an optional description, and posts only one request
 * at a time. Success closes the screen; any failure keeps it open for another try. The sending
 * flag links the click handler to the request callbacks: it is set before commit and cleared in
 * both onError and onResponse.
 */
package com.ixnevex.cloud.webtv.yunshang.news.complain;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import es.dmoral.toasty.Toasty;

import okhttp3.Call;

/**
 * 举报/纠错 of a shared item (extras "title", "id", "type" = the share type of the item): pick a
 * reason, add a description, and send it to the report service the app's other complaint screen
 * uses (reportStr, id, the user's name as phone, the item title as name, type).
 */
public class NewsComplainActivity extends BaseActivity {

    private RadioGroup reasons;
    private EditText content;
    /**
     * True while a post is in flight; extra taps are ignored until a callback clears it.
     */
    private boolean sending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_complain);
        final String title = getIntent().getStringExtra("title");
        final String id = getIntent().getStringExtra("id");
        // A missing type extra becomes 0.
        final int type = getIntent().getIntExtra("type", 0);
        ((TextView) findViewById(R.id.title)).setText("举报");
        ((TextView) findViewById(R.id.news_title)).setText(title);
        reasons = findViewById(R.id.reason_group);
        content = findViewById(R.id.content);
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.commit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no selection the checked id is -1, which finds no view, so the null check
                // catches an unpicked reason.
                RadioButton checked = findViewById(reasons.getCheckedRadioButtonId());
                if (checked == null) {
                    Toasty.normal(NewsComplainActivity.this, "请选择举报原因！").show();
                    return;
                }
                // The reason is checked before this guard, so a missing reason still shows its
                // toast while a post is pending.
                if (sending) {
                    return;
                }
                sending = true;
                String reportStr = checked.getText().toString();
                // The trimmed description follows a full-width colon: reason "A" with text " late
                // " gives "A：late". A blank description leaves just the reason.
                if (StringUtils.isNotEmpty(content.getText().toString().trim())) {
                    reportStr = reportStr + "：" + content.getText().toString().trim();
                }
                commit(reportStr, id, title, type);
            }
        });
    }

    private void commit(String reportStr, String id, String title, int type) {
        // A null id or title is sent as an empty string. String.valueOf turns a missing user name
        // into the text "null".
        OkHttpUtils.post().url("http://report-api.example/order/report")
                .addParams("reportStr", reportStr)
                .addParams("orderId", id == null ? "" : id)
                .addParams("phone", String.valueOf(AppContext.getApp().getConValue("userName")))
                .addParams("name", title == null ? "" : title)
                .addParams("type", type + "")
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Clearing the flag on both paths lets the user retry after a failure.
                        sending = false;
                        Toasty.normal(NewsComplainActivity.this, "举报失败，请稍后重新再试！").show();
                    }

                    @Override
                    public void onResponse(BaseBean response, int i) {
                        sending = false;
                        // Only code 200 counts as success; any other code keeps the screen open
                        // with an error toast.
                        if (response.getCode() == 200) {
                            Toasty.normal(NewsComplainActivity.this, "举报成功！").show();
                            finish();
                        } else {
                            Toasty.normal(NewsComplainActivity.this, "举报出错，请稍后重新再试！").show();
                        }
                    }
                });
    }
}
