package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A player of a vote campaign.
 */
public class VotePlayerBean implements Serializable {
}
