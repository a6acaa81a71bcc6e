package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.SchoolVlogThemeDetailBean;

/**
 * Response wrapper whose payload is a single SchoolVlogThemeDetailBean.
 */
public class JsonSchoolVlogThemeDetail extends BaseBean<SchoolVlogThemeDetailBean> {

}
