/*
 * Shows the locally saved image-generation tasks newest first, leaves out failed ones, polls the
 * status of tasks still in progress and offers an edit mode for deleting several at once.
 * loadTasks rebuilds displayMap and the adapter from AiImageTaskStore, then restarts polling.
 * pollRunnable sends one query per in-progress task through the view model. Each answer arriving
 * on taskDetailLiveData is written to the store, and refreshTaskItem then swaps that row and
 * reschedules the next poll. Polling stops and the interval resets once no shown task is in
 * progress.
 */
package com.eldarix.ai.ui.activity.img;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kongzue.dialog.v2.CustomDialog;
import com.eldarix.ai.R;
import com.eldarix.ai.base.BaseActivity;
import com.eldarix.ai.bean.AiImageTaskRecord;
import com.eldarix.ai.net.res.AiImageTaskRes;
import com.eldarix.ai.ui.adapter.AiImageTaskListAdapter;
import com.eldarix.ai.ui.viewmodel.AiImageTaskViewModel;
import com.eldarix.ai.utils.AiImageTaskPollingInterval;
import com.eldarix.ai.utils.AiImageTaskStatusUtils;
import com.eldarix.ai.utils.AiImageTaskStore;
import com.eldarix.ai.utils.JumpUtils;
import com.eldarix.ai.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 任务列表页，支持轮询状态与编辑删除。
 */
public class AiImageTaskListActivity extends BaseActivity<AiImageTaskViewModel> {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.rv_tasks)
    RecyclerView rvTasks;
    @BindView(R.id.ll_edit_actions)
    LinearLayout llEditActions;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    private AiImageTaskListAdapter adapter;
    /**
     * Records currently shown, keyed by task id; pollInProgressTasks reads this map rather than
     * the adapter list. If the store holds duplicate ids, the later record overwrites the earlier
     * one.
     */
    private final Map<String, AiImageTaskRecord> displayMap = new HashMap<>();
    /**
     * Bound to the main looper, so polls run on the UI thread alongside the adapter updates.
     */
    private final Handler pollHandler = new Handler(Looper.getMainLooper());
    private final AiImageTaskPollingInterval pollingInterval = new AiImageTaskPollingInterval();
    private final Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            // When nothing was queried, the interval is reset and the runnable stops reposting
            // itself. Otherwise it takes the current delay before advancing the round, so this
            // post uses the current round's delay.
            boolean pollStarted = pollInProgressTasks();
            if (!pollStarted) {
                pollingInterval.reset();
                return;
            }
            long delayMs = pollingInterval.getNextDelayMs();
            pollingInterval.advanceRound();
            pollHandler.postDelayed(this, delayMs);
        }
    };

    @Override
    protected int layoutId() {
        return R.layout.activity_ai_image_task_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("我的作品");
        adapter = new AiImageTaskListAdapter();
        rvTasks.setLayoutManager(new LinearLayoutManager(this));
        rvTasks.setAdapter(adapter);
        // Pull-to-refresh only re-reads the local store; the remote status only arrives through
        // polling.
        swipeRefresh.setOnRefreshListener(this::loadTasks);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AiImageTaskRecord task = AiImageTaskListActivity.this.adapter.getItem(position);
                if (task == null) return;
                // In edit mode a tap never opens the image; it only toggles selection, and only
                // for tasks whose status allows deletion.
                if (AiImageTaskListActivity.this.adapter.isEditMode()) {
                    if (AiImageTaskStatusUtils.canDelete(task.getStatus())) {
                        AiImageTaskListActivity.this.adapter.toggleSelection(task.getTaskId());
                    }
                    return;
                }
                // Outside edit mode only completed tasks with a non-empty result URL open the
                // viewer; taps on other tasks do nothing.
                if (AiImageTaskStatusUtils.isCompleted(task.getStatus())) {
                    String imageUrl = AiImageTaskStore.getResultDisplayUrl(task);
                    if (!TextUtils.isEmpty(imageUrl)) {
                        JumpUtils.goDoAiImgShow(0, imageUrl);
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        loadTasks();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume picks up store changes made while the screen was hidden and
        // restarts polling with a fresh interval.
        loadTasks();
    }

    @Override
    protected void initViewModel() {
        viewModel.taskDetailLiveData.observe(this, new Observer<AiImageTaskRes>() {
            @Override
            public void onChanged(AiImageTaskRes taskRes) {
                if (taskRes == null || TextUtils.isEmpty(taskRes.getTaskId())) {
                    return;
                }
                // The store must be updated first, because refreshTaskItem reads the record from
                // the store, not from this response.
                AiImageTaskStore.applyApiTask(taskRes);
                refreshTaskItem(taskRes.getTaskId());
            }
        });
        viewModel.deleteSuccessLiveData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean ok) {
                // Boolean.TRUE.equals treats a null value as failure instead of throwing on
                // unboxing.
                if (Boolean.TRUE.equals(ok)) {
                    toggleEditMode(false);
                    loadTasks();
                }
            }
        });
    }

    /** 列表默认数据：始终展示本地已保存任务。 */
    private void loadTasks() {
        // Loading is local and synchronous, so any spinner or refresh indicator is hidden straight
        // away.
        swipeRefresh.setRefreshing(false);
        pbLoading.setVisibility(View.GONE);
        displayLocalTasks();
    }

    private void displayLocalTasks() {
        displayMap.clear();
        List<AiImageTaskRecord> localTasks = AiImageTaskStore.getAllTasks();
        for (AiImageTaskRecord task : localTasks) {
            if (task == null || TextUtils.isEmpty(task.getTaskId())) continue;
            // Failed tasks never enter displayMap, so they are neither shown nor polled.
            if (AiImageTaskStatusUtils.isFailed(task.getStatus())) continue;
            displayMap.put(task.getTaskId(), task);
        }
        List<AiImageTaskRecord> merged = new ArrayList<>(displayMap.values());
        Collections.sort(merged, new Comparator<AiImageTaskRecord>() {
            @Override
            public int compare(AiImageTaskRecord a, AiImageTaskRecord b) {
                // Descending creation time: with createdAt values 100 and 200, the 200 task is
                // listed first. Long.compare avoids the overflow a subtraction could cause.
                return Long.compare(b.getCreatedAt(), a.getCreatedAt());
            }
        });
        adapter.setNewData(merged);
        llEmpty.setVisibility(merged.isEmpty() ? View.VISIBLE : View.GONE);
        // Every full rebuild resets the backoff and immediately queries any in-progress tasks.
        schedulePollingFromScratch();
    }

    private void refreshTaskItem(String taskId) {
        // A task no longer in the store, or not in the adapter list, falls back to a full rebuild.
        // Otherwise only the matching row is replaced.
        AiImageTaskRecord local = findLocalTask(taskId);
        if (local == null) {
            displayLocalTasks();
            return;
        }
        displayMap.put(taskId, local);
        List<AiImageTaskRecord> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            AiImageTaskRecord item = data.get(i);
            if (item != null && taskId.equals(item.getTaskId())) {
                // A status change forces a full rebind of the row; otherwise the "payload_status"
                // payload allows a partial update.
                boolean statusChanged = !TextUtils.equals(item.getStatus(), local.getStatus());
                data.set(i, local);
                if (statusChanged) {
                    adapter.notifyItemChanged(i);
                } else {
                    adapter.notifyItemChanged(i, "payload_status");
                }
                // Removing before posting keeps at most one pending pollRunnable, so several
                // answers in one round push the next poll back instead of stacking polls. The
                // round is not advanced here.
                pollHandler.removeCallbacks(pollRunnable);
                pollHandler.postDelayed(pollRunnable, pollingInterval.getNextDelayMs());
                return;
            }
        }
        displayLocalTasks();
    }

    /**
     * Linear scan of the store; the first record with a matching id wins. taskId must be non-null.
     */
    private AiImageTaskRecord findLocalTask(String taskId) {
        List<AiImageTaskRecord> local = AiImageTaskStore.getAllTasks();
        for (AiImageTaskRecord task : local) {
            if (task != null && taskId.equals(task.getTaskId())) {
                return task;
            }
        }
        return null;
    }

    /**
     * Fires queries without waiting for their results and returns true if at least one was sent.
     */
    private boolean pollInProgressTasks() {
        boolean pollStarted = false;
        for (AiImageTaskRecord task : displayMap.values()) {
            if (task != null && AiImageTaskStatusUtils.isInProgress(task.getStatus())) {
                viewModel.queryTaskOnce(task.getTaskId());
                pollStarted = true;
            }
        }
        return pollStarted;
    }

    /**
     * Polls once right away, then posts the runnable after the current delay; with nothing in
     * progress it clears pending polls and resets the interval.
     */
    private void schedulePolling() {
        pollHandler.removeCallbacks(pollRunnable);
        if (!pollInProgressTasks()) {
            pollingInterval.reset();
            return;
        }
        pollHandler.postDelayed(pollRunnable, pollingInterval.getNextDelayMs());
    }

    private void schedulePollingFromScratch() {
        pollingInterval.reset();
        schedulePolling();
    }

    @OnClick({R.id.iv_back, R.id.tv_edit, R.id.tv_delete_selected})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_edit:
                toggleEditMode(!adapter.isEditMode());
                break;
            case R.id.tv_delete_selected:
                confirmDeleteSelected();
                break;
        }
    }

    private void toggleEditMode(boolean editMode) {
        adapter.setEditMode(editMode);
        tvEdit.setText(editMode ? "完成" : "编辑");
        llEditActions.setVisibility(editMode ? View.VISIBLE : View.GONE);
    }

    /**
     * The selected ids are captured before the dialog opens, so the confirm handler deletes
     * exactly the set that was counted in the message.
     */
    private void confirmDeleteSelected() {
        Set<String> selectedIds = adapter.getSelectedIds();
        if (selectedIds.isEmpty()) {
            ToastUtils.showToast("请选择要删除的任务");
            return;
        }
        CustomDialog.show(this, R.layout.dialog_message, (dialog, dialogView) -> {
            TextView tvTitle = dialogView.findViewById(R.id.tv_title);
            TextView tvMsg = dialogView.findViewById(R.id.tv_msg);
            TextView tvOk = dialogView.findViewById(R.id.tv_ok);
            TextView tvCancel = dialogView.findViewById(R.id.tv_cancel);
            tvTitle.setText("温馨提示");
            tvMsg.setText("确定删除选中的 " + selectedIds.size() + " 条任务吗？");
            tvOk.setText("删除");
            tvCancel.setText("取消");
            tvOk.setOnClickListener(v -> {
                dialog.doDismiss();
                // Each task gets a remote delete request and is removed from the store. The list
                // reloads at once, without waiting for deleteSuccessLiveData, which reloads again
                // if it reports success.
                for (String taskId : selectedIds) {
                    viewModel.deleteTask(taskId);
                    AiImageTaskStore.removeTask(taskId);
                }
                ToastUtils.showToast("已删除");
                toggleEditMode(false);
                loadTasks();
            });
            tvCancel.setOnClickListener(v -> dialog.doDismiss());
        });
    }

    @Override
    protected void onDestroy() {
        // Stops pending polls so the runnable cannot touch views after destruction, and asks the
        // view model to stop its own polling.
        pollHandler.removeCallbacks(pollRunnable);
        viewModel.stopPollingTask();
        super.onDestroy();
    }
}
