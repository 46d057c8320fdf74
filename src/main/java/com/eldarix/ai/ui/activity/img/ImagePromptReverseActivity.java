/*
 * Lets the user pick an image and sends it with a fixed instruction to a streaming chat service,
 * showing the model's reasoning and the resulting drawing prompt as they arrive. Before streaming,
 * a credential is fetched asynchronously, and the stream is opened only if the request is still
 * wanted when it returns. The path, text buffers, the streaming and finished flags and the stream
 * handle are shared by the click handlers, the stream callbacks and refreshResultUi, which derives
 * every visibility and label from them. Picking another image or destroying the screen cancels any
 * live stream and resets the output.
 */
package com.eldarix.ai.ui.activity.img;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.eldarix.ai.APPConfig;
import com.eldarix.ai.R;
import com.eldarix.ai.base.BaseActivity;
import com.eldarix.ai.bean.AiRealisticImageParam;
import com.eldarix.ai.bean.ChatTurboBean;
import com.eldarix.ai.event.PushLoginPageEvent;
import com.eldarix.ai.net.deepchat.DeepChatMessageBuilder;
import com.eldarix.ai.net.deepchat.DeepChatStreamCallbacks;
import com.eldarix.ai.net.deepchat.DeepChatStreamClient;
import com.eldarix.ai.net.deepchat.DeepChatStreamHandle;
import com.eldarix.ai.net.deepchat.DoubaoCredentialStore;
import com.eldarix.ai.net.deepchat.ThinkingLevel;
import com.eldarix.ai.ui.customerview.MaxHeightNestedScrollView;
import com.eldarix.ai.ui.viewmodel.EmptyViewModel;
import com.eldarix.ai.utils.AiImageHttpCodes;
import com.eldarix.ai.utils.AiImageVipDialogHelper;
import com.eldarix.ai.utils.ImageSelector;
import com.eldarix.ai.utils.JumpUtils;
import com.eldarix.ai.utils.LogUtils;
import com.eldarix.ai.utils.ToastUtils;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ImagePromptReverseActivity extends BaseActivity<EmptyViewModel> {

    /**
     * Sent as the text of the single user message; it asks for comma-separated drawing prompt
     * terms only, so resultPrompt can be passed on as a prompt without further cleanup.
     */
    private static final String PROMPT_REVERSE_INSTRUCTION = "请根据用户上传的图片，仅输出用逗号分隔的AI绘画提示词描述，不要输出其他任何解释、标题或多余标点。";

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.fl_image_picker)
    FrameLayout flImagePicker;

    @BindView(R.id.iv_image)
    ImageView ivImage;

    @BindView(R.id.tv_change_image)
    TextView tvChangeImage;

    @BindView(R.id.ll_pick_placeholder)
    LinearLayout llPickPlaceholder;

    @BindView(R.id.ll_reasoning_block)
    LinearLayout llReasoningBlock;

    @BindView(R.id.tv_reasoning)
    TextView tvReasoning;

    @BindView(R.id.sv_reasoning)
    MaxHeightNestedScrollView svReasoning;

    @BindView(R.id.ll_result_loading)
    LinearLayout llResultLoading;

    @BindView(R.id.tv_result)
    TextView tvResult;

    @BindView(R.id.ll_result_actions)
    LinearLayout llResultActions;

    @BindView(R.id.btn_copy)
    TextView btnCopy;

    @BindView(R.id.btn_go_generate)
    TextView btnGoGenerate;

    @BindView(R.id.btn_start)
    TextView btnStart;

    private ImageSelector imageSelector;
    /**
     * An empty string means no image is chosen; hasImage tests exactly this.
     */
    private String localImagePath = "";
    /**
     * Built by appending each streamed delta; reset to empty before every run and whenever a new
     * image is applied.
     */
    private String reasoningText = "";
    private String resultPrompt = "";
    /**
     * True from startReverse until completion, an error, a credential failure or cancelStream; it
     * blocks a second start and tells the pending credential callback whether to proceed.
     */
    private boolean streaming;
    /**
     * Set only by onComplete; together with a non-blank result it swaps the start button for the
     * copy and generate actions.
     */
    private boolean streamFinished;
    /**
     * Null whenever no stream is running; cancelStream uses it to stop an in-flight request.
     */
    private DeepChatStreamHandle activeStreamHandle;

    /**
     * Kept for the activity's lifetime and handed to every stream call, so later runs share
     * whatever the message builder stores in it.
     */
    private final Map<String, String> imageBase64Cache = DeepChatMessageBuilder.newImageCache();

    @Override
    protected int layoutId() {
        return R.layout.activity_image_prompt_reverse;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("图片提示词反推");
        // One callback delivers a file path directly; the other delivers a content Uri, which is
        // first copied into the cache directory because Glide and the outgoing message both work
        // from a local path.
        imageSelector = new ImageSelector(this);
        imageSelector.setListener(new ImageSelector.ImageSelectListener() {
            @Override
            public void onImageSelected(String filePath) {
                if (!TextUtils.isEmpty(filePath)) {
                    applyLocalImage(filePath);
                }
            }

            @Override
            public void onOriginImageSelected(Uri originFileUri) {
                copyUriToCache(originFileUri);
            }
        });
        // With the initial empty state this shows the placeholder, the hint text and an enabled
        // start button.
        refreshImageUi();
        refreshResultUi();
    }

    @Override
    protected void initViewModel() {
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.fl_image_picker, R.id.tv_change_image, R.id.iv_back, R.id.btn_start, R.id.btn_copy, R.id.btn_go_generate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.fl_image_picker:
            case R.id.tv_change_image:
                imageSelector.pickPhoto();
                break;
            case R.id.btn_start:
                startReverse();
                break;
            case R.id.btn_copy:
                copyPrompt();
                break;
            case R.id.btn_go_generate:
                goGenerate();
                break;
        }
    }

    private boolean hasImage() {
        return !TextUtils.isEmpty(localImagePath);
    }

    /**
     * The old stream is cancelled before the buffers are cleared, so late deltas from the previous
     * image cannot be appended to the new, empty text.
     */
    private void applyLocalImage(String path) {
        cancelStream();
        localImagePath = path;
        reasoningText = "";
        resultPrompt = "";
        streamFinished = false;
        refreshImageUi();
        refreshResultUi();
    }

    private void copyUriToCache(Uri uri) {
        try {
            // The timestamp gives each copied pick its own file name, so a new copy never
            // overwrites the file of the previous pick.
            String name = "prompt_reverse_" + System.currentTimeMillis() + ".jpg";
            String targetPath = getCacheDir().getAbsolutePath() + "/" + name;
            InputStream inputStream = getContentResolver().openInputStream(uri);
            if (inputStream == null) {
                ToastUtils.showToast("读取图片失败");
                return;
            }
            // Try-with-resources closes both the Uri stream and the file even if a write throws;
            // the loop stops when read returns -1 at end of input.
            try (inputStream; FileOutputStream outputStream = new FileOutputStream(targetPath)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, read);
                }
            }
            applyLocalImage(targetPath);
        } catch (Exception e) {
            ToastUtils.showToast("读取图片失败");
        }
    }

    private void clearImage() {
        cancelStream();
        localImagePath = "";
        reasoningText = "";
        resultPrompt = "";
        streamFinished = false;
        streaming = false;
        refreshImageUi();
        refreshResultUi();
    }

    private void refreshImageUi() {
        if (hasImage()) {
            ivImage.setVisibility(View.VISIBLE);
            llPickPlaceholder.setVisibility(View.GONE);
            tvChangeImage.setVisibility(View.VISIBLE);
            Glide.with(this).load(localImagePath).fitCenter().into(ivImage);
        } else {
            ivImage.setVisibility(View.GONE);
            llPickPlaceholder.setVisibility(View.VISIBLE);
            tvChangeImage.setVisibility(View.GONE);
        }
    }

    /**
     * Recomputed in full after every state change rather than patched per event. For example,
     * streaming with both buffers empty shows only the loading row; after a first reasoning delta
     * the reasoning block appears and the result view returns showing the hint text until content
     * arrives.
     */
    private void refreshResultUi() {
        boolean hasReasoning = !TextUtils.isEmpty(reasoningText);
        boolean hasResult = !TextUtils.isEmpty(resultPrompt);

        if (hasReasoning) {
            llReasoningBlock.setVisibility(View.VISIBLE);
            tvReasoning.setText(reasoningText);
            scrollReasoningToBottom();
        } else {
            llReasoningBlock.setVisibility(View.GONE);
        }

        if (streaming && !hasReasoning && !hasResult) {
            llResultLoading.setVisibility(View.VISIBLE);
            tvResult.setVisibility(View.GONE);
        } else {
            llResultLoading.setVisibility(View.GONE);
            tvResult.setVisibility(View.VISIBLE);
            if (hasResult) {
                tvResult.setText(resultPrompt);
                tvResult.setTextColor(getResources().getColor(R.color.white));
            } else {
                tvResult.setText("反推结果将显示在这里");
                tvResult.setTextColor(getResources().getColor(R.color.txt_hint_color));
            }
        }

        // Trimming keeps a whitespace-only result from counting as a prompt, so the start button
        // stays visible in that case.
        boolean showActions = streamFinished && !TextUtils.isEmpty(resultPrompt.trim());
        llResultActions.setVisibility(showActions ? View.VISIBLE : View.GONE);
        btnStart.setVisibility(showActions ? View.GONE : View.VISIBLE);
        btnStart.setText(streaming ? "反推中..." : "开始反推");
        btnStart.setEnabled(!streaming);
    }

    private void scrollReasoningToBottom() {
        if (svReasoning == null) {
            return;
        }
        // Posting defers the scroll until after the new text is laid out; scrolling immediately
        // would stop at the old bottom.
        svReasoning.post(() -> svReasoning.fullScroll(View.FOCUS_DOWN));
    }

    /**
     * Clears the streaming flag but not streamFinished, so callers reset that flag themselves.
     */
    private void cancelStream() {
        if (activeStreamHandle != null) {
            activeStreamHandle.cancel();
            activeStreamHandle = null;
        }
        streaming = false;
    }

    private void startReverse() {
        // Checks run in order: login, then an image, then an already running request, each
        // returning before any state is changed.
        if (!APPConfig.isLogin()) {
            EventBus.getDefault().post(new PushLoginPageEvent());
            return;
        }
        if (!hasImage()) {
            ToastUtils.showToast("请先选择图片");
            return;
        }
        if (streaming) {
            return;
        }

        cancelStream();
        reasoningText = "";
        resultPrompt = "";
        streamFinished = false;
        // Set before the credential request so that a cancel during that wait, which clears the
        // flag, makes the credential callback bail out.
        streaming = true;
        refreshResultUi();

        ChatTurboBean userMessage = new ChatTurboBean("user", PROMPT_REVERSE_INSTRUCTION);
        userMessage.setImagePaths(Collections.singletonList(localImagePath));
        List<ChatTurboBean> messages = new ArrayList<>();
        messages.add(userMessage);

        // Each callback updates the shared fields first and then posts refreshResultUi through
        // runOnUiThread, so views are only touched on the main thread.
        DeepChatStreamCallbacks callbacks = new DeepChatStreamCallbacks() {
            @Override
            public void onReasoningDelta(String text) {
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                // Empty deltas are skipped above, so only real text triggers a refresh.
                reasoningText = reasoningText + text;
                runOnUiThread(() -> refreshResultUi());
            }

            @Override
            public void onContentDelta(String text) {
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                resultPrompt = resultPrompt + text;
                runOnUiThread(() -> refreshResultUi());
            }

            @Override
            public void onComplete() {
                // Marking the stream finished here is what lets the copy and generate actions
                // appear once the result is non-blank.
                streaming = false;
                streamFinished = true;
                activeStreamHandle = null;
                runOnUiThread(() -> refreshResultUi());
            }

            // streamFinished stays false, so any partial text remains visible while the start
            // button returns for a retry.
            @Override
            public void onError(int httpStatus, String serverMessage, boolean shouldFallbackDoubao) {
                LogUtils.e("ImagePromptReverse stream error status=" + httpStatus + " msg=" + serverMessage);
                streaming = false;
                activeStreamHandle = null;
                runOnUiThread(() -> {
                    // Status codes the helper classifies as requiring a membership open a dialog;
                    // any other failure shows the server message or a generic toast.
                    if (AiImageHttpCodes.isVipGateCode(httpStatus)) {
                        AiImageVipDialogHelper.showVipRequiredDialog(ImagePromptReverseActivity.this);
                    } else {
                        ToastUtils.showToast(TextUtils.isEmpty(serverMessage) ? "生成失败" : serverMessage);
                    }
                    refreshResultUi();
                });
            }
        };

        DoubaoCredentialStore.ensureCredential((success, res, httpStatus, serverMessage) -> {
            // The request may have been cancelled while the credential was being fetched
            if (!streaming) {
                return;
            }
            // On failure no handle is ever created, so only the flag is reset before the UI is
            // refreshed.
            if (!success || res == null) {
                streaming = false;
                runOnUiThread(() -> {
                    if (AiImageHttpCodes.isVipGateCode(httpStatus)) {
                        AiImageVipDialogHelper.showVipRequiredDialog(ImagePromptReverseActivity.this);
                    } else {
                        ToastUtils.showToast(TextUtils.isEmpty(serverMessage) ? "获取凭证失败" : serverMessage);
                    }
                    refreshResultUi();
                });
                return;
            }
            // Storing the handle lets a later cancelStream, from a new image or onDestroy, stop
            // this request; the list holds one message carrying both the instruction and the image
            // path.
            activeStreamHandle = DeepChatStreamClient.streamDoubaoChat(
                    res.getApiKey(),
                    res.getEndpoint(),
                    messages,
                    ThinkingLevel.MEDIUM,
                    imageBase64Cache,
                    callbacks
            );
        });
    }

    private void copyPrompt() {
        // Uses the trimmed text so surrounding whitespace from the stream is not copied; nothing
        // is copied and no confirmation is shown if the clipboard service is unavailable.
        String text = resultPrompt.trim();
        if (text.isEmpty()) {
            ToastUtils.showToast("暂无提示词");
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("prompt", text));
            ToastUtils.showToast("已复制到剪贴板");
        }
    }

    private void goGenerate() {
        String text = resultPrompt.trim();
        if (text.isEmpty()) {
            ToastUtils.showToast("请先生成提示词");
            return;
        }
        // Opens the image generation screen on its first tab with the trimmed prompt filled in.
        AiRealisticImageParam param = new AiRealisticImageParam();
        param.setInitialTabIndex(0);
        param.setPrompt(text);
        JumpUtils.goAiRealisticImage(param);
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super clears the streaming flag, so neither a pending credential
        // callback nor a live stream goes on to update this screen's views.
        cancelStream();
        if (imageSelector != null) {
            imageSelector.clear();
        }
        super.onDestroy();
    }
}
