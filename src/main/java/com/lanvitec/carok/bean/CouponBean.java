/*
 * Wraps one list of CouponDTO entries, reusing the nested type declared in VIPOpenedRightBean.
 */
package com.lanvitec.carok.bean;

import java.util.List;

public class CouponBean {
    private List<VIPOpenedRightBean.CouponDTO> list;

    public List<VIPOpenedRightBean.CouponDTO> getList() {
        return list;
    }

    public void setList(List<VIPOpenedRightBean.CouponDTO> list) {
        this.list = list;
    }
}
