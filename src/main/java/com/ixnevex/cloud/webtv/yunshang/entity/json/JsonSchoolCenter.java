package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.SchoolCenterBean;

/**
 * Response wrapper whose payload is a single SchoolCenterBean.
 */
public class JsonSchoolCenter extends BaseBean<SchoolCenterBean> {

}
