package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.MessageDetailBean;

import java.util.List;

/**
 * Response wrapper whose payload is a list of MessageDetailBean.
 */
public class JsonMessageDetail extends BaseBean<List<MessageDetailBean>> {

}
