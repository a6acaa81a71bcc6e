package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.TicketListBean;

/**
 * 活动详情实体
 */
public class JsonTicketActDetail extends BaseBean<TicketListBean> {

}
