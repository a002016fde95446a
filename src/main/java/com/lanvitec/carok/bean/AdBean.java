/*
 * Two public fields with no accessors; code reads and writes them directly.
 */
package com.lanvitec.carok.bean;

/**
 * Start-up ad: the image path (relative to the base URL) and its background colour without "#".
 */
public class AdBean {
    public String ad_image;
    public String ad_color;
}
