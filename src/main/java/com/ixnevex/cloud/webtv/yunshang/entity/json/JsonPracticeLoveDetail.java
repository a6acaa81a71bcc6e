package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeLoveListBean;

/**
 * Response wrapper whose payload is a single PracticeLoveListBean.
 */
public class JsonPracticeLoveDetail extends BaseBean<PracticeLoveListBean> {

}
