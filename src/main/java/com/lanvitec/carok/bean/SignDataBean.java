/*
 * Holds a summary with two int counters, a score string and a list of dated rows, each row pairing
 * a date string with an int isQd value. Everything is stored and returned as is, and the list
 * reference is shared with whoever set it.
 */
package com.lanvitec.carok.bean;

import java.util.List;

public class SignDataBean {

    private int qdDay;
    private int nextLevel;
    /**
     * score is text while the counters are ints, so a caller must parse it before comparing it
     * with them.
     */
    private String score;
    private List<ListBean> list;

    public int getQdDay() {
        return qdDay;
    }

    public void setQdDay(int qdDay) {
        this.qdDay = qdDay;
    }

    public int getNextLevel() {
        return nextLevel;
    }

    public void setNextLevel(int nextLevel) {
        this.nextLevel = nextLevel;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String date;
        /**
         * An int, not a boolean, so it starts at 0 and callers must test it against specific
         * values.
         */
        private int isQd;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public int getIsQd() {
            return isQd;
        }

        public void setIsQd(int isQd) {
            this.isQd = isQd;
        }
    }
}
