/*
 * Holds one public int number, which reads 0 when never assigned.
 */
package com.lanvitec.carok.bean;

public class InviteBean {
    public int number;//数量
}
