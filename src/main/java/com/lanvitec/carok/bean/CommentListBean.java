/*
 * Two read-only parts: list holds this page's reviews and tabNumber holds the count for each tab;
 * neither has a setter.
 */
package com.lanvitec.carok.bean;

import java.util.List;

/**
 * One page of a store's reviews, with the review counts per tab.
 */
public class CommentListBean {
    private List<ListBean> list;
    private TabNumberBean tabNumber;

    public List<ListBean> getList() {
        return list;
    }

    public TabNumberBean getTabNumber() {
        return tabNumber;
    }

    public static class ListBean {
        private String nickName;
        private String headImg;
        /**
         * score is text, not a number, so parse it before any arithmetic.
         */
        private String score;
        private String content;
        /**
         * getPic returns the list as held, so it is null if pic was never filled; check before
         * looping over it.
         */
        private List<String> pic;
        private String createTime;

        public String getNickName() {
            return nickName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getScore() {
            return score;
        }

        public String getContent() {
            return content;
        }

        public List<String> getPic() {
            return pic;
        }

        public String getCreateTime() {
            return createTime;
        }
    }

    public static class TabNumberBean {
        /**
         * good, sec and low are ints, so a tab whose count was never set reads 0.
         */
        private int good;
        private int sec;
        private int low;

        public int getGood() {
            return good;
        }

        public int getSec() {
            return sec;
        }

        public int getLow() {
            return low;
        }
    }
}
