package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.TicketBean;

import java.util.List;

/**
 * 用户票据列表
 */
public class JsonTicketMine extends BaseBean<List<TicketBean>> {


}
