package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.SchoolCommentSendBean;

/**
 * Response wrapper whose payload is a single SchoolCommentSendBean.
 */
public class JsonSchoolCommentSend extends BaseBean<SchoolCommentSendBean> {

}
