/*
 * Holds an end time, a state, a skip string and a long msection, with plain accessors.
 */
package com.lanvitec.carok.bean;

public class GoodsMesctimeBean {
    private String endtime;
    /**
     * The only long field, so it can hold values beyond int range; it reads 0 when never set.
     */
    private long msection;
    private String skip;
    private String state;

    public String getEndtime() {
        return endtime;
    }

    public long getMsection() {
        return msection;
    }

    public String getSkip() {
        return skip;
    }

    public String getState() {
        return state;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setMsection(long msection) {
        this.msection = msection;
    }

    public void setSkip(String skip) {
        this.skip = skip;
    }

    public void setState(String state) {
        this.state = state;
    }
}
