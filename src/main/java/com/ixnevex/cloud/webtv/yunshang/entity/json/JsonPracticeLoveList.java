package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeLoveListBean;

import java.util.List;

/**
 * Response wrapper whose payload is a list of PracticeLoveListBean.
 */
public class JsonPracticeLoveList extends BaseBean<List<PracticeLoveListBean>> {

}
