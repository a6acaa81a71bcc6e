package com.ixnevex.cloud.webtv.yunshang.circle.message;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.weavey.loading.lib.LoadingLayout;

import cn.leancloud.chatkit.LCChatKit;

/**
 * Private messages of the circle (route circle_messages, optional extra dstusername): opens the
 * chat client of the logged-in user, then names the conversation partner.
 */
public class CircleMessageActivity extends BaseActivity {

    private LoadingLayout loadMask;
    private TextView chatWith;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_message);
        loadMask = findViewById(R.id.load_mask);
        chatWith = findViewById(R.id.chat_with);
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String userName = (String) AppContext.getApp().getConValue("userName");
        if (StringUtils.isEmpty(userName)) {
            RouterManager.routerLogin(this, 0);
            finish();
            return;
        }
        final String dst = getIntent().getStringExtra("dstusername");
        loadMask.setStatus(LoadingLayout.Loading);
        LCChatKit.getInstance().open(userName, new AVIMClientCallback() {
            @Override
            public void done(AVIMClient client, AVIMException e) {
                if (isFinishing()) {
                    return;
                }
                if (e != null) {
                    loadMask.setErrorText("聊天服务连接失败！");
                    loadMask.setStatus(LoadingLayout.Error);
                } else {
                    chatWith.setText(StringUtils.isEmpty(dst) ? "暂无私信" : "与 " + dst + " 的私信");
                    loadMask.setStatus(LoadingLayout.Success);
                }
            }
        });
    }
}
