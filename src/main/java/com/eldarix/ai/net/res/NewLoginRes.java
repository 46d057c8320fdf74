/*
 * Holds the login reply as Gson parses it: a token, a top-level user id, phone and VIP flag with
 * expiry, plus nested objects for point totals, app switches and the user record. The nested types
 * are static so Gson can create them without an outer instance. Gson writes their fields directly,
 * which is why AiPoints and User have no setters yet still fill in. Values that appear at two
 * levels, such as vipExpireTs, phone and the user id, are stored separately and are never synced
 * by this class.
 */
package com.eldarix.ai.net.res;

public class NewLoginRes {
    private AiPoints aiPoints;
    private AppConfig appConfig;
    private String phone;
    private String token;
    private User user;
    private long userId;
    /**
     * A primitive boolean, so a reply without the key reads as false, the same as an explicit
     * non-VIP.
     */
    private boolean vip;
    /**
     * A long that defaults to 0 when absent. This class does not set its unit.
     */
    private long vipExpireTs;

    public AiPoints getAiPoints() {
        return aiPoints;
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    public String getPhone() {
        return phone;
    }

    public String getToken() {
        return token;
    }

    public User getUser() {
        return user;
    }

    public long getUserId() {
        return userId;
    }

    public long getVipExpireTs() {
        return vipExpireTs;
    }

    public boolean isVip() {
        return vip;
    }

    public void setAiPoints(AiPoints aiPoints) {
        this.aiPoints = aiPoints;
    }

    public void setAppConfig(AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public void setVipExpireTs(long vipExpireTs) {
        this.vipExpireTs = vipExpireTs;
    }

    /**
     * Read-only after parsing, since only getters exist. The class does not check that used plus
     * remaining equals total.
     */
    public static class AiPoints {
        private int remainingPoints;
        private int totalPoints;
        private int usedPoints;

        public int getRemainingPoints() {
            return remainingPoints;
        }

        public int getTotalPoints() {
            return totalPoints;
        }

        public int getUsedPoints() {
            return usedPoints;
        }
    }

    /**
     * All nine values are false, 0 or null when absent. Only auditPassed, enableAlipay,
     * enableCharge and enableWechatPay have setters, so the rest can change only by parsing again.
     */
    public static class AppConfig {
        private boolean allowMultiDevice;
        private boolean auditPassed;
        private boolean enableAlipay;
        private boolean enableCharge;
        private boolean enableHuaweiPay;
        private boolean enableWechatPay;
        private String huaweiAppId;
        private int maxDeviceCount;
        private String packageName;

        public String getHuaweiAppId() {
            return huaweiAppId;
        }

        public int getMaxDeviceCount() {
            return maxDeviceCount;
        }

        public String getPackageName() {
            return packageName;
        }

        public boolean isAllowMultiDevice() {
            return allowMultiDevice;
        }

        public boolean isAuditPassed() {
            return auditPassed;
        }

        public boolean isEnableAlipay() {
            return enableAlipay;
        }

        public boolean isEnableCharge() {
            return enableCharge;
        }

        public boolean isEnableHuaweiPay() {
            return enableHuaweiPay;
        }

        public boolean isEnableWechatPay() {
            return enableWechatPay;
        }

        public void setAuditPassed(boolean auditPassed) {
            this.auditPassed = auditPassed;
        }

        public void setEnableAlipay(boolean enableAlipay) {
            this.enableAlipay = enableAlipay;
        }

        public void setEnableCharge(boolean enableCharge) {
            this.enableCharge = enableCharge;
        }

        public void setEnableWechatPay(boolean enableWechatPay) {
            this.enableWechatPay = enableWechatPay;
        }
    }

    /**
     * Read-only after parsing. createTime and deletedTime stay raw strings, while vipStartTs and
     * vipExpireTs are longs that read as 0 when missing, and banned and deleted default to false.
     */
    public static class User {
        private boolean banned;
        private String createTime;
        private boolean deleted;
        private String deletedTime;
        private String email;
        private long id;
        /**
         * memberType and vipType are int codes whose meanings this class does not define.
         */
        private int memberType;
        private String packageName;
        private String phone;
        private String username;
        private String uuid;
        private long vipExpireTs;
        private long vipStartTs;
        private int vipType;

        public String getCreateTime() {
            return createTime;
        }

        public String getDeletedTime() {
            return deletedTime;
        }

        public String getEmail() {
            return email;
        }

        public long getId() {
            return id;
        }

        public int getMemberType() {
            return memberType;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getPhone() {
            return phone;
        }

        public String getUsername() {
            return username;
        }

        public String getUuid() {
            return uuid;
        }

        public long getVipExpireTs() {
            return vipExpireTs;
        }

        public long getVipStartTs() {
            return vipStartTs;
        }

        public int getVipType() {
            return vipType;
        }

        public boolean isBanned() {
            return banned;
        }

        public boolean isDeleted() {
            return deleted;
        }
    }
}
