/*
 * Loads the product list and creates payment orders on the network executor, publishing results
 * through LiveData fields that the UI observes. Each request body is Gson JSON passed through
 * Des3Util.encode inside an AesReq. Each reply's encryptStr is run through Des3Util.decode and
 * parsed with Gson, with code 0 marking success. Results arrive via postValue, so observers
 * receive them on the main thread and see only the latest value if several are posted before it
 * runs.
 */
package com.eldarix.ai.ui.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.eldarix.ai.AppExecutors;
import com.eldarix.ai.base.BaseViewModel;
import com.eldarix.ai.net.AesReq;
import com.eldarix.ai.net.HttpApiService;
import com.eldarix.ai.net.HttpUtils;
import com.eldarix.ai.net.data.ApiResponse;
import com.eldarix.ai.net.data.DataResponse;
import com.eldarix.ai.net.req.CreatrOrderReq;
import com.eldarix.ai.net.res.AesRes;
import com.eldarix.ai.net.res.AliCreateOrderRes;
import com.eldarix.ai.net.res.CreateOrderRes;
import com.eldarix.ai.net.res.ProductRes;
import com.eldarix.ai.utils.Des3Util;
import com.eldarix.ai.utils.LogUtils;

import java.util.Map;

public class PayViewModel extends BaseViewModel {

    public final MutableLiveData<ProductRes> queryProductLiveData = new MutableLiveData<>();
    public final MutableLiveData<CreateOrderRes> createOrderLiveData = new MutableLiveData<>();
    public final MutableLiveData<AliCreateOrderRes> aliCreateOrderLiveData = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse> orderStateLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> dialogLiveData = new MutableLiveData<>();
    public final MutableLiveData<Map<String, String>> payResultLiveData = new MutableLiveData<>();

    public PayViewModel(Application application) {
        super(application);
    }


    /**
     * Posts the parsed ProductRes to queryProductLiveData on code 0 and null otherwise, so
     * observers must treat null as a failed load.
     */
    public void queryProduct() {
        AppExecutors.runNetworkIO(() -> {

            DataResponse<AesRes> dataResponse = HttpUtils.getService(HttpApiService.class).queryProduct();

            // Logging only: any exception here, such as missing data, is printed and the request
            // carries on to the code check below.
            try {
                LogUtils.d("queryProduct" + dataResponse.isSuccess());
                LogUtils.d("queryProduct", Des3Util.decode(dataResponse.getData().getEncryptStr()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (dataResponse.getCode() == 0) {
                ProductRes productRes;
                String decode = Des3Util.decode(dataResponse.getData().getEncryptStr());
                LogUtils.d("queryProduct=" + decode);
                productRes = new Gson().fromJson(decode, ProductRes.class);
                queryProductLiveData.postValue(productRes);
            } else {
                queryProductLiveData.postValue(null);
            }
        });
    }

    /**
     * type selects the order call. A value of 1 calls createWxOrder and posts a CreateOrderRes to
     * createOrderLiveData. Any other value calls createAliOrder and posts an AliCreateOrderRes to
     * aliCreateOrderLiveData.
     */
    public void createOrder(ProductRes.Product product, int type) {
        AppExecutors.runNetworkIO(() -> {
            int id = product.getId();

            // The request carries the current time in milliseconds, the product id and the type;
            // for example, a product with id 5 and type 1 sends the current time, 5 and 1.
            CreatrOrderReq req = new CreatrOrderReq(System.currentTimeMillis(), id, type);
            String json = new Gson().toJson(req);
            String encode = Des3Util.encode(json);
            AesReq aesReq = new AesReq(encode);
            if (type == 1) {
                DataResponse<AesRes> aesResDataResponse = HttpUtils.getService(HttpApiService.class).createWxOrder(aesReq);
                if (aesResDataResponse.getCode() == 0) {
                    String decode = Des3Util.decode(aesResDataResponse.getData().getEncryptStr());
                    LogUtils.d("createOrder=" + decode);
                    CreateOrderRes createOrderRes = new Gson().fromJson(decode, CreateOrderRes.class);
                    createOrderLiveData.postValue(createOrderRes);
                } else {
                    queryProductLiveData.postValue(null);
                }
            } else {
                DataResponse<AesRes> aesResDataResponse = HttpUtils.getService(HttpApiService.class).createAliOrder(aesReq);
                if (aesResDataResponse.getCode() == 0) {
                    String decode = Des3Util.decode(aesResDataResponse.getData().getEncryptStr());
                    LogUtils.d("createAliOrder=" + decode);
                    AliCreateOrderRes aliCreateOrderRes = new Gson().fromJson(decode, AliCreateOrderRes.class);
                    aliCreateOrderLiveData.postValue(aliCreateOrderRes);
                }
            }
        });
    }

}
