/*
 * Maps a configuration response whose ten fields Gson reads under the names in their
 * SerializedName annotations. Renaming a Java field leaves the JSON mapping intact, but changing
 * an annotation value breaks it. Nine fields are boxed Integer flags or values and one is the
 * appid string. Every field missing from the JSON stays null, so callers must check the flags for
 * null before unboxing them.
 */
package com.eldarix.ai.net.res;

import com.google.gson.annotations.SerializedName;

public class ConfigRes {
   /**
    * The annotation sits between the modifier and the type here, a placement Java accepts for
    * field declarations.
    */
   private @SerializedName("alipayOpen") Integer alipayOpen;
    private @SerializedName("appid") String appid;
    private @SerializedName("chatType") Integer chatType;
    private @SerializedName("currentTime") Integer currentTime;
    private @SerializedName("examineStatus") Integer examineStatus;
    private @SerializedName("isBrandFree") Integer isBrandFree;
    private @SerializedName("isCityFree") Integer isCityFree;
    private @SerializedName("isOpenXf") Integer isOpenXf;
    private @SerializedName("isPay") Integer isPay;
    private @SerializedName("wxOpen") Integer wxOpen;

    /**
     * Getters return the boxed value directly, and unboxing a null result into an int throws
     * NullPointerException.
     */
    public Integer getAlipayOpen() {
        return alipayOpen;
    }

    public String getAppid() {
        return appid;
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

    public Integer getWxOpen() {
        return wxOpen;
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

    public void setExamineStatus(Integer examineStatus) {
        this.examineStatus = examineStatus;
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

    public void setWxOpen(Integer wxOpen) {
        this.wxOpen = wxOpen;
    }
}
