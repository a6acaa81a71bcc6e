package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.SchoolThemeBean;

import java.util.List;

/**
 * Response wrapper whose payload is a list of SchoolThemeBean.
 */
public class JsonSchoolTheme extends BaseBean<List<SchoolThemeBean>> {

}
