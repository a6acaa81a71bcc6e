package com.ixnevex.cloud.webtv.yunshang.school.home.search;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.SchoolSearchBean;

/**
 * Response wrapper whose payload is a SchoolSearchBean.
 */
public class JsonSchoolSearch extends BaseBean<SchoolSearchBean> {

}
