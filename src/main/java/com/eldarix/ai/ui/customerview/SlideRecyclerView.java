/*
 * A RecyclerView that, when slide is on, reveals a menu under a row by scrolling that row left
 * while dragging. The row's last child is the menu, and its width bounds the scroll. One row at a
 * time is tracked as slideItem; touching a different row scrolls the previous one back.
 */
package com.eldarix.ai.ui.customerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 支持左滑显示菜单的 RecyclerView：条目布局的最后一个子 View 为菜单
 */
public class SlideRecyclerView extends RecyclerView {

    /**
     * Sliding is off until setSlide(true) is called; when off, touches pass straight to
     * RecyclerView.
     */
    private boolean slide;
    private View slideItem;
    /**
     * Holds the down position plus the row's existing scroll, so a drag can continue from a menu
     * that is already open.
     */
    private float downX;

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlide(boolean slide) {
        this.slide = slide;
    }

    public void closeBySlide() {
        if (slideItem != null) {
            slideItem.scrollTo(0, 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!slide) {
            return super.onTouchEvent(e);
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                View touched = findChildViewUnder(e.getX(), e.getY());
                if (touched != slideItem) {
                    closeBySlide();
                }
                slideItem = touched;
                // Example: with the menu 200 px wide and the row fully open (scrollX 200), a down
                // at x 500 stores 700. Moving to x 600 then gives dx 100, half open.
                downX = e.getX() + (slideItem == null ? 0 : slideItem.getScrollX());
                break;
            case MotionEvent.ACTION_MOVE:
                if (slideItem instanceof ViewGroup && ((ViewGroup) slideItem).getChildCount() > 1) {
                    ViewGroup item = (ViewGroup) slideItem;
                    int menuWidth = item.getChildAt(item.getChildCount() - 1).getWidth();
                    // The scroll is clamped to 0..menuWidth, so dragging right closes the menu and
                    // dragging left never goes past it.
                    int dx = (int) Math.max(0, Math.min(menuWidth, downX - e.getX()));
                    item.scrollTo(dx, 0);
                    // The move is consumed without calling super, so RecyclerView's own handling
                    // does not receive it.
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }
}
