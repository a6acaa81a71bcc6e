/*
 * MVP contract of the user circle page. The view receives the page, the next posts and the result
 * of each action. The model issues the requests: load, load more, follow, unfollow, block, unblock
 * and the chat check. The presenter extends the model, so the activity sends every request through
 * it, and results come back through its callbacks.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.usercenter;

import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleUCenterBean;

import java.util.List;

public interface CircleUserContract {

    interface CircleUserView {
        void getSuccess(CircleUCenterBean bean);

        void setMoreInfo(List<CircleHomeBean> infoList);

        void getNetError(String msg);

        void getError(String msg);

        void showMessage(String msg);

        void showLog(String msg);

        void followSuccess(String success);

        void followError(String msg);

        void unFollowSuccess(String success);

        void unFollowError(String msg);

        void blockSuccess(String success);

        void blockError(String msg);

        void unBlockSuceess(String success);

        void unBlockError(String msg);

        void checkPass();

        void checkUnPass(String msg);
    }

    interface CircleUserModel {
        void getCenterInfo(String dstUsername, String userName, String topicId);

        void getMoreInfo(String dstUsername, String userName, String topicId);

        void doFollow(String dstUsername);

        void undoFollow(String dstUsername);

        void doBlock(String dstUsername);

        void undoBlock(String dstUsername);

        void checkShield(String dstUsername);
    }

    /**
     * getError and checkResult carry an int type, while the view has separate methods for each
     * outcome, such as getNetError versus getError and checkPass versus checkUnPass. The presenter
     * must therefore map each type to one of those calls.
     */
    interface CircleUserPresenter extends CircleUserModel {
        void getSuccess(CircleUCenterBean bean);

        void setMoreInfo(List<CircleHomeBean> infoList);

        void getError(int type, String msg);

        void followSuccess(String success);

        void followError(String msg);

        void unFollowSuccess(String success);

        void unFollowError(String msg);

        void blockSuccess(String success);

        void blockError(String msg);

        void unBlockSuceess(String success);

        void unBlockError(String msg);

        void checkResult(int type, String msg);
    }
}
