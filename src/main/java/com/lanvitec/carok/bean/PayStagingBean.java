/*
 * Public fields of an instalment plan: a count, the billing dates, several amounts as doubles, and
 * a list of rows that each hold a date and an amount as text.
 */
package com.lanvitec.carok.bean;

import java.util.ArrayList;
import java.util.List;

public class PayStagingBean {
    public int nper;
    //账单日
    public List<String> datelist;
    public double div_price;
    public double last_pay;
    public double first_pay;
    public double ensure_pay;
    public ArrayList<PayStagingItemBean> itemBeans;

    public static class PayStagingItemBean {
        //账单日期
        public String datePrice;
        //账单金额
        public String stagingCount;
    }
}
