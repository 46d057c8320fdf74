/*
 * Submits an AI image generation task. It checks the in-progress task limit, drops blank URLs and
 * paths, uploads local reference images through AiImageOssUploader, then doSubmit sends the
 * request on the network executor. Progress and outcome go out through two LiveData with
 * postValue, so callers on any thread can trigger them. Once submittingLiveData is set true, each
 * exit path posts false before or with its SubmitResult.
 */
package com.eldarix.ai.ui.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.eldarix.ai.AppExecutors;
import com.eldarix.ai.base.BaseViewModel;
import com.eldarix.ai.bean.AiImageMetadata;
import com.eldarix.ai.net.AesReq;
import com.eldarix.ai.net.HttpApiService;
import com.eldarix.ai.net.HttpUtils;
import com.eldarix.ai.net.data.DataResponse;
import com.eldarix.ai.net.req.AiImageGenerateReq;
import com.eldarix.ai.net.res.AiImageTaskRes;
import com.eldarix.ai.utils.AiImageOssUploader;
import com.eldarix.ai.utils.AiImageTaskStore;
import com.eldarix.ai.utils.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AiImageSubmitViewModel extends BaseViewModel {

    /**
     * Sent as the watermark text with each request.
     */
    private static final String WATERMARK = "AI 生成";
    private static final Gson GSON = new Gson();

    /**
     * code is 200 on success, the server's code on a failed response, 500 when upload fails, and 0
     * for the task limit, a null response or an exception; taskId is empty on failure.
     */
    public static class SubmitResult {
        public final boolean success;
        public final String taskId;
        public final String message;
        public final int code;

        public SubmitResult(boolean success, String taskId, String message, int code) {
            this.success = success;
            this.taskId = taskId;
            this.message = message;
            this.code = code;
        }
    }

    public final MutableLiveData<Boolean> submittingLiveData = new MutableLiveData<>();
    public final MutableLiveData<SubmitResult> submitResultLiveData = new MutableLiveData<>();

    public AiImageSubmitViewModel(Application application) {
        super(application);
    }

    /**
     * Example: "9:16" gives portrait; "1:1" or null gives landscape.
     */
    public static String getOrientationBySize(String size) {
        List<String> portraitSizes = Arrays.asList("3:4", "2:3", "9:16", "1:2", "9:21");
        return portraitSizes.contains(size) ? "portrait" : "landscape";
    }

    /**
     * 提交 AI 图像生成任务（自动上传本地参考图至 OSS 后提交）。
     */
    public void uploadReferenceAndSubmit(String finalPrompt, String selectedSize, String selectedResolution,
                                         String selectedCollectionId, List<String> localImagePaths,
                                         List<String> remoteImageUrls) {
        // Rejected before progress is shown, so submittingLiveData is not touched on this path.
        if (!AiImageTaskStore.canSubmitNewTask()) {
            submitResultLiveData.postValue(new SubmitResult(false, "", "进行中的任务已达 5 条上限，请等待任务完成后再提交", 0));
            return;
        }
        submittingLiveData.postValue(true);

        // Remote URLs come first and uploaded URLs are appended after them. Example: remote
        // ["a",""] and local ["p"] end as ["a", uploaded URL of p].
        List<String> finalRemoteUrls = new ArrayList<>();
        if (remoteImageUrls != null) {
            for (String url : remoteImageUrls) {
                if (!TextUtils.isEmpty(url)) {
                    finalRemoteUrls.add(url);
                }
            }
        }
        List<String> localPathsToUpload = new ArrayList<>();
        if (localImagePaths != null) {
            for (String path : localImagePaths) {
                if (!TextUtils.isEmpty(path)) {
                    localPathsToUpload.add(path);
                }
            }
        }
        // With no local paths the upload step is skipped; with no images at all, doSubmit picks
        // text2image.
        if (localPathsToUpload.isEmpty()) {
            doSubmit(finalPrompt, selectedSize, selectedResolution, selectedCollectionId, finalRemoteUrls);
            return;
        }
        AiImageOssUploader.uploadLocalImages(getApplication(), localPathsToUpload, (success, ossUrls, error) -> {
            // A reported success with a null URL list is handled as an upload failure.
            if (success && ossUrls != null) {
                finalRemoteUrls.addAll(ossUrls);
                doSubmit(finalPrompt, selectedSize, selectedResolution, selectedCollectionId, finalRemoteUrls);
            } else {
                submittingLiveData.postValue(false);
                submitResultLiveData.postValue(new SubmitResult(false, "",
                        TextUtils.isEmpty(error) ? "参考图上传失败" : error, 500));
            }
        });
    }

    private void doSubmit(String prompt, String size, String resolution, String collectionId, List<String> imageUrls) {
        // The HTTP call runs on the network executor whatever thread the upload callback used,
        // hence postValue everywhere below.
        AppExecutors.runNetworkIO(() -> {
            try {
                // The third constructor argument is the current time in milliseconds.
                AiImageGenerateReq req = new AiImageGenerateReq(prompt, size, System.currentTimeMillis());
                req.setWatermarkText(WATERMARK);
                req.setN(1);
                String mode = (imageUrls != null && !imageUrls.isEmpty()) ? "image2image" : "text2image";
                AiImageMetadata metadata = new AiImageMetadata();
                metadata.setResolution(resolution);
                metadata.setFeature("realistic_image");
                metadata.setMode(mode);
                metadata.setCollectionId(collectionId == null ? "" : collectionId);
                metadata.setOrientation(getOrientationBySize(size));
                // Metadata goes as a JSON string field; a null collectionId is sent as "".
                req.setMetadata(GSON.toJson(metadata));
                if (imageUrls != null && !imageUrls.isEmpty()) {
                    req.setImageUrls(imageUrls.toArray(new String[0]));
                }

                // Synchronous call; the request is wrapped in AesReq before sending.
                DataResponse<AiImageTaskRes> response =
                        HttpUtils.getService(HttpApiService.class).generateAiImage(new AesReq(req));

                submittingLiveData.postValue(false);

                // Success needs a non-empty task id, not just a successful response; anything else
                // reports the server's code and message.
                if (response != null && response.isDataSuccess() && response.getData() != null
                        && !TextUtils.isEmpty(response.getData().getTaskId())) {
                    submitResultLiveData.postValue(
                            new SubmitResult(true, response.getData().getTaskId(), "", 200));
                } else {
                    int code = response == null ? 0 : response.getCode();
                    String msg = response == null ? "提交任务失败" : response.getMessage();
                    submitResultLiveData.postValue(new SubmitResult(false, "", msg, code));
                }
            } catch (Exception e) {
                LogUtils.e("AiImageSubmitViewModel submit error: " + e);
                submittingLiveData.postValue(false);
                submitResultLiveData.postValue(
                        new SubmitResult(false, "", "提交失败，请稍后重试", 0));
            }
        });
    }
}
