package com.ixnevex.cloud.webtv.yunshang.user.modifypwd;

import com.ixnevex.cloud.webtv.yunshang.user.newlogin.modifypwd.NewModifyActivity;

/**
 * Route "modify": the same password reset as "newmodify".
 */
public class ModifyActivity extends NewModifyActivity {
}
