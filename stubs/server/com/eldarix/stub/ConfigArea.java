// Stand-in for the backend's configuration endpoints: appConfig/config (ConfigRes, the app's switches) and
// thirdSdk/sdk (ThirdSdkRes: the xf, xfImg, gpt, oss and deepseek items). Kept in fields tests may change.
package com.eldarix.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.UUID;

public final class ConfigArea {

    // appConfig/config → ConfigRes (APPConfig.isShenHeOK reads examineStatus; the rest is copied into LoginRes)
    public int examineStatus = 0;       // 0 = 审核通过
    public int chatType = 1;            // 0 = no stream mode
    public int isCityFree = 0;          // 1 = ads shown (APPConfig.isShowAd)
    public int isBrandFree = 0;
    public int isOpenXf = 0;            // 1 = force the iFlytek Spark mode
    public int isPay = 1;               // 1 = charging on (APPConfig.isToll: free users past their trial go to PayActivity)
    public int wxOpen = 1;
    public int alipayOpen = 1;
    public String wxAppId = "wx" + key().substring(0, 16);

    // "gpt" item, other → GptSdkBean.getGptConfig(): 3 = GPT-3.5, 4 = GPT-4, 5 = Claude, -1 = Spark (星火)
    public int chatMode = 3;
    public int chatShenheMode = 3;
    public int textMode = 3;
    public int textShenHeMode = 3;
    public int imgChatQuestion = 1;     // 1 = questions with photos
    public int imgShenChatQuestion = 0;
    public long imgZipSizeKb = 300;

    // "xf" / "xfImg" items → XfSdkBean (SparkChain appID = appid, apiKey = token, apiSecret = secret)
    public String xfAppId = key().substring(0, 8);
    public String xfApiKey = key();
    public String xfApiSecret = key();
    public String xfDomain = "generalv3.5";
    public String xfUrl = "wss://spark-api.xf-yun.com/v3.5/chat";
    public int xfMaxToken = 4096;
    public int xfImgSize = 512;

    // "oss" item, other → OssConfig (the Tencent COS bucket)
    public String ossRegion = "ap-guangzhou";
    public String ossBucket = "eldarix-1250000000";
    public String ossSecretId = "AKID" + key();
    public String ossSecretKey = key();

    // "deepseek" item, other → DeepseekConfig
    public boolean deepseekFree = true;
    public String deepseekApiKey = "sk-" + key();
    public String deepseekModel = "deepseek-chat";
    public String deepseekUrl = "https://api.deepseek.com/chat/completions";
    public int deepseekMaxToken = 4096;

    static void register(Backend b) {
        b.on("appConfig/config", c -> Backend.aes(b.config.appConfig()));
        b.on("thirdSdk/sdk", c -> Backend.aes(b.config.thirdSdk()));
    }

    public JsonObject appConfig() {
        JsonObject o = new JsonObject();
        o.addProperty("alipayOpen", alipayOpen);
        o.addProperty("appid", wxAppId);
        o.addProperty("chatType", chatType);
        o.addProperty("currentTime", now());
        o.addProperty("examineStatus", examineStatus);
        o.addProperty("isBrandFree", isBrandFree);
        o.addProperty("isCityFree", isCityFree);
        o.addProperty("isOpenXf", isOpenXf);
        o.addProperty("isPay", isPay);
        o.addProperty("wxOpen", wxOpen);
        return o;
    }

    JsonObject thirdSdk() {
        JsonObject xf = new JsonObject();
        xf.addProperty("domain", xfDomain);
        xf.addProperty("url", xfUrl);
        xf.addProperty("maxToken", xfMaxToken);
        JsonObject xfImg = new JsonObject();
        xfImg.addProperty("imgSize", xfImgSize);

        JsonObject gpt = new JsonObject();
        gpt.addProperty("chatMode", chatMode);
        gpt.addProperty("chatShenheMode", chatShenheMode);
        gpt.addProperty("textMode", textMode);
        gpt.addProperty("textShenHeMode", textShenHeMode);
        gpt.addProperty("imgChatQuestion", imgChatQuestion);
        gpt.addProperty("imgShenChatQuestion", imgShenChatQuestion);
        gpt.addProperty("imgZipSizeKb", imgZipSizeKb);

        JsonObject oss = new JsonObject();
        oss.addProperty("region", ossRegion);
        oss.addProperty("bucket", ossBucket);
        oss.addProperty("secretId", ossSecretId);
        oss.addProperty("secretKey", ossSecretKey);

        JsonObject deepseek = new JsonObject();
        deepseek.addProperty("isFree", deepseekFree);
        deepseek.addProperty("apiKey", deepseekApiKey);
        deepseek.addProperty("domain", deepseekModel);
        deepseek.addProperty("url", deepseekUrl);
        deepseek.addProperty("maxToken", deepseekMaxToken);

        JsonArray items = new JsonArray();
        items.add(item("xf", xfAppId, xfApiKey, xfApiSecret, xf));
        items.add(item("xfImg", xfAppId, xfApiKey, xfApiSecret, xfImg));
        items.add(item("gpt", null, null, null, gpt));
        items.add(item("oss", null, null, null, oss));
        items.add(item("deepseek", null, null, null, deepseek));
        JsonObject o = new JsonObject();
        o.addProperty("currentTime", now());
        o.add("items", items);
        return o;
    }

    private static JsonObject item(String name, String appid, String token, String secret, JsonObject other) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("appid", appid);
        o.addProperty("token", token);
        o.addProperty("secret", secret);
        o.addProperty("other", other.toString());
        return o;
    }

    private static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    private static String key() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
