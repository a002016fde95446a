/*
 * Holds an instalment schedule behind plain getters and setters: a period count, four amounts kept
 * as strings and a list of date strings. It has the same field names as PayStagingBean but stores
 * amounts as text rather than doubles, so copying values across needs parsing; for example,
 * Double.parseDouble("12.50") gives 12.5.
 */
package com.lanvitec.carok.bean;

import java.util.List;

public class PeriodSeriesBean {

    private int nper;
    private String div_price;
    private String last_pay;
    private String first_pay;
    private String ensure_pay;
    /**
     * The list reference is stored and returned as is, and its size is not tied to nper, so check
     * both before indexing.
     */
    private List<String> datelist;

    public int getNper() {
        return nper;
    }

    public void setNper(int nper) {
        this.nper = nper;
    }

    public String getDiv_price() {
        return div_price;
    }

    public void setDiv_price(String div_price) {
        this.div_price = div_price;
    }

    public String getLast_pay() {
        return last_pay;
    }

    public void setLast_pay(String last_pay) {
        this.last_pay = last_pay;
    }

    public String getFirst_pay() {
        return first_pay;
    }

    public void setFirst_pay(String first_pay) {
        this.first_pay = first_pay;
    }

    public String getEnsure_pay() {
        return ensure_pay;
    }

    public void setEnsure_pay(String ensure_pay) {
        this.ensure_pay = ensure_pay;
    }

    public List<String> getDatelist() {
        return datelist;
    }

    public void setDatelist(List<String> datelist) {
        this.datelist = datelist;
    }
}
