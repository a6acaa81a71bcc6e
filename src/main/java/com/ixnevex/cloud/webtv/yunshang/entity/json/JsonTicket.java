/*
 * Response wrapper whose BaseBean payload is a single TicketBean.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.TicketBean;

public class JsonTicket extends BaseBean<TicketBean> {

}
