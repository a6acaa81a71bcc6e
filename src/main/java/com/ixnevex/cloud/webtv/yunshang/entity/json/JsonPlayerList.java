package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PlayerVOBean;

import java.util.List;

/**
 * Response wrapper whose payload is a list of PlayerVOBean.
 */
public class JsonPlayerList extends BaseBean<List<PlayerVOBean>> {

}
