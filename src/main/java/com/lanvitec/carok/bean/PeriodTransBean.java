/*
 * Nine public strings carried as one Serializable object, with no getters, so values are read and
 * set directly and start null.
 */
package com.lanvitec.carok.bean;

import java.io.Serializable;

public class PeriodTransBean implements Serializable {

    public String carid;
    public String planid;
    public String channel;
    public String total_staging;
    public String jq_p;
    public String cc_p;
    public String business_p;
    public String total_p;
    public String order_id;
}
