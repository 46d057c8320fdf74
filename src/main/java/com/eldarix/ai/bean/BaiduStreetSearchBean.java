/*
 * Holds a JSON search reply as parsed by Gson: a message and a status, then a list of ResultDTO
 * places. Each place has area names, identifiers, a tag and a LocationDTO coordinate pair. The top
 * class and both nested classes implement Serializable, so a whole reply can go through Java
 * serialization as long as the children elements are serializable too. Missing JSON keys leave the
 * matching fields null.
 */
package com.eldarix.ai.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BaiduStreetSearchBean implements Serializable {

        @SerializedName("message")
        private String message;
        /**
         * A boxed Integer, so an absent status stays null. Comparing it with an int unboxes it and
         * throws, so check for null first.
         */
        @SerializedName("status")
        private Integer status;
        @SerializedName("result")
        private List<ResultDTO> result;

    public String getMessage() {
        return message;
    }

    public Integer getStatus() {
        return status;
    }

    public List<ResultDTO> getResult() {
        return result;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setResult(List<ResultDTO> result) {
        this.result = result;
    }

    /**
     * One place in the result list. All identifiers and codes, including cityid and adcode, are
     * kept as strings, so values with leading zeros or letters survive unchanged.
     */
    public static class ResultDTO implements Serializable {

        @SerializedName("province")
        private String province;
        @SerializedName("uid")
        private String uid;
        @SerializedName("location")
        private LocationDTO location;
        @SerializedName("address")
        private String address;
        @SerializedName("tag")
        private String tag;
        @SerializedName("city")
        private String city;
        @SerializedName("business")
        private String business;
        @SerializedName("cityid")
        private String cityid;
        @SerializedName("district")
        private String district;
        @SerializedName("name")
        private String name;
        @SerializedName("adcode")
        private String adcode;
        /**
         * Declared with a wildcard element type, so Gson cannot map its items to ResultDTO. It
         * fills the list with its own generic maps, lists, strings and numbers instead, and code
         * reading children must cast to those.
         */
        @SerializedName("children")
        private List<?> children;

        public String getProvince() {
            return province;
        }

        public String getUid() {
            return uid;
        }

        public LocationDTO getLocation() {
            return location;
        }

        public String getAddress() {
            return address;
        }

        public String getTag() {
            return tag;
        }

        public String getCity() {
            return city;
        }

        public String getBusiness() {
            return business;
        }

        public String getCityid() {
            return cityid;
        }

        public String getDistrict() {
            return district;
        }

        public String getName() {
            return name;
        }

        public String getAdcode() {
            return adcode;
        }

        public List<?> getChildren() {
            return children;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setLocation(LocationDTO location) {
            this.location = location;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setBusiness(String business) {
            this.business = business;
        }

        public void setCityid(String cityid) {
            this.cityid = cityid;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setAdcode(String adcode) {
            this.adcode = adcode;
        }

        public void setChildren(List<?> children) {
            this.children = children;
        }

        /**
         * Longitude and latitude as boxed doubles. Either may be null when its key is absent, and
         * nothing here checks their ranges.
         */
        public static class LocationDTO implements Serializable {

            @SerializedName("lng")
            private Double lng;
            @SerializedName("lat")
            private Double lat;

            public Double getLng() {
                return lng;
            }

            public Double getLat() {
                return lat;
            }

            public void setLng(Double lng) {
                this.lng = lng;
            }

            public void setLat(Double lat) {
                this.lat = lat;
            }
        }
    }
}
