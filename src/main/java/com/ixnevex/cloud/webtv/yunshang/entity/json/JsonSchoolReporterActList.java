package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.SchoolReporterActBean;

import java.util.List;

/**
 * Response wrapper whose payload is a list of SchoolReporterActBean.
 */
public class JsonSchoolReporterActList extends BaseBean<List<SchoolReporterActBean>> {

}
