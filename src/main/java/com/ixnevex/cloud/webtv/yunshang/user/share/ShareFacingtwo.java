/*
 * Shows the invite code stored under "code" in the app's config data and has UserShareUtil put its
 * image into userImg, passing a size of 220 where ShareHome passes 150. Back closes the screen.
 */
package com.ixnevex.cloud.webtv.yunshang.user.share;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;

/**
 * Face-to-face invite (route "share_Facingtwo"): a large QR code of the download link and the
 * invite code.
 */
public class ShareFacingtwo extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_facingtwo);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.share_code)).setText((String) AppContext.getApp().getConValue("code"));
        // The instance is not stored in a field on this screen.
        new UserShareUtil(this, 220, (ImageView) findViewById(R.id.userImg));
    }
}
