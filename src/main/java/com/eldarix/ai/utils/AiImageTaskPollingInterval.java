/*
 * Gives a polling delay that shrinks by one step each round down to a floor; reset restarts at
 * round zero.
 */
package com.eldarix.ai.utils;

/**
 * 图片任务轮询间隔：初始 15 秒，每轮减少 1 秒，最低 10 秒。
 */
public final class AiImageTaskPollingInterval {

    public static final long INITIAL_MS = 15_000L;
    public static final long MIN_MS = 10_000L;
    public static final long STEP_MS = 1_000L;

    private int pollRound;

    public void reset() {
        pollRound = 0;
    }

    public void advanceRound() {
        pollRound++;
    }

    public long getNextDelayMs() {
        // For example, round 3 gives 15000 − 3000 = 12000 ms, and from round 5 on the delay stays
        // at 10000 ms.
        return Math.max(MIN_MS, INITIAL_MS - (long) pollRound * STEP_MS);
    }
}
