package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeSignTagBean;

import java.util.List;

/**
 * Response wrapper whose payload is a list of PracticeSignTagBean.
 */
public class JsonPracticeTeamTag extends BaseBean<List<PracticeSignTagBean>> {

}
