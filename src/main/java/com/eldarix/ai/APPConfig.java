/*
 * Answers user, login and app-setting questions as static lookups over the key-value store reached
 * through SPUtils, with no caching. Login data saved under "logininfo" is JSON that each call
 * parses again with Gson, into LoginRes or NewLoginRes. App config under "Appconfig" and the
 * third-party SDK list under "sdkConfig" are stored the same way, and the SDK list is scanned by
 * item name. Because every call re-reads the store, results follow the latest setParam writes.
 * Several flags chain together: isShenHeOK steers the GPT mode getters and isOpenXfAiMode, and
 * isShowVipAd falls back to isShowAd, which consults isVip. Missing keys give defaults of false,
 * "", null, 0 or 3.
 */
package com.eldarix.ai;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.eldarix.ai.bean.DeepseekConfig;
import com.eldarix.ai.bean.GptSdkBean;
import com.eldarix.ai.bean.OssConfig;
import com.eldarix.ai.bean.XfSdkBean;
import com.eldarix.ai.net.res.ConfigRes;
import com.eldarix.ai.net.res.LoginRes;
import com.eldarix.ai.net.res.NewLoginRes;
import com.eldarix.ai.net.res.ThirdSdkRes;
import com.eldarix.ai.net.res.XfConfigRes;
import com.eldarix.ai.utils.LogUtils;
import com.eldarix.ai.utils.SPUtils;

public class APPConfig {

    /**
     * True only when the stored login JSON has isPay equal to 1; with no login saved it is false.
     */
    public static boolean isToll() {
        String userInfo = (String) SPUtils.getParam("logininfo", "");
        if (!TextUtils.isEmpty(userInfo)) {
            LoginRes loginRes = new Gson().fromJson(userInfo, LoginRes.class);
            return loginRes.getIsPay() == 1;
        }
        return false;
    }

    /**
     * The app config is checked first, then the login info, and an examineStatus of 0 in either
     * one gives true. For example, config status 1 with login status 0 still returns true; both
     * missing gives false.
     */
    public static boolean isShenHeOK(){
        Gson gson = new Gson();
        String config = (String) SPUtils.getParam("Appconfig","");
        if (!TextUtils.isEmpty(config)) {
            ConfigRes configRes = gson.fromJson(config, ConfigRes.class);
            if (configRes.getExamineStatus() == 0){
                return true;
            }
        }
        String userInfo = (String) SPUtils.getParam("logininfo", "");
        if (!TextUtils.isEmpty(userInfo)) {
            LoginRes loginRes = gson.fromJson(userInfo, LoginRes.class);
            if (loginRes.getExamineStatus() == 0){
                return true;
            }
        }
        return false;
    }

    public static boolean isShowVerification(){
        return (boolean) SPUtils.getParam("isShowVerification", false);
    }

    /**
     * Gives the appid carried in the login JSON, or "" when no login is stored.
     */
    public static String getWXpayId() {
        String userInfo = (String) SPUtils.getParam("logininfo", "");
        LoginRes loginRes = null;
        if (!TextUtils.isEmpty(userInfo)) {
            loginRes = new Gson().fromJson(userInfo, LoginRes.class);
            if (loginRes != null) {
                return loginRes.getAppid();
            }
        }
        return "";
    }

    /**
     * A type of 0 means not VIP whatever the date; any other type counts as VIP while the current
     * epoch millis are below endDate. For example, type 1 with endDate an hour ahead gives true,
     * and an hour behind gives false.
     */
    public static boolean isVip() {
        String userInfo = (String) SPUtils.getParam("logininfo", "");
        if (TextUtils.isEmpty(userInfo)) {
            return false;
        }
        LoginRes loginRes = new Gson().fromJson(userInfo, LoginRes.class);
        LogUtils.d("userInfo=" + userInfo);
        return loginRes.getType().intValue() == 0 ? false : System.currentTimeMillis() < loginRes.getEndDate();
    }

    /**
     * Parses the same "logininfo" JSON that getNewLoginRes reads, but into the LoginRes shape;
     * null when nothing is stored.
     */
    public static LoginRes getLoginRes(){
        String userInfo = (String) SPUtils.getParam("logininfo", "");
        if (TextUtils.isEmpty(userInfo)) {
            return null;
        }
        return new Gson().fromJson(userInfo, LoginRes.class);
    }

    public static NewLoginRes getNewLoginRes(){
        String userInfo = (String) SPUtils.getParam("logininfo", "");
        if (TextUtils.isEmpty(userInfo)) {
            return null;
        }
        return new Gson().fromJson(userInfo, NewLoginRes.class);
    }

    /**
     * Prefers the phone from the login JSON and falls back to the saved username, which may itself
     * be "".
     */
    public static String getPhone(){
        NewLoginRes res = getNewLoginRes();
        if (res != null && !TextUtils.isEmpty(res.getPhone())) {
            return res.getPhone();
        }
        return getUserName();
    }

    /**
     * The top-level userId wins if it is positive, then the nested user's id, then 0. For example,
     * userId 0 with user.id 42 gives 42.
     */
    public static long resolveUserId(){
        NewLoginRes res = getNewLoginRes();
        if (res == null) {
            return 0;
        }
        if (res.getUserId() > 0) {
            return res.getUserId();
        }
        return res.getUser() != null ? res.getUser().getId() : 0;
    }

    public static boolean isUseStreamMode(){
        if (getLoginRes()!=null){
            if (getLoginRes().getChatType()==0){
                LogUtils.d("isUseStreamMode=false");
                return false;
            }
        }
        LogUtils.d("isUseStreamMode"+(boolean) SPUtils.getParam("isStream", true));
        return false;
    }

    /**
     * With a login stored, true when isOpenXf is 1 or isShenHeOK is false; with no login stored,
     * always false.
     */
    public static boolean isOpenXfAiMode(){
        if (getLoginRes()!=null){
            if (getLoginRes().getIsOpenXf()==1 || !isShenHeOK()){
                LogUtils.d("isOpenXfAiMode=false");
                return true;
            }
        }
        return false;
    }

    /**
     * Parses the "xfConfig" JSON, or returns null when that key is empty or absent.
     */
    public static XfConfigRes getXfConfig(){
        if (TextUtils.isEmpty((String) SPUtils.getParam("xfConfig", ""))) {
            return null;
        }
        String info = SPUtils.getParam("xfConfig","").toString();
        return new Gson().fromJson(info, XfConfigRes.class);
    }

    public static String getUserName(){
        return (String) SPUtils.getParam("username", "");
    }

    public static String getUserPassword(){
        return (String) SPUtils.getParam("userpassword", "");
    }

    public static boolean isReadProtocol(){
        return (boolean) SPUtils.getParam("readprotocol", false);
    }

    public static boolean isReadFirstDialog(){
        return (boolean) SPUtils.getParam("first_help", false);
    }

    public static String getToken(){
        return (String) SPUtils.getParam("token", "");
    }

    /**
     * Resets only the saved credentials and the protocol-read flag; "logininfo" and "token" are
     * left as they are, so isLogin keeps its previous answer.
     */
    public static void clear(){
        SPUtils.setParam("username","");
        SPUtils.setParam("userpassword","");
        SPUtils.setParam("readprotocol",false);
    }

    /**
     * Returns false at once when the App flag is set; otherwise it needs a stored login with
     * isCityFree 1 and a user who is not VIP.
     */
    public static boolean isShowAd(){
        if (App.isHuawei){
            return false;
        }
        return getLoginRes()!=null && getLoginRes().getIsCityFree()==1 && !APPConfig.isVip() ;
    }
    /**
     * With both isCityFree and isBrandFree at 1 it is true even for a VIP; otherwise it defers to
     * isShowAd.
     */
    public static boolean isShowVipAd(){
        if (App.isHuawei){
            return false;
        }
        if (getLoginRes()!=null && getLoginRes().getIsCityFree()==1 && getLoginRes().getIsBrandFree()==1){
            return true;
        }else {
            return isShowAd();
        }
    }

    /**
     * Tests only that login JSON is present; it neither parses it nor checks endDate.
     */
    public static boolean isLogin(){
        String info = (String) SPUtils.getParam("logininfo", "");
        return !TextUtils.isEmpty(info);
    }

    /**
     * Items are scanned in list order and the first named "xf" is used; null when the key is empty
     * or no item matches.
     */
    public static XfSdkBean getXfChatSdkConfig(){
        if (TextUtils.isEmpty((String) SPUtils.getParam("sdkConfig", ""))) {
            return null;
        }
        String info = SPUtils.getParam("sdkConfig","").toString();
        Gson gson = new Gson();
        ThirdSdkRes sdkRes = gson.fromJson(info,ThirdSdkRes.class);
        if (sdkRes!=null && sdkRes.getItems()!=null){
            for (ThirdSdkRes.ItemsDTO item : sdkRes.getItems()){
                // Serialising the item and parsing it back as XfSdkBean copies across every field
                // whose JSON name the two types share.
                if (item.getName().equals("xf")){
                    return gson.fromJson(gson.toJson(item),XfSdkBean.class);
                }
            }
        }
        return null;
    }

    /**
     * Same scan as the chat variant, but it matches the item named "xfImg".
     */
    public static XfSdkBean getXfImgSdkConfig(){
        if (TextUtils.isEmpty((String) SPUtils.getParam("sdkConfig", ""))) {
            return null;
        }
        String info = SPUtils.getParam("sdkConfig","").toString();
        Gson gson = new Gson();
        ThirdSdkRes sdkRes = gson.fromJson(info,ThirdSdkRes.class);
        if (sdkRes!=null && sdkRes.getItems()!=null){
            for (ThirdSdkRes.ItemsDTO item : sdkRes.getItems()){
                if (item.getName().equals("xfImg")){
                    return gson.fromJson(gson.toJson(item),XfSdkBean.class);
                }
            }
        }
        return null;
    }

    /**
     * Falls back to 3 when sdkConfig is empty or has no "gpt" item; otherwise chatMode is used
     * when isShenHeOK holds, and chatShenheMode when it does not.
     */
    public static int getChatGptMode(){
        if (TextUtils.isEmpty((String) SPUtils.getParam("sdkConfig", ""))) {
            return 3;
        }
        String info = SPUtils.getParam("sdkConfig","").toString();
        Gson gson = new Gson();
        ThirdSdkRes sdkRes = gson.fromJson(info,ThirdSdkRes.class);
        if (sdkRes!=null && sdkRes.getItems()!=null){
            for (ThirdSdkRes.ItemsDTO item : sdkRes.getItems()){
                if (item.getName().equals("gpt")){
                    GptSdkBean gpt = gson.fromJson(gson.toJson(item),GptSdkBean.class);
                    if (gpt!=null){
                        return isShenHeOK() ? gpt.getGptConfig().getChatMode() : gpt.getGptConfig().getChatShenheMode();
                    }
                }
            }
        }
        return 3;
    }

    /**
     * Same lookup as getChatGptMode, but it chooses between textMode and textShenHeMode; the
     * default is still 3.
     */
    public static int getTextGptMode(){
        if (TextUtils.isEmpty((String) SPUtils.getParam("sdkConfig", ""))) {
            return 3;
        }
        String info = SPUtils.getParam("sdkConfig","").toString();
        Gson gson = new Gson();
        ThirdSdkRes sdkRes = gson.fromJson(info,ThirdSdkRes.class);
        if (sdkRes!=null && sdkRes.getItems()!=null){
            for (ThirdSdkRes.ItemsDTO item : sdkRes.getItems()){
                if (item.getName().equals("gpt")){
                    GptSdkBean gpt = gson.fromJson(gson.toJson(item),GptSdkBean.class);
                    if (gpt!=null){
                        return isShenHeOK() ? gpt.getGptConfig().getTextMode() :
                                gpt.getGptConfig().getTextShenHeMode();
                    }
                }
            }
        }
        return 3;
    }

    /**
     * Reads imgChatQuestion when isShenHeOK holds and imgShenChatQuestion otherwise; only the
     * value 1 gives true.
     */
    public static boolean getImgChatQuestionMode(){
        if (TextUtils.isEmpty((String) SPUtils.getParam("sdkConfig", ""))) {
            return false;
        }
        String info = SPUtils.getParam("sdkConfig","").toString();
        Gson gson = new Gson();
        ThirdSdkRes sdkRes = gson.fromJson(info,ThirdSdkRes.class);
        if (sdkRes!=null && sdkRes.getItems()!=null){
            for (ThirdSdkRes.ItemsDTO item : sdkRes.getItems()){
                if (item.getName().equals("gpt")){
                        GptSdkBean gpt = gson.fromJson(gson.toJson(item),GptSdkBean.class);
                        if (gpt!=null){
                            return isShenHeOK() ? gpt.getGptConfig().getImgChatQuestion() == 1 : gpt.getGptConfig().getImgShenChatQuestion() == 1;
                        }
                }
            }
        }
        return false;
    }

    /**
     * Returns the first "gpt" item converted into GptSdkBean, or null, leaving the mode choice to
     * the caller.
     */
    public static GptSdkBean getGptConfig(){
        if (TextUtils.isEmpty((String) SPUtils.getParam("sdkConfig", ""))) {
            return null;
        }
        String info = SPUtils.getParam("sdkConfig","").toString();
        Gson gson = new Gson();
        ThirdSdkRes sdkRes = gson.fromJson(info,ThirdSdkRes.class);
        if (sdkRes!=null && sdkRes.getItems()!=null){
            for (ThirdSdkRes.ItemsDTO item : sdkRes.getItems()){
                if (item.getName().equals("gpt")){
                    return gson.fromJson(gson.toJson(item),GptSdkBean.class);
                }
            }
        }
        return null;
    }

    /**
     * Delegates to getSdkOther, so the result comes from the "oss" item's other JSON.
     */
    public static OssConfig getOssConfig(){
        return getSdkOther("oss", OssConfig.class);
    }

    public static DeepseekConfig getDeepseekConfig(){
        return getSdkOther("deepseek", DeepseekConfig.class);
    }

    /**
     * 第三方 sdk 配置中名为 name 的项，其 other json 解析为 type
     */
    private static <T> T getSdkOther(String name, Class<T> type){
        // The whole SDK list is parsed again on every call, and the first item whose name equals
        // the argument wins.
        if (TextUtils.isEmpty((String) SPUtils.getParam("sdkConfig", ""))) {
            return null;
        }
        String info = SPUtils.getParam("sdkConfig","").toString();
        Gson gson = new Gson();
        ThirdSdkRes sdkRes = gson.fromJson(info,ThirdSdkRes.class);
        if (sdkRes!=null && sdkRes.getItems()!=null){
            for (ThirdSdkRes.ItemsDTO item : sdkRes.getItems()){
                if (item.getName().equals(name)){
                    // Unlike the xf and gpt getters, only the item's other field is parsed, not
                    // the whole item.
                    return gson.fromJson(item.getOther(),type);
                }
            }
        }
        return null;
    }
}
