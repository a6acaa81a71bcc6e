/*
 * Carries one broadcast entry: its descriptive text and times, several int flags, an ad picture
 * and link, a chat room given both as an id string and as a nested ChatRoom, counters, survey data
 * and stream addresses. The nested ChatRoom and MutiAdressList types hold the room and each stream
 * entry. They are Serializable so the whole object can be serialized together. Every field is read
 * and written through plain accessors and none is derived from another, so whoever builds the bean
 * must fill related fields consistently.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A live broadcast (picture-text or video) with its chat room and stream addresses.
 * status: 6 forecast, 7 replay; type: 0 picture-text, 1 video.
 */
public class TeleTextBean implements Serializable {
    private int id;
    private String title;
    private String coverPic;
    private String digest;
    /**
     * status and type are Strings, so code that checks them against the listed codes must compare
     * text, as in "6".equals(status); an int comparison will not compile, and == compares
     * references.
     */
    private String status;
    private String type;
    private String starttime;
    private String createtime;
    /**
     * isFollow, isContent, isChatRoom, isDescription and isMultiAdress are ints rather than
     * booleans, so they start at 0 and any other number is stored unchanged.
     */
    private int isFollow;
    private String advPic;
    private String advUrl;
    /**
     * chatroomId and chatRoom.chatRoomId are separate copies: setting one never updates the other,
     * and chatRoom is null until setChatRoom runs.
     */
    private String chatroomId;
    private ChatRoom chatRoom;
    /**
     * hits and love are Strings, so adding to them needs parsing first; for example,
     * Integer.parseInt("12") + 1 gives 13.
     */
    private String hits;
    private String love;
    private int isContent;
    private int isChatRoom;
    private int isDescription;
    private int actId;
    private int surveyActId;
    private String surveyActName;
    /**
     * hlsUrl stands apart from the entries in streamAdress, and nothing here picks between them
     * based on isMultiAdress.
     */
    private String hlsUrl;
    private int isMultiAdress;
    /**
     * Each entry's isMain is an int set independently, so the list may hold no entry marked main
     * or several; callers choosing one must handle both cases.
     */
    private List<MutiAdressList> streamAdress;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public String getDigest() {
        return digest;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public String getAdvPic() {
        return advPic;
    }

    public void setAdvPic(String advPic) {
        this.advPic = advPic;
    }

    public String getAdvUrl() {
        return advUrl;
    }

    public void setAdvUrl(String advUrl) {
        this.advUrl = advUrl;
    }

    public String getChatroomId() {
        return chatroomId;
    }

    public void setChatroomId(String chatroomId) {
        this.chatroomId = chatroomId;
    }

    public ChatRoom getChatRoom() {
        return chatRoom;
    }

    public void setChatRoom(ChatRoom chatRoom) {
        this.chatRoom = chatRoom;
    }

    public String getHits() {
        return hits;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public String getLove() {
        return love;
    }

    public void setLove(String love) {
        this.love = love;
    }

    public int getIsContent() {
        return isContent;
    }

    public void setIsContent(int isContent) {
        this.isContent = isContent;
    }

    public int getIsChatRoom() {
        return isChatRoom;
    }

    public void setIsChatRoom(int isChatRoom) {
        this.isChatRoom = isChatRoom;
    }

    public int getIsDescription() {
        return isDescription;
    }

    public void setIsDescription(int isDescription) {
        this.isDescription = isDescription;
    }

    public int getActId() {
        return actId;
    }

    public void setActId(int actId) {
        this.actId = actId;
    }

    public int getSurveyActId() {
        return surveyActId;
    }

    public void setSurveyActId(int surveyActId) {
        this.surveyActId = surveyActId;
    }

    public String getSurveyActName() {
        return surveyActName;
    }

    public void setSurveyActName(String surveyActName) {
        this.surveyActName = surveyActName;
    }

    public String getHlsUrl() {
        return hlsUrl;
    }

    public void setHlsUrl(String hlsUrl) {
        this.hlsUrl = hlsUrl;
    }

    public int getIsMultiAdress() {
        return isMultiAdress;
    }

    public void setIsMultiAdress(int isMultiAdress) {
        this.isMultiAdress = isMultiAdress;
    }

    public List<MutiAdressList> getStreamAdress() {
        return streamAdress;
    }

    public void setStreamAdress(List<MutiAdressList> streamAdress) {
        this.streamAdress = streamAdress;
    }

    /**
     * Static nested, so a ChatRoom can exist without an enclosing TeleTextBean; it is serialized
     * with the bean through the chatRoom field.
     */
    public static class ChatRoom implements Serializable {
        private String type;
        private String chatRoomId;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getChatRoomId() {
            return chatRoomId;
        }

        public void setChatRoomId(String chatRoomId) {
            this.chatRoomId = chatRoomId;
        }
    }

    /**
     * Static nested, with each instance holding encodeHlsUrl, encodePlayBackUrl and isMain for one
     * element of streamAdress.
     */
    public static class MutiAdressList implements Serializable {
        private String encodeHlsUrl;
        private String encodePlayBackUrl;
        private int isMain;

        public String getEncodeHlsUrl() {
            return encodeHlsUrl;
        }

        public void setEncodeHlsUrl(String encodeHlsUrl) {
            this.encodeHlsUrl = encodeHlsUrl;
        }

        public String getEncodePlayBackUrl() {
            return encodePlayBackUrl;
        }

        public void setEncodePlayBackUrl(String encodePlayBackUrl) {
            this.encodePlayBackUrl = encodePlayBackUrl;
        }

        public int getIsMain() {
            return isMain;
        }

        public void setIsMain(int isMain) {
            this.isMain = isMain;
        }
    }
}
