/*
 * Shows a lottery page inside an embedded web view. On creation it binds the views, shows the
 * loading mask, and sends an encrypted JSON request with the activity id and the current user to
 * get the page URL and title. On success it builds an AgentWeb inside advWebLayout and loads that
 * URL. On failure it puts the mask into a retry state, and the reload button repeats the request.
 * The back key and the toolbar home button both step back through the web history first and close
 * the activity only when there is no history left.
 */
package com.ixnevex.cloud.webtv.yunshang.user.luckdraw;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.just.library.AgentWeb;
import com.just.library.WebDefaultSettingsManager;
import com.just.library.WebSettings;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonLuckDrawUrl;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.action.ActionLogUtils;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 九宫格抽奖页面
 */
public class NinePhotoLuckDrawActivity extends BaseActivity {

    /**
     * These fields are null until ButterKnife.bind runs in onCreate, and the view binding clears
     * them again on unbind.
     */
    @BindView(R.id.adv_toolbar)
    Toolbar advToolbar;
    @BindView(R.id.adv_web_layout)
    LinearLayout advWebLayout;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    /**
     * Taken from the launching intent's "id" extra, 0 when it is absent, and sent as actId in
     * every request.
     */
    private int actId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nine_luck_draw);
        // The light status-bar flag needs API 23, so older versions keep their default status bar
        // instead of white with dark icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Binding must come after setContentView so the views exist, and before init, which uses
        // loadMask and advToolbar at once.
        ButterKnife.bind(this);
        init();
    }

    /**
     * Stays null until a successful response creates it, so both back handlers check for null
     * before calling back().
     */
    private AgentWeb mAgentWeb;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // back() is false when the page has no history to return to; in that case, or
                // before the page exists, the activity closes.
                if (mAgentWeb == null || !mAgentWeb.back()) {
                    finish();
                }
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }


    public void init() {
        loadMask.setStatus(LoadingLayout.Loading);
        // Read before getData because the request body includes actId.
        actId=getIntent().getIntExtra("id", 0);
        setSupportActionBar(advToolbar);
        getData();
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Shows the loading label while the request repeats; both outcomes set the label
                // back to the retry text.
                loadMask.setReloadButtonText("加载中...");
                getData();
            }
        });
    }

    /**
     * 获取数据
     */
    private void getData() {
        String username = (String) AppContext.getApp().getConValue("userName");
        JSONObject jsonObject = new JSONObject();
        // The returned map supplies the target under "url" and the key under "codeKey"; the same
        // key encrypts the request and is given to DeCodeGenericsCallback to decode the reply.
        Map<String, String> mapUrl = DESedeUtil.encodeMapUrl("http://mps.tvportal.example/api");
        try {
            jsonObject.put("siteId", 56);
            jsonObject.put("version", 1);
            jsonObject.put("name", "getLotteryUrl");
            // If no user name is stored, username is null and org.json's put removes the key
            // instead of failing.
            jsonObject.put("username", username);
            jsonObject.put("actId", actId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.postByte()
                .url(mapUrl.get("url"))
                .content(DESedeUtil.encryptMode(mapUrl.get("codeKey"), jsonObject.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonLuckDrawUrl>(new JsonGenericsSerializator(), mapUrl.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport failures show the no-network state, while server-side failures
                        // below show the error state; both offer retry.
                        loadMask.setReloadButtonText("点击重试~");
                        loadMask.setStatus(LoadingLayout.No_Network);
                    }

                    @Override
                    public void onResponse(JsonLuckDrawUrl response, int id) {
                        // A 200 reply without a URL is treated like a failed one, since there is
                        // nothing to load.
                        if (response.getCode() != 200 || response.getData().getUrl() == null) {
                            loadMask.setReloadButtonText("点击重试~");
                            loadMask.setStatus(LoadingLayout.Error);
                        } else {
                            loadMask.setStatus(LoadingLayout.Success);
                            // Reset here because a reload changes the label to the loading text.
                            loadMask.setReloadButtonText("点击重试~");
                            title.setText(StringUtils.isEmpty(response.getData().getTitle()) ? "" :
                                    response.getData().getTitle());
                            // Each successful load builds a new AgentWeb that fills advWebLayout
                            // at full width and height and opens the returned URL.
                            mAgentWeb = AgentWeb.with(NinePhotoLuckDrawActivity.this)
                                    .setAgentWebParent(advWebLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                                    .useDefaultIndicator()
                                    .defaultProgressBarColor()
                                    .setWebSettings(new CustomSettings())
                                    .createAgentWeb()
                                    .ready()
                                    .go(response.getData().getUrl());
                        }
                    }
                });

    }

    class CustomSettings extends WebDefaultSettingsManager {
        @Override
        public WebSettings toSetting(WebView webView) {
            // The default settings are applied first, so the lines below override only what they
            // name.
            super.toSetting(webView);
            String cacheDir = AppContext.getApp().getExternalFilesDir(null) + "/baidudata";     //位置 在Android/data下,卸载才会删除
            File fileDir = new File(cacheDir);
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
            // The geolocation database goes in the directory just created. DOM storage is on and
            // network images load. File access is off, including access from file URLs.
            getWebSettings().setGeolocationDatabasePath(cacheDir);
            getWebSettings().setDomStorageEnabled(true);
            getWebSettings().setBlockNetworkImage(false);
            getWebSettings().setAllowFileAccess(false);
            getWebSettings().setAllowFileAccessFromFileURLs(false);
            getWebSettings().setAllowUniversalAccessFromFileURLs(false);

            // A wide viewport with zoom controls lets pages laid out for large screens be pinched
            // and zoomed.
            getWebSettings().setUseWideViewPort(true);
            getWebSettings().setSupportZoom(true);
            getWebSettings().setBuiltInZoomControls(true);
            // Returns this manager, which AgentWeb receives as the WebSettings.
            return this;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (mAgentWeb == null || !mAgentWeb.back()) {
                    finish();
                }

                // The back key is always consumed, whether it stepped back in the page or closed
                // the activity.
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 统计页面
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The "lottery" tag matches the one in onPause, so each visit is logged as a start and end
        // pair.
        ActionLogUtils.getInstance().onResume(NinePhotoLuckDrawActivity.this,"lottery");
    }

    /**
     * 统计页面
     */
    @Override
    protected void onPause() {
        super.onPause();
        ActionLogUtils.getInstance().onPause(NinePhotoLuckDrawActivity.this,"lottery");
}
}
