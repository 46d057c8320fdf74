/*
 * Carries a progress snapshot: an int state plus a progress count and its maximum as longs.
 * Nothing keeps progress within 0 to max or keeps max above zero. A caller computing a fraction,
 * such as 50 of 200 giving 0.25, must also handle a max of 0.
 */
package com.eldarix.ai.ui.adapter.bean;

public class ProgressBean {
    private int state;
    private long progress,max;

    public ProgressBean(int state, long progress, long max) {
        this.state = state;
        this.progress = progress;
        this.max = max;
    }

    public long getMax() {
        return max;
    }

    public long getProgress() {
        return progress;
    }

    public int getState() {
        return state;
    }

    public void setMax(long max) {
        this.max = max;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public void setState(int state) {
        this.state = state;
    }
}
