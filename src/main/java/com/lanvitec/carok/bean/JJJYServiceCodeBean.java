/*
 * A read-only list of code and name pairs; to find the code for a picked name, scan the list for
 * the entry whose name matches.
 */
package com.lanvitec.carok.bean;

import java.util.List;

/**
 * Rescue service codes (water, power, tyre), picked by name.
 */
public class JJJYServiceCodeBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
