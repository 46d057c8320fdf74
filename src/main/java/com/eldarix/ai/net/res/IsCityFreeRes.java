/*
 * Wraps one nested address configuration holding five strings: an id, an address, a charge flag,
 * an app package and an app market. No field has a SerializedName annotation, so name-based
 * mapping depends on the Java field names matching the response keys. If configAddress is absent,
 * its getter returns null.
 */
package com.eldarix.ai.net.res;

public class IsCityFreeRes {



    private ConfigAddressBean configAddress;

    public ConfigAddressBean getConfigAddress() {
        return configAddress;
    }

    public void setConfigAddress(ConfigAddressBean configAddress) {
        this.configAddress = configAddress;
    }

    public static class ConfigAddressBean {

        private String id;
        private String address;
        /**
         * isCharge is a String, not a boolean or number, so callers compare its text rather than
         * test it directly.
         */
        private String isCharge;
        private String appPackage;
        private String appMarket;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getIsCharge() {
            return isCharge;
        }

        public void setIsCharge(String isCharge) {
            this.isCharge = isCharge;
        }

        public String getAppPackage() {
            return appPackage;
        }

        public void setAppPackage(String appPackage) {
            this.appPackage = appPackage;
        }

        public String getAppMarket() {
            return appMarket;
        }

        public void setAppMarket(String appMarket) {
            this.appMarket = appMarket;
        }
    }
}
