/*
 * Holds a child brand's id and name with a list of train entries, each an id and a full name.
 */
package com.lanvitec.carok.bean;

import java.util.List;

public class ModelTwoGradeBean {

    public int child_brand_id;
    public String child_brand_name;
    public List<DataBean> car_train_list;

    public static class DataBean {
        public int train_id;
        public String train_fullname;
    }
}
