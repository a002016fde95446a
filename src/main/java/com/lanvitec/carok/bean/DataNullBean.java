/*
 * Declares a class with no fields or methods, so instances carry no data.
 */
package com.lanvitec.carok.bean;

public class DataNullBean {
}
