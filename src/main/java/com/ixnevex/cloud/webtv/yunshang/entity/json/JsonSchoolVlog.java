package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.SchoolVlogBean;

import java.util.List;

/**
 * Response wrapper whose payload is a list of SchoolVlogBean.
 */
public class JsonSchoolVlog extends BaseBean<List<SchoolVlogBean>> {

}
