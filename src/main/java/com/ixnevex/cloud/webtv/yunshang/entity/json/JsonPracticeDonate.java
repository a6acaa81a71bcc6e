package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeDonateBean;

import java.util.List;

/**
 * Response wrapper whose payload is a list of PracticeDonateBean.
 */
public class JsonPracticeDonate extends BaseBean<List<PracticeDonateBean>> {

}
