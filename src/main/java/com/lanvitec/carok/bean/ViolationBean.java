/*
 * Holds one plate's violations; the full plate is lsprefix followed by lsnum. Only ListBean is
 * Serializable and list is an ArrayList, so the violation list can be written out while the outer
 * object cannot.
 */
package com.lanvitec.carok.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Traffic violations of one plate; lsprefix is the plate's province prefix, lsnum the rest.
 */
public class ViolationBean {
    private String lsprefix;
    private String lsnum;
    private ArrayList<ListBean> list;

    public String getLsprefix() {
        return lsprefix;
    }

    public String getLsnum() {
        return lsnum;
    }

    public ArrayList<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String time;
        private String address;
        private String content;
        /**
         * price and score are text for each violation; to total two fines "100" and "200", parse
         * each and add to get 300.
         */
        private String price;
        private String score;

        public String getTime() {
            return time;
        }

        public String getAddress() {
            return address;
        }

        public String getContent() {
            return content;
        }

        public String getPrice() {
            return price;
        }

        public String getScore() {
            return score;
        }
    }
}
