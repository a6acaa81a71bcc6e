/*
 * Response wrapper whose BaseBean payload is a list of TicketListBean entries.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.TicketListBean;

import java.util.List;

public class JsonTicketList extends BaseBean<List<TicketListBean>> {

}
