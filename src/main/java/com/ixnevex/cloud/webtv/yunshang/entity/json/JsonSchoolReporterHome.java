package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.SchoolReporterHomeBean;

/**
 * Response wrapper whose payload is a single SchoolReporterHomeBean.
 */
public class JsonSchoolReporterHome extends BaseBean<SchoolReporterHomeBean> {

}
