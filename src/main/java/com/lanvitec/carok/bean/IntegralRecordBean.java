/*
 * Holds one tab's points history as read-only rows.
 */
package com.lanvitec.carok.bean;

import java.util.List;

/**
 * One tab of the points history. status is the sign shown before score, e.g. "+" or "-".
 */
public class IntegralRecordBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String title;
        private String time;
        /**
         * Show status before score as given: status "+" with score "20" reads as +20; both stay
         * text, so parse score alone when summing.
         */
        private String status;
        private String score;

        public String getTitle() {
            return title;
        }

        public String getTime() {
            return time;
        }

        public String getStatus() {
            return status;
        }

        public String getScore() {
            return score;
        }
    }
}
