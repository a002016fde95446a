/*
 * Four serializable URI strings, each starting as an empty string rather than null until assigned.
 */
package com.lanvitec.carok.bean;

import java.io.Serializable;

public class DataPhotoTransferBean implements Serializable {
    public String idcardPositiveFileUri = "";
    public String idcardNegativeFilUri = "";
    public String idcardHandHeldUri = "";
    public String bankCardUri = "";
}
