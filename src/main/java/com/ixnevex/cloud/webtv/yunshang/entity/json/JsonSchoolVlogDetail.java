package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.SchoolVlogBean;

/**
 * Response wrapper whose payload is a single SchoolVlogBean.
 */
public class JsonSchoolVlogDetail extends BaseBean<SchoolVlogBean> {

}
