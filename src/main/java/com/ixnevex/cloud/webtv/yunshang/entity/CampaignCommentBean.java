package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

public class CampaignCommentBean implements Serializable {
}
