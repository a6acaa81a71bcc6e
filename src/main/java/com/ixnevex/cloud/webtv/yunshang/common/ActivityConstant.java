/*
 * Shared integer codes for vote, status and sign-up states; the STATUS_ values reuse the VOTE_
 * values, so STATUS_OFF is 1, STATUS_PROCESSING is 2 and STATUS_END is 3.
 */
package com.ixnevex.cloud.webtv.yunshang.common;

/**
 * Description: 活动常量
 */
public class ActivityConstant {
  // 是否关闭 更新=开启  结束=关闭  即将=开启
  public static final Integer VOTE_OFF = 0;
  public static final Integer VOTE_ON = 1;
  public static final Integer VOTE_END = 2;
  public static final Integer STATUS_OFF = VOTE_ON;
  public static final Integer STATUS_PROCESSING = VOTE_END;
  public static final Integer STATUS_END = 3;

  //signUp
  public static final int SING_UP_OFF = 0;
  public static final int SING_UP_ON = 1;
  public static final int SING_UP_END = 2;


}
