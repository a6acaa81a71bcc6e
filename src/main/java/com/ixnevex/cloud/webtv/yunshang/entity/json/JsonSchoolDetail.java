package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.SchoolDetailBean;

/**
 * Response wrapper whose payload is a single SchoolDetailBean.
 */
public class JsonSchoolDetail extends BaseBean<SchoolDetailBean> {

}
