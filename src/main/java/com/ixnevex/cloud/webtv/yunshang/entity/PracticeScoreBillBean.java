/*
 * Describes one score bill entry: a time, a type string and four optional detail slots, of which
 * the type picks the one to read. The transfer slot uses the nested Transfer type; exchange, check
 * and sVolScore share the nested Detail type of a text and an int score.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A line of the score bill; type (transfer, exchange, check, other) says which detail holds it.
 */
public class PracticeScoreBillBean implements Serializable {
    private String time;
    private String type;
    private Transfer transfer;
    private Detail exchange;
    private Detail check;
    /**
     * The getter getsVolScore keeps the field's lowercase s after get, so callers must use that
     * exact name.
     */
    private Detail sVolScore;

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public Transfer getTransfer() {
        return transfer;
    }

    public Detail getExchange() {
        return exchange;
    }

    public Detail getCheck() {
        return check;
    }

    public Detail getsVolScore() {
        return sVolScore;
    }

    public static class Transfer implements Serializable {
        private String sender;
        private String receiver;
        /**
         * receiverVolid is a String, while the volunteer ids in the other beans here are ints, so
         * convert before comparing them.
         */
        private String receiverVolid;
        private int score;

        public String getSender() {
            return sender;
        }

        public String getReceiver() {
            return receiver;
        }

        public String getReceiverVolid() {
            return receiverVolid;
        }

        public int getScore() {
            return score;
        }
    }

    public static class Detail implements Serializable {
        private String detail;
        private int score;

        public String getDetail() {
            return detail;
        }

        public int getScore() {
            return score;
        }
    }
}
