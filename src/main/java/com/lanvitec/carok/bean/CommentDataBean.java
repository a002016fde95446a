/*
 * Rated items and labels share the EvaBean shape, a code with its title, so both lists are read
 * the same way, and nothing here can change once it is built.
 */
package com.lanvitec.carok.bean;

import java.util.List;

/**
 * What a review form offers: the rated items (eva) and the ready-made labels.
 */
public class CommentDataBean {
    private List<EvaBean> eva;
    private List<EvaBean> label;

    public List<EvaBean> getEva() {
        return eva;
    }

    public List<EvaBean> getLabel() {
        return label;
    }

    public static class EvaBean {
        private String code;
        private String title;

        public String getCode() {
            return code;
        }

        public String getTitle() {
            return title;
        }
    }
}
