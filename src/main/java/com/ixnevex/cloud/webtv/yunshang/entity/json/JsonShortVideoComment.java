package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShortVideoNewCommentBean;

/**
 * Response wrapper whose payload is a single ShortVideoNewCommentBean.
 */
public class JsonShortVideoComment extends BaseBean<ShortVideoNewCommentBean> {

}
