package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.LuckDrawPhaseBean;

/**
 * Response wrapper whose payload is a single LuckDrawPhaseBean.
 */
public class JsonLuckDrawPhase extends BaseBean<LuckDrawPhaseBean> {

}
