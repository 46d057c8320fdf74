/*
 * Runs address and city lookups on the network executor and hands each result to observers through
 * its own LiveData. isCityFree calls HttpApiService and posts the DataResponse it gets back. The
 * two URL lookups build an OkHttpClient, enqueue the request and then post one of two things: the
 * raw body text, or that text parsed by Gson into BaiduStreetSearchBean. A transport failure or
 * exception posts null, while a response outside 2xx posts nothing. Because every value goes
 * through postValue, a result from any thread reaches observers on the main thread.
 */
package com.eldarix.ai.ui.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.eldarix.ai.AppExecutors;
import com.eldarix.ai.base.BaseViewModel;
import com.eldarix.ai.bean.BaiduStreetSearchBean;
import com.eldarix.ai.net.HttpApiService;
import com.eldarix.ai.net.HttpUtils;
import com.eldarix.ai.net.data.DataResponse;
import com.eldarix.ai.net.req.CityFreeReq;
import com.eldarix.ai.net.res.IsCityFreeRes;
import com.eldarix.ai.utils.LogUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class BaiduSearchStreetModel extends BaseViewModel {

    /**
     * Holds the raw response text from getStreetDataByType; null means the request failed or
     * reading the body threw.
     */
    public final MutableLiveData<String> baiduStreetLiveData = new MutableLiveData<>();

    //百度添加获取地址
    public final MutableLiveData<BaiduStreetSearchBean> baiduStreetModelLiveData = new MutableLiveData<>();

    /**
     * Receives the response from isCityFree as it arrives, with no check on its code.
     */
    public final MutableLiveData<DataResponse<IsCityFreeRes>> cityFreeLiveData = new MutableLiveData<>();

    public BaiduSearchStreetModel(Application application) {
        super(application);
    }

    /**
     * 获取城市是否能免费使用菜单
     *
     * @param province
     */
    public void isCityFree(String province) {
        // The service call blocks, which is why it runs on the network executor rather than on the
        // caller's thread.
        AppExecutors.runNetworkIO(() -> {
            CityFreeReq cityFreeReq = new CityFreeReq(province);
            DataResponse<IsCityFreeRes> dataResponse = HttpUtils.getService(HttpApiService.class).isCityFree(cityFreeReq);
            cityFreeLiveData.postValue(dataResponse);

        });
    }

    /**
     * 百度获取地址
     *
     * @param url
     */
    public void getStreetDataByType(String url) {
        LogUtils.d("getStreetDataByType");
        AppExecutors.runNetworkIO(() -> {
            // Each call builds a new client with 40-second timeouts, and the header set from
            // getHeaders is empty.
            Call call = getOkHttpClient().newCall(new Request.Builder().url(url).headers(getHeaders()).build());
            // enqueue returns at once and OkHttp calls back on its own thread, so runNetworkIO
            // only schedules the enqueue.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    onError();
                }

                @Override
                public void onResponse(Call call, Response response) {
                    // try-with-resources closes the response and its body on every path, including
                    // when string() throws.
                    try (response) {
                        // Only 2xx codes post a value, so on a 404, for example, observers receive
                        // no update at all.
                        if (response.isSuccessful()) {
                            // string() reads the whole body into memory and can be called only
                            // once per response.
                            String responseData = response.body().string();
                            LogUtils.d(responseData);
                            baiduStreetLiveData.postValue(responseData);
                        }
                    } catch (Exception e) {
                        onError();
                    }
                }

                private void onError() {
                    baiduStreetLiveData.postValue(null);
                }
            });

        });
    }

    /**
     * 百度获取地址
     *
     * @param url
     */
    public void getSearchAddress(String url) {
        LogUtils.d("getSearchAddress");
        AppExecutors.runNetworkIO(() -> {
            Call call = getOkHttpClient().newCall(new Request.Builder().url(url).headers(getHeaders()).build());
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    onError();
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try (response) {
                        if (response.isSuccessful()) {
                            String responseData = response.body().string();
                            LogUtils.d(responseData);
                            // An empty body posts null instead of being handed to Gson.
                            if (!TextUtils.isEmpty(responseData)) {
                                // Malformed JSON makes Gson throw, and the catch below turns that
                                // into a posted null.
                                BaiduStreetSearchBean streetSearchBean = new Gson().fromJson(responseData, BaiduStreetSearchBean.class);
                                baiduStreetModelLiveData.postValue(streetSearchBean);
                            } else {
                                baiduStreetModelLiveData.postValue(null);
                            }
                        }
                    } catch (Exception e) {
                        onError();
                    }
                }

                private void onError() {
                    baiduStreetModelLiveData.postValue(null);
                }
            });

        });
    }

    /**
     * In seconds; the same value is applied separately to connect, read and write.
     */
    private static final long TIME_OUT = 40;

    private OkHttpClient getOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(TIME_OUT, TimeUnit.SECONDS);
        builder.readTimeout(TIME_OUT, TimeUnit.SECONDS);
        builder.writeTimeout(TIME_OUT, TimeUnit.SECONDS);
        return builder.build();
    }

    private Headers getHeaders() {
        Headers.Builder builder = new Headers.Builder();
        return builder.build();
    }
}
