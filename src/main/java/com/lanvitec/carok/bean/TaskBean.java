/*
 * Holds the points task page: the user's score, the rules in info, and two task lists that share
 * the NtaskBean shape, so new-user and everyday tasks are read the same way. Every field is
 * read-only.
 */
package com.lanvitec.carok.bean;

import java.util.List;

/**
 * Point tasks: new-user tasks (ntask), everyday tasks (etask), the user's score and the rules.
 * A task's status is 0 while open and 1 when its reward can be collected.
 */
public class TaskBean {
    /**
     * score is text, not a number.
     */
    private String score;
    private InfoBean info;
    private List<NtaskBean> ntask;
    private List<NtaskBean> etask;

    public String getScore() {
        return score;
    }

    public InfoBean getInfo() {
        return info;
    }

    public List<NtaskBean> getNtask() {
        return ntask;
    }

    public List<NtaskBean> getEtask() {
        return etask;
    }

    public static class InfoBean {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }

    public static class NtaskBean {
        private String code;
        private String title;
        /**
         * status is an int, so a task whose status was never set reads 0, the open state.
         */
        private int status;

        public String getCode() {
            return code;
        }

        public String getTitle() {
            return title;
        }

        public int getStatus() {
            return status;
        }
    }
}
