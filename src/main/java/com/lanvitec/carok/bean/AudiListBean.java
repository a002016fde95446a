/*
 * Holds one int review state that callers can read and overwrite; left unset, it reads as 0.
 */
package com.lanvitec.carok.bean;

import java.io.Serializable;

/**
 * Review state of one uploaded document of an order.
 */
public class AudiListBean implements Serializable {
    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
