/*
 * Pairs a programme with its schedule: a list of days, each holding a list of programme slots.
 * Days and slots both carry a selected flag, and slots also have a settable status. Choice marks
 * and slot status can therefore change in place while names and times stay as received.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A live programme and its schedule by day.
 */
public class ProgramDetailBean implements Serializable {
    private ProgramBean program;
    private List<ProgramNoticeList> programDay;

    public ProgramBean getProgram() {
        return program;
    }

    public List<ProgramNoticeList> getProgramDay() {
        return programDay;
    }

    public static class ProgramNoticeList implements Serializable {
        /**
         * sDate and sWeek are Strings. getsDate and getsWeek keep the lowercase s after get, so
         * callers must use those exact names.
         */
        private String sDate;
        private String sWeek;
        /**
         * isLive is an int flag that defaults to 0.
         */
        private int isLive;
        private boolean selected;
        private List<Program> program;

        public String getsDate() {
            return sDate;
        }

        public String getsWeek() {
            return sWeek;
        }

        public int getIsLive() {
            return isLive;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public List<Program> getProgram() {
            return program;
        }

        public static class Program implements Serializable {
            private String name;
            private String startTime;
            private String endTime;
            /**
             * sTime is kept as text beside startTime and endTime; this class does not derive one
             * from the others.
             */
            private String sTime;
            private int status;
            private boolean selected;

            public String getName() {
                return name;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getsTime() {
                return sTime;
            }

            public int getStatus() {
                return status;
            }

            /**
             * The only way to change status after the slot is filled; no range is checked.
             */
            public void setStatus(int status) {
                this.status = status;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
