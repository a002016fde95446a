/*
 * Pairs a first string with a list of brand entries, each of which also carries its own first
 * value.
 */
package com.lanvitec.carok.bean;

import java.util.List;

public class ModelOneGradeBean {

    public String first;
    public List<ListBean> list;

    public static class ListBean {
        public int brand_id;
        public String brand_logo;
        public String brand_name;
        public String first;
    }
}
