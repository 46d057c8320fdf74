/*
 * A NestedScrollView that caps its own height at maxHeightPx and decides, touch by touch, whether
 * it or an enclosing RecyclerView (or its direct parent) gets a vertical drag. Both
 * onInterceptTouchEvent and onTouchEvent feed handleUserTouch. On DOWN, and on MOVE steps of at
 * least the touch slop, it toggles requestDisallowInterceptTouchEvent on that ancestor, and it
 * releases it on UP or CANCEL. Scrolls started from code raise programmaticScrollDepth, which
 * makes touch handling ignore events until a second posted message lowers it. An optional
 * BooleanSupplier can veto scrollContentToBottom.
 */
package com.eldarix.ai.ui.customerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.eldarix.ai.R;

import java.util.function.BooleanSupplier;

/**
 * 带最大高度限制的嵌套滚动视图。
 * <p>
 * 内容未超过 [maxHeightPx] 时，视图按内容自适应高度；
 * 超过上限后内层竖向滚动；
 * 需要内滚时，手指 DOWN 就抑制父级 RecyclerView 拦截，避免内容滚动伴随外层一起滑。
 * <p>
 * 程序化滚动（[scrollContentToBottom]、[scrollContentTo]）不会通知 [OnUserScrollListener]。
 */
public class MaxHeightNestedScrollView extends NestedScrollView {

    public interface OnUserScrollListener {
        void onUserScrollInteraction();
    }

    /** 内层内容超过此最大高度（px）后启用竖向内滚 */
    private int maxHeightPx;

    /**
     * Counts programmatic scrolls in flight; while above zero, handleUserTouch ignores every
     * event. The matching decrement is posted, so it runs on a later message rather than right
     * after scrollTo returns.
     */
    private int programmaticScrollDepth;
    private int touchSlop;
    /**
     * Y of the previous DOWN or MOVE, so dy in MOVE is a per-event step, not the distance since
     * DOWN.
     */
    private float lastY;
    /**
     * Set on DOWN and cleared on UP/CANCEL; a MOVE seen without a DOWN is skipped so dy is never
     * taken against a stale lastY.
     */
    private boolean userFingerDown;

    /**
     * Null means auto-scroll is always allowed.
     */
    private BooleanSupplier autoScrollEnabledCheck;
    private OnUserScrollListener userScrollListener;

    public MaxHeightNestedScrollView(Context context) {
        this(context, null);
    }

    public MaxHeightNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Index 0 of the styleable is read as the height cap; a missing or non-positive value falls
     * back to the dimen resource. The thumb drawable is only set on API 29+, where
     * setVerticalScrollbarThumbDrawable exists.
     */
    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightNestedScrollView);
            maxHeightPx = array.getDimensionPixelSize(0, 0);
            array.recycle();
        }
        if (maxHeightPx <= 0) {
            maxHeightPx = context.getResources().getDimensionPixelSize(R.dimen.chat_reasoning_max_height);
        }
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setVerticalScrollBarEnabled(true);
        setScrollbarFadingEnabled(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setVerticalScrollbarThumbDrawable(
                    ContextCompat.getDrawable(context, R.drawable.chat_reasoning_scrollbar_thumb));
        }
    }

    /**
     * Non-positive or unchanged values are ignored and request no relayout, so the cap cannot be
     * cleared here.
     */
    public void setMaxHeightPx(int maxHeightPx) {
        if (maxHeightPx > 0 && this.maxHeightPx != maxHeightPx) {
            this.maxHeightPx = maxHeightPx;
            requestLayout();
        }
    }

    /**
     * 内容高度超过可视高度（即需要内层竖向滚动）时返回 true。
     */
    public boolean needsInnerScroll() {
        View child = getChildAt(0);
        if (child == null) {
            return false;
        }
        // Example: height 300 with 10px top and bottom padding gives 280; a 400px child then needs
        // inner scroll. Before layout the height is 0, so the result is false.
        int visibleHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        return child.getHeight() > visibleHeight && visibleHeight > 0;
    }

    /**
     * Run from onLayout when bounds change; awakenScrollBars makes the now-enabled bar visible at
     * once.
     */
    public void updateScrollBarVisibility() {
        boolean show = needsInnerScroll();
        setVerticalScrollBarEnabled(show);
        if (show) {
            awakenScrollBars();
        }
    }

    private boolean isAutoScrollAllowed() {
        return autoScrollEnabledCheck == null || autoScrollEnabledCheck.getAsBoolean();
    }

    /**
     * 将内容滚到底部（程序化，不通知用户滚动监听）。
     */
    public void scrollContentToBottom() {
        if (!isAutoScrollAllowed()) {
            return;
        }
        // The supplier is checked again inside the posted runnable because its answer may change
        // before the runnable runs.
        post(() -> {
            if (!isAutoScrollAllowed()) {
                return;
            }
            View child = getChildAt(0);
            if (child == null) {
                return;
            }
            int visibleHeight = getHeight() - getPaddingTop() - getPaddingBottom();
            if (visibleHeight <= 0) {
                return;
            }
            // Example: child 500, visible 280 gives targetY 220; content that fits gives 0 and
            // returns without touching the depth counter.
            int targetY = Math.max(0, child.getHeight() - visibleHeight);
            if (targetY <= 0) {
                return;
            }
            beginProgrammaticScroll();
            scrollTo(0, targetY);
            endProgrammaticScrollDeferred();
        });
    }

    /**
     * 将内容滚到指定 Y（程序化）。
     */
    public void scrollContentTo(int y) {
        // Unlike scrollContentToBottom, this is not gated by autoScrollEnabledCheck; negative y is
        // clamped to 0.
        post(() -> {
            beginProgrammaticScroll();
            scrollTo(0, Math.max(0, y));
            endProgrammaticScrollDeferred();
        });
    }

    /**
     * The guard keeps the counter from going below zero.
     */
    private void endProgrammaticScrollDeferred() {
        post(() -> {
            if (programmaticScrollDepth > 0) {
                programmaticScrollDepth--;
            }
        });
    }

    public int getContentScrollY() {
        return getScrollY();
    }

    private void notifyUserScrollIfNeeded() {
        if (userScrollListener != null) {
            userScrollListener.onUserScrollInteraction();
        }
    }

    /**
     * Walks every ancestor, so the nearest RecyclerView wins even through intermediate layouts.
     */
    private RecyclerView findRecyclerViewParent() {
        ViewParent parent = getParent();
        while (parent != null) {
            if (parent instanceof RecyclerView) {
                return (RecyclerView) parent;
            }
            parent = parent.getParent();
        }
        return null;
    }

    /**
     * With no RecyclerView ancestor, the request goes to the direct parent, which a ViewGroup
     * passes on up the chain.
     */
    private void setRecyclerViewDisallowIntercept(boolean disallow) {
        RecyclerView recyclerView = findRecyclerViewParent();
        if (recyclerView != null) {
            recyclerView.requestDisallowInterceptTouchEvent(disallow);
            return;
        }
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }

    /**
     * 是否应拦截本次竖向滑动交给内层消费。
     *
     * @param dy 手指移动距离（当前 Y - 上一 Y）；正值手指下移（想看上方内容）
     */
    private boolean shouldConsumeVerticalScroll(float dy) {
        // A false result re-enables the ancestor's intercept. Example: at the top, dragging down
        // (dy>0) gives canScrollVertically(-1) false, so the outer list can take the drag.
        if (!needsInnerScroll() || dy == 0) {
            return false;
        }
        // 手指下滑（dy>0）→ 想看上方，可向上滚时内层消费
        if (dy > 0) {
            return canScrollVertically(-1);
        }
        // 手指上滑（dy<0）→ 想看下方，可向下滚时内层消费
        return canScrollVertically(1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When one event reaches both methods, the second pass sees dy of 0 because lastY was
        // already updated, so a MOVE changes nothing twice.
        handleUserTouch(ev);
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        handleUserTouch(ev);
        return super.onInterceptTouchEvent(ev);
    }

    private void handleUserTouch(MotionEvent event) {
        // Every action is skipped here, UP and CANCEL included.
        if (isProgrammaticScroll()) {
            return;
        }
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                userFingerDown = true;
                // The ancestor is blocked on DOWN, before any slop is reached, so the outer list
                // cannot steal the first movement.
                if (needsInnerScroll()) {
                    notifyUserScrollIfNeeded();
                    // 内容框可竖向内滚时，立即屏蔽外层 RecyclerView 拦截，避免外层跟着滑
                    setRecyclerViewDisallowIntercept(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!userFingerDown) {
                    break;
                }
                float y = event.getY();
                float dy = y - lastY;
                if (Math.abs(dy) > 0) {
                    notifyUserScrollIfNeeded();
                }
                // The slop is compared with the per-event step, so a slow drag whose steps all
                // stay below it keeps the state set on DOWN.
                if (Math.abs(dy) >= touchSlop) {
                    setRecyclerViewDisallowIntercept(shouldConsumeVerticalScroll(dy));
                }
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                userFingerDown = false;
                // Releasing on UP or CANCEL hands intercept control back to the ancestor for the
                // next gesture.
                setRecyclerViewDisallowIntercept(false);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is replaced by AT_MOST maxHeightPx. Example: cap 400 and
        // content 250 measures 250; content 900 measures 400 and scrolls inside.
        if (maxHeightPx > 0) {
            int maxH = MeasureSpec.makeMeasureSpec(maxHeightPx, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, maxH);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            updateScrollBarVisibility();
        }
    }

    private void beginProgrammaticScroll() {
        programmaticScrollDepth++;
    }

    private boolean isProgrammaticScroll() {
        return programmaticScrollDepth > 0;
    }

    public int getMaxHeightPx() {
        return maxHeightPx;
    }

    public void setAutoScrollEnabledCheck(BooleanSupplier autoScrollEnabledCheck) {
        this.autoScrollEnabledCheck = autoScrollEnabledCheck;
    }

    public void setOnUserScrollListener(OnUserScrollListener listener) {
        this.userScrollListener = listener;
    }
}
