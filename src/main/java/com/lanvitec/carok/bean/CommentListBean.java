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
    }

    public static class TabNumberBean {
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
