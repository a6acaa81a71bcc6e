package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeHomeMenuListBean;

/**
 * Response wrapper whose payload is a single PracticeHomeMenuListBean.
 */
public class JsonPracticeHomeMenuList extends BaseBean<PracticeHomeMenuListBean> {

}
