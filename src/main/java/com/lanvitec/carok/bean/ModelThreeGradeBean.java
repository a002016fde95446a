/*
 * One model's int id plus name, price, sale and year as text.
 */
package com.lanvitec.carok.bean;

public class ModelThreeGradeBean {

    public int model_id;
    public String model_name;
    public String price;
    public String sale;
    public String year;
}
