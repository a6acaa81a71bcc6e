package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;

/**
 * Response wrapper whose payload is the share link as a String.
 */
public class JsonShare extends BaseBean<String> {

}
