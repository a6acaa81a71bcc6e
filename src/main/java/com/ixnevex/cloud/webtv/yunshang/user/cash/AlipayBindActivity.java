/*
 * Lets the user bind an Alipay account. init prefills the account and name fields from the
 * launching intent and builds a tappable help link, and onViewClicked validates the input and
 * posts an encrypted bindAlipay request. On a 200 response code the activity hands the entered
 * account and name back to its caller through setResult and closes; otherwise it shows the
 * server's message. The alipayAccount and alipayName fields hold the last validated values so that
 * the success callback can return them.
 */
package com.ixnevex.cloud.webtv.yunshang.user.cash;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.google.android.material.snackbar.Snackbar;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.SpanUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import es.dmoral.toasty.Toasty;

import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class AlipayBindActivity extends BaseActivity {

    @BindView(R.id.alipay_title)
    TextView alipayTitle;
    @BindView(R.id.alipay_toolbar)
    Toolbar alipayToolbar;
    @BindView(R.id.alipay_account_et)
    EditText alipayAccountEt;
    @BindView(R.id.alipay_name_et)
    EditText alipayNameEt;
    @BindView(R.id.root_layout)
    ConstraintLayout rootLayout;
    @BindView(R.id.alipay_check_way)
    TextView alipayCheckWay;
    private String alipayAccount;
    private String alipayName;
    /**
     * Passed as the result code to setResult, so the caller must compare against 200, not
     * RESULT_OK.
     */
    private static final int RESULT_CODE = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_alipay);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        ButterKnife.bind(this);
        init();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow reports android.R.id.home once setSupportActionBar has run, and
        // it is treated as a back press.
        if (android.R.id.home == item.getItemId()) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    private void init() {
        alipayTitle.setText("绑定支付宝账号");
        this.setSupportActionBar(alipayToolbar);
        // Prefills both fields with whatever account and name the caller passed in the intent.
        alipayAccount = getIntent().getStringExtra("account");
        alipayName = getIntent().getStringExtra("name");
        alipayAccountEt.setText(alipayAccount);
        alipayNameEt.setText(alipayName);

        SpanUtils spanUtils = new SpanUtils(this);
        // Builds an icon followed by underlined, styled text; the whole span is clickable and
        // routes to the "adv" page with a help URL and a title.
        SpannableStringBuilder spname = spanUtils.appendImage(R.drawable.finger_tip).append("支付宝实名与账号核对方法").setSpans(new TextAppearanceSpan(this, R.style.alipay_tag)).setUnderline().setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Router.build("adv")
                        .with("url", "http://wxshare.example/payPage/payIndex.html")
                        .with("title","支付宝实名与账号核对方法")
                        .go(AlipayBindActivity.this);
            }
        }).create();
        alipayCheckWay.setText(spname);
        // Without LinkMovementMethod the TextView does not deliver taps to the ClickableSpan.
        alipayCheckWay.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @OnClick(R.id.alipay_commit_btn)
    public void onViewClicked() {
        // The checks run in order, and each failure returns before the loading indicator appears.
        // The account must look like a mobile number or an email, so "abc" fails both tests and
        // stops here. The name must then be non-empty and pass isOffcialName.
        alipayAccount = alipayAccountEt.getText().toString();
        if (!StringUtils.isMobileNO(alipayAccount) && !StringUtils.isEmail(alipayAccount)) {
            Toasty.normal(this, "这不是一个正确的支付宝账户！").show();
            return;
        }
        alipayName = alipayNameEt.getText().toString();
        if (StringUtils.isEmpty(alipayName)) {
            Toasty.normal(this, "请填写姓名！").show();
            return;
        }
        if (!StringUtils.isOffcialName(alipayName)) {
            Toasty.normal(this, "姓名中包含非法字符！").show();
            return;
        }
        showSimpleLoading();
        // The map supplies both the request url and a codeKey. The same key encrypts the JSON body
        // below and is given to the callback to decode the reply, so both uses must come from one
        // map.
        Map<String, String> getMap = DESedeUtil.encodeMapUrl("http://mps.example/api");
        JSONObject object = new JSONObject();
        String username = (String) AppContext.getApp().getConValue("userName");
        try {
            // The request body carries the fixed siteId, the app version, the operation name
            // bindAlipay, the logged-in username and the two validated inputs.
            object.put("siteId", 56);
            object.put("version", MyConfig.version);
            object.put("name", "bindAlipay");
            object.put("username", username);
            object.put("alipayAccount", alipayAccount);
            object.put("alipayName", alipayName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils
                .postByte()
                .url(getMap.get("url"))
                .content(DESedeUtil.encryptMode(getMap.get("codeKey"), object.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(), getMap.get("codeKey")) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Dismisses the loading indicator, then shows the same no-network Snackbar
                        // for any request error, with an action that opens Wi-Fi settings.
                        dismissLoading();
                        Snackbar.make(rootLayout, "当前没有可以使用的网络，请设置网络！", Snackbar.LENGTH_LONG)
                                .setAction("设置", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), 0);
                                    }
                                })
                                .show();
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        dismissLoading();
                        // Only code 200 counts as success; any other code shows the response's msg
                        // and keeps the screen open for another attempt.
                        if (response.getCode() == 200) {
                            Toasty.normal(AlipayBindActivity.this, "绑定成功！").show();
                            // Returns the values just validated and sent, not the original intent
                            // extras, so the caller sees what was bound.
                            final Intent intent = new Intent();
                            intent.putExtra("account", alipayAccount);
                            intent.putExtra("name", alipayName);
                            setResult(RESULT_CODE, intent);
                            finish();
                        } else {
                            Toasty.normal(AlipayBindActivity.this, response.getMsg()).show();
                        }
                    }
                });
    }
}
