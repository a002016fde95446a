/*
 * Holds a login result's user fields and token as public values with no accessors.
 */
package com.lanvitec.carok.bean;

public  class LoginBean  {
    public int id;
    public String username;
    public String phone;
    public String password;
    public String code;
    /**
     * userid is an int here, while GetUserInfoBean declares userid as a String.
     */
    public int userid;
    public String referrerid;
    public int level;
    public String nickname;
    public String image;
    public String wx_unionid;
    public int role_id;
    public int is_active;
    public String create_time;
    public String update_time;
    public String time_out;
    public String token;
    public String idcardno;
    public String img_front;
    public String img_back;
    public String auth_state;
}
