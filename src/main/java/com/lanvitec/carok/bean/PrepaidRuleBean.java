/*
 * Two strings, info and rule, stored and returned unchanged by plain accessors and null until set.
 */
package com.lanvitec.carok.bean;

public class PrepaidRuleBean {

    private String info;
    private String rule;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }
}
