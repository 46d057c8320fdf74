/*
 * Fetches pages of street entries filtered by a level name and counts click-ad calls for non-VIP
 * users. getStreetByLevel and getStreetByLevel2 send the same encoded StreetReq and differ only in
 * the LiveData they post to, so two observers can page independently. Both run on the network
 * executor. Each encodes its JSON with Des3Util, then decodes the reply's encryptStr before
 * parsing it with the shared Gson.
 */
package com.eldarix.ai.ui.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.eldarix.ai.APPConfig;
import com.eldarix.ai.AppExecutors;
import com.eldarix.ai.base.BaseViewModel;
import com.eldarix.ai.net.AesReq;
import com.eldarix.ai.net.HttpApiService;
import com.eldarix.ai.net.HttpUtils;
import com.eldarix.ai.net.data.DataResponse;
import com.eldarix.ai.net.req.StreetReq;
import com.eldarix.ai.net.res.AesRes;
import com.eldarix.ai.net.res.StreetRes;
import com.eldarix.ai.utils.Des3Util;
import com.eldarix.ai.utils.LogUtils;
import com.eldarix.ai.utils.SPUtils;

public class StreetViewModel extends BaseViewModel {

    /**
     * Shared by both fetch methods on network threads; a Gson instance can be used from several
     * threads at once.
     */
    private Gson gson = new Gson();


    public StreetViewModel(Application application) {
        super(application);
    }


    /**
     * Receives a StreetRes on success, or null when the request fails or the decoded text is
     * empty.
     */
    public final MutableLiveData<StreetRes> streetLiveData = new MutableLiveData<>();

    /**
     * 获取城市列表
     *
     * @param typeName
     * @param page
     * @param pageSize
     */
    public void getStreetByLevel(String typeName, int page, int pageSize) {
        AppExecutors.runNetworkIO(() -> {
            StreetReq streetReq = new StreetReq();
            streetReq.setLevel(typeName);
            streetReq.setPage(page);
            streetReq.setLimit(pageSize);
            String json = gson.toJson(streetReq);
            LogUtils.d(json);
            String encode = Des3Util.encode(json);
            DataResponse<AesRes> dataResponse = HttpUtils.getService(HttpApiService.class).getStreet(new AesReq(encode));
            // A failed request posts null, replacing any earlier page held in the LiveData rather
            // than keeping it.
            if (dataResponse.isDataSuccess()) {
                String encryptStr = dataResponse.getData().getEncryptStr();
                LogUtils.d("encryptStr = " + encryptStr);
                String decodeString = Des3Util.decode(encryptStr);
                // Empty decoded text posts null rather than being handed to Gson.
                if (!TextUtils.isEmpty(decodeString)) {
                    StreetRes streetRes = gson.fromJson(decodeString, StreetRes.class);
                    streetLiveData.postValue(streetRes);
                } else {
                    streetLiveData.postValue(null);
                }
                LogUtils.d("decodeString = " + decodeString);
            } else {
                LogUtils.d(" request error");
                streetLiveData.postValue(null);
            }
        });
    }


    /**
     * Same contract as streetLiveData, but fed only by getStreetByLevel2.
     */
    public final MutableLiveData<StreetRes> streetLiveData2 = new MutableLiveData<>();

    /**
     * 获取城市列表
     *
     * @param typeName
     * @param page
     * @param pageSize
     */
    public void getStreetByLevel2(String typeName, int page, int pageSize) {
        AppExecutors.runNetworkIO(() -> {
            StreetReq streetReq = new StreetReq();
            streetReq.setLevel(typeName);
            streetReq.setPage(page);
            streetReq.setLimit(pageSize);
            String json = gson.toJson(streetReq);
            LogUtils.d(json);
            String encode = Des3Util.encode(json);
            DataResponse<AesRes> dataResponse = HttpUtils.getService(HttpApiService.class).getStreet(new AesReq(encode));
            if (dataResponse.isDataSuccess()) {
                String encryptStr = dataResponse.getData().getEncryptStr();
                LogUtils.d("encryptStr = " + encryptStr);
                String decodeString = Des3Util.decode(encryptStr);
                if (!TextUtils.isEmpty(decodeString)) {
                    StreetRes streetRes = gson.fromJson(decodeString, StreetRes.class);
                    streetLiveData2.postValue(streetRes);
                } else {
                    streetLiveData2.postValue(null);
                }
                LogUtils.d("decodeString = " + decodeString);
            } else {
                LogUtils.d(" request error");
                streetLiveData2.postValue(null);
            }
        });
    }

    /**
     * Returns at once for VIP users; otherwise it raises the stored "ad" counter by one while ad /
     * 3 is 0. Starting from 0, the counter goes to 1, 2 and then 3 over three calls. From then on,
     * 3 / 3 = 1 makes every later call return without change.
     */
    public void showClickAd(Activity activity, String id) {
        if (APPConfig.isVip()) {
            return;
        }
        int ad = (int) SPUtils.getParam("ad", 0);
        if (ad / 3 != 0) {
            return;
        } else {
            ad++;
            SPUtils.setParam("ad", ad);
        }
    }

}
