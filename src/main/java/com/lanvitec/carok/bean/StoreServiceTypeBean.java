/*
 * name is read-only while checked can be flipped; checked starts false, so every service begins
 * unselected.
 */
package com.lanvitec.carok.bean;

/**
 * A store service the filter offers; checked is the selection state on the screen.
 */
public class StoreServiceTypeBean {
    private String name;
    private boolean checked;

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
