/*
 * Maps an integer code to a thinking level by matching enum ordinals, with MEDIUM as the fallback.
 */
package com.eldarix.ai.net.deepchat;

/**
 * 思考级别（OFF 关闭深度思考；其余为开启 + 强度）
 */
public enum ThinkingLevel {
    /**
     * The declaration order sets the ordinals, so reordering these constants changes which integer
     * maps to which level.
     */
    OFF,
    LOW,
    MEDIUM,
    HIGH;

    public static ThinkingLevel fromInt(int value) {
        if (value == OFF.ordinal()) {
            return OFF;
        }
        if (value == LOW.ordinal()) {
            return LOW;
        }
        if (value == HIGH.ordinal()) {
            return HIGH;
        }
        // Reached for 2 and for any unmatched value such as -1 or 7, so out-of-range input never
        // throws.
        return MEDIUM;
    }
}
