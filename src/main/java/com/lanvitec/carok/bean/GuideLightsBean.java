/*
 * Groups a list of PilotlamplistBean entries under a type code and a type name. The outer bean and
 * its entry type both implement Serializable, so an instance and its list can be serialized
 * together if the list object is serializable.
 */
package com.lanvitec.carok.bean;

import java.io.Serializable;
import java.util.List;

public class GuideLightsBean implements Serializable {
    private List<PilotlamplistBean> pilotlamplist;
    /**
     * The outer type is a String, while each entry's type is an int. Matching them needs a
     * conversion, for example parsing "3" to 3.
     */
    private String type;
    private String typename;

    /**
     * Returns the stored list itself, so caller changes show up in this bean; it is null until
     * set.
     */
    public List<PilotlamplistBean> getPilotlamplist() {
        return pilotlamplist;
    }

    public String getType() {
        return type;
    }

    public String getTypename() {
        return typename;
    }

    public void setPilotlamplist(List<PilotlamplistBean> pilotlamplist) {
        this.pilotlamplist = pilotlamplist;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    /**
     * Static nested, so entries can be created and serialized without an outer GuideLightsBean.
     */
    public static class PilotlamplistBean implements Serializable{
        private String careattime;
        private String image;
        private String name;
        /**
         * pilotlamp_id and type are ints that read 0 when unset.
         */
        private int pilotlamp_id;
        private String skip;
        private int type;
        private String typename;
        private String updatetime;

        public String getCareattime() {
            return careattime;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public int getPilotlamp_id() {
            return pilotlamp_id;
        }

        public String getSkip() {
            return skip;
        }

        public int getType() {
            return type;
        }

        public String getTypename() {
            return typename;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public void setCareattime(String careattime) {
            this.careattime = careattime;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPilotlamp_id(int pilotlamp_id) {
            this.pilotlamp_id = pilotlamp_id;
        }

        public void setSkip(String skip) {
            this.skip = skip;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }
    }
}
