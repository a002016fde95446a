/*
 * Serializable address record with public fields; the int fields such as is_use and result default
 * to 0 when never set, so that cannot be told apart from an explicit 0.
 */
package com.lanvitec.carok.bean;

import java.io.Serializable;

public class PostAddressListBean implements Serializable {

    public int addr_id;
    public int id;
    public String create_dt;
    public String update_dt;
    public int is_use;
    public String user_id;
    public String username;
    public String email;
    public String phone;
    public String addr;
    public int result;
}
