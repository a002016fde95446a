/*
 * Only the nested ActivityBean carries data: title, subtitle, time and hot, all read-only text
 * with no setters.
 */
package com.lanvitec.carok.bean;

public class HomeDataBean {

    public static class ActivityBean {
        private String title;
        private String subtitle;
        private String time;
        private String hot;

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTime() {
            return time;
        }

        public String getHot() {
            return hot;
        }
    }
}
