/*
 * Binds image-generation task records into list rows, each showing a prompt, a cover thumbnail, a
 * status line and a metadata line. In edit mode each row also shows a selection checkbox keyed by
 * task id. A status-only payload lets callers refresh progress text without reloading the cover
 * through Glide. Full binds and status refreshes share bindStatusOnly, so the status text and
 * colour always come from one place.
 */
package com.eldarix.ai.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.card.MaterialCardView;
import com.eldarix.ai.R;
import com.eldarix.ai.bean.AiImageTaskRecord;
import com.eldarix.ai.utils.AiImageTaskStatusUtils;
import com.eldarix.ai.utils.AiImageTaskStore;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class AiImageTaskListAdapter extends BaseQuickAdapter<AiImageTaskRecord, BaseViewHolder> {

    private static final int COVER_RADIUS_DP = 8;

    public static final String PAYLOAD_STATUS = "payload_status";

    /**
     * When false, no checkboxes are shown and the selection is emptied.
     */
    private boolean editMode;

    /**
     * Holds task ids rather than positions, so a selection still holds after rows are inserted,
     * removed or reordered.
     */
    private final Set<String> selectedIds = new HashSet<>();

    public AiImageTaskListAdapter() {
        super(R.layout.item_ai_image_task, null);
    }

    /**
     * Every call rebinds all rows so the checkbox and chevron follow the new mode. Leaving edit
     * mode drops any selection left over from before.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (!editMode) {
            selectedIds.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Returns a copy, so a caller can iterate or change it while toggleSelection runs without
     * touching the adapter's own set.
     */
    public Set<String> getSelectedIds() {
        return new HashSet<>(selectedIds);
    }

    /**
     * Adds or removes the id without checking canDelete; rows that can't be deleted are held back
     * only by their disabled checkbox.
     */
    public void toggleSelection(String taskId) {
        if (selectedIds.contains(taskId)) {
            selectedIds.remove(taskId);
        } else {
            selectedIds.add(taskId);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position,
                                 List<Object> payloads) {
        // An empty payload list means a full bind, which goes through the base class to convert.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
            return;
        }
        // A null item also goes to the base class rather than touching the status view.
        AiImageTaskRecord item = getItem(position);
        if (item == null) {
            super.onBindViewHolder(holder, position, payloads);
            return;
        }
        // Status-only payload: refresh just the status text without rebinding the cover
        if (payloads.contains(PAYLOAD_STATUS)) {
            bindStatusOnly(holder, item);
            return;
        }
        // Payloads other than PAYLOAD_STATUS go to the base class unchanged.
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    protected void convert(BaseViewHolder helper, AiImageTaskRecord item) {
        CheckBox cbSelect = helper.getView(R.id.cb_select);
        MaterialCardView cardCover = helper.getView(R.id.card_cover);
        ImageView ivCover = helper.getView(R.id.iv_cover);
        View viewCoverMask = helper.getView(R.id.view_cover_mask);
        ImageView ivCoverLoading = helper.getView(R.id.iv_cover_loading);
        TextView tvPrompt = helper.getView(R.id.tv_prompt);
        TextView tvStatus = helper.getView(R.id.tv_status);
        TextView tvMeta = helper.getView(R.id.tv_meta);
        ImageView ivChevron = helper.getView(R.id.iv_chevron);

        String prompt = item.getPrompt();
        // An empty or null prompt shows a fixed placeholder label.
        tvPrompt.setText(TextUtils.isEmpty(prompt) ? "无提示词" : prompt);
        tvMeta.setText(formatMeta(item));

        String coverSrc = AiImageTaskStore.getListCoverSrc(item);
        int radius = dp(helper, COVER_RADIUS_DP);
        // With no cover source, any pending Glide request is cleared first; otherwise an earlier
        // load for this recycled view could still arrive and show another task's image.
        if (!TextUtils.isEmpty(coverSrc)) {
            Glide.with(helper.itemView.getContext())
                    .load(coverSrc)
                    .apply(new RequestOptions()
                            .transforms(new CenterCrop(), new RoundedCorners(radius))
                            .placeholder(R.color.item0))
                    .into(ivCover);
        } else {
            Glide.with(helper.itemView.getContext()).clear(ivCover);
            ivCover.setImageDrawable(null);
            ivCover.setBackgroundResource(R.drawable.shape_task_cover_clip);
        }

        boolean inProgress = AiImageTaskStatusUtils.isInProgress(item.getStatus());
        bindInProgressOverlay(ivCoverLoading, viewCoverMask, inProgress);

        // Completed tasks with a cover get a larger thumbnail
        float density = helper.itemView.getContext().getResources().getDisplayMetrics().density;
        int sizeDp = AiImageTaskStatusUtils.isCompleted(item.getStatus())
                && !TextUtils.isEmpty(coverSrc) ? 72 : 56;
        int sizePx = (int) (sizeDp * density + 0.5f);
        ViewGroup.LayoutParams coverLp = cardCover.getLayoutParams();
        // Layout params are only reassigned when the size differs, so rebinding a row of the same
        // size asks for no new layout pass.
        if (coverLp != null && (coverLp.width != sizePx || coverLp.height != sizePx)) {
            coverLp.width = sizePx;
            coverLp.height = sizePx;
            cardCover.setLayoutParams(coverLp);
        }

        bindStatusOnly(helper, item);

        if (editMode) {
            cbSelect.setVisibility(View.VISIBLE);
            // A task whose status canDelete rejects stays visible but can't be ticked.
            cbSelect.setEnabled(AiImageTaskStatusUtils.canDelete(item.getStatus()));
            cbSelect.setChecked(selectedIds.contains(item.getTaskId()));
            ivChevron.setVisibility(View.GONE);
        } else {
            cbSelect.setVisibility(View.GONE);
            // Outside edit mode, the chevron marks only completed tasks.
            ivChevron.setVisibility(AiImageTaskStatusUtils.isCompleted(item.getStatus())
                    ? View.VISIBLE : View.GONE);
        }
    }

    private void bindStatusOnly(BaseViewHolder helper, AiImageTaskRecord item) {
        TextView tvStatus = helper.getView(R.id.tv_status);
        tvStatus.setText(formatStatus(item));
        tvStatus.setTextColor(helper.itemView.getContext().getResources().getColor(
                AiImageTaskStatusUtils.isFailed(item.getStatus())
                        ? R.color.red_theme : R.color.txt_hint_color));
    }

    /**
     * The mask and spinner are shown together only while the task is in progress.
     */
    private void bindInProgressOverlay(ImageView loading, View coverMask, boolean inProgress) {
        coverMask.setVisibility(inProgress ? View.VISIBLE : View.GONE);
        if (inProgress) {
            loading.setVisibility(View.VISIBLE);
            // A running rotation is left alone, so frequent progress rebinds don't restart it from
            // zero.
            if (loading.getAnimation() == null) {
                loading.startAnimation(AnimationUtils.loadAnimation(
                        loading.getContext(), R.anim.anim_task_loading_rotate));
            }
        } else {
            // The animation must be cleared before hiding the view, or a recycled row could keep
            // spinning for a finished task.
            loading.clearAnimation();
            loading.setVisibility(View.GONE);
        }
    }

    /**
     * Rounds dp to pixels. Example: 8 dp at density 2.75 gives 8 * 2.75 + 0.5 = 22.5, cast to 22
     * px.
     */
    private static int dp(BaseViewHolder helper, int dp) {
        float density = helper.itemView.getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    static String formatStatus(AiImageTaskRecord item) {
        // Status is lower-cased before matching, so "Queued" and "queued" give the same label. A
        // null status becomes "", so it falls to the default branch.
        String status = item.getStatus() != null ? item.getStatus().toLowerCase() : "";
        int progress = item.getProgress();
        switch (status) {
            case "completed":
                return "已完成";
            case "failed":
                return "失败";
            case "content_violation":
                return "内容违规";
            case "queued":
                return "排队中 " + progress + "%";
            case "in_progress":
            case "processing":
                return "生成中 " + progress + "%";
            case "optimizing":
                return "优化中 " + progress + "%";
            default:
                // An unknown status is shown raw with its progress. For example, a null status
                // with progress 40 gives " 40%", with a leading space.
                return status + " " + progress + "%";
        }
    }

    /**
     * Joins resolution, size and creation time with " · ", skipping empty parts. Example:
     * resolution "1024x1024", no size, a positive timestamp gives "1024x1024 · " plus the
     * formatted time. All three empty gives "".
     */
    private static String formatMeta(AiImageTaskRecord item) {
        String resolution = TextUtils.isEmpty(item.getResolution()) ? "" : item.getResolution();
        String size = TextUtils.isEmpty(item.getSize()) ? "" : item.getSize();
        String time = "";
        // A createdAt of zero or less is treated as unset and leaves the time out.
        if (item.getCreatedAt() > 0) {
            SimpleDateFormat sdf = new SimpleDateFormat("M月d日 HH:mm", Locale.getDefault());
            time = sdf.format(new Date(item.getCreatedAt()));
        }
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(resolution)) {
            sb.append(resolution);
        }
        if (!TextUtils.isEmpty(size)) {
            if (sb.length() > 0) {
                sb.append(" · ");
            }
            sb.append(size);
        }
        if (!TextUtils.isEmpty(time)) {
            if (sb.length() > 0) {
                sb.append(" · ");
            }
            sb.append(time);
        }
        return sb.toString();
    }

    public boolean isEditMode() {
        return editMode;
    }
}
