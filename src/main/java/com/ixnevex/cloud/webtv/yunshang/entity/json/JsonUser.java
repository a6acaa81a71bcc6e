package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UserBean;

/**
 * Response wrapper whose payload is a single UserBean.
 */
public class JsonUser extends BaseBean<UserBean> {

}
