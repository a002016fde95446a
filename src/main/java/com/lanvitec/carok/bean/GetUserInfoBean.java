/*
 * Holds one user profile as public fields, including a list of VipRight entries whose fields sit
 * behind accessors.
 */
package com.lanvitec.carok.bean;

import java.util.List;

public class GetUserInfoBean {
    /**
     * The int fields read 0 when never assigned, so an unset id, level, role_id or is_active
     * cannot be told apart from 0.
     */
    public int id;
    public String username;
    public String sex;
    public String phone;
    public String password;
    public String code;
    public String userid;
    public int level;
    public String nickname;
    public String image;
    public String wx_unionid;
    public int role_id;
    public int is_active;
    public String quota;
    public String cardpurchasedate;
    public String cardexpirationdate;
    public String idcardno;
    public String img_front;
    public String img_back;
    public String auth_state;
    public String create_time;
    public String update_time;
    public String vip_code;
    public String isCarokVip;
    public List<VipRight> vip_right;

    /**
     * Declared without static, so each VipRight keeps a reference to its enclosing
     * GetUserInfoBean. Outside code must create it as outer.new VipRight().
     */
    public class VipRight {
        private String name;
        private String range;
        private String right;

        public String getName() {
            return name;
        }

        public String getRange() {
            return range;
        }

        public String getRight() {
            return right;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRange(String range) {
            this.range = range;
        }

        public void setRight(String right) {
            this.right = right;
        }
    }
}
