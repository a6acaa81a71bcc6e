package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UserInfoBean;

/**
 * Response wrapper whose payload is a single UserInfoBean.
 */
public class JsonUserInfo extends BaseBean<UserInfoBean> {

}
