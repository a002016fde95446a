/*
 * Wraps one read-only list, and getList returns the held list itself, not a copy.
 */
package com.lanvitec.carok.bean;

import java.util.List;

/**
 * Avatar image URLs of members.
 */
public class AvatarBean {
    private List<String> list;

    public List<String> getList() {
        return list;
    }
}
