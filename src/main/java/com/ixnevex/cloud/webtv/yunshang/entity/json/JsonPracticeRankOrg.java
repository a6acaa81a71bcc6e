package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeRankOrgBean;

/**
 * Response wrapper whose payload is a single PracticeRankOrgBean.
 */
public class JsonPracticeRankOrg extends BaseBean<PracticeRankOrgBean> {

}
