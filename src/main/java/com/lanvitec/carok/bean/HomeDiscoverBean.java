/*
 * Holds the discover list as read-only news items, each with an id, a url and a title; getList
 * returns null if the list was never set.
 */
package com.lanvitec.carok.bean;

import java.util.List;

/**
 * News items of the home discover list; id opens the article.
 */
public class HomeDiscoverBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String url;
        private String title;

        public String getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }
    }
}
