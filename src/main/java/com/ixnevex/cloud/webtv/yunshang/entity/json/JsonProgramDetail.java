package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ProgramDetailBean;

/**
 * Response wrapper whose payload is a single ProgramDetailBean.
 */
public class JsonProgramDetail extends BaseBean<ProgramDetailBean> {

}
