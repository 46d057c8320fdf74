/*
 * Holds a time value and a list of items, each holding a name, an appid, a secret, a token and a
 * free-form other string. The outer getter returns the stored list reference, so changes a caller
 * makes to that list show up in this object. An unset list is null.
 */
package com.eldarix.ai.net.res;

import java.util.List;

public class ThirdSdkRes {


    private Integer currentTime;
    private List<ItemsDTO> items;

    public Integer getCurrentTime() {
        return currentTime;
    }

    public List<ItemsDTO> getItems() {
        return items;
    }

    public void setCurrentTime(Integer currentTime) {
        this.currentTime = currentTime;
    }

    public void setItems(List<ItemsDTO> items) {
        this.items = items;
    }

    public static class ItemsDTO {

     /**
      * Protected rather than private, so subclasses and classes in this package can read these
      * fields without the getters.
      */
     protected    String appid;
     protected    String name;
     protected    String other;
     protected    String secret;
         protected String token;

        public String getAppid() {
            return appid;
        }

        public String getName() {
            return name;
        }

        public String getOther() {
            return other;
        }

        public String getSecret() {
            return secret;
        }

        public String getToken() {
            return token;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOther(String other) {
            this.other = other;
        }

        public void setSecret(String secret) {
            this.secret = secret;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
