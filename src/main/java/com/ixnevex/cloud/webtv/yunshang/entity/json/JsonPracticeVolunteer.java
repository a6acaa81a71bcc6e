package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerBean;

import java.util.List;

/**
 * Response wrapper whose payload is a list of PracticeVolunteerBean.
 */
public class JsonPracticeVolunteer extends BaseBean<List<PracticeVolunteerBean>> {

}
