package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.SchoolMainBean;

/**
 * Response wrapper whose payload is a single SchoolMainBean.
 */
public class JsonSchoolMain extends BaseBean<SchoolMainBean> {

}
