/*
 * Holds two lists of nested records: CnbannerBean entries with an id and an image, and CnlistBean
 * entries with address, location, contact, image and time text. The outer bean and both nested
 * types implement Serializable, so a whole instance can go through Java object serialization as
 * long as the list objects are serializable too. Every member is a plain field with a getter and
 * setter, and nothing is validated, copied or computed.
 */
package com.lanvitec.carok.bean;

import java.io.Serializable;

/**
 * There is no explicit serialVersionUID, so Java derives one from the class structure. Adding,
 * removing or retyping a field changes that value and makes earlier serialized copies unreadable.
 */
public class CooperationNetWorkBean implements Serializable {
    /**
     * Null until set, so readers must handle null as well as an empty list.
     */
    private java.util.List<CnbannerBean> cnbanner;
    private java.util.List<CnlistBean> cnlist;

    /**
     * Returns the stored list itself, not a copy, so changes made through the result show up in
     * this bean.
     */
    public java.util.List<CnbannerBean> getCnbanner() {
        return cnbanner;
    }

    public java.util.List<CnlistBean> getCnlist() {
        return cnlist;
    }

    /**
     * Stores the reference as given and accepts null. Later changes to the caller's list also show
     * up here.
     */
    public void setCnbanner(java.util.List<CnbannerBean> cnbanner) {
        this.cnbanner = cnbanner;
    }

    public void setCnlist(java.util.List<CnlistBean> cnlist) {
        this.cnlist = cnlist;
    }

    /**
     * Static nested, so entries can be created and serialized without an outer
     * CooperationNetWorkBean.
     */
    public static class CnbannerBean implements Serializable{
        /**
         * cn_id is a String here and in CnlistBean, so comparing banner and list entries needs
         * equals, not ==.
         */
        private String cn_id;
        private String image;

        public String getCn_id() {
            return cn_id;
        }

        public String getImage() {
            return image;
        }

        public void setCn_id(String cn_id) {
            this.cn_id = cn_id;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }

    /**
     * Holds only plain values with no derived state. The two int fields read 0 when never set,
     * while every String stays null.
     */
    public static class CnlistBean implements Serializable{
        private String address;
        private String area;
        private String banner;
        private String city;
        private String cn_id;
        private String createtime;
        /**
         * An int, so an unset id reads as 0.
         */
        private int id;
        private String image;
        private String introduce;
        /**
         * An int, so an unset value reads as 0 and cannot be told apart from an explicit 0.
         */
        private int is_show;
        /**
         * lat and lon are Strings, so numeric use must parse them and cope with null or
         * non-numeric text.
         */
        private String lat;
        private String logo;
        private String lon;
        private String name;
        private String phone;
        private String province;
        private String skip;
        private String street;
        /**
         * createtime and updatetime are raw text; nothing parses or checks them as dates.
         */
        private String updatetime;
        private String workingtime;

        public String getAddress() {
            return address;
        }

        public String getArea() {
            return area;
        }

        public String getBanner() {
            return banner;
        }

        public String getCity() {
            return city;
        }

        public String getCn_id() {
            return cn_id;
        }

        public String getCreatetime() {
            return createtime;
        }

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getIntroduce() {
            return introduce;
        }

        public int getIs_show() {
            return is_show;
        }

        public String getLat() {
            return lat;
        }

        public String getLogo() {
            return logo;
        }

        public String getLon() {
            return lon;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getProvince() {
            return province;
        }

        public String getSkip() {
            return skip;
        }

        public String getStreet() {
            return street;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public String getWorkingtime() {
            return workingtime;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCn_id(String cn_id) {
            this.cn_id = cn_id;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public void setIs_show(int is_show) {
            this.is_show = is_show;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setLon(String lon) {
            this.lon = lon;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setSkip(String skip) {
            this.skip = skip;
        }

        public void setStreet(String street) {
            this.street = street;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        public void setWorkingtime(String workingtime) {
            this.workingtime = workingtime;
        }
    }
}
