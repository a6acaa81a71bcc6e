package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeTeamBean;

import java.util.List;

/**
 * Response wrapper whose payload is a list of PracticeTeamBean.
 */
public class JsonPracticeTeam extends BaseBean<List<PracticeTeamBean>> {

}
