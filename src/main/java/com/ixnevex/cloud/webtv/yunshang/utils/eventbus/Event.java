/*
 * Defines the event payload types built on IBus.IEvent. Each nested class carries the data a
 * receiver needs through getters and reports an int from getTag. Most types return 0 from getTag.
 * A few return 1, 2, 4, 10 or 11, and RadioEvent and CollectMessage both return 2, so a tag alone
 * does not identify an event type. Payload fields are set only in constructors, except in
 * praiseRefreshEvent, whose fields are public. Classes with no fields act as plain signals, where
 * the class itself carries the meaning.
 */
package com.ixnevex.cloud.webtv.yunshang.utils.eventbus;

import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeAcitivityBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ScoopListBean;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.IBus.IEvent;

import java.util.List;

public class Event {


    /**
     * There are two constructors. The two-argument form leaves restNum at its default of 0, so
     * getRestNum returns 0 both when zero was passed and when no count was given.
     */
    public static class GiftRefresh implements IEvent {
        private int giftId;
        private int status;
        private int restNum;

        public GiftRefresh(int giftId, int status) {
            this.giftId = giftId;
            this.status = status;
        }

        public GiftRefresh(int giftId, int status, int restNum) {
            this.giftId = giftId;
            this.status = status;
            this.restNum = restNum;
        }

        public int getRestNum() {
            return restNum;
        }

        public int getGiftId() {
            return giftId;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Tag 0 is shared with most events in this file, so receivers tell these apart by class,
         * not by tag.
         */
        @Override
        public int getTag() {
            return 0;
        }
    }


    /**
     * Carries only the userGiftId, stored as given with no range check.
     */
    public static class OrderRefresh implements IEvent {
        private int userGiftId;

        public OrderRefresh(int userGiftId) {
            this.userGiftId = userGiftId;
        }

        public int getUserGiftId() {
            return userGiftId;
        }

        @Override
        public int getTag() {
            return 0;
        }
    }

    /**
     * Has no payload; the class type alone is the signal. Lower-case class names like this one are
     * the actual type names receivers must use.
     */
    public static class refreshSuggestion implements IEvent {

        @Override
        public int getTag() {
            return 0;
        }
    }

    public static class shareSuccess implements IEvent {
        @Override
        public int getTag() {
            return 0;
        }
    }


    /**
     * The count travels as a String, so receivers get it exactly as the sender formatted it, with
     * no numeric parsing here.
     */
    public static class refreshCommentNum implements IEvent {
        private String commmentNum;

        public refreshCommentNum(String commmentNum) {
            this.commmentNum = commmentNum;
        }

        public String getCommmentNum() {
            return commmentNum;
        }

        @Override
        public int getTag() {
            return 0;
        }
    }

    public static class StopService implements IEvent {

        @Override
        public int getTag() {
            return 0;
        }
    }

    public static class TicketUserInfoRefresh implements IEvent {

        @Override
        public int getTag() {
            return 0;
        }
    }

    /**
     * The sectionId is stored as given and may be null if the sender passes null.
     */
    public static class PracticeHomeNewsRefresh implements IEvent {
        private String sectionId;

        public String getSectionId() {
            return sectionId;
        }

        public PracticeHomeNewsRefresh(String sectionId) {
            this.sectionId = sectionId;
        }

        @Override
        public int getTag() {
            return 0;
        }
    }

    /**
     * Keeps the list reference passed to the constructor. A sender that changes that list
     * afterwards changes what receivers read through getBeanList.
     */
    public static class PracticeHomeActRefresh implements IEvent {
        private List<PracticeAcitivityBean> beanList;

        public List<PracticeAcitivityBean> getBeanList() {
            return beanList;
        }

        public PracticeHomeActRefresh(List<PracticeAcitivityBean> beanList) {
            this.beanList = beanList;
        }

        @Override
        public int getTag() {
            return 0;
        }
    }

    /**
     * The int type is passed through unchanged; this class defines no allowed values for it.
     */
    public static class PracticeCenterRefresh implements IEvent {
        private int type;

        public int getType() {
            return type;
        }

        public PracticeCenterRefresh(int type) {
            this.type = type;
        }

        @Override
        public int getTag() {
            return 0;
        }
    }

    public static class PracticeOrderDataRefresh implements IEvent {

        @Override
        public int getTag() {
            return 0;
        }
    }

    public static class PracticeScoreRefresh implements IEvent {

        @Override
        public int getTag() {
            return 0;
        }
    }

    public static class PracticeLoveListRefresh implements IEvent {

        @Override
        public int getTag() {
            return 0;
        }
    }


    /**
     * Like PracticeCenterRefresh, it carries a single int type stored as given.
     */
    public static class PracticeOrderRefresh implements IEvent {
        private int type;

        public PracticeOrderRefresh(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        @Override
        public int getTag() {
            return 0;
        }
    }

    /**
     * Carries a single int type with no validation, in the same shape as PracticeOrderRefresh.
     */
    public static class PracticeActRefresh implements IEvent {
        private int type;

        public PracticeActRefresh(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        @Override
        public int getTag() {
            return 0;
        }
    }


    /**
     * Wraps one PracticeAcitivityBean reference, handed to receivers as is.
     */
    public static class PracticeSignRefresh implements IEvent {

        private PracticeAcitivityBean bean;

        public PracticeSignRefresh(PracticeAcitivityBean bean) {
            this.bean = bean;
        }

        public PracticeAcitivityBean getBean() {
            return bean;
        }

        @Override
        public int getTag() {
            return 0;
        }
    }

    public static class DoVote implements IEvent {

        @Override
        public int getTag() {
            return 0;
        }
    }


    public static class PlayerListRefresh implements IEvent {

        @Override
        public int getTag() {
            return 0;
        }
    }

    /**
     * Here type is a String, unlike the int type fields of the practice events.
     */
    public static class MessageRefresh implements IEvent {
        private String type;

        public MessageRefresh(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        @Override
        public int getTag() {
            return 0;
        }
    }

    public static class finishActivity implements IEvent {

        @Override
        public int getTag() {
            return 0;
        }
    }

    /**
     * Carries a CircleHomeBean to receivers without copying it, so they see the same object the
     * sender holds.
     */
    public static class circleLocalAdd implements IEvent {
        private CircleHomeBean bean;

        public circleLocalAdd(CircleHomeBean bean) {
            this.bean = bean;
        }

        public CircleHomeBean getBean() {
            return bean;
        }

        @Override
        public int getTag() {
            return 0;
        }
    }

    /**
     * Only the topicId travels, stored as given.
     */
    public static class circleRefresh implements IEvent {
        private int topicId;

        public int getTopicId() {
            return topicId;
        }

        public circleRefresh(int topicId) {
            this.topicId = topicId;
        }

        @Override
        public int getTag() {
            return 0;
        }
    }
    /**
     * Another int-typed signal. Its values are not interpreted anywhere in this class.
     */
    public static class backToTopEvent implements IEvent {

        private int type;

        public int getType() {
            return type;
        }

        public backToTopEvent(int type) {
            this.type = type;
        }


        @Override
        public int getTag() {
            return 0;
        }
    }


    public static class followNumRefresh implements IEvent {


        @Override
        public int getTag() {
            return 0;
        }
    }

    /**
     * The constructor takes (topicId, type) while the fields are declared type first, so callers
     * must follow the parameter order. Both fields are public, so any holder of the event can
     * change them after it is created.
     */
    public static  class praiseRefreshEvent implements IEvent {

        public int type;
        public int topicId;


        public praiseRefreshEvent(int topicId,int type) {
            this.topicId = topicId;
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public int getTopicId() {
            return topicId;
        }

        @Override
        public int getTag() {
            return 0;
        }
    }
    public static  class ActivityEvent implements IEvent {

        private String text;

        public String getText() {
            return text;
        }

        public ActivityEvent(String text) {
            this.text = text;
        }

        @Override
        public int getTag() {
            return 0;
        }


    }


    /**
     * Stores the bean with two positions, postion and uPos, exactly as passed, with no range check
     * and no link between them enforced here.
     */
    public static  class CommentEvent implements IEvent {


        private CircleHomeBean bean;
        private int postion;
        private int uPos;

        public CommentEvent(CircleHomeBean bean, int postion, int uPos) {
            this.bean = bean;
            this.postion=postion;
            this.uPos=uPos;
        }

        public CircleHomeBean getBean() {
            return bean;
        }

        public int getPostion(){
            return postion;
        }

        public int getuPos() {
            return uPos;
        }

        @Override
        public int getTag() {
            return 0;
        }


    }


    /**
     * Tag 2, the same value CollectMessage returns, so dispatch on getTag alone treats the two
     * alike.
     */
    public static  class RadioEvent implements IEvent {

        private int weekNum;
        private int menuNum;

        public RadioEvent(int weekNum, int menuNum) {
            this.weekNum = weekNum;
            this.menuNum = menuNum;
        }

        public int getWeekNum() {
            return weekNum;
        }

        public int getMenuNum() {
            return menuNum;
        }

        @Override
        public int getTag() {
            return 2;
        }


    }

    /**
     * Tag 4. The explicit empty constructor does nothing beyond what the default one would.
     */
    public static  class refreshVote implements IEvent {

        public refreshVote() {
        }

        @Override
        public int getTag() {
            return 4;
        }
    }

    /**
     * Tag 11, and it wraps a ScoopListBean reference.
     */
    public static  class refreshMessage implements IEvent {

        private ScoopListBean bean;

        public refreshMessage(ScoopListBean bean) {
            this.bean = bean;
        }

        public ScoopListBean getBean() {
            return bean;
        }

        @Override
        public int getTag() {
            return 11;
        }
    }

    /**
     * Tag 1. The login state is fixed at construction and cannot change afterwards.
     */
    public static class LoginMessage implements IEvent {

        private boolean isLogin;

        public LoginMessage(boolean isLogin) {
            this.isLogin = isLogin;
        }

        public boolean isLogin() {
            return isLogin;
        }

        @Override
        public int getTag() {
            return 1;
        }

    }

    /**
     * Tag 2, shared with RadioEvent. The boolean is fixed when the event is built.
     */
    public static class CollectMessage implements IEvent {

        private boolean isCollect;

        public CollectMessage(boolean isCollect) {
            this.isCollect = isCollect;
        }

        public boolean isCollect() {
            return isCollect;
        }

        @Override
        public int getTag() {
            return 2;
        }

    }

    /**
     * Tag 10. It wraps an AVIMTypedMessage from the imported IM library and hands it to receivers
     * unchanged.
     */
    public static class TeleTextEventMessage implements IEvent {

        private AVIMTypedMessage msg;

        public TeleTextEventMessage(AVIMTypedMessage msg) {
            this.msg = msg;
        }

        public AVIMTypedMessage getMsg() {
            return msg;
        }

        @Override
        public int getTag() {
            return 10;
        }

    }
}
