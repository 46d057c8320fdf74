/*
 * Combines account data with the same switches that ConfigRes carries: nickname, avatar address,
 * type, end date, an address string, a nested access token with id, token and expiry, and the
 * payment, chat, free and review flags. Fields are package-private and unannotated, so any
 * name-based mapping must match them exactly. A few fields start with defaults, which stay in
 * place on an object created through its constructor until a setter replaces them.
 */
package com.eldarix.ai.net.res;

public class LoginRes {
    Integer isBrandFree;
    Integer wxOpen;
    Integer alipayOpen;
    /**
     * Primitive long, so an unset end date is 0, not null, and callers cannot tell an absent value
     * from zero.
     */
    long endDate;
    /**
     * chatType defaults to 1, while isCityFree and isOpenXf below default to 0; every other
     * Integer field starts as null.
     */
    Integer chatType=1;
    Integer type;
    /**
     * Nested token holder that is null until set, so getAccessTokenVO().getToken() throws
     * NullPointerException when no token was supplied.
     */
    AccessTokenVODTO accessTokenVO;
    Integer isCityFree=0;
    Integer isOpenXf=0;
    Integer isPay;
    String appid;
    String encryptStr;
    Integer examineStatus;
    Integer currentTime;
    String headUrl;
    String nickname;
    /**
     * Starts as a fixed non-empty text default, so getIpAddress returns that text rather than null
     * when nothing sets it.
     */
    String ipAddress="\u672a\u77e5";

    public Integer getWxOpen() {
        return wxOpen;
    }

    public long getEndDate() {
        return endDate;
    }

    public String getNickname() {
        return nickname;
    }

    public Integer getAlipayOpen() {
        return alipayOpen;
    }

    public AccessTokenVODTO getAccessTokenVO() {
        return accessTokenVO;
    }

    public Integer getChatType() {
        return chatType;
    }

    public Integer getCurrentTime() {
        return currentTime;
    }

    public Integer getExamineStatus() {
        return examineStatus;
    }

    public Integer getIsBrandFree() {
        return isBrandFree;
    }

    public Integer getIsCityFree() {
        return isCityFree;
    }

    public Integer getIsOpenXf() {
        return isOpenXf;
    }

    public Integer getIsPay() {
        return isPay;
    }

    public Integer getType() {
        return type;
    }

    public String getAppid() {
        return appid;
    }

    public String getEncryptStr() {
        return encryptStr;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setAccessTokenVO(AccessTokenVODTO accessTokenVO) {
        this.accessTokenVO = accessTokenVO;
    }

    public void setAlipayOpen(Integer alipayOpen) {
        this.alipayOpen = alipayOpen;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setChatType(Integer chatType) {
        this.chatType = chatType;
    }

    public void setCurrentTime(Integer currentTime) {
        this.currentTime = currentTime;
    }

    public void setEncryptStr(String encryptStr) {
        this.encryptStr = encryptStr;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setExamineStatus(Integer examineStatus) {
        this.examineStatus = examineStatus;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setIsBrandFree(Integer isBrandFree) {
        this.isBrandFree = isBrandFree;
    }

    public void setIsCityFree(Integer isCityFree) {
        this.isCityFree = isCityFree;
    }

    public void setIsOpenXf(Integer isOpenXf) {
        this.isOpenXf = isOpenXf;
    }

    public void setIsPay(Integer isPay) {
        this.isPay = isPay;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setWxOpen(Integer wxOpen) {
        this.wxOpen = wxOpen;
    }

    /**
     * Token details: a numeric id, the token string, and its expiry kept as an unparsed string.
     */
    public static class AccessTokenVODTO {
        /**
         * Expiry stays a String, so comparing it with a time requires the caller to parse it.
         */
        String expiredAt;
        Integer id;
        String token;

        public String getExpiredAt() {
            return expiredAt;
        }

        public Integer getId() {
            return id;
        }

        public String getToken() {
            return token;
        }

        public void setExpiredAt(String expiredAt) {
            this.expiredAt = expiredAt;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }


}
