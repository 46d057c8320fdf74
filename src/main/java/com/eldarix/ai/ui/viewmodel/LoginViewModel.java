/*
 * Drives account flows (login, auto-login, registration, verification codes, password reset,
 * account removal and reports) and stores configuration strings in SPUtils. Several methods follow
 * one pattern: serialize a request with Gson, pass the JSON through Des3Util.encode, wrap it in
 * AesReq, call HttpApiService on the network executor, and post the DataResponse for the UI. When
 * the code is 0, the payload from getEncryptStr is decoded with Des3Util.decode and saved under
 * keys such as "logininfo", "token", "Appconfig" or "sdkConfig". A successful login or auto-login
 * starts getThirdSdk as a separate background task. login, autoLogin and destroyUser all post to
 * loginLiveData.
 */
package com.eldarix.ai.ui.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.eldarix.ai.AppExecutors;
import com.eldarix.ai.base.BaseViewModel;
import com.eldarix.ai.net.AesReq;
import com.eldarix.ai.net.BaseReq;
import com.eldarix.ai.net.HttpApiService;
import com.eldarix.ai.net.HttpUtils;
import com.eldarix.ai.net.data.DataResponse;
import com.eldarix.ai.net.req.ForgetPasswordReq;
import com.eldarix.ai.net.req.LoginReq;
import com.eldarix.ai.net.req.NewRegisterReq;
import com.eldarix.ai.net.req.RegisterReq;
import com.eldarix.ai.net.req.ReportReq;
import com.eldarix.ai.net.req.VerificationReq;
import com.eldarix.ai.net.res.AesRes;
import com.eldarix.ai.net.res.ConfigRes;
import com.eldarix.ai.net.res.LoginRes;
import com.eldarix.ai.net.res.VerificationRes;
import com.eldarix.ai.utils.AppInfoUtils;
import com.eldarix.ai.utils.Des3Util;
import com.eldarix.ai.utils.LogUtils;
import com.eldarix.ai.utils.SPUtils;

public class LoginViewModel extends BaseViewModel {


    public LoginViewModel(Application application) {
        super(application);
    }

    /**
     * Shared by login, autoLogin and destroyUser, so an observer cannot tell which call produced a
     * given value.
     */
    public final MutableLiveData<DataResponse<AesRes>> loginLiveData = new MutableLiveData<>();
    public final MutableLiveData<DataResponse<AesRes>> registeredLiveData = new MutableLiveData<>();
    public final MutableLiveData<DataResponse<VerificationRes>> verificationLiveData = new MutableLiveData<>();
    public final MutableLiveData<DataResponse<ConfigRes>> configLiveData = new MutableLiveData<>();
    public final MutableLiveData<DataResponse<AesRes>> forgetPasswordLiveData = new MutableLiveData<>();
    public final MutableLiveData<DataResponse<AesRes>> reportLiveData = new MutableLiveData<>();

    public void login(String name, String pass) {
        AppExecutors.runNetworkIO(() -> {
            LoginReq loginReq = new LoginReq(name, pass);
            String json = new Gson().toJson(loginReq);
            String encode = Des3Util.encode(json);
            AesReq aesReq = new AesReq(encode);

            // A blocking call; it must stay inside the runNetworkIO lambda.
            DataResponse<AesRes> dataResponse = HttpUtils.getService(HttpApiService.class).login(aesReq);

            // Only the log line sits in this try, so an exception while logging does not stop the
            // steps below.
            try {
                LogUtils.d("login" + dataResponse.isSuccess());
            } catch (Exception e) {
                e.printStackTrace();
            }


            // Code 0 is the success case; for any other code nothing is saved and the response is
            // only posted.
            if (dataResponse.getCode() == 0) {
                LoginRes loginRes;
                // The decoded JSON is kept twice: as the raw string under "logininfo", and parsed
                // into LoginRes so the token can be read from it.
                String decode = Des3Util.decode(dataResponse.getData().getEncryptStr());
                loginRes = new Gson().fromJson(decode, LoginRes.class);
                // Saves name and pass exactly as the caller passed them.
                SPUtils.setParam("username", name);
                SPUtils.setParam("userpassword", pass);
                SPUtils.setParam("logininfo", decode);
                SPUtils.setParam("token", loginRes.getAccessTokenVO().getToken());
                // getThirdSdk queues its own task, so "sdkConfig" may not be saved yet when
                // loginLiveData fires on the next line.
                getThirdSdk();
            }

            // Posted for every code, so the UI decides between success and error.
            loginLiveData.postValue(dataResponse);
        });
    }

    public void autoLogin() {
        AppExecutors.runNetworkIO(() -> {

            // Sends an encoded empty BaseReq; on success only "logininfo" is refreshed, while
            // "token", "username" and "userpassword" stay as they were.
            String json = new Gson().toJson(new BaseReq());
            String encode = Des3Util.encode(json);
            AesReq aesReq = new AesReq(encode);

            DataResponse<AesRes> dataResponse = HttpUtils.getService(HttpApiService.class).autoLogin(aesReq);

            if (dataResponse.getCode() == 0) {
                try {
                    LogUtils.d("login Code" + dataResponse.isSuccess());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                String decode = Des3Util.decode(dataResponse.getData().getEncryptStr());
                SPUtils.setParam("logininfo", decode);
                getThirdSdk();
            }

            loginLiveData.postValue(dataResponse);
        });
    }

    /**
     * Unlike the other calls, this one does not use runNetworkIO and blocks the thread that calls
     * it. It checks isDataSuccess instead of code 0, and writes "xfConfig" only when the decoded
     * text is non-empty.
     */
    public void getXfConfig() {
        BaseReq baseReq = new BaseReq();
        DataResponse<AesRes> dataResponse = HttpUtils.getService(HttpApiService.class).getXfAI(baseReq);
        if (dataResponse.isDataSuccess()) {
            String decode = Des3Util.decode(dataResponse.getData().getEncryptStr());
            LogUtils.d("xf config" + decode);
            if (!TextUtils.isEmpty(decode)) {
                SPUtils.setParam("xfConfig", decode);
            }
        }
    }


    /**
     * 注册
     *
     * @param name
     * @param pass
     */
    public void registered(String name, String pass) {
        AppExecutors.runNetworkIO(() -> {
            // Password registration: the request is filled with setters, then encoded like login.
            RegisterReq registerReq = new RegisterReq();
            registerReq.setPhone(name);
            registerReq.setPassword(pass);
            String json = new Gson().toJson(registerReq);
            String encode = Des3Util.encode(json);
            AesReq aesReq = new AesReq(encode);
            DataResponse<AesRes> register = HttpUtils.getService(HttpApiService.class).register(aesReq);
            registeredLiveData.postValue(register);
        });
    }

    /**
     * 短信验证码注册
     */
    public void registered(String name, String pass, String code) {
        AppExecutors.runNetworkIO(() -> {
            // Sends the request object and the app package to AesReq as they are, with no Gson or
            // Des3Util step here; the result goes to the same registeredLiveData as the password
            // variant.
            NewRegisterReq req = new NewRegisterReq(name, pass, code, AppInfoUtils.getAppPackage());
            registeredLiveData.postValue(HttpUtils.getService(HttpApiService.class).register(new AesReq(req)));
        });
    }

    /**
     * 获取应用配置
     */
    public void findConfig() {
        AppExecutors.runNetworkIO(() -> {
            // Sends a plain BaseReq and posts nothing; callers read the result from SPUtils under
            // "Appconfig" instead.
            DataResponse<AesRes> dataResponse = HttpUtils.getService(HttpApiService.class).findConfig(new BaseReq());

            if (dataResponse.getCode() == 0) {
                try {
                    LogUtils.d("findConfig Code" + dataResponse.isSuccess());
                    // A decode failure here is only logged, but the same decode is done again
                    // below outside any try.
                    LogUtils.d("findConfig decode", Des3Util.decode(dataResponse.getData().getEncryptStr()));
                } catch (Exception e) {
                    LogUtils.e("findConfig Code" + e.toString());
                    e.printStackTrace();
                }

                String decode = Des3Util.decode(dataResponse.getData().getEncryptStr());
                SPUtils.setParam("Appconfig", decode);
            }
        });
    }


    public void registeredByVerification(String name, String pass, String yzm) {
    }

    /**
     * 获取验证码
     *
     * @param name
     */
    public void getVerification(String name) {
        AppExecutors.runNetworkIO(() -> {
            VerificationReq verificationReq = new VerificationReq(name);
            // The request is sent without encoding, and the result shares verificationLiveData
            // with the bizType variant.
            DataResponse<VerificationRes> verification = HttpUtils.getService(HttpApiService.class).getVerification(verificationReq);
            verificationLiveData.postValue(verification);
        });
    }

    /**
     * 获取验证码（bizType: LOGIN / REGISTER）
     */
    public void getVerification(String name, String bizType) {
        AppExecutors.runNetworkIO(() -> {
            // Adds the app package and bizType to the phone number; both getVerification variants
            // post to one LiveData.
            VerificationReq req = new VerificationReq(name, AppInfoUtils.getAppPackage(), bizType);
            verificationLiveData.postValue(HttpUtils.getService(HttpApiService.class).getVerification(req));
        });
    }


    /**
     * 忘记密码
     *
     * @param name
     * @param pass
     */
    public void forgetPassword(String name, String pass) {
        AppExecutors.runNetworkIO(() -> {
            ForgetPasswordReq forgetPasswordReq = new ForgetPasswordReq(name, pass, pass);
            String json = new Gson().toJson(forgetPasswordReq);
            String encode = Des3Util.encode(json);
            AesReq aesReq = new AesReq(encode);

            // Encoded the same way as login; the response is posted whatever its code.
            DataResponse<AesRes> dataResponse = HttpUtils.getService(HttpApiService.class).forgetPassword(aesReq);

            try {
                LogUtils.d("forgetPassword" + dataResponse.isSuccess());
                LogUtils.d("forgetPassword", Des3Util.decode(dataResponse.getData().getEncryptStr()));
            } catch (Exception e) {
                e.printStackTrace();
            }


            dataResponse.getCode();

            forgetPasswordLiveData.postValue(dataResponse);
        });
    }

    /**
     * 注销用户
     */
    public void destroyUser() {
        AppExecutors.runNetworkIO(() -> {
            // Sends no body and posts to loginLiveData, so login observers also receive this
            // response.
            DataResponse<AesRes> dataResponse = HttpUtils.getService(HttpApiService.class).destroyUser();
            loginLiveData.postValue(dataResponse);
        });
    }

    public void report(String time, String reportContent, String name, String telphone) {
        AppExecutors.runNetworkIO(() -> {
            // The four values go into ReportReq in the order given, and are then encoded like
            // login.
            ReportReq req = new ReportReq(time, reportContent, name, telphone);
            String json = new Gson().toJson(req);
            String encode = Des3Util.encode(json);
            AesReq aesReq = new AesReq(encode);
            DataResponse<AesRes> aesResDataResponse = HttpUtils.getService(HttpApiService.class).report(aesReq);
            reportLiveData.postValue(aesResDataResponse);
        });
    }

    /**
     * Called after a successful login or autoLogin; it runs as its own background task and posts
     * nothing.
     */
    public void getThirdSdk() {
        AppExecutors.runNetworkIO(() -> {


            DataResponse<AesRes> dataResponse = HttpUtils.getService(HttpApiService.class).getThirdSdk(new BaseReq());

            try {
                LogUtils.d("getThirdSdk" + dataResponse.isSuccess());
                LogUtils.d("getThirdSdk", Des3Util.decode(dataResponse.getData().getEncryptStr()));
            } catch (Exception e) {
                e.printStackTrace();
            }


            // Saves "sdkConfig" only when the code is 0 and the decoded text is non-empty, so an
            // earlier value survives a failed call.
            if (dataResponse.getCode() == 0) {
                String decode = Des3Util.decode(dataResponse.getData().getEncryptStr());
                if (!TextUtils.isEmpty(decode)) {
                    SPUtils.setParam("sdkConfig", decode);
                }
            }
        });
    }

}
