package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.SchoolCourseDetailBean;

/**
 * Response wrapper whose payload is a single SchoolCourseDetailBean.
 */
public class JsonSchoolCourseDetail extends BaseBean<SchoolCourseDetailBean> {

}
