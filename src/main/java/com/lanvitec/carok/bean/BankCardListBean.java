/*
 * Both classes are Serializable, so the whole card list can be written out; each card keeps
 * bankname, logo, cardtop and cardlast as public, mutable strings.
 */
package com.lanvitec.carok.bean;

import java.io.Serializable;
import java.util.List;

public class BankCardListBean implements Serializable {
    public List<CardlistBean> cardlist;

    public static class CardlistBean implements Serializable {
        public String bankname;
        public String cardtop;
        public String cardlast;
        public String logo;
    }
}
