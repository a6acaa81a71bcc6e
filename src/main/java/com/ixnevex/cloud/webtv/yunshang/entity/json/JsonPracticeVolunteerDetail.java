package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerDetailBean;

/**
 * Response wrapper whose payload is a single PracticeVolunteerDetailBean.
 */
public class JsonPracticeVolunteerDetail extends BaseBean<PracticeVolunteerDetailBean> {

}
