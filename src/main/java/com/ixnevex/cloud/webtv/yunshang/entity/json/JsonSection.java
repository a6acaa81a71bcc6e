package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.SectionBean;

import java.util.List;

/**
 * Response wrapper whose payload is a list of SectionBean.
 */
public class JsonSection extends BaseBean<List<SectionBean>> {

}
