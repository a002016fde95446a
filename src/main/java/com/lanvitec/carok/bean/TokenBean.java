/*
 * Holds an access token and the client it belongs to, appid and uid, all read-only strings;
 * getClient returns null if client was never set.
 */
package com.lanvitec.carok.bean;

public class TokenBean {
    private String access_token;
    private ClientBean client;

    public String getAccess_token() {
        return access_token;
    }

    public ClientBean getClient() {
        return client;
    }

    public static class ClientBean {
        private String appid;
        private String uid;

        public String getAppid() {
            return appid;
        }

        public String getUid() {
            return uid;
        }
    }
}
