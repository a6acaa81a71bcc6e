package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.MessageBean;

import java.util.List;

/**
 * Response wrapper whose payload is a list of MessageBean.
 */
public class JsonMessage extends BaseBean<List<MessageBean>> {

}
