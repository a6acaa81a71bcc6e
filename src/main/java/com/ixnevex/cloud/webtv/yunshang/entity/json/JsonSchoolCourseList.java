package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.SchoolCourseListBean;

import java.util.List;

/**
 * Response wrapper whose payload is a list of SchoolCourseListBean.
 */
public class JsonSchoolCourseList extends BaseBean<List<SchoolCourseListBean>> {

}
