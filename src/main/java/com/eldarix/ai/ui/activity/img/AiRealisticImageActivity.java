/*
 * Drives the realistic image generation screen in two modes: text-to-image (tabIndex 0) and
 * image-to-image (tabIndex 1). The image mode adds reference pictures held in refPaths, and
 * refAdapter always shows that same list. The resolution chips and the ratio chips keep resolution
 * and size consistent through AiImageRatioUtils. submit() checks the input and login, then hands
 * the work to the view model's upload-and-submit call. The submitResultLiveData observer turns a
 * successful result into an AiImageTaskRecord in AiImageTaskStore and opens the task list.
 */
package com.eldarix.ai.ui.activity.img;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldarix.ai.APPConfig;
import com.eldarix.ai.R;
import com.eldarix.ai.base.BaseActivity;
import com.eldarix.ai.bean.AiImageTaskRecord;
import com.eldarix.ai.bean.AiRealisticImageParam;
import com.eldarix.ai.event.PushLoginPageEvent;
import com.eldarix.ai.ui.adapter.AiRealisticRefAdapter;
import com.eldarix.ai.ui.viewmodel.AiImageSubmitViewModel;
import com.eldarix.ai.utils.AiImagePromptAssistUtils;
import com.eldarix.ai.utils.AiImageRatioUtils;
import com.eldarix.ai.utils.AiImageTaskStore;
import com.eldarix.ai.utils.AiImageVipDialogHelper;
import com.eldarix.ai.utils.ImageSelector;
import com.eldarix.ai.utils.JumpUtils;
import com.eldarix.ai.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 超写实生图：文生图 / 图生图，提交后生成任务。
 */
@Route(path = JumpUtils.AI_REALISTIC_IMAGE)
public class AiRealisticImageActivity extends BaseActivity<AiImageSubmitViewModel> {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab_text2img)
    TextView tabText2img;
    @BindView(R.id.tab_img2img)
    TextView tabImg2img;
    @BindView(R.id.ll_reference_section)
    LinearLayout llReferenceSection;
    @BindView(R.id.tv_clear_ref)
    TextView tvClearRef;
    @BindView(R.id.rv_references)
    RecyclerView rvReferences;
    @BindView(R.id.btn_prompt_help)
    TextView btnPromptHelp;
    @BindView(R.id.ed_prompt)
    EditText edPrompt;
    @BindView(R.id.tv_clear_prompt)
    TextView tvClearPrompt;
    @BindView(R.id.chip_res_1k)
    TextView chipRes1k;
    @BindView(R.id.chip_res_2k)
    TextView chipRes2k;
    @BindView(R.id.chip_res_4k)
    TextView chipRes4k;
    @BindView(R.id.ll_ratio_chips)
    LinearLayout llRatioChips;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;

    /**
     * Fed with refPaths after every change to that list, so its positions line up with the list
     * indices.
     */
    private final AiRealisticRefAdapter refAdapter = new AiRealisticRefAdapter();
    /**
     * Local file paths in the order they were picked. The first entry sets the initial ratio and
     * becomes the task cover in image mode.
     */
    private final List<String> refPaths = new ArrayList<>();
    private ImageSelector imageSelector;
    /**
     * 1 means image-to-image; the submit, cover and prompt-assist checks treat any other value as
     * text-only.
     */
    private int tabIndex;
    /**
     * Holds the text of the chosen resolution chip, compared against "1K", "2K" and "4K" in
     * refreshResolution, so the chip labels must be exactly those strings.
     */
    private String resolution = "2K";
    /**
     * Ratio string kept inside getSizeOptionsForResolution(resolution): it is snapped whenever the
     * resolution changes and otherwise set only from those options.
     */
    private String size = "1:1";
    /**
     * Captured at submit time, so the stored record has the prompt that was sent even if the edit
     * box changes while the request runs.
     */
    private String submittedPrompt = "";

    @Override
    protected int layoutId() {
        return R.layout.activity_ai_realistic_image;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("超写实生图");
        // The "param" extra is optional; without it the screen opens in text mode with an empty
        // prompt.
        AiRealisticImageParam param = (AiRealisticImageParam) getIntent().getSerializableExtra("param");
        if (param != null) {
            tabIndex = param.getInitialTabIndex();
            edPrompt.setText(param.getPrompt());
        }
        imageSelector = new ImageSelector(this);
        // A picked file path is used as is. An origin Uri is first copied into the cache; a failed
        // copy yields "", which addReference ignores.
        imageSelector.setListener(new ImageSelector.ImageSelectListener() {
            @Override
            public void onImageSelected(String filePath) {
                addReference(filePath);
            }

            @Override
            public void onOriginImageSelected(Uri originFileUri) {
                addReference(copyUriToCache(originFileUri));
            }
        });
        rvReferences.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvReferences.setAdapter(refAdapter);
        refAdapter.setListener(new AiRealisticRefAdapter.Listener() {
            @Override
            public void onAddClick() {
                imageSelector.pickPhoto();
            }

            @Override
            public void onRemoveClick(int position) {
                // Removing an earlier reference does not recompute size; only the first addition
                // derives the ratio.
                refPaths.remove(position);
                refAdapter.setPaths(refPaths);
            }

            @Override
            public void onPreviewClick(String uriOrPath) {
                JumpUtils.goDoAiImgShow(0, uriOrPath);
            }
        });
        // Run once here so the tab highlight, reference section visibility and ratio chips match
        // the preset state before any click.
        refreshTabs();
        refreshResolution();
    }

    @Override
    protected void initViewModel() {
        // Disables the button while a submission is in flight, so repeated taps cannot send
        // duplicate tasks.
        viewModel.submittingLiveData.observe(this, submitting -> {
            btnSubmit.setEnabled(!Boolean.TRUE.equals(submitting));
            btnSubmit.setText(Boolean.TRUE.equals(submitting) ? "提交中..." : "立即生成");
        });
        viewModel.submitResultLiveData.observe(this, result -> {
            if (result == null) {
                return;
            }
            // The VIP dialog helper gets the error code first; the server message is toasted only
            // when the helper reports it did not handle the code.
            if (!result.success) {
                if (!AiImageVipDialogHelper.handleSubmitErrorCode(this, result.code)) {
                    ToastUtils.showToast(result.message);
                }
                return;
            }
            AiImageTaskRecord record = new AiImageTaskRecord();
            record.setTaskId(result.taskId);
            record.setPrompt(submittedPrompt);
            record.setCreatedAt(System.currentTimeMillis());
            record.setSize(size);
            record.setResolution(resolution);
            // The cover is the first local reference path in image mode; a text-only task stores
            // "".
            record.setCoverUrl(tabIndex == 1 && !refPaths.isEmpty() ? refPaths.get(0) : "");
            AiImageTaskStore.addTask(record);
            ToastUtils.showToast("任务已提交");
            // This screen is not finished, so back navigation returns here with the same inputs.
            startActivity(new Intent(this, AiImageTaskListActivity.class));
        });
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.iv_back, R.id.tv_task_list, R.id.tab_text2img, R.id.tab_img2img, R.id.tv_clear_ref,
            R.id.btn_prompt_help, R.id.tv_clear_prompt, R.id.chip_res_1k, R.id.chip_res_2k, R.id.chip_res_4k,
            R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_task_list:
                startActivity(new Intent(this, AiImageTaskListActivity.class));
                break;
            case R.id.tab_text2img:
            case R.id.tab_img2img:
                // Switching tabs keeps refPaths; in text mode they are only hidden, and submit
                // sends null instead of them.
                tabIndex = view.getId() == R.id.tab_img2img ? 1 : 0;
                refreshTabs();
                break;
            case R.id.tv_clear_ref:
                refPaths.clear();
                refAdapter.setPaths(refPaths);
                break;
            case R.id.btn_prompt_help:
                promptHelp();
                break;
            case R.id.tv_clear_prompt:
                edPrompt.setText("");
                break;
            case R.id.chip_res_1k:
            case R.id.chip_res_2k:
            case R.id.chip_res_4k:
                resolution = ((TextView) view).getText().toString();
                // Keeps size valid for the new resolution by moving it to the nearest ratio the
                // new option list offers.
                size = AiImageRatioUtils.snapNearestRatio(size, AiImageRatioUtils.getSizeOptionsForResolution(resolution));
                refreshResolution();
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    private void refreshTabs() {
        tabText2img.setSelected(tabIndex == 0);
        tabImg2img.setSelected(tabIndex == 1);
        llReferenceSection.setVisibility(tabIndex == 1 ? View.VISIBLE : View.GONE);
        refAdapter.setPaths(refPaths);
    }

    private void refreshResolution() {
        chipRes1k.setSelected("1K".equals(resolution));
        chipRes2k.setSelected("2K".equals(resolution));
        chipRes4k.setSelected("4K".equals(resolution));
        // Rebuilds every ratio chip on each call. Each chip's click sets size and calls this
        // method again, so the highlight always follows size.
        llRatioChips.removeAllViews();
        for (String option : AiImageRatioUtils.getSizeOptionsForResolution(resolution)) {
            TextView chip = new TextView(this);
            chip.setText(option);
            // setPadding takes pixels, so this spacing does not scale with screen density.
            chip.setPadding(24, 12, 24, 12);
            chip.setSelected(option.equals(size));
            chip.setTextColor(option.equals(size) ? getResources().getColor(R.color.yellow_theme)
                    : getResources().getColor(R.color.txt_hint_color));
            chip.setOnClickListener(v -> {
                size = option;
                refreshResolution();
            });
            llRatioChips.addView(chip);
        }
    }

    private void addReference(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // Only the first reference shapes the ratio. inJustDecodeBounds reads just the width and
        // height without loading pixels. If decoding fails, BitmapFactory reports -1 for both, and
        // those values go to ratioFromDimensions.
        if (refPaths.isEmpty()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            size = AiImageRatioUtils.ratioFromDimensions(options.outWidth, options.outHeight,
                    AiImageRatioUtils.getSizeOptionsForResolution(resolution));
            refreshResolution();
        }
        refPaths.add(path);
        refAdapter.setPaths(refPaths);
    }

    private String copyUriToCache(Uri uri) {
        // The millisecond timestamp keeps names apart across picks; the .jpg suffix is used
        // whatever the source format.
        String targetPath = getCacheDir().getAbsolutePath() + "/realistic_ref_" + System.currentTimeMillis() + ".jpg";
        try (InputStream in = getContentResolver().openInputStream(uri);
             FileOutputStream out = new FileOutputStream(targetPath)) {
            byte[] buffer = new byte[8192];
            int read;
            // The copy stops at end of stream, where read returns -1. Try-with-resources closes
            // both streams even when the copy fails.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return targetPath;
        } catch (Exception e) {
            ToastUtils.showToast("读取图片失败");
            // Returning "" lets addReference drop the pick silently after the toast.
            return "";
        }
    }

    private void promptHelp() {
        // Without a login, a PushLoginPageEvent is posted and no request is made.
        if (!APPConfig.isLogin()) {
            EventBus.getDefault().post(new PushLoginPageEvent());
            return;
        }
        // The button stays disabled until the callback runs, and the callback re-enables it on
        // success and on failure alike.
        btnPromptHelp.setEnabled(false);
        btnPromptHelp.setText("帮写中...");
        AiImagePromptAssistUtils.requestAssist(this, edPrompt.getText().toString(), refPaths, tabIndex == 1,
                (success, prompt, message, code) -> {
                    btnPromptHelp.setEnabled(true);
                    btnPromptHelp.setText("帮我写");
                    if (success) {
                        // On success the assisted prompt replaces the whole edit box content.
                        edPrompt.setText(prompt);
                    } else if (!AiImageVipDialogHelper.handleSubmitErrorCode(this, code)) {
                        ToastUtils.showToast(message);
                    }
                });
    }

    private void submit() {
        // Checks run in this order: non-empty trimmed prompt, at least one reference in image
        // mode, then login. The trimmed text is what gets sent.
        String prompt = edPrompt.getText().toString().trim();
        if (prompt.isEmpty()) {
            ToastUtils.showToast("请输入提示词");
            return;
        }
        if (tabIndex == 1 && refPaths.isEmpty()) {
            ToastUtils.showToast("请添加参考图");
            return;
        }
        if (!APPConfig.isLogin()) {
            EventBus.getDefault().post(new PushLoginPageEvent());
            return;
        }
        submittedPrompt = prompt;
        viewModel.uploadReferenceAndSubmit(prompt, size, resolution, "",
                tabIndex == 1 ? refPaths : null, null);
    }

    @Override
    protected void onDestroy() {
        // Releases the selector before the base class tears the activity down.
        if (imageSelector != null) {
            imageSelector.clear();
        }
        super.onDestroy();
    }
}
