/*
 * Wraps one read-only url; being Serializable, the object can be written out and passed whole.
 */
package com.lanvitec.carok.bean;

import java.io.Serializable;

/**
 * The page address of a charging-station or group-fuel service, opened in a web view.
 */
public class KuaiDianDataBean implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }
}
