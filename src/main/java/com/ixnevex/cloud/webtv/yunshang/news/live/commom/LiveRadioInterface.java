/*
 * Callbacks from the radio schedule popup: refresh receives the chosen day and program numbers,
 * and refreshData receives a whole new program detail.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.commom;

import com.ixnevex.cloud.webtv.yunshang.entity.ProgramDetailBean;

/**
 * The radio schedule popup: selects a day and program, and takes a new program detail.
 */
public interface LiveRadioInterface {
    void refresh(int weekNum, int menuNum);

    void refreshData(ProgramDetailBean bean);
}
