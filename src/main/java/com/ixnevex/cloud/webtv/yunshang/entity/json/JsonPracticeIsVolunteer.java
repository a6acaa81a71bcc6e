package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeIsVolunteerBean;

/**
 * Response wrapper whose payload is a single PracticeIsVolunteerBean.
 */
public class JsonPracticeIsVolunteer extends BaseBean<PracticeIsVolunteerBean> {

}
