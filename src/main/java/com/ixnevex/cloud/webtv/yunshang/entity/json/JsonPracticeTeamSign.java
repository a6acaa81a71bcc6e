package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeTeamSignBean;

/**
 * Response wrapper whose payload is a single PracticeTeamSignBean.
 */
public class JsonPracticeTeamSign extends BaseBean<PracticeTeamSignBean> {

}
