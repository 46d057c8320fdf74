/*
 * Gson-mapped global app settings, turned into the login response's AppConfig and used to resolve
 * a WeChat app id. Boxed types let each field tell an absent key (null) apart from an explicit
 * value. toAppConfig relies on this to choose between a boolean switch and its integer
 * counterpart.
 */
package com.eldarix.ai.bean;

import com.google.gson.annotations.SerializedName;
import com.eldarix.ai.net.res.NewLoginRes;

public class GlobalAppConfigJson {

    @SerializedName("appid")
    private String appid;

    @SerializedName("wxAppId")
    private String wxAppId;

    @SerializedName("auditPassed")
    private Boolean auditPassed;

    @SerializedName("examineStatus")
    private Integer examineStatus;

    @SerializedName("wxOpen")
    private Integer wxOpen;

    @SerializedName("enableWechatPay")
    private Boolean enableWechatPay;

    @SerializedName("alipayOpen")
    private Integer alipayOpen;

    @SerializedName("enableAlipay")
    private Boolean enableAlipay;

    @SerializedName("enableCharge")
    private Boolean enableCharge;

    @SerializedName("isPay")
    private Integer isPay;

    /**
     * 优先使用布尔开关，缺失时回退到整型字段（1 为开启，examineStatus 为 0 表示审核通过）。
     */
    public NewLoginRes.AppConfig toAppConfig() {
        NewLoginRes.AppConfig appConfig = new NewLoginRes.AppConfig();
        if (enableWechatPay != null) {
            appConfig.setEnableWechatPay(enableWechatPay);
        } else {
            // The null check comes before the comparison, so a missing wxOpen gives false instead
            // of failing on unboxing; wxOpen 2 also gives false.
            appConfig.setEnableWechatPay(wxOpen != null && wxOpen == 1);
        }
        if (enableAlipay != null) {
            appConfig.setEnableAlipay(enableAlipay);
        } else {
            appConfig.setEnableAlipay(alipayOpen != null && alipayOpen == 1);
        }
        if (enableCharge != null) {
            appConfig.setEnableCharge(enableCharge);
        } else {
            appConfig.setEnableCharge(isPay != null && isPay == 1);
        }
        // If both auditPassed and examineStatus are absent, the setter is never called and
        // AppConfig keeps its own default. examineStatus 0 gives true and examineStatus 2 gives
        // false.
        if (auditPassed != null) {
            appConfig.setAuditPassed(auditPassed);
        } else if (examineStatus != null) {
            appConfig.setAuditPassed(examineStatus == 0);
        }
        return appConfig;
    }

    /**
     * Returns appid when it is non-empty, otherwise wxAppId, otherwise "", so the result is never
     * null; for example, appid "" with wxAppId "wx1" returns "wx1".
     */
    public String resolveWxAppId() {
        if (appid != null && !appid.isEmpty()) {
            return appid;
        }
        return wxAppId == null ? "" : wxAppId;
    }

    public String getAppid() {
        return appid;
    }

    public String getWxAppId() {
        return wxAppId;
    }
}
