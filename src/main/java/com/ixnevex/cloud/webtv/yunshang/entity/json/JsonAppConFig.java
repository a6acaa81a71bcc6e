package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.AppConfigBean;

/**
 * Response wrapper whose payload is the app configuration, an AppConfigBean.
 */
public class JsonAppConFig extends BaseBean<AppConfigBean> {

}
