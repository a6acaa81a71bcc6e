package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.LiveRoomBean;

import java.util.List;

/**
 * Response wrapper whose payload is a list of LiveRoomBean.
 */
public class JsonLives extends BaseBean<List<LiveRoomBean>> {

}
