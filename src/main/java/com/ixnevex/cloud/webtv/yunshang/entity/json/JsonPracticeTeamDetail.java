package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeTeamBean;

/**
 * Response wrapper whose payload is a single PracticeTeamBean.
 */
public class JsonPracticeTeamDetail extends BaseBean<PracticeTeamBean> {

}
