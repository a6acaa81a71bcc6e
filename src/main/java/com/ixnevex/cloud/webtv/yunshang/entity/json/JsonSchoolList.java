package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.SchoolListBean;

import java.util.List;

/**
 * Response wrapper whose payload is a list of SchoolListBean.
 */
public class JsonSchoolList extends BaseBean<List<SchoolListBean>> {

}
