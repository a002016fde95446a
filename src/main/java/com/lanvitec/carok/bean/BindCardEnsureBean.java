/*
 * Two public, mutable strings with no methods around them.
 */
package com.lanvitec.carok.bean;

/**
 * status is BIND_SUCCESS or TO_VALIDATE; errormsg explains a failure.
 */
public class BindCardEnsureBean {
    public String status;
    public String errormsg;
}
