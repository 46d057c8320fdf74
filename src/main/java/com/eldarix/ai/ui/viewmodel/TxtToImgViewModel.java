/*
 * Generates an image from prompt, width and height. It sends the request on the network executor
 * and downloads the first returned image into the AI work directory. The outcome is reported
 * through generatingLiveData and resultLiveData. setPrompt and setImageWidthHeight must be called
 * before doTxtToImg; until then prompt is null and the size is 512x512.
 */
package com.eldarix.ai.ui.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.eldarix.ai.AppExecutors;
import com.eldarix.ai.base.BaseViewModel;
import com.eldarix.ai.net.AesReq;
import com.eldarix.ai.net.HttpApiService;
import com.eldarix.ai.net.HttpUtils;
import com.eldarix.ai.net.data.DataResponse;
import com.eldarix.ai.net.req.DoubaoImageGenerateReq;
import com.eldarix.ai.net.res.DoubaoImageGenerateRes;
import com.eldarix.ai.utils.FileUtil;
import com.eldarix.ai.utils.LogUtils;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * 文生图：请求后台生成图片，下载到本地工作目录后回报本地路径
 */
public class TxtToImgViewModel extends BaseViewModel {

    /**
     * Set to true on the calling thread and posted false from the worker, before the result is
     * posted.
     */
    public final MutableLiveData<Boolean> generatingLiveData = new MutableLiveData<>();
    public final MutableLiveData<TxtToImgResult> resultLiveData = new MutableLiveData<>();

    private String prompt;
    private int width = 512;
    private int height = 512;

    public TxtToImgViewModel(Application application) {
        super(application);
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public void setImageWidthHeight(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void doTxtToImg() {
        // setValue requires the main thread, so doTxtToImg must be called from it.
        generatingLiveData.setValue(true);
        DoubaoImageGenerateReq req = new DoubaoImageGenerateReq(prompt);
        // The size is sent as "<width>x<height>", for example "512x512" with the defaults.
        req.setSize(width + "x" + height);
        AppExecutors.runNetworkIO(() -> {
            TxtToImgResult result = new TxtToImgResult();
            DataResponse<DoubaoImageGenerateRes> response =
                    HttpUtils.getService(HttpApiService.class).doubaoImageGenerate(new AesReq(req));
            // The server code and message are always copied, so a failed response reaches
            // observers with its own message and success left false.
            result.code = response.getCode();
            result.message = response.getMessage();
            if (response.isDataSuccess() && response.getData() != null
                    && response.getData().getData() != null && !response.getData().getData().isEmpty()) {
                // The file name carries a millisecond timestamp, so repeated generations do not
                // overwrite each other.
                String filePath = FileUtil.getAIWorkPath() + "ai_draw_" + System.currentTimeMillis() + ".png";
                try (InputStream is = new URL(response.getData().getData().get(0).getUrl()).openStream();
                     OutputStream os = new FileOutputStream(filePath)) {
                    byte[] buffer = new byte[2048];
                    int length;
                    while ((length = is.read(buffer)) != -1) {
                        os.write(buffer, 0, length);
                    }
                    // success is set only after the whole stream has been written; a failed
                    // download keeps success false and replaces the message.
                    result.success = true;
                    result.localPath = filePath;
                } catch (Exception e) {
                    LogUtils.e("doTxtToImg download error: " + e);
                    result.message = "图片下载失败，请重试";
                }
            } else if (response.isDataSuccess()) {
                result.message = "生成图片失败，请稍后重试";
            }
            generatingLiveData.postValue(false);
            resultLiveData.postValue(result);
        });
    }

    /**
     * Plain holder posted to resultLiveData; localPath is set only when success is true.
     */
    public static class TxtToImgResult {
        public boolean success;
        public int code;
        public String message;
        public String localPath;
    }
}
