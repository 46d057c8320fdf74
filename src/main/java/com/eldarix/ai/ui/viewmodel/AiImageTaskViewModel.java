/*
 * Fetches, deletes and inspects AI image tasks over the network, publishing results through
 * LiveData fields that the UI observes. Each request runs on AppExecutors' network executor and
 * reports back only through postValue. Polling alternates between two places: the executor runs
 * one query, and a main-looper Handler decides whether and when to queue the next one. The shared
 * polling fields are reset by stopPollingTask, which startPollingTask calls first and onCleared
 * calls last.
 */
package com.eldarix.ai.ui.viewmodel;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.eldarix.ai.AppExecutors;
import com.eldarix.ai.base.BaseViewModel;
import com.eldarix.ai.net.AesReq;
import com.eldarix.ai.net.HttpApiService;
import com.eldarix.ai.net.HttpUtils;
import com.eldarix.ai.net.data.DataResponse;
import com.eldarix.ai.net.req.AiImageTaskDeleteReq;
import com.eldarix.ai.net.req.AiImageTaskListReq;
import com.eldarix.ai.net.req.AiImageTaskQueryReq;
import com.eldarix.ai.net.res.AiImageTaskRes;
import com.eldarix.ai.utils.AiImageTaskPollingInterval;
import com.eldarix.ai.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * AI 图像任务：任务列表、删除任务、单次查询与轮询任务详情。
 */
public class AiImageTaskViewModel extends BaseViewModel {

    /**
     * Only loadTaskList sets this; deletes and queries do not touch it.
     */
    public final MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> errorLiveData = new MutableLiveData<>();
    public final MutableLiveData<List<AiImageTaskRes>> taskListLiveData = new MutableLiveData<>();
    public final MutableLiveData<AiImageTaskRes> taskDetailLiveData = new MutableLiveData<>();
    /**
     * Only true is ever posted, once for each successful delete.
     */
    public final MutableLiveData<Boolean> deleteSuccessLiveData = new MutableLiveData<>();

    /**
     * The delayed next query waits in this handler's queue, so stopPollingTask can cancel it
     * there.
     */
    private final Handler pollHandler = new Handler(Looper.getMainLooper());
    private final AiImageTaskPollingInterval pollingInterval = new AiImageTaskPollingInterval();
    /**
     * Holds the task being polled, or null when idle. Queued callbacks compare their own taskId
     * against it, so a loop for an earlier task ends itself.
     */
    private String pollingTaskId;
    private boolean pollingActive = false;

    public AiImageTaskViewModel(Application application) {
        super(application);
    }

    /**
     * A null data payload yields an empty list, not an error.
     */
    public void loadTaskList() {
        loadingLiveData.postValue(true);
        AppExecutors.runNetworkIO(() -> {
            try {
                AiImageTaskListReq req = new AiImageTaskListReq(0, 50);
                DataResponse<List<AiImageTaskRes>> response =
                        HttpUtils.getService(HttpApiService.class).getAiImageTaskList(new AesReq(req));
                if (response != null && response.isDataSuccess()) {
                    List<AiImageTaskRes> tasks = response.getData();
                    if (tasks == null) {
                        tasks = Collections.emptyList();
                    }
                    List<AiImageTaskRes> sortedTasks = new ArrayList<>(tasks);
                    // Sorts newest first. Comparing a task created at 100 with one created at 200
                    // gives Long.compare(200, 100) > 0, so the 200 task comes first.
                    Collections.sort(sortedTasks,
                            (first, second) -> Long.compare(second.getCreatedAt(), first.getCreatedAt()));
                    List<AiImageTaskRes> validTasks = new ArrayList<>();
                    for (AiImageTaskRes task : sortedTasks) {
                        // Only "failed" and "content_violation" are dropped. Cancelled tasks and
                        // tasks with an empty status stay.
                        if (!isFailedStatus(task == null ? null : task.getStatus())) {
                            validTasks.add(task);
                        }
                    }
                    taskListLiveData.postValue(validTasks);
                } else {
                    // A server-side failure shows the server's own message rather than the
                    // fallback text.
                    String msg = response == null ? "获取任务列表失败" : response.getMessage();
                    errorLiveData.postValue(msg);
                }
            } catch (Exception e) {
                LogUtils.e("loadTaskList error: " + e);
                errorLiveData.postValue("获取任务列表失败，请稍后重试");
            } finally {
                // Runs on success, failure and exception alike, so loading is always cleared.
                loadingLiveData.postValue(false);
            }
        });
    }

    public void deleteTask(String taskId) {
        // An empty id posts an error and sends nothing.
        if (TextUtils.isEmpty(taskId)) {
            errorLiveData.postValue("任务ID为空，无法删除");
            return;
        }
        AppExecutors.runNetworkIO(() -> {
            try {
                AiImageTaskDeleteReq deleteReq = new AiImageTaskDeleteReq(taskId);
                DataResponse<String> response =
                        HttpUtils.getService(HttpApiService.class).deleteAiImageTask(new AesReq(deleteReq));
                if (response != null && response.isDataSuccess()) {
                    deleteSuccessLiveData.postValue(true);
                } else {
                    String msg = response == null ? "删除失败" : response.getMessage();
                    errorLiveData.postValue(msg);
                }
            } catch (Exception e) {
                LogUtils.e("deleteTask error: " + e);
                errorLiveData.postValue("删除失败，请稍后重试");
            }
        });
    }

    /**
     * Leaves the polling fields alone, so it can run beside an active poll. An empty id is ignored
     * silently.
     */
    public void queryTaskOnce(String taskId) {
        if (TextUtils.isEmpty(taskId)) {
            return;
        }
        queryTask(taskId, false);
    }

    public void startPollingTask(String taskId) {
        if (TextUtils.isEmpty(taskId)) {
            return;
        }
        // Clears the old id and any queued delayed query. A reply for the old task that is still
        // in flight is dropped later by the id check in scheduleNextPoll.
        stopPollingTask();
        pollingTaskId = taskId;
        pollingActive = true;
        pollingInterval.reset();
        queryTask(taskId, true);
    }

    public void stopPollingTask() {
        pollingActive = false;
        pollingTaskId = null;
        pollingInterval.reset();
        // Passing null removes every pending callback on this handler, including a delayed query
        // and a stop check.
        pollHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Errors reach errorLiveData only for one-off queries. While polling, a failed response, an
     * exception or empty data each schedule another attempt, until a finished status arrives or
     * stopPollingTask runs.
     */
    private void queryTask(String taskId, boolean isPolling) {
        AppExecutors.runNetworkIO(() -> {
            try {
                AiImageTaskQueryReq queryReq = new AiImageTaskQueryReq(taskId);
                DataResponse<AiImageTaskRes> response =
                        HttpUtils.getService(HttpApiService.class).queryAiImageTask(new AesReq(queryReq));
                if (response != null && response.isDataSuccess()) {
                    AiImageTaskRes task = response.getData();
                    if (task != null) {
                        taskDetailLiveData.postValue(task);
                        if (isPolling && shouldContinuePolling(task)) {
                            scheduleNextPoll(taskId);
                        } else if (isPolling) {
                            // Stops only if this task is still the polled one, so a late finish
                            // from an earlier task cannot end a newer poll.
                            pollHandler.post(() -> {
                                if (TextUtils.equals(taskId, pollingTaskId)) {
                                    stopPollingTask();
                                }
                            });
                        }
                    } else if (isPolling) {
                        scheduleNextPoll(taskId);
                    }
                } else {
                    if (!isPolling) {
                        String msg = response == null ? "查询任务失败" : response.getMessage();
                        errorLiveData.postValue(msg);
                    }
                    if (isPolling) {
                        scheduleNextPoll(taskId);
                    }
                }
            } catch (Exception e) {
                LogUtils.e("queryTask error: " + e);
                if (!isPolling) {
                    errorLiveData.postValue("查询任务失败，请稍后重试");
                }
                if (isPolling) {
                    scheduleNextPoll(taskId);
                }
            }
        });
    }

    private void scheduleNextPoll(String taskId) {
        pollHandler.post(() -> {
            // After a stop or a switch to another task, this queued step ends the loop.
            if (!pollingActive || !TextUtils.equals(taskId, pollingTaskId)) {
                return;
            }
            // The delay is read before the round advances, so the first wait after reset uses the
            // round-zero delay.
            long nextDelay = pollingInterval.getNextDelayMs();
            pollingInterval.advanceRound();
            pollHandler.postDelayed(() -> queryTask(taskId, true), nextDelay);
        });
    }

    /**
     * An empty or unknown status counts as unfinished, so polling goes on.
     */
    private boolean shouldContinuePolling(AiImageTaskRes task) {
        if (task == null) {
            return false;
        }
        return !isFinishedStatus(task.getStatus());
    }

    /**
     * Matching is case-insensitive, so "COMPLETED" counts as finished. An empty or null status
     * never does.
     */
    public static boolean isFinishedStatus(String status) {
        if (TextUtils.isEmpty(status)) {
            return false;
        }
        String s = status.toLowerCase();
        return "completed".equals(s) || "failed".equals(s)
                || "content_violation".equals(s) || "cancelled".equals(s);
    }

    /**
     * A subset of the finished statuses: "completed" and "cancelled" finish a task but do not
     * count as failed.
     */
    public static boolean isFailedStatus(String status) {
        if (TextUtils.isEmpty(status)) {
            return false;
        }
        String s = status.toLowerCase();
        return "failed".equals(s) || "content_violation".equals(s);
    }

    @Override
    protected void onCleared() {
        // Removes pending handler callbacks so no query starts after clearing.
        stopPollingTask();
        super.onCleared();
    }
}
