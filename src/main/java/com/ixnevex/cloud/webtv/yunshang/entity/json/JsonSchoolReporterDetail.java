package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.SchoolReporterActBean;

/**
 * Response wrapper whose payload is a single SchoolReporterActBean.
 */
public class JsonSchoolReporterDetail extends BaseBean<SchoolReporterActBean> {

}
