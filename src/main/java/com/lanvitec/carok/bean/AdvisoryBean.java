package com.lanvitec.carok.bean;

public class AdvisoryBean {

    /**
     * Only this nested class carries data, a news title and its add_time, both as text.
     */
    public static class NewsBean {
        public String title;
        public String add_time;
    }
}
