package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;

/**
 * Response wrapper whose payload is a String.
 */
public class JsonString extends BaseBean<String> {

}
