package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ProgramBean;

import java.util.List;

/**
 * Response wrapper whose payload is a list of ProgramBean.
 */
public class JsonProgramList extends BaseBean<List<ProgramBean>> {

}
