/*
 * Integer.parseInt on versioncode throws NumberFormatException for empty or non-numeric text.
 */
package com.lanvitec.carok.bean;

/**
 * The newest app version. versioncode is an integer as text; renew "1" forces the update.
 */
public class VersionUpdateBean {
    public String version;
    public String versioncode;
    public String renew;
}
