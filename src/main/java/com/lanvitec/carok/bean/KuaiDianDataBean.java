package com.lanvitec.carok.bean;

/**
 * Handed on whole to the charging-station page; no field is read here.
 */
public class KuaiDianDataBean {
}
