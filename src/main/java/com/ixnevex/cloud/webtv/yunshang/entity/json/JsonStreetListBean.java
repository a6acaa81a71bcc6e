package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeListBean;

import java.util.List;

/**
 * Response wrapper whose payload is a list of PracticeListBean.
 */
public class JsonStreetListBean extends BaseBean<List<PracticeListBean>> {

}
