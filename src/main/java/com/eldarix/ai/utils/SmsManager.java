/*
 * Runs phone verification through two blocking network calls: sendPhoneSync requests a code and
 * stores the phone only on success, and validPhoneSync then checks a code against that stored
 * phone.
 */
package com.eldarix.ai.utils;

import android.text.TextUtils;

import com.eldarix.ai.net.AesReq;
import com.eldarix.ai.net.HttpApiService;
import com.eldarix.ai.net.HttpUtils;
import com.eldarix.ai.net.data.DataResponse;
import com.eldarix.ai.net.req.SendSmsReq;
import com.eldarix.ai.net.req.ValidSmsReq;
import com.eldarix.ai.net.res.AesRes;

public class SmsManager {
    private boolean isValid = false;
    private String phone = "";

    public boolean sendPhoneSync(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }

        DataResponse<AesRes> dataResponse = HttpUtils.getService(HttpApiService.class).sendSms(new AesReq(new SendSmsReq(phone)));
        if (dataResponse.isDataSuccess()) {
            // Failed sends keep any earlier phone, so isSendSms still reports the last successful
            // send.
            this.phone = phone;
        }
        return dataResponse.isDataSuccess();
    }

    public boolean validPhoneSync(String code) {
        // Each call replaces the stored result, so a failed retry clears an earlier success.
        isValid = HttpUtils.getService(HttpApiService.class).validSms(new AesReq(new ValidSmsReq(phone, code))).isDataSuccess();
        return isValid;

    }

    public boolean isSendSms() {
        return !TextUtils.isEmpty(phone);
    }

    public boolean isisValid() {
        return isValid;
    }

}
