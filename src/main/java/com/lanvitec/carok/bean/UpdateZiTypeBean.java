package com.lanvitec.carok.bean;

/**
 * No field is read; the reply only tells success or failure.
 */
public class UpdateZiTypeBean {
}
