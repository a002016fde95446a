/*
 * Stores a titled group of entries. The outer bean keeps a title and a list of ServersBean items,
 * and each item holds code, icon, title and url strings; both levels only store and return what
 * they are given.
 */
package com.lanvitec.carok.bean;

import java.util.List;

public class MoreServiceBean {

    private String title;
    private List<ServersBean> list;

    /**
     * The accessor name differs from the field: this reads title, which stays null until
     * setModelname runs.
     */
    public String getModelname() {
        return title;
    }

    public void setModelname(String title) {
        this.title = title;
    }

    public List<ServersBean> getServers() {
        return list;
    }

    public void setServers(List<ServersBean> list) {
        this.list = list;
    }

    public static class ServersBean {

        private String code;
        private String icon;
        private String title;
        private String url;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getImage() {
            return icon;
        }

        public void setImage(String icon) {
            this.icon = icon;
        }

        public String getName() {
            return title;
        }

        public void setName(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

    }
}
