/*
 * Keeps a chat RecyclerView, and a separate reasoning area, following new content while a stream
 * is active. onStreamStart and onStreamEnd switch streamingActive on and off and reset the pause
 * flags. Callers ask for scrolls through requestScrollToBottom, which is debounced on a
 * main-looper Handler. User scrolling, seen by the scroll listener for the list and reported by
 * the owner for the reasoning area, sets a pause flag and schedules a resume 3 s later. For the
 * list, stopping near the bottom clears the pause early.
 */
package com.eldarix.ai.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 流式输出期间聊天列表与深度思考区的自动滚动控制。
 * <p>
 * 用户滚动后暂停自动跟随，一段时间后自动恢复。
 */
public class ChatAutoScrollHelper {

    /**
     * Each requestScrollToBottom call within this window replaces the pending one, so a burst of
     * calls ends in a single scroll.
     */
    private static final long SCROLL_DEBOUNCE_MS = 80L;
    /**
     * How long a user-triggered pause lasts before following resumes, for both the list and the
     * reasoning area.
     */
    private static final long RESUME_AUTO_SCROLL_MS = 3000L;

    /**
     * Supplies the item count used for every bottom calculation here, instead of reading the
     * RecyclerView's adapter.
     */
    public interface ItemCountProvider {
        int getItemCount();
    }

    /**
     * Called when a reasoning-area pause expires while still streaming. This class never scrolls
     * that area itself, so the owner resumes it here.
     */
    public interface ReasoningAutoScrollCallback {
        void onResumeReasoningAutoScroll();
    }

    private final RecyclerView recyclerView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Extra room below the list's inner bottom edge that still counts as "near bottom".
     */
    private final int bottomThresholdPx;

    /**
     * Defaults to zero items, so scroll calls do nothing until a real provider is set.
     */
    private ItemCountProvider itemCountProvider = () -> 0;
    private ReasoningAutoScrollCallback reasoningAutoScrollCallback;

    /**
     * Gates all auto-scroll and pause logic. Outside a stream, the listener and both notify
     * methods return at once.
     */
    private boolean streamingActive;
    private boolean userPausedListAutoScroll;
    private boolean reasoningScrollPausedByUser;
    private Runnable debouncedScrollRunnable;
    private Runnable resumeListAutoScrollRunnable;
    private Runnable resumeReasoningAutoScrollRunnable;

    public ChatAutoScrollHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // Converts 48 dp to pixels with rounding. For example, density 2.75 gives 48 × 2.75 + 0.5
        // = 132.5, cast to 132.
        float density = recyclerView.getResources().getDisplayMetrics().density;
        this.bottomThresholdPx = (int) (48 * density + 0.5f);
        attachScrollListener();
    }

    public void setItemCountProvider(ItemCountProvider provider) {
        this.itemCountProvider = provider;
    }

    public void setReasoningAutoScrollCallback(ReasoningAutoScrollCallback callback) {
        this.reasoningAutoScrollCallback = callback;
    }

    /**
     * Clears pauses and pending resumes left from an earlier stream, so each new stream starts out
     * following the bottom.
     */
    public void onStreamStart() {
        streamingActive = true;
        userPausedListAutoScroll = false;
        reasoningScrollPausedByUser = false;
        cancelResumeListAutoScroll();
        cancelResumeReasoningAutoScroll();
    }

    /**
     * Also drops any pending debounced scroll, so no scroll fires after the stream has finished.
     */
    public void onStreamEnd() {
        streamingActive = false;
        userPausedListAutoScroll = false;
        reasoningScrollPausedByUser = false;
        cancelResumeListAutoScroll();
        cancelResumeReasoningAutoScroll();
        cancelDebouncedScroll();
    }

    /**
     * The reasoning area has no listener in this class. Its owner must call this on user scrolls.
     */
    public void notifyReasoningUserScroll() {
        if (!streamingActive) {
            return;
        }
        pauseReasoningAutoScrollByUser();
    }

    /** 列表被用户滚动时调用，仅在流式输出期间暂停自动跟随。 */
    public void notifyListUserScroll() {
        if (!streamingActive) {
            return;
        }
        pauseListAutoScrollByUser();
    }

    /**
     * Returns while paused or outside a stream. Otherwise it cancels the pending scroll and
     * schedules a new one. For example, three calls 30 ms apart give one scroll 80 ms after the
     * third.
     */
    public void requestScrollToBottom() {
        if (!allowListAutoScroll()) {
            return;
        }
        if (debouncedScrollRunnable != null) {
            handler.removeCallbacks(debouncedScrollRunnable);
        }
        debouncedScrollRunnable = this::scrollToBottomImmediate;
        handler.postDelayed(debouncedScrollRunnable, SCROLL_DEBOUNCE_MS);
    }

    /** 忽略用户暂停状态，立即滚动到底部。 */
    public void scrollToBottomForce() {
        // Runs even outside a stream. It clears only the list pause flag and leaves any scheduled
        // resume in place.
        cancelDebouncedScroll();
        userPausedListAutoScroll = false;
        scrollToBottomImmediate();
    }

    /**
     * Waits two turns of the view's message queue, so pending layout runs before the scroll. The
     * item count is checked again when the scroll actually runs.
     */
    public void scrollToBottomAfterLayout() {
        if (itemCountProvider.getItemCount() <= 0) {
            return;
        }
        recyclerView.post(() ->
                recyclerView.post(this::scrollToBottomImmediate));
    }

    private void scrollToBottomImmediate() {
        int itemCount = itemCountProvider.getItemCount();
        if (itemCount <= 0) {
            return;
        }
        // scrollToPositionWithOffset with offset 0 puts the top of the last item at the list's
        // start edge. Other layout managers fall back to plain scrollToPosition.
        int lastPosition = itemCount - 1;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(lastPosition, 0);
        } else {
            recyclerView.scrollToPosition(lastPosition);
        }
    }

    private void attachScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Dragging pauses following at once. Settling is left to onScrolled. Reaching idle
            // clears the pause only if the user stopped near the bottom.
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (!streamingActive) {
                    return;
                }
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    notifyListUserScroll();
                    return;
                }
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                if (isNearBottom()) {
                    userPausedListAutoScroll = false;
                    cancelResumeListAutoScroll();
                }
            }

            // A dy of 0 skips callbacks with no vertical movement. Every callback during a drag
            // re-pauses, so the 3 s resume countdown restarts from the last movement.
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (!streamingActive || dy == 0) {
                    return;
                }
                int scrollState = rv.getScrollState();
                // A fling that is settling away from the bottom counts as a user scroll. Settling
                // near the bottom does not pause.
                if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING
                        || (scrollState == RecyclerView.SCROLL_STATE_SETTLING && !isNearBottom())) {
                    notifyListUserScroll();
                }
            }
        });
    }

    /**
     * Cancels the pending debounced scroll so the list does not jump back down. Replacing the
     * resume runnable restarts the 3 s timer on each call. On expiry it requests a scroll only if
     * the stream is still running.
     */
    private void pauseListAutoScrollByUser() {
        userPausedListAutoScroll = true;
        cancelDebouncedScroll();
        cancelResumeListAutoScroll();
        resumeListAutoScrollRunnable = () -> {
            userPausedListAutoScroll = false;
            if (streamingActive) {
                requestScrollToBottom();
            }
        };
        handler.postDelayed(resumeListAutoScrollRunnable, RESUME_AUTO_SCROLL_MS);
    }

    /**
     * Treats an empty list or a non-linear layout manager as being at the bottom. If the last
     * item's view is not attached, it accepts a last visible position within one of the end: with
     * 10 items, position 8 gives 8 >= 8, which is true. Otherwise it compares the item's bottom
     * with the inner bottom plus the threshold: with height 1000, padding 20 and threshold 132,
     * any bottom up to 1112 counts.
     */
    private boolean isNearBottom() {
        int itemCount = itemCountProvider.getItemCount();
        if (itemCount <= 0) {
            return true;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return true;
        }
        LinearLayoutManager linear = (LinearLayoutManager) layoutManager;
        View lastChild = linear.findViewByPosition(itemCount - 1);
        if (lastChild == null) {
            int last = linear.findLastVisibleItemPosition();
            return last >= itemCount - 2;
        }
        int parentBottom = recyclerView.getHeight() - recyclerView.getPaddingBottom();
        return lastChild.getBottom() <= parentBottom + bottomThresholdPx;
    }

    /**
     * Setting the field to null after removal lets later cancels skip the removeCallbacks call.
     */
    private void cancelDebouncedScroll() {
        if (debouncedScrollRunnable != null) {
            handler.removeCallbacks(debouncedScrollRunnable);
            debouncedScrollRunnable = null;
        }
    }

    private void cancelResumeListAutoScroll() {
        if (resumeListAutoScrollRunnable != null) {
            handler.removeCallbacks(resumeListAutoScrollRunnable);
            resumeListAutoScrollRunnable = null;
        }
    }

    /**
     * Same timing as the list pause, but with no scroll to cancel. On expiry it clears the flag
     * and calls the callback only if streaming is still active and a callback is set.
     */
    private void pauseReasoningAutoScrollByUser() {
        reasoningScrollPausedByUser = true;
        cancelResumeReasoningAutoScroll();
        resumeReasoningAutoScrollRunnable = () -> {
            reasoningScrollPausedByUser = false;
            if (streamingActive && reasoningAutoScrollCallback != null) {
                reasoningAutoScrollCallback.onResumeReasoningAutoScroll();
            }
        };
        handler.postDelayed(resumeReasoningAutoScrollRunnable, RESUME_AUTO_SCROLL_MS);
    }

    private void cancelResumeReasoningAutoScroll() {
        if (resumeReasoningAutoScrollRunnable != null) {
            handler.removeCallbacks(resumeReasoningAutoScrollRunnable);
            resumeReasoningAutoScrollRunnable = null;
        }
    }

    /**
     * Checked by requestScrollToBottom, and also available to callers that scroll the list
     * themselves.
     */
    public boolean allowListAutoScroll() {
        return streamingActive && !userPausedListAutoScroll;
    }

    /**
     * The owner checks this before scrolling the reasoning area.
     */
    public boolean allowReasoningAutoScroll() {
        return streamingActive && !reasoningScrollPausedByUser;
    }
}
