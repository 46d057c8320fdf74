/*
 * Declares the backend's HTTP endpoints as a Retrofit interface, which HttpUtils.getService turns
 * into a working implementation that sends each call through the shared OkHttp client. Most paths
 * are built from HttpUtils.API_PREFIX. Because that prefix begins with a slash, Retrofit resolves
 * those paths against the host of BASE_URL. The two chatGptNew endpoints give a full URL instead,
 * so they go to a different host. Request bodies are written as JSON by the Gson converter, and
 * each reply is parsed into the DataResponse payload type named on its method.
 */
package com.eldarix.ai.net;

import com.eldarix.ai.net.data.DataResponse;
import com.eldarix.ai.net.res.DoubaoImageGenerateRes;
import com.eldarix.ai.net.req.CityFreeReq;
import com.eldarix.ai.net.req.VerificationReq;
import com.eldarix.ai.net.res.AesRes;
import com.eldarix.ai.net.res.AiImageTaskRes;
import com.eldarix.ai.net.res.DoubaoApiKeyRes;
import com.eldarix.ai.net.res.DoubaoChatRes;
import com.eldarix.ai.net.res.IsCityFreeRes;
import com.eldarix.ai.net.res.OrderStatus;
import com.eldarix.ai.net.res.UploadConfigRes;
import com.eldarix.ai.net.res.VerificationRes;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Methods return DataResponse rather than Retrofit's Call, so they depend on the
 * CommonCallAdapterFactory registered in HttpUtils, because Retrofit's built-in adapters cannot
 * produce that type. Nearly every endpoint is a POST with a JSON body, mostly AesReq in and AesRes
 * out. destroyUser, getChatSSEUrl and queryProduct declare no parameters at all. stopStream passes
 * userId as a URL query parameter on a POST. queryOrderStatus is the only GET and sends orderId in
 * the query string. getAiImageTaskList declares a List payload and deleteAiImageTask a plain
 * String, so a change here changes what Gson tries to parse.
 */
@SuppressWarnings({"all"})
public interface HttpApiService {


    //获取配置信息
    @POST(HttpUtils.API_PREFIX + "appConfig/config")
    DataResponse<AesRes> findConfig(@Body BaseReq request);

    //第三方sdk接口
    @POST(HttpUtils.API_PREFIX + "thirdSdk/sdk")
    DataResponse<AesRes> getThirdSdk(@Body BaseReq request);

    //发送短信

    @POST(HttpUtils.API_PREFIX + "sms/tencent_sms")
    DataResponse<AesRes> sendSms(@Body AesReq request);

    //短信验证
    @POST(HttpUtils.API_PREFIX + "sms/tencent_valid_sms")
    DataResponse<AesRes> validSms(@Body AesReq request);

    //注册
    @POST(HttpUtils.API_PREFIX + "userInfo/register")
    DataResponse<AesRes> register(@Body AesReq request);

    //登录
    @POST(HttpUtils.API_PREFIX + "userInfo/login")
    DataResponse<AesRes> login(@Body AesReq request);

    //自动登录
    @POST(HttpUtils.API_PREFIX + "userInfo/autoLogin")
    DataResponse<AesRes> autoLogin(@Body AesReq request);

    //注销
    @POST(HttpUtils.API_PREFIX + "userInfo/cancel")
    DataResponse<AesRes> destroyUser();

    //查询城市配置
    @POST(HttpUtils.API_PREFIX + "config/findConfigAddress")
    DataResponse<IsCityFreeRes> isCityFree(@Body CityFreeReq cityFreeReq);

    //获取验证码
    @POST(HttpUtils.API_PREFIX + "user/sendMessageCode")
    DataResponse<VerificationRes> getVerification(@Body VerificationReq req);

    //忘记密码
    @POST(HttpUtils.API_PREFIX + "userInfo/forget")
    DataResponse<AesRes> forgetPassword(@Body AesReq aesReq);

    //ChatGPT请求
    @POST(HttpUtils.API_PREFIX + "chatGpt/getOpenAI")
    DataResponse<AesRes> doChatGPT(@Body AesReq request);

    //ChatGPT_4请求
    @POST(HttpUtils.API_PREFIX + "chatGpt/getOpenAI4")
    DataResponse<AesRes> doChatGPT4(@Body AesReq request);

    //ChatGPT_最新
    @POST("https://chat.backend.example"+ HttpUtils.API_PREFIX+"chatGptNew/sendMessage")
    DataResponse<AesRes> doChatGPTNew(@Body AesReq request);

    //停止消息流
    @POST("https://chat.backend.example"+ HttpUtils.API_PREFIX+"chatGptNew/stopMessage")
    DataResponse<AesRes> stopStream(@Query("userId") String userId);

    //讯飞AI
    @POST(HttpUtils.API_PREFIX + "chatGpt/getXfAI")
    DataResponse<AesRes> getXfAI(@Body BaseReq request);

    //claude
    @POST(HttpUtils.API_PREFIX + "chatGpt/anthGpt")
    DataResponse<AesRes> doAnthAI(@Body AesReq request);

    //stability 图片生成
    @POST(HttpUtils.API_PREFIX + "chatGpt/stability")
    DataResponse<AesRes> getStabilityAi(@Body AesReq request);

    //豆包 文生图
    @POST(HttpUtils.API_PREFIX + "doubao/imageGenerate")
    DataResponse<DoubaoImageGenerateRes> doubaoImageGenerate(@Body AesReq request);

    //地图查询
    @POST(HttpUtils.API_PREFIX + "mapInfo/page")
    DataResponse<AesRes> getStreet(@Body AesReq req);

    //客户端上报接口
    @POST(HttpUtils.API_PREFIX + "report/report")
    DataResponse<AesRes> report(@Body AesReq req);

    //获取百度token
    @POST(HttpUtils.API_PREFIX + "appConfig/getBaiduToken")
    DataResponse<AesRes> getBaiduToken(@Body AesReq req);

    //获取聊天长连接的地址
    @POST(HttpUtils.API_PREFIX + "userInfo/getChat")
    DataResponse<AesRes> getChatSSEUrl();

    //查询产品信息
    @POST(HttpUtils.API_PREFIX + "productInfo/products")
    DataResponse<AesRes> queryProduct();

    //创建微信订单
    @POST(HttpUtils.API_PREFIX + "orderInfo/payOrder")
    DataResponse<AesRes> createWxOrder(@Body AesReq req);

    //创建支付宝订单
    @POST(HttpUtils.API_PREFIX + "orderInfo/aliPayOrder")
    DataResponse<AesRes> createAliOrder(@Body AesReq req);



    //ChatGPT_图片
    @POST(HttpUtils.API_PREFIX + "chatGpt/getOpenAIImage")
    DataResponse<AesRes> doOpenAiImg(@Body AesReq request);

    //ChatGPT_声音
    @POST(HttpUtils.API_PREFIX + "chatGpt/getOpenAISpeech")
    DataResponse<AesRes> doOpenAiSpeech(@Body AesReq request);

    //豆包 API Key
    @POST(HttpUtils.API_PREFIX + "doubao/apiKey")
    DataResponse<DoubaoApiKeyRes> getDoubaoApiKey(@Body AesReq request);

    //豆包对话（提示词帮写）
    @POST(HttpUtils.API_PREFIX + "doubao/chat")
    DataResponse<DoubaoChatRes> doubaoChat(@Body AesReq request);

    //OSS 上传配置
    @POST(HttpUtils.API_PREFIX + "oss/uploadConfig")
    DataResponse<UploadConfigRes> getUploadConfig(@Body AesReq request);

    //AI 图像生成任务提交
    @POST(HttpUtils.API_PREFIX + "aiImage/generate")
    DataResponse<AiImageTaskRes> generateAiImage(@Body AesReq request);

    //AI 图像任务查询
    @POST(HttpUtils.API_PREFIX + "aiImage/query")
    DataResponse<AiImageTaskRes> queryAiImageTask(@Body AesReq request);

    //AI 图像任务列表
    @POST(HttpUtils.API_PREFIX + "aiImage/list")
    DataResponse<List<AiImageTaskRes>> getAiImageTaskList(@Body AesReq request);

    //AI 图像任务删除
    @POST(HttpUtils.API_PREFIX + "aiImage/delete")
    DataResponse<String> deleteAiImageTask(@Body AesReq request);

    //查询订单状态
    @GET(HttpUtils.API_PREFIX + "order/orderStatus")
    DataResponse<OrderStatus> queryOrderStatus(@Query("orderId") long orderId);






}
