package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.TokenBean;

/**
 * Response wrapper whose payload is a TokenBean, the result of checking a saved login token.
 */
public class JsonToken extends BaseBean<TokenBean> {

}
