/*
 * Routes every chat and image request through a remote text-censor endpoint before any model sees
 * it, and only a passing conclusion type forwards the request to a backend model call, the SSE
 * stream, the SparkChain LLM or image generation. Backend requests are Gson JSON encoded with
 * Des3Util and wrapped in AesReq, and replies are decoded the same way. Model results and errors
 * are not returned to callers; they are posted to the MutableLiveData fields, and
 * startAiRequestLiveData toggles the busy state. Work runs on AppExecutors network threads, with
 * the fields isRequestIng, retryCount and llm shared across paths. Generated images are saved
 * locally, uploaded to COS and scanned by CI content recognition before their path is posted.
 */
package com.eldarix.ai.ui.viewmodel;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.iflytek.sparkchain.core.LLM;
import com.iflytek.sparkchain.core.LLMCallbacks;
import com.iflytek.sparkchain.core.LLMConfig;
import com.iflytek.sparkchain.core.LLMError;
import com.iflytek.sparkchain.core.LLMEvent;
import com.iflytek.sparkchain.core.LLMFactory;
import com.iflytek.sparkchain.core.LLMResult;
import com.iflytek.sparkchain.core.SparkChain;
import com.iflytek.sparkchain.core.SparkChainConfig;
import com.tencent.cos.xml.CIService;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.ci.SensitiveContentRecognitionRequest;
import com.tencent.cos.xml.model.ci.SensitiveContentRecognitionResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.cos.xml.transfer.TransferState;
import com.tencent.cos.xml.transfer.TransferStateListener;
import com.tencent.qcloud.core.auth.ShortTimeCredentialProvider;
import com.eldarix.ai.APPConfig;
import com.eldarix.ai.App;
import com.eldarix.ai.AppExecutors;
import com.eldarix.ai.base.BaseViewModel;
import com.eldarix.ai.bean.AnthAIBean;
import com.eldarix.ai.bean.BaiTextCensorBean;
import com.eldarix.ai.bean.BaiduTokenBean;
import com.eldarix.ai.bean.ChatImgBean;
import com.eldarix.ai.bean.ChatTurboBean;
import com.eldarix.ai.bean.ImgSendBean;
import com.eldarix.ai.bean.OpenAI3_5Bean;
import com.eldarix.ai.bean.OpenAI3_5StreamBean;
import com.eldarix.ai.bean.XfSdkBean;
import com.eldarix.ai.net.AesReq;
import com.eldarix.ai.net.BaseReq;
import com.eldarix.ai.net.HttpApiService;
import com.eldarix.ai.net.HttpUtils;
import com.eldarix.ai.net.data.DataResponse;
import com.eldarix.ai.net.req.AiImgByStabilityReq;
import com.eldarix.ai.net.req.AnthAIReq;
import com.eldarix.ai.net.req.ChatGPTImgReq;
import com.eldarix.ai.net.req.ChatGPTReq;
import com.eldarix.ai.net.req.OpenAIImgReq;
import com.eldarix.ai.net.req.OpenAiSpeechReq;
import com.eldarix.ai.net.req.StabilityReq;
import com.eldarix.ai.net.res.AesRes;
import com.eldarix.ai.net.res.AiImgByStabilityRes;
import com.eldarix.ai.net.res.OpenAiImgRes;
import com.eldarix.ai.net.res.StabilityRes;
import com.eldarix.ai.net.sse.EventHandler;
import com.eldarix.ai.net.sse.EventSource;
import com.eldarix.ai.net.sse.MessageEvent;
import com.eldarix.ai.utils.AppInfoUtils;
import com.eldarix.ai.utils.Des3Util;
import com.eldarix.ai.utils.FileUtil;
import com.eldarix.ai.utils.LogUtils;
import com.eldarix.ai.utils.SPUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * A BaseViewModel built from the Application, so it survives configuration changes.
 * getApplication() supplies the context for the COS and CI clients created in initOss.
 */
public class ChatGPTViewModel extends BaseViewModel {

    /**
     * Form-encoded censor endpoint used by every censor method. post() appends ?access_token= and
     * the token from getAuth. The URL has no "nlp" in it, so request and response bodies use
     * UTF-8.
     */
    private static final String BAI_DU_API_TEXT_CENSOR_URL = "https://aip.baidubce.com/rest/2.0/solution/v1/text_censor/v2/user_defined";
    /**
     * Token limit that doOpenAiTextCensor passes on to doChatGPT and doClaudeAI, including on its
     * retries.
     */
    private static final int opanAi4MaxTokens = 4095;

    /**
     * Shared by all worker threads; a Gson instance keeps no per-call state, so concurrent toJson
     * and fromJson calls are fine.
     */
    private final Gson gson = new Gson();
    /**
     * Holds whether SparkChain.init returned 0 on the last initXFSdk. closeXFAI calls unInit only
     * while it is true.
     */
    public boolean isXFInit = false;
    /**
     * Public flag read by doChatGPT. While it is true, even type 4 uses the doChatGPT endpoint
     * instead of doChatGPT4.
     */
    public boolean isAiImg = false;// 阅读模式-生图
    /**
     * Single-flight guard for doChatGPT, doClaudeAI, doGpt4o, doOpenAiImg and doOpenAiSpeech. Each
     * returns at once while it is set and clears it at the end of its worker task.
     */
    private boolean isRequestIng = false;

    /**
     * Receives SSE stream chunks, either straight from onMessage or after doStreamResultTextCensor
     * passes them.
     */
    public final MutableLiveData<OpenAI3_5StreamBean> chatEventLiveData = new MutableLiveData<>();//openAI
    /**
     * Partial SparkChain chat text, posted for callbacks with status 0 and 1.
     */
    public final MutableLiveData<String> xfResIngMutableLiveData = new MutableLiveData<>();//aiKit 生成中
    /**
     * Final answer text. It comes from doResultTextCensor for backend replies, or is the whole
     * buffered SparkChain answer on status 2.
     */
    public final MutableLiveData<String> resultLiveData = new MutableLiveData<>();//openAI、aiKit 成功
    /**
     * Local path of a generated image, or null when upload, recognition or review fails. The
     * SparkChain image callback posts its path without the CI check.
     */
    public final MutableLiveData<String> imgResultLiveData = new MutableLiveData<>();//文生图、扩写、优绘
    public final MutableLiveData<Boolean> imgLoadLiveData = new MutableLiveData<>();//文生图、扩写、优绘
    /**
     * Busy state: true when a request starts, false when it ends or fails. Several paths post
     * false more than once for a single request.
     */
    public final MutableLiveData<Boolean> startAiRequestLiveData = new MutableLiveData<>();//请求状态
    /**
     * Error text for backend, censor and image paths.
     */
    public final MutableLiveData<String> openAiErrorLiveData = new MutableLiveData<>();// openAI error
    /**
     * Error text for SparkChain, SparkChain-censor and stream-censor failures.
     */
    public final MutableLiveData<String> xFErrorLiveData = new MutableLiveData<>();// xFChat error
    public final MutableLiveData<Boolean> xFInitLiveData = new MutableLiveData<>();//xf初始化
    /**
     * Raw censor result from doBaiduShenHe, or null when that call threw.
     */
    public final MutableLiveData<BaiTextCensorBean> baiduShenHeLiveData = new MutableLiveData<>();//baiduShenHeLiveData
    public final MutableLiveData<Boolean> AiImgRequestLiveData = new MutableLiveData<>(); //生图状态
    /**
     * Bean posted after CI recognition, with shenHe set to true and the result code stored.
     */
    public final MutableLiveData<ImgSendBean> uploadImgLiveData = new MutableLiveData<>();//上传

    private final String UUID = App.RANDOM_UUID;
    /**
     * Seed for Stability requests. It is generated once while zero and then reused by every later
     * call on this ViewModel.
     */
    private long speed;

    public ChatGPTViewModel(Application application) {
        super(application);
    }

    @Override
    protected void onCleared() {
        // Releases the SparkChain SDK before the base class finishes cleanup.
        closeXFAI();
        super.onCleared();
    }

    /**
     * 内容、文本审核(百度ai)
     */
    private int retryCount = 0;

    /**
     * Wraps one question as a single user message so the array overload can censor and send it.
     */
    public void doOpenAiTextCensor(String question, int maxLength, boolean isReToken, int type) {
        ChatTurboBean[] data = new ChatTurboBean[]{
                new ChatTurboBean("user", question)
        };
        doOpenAiTextCensor(data, maxLength, isReToken, type);
    }

    /**
     * Censors the last message, then picks the model: type 5 goes to doClaudeAI and any other type
     * to doChatGPT, where type 4 may use the GPT-4 endpoint. Conclusion types 1 or 4 always go
     * ahead; type 3 goes ahead only when APPConfig.isShenHeOK(). Any other result is handed to
     * SparkChain under isShenHeOK, otherwise a violation error is posted.
     */
    public void doOpenAiTextCensor(ChatTurboBean[] data, int maxLength, boolean isReToken, int type) {
        // Raised before the censor call so the UI shows the busy state while the network work
        // runs.
        startAiRequestLiveData.postValue(true);
        AppExecutors.runNetworkIO(() -> {
            try {
                // Only the last message is censored, prefixed with the device brand and a label.
                // The body also carries the login IP and a userId made of the user name and
                // version code, for example name_42. Only the text part is URL-encoded.
                String param = "userIp=" + APPConfig.getLoginRes().getIpAddress()
                        + "&userId=" + APPConfig.getUserName() + "_" + AppInfoUtils.getAppVersionCode() +
                        "&text=" + URLEncoder.encode(Build.BRAND + "提问：" + data[data.length - 1].getContent(), "UTF-8");//把最后一句（第一次是提问，后来是提问 + 上下文）抽出来审核，上下文不审核
                // getAuth runs here on the worker thread because it makes a blocking backend call
                // when the cached token is empty or a refresh is forced.
                String result = post(BAI_DU_API_TEXT_CENSOR_URL,
                        getAuth(isReToken), param);
                BaiTextCensorBean baiTextCensorBean = gson.fromJson(result, BaiTextCensorBean.class);
                if (baiTextCensorBean.getConclusionType() == 1 || baiTextCensorBean.getConclusionType() == 4) {//1表示:合规通过
                    if (type == 5) {
                        doClaudeAI(data, opanAi4MaxTokens);
                    } else {
                        doChatGPT(data, opanAi4MaxTokens, type);
                    }
                    LogUtils.d("openAI" + "内容合规，开始生成" + type);
                } else if (APPConfig.isShenHeOK() && baiTextCensorBean.getConclusionType() == 3) {//应对审核
                    if (type == 5) {
                        doClaudeAI(data, opanAi4MaxTokens);
                    } else {
                        doChatGPT(data, opanAi4MaxTokens, type);
                    }
                    LogUtils.d("openAI内容疑是合规，开始生成");
                } else if (APPConfig.isShenHeOK() && data != null) {//应对审核
                    sendXFChatNoShenHe(data);
                } else {
                    startAiRequestLiveData.postValue(false);
                    openAiErrorLiveData.postValue("内容审核没有通过，有违规内容");
                }
                // Reset after any parsed result, so a later failure starts with a fresh retry
                // budget.
                retryCount = 0;

            } catch (Exception e) {
                // Any exception (network, token or parse) retries with a forced token refresh as a
                // new worker task. This continues while retryCount is below 3. retryCount is also
                // read and changed by doGpt4oImgCensor, doShenHeXFSend and doShenHeXFImg.
                if (retryCount < 3) {
                    doOpenAiTextCensor(data, opanAi4MaxTokens, true, type);
                    retryCount++;
                } else if (APPConfig.isShenHeOK() && data != null) {///三次token失败直接走讯飞
                    retryCount = 0;
                    sendXFChatNoShenHe(data);
                } else {
                    retryCount = 0;
                    startAiRequestLiveData.postValue(false);
                    openAiErrorLiveData.postValue("内容审核失败，token错误");
                }
                LogUtils.e("出现异常刷新Te=" + e);
                e.printStackTrace();
            }

        });
    }


    /**
     * Censors only the question text from the first message's content list. On a pass it sends the
     * full image-and-text message to doGpt4o with the caller's maxLength.
     */
    public void doGpt4oImgCensor(ChatImgBean[] data, int maxLength, boolean isReToken) {//图文4o审核
        startAiRequestLiveData.postValue(true);
        AppExecutors.runNetworkIO(() -> {
            try {
                // When several text parts exist the last one wins. When there are none, an empty
                // question is censored.
                String text = "";
                for (ChatImgBean.ContentDTO content : data[0].getContent()) {
                    if (content.getType().equals("text")) {//取出问题文字内容
                        text = content.getText();
                    }
                }
                String param = "userIp=" + APPConfig.getLoginRes().getIpAddress()
                        + "&userId=" + APPConfig.getUserName() + "_" + AppInfoUtils.getAppVersionCode() +
                        "&text=" + URLEncoder.encode(Build.BRAND + "提问：" + text, "UTF-8");//审核文字部分
                String result = post(BAI_DU_API_TEXT_CENSOR_URL,
                        getAuth(isReToken), param);
                BaiTextCensorBean baiTextCensorBean = gson.fromJson(result, BaiTextCensorBean.class);
                // Same pass rules as doOpenAiTextCensor, but there is no SparkChain fallback for
                // rejected content here.
                if (baiTextCensorBean.getConclusionType() == 1 || baiTextCensorBean.getConclusionType() == 4) {//1表示:合规通过
                    doGpt4o(data, maxLength);///4o
                    LogUtils.d("openAI" + "内容合规，开始生成");
                } else if (APPConfig.isShenHeOK() && baiTextCensorBean.getConclusionType() == 3) {//应对审核
                    doGpt4o(data, maxLength);///4o
                    LogUtils.d("openAI内容疑是合规，开始生成");
                } else {
                    startAiRequestLiveData.postValue(false);
                    openAiErrorLiveData.postValue("内容审核没有通过，有违规内容");
                }
            } catch (Exception e) {
                LogUtils.d("百度token获取异常，重试次数：" + retryCount + "\n" + e);
                // Retries with a forced token refresh while the shared retryCount is below 3.
                // After that, only an error is posted.
                if (retryCount < 3) {
                    doGpt4oImgCensor(data, maxLength, true);///重试三次
                    retryCount++;
                } else {
                    startAiRequestLiveData.postValue(false);
                    openAiErrorLiveData.postValue("内容审核失败，token错误");
                }
                LogUtils.e("出现异常刷新Te=" + e);
                e.printStackTrace();
            }

        });
    }


    /**
     * 回答内容审核
     */
    public void doResultTextCensor(String text, ChatTurboBean[] data) {
        // Censors a model answer before it is shown. Types 1 and 3 pass and post the text to
        // resultLiveData. Any other type resends the question data to SparkChain under isShenHeOK,
        // but only when data is not null (doGpt4o passes null); otherwise an error is posted.
        AppExecutors.runNetworkIO(() -> {
            try {
                // Only the answer text is sent, without the userIp and userId fields the question
                // censors add.
                String param = "text=" + URLEncoder.encode(text, "UTF-8");
                String result = post(BAI_DU_API_TEXT_CENSOR_URL, getAuth(false), param);
                // Busy state is cleared before parsing, so it ends even if the response cannot be
                // parsed.
                startAiRequestLiveData.postValue(false);
                BaiTextCensorBean baiTextCensorBean = gson.fromJson(result, BaiTextCensorBean.class);
                if (baiTextCensorBean.getConclusionType() != 1 && baiTextCensorBean.getConclusionType() != 3) {
                    if (APPConfig.isShenHeOK() && data != null) {
                        sendXFChatNoShenHe(data);
                    } else {
                        openAiErrorLiveData.postValue("内容审核没有通过，有违规内容");
                    }
                } else {
                    // 合规通过
                    resultLiveData.postValue(text);
                }
            } catch (Exception e) {
                // Forces a token refresh for later calls. Under isShenHeOK the answer is then
                // shown without a verdict, otherwise a review-failure error is posted.
                getAuth(true);
                if (APPConfig.isShenHeOK()) {
                    resultLiveData.postValue(text);
                } else {
                    openAiErrorLiveData.postValue("内容审核没有通过，回调审核失败");
                }
                LogUtils.e("出现异常刷新Te=" + e.toString());
                e.printStackTrace();
            }
        });
    }

    /******        百度审核状态异常直接返回           ******/
    public void doBaiduShenHe(String question) {
        // Runs a single censor call and posts the parsed bean, leaving the decision to the
        // observer. A null value signals that the call threw.
        AppExecutors.runNetworkIO(() -> {
            try {
                String param = "userIp=" + APPConfig.getLoginRes().getIpAddress() +
                        "&userId=" + APPConfig.getUserName() + "_" + AppInfoUtils.getAppVersionCode() +
                        "&text=" + URLEncoder.encode(question, "UTF-8");
                String result = post(BAI_DU_API_TEXT_CENSOR_URL,
                        getAuth(false), param);
                LogUtils.d("doBaiduShenHe=" + result);
                BaiTextCensorBean baiTextCensorBean = gson.fromJson(result, BaiTextCensorBean.class);
                baiduShenHeLiveData.postValue(baiTextCensorBean);
            } catch (Exception e) {
                // Forced refresh so the next call fetches a new token; the token returned here is
                // discarded.
                getAuth(true);
                baiduShenHeLiveData.postValue(null);
                LogUtils.e("出现异常刷新Te=" + e);
                e.printStackTrace();
            }
        });
    }


    /**
     * 流模式：流内容审核(百度ai)
     */
    public void doStreamResultTextCensor(OpenAI3_5StreamBean choice) {
        // Censors the delta content of the first choice of one stream chunk. Types 1 and 3 let the
        // chunk through to chatEventLiveData; anything else posts a stream error instead of the
        // chunk.
        AppExecutors.runNetworkIO(() -> {
            try {
                String param = "userIp=" + APPConfig.getLoginRes().getIpAddress()
                        + "&userId=" + APPConfig.getUserName() + "_" + AppInfoUtils.getAppVersionCode() +
                        "&text=" + URLEncoder.encode(choice.getChoices().get(0).getDelta().getContent(), "UTF-8");
                String result = post(BAI_DU_API_TEXT_CENSOR_URL,
                        getAuth(false), param);
                BaiTextCensorBean baiTextCensorBean = gson.fromJson(result, BaiTextCensorBean.class);

                if (baiTextCensorBean.getConclusionType() == 1 || baiTextCensorBean.getConclusionType() == 3) {//1表示:合规通过
                    chatEventLiveData.postValue(choice);
                } else {
                    xFErrorLiveData.postValue("流内容审核没有通过，内容违规");
                }
            } catch (Exception e) {
                // On failure the token is refreshed and the chunk is let through unchecked.
                getAuth(true);
                chatEventLiveData.postValue(choice);
                LogUtils.e("出现异常刷新Te=" + e);
                e.printStackTrace();
            }

        });
    }

    /**
     * 1-认证
     */

    public String getAuth(boolean isReToken) {
        // Reads the cached token stored under BAIDUTOKEN, with an empty default. An empty value or
        // isReToken triggers a blocking backend fetch, whose decoded BaiduTokenBean content token
        // is cached and returned. When the backend code is not 0, the empty string is returned.
        String baiduToken = (String) SPUtils.getParam("BAIDUTOKEN", "");
        if (isReToken) {//刷新token重调
            baiduToken = "";
        }
        if (TextUtils.isEmpty(baiduToken)) {//不存在token 第一次 还有token获取错误
            AesReq aesReq = new AesReq(Des3Util.encode(new Gson().toJson(new BaseReq())));
            // Synchronous call through the HttpUtils service, so every caller must already be on a
            // network thread.
            DataResponse<AesRes> getBaiduTokenResponse = HttpUtils.getService(HttpApiService.class).getBaiduToken(aesReq);

            try {
                LogUtils.d("getAuth" + getBaiduTokenResponse.isSuccess());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Code 0 is the backend's success code; any other code skips caching and falls through
            // to return the empty token.
            if (getBaiduTokenResponse.getCode() == 0) {
                try {
                    LogUtils.d("getAuth" + getBaiduTokenResponse.isSuccess());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (getBaiduTokenResponse.getCode() == 0) {
                    String body = Des3Util.decode(getBaiduTokenResponse.getData().getEncryptStr());
                    BaiduTokenBean baiduTokenBean = gson.fromJson(body, BaiduTokenBean.class);
                    SPUtils.setParam("BAIDUTOKEN", baiduTokenBean.getContentToken());
                    return baiduTokenBean.getContentToken();
                }
            }

        }
        return baiduToken;
    }


    /**
     * Form-encoded shortcut used by every censor call in this class.
     */
    public static String post(String httpUrl, String accessToken, String param) throws Exception {
        return post(httpUrl, accessToken, "application/x-www-form-urlencoded", param);
    }

    /**
     * 请求接口
     *
     * @param httpUrl       请求地址
     * @param accessToken   百度access_token
     * @param contentType   请求参数类型："application/x-www-form-urlencoded" 或 "application/json"
     * @param param         传递参数
     * @return 接口响应值
     * @throws Exception
     */
    public static String post(String httpUrl, String accessToken,
                              String contentType, String param) throws Exception {
        // Charset is chosen from the URL: GBK when it contains "nlp", otherwise UTF-8. For
        // example, BAI_DU_API_TEXT_CENSOR_URL gives UTF-8.
        boolean isNlp = httpUrl.contains("nlp");
        String encoding = isNlp ? "GBK" : "UTF-8";
        return post(httpUrl, accessToken, contentType, param, encoding);
    }

    public static String post(String httpUrl, String accessToken,
                              String contentType, String param, String encoding)
            throws Exception {
        // The token goes into the query string as-is, without URL encoding, for example
        // ...user_defined?access_token=abc.
        String getAccessTokenUrl = httpUrl
                // 1. 请求的 URL
                + "?access_token="
                // 2. 密钥
                + accessToken;
        return postGeneralUrl(getAccessTokenUrl, contentType, param, encoding);
    }

    /**
     * Blocking POST over HttpURLConnection. It writes the body in the given charset, logs each
     * response header, then reads the reply line by line in the same charset. For an error status
     * (400 and above), getInputStream throws IOException, which reaches the callers' catch blocks.
     */
    public static String postGeneralUrl(String generalUrl, String contentType,
                                        String param, String encoding) throws Exception {
        URL url = new URL(generalUrl);
        // 打开和URL之间的连接
        HttpURLConnection connection = (HttpURLConnection) url
                .openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", contentType);
        connection.setRequestProperty("Connection", "Keep-Alive");
        connection.setUseCaches(false);
        connection.setDoOutput(true);
        connection.setDoInput(true);

        // 获取URLConnection对象对应的输出流
        DataOutputStream out = new DataOutputStream(
                connection.getOutputStream());
        // 发送请求参数
        out.write(param.getBytes(encoding));
        // flush输出流的缓冲
        out.flush();
        // 关闭输出流
        out.close();

        // 建立实际的连接
        connection.connect();
        // 获取所有响应头字段
        Map<String, List<String>> headers = connection.getHeaderFields();
        // 遍历所有的响应头字段
        for (String key : headers.keySet()) {
            LogUtils.d(key + "--->" + headers.get(key));
        }

        // 定义BufferedReader输入流来读取URL的响应
        BufferedReader in = new BufferedReader(new InputStreamReader(
                connection.getInputStream(), encoding));
        // readLine drops line breaks, so a multi-line reply is joined into one string. For example
        // "{\n}" becomes "{}", which does not change JSON parsing.
        String result = "";
        String getLine;
        while ((getLine = in.readLine()) != null) {
            result += getLine;
        }
        in.close();
        LogUtils.d("result:" + result);
        return result;
    }

    /*****   chatGPT请求接口   ******/

    private void doChatGPT(ChatTurboBean[] data, int opanAi4MaxTokens, int type) {
        // Silently ignored while another guarded request runs; the caller gets no error in that
        // case.
        if (isRequestIng) {
            return;
        }
        isRequestIng = true;
        AppExecutors.runNetworkIO(() -> {
            DataResponse<AesRes> doChatGPTResponse;
            // Type 4 uses the doChatGPT4 endpoint unless isAiImg is set. All other types, and
            // image mode, use doChatGPT.
            if (type == 4 && !isAiImg) {///不是生图模式
                LogUtils.d("doChat GPT4,data=" + new Gson().toJson(new ChatGPTReq(opanAi4MaxTokens, data)));
                doChatGPTResponse = HttpUtils.getService(HttpApiService.class).doChatGPT4(new AesReq(Des3Util.encode(new Gson().toJson(new ChatGPTReq(opanAi4MaxTokens, data)))));
            } else {
                LogUtils.d("doChatGPT 3.5,data=" + new Gson().toJson(new ChatGPTReq(opanAi4MaxTokens, data)));
                doChatGPTResponse = HttpUtils.getService(HttpApiService.class).doChatGPT(new AesReq(Des3Util.encode(new Gson().toJson(new ChatGPTReq(opanAi4MaxTokens, data)))));
            }

            // Logging only; a null data field or decode failure here is caught and ignored.
            try {
                LogUtils.d("doChatGPT" + doChatGPTResponse.isSuccess());
                LogUtils.d("doChatGPT", Des3Util.decode(doChatGPTResponse.getData().getEncryptStr()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Code 0 is success. The stored requestCount quota is then lowered by one but never
            // below zero: 1 becomes 0, and 0 stays 0.
            if (doChatGPTResponse.getCode() == 0) {
                int requestCount = (int) SPUtils.getParam("requestCount", 0);
                if (requestCount > 0) {
                    requestCount--;
                    SPUtils.setParam("requestCount", requestCount);
                }
                String jsonInputString = Des3Util.decode(doChatGPTResponse.getData().getEncryptStr());
                LogUtils.d("doChatGPT=" + jsonInputString);
                //解析
                OpenAI3_5Bean openAI3_5Bean = gson.fromJson(jsonInputString, OpenAI3_5Bean.class);
                // Vendor and model names in the answer are swapped for display names before
                // censoring. String.replace is case-sensitive and replaces every occurrence.
                String answerString = openAI3_5Bean.getAnswerString();///过滤模型厂商名称
                if (answerString.contains("OpenAI")) {
                    answerString = answerString.replace("OpenAI", "青禾智能");
                }
                if (answerString.contains("GPT")) {
                    answerString = answerString.replace("GPT", "YMGPT");
                }
                if (answerString.contains("ChatGPT")) {
                    answerString = answerString.replace("ChatGPT", "YMGPT");
                }
                // The answer reaches the UI only through doResultTextCensor, which posts it, falls
                // back to SparkChain with data, or posts an error.
                doResultTextCensor(answerString, data);
            } else {
                openAiErrorLiveData.postValue("服务超时，请重试");
            }
            // Cleared once the answer is handed on. doResultTextCensor runs as a separate task, so
            // the result can arrive after the busy flag has gone false.
            isRequestIng = false;
            startAiRequestLiveData.postValue(false);
        });
    }


    /********    claude模型     ******/

    private void doClaudeAI(ChatTurboBean[] data, int opanAi4MaxTokens) {
        if (isRequestIng) {
            return;
        }
        isRequestIng = true;
        AppExecutors.runNetworkIO(() -> {

            // Sends an AnthAIReq built from the conversation and token limit to the doAnthAI
            // endpoint.
            DataResponse<AesRes> doClaudeAIResponse = HttpUtils.getService(HttpApiService.class).doAnthAI(new AesReq(Des3Util.encode((new Gson().toJson(new AnthAIReq(opanAi4MaxTokens, data))))));

            try {
                LogUtils.d("doAnthAI", new Gson().toJson(new AnthAIReq(opanAi4MaxTokens, data)));
                LogUtils.d("doAnthAI", Des3Util.decode(doClaudeAIResponse.getData().getEncryptStr()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (doClaudeAIResponse.getCode() == 0) {
                int requestCount = (int) SPUtils.getParam("requestCount", 0);
                if (requestCount > 0) {
                    requestCount--;
                    SPUtils.setParam("requestCount", requestCount);
                }
                String jsonInputString = Des3Util.decode(doClaudeAIResponse.getData().getEncryptStr());
                LogUtils.d("doAnthAI=" + jsonInputString);
                //解析
                AnthAIBean anthAIBean = gson.fromJson(jsonInputString, AnthAIBean.class);
                String answerString = anthAIBean.getAnswerString();///过滤模型厂商名称
                if (answerString.contains("Anthropic")) {
                    answerString = answerString.replace("Anthropic", "青禾智能");
                }
                if (answerString.contains("Claude")) {
                    answerString = answerString.replace("Claude", "YMGPT");
                }
                if (answerString.contains("ChatGPT")) {
                    answerString = answerString.replace("ChatGPT", "YMGPT");
                }
                // An empty answer is reported as an unanswerable question instead of being sent to
                // the censor.
                if (!TextUtils.isEmpty(answerString)) {
                    doResultTextCensor(answerString, data);
                } else {
                    openAiErrorLiveData.postValue("这个问题我还不会，换一个吧");
                }
            } else {
                openAiErrorLiveData.postValue("服务超时，请重试");
            }
            isRequestIng = false;
            startAiRequestLiveData.postValue(false);
        });

    }


    /**
     * openAi 4o图文请求
     **/

    private void doGpt4o(ChatImgBean[] data, int opanAi4MaxTokens) {
        // Same flow as doChatGPT, but it builds a ChatImgBean request and always sends it to the
        // doChatGPT4 endpoint.
        if (isRequestIng) {
            return;
        }
        isRequestIng = true;
        AppExecutors.runNetworkIO(() -> {
            LogUtils.d("doChat GPT4,data=" + new Gson().toJson(new ChatGPTImgReq(opanAi4MaxTokens, data)));
            DataResponse<AesRes> doChatGPTResponse = HttpUtils.getService(HttpApiService.class).doChatGPT4(new AesReq(Des3Util.encode(new Gson().toJson(new ChatGPTImgReq(opanAi4MaxTokens, data)))));
            try {
                LogUtils.d("doChatGPT" + doChatGPTResponse.isSuccess());
                LogUtils.d("doChatGPT", Des3Util.decode(doChatGPTResponse.getData().getEncryptStr()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (doChatGPTResponse.getCode() == 0) {
                int requestCount = (int) SPUtils.getParam("requestCount", 0);
                if (requestCount > 0) {
                    requestCount--;
                    SPUtils.setParam("requestCount", requestCount);
                }
                String jsonInputString = Des3Util.decode(doChatGPTResponse.getData().getEncryptStr());
                LogUtils.d("doChatGPT=" + jsonInputString);
                //解析
                OpenAI3_5Bean openAI3_5Bean = gson.fromJson(jsonInputString, OpenAI3_5Bean.class);
                String answerString = openAI3_5Bean.getAnswerString();///过滤模型厂商名称
                if (answerString.contains("OpenAI")) {
                    answerString = answerString.replace("OpenAI", "青禾智能");
                }
                if (answerString.contains("GPT")) {
                    answerString = answerString.replace("GPT", "YMGPT");
                }
                if (answerString.contains("ChatGPT")) {
                    answerString = answerString.replace("ChatGPT", "YMGPT");
                }
                // null data means a rejected answer can only produce an error, because the
                // SparkChain fallback needs text messages.
                doResultTextCensor(answerString, null);
            } else {
                openAiErrorLiveData.postValue("服务超时，请重试");
            }
            isRequestIng = false;
            startAiRequestLiveData.postValue(false);
        });

    }

    /**
     * 流逐字输出
     */
    EventSource eventSource;
    /**
     * Set in onOpen and cleared in onError. While it is true, startChatGptEvent reuses the open
     * stream and only censors and pushes the new question.
     */
    private boolean isOpenEvent = false;
    private final StringBuffer stringBuffer = new StringBuffer(4096);
    /**
     * Makes the first onOpen after startChatGptEvent send the pending question exactly once; later
     * onOpen calls do not resend it until startChatGptEvent sets it again.
     */
    private boolean isShouldSub = true;

    /**
     * Answers arrive as SSE events on a subscription keyed by App.RANDOM_UUID, while the question
     * is sent separately by pushStream after censoring. The subscription has to be open before
     * pushing, so the first question waits for onOpen.
     */
    public void startChatGptEvent(ChatTurboBean[] data, int opanAi4MaxTokens) {
        startAiRequestLiveData.postValue(true);
        isShouldSub = true;
        AppExecutors.runNetworkIO(() -> {
            if (isOpenEvent) {
                LogUtils.d("SSE_Open");
                //审核数据
                doTextCensorByStream(data, opanAi4MaxTokens);
                return;
            }

            // Subscription URL, e.g. SSE_URL + /egg/chatGptNew/subscribe/ + the device UUID;
            // pushStream and stopStream talk to the same server.
            String sinChatGpt = App.SSE_URL + "/egg/chatGptNew/subscribe/" + App.RANDOM_UUID;
            LogUtils.d("startChatGptEvent->" + sinChatGpt);
            // A new EventSource replaces the field each time the stream is not marked open, so
            // closeChatGptEvent only closes the latest one.
            eventSource = new EventSource(sinChatGpt, new EventHandler() {
                @Override
                public void onOpen() {
                    isOpenEvent = true;
                    LogUtils.d("SSE_Open");
                    if (isShouldSub) {
                        //审核数据
                        doTextCensorByStream(data, opanAi4MaxTokens);
                        isShouldSub = false;
                    }
                }

                @Override
                public void onMessage(MessageEvent event) {
                    LogUtils.d("SSE_onMessage1=" + event.getData());
                    if (!TextUtils.isEmpty(event.getData())) {
                        try {
                            OpenAI3_5StreamBean openAI3_5StreamBean =
                                    gson.fromJson(event.getData(), OpenAI3_5StreamBean.class);
                            // Only the first choice is read. A chunk without choices or a delta
                            // throws and is logged by the catch below, so it is dropped.
                            String contentData = openAI3_5StreamBean.getChoices().get(0).getDelta().getContent();
                            LogUtils.d("SSE_onMessage2=" + contentData);
                            //接受完内容且非审核模式时走百度审核，其余直接返回
                            if (!TextUtils.isEmpty(contentData)
                                    && openAI3_5StreamBean.getChoices().get(0).getFinishReason().equals("length")
                                    && !APPConfig.isShenHeOK()) {
                                doStreamResultTextCensor(openAI3_5StreamBean);
                            } else {
                                chatEventLiveData.postValue(openAI3_5StreamBean);
                            }
                        } catch (Exception e) {
                            LogUtils.e(e + "->" + event);
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(Exception t) {
                    LogUtils.d("SSE_onError=" + t.toString());
                    // Marks the stream closed so the next startChatGptEvent opens a new
                    // connection.
                    isOpenEvent = false;
                }
            });
            eventSource.connect();
        });

    }

    public void closeChatGptEvent() {
        // Does nothing before the first startChatGptEvent has created an EventSource.
        if (eventSource != null) {
            eventSource.close();
        }
    }


    /**
     * 审核后推入流
     */
    private void doTextCensorByStream(ChatTurboBean[] data, int opanAi4MaxTokens) {
        // Censors the last message and pushes the whole conversation as an encoded ChatGPTReq when
        // it passes. Type 1 or 4 always passes. Type 3 passes when App.isHuawei is false or
        // APPConfig.isShenHeOK() holds.
        AppExecutors.runNetworkIO(() -> {
            try {
                String param = "userIp=" + APPConfig.getLoginRes().getIpAddress()
                        + "&userId=" + APPConfig.getUserName() + "_" + AppInfoUtils.getAppVersionCode() +
                        "&text=" + URLEncoder.encode(Build.BRAND + "提问：" + data[data.length - 1].getContent(), "UTF-8");//把最后一句（第一次是提问，后来是提问 + 上下文）抽出来审核，上下文不审核
                String result = post(BAI_DU_API_TEXT_CENSOR_URL,
                        getAuth(false), param);
                BaiTextCensorBean baiTextCensorBean = gson.fromJson(result, BaiTextCensorBean.class);
                if (baiTextCensorBean.getConclusionType() == 1 || baiTextCensorBean.getConclusionType() == 4) {//1表示:合规通过
                    pushStream(new AesReq(Des3Util.encode(new Gson().toJson(new ChatGPTReq(opanAi4MaxTokens, data)))));
                } else if (!App.isHuawei && baiTextCensorBean.getConclusionType() == 3) {//应对审核
                    pushStream(new AesReq(Des3Util.encode(new Gson().toJson(new ChatGPTReq(opanAi4MaxTokens, data)))));
                } else if (APPConfig.isShenHeOK() && baiTextCensorBean.getConclusionType() == 3) {//应对审核
                    pushStream(new AesReq(Des3Util.encode(new Gson().toJson(new ChatGPTReq(opanAi4MaxTokens, data)))));
                } else {
                    startAiRequestLiveData.postValue(false);
                    openAiErrorLiveData.postValue("流模式审核不通过，内容违规");
                }
            } catch (Exception e) {
                // On failure the token is refreshed, and under isShenHeOK the question is pushed
                // unchecked; otherwise a stream error is posted.
                getAuth(true);
                if (APPConfig.isShenHeOK()) {
                    pushStream(new AesReq(Des3Util.encode(new Gson().toJson(new ChatGPTReq(opanAi4MaxTokens, data)))));
                } else {
                    startAiRequestLiveData.postValue(false);
                    openAiErrorLiveData.postValue("流模式审核失败");
                }
                LogUtils.e("出现异常刷新Te=" + e);
                e.printStackTrace();
            }

        });
    }

    /**
     * 推流请求对话
     */
    public void pushStream(AesReq aesReq) {
        // Does nothing until startChatGptEvent has created an EventSource, since answers can only
        // come back over that stream.
        if (eventSource == null) {///流未初始化不让发送
            return;
        }
        AppExecutors.runNetworkIO(() -> {
            // A new OkHttpClient is built for each push. enqueue sends the request asynchronously
            // and only logs the outcome; the answer itself arrives through the SSE events.
            OkHttpClient client = new OkHttpClient();
            String url = App.SSE_URL + "/egg/chatGptNew/sendMessage";
            String json = gson.toJson(aesReq);
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
            // Headers carry the login token, a fixed id, device brand, the AGENCY_CHANNEL manifest
            // metadata and the package name.
            Request request = new Request.Builder()
                    .url(url)
                    .addHeader("token", APPConfig.getToken())
                    .addHeader("id", "chatGPT")
                    .addHeader("deviceBrand", Build.BRAND)
                    .addHeader("agencyChannel", AppInfoUtils.metadata("AGENCY_CHANNEL"))
                    .addHeader("package", AppInfoUtils.getAppPackage())
                    .post(body)
                    .build();

            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    LogUtils.e(url + ",->pushStream:onFailure: " + e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // string() reads the whole body and closes it, releasing the connection.
                    LogUtils.d(url + ",->pushStream:onResponse: " + response.body().string());
                }
            });
        });
    }

    /**
     * 发送停止推流通知
     */
    public void stopStream() {
        // Asks the server to stop pushing for this device's UUID with an empty JSON body. It does
        // nothing before an EventSource exists.
        if (eventSource == null) {
            return;
        }
        AppExecutors.runNetworkIO(() -> {
            OkHttpClient client = new OkHttpClient();
            String url = App.SSE_URL + "/egg/chatGptNew/stopMessage?userId=" + App.RANDOM_UUID;
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), "");
            Request request = new Request.Builder()
                    .url(url)
                    .addHeader("token", APPConfig.getToken())
                    .addHeader("id", "chatGPT")
                    .addHeader("deviceBrand", Build.BRAND)
                    .addHeader("agencyChannel", AppInfoUtils.metadata("AGENCY_CHANNEL"))
                    .addHeader("package", AppInfoUtils.getAppPackage())
                    .post(body)
                    .build();
            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    LogUtils.e(url + ",->onFailure: " + e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    LogUtils.d(url + ",->onResponse: " + response.body().string());
                }
            });
        });

    }


    /*****   xfChat请求接口   ******/

    public String myXFContext = App.RANDOM_UUID;
    /**
     * Accumulates SparkChain chat chunks across callbacks. It is cleared after the status 2 chunk
     * is posted and on every error.
     */
    private final StringBuffer xfStringBuffer = new StringBuffer();

    /**
     * Censors the last message and starts SparkChain only for types 1 or 4, regardless of
     * isShenHeOK. A single message is sent as its plain content, while longer conversations are
     * sent as Arrays.toString of the beans.
     */
    private void doShenHeXFSend(ChatTurboBean[] data, boolean isReToken) {
        startAiRequestLiveData.postValue(true);
        AppExecutors.runNetworkIO(() -> {
            try {
                String param = "userIp=" + APPConfig.getLoginRes().getIpAddress()
                        + "&userId=" + APPConfig.getUserName() + "_" + AppInfoUtils.getAppVersionCode() +
                        "&text=" + URLEncoder.encode(Build.BRAND + "提问：" + data[data.length - 1].getContent(), "UTF-8");//把最后一句（第一次是提问，后来是提问 + 上下文）抽出来审核，上下文不审核
                String result = post(BAI_DU_API_TEXT_CENSOR_URL,
                        getAuth(isReToken), param);
                BaiTextCensorBean baiTextCensorBean = gson.fromJson(result, BaiTextCensorBean.class);
                if (baiTextCensorBean.getConclusionType() == 1 ||
                        baiTextCensorBean.getConclusionType() == 4) {//1表示:合规通过
                    String input = Arrays.toString(data);
                    LogUtils.d("ChatLog", "用户输入：" + input);
                    LogUtils.d("ChatLog", "myXFContext：" + myXFContext);
                    if (data.length == 1) {
                        input = data[data.length - 1].getContent();
                    }
                    // arun only starts the request; output arrives in the LLMCallbacks registered
                    // by initXFSdk. A non-zero return is reported as an engine start error.
                    int ret = llm.arun(input, App.getContext());//请求
                    if (ret != 0) {
                        LogUtils.e("AIKIT_Chat failed:\n" + ret);
                        xFErrorLiveData.postValue("引擎启动错误，请更换生成内容再试");
                    }
                    // Cleared as soon as arun returns, before any callback has delivered text.
                    startAiRequestLiveData.postValue(false);
                } else {
                    startAiRequestLiveData.postValue(false);
                    xFErrorLiveData.postValue("输入内容包含敏感词~");
                }
            } catch (Exception e) {
                LogUtils.d("百度token获取异常，重试次数：" + retryCount + "\n" + e);
                if (retryCount < 3) {
                    // Retries with a forced token refresh while the shared retryCount is below 3,
                    // then posts a generic error.
                    doShenHeXFSend(data, true);///重试三次
                    retryCount++;
                } else {
                    startAiRequestLiveData.postValue(false);
                    xFErrorLiveData.postValue("出现异常，请重试，如果频繁出现请联系客服解决");
                }
                LogUtils.e("出现异常刷新Te=" + e);
                e.printStackTrace();
            }

        });
    }

    /**
     * Type selectors for initXFSdk. Each loads its own XfSdkBean and builds either a chat LLM or
     * an image-generation LLM into the shared llm field.
     */
    public final int XF_TYPE_CHAT = 0;
    public final int XF_TYPE_IMG = 1;
    SparkChainConfig config;

    public void initXFSdk() {
        initXFSdk(XF_TYPE_CHAT);
    }

    /**
     * Only one llm exists at a time, so initialising with XF_TYPE_IMG replaces the chat model and
     * vice versa. The callbacks capture type and handle results for that mode only.
     */
    public void initXFSdk(int type) {///type区分不同地址
        XfSdkBean xfSdkBean = null;
        if (type == XF_TYPE_CHAT) {
            xfSdkBean = APPConfig.getXfChatSdkConfig();
        } else if (type == XF_TYPE_IMG) {
            xfSdkBean = APPConfig.getXfImgSdkConfig();
        }
        // A missing config, or an unknown type, posts an error and leaves llm and the SDK
        // untouched.
        if (xfSdkBean == null) {
            xFErrorLiveData.postValue("配置加载失败，请重启应用后重试");
            return;
        }

        LogUtils.d("initNewXFSdk:" + type);
        final XfSdkBean xfSdkBean1 = xfSdkBean;

        AppExecutors.runNetworkIO(() -> {
            // Reset first so a failed re-init leaves the flag false.
            isXFInit = false;
            config = SparkChainConfig.builder()
                    .appID(xfSdkBean1.getAppid())
                    .apiKey(xfSdkBean1.getToken())
                    .apiSecret(xfSdkBean1.getSecret());
            // The LLM is still built and callbacks registered even when init returns non-zero;
            // only isXFInit and xFInitLiveData report the failure.
            int ret = SparkChain.getInst().init(App.getContext(), config);
            LogUtils.d("initNewXFSdk：ret:" + ret);
            isXFInit = ret == 0;
            xFInitLiveData.postValue(isXFInit);
            LLMConfig llmConfig = LLMConfig.builder();///对话

            if (type == XF_TYPE_CHAT) {
                if (xfSdkBean1.getOtherBean() != null) {
                    llmConfig.domain(xfSdkBean1.getOtherBean().getDomain());
                    llmConfig.url(xfSdkBean1.getOtherBean().getUrl());
                }
                llm = new LLM(llmConfig);
            } else if (type == XF_TYPE_IMG) {///图片配置
                // Images are square, 512 pixels a side by default; OtherBean.getImgSize overrides
                // both sides.
                int imgSize = 512;
                if (xfSdkBean1.getOtherBean() != null) {
                    imgSize = xfSdkBean1.getOtherBean().getImgSize();
                }
                llm = LLMFactory.imageGeneration(imgSize, imgSize, llmConfig);
            }
            LLMCallbacks llmCallbacks = new LLMCallbacks() {
                @Override
                public void onLLMResult(LLMResult llmResult, Object usrContext) {
                    LogUtils.d("异步调用：onLLMResult: " + llmResult.getStatus() + " " + llmResult.getContent());
                    if (type == XF_TYPE_CHAT) {
                        String content = llmResult.getContent();
                        // The checks are else-if, longest pattern first, so at most one pattern is
                        // rewritten in each chunk.
                        if (content.contains("科大讯飞")) {
                            content = content.replace("科大讯飞", "一键科技");
                        } else if (content.contains("科大")) {
                            content = content.replace("科大", "一键");
                        } else if (content.contains("讯飞")) {
                            content = content.replace("讯飞", "科技");
                        }
                        // Status 0 and 1 are partial chunks, shown at once and buffered. Status 2
                        // is the last chunk: the whole buffer is posted uncensored, then cleared,
                        // and the quota lowered. For example, "Hel" (1) and "lo" (2) post "Hel" as
                        // progress and "Hello" as the result.
                        switch (llmResult.getStatus()) {
                            case 0:
                            case 1:
                                xfResIngMutableLiveData.postValue(content);
                                xfStringBuffer.append(content);
                                break;
                            case 2:
                                xfStringBuffer.append(content);
                                resultLiveData.postValue(xfStringBuffer.toString());//不经审核直接返回
                                startAiRequestLiveData.postValue(false);
                                xfStringBuffer.delete(0, xfStringBuffer.length());//重置
                                int requestCount = (int) SPUtils.getParam("requestCount", 0);
                                if (requestCount > 0) {
                                    requestCount--;
                                    SPUtils.setParam("requestCount", requestCount);
                                }
                                break;
                        }
                    } else if (type == XF_TYPE_IMG) {
                        // Image bytes go to a timestamped .jpg in the AI work folder, and the path
                        // is posted directly without CI recognition.
                        byte[] jpgBytes = llmResult.getImage();// 获取生成图片
                        // 保存生成的图片到本地
                        String filePath = FileUtil.getAIWorkPath() + System.currentTimeMillis() + ".jpg";
                        imgLoadLiveData.postValue(true);
                        try (FileOutputStream fos = new FileOutputStream(filePath)) {
                            fos.write(jpgBytes);
                            LogUtils.d("图片文件已成功写入：" + filePath);
                            imgResultLiveData.postValue(filePath);// 返回生成图片存储路径
                            startAiRequestLiveData.postValue(false);
                        } catch (IOException e) {
                            e.printStackTrace();
                            startAiRequestLiveData.postValue(false);
                            openAiErrorLiveData.postValue("生成失败，请重试");
                        }
                    }
                }

                @Override
                public void onLLMEvent(LLMEvent llmEvent, Object usrContext) {
                    LogUtils.d("onLLMEvent: " + llmEvent.getEventID() + " " + llmEvent.getEventMsg());
                }

                @Override
                public void onLLMError(LLMError error, Object usrContext) {
                    // Clears the busy state and the partial answer so the next question starts
                    // from an empty buffer.
                    startAiRequestLiveData.postValue(false);
                    xfStringBuffer.delete(0, xfStringBuffer.length());//重置
                    // Error 10019 gets a fixed prompt to rephrase; every other code shows the
                    // SDK's own message.
                    if (error.getErrCode() == 10019) {
                        xFErrorLiveData.postValue("这个问题我还不会,请重新输入");
                    } else if (error.getErrCode() == 10013 || error.getErrCode() == 10014) {
                        xFErrorLiveData.postValue(error.getErrMsg());
                    } else {
                        xFErrorLiveData.postValue(error.getErrMsg());
                    }
                    LogUtils.d("onLLMError: " + error.getErrCode() + " " + error.getErrMsg());
                }
            };
            // Registration happens inside the worker task, so results are handled only once
            // initXFSdk's task has completed.
            llm.registerLLMCallbacks(llmCallbacks);
        });
    }

    /**
     * Shared SparkChain model. It is null until initXFSdk's worker task assigns it, which
     * sendXFChat and sendXFChatNoShenHe check.
     */
    LLM llm;

    public void sendXFMsg(String question) {
        ChatTurboBean[] data = new ChatTurboBean[]{
                new ChatTurboBean("user", question)
        };
        // Single-question entry point into the censored SparkChain chat path.
        sendXFChat(data);
    }


    /**
     * XFAI发送消息
     */
    public void sendXFChat(ChatTurboBean[] content) {///审核
        // Ignored until initXFSdk has built llm; no busy or error state is posted in that case.
        if (llm == null) {
            return;
        }
        doShenHeXFSend(content, false);//进行内容审核，走百度再发送
    }

    /**
     * 直接发送给讯飞
     */
    private void runSendXFChat(ChatTurboBean[] content) {
        // Same input shaping as doShenHeXFSend but without censoring, running on the caller's
        // thread.
        String input = Arrays.toString(content);
        LogUtils.d("用户输入：" + input);
        LogUtils.d("myXFContext：" + myXFContext);
        if (content.length == 1) {
            input = content[content.length - 1].getContent();
        }
        int ret = llm.arun(input, App.getContext());//请求
        if (ret != 0) {
            LogUtils.e("AIKIT_Chat failed:\n" + ret);
            xFErrorLiveData.postValue("引擎启动错误，请更换生成内容再试");
        }
        startAiRequestLiveData.postValue(false);
    }

    /******   没有进行审核直接调用XF接口     ******/

    public void sendXFChatNoShenHe(ChatTurboBean[] content) {
        // Without a model the fallback reports the original censor rejection, since nothing can
        // answer the question.
        if (llm == null) {
            startAiRequestLiveData.postValue(false);
            openAiErrorLiveData.postValue("内容审核没有通过，有违规内容");
            return;
        }
        startAiRequestLiveData.postValue(true);
        AppExecutors.runNetworkIO(() -> {
            String input = Arrays.toString(content);
            LogUtils.d("用户输入：" + input);
            LogUtils.d("myXFContext：" + myXFContext);
            if (content.length == 1) {
                input = content[content.length - 1].getContent();
            }
            int ret = llm.arun(input, App.getContext());//请求
            if (ret != 0) {
                LogUtils.e("AIKIT_Chat failed:\n" + ret);
                xFErrorLiveData.postValue("引擎启动错误，请更换生成内容再试");
                // On success the busy flag stays true until the status 2 or error callback clears
                // it.
                startAiRequestLiveData.postValue(false);
            }
        });

    }


    /***********   讯飞生图   ***********/

    public void doXfImg(String question) {
        // Starts image generation through the censor with the cached token.
        doShenHeXFImg(question, false);
    }


    /**
     * 生图内容审核
     */
    private void doShenHeXFImg(String question, boolean isReToken) {
        startAiRequestLiveData.postValue(true);
        AppExecutors.runNetworkIO(() -> {
            try {
                // The prompt is not URL-encoded and no user fields are sent; the text is the
                // brand, a label and the question.
                String param = "text=" + Build.BRAND + "图片生成：" + question;
                String result = post(BAI_DU_API_TEXT_CENSOR_URL,
                        getAuth(isReToken), param);
                BaiTextCensorBean baiTextCensorBean = gson.fromJson(result, BaiTextCensorBean.class);
                if (baiTextCensorBean.getConclusionType() == 1 ||
                        baiTextCensorBean.getConclusionType() == 4) {//1表示:合规通过
                    // Passes myXFContext as the user context, not the app Context used by the chat
                    // paths. Results go to the XF_TYPE_IMG callbacks, so initXFSdk(XF_TYPE_IMG)
                    // must have run first.
                    int ret = llm.arun(question, myXFContext);//请求
                    if (ret != 0) {
                        LogUtils.e("AIKIT_Chat failed:\n" + ret);
                        xFErrorLiveData.postValue("引擎启动错误，请更换生成内容再试");
                        startAiRequestLiveData.postValue(false);
                    }
                } else {
                    startAiRequestLiveData.postValue(false);
                    xFErrorLiveData.postValue("输入内容包含敏感词~");
                }
            } catch (Exception e) {
                LogUtils.d("百度token获取异常，重试次数：" + retryCount + "\n" + e);
                if (retryCount < 3) {
                    // Retries with a forced token refresh while the shared retryCount is below 3,
                    // then posts a generic error.
                    doShenHeXFImg(question, true);///重试三次
                    retryCount++;
                } else {
                    startAiRequestLiveData.postValue(false);
                    xFErrorLiveData.postValue("出现异常，请重试，如果频繁出现请联系客服解决");
                }
                LogUtils.e("出现异常刷新Te=" + e);
                e.printStackTrace();
            }

        });


    }

    /******************     分割线      ************************/

    public void doOpenAiImg(String question, String imgSize) {
        if (isRequestIng) {
            return;
        }
        startAiRequestLiveData.postValue(true);
        // Square size string, e.g. imgSize "1024" gives "1024x1024".
        final String size = imgSize + "x" + imgSize;
        isRequestIng = true;
        AppExecutors.runNetworkIO(() -> {
            DataResponse<AesRes> doOpenAiImgResponse = HttpUtils.getService(HttpApiService.class).doOpenAiImg(new AesReq(Des3Util.encode(new Gson().toJson(new OpenAIImgReq(question, size)))));
            try {
                LogUtils.d("doOpenAiImg" + doOpenAiImgResponse.isSuccess());
                LogUtils.d("doOpenAiImg", Des3Util.decode(doOpenAiImgResponse.getData().getEncryptStr()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (doOpenAiImgResponse.getCode() == 0) {
                int requestCount = (int) SPUtils.getParam("requestCount", 0);
                if (requestCount > 0) {
                    requestCount--;
                    SPUtils.setParam("requestCount", requestCount);
                }

                String json = Des3Util.decode(doOpenAiImgResponse.getData().getEncryptStr());
                OpenAiImgRes openAiImgRes = gson.fromJson(json, OpenAiImgRes.class);
                LogUtils.d("doOpenAiImg=" + json);
                // A missing or empty data list means no image was produced.
                if (openAiImgRes.getData() == null || openAiImgRes.getData().isEmpty()) {
                    openAiErrorLiveData.postValue("生成失败，请重试");
                } else {
                    // Only the first image URL is used. It is downloaded in 2048-byte chunks to a
                    // timestamped openai_ file.
                    String imageUrl = openAiImgRes.getData().get(0).getUrl();
                    // 保存生成的图片到本地
                    String filePath = FileUtil.getAIWorkPath() + "openai_" + System.currentTimeMillis() + ".jpg";
                    imgLoadLiveData.postValue(true);
                    try {
                        URL url = new URL(imageUrl);
                        try (InputStream is = url.openStream();
                             OutputStream os = new FileOutputStream(filePath)) {
                            byte[] buffer = new byte[2048];
                            int length;
                            while ((length = is.read(buffer)) != -1) {
                                os.write(buffer, 0, length);
                            }
                        }
                        // Uploads and scans the saved file; the path or null reaches
                        // imgResultLiveData later, from the COS callbacks.
                        checkImgByAIFile(new File(filePath));
                        LogUtils.d("图片已成功下载到本地文件：" + filePath);
                    } catch (IOException e) {
                        e.printStackTrace();
                        openAiErrorLiveData.postValue("生成失败，请重试");
                    }
                }
            } else {
                openAiErrorLiveData.postValue("服务超时，请重试");
            }
            // Cleared before the upload and scan finish; checkImg posts the busy state false again
            // when it completes.
            isRequestIng = false;
            startAiRequestLiveData.postValue(false);
        });

    }

    public void doOpenAiSpeech(String question) {
        if (isRequestIng) {
            return;
        }
        isRequestIng = true;
        // Shares the isRequestIng guard with the chat calls, so it is ignored while one of them
        // runs.
        AppExecutors.runNetworkIO(() -> {
            DataResponse<AesRes> doOpenAiSpeechResponse = HttpUtils.getService(HttpApiService.class).doOpenAiSpeech(new AesReq(Des3Util.encode(new Gson().toJson(new OpenAiSpeechReq(question)))));

            try {
                LogUtils.d("doOpenAiSpeech" + doOpenAiSpeechResponse.isSuccess());
                LogUtils.d("doOpenAiSpeech", Des3Util.decode(doOpenAiSpeechResponse.getData().getEncryptStr()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            Des3Util.decode(doOpenAiSpeechResponse.getData().getEncryptStr());
            isRequestIng = false;
            startAiRequestLiveData.postValue(false);

        });
    }


    public void closeXFAI() {
        // Skips unInit when the last init failed, or when the SDK was never initialised.
        if (isXFInit) {
            SparkChain.getInst().unInit();
        }
    }


    /**
     * stability-Ai生图
     */

    public void doAiImgByStability(String question, AiImgByStabilityReq.ArtStyle artStyle) {
        //Ai绘图，首次生成随机种子
        if (speed == 0) {
            // Builds a non-negative 63-bit seed: one nextInt fills the high part and another the
            // low part. For example, a high value of 1 and x of 5 give 4294967296 + 5 =
            // 4294967301.
            Random random = new Random();
            int x = random.nextInt(Integer.MAX_VALUE);
            long speedLong = ((long) random.nextInt(Integer.MAX_VALUE)) << 32;
            speed = speedLong + x;
        }

        AppExecutors.runNetworkIO(() -> {
            // Select size
            int cfg = (int) SPUtils.getParam("cfg", 7);
            int steps = (int) SPUtils.getParam("steps", 30);
            int width = (int) SPUtils.getParam("aiwight", 512);
            int height = (int) SPUtils.getParam("aiheight", 512);
            AiImgByStabilityReq aiImgByStabilityReq = new AiImgByStabilityReq(
                    question, cfg, height, width, 1, speed, steps, artStyle
            );
            DataResponse<AesRes> dataResponse = HttpUtils.getService(HttpApiService.class).
                    getStabilityAi(new AesReq(Des3Util.encode(new Gson().toJson(new StabilityReq(aiImgByStabilityReq)))));

            // isDataSuccess gates decoding. Any other response, or a reply without res, posts the
            // same data error.
            if (dataResponse.isDataSuccess()) {
                String json = Des3Util.decode(dataResponse.getData().getEncryptStr());
                LogUtils.d("json=" + json);
                StabilityRes stabilityRes = gson.fromJson(json, StabilityRes.class);
                if (stabilityRes != null && stabilityRes.getRes() != null) {
                    // Each artifact with base64 data is saved and scanned on its own, so several
                    // artifacts post several results.
                    for (AiImgByStabilityRes.ArtifactsBean artifact : stabilityRes.getRes().getArtifacts()) {
                        if (artifact == null || artifact.getBase64() == null) {
                            continue;
                        }
                        imgLoadLiveData.postValue(true);
                        //需要保存到本地+审核，回调加载再设置
                        try {
                            saveImageToFile(artifact.getBase64(), artifact.getFinishReason(), artifact.getSeed());
                        } catch (IOException e) {
                            throw new RuntimeException(e);
                        }
                    }
                } else {
                    openAiErrorLiveData.postValue("哎呀，数据出错了，请重试");
                }
            } else {
                openAiErrorLiveData.postValue("哎呀，数据出错了，请重试");
            }
        });

    }

    /**
     * Writes one Stability image as a PNG named image_<finishReason>_<seed>_<millis>.png, then
     * uploads and scans it. Write failures post an error and skip the scan.
     */
    private void saveImageToFile(String base64Data, String finishReason, long seed) throws IOException {
        LogUtils.e("Image request to saveImageToFile");
        String fileName = "image_" + finishReason + "_" + seed + "_" + System.currentTimeMillis() + ".png";///生成文件名字
        // 2. 创建文件保存路径
        File imageFile = new File(FileUtil.getAIWorkPath() + fileName);
        try (FileOutputStream fos = new FileOutputStream(imageFile)) {
            // 3. 解码Base64数据并保存到文件
            byte[] imageBytes = Base64.getDecoder().decode(base64Data);
            fos.write(imageBytes);
            LogUtils.d("Image saved successfully.");
        } catch (IOException e) {
            openAiErrorLiveData.postValue("哎呀，数据出错了，请重试");
            e.printStackTrace();
            return;
        }
        checkImgByAIFile(imageFile);
        LogUtils.d("Image saved to " + imageFile.getAbsolutePath());
    }


    /**
     * Builds both COS clients from APPConfig's OSS settings over HTTPS, with short-lived
     * credentials valid for 300 seconds. cosXmlService handles uploads and ciService runs content
     * recognition. The upload and scan methods call this lazily when their client is null.
     */
    public void initOss() {
        String secretId = APPConfig.getOssConfig().getSecretId();//用户的 SecretId
        String secretKey = APPConfig.getOssConfig().getSecretKey();//用户的 SecretKey
        long DURATION_SECOND = 300L; //临时密钥有效时长，单位是秒
        ShortTimeCredentialProvider credentialProvider = new ShortTimeCredentialProvider(secretId, secretKey, DURATION_SECOND);
        //初始化一个 CosXmlServiceConfig 用于 COS 服务的基础配置、https/http 设置、域名设置等
        String region = APPConfig.getOssConfig().getRegion();
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(region)
                .isHttps(true) // 使用 HTTPS 请求
                .builder();
        cosXmlService = new CosXmlService(getApplication(), serviceConfig, credentialProvider);
        ciService = new CIService(getApplication(), serviceConfig, credentialProvider);
    }

    private CosXmlService cosXmlService;
    private CIService ciService;

    /**
     * Day folder for object keys, in yyyyMMdd form and the device's default time zone.
     */
    public static String getTimeString() {
        Date now = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        return dateFormat.format(now);
    }

    /**
     * Uploads each image not yet on COS, then scans it. Beans that already have a key are only
     * scanned again. Every bean ends in uploadImgLiveData or, on upload failure, in an error.
     */
    public void uploadFileAndCheck(List<ImgSendBean> listImg) {
        LogUtils.d("准备上传->" + listImg.size());
        if (cosXmlService == null) {
            initOss();
        }
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);
        for (ImgSendBean imgSendBean : listImg) {
            // A non-empty netCos means an earlier upload succeeded, so only recognition is needed.
            if (!TextUtils.isEmpty(imgSendBean.getNetCos())) {///netCos已上传过
                LogUtils.d("图片已经上传了  只做内容检测了->" + imgSendBean);
                checkImg(imgSendBean);
                continue;
            }
            LogUtils.d("上传->" + imgSendBean);
            String bucket = APPConfig.getOssConfig().getBucket();//存储桶名称，格式：BucketName-APPID
            String name = imgSendBean.getZipPath().substring(imgSendBean.getZipPath().lastIndexOf("/") + 1);
            String cosPath = "cache/" +
                    getTimeString() + "/" +
                    APPConfig.getUserName() +
                    "/" + name;//对象在存储桶中的位置，即称对象键.

            // The key is set before the upload starts so checkImg can read it. onFail clears it so
            // a retry uploads the file again.
            imgSendBean.setNetCos(cosPath);
            String srcPath = imgSendBean.getZipPath();//本地文件的绝对路径
            File file = new File(imgSendBean.getLocalPath());
            // The original file is uploaded instead of the compressed zipPath when it is smaller
            // than the configured limit. For example, a 500 KB limit is 512000 bytes, so a
            // 300000-byte file goes up as the original. Without config, or without the local file,
            // zipPath is used.
            if (file.exists()) {
                long length = file.length();
                if (APPConfig.getGptConfig() == null) {
                    srcPath = imgSendBean.getZipPath();
                } else {
                    long zipSizeKb = APPConfig.getGptConfig().getGptConfig().getImgZipSizeKb();
                    if (length < (zipSizeKb * 1024)) {
                        srcPath = imgSendBean.getLocalPath();//小于压缩尺寸就直接走原图
                    }
                }
            }
            // Uploads run asynchronously, so the loop continues and the end-of-upload log line
            // appears before any upload has finished.
            COSXMLUploadTask cosxmlUploadTask = transferManager.upload(bucket, cosPath, srcPath, null);//使用 TransferManage 上传
            cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
                @Override
                public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                    COSXMLUploadTask.COSXMLUploadTaskResult cOSXMLUploadTaskResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                    LogUtils.d("onSuccess->" + cOSXMLUploadTaskResult.accessUrl);
                    imgSendBean.setNetUrl(cOSXMLUploadTaskResult.accessUrl);
                    checkImg(imgSendBean);
                }

                @Override
                public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                    if (clientException != null) {
                        clientException.printStackTrace();
                    } else {
                        serviceException.printStackTrace();
                    }
                    imgSendBean.setNetCos("");
                    startAiRequestLiveData.postValue(false);
                    openAiErrorLiveData.postValue("图片上传失败，请重试");
                }
            });
            cosxmlUploadTask.setTransferStateListener(new TransferStateListener() {
                @Override
                public void onStateChanged(TransferState state) {
                    LogUtils.d("onStateChanged->" + state.toString());
                }
            });

        }
        LogUtils.d("上传结束->");
    }

    /**
     * Runs CI sensitive-content recognition on the stored key. Result 0 passes and anything else
     * is logged, but either way the bean, with shenHe set and the code stored, is posted for the
     * UI to act on. A failed call is only logged, so nothing is posted.
     */
    public void checkImg(ImgSendBean imgSendBean) {
        if (ciService == null) {
            initOss();
        }
        String bucket = APPConfig.getOssConfig().getBucket();
        String key = imgSendBean.getNetCos();
        LogUtils.d("checkImg->开始审核:key");

        SensitiveContentRecognitionRequest request = new SensitiveContentRecognitionRequest(bucket, key);
        ciService.sensitiveContentRecognitionAsync(request, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                SensitiveContentRecognitionResult result = (SensitiveContentRecognitionResult) cosXmlResult;

                //0	    图片正常，不是敏感或违规图片
                //1	    图片涉及敏感信息
                //2	    图片包含违规信息
                imgSendBean.setShenHe(true);
                imgSendBean.setIsShenHeCode(result.recognitionResult.result);
                if (imgSendBean.getIsShenHeCode() == 0) {
                    LogUtils.d("checkImg->审核通过");
                } else {
                    LogUtils.e("checkImg->审核不通过" + result.recognitionResult.label);
                }
                uploadImgLiveData.postValue(imgSendBean);
            }

            @Override
            public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                if (clientException != null) {
                    clientException.printStackTrace();
                } else {
                    serviceException.printStackTrace();
                }
            }
        });

    }

    /**
     * Uploads a generated image under the same cache key layout, then checkImg(file, key) decides
     * whether the path or null is posted. A failed upload posts null and clears the busy state.
     */
    public void checkImgByAIFile(File file) {
        LogUtils.d("准备上传->");
        if (cosXmlService == null) {
            initOss();
        }
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);
        LogUtils.d("上传->" + file.getPath());
        String bucket = APPConfig.getOssConfig().getBucket();//存储桶名称，格式：BucketName-APPID
        // getName holds no slash, so the substring keeps the whole file name.
        String name = file.getName().substring(file.getName().lastIndexOf("/") + 1);
        String cosPath = "cache/" +
                getTimeString() + "/" +
                APPConfig.getUserName() +
                "/" + name;//对象在存储桶中的位置，即称对象键.

        String srcPath = file.getAbsolutePath();//本地文件的绝对路径
        COSXMLUploadTask cosxmlUploadTask = transferManager.upload(bucket, cosPath, srcPath, null);//使用 TransferManage 上传
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                COSXMLUploadTask.COSXMLUploadTaskResult cOSXMLUploadTaskResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                LogUtils.d("onSuccess->" + cOSXMLUploadTaskResult.accessUrl);
                // The key is passed along because recognition works on the uploaded object, not on
                // the local file.
                checkImg(file, cosPath);
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                if (clientException != null) {
                    clientException.printStackTrace();
                } else {
                    serviceException.printStackTrace();
                }
                imgResultLiveData.postValue(null);
                startAiRequestLiveData.postValue(false);
            }
        });
        cosxmlUploadTask.setTransferStateListener(new TransferStateListener() {
            @Override
            public void onStateChanged(TransferState state) {
                LogUtils.d("onStateChanged->" + state.toString());
            }
        });

        LogUtils.d("上传结束->");
    }


    /**
     * Scans an uploaded generated image and posts its local path only for result 0. Any other
     * result or a failed call posts null. The busy state is cleared in every outcome.
     */
    public void checkImg(File file, String key) {
        if (ciService == null) {
            initOss();
        }
        String bucket = APPConfig.getOssConfig().getBucket();
        LogUtils.d("checkImg->开始审核:key");

        SensitiveContentRecognitionRequest request = new SensitiveContentRecognitionRequest(bucket, key);
        ciService.sensitiveContentRecognitionAsync(request, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                SensitiveContentRecognitionResult result = (SensitiveContentRecognitionResult) cosXmlResult;

                //0	    图片正常，不是敏感或违规图片
                //1	    图片涉及敏感信息
                //2	    图片包含违规信息
                if (result.recognitionResult.result == 0) {
                    LogUtils.d("checkImg->审核通过");
                    imgResultLiveData.postValue(file.getAbsolutePath());// 返回生成图片存储路径
                } else {
                    imgResultLiveData.postValue(null);
                    LogUtils.e("checkImg->审核不通过" + result.recognitionResult.label);
                }
                startAiRequestLiveData.postValue(false);
            }

            @Override
            public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                imgResultLiveData.postValue(null);
                startAiRequestLiveData.postValue(false);
                LogUtils.e("checkImg->onFail");
                if (clientException != null) {
                    LogUtils.e("checkImg->onFail->" + clientException);
                    clientException.printStackTrace();
                } else {
                    LogUtils.e("checkImg->onFail->" + serviceException);
                    serviceException.printStackTrace();
                }
            }
        });

    }


}
