/*
 * Picks image aspect ratios: it maps a resolution label to its list of allowed "w:h" ratios and
 * finds the option closest to a given ratio string or to pixel dimensions. Both nearest-ratio
 * searches reduce each option to a width/height float with parseRatioValue and keep the option
 * with the smallest absolute difference. Any input that cannot be parsed counts as a square ratio
 * of 1.
 */
package com.eldarix.ai.utils;

import java.util.Arrays;
import java.util.List;

public final class AiImageRatioUtils {

    private static final List<String> SIZE_OPTIONS_1K = Arrays.asList(
            "1:1", "3:2", "2:3");

    /**
     * This list is also the fallback for any resolution other than "1K" or "4K".
     */
    private static final List<String> SIZE_OPTIONS_2K = Arrays.asList(
            "1:1", "3:2", "2:3", "4:3", "3:4", "5:4", "4:5", "16:9", "9:16", "2:1", "1:2", "21:9", "9:21");

    private static final List<String> SIZE_OPTIONS_4K = Arrays.asList(
            "16:9", "9:16", "2:1", "1:2", "21:9", "9:21");

    public static final String[] RESOLUTION_OPTIONS = {"1K", "2K", "4K"};

    private AiImageRatioUtils() {
    }

    /**
     * Matching is exact and case-sensitive, so "1k", "8K" or null all get the 2K list. The shared
     * static lists are returned as they are, not copied.
     */
    public static List<String> getSizeOptionsForResolution(String resolution) {
        if ("1K".equals(resolution)) {
            return SIZE_OPTIONS_1K;
        }
        if ("4K".equals(resolution)) {
            return SIZE_OPTIONS_4K;
        }
        return SIZE_OPTIONS_2K;
    }

    /**
     * Each malformed case returns 1: null, no colon, more than one colon, a non-numeric side or a
     * zero height. String.split drops trailing empty parts, so "3:" gives one part and also
     * returns 1. Example: "16:9" gives 16 / 9 ≈ 1.778.
     */
    public static float parseRatioValue(String size) {
        if (size == null || !size.contains(":")) {
            return 1f;
        }
        String[] parts = size.split(":");
        if (parts.length != 2) {
            return 1f;
        }
        try {
            float width = Float.parseFloat(parts[0].trim());
            float height = Float.parseFloat(parts[1].trim());
            if (height == 0f) {
                return 1f;
            }
            return width / height;
        } catch (NumberFormatException ignored) {
            return 1f;
        }
    }

    /**
     * With a null or empty list the input comes back unchanged. Because the comparison is a strict
     * <, ties keep the earlier option. Example: "4:3" (1.333) against the 1K list gives diffs of
     * 0.333, 0.167 and 0.667, so the result is "3:2".
     */
    public static String snapNearestRatio(String currentSize, List<String> options) {
        if (options == null || options.isEmpty()) {
            return currentSize;
        }
        float target = parseRatioValue(currentSize);
        String best = options.get(0);
        float bestDiff = Float.MAX_VALUE;
        for (String option : options) {
            float diff = Math.abs(parseRatioValue(option) - target);
            if (diff < bestDiff) {
                bestDiff = diff;
                best = option;
            }
        }
        return best;
    }

    public static String ratioFromDimensions(int width, int height, List<String> options) {
        // Non-positive dimensions return the first option. With no options at all, "3:4" is
        // returned.
        if (width <= 0 || height <= 0 || options == null || options.isEmpty()) {
            return options != null && !options.isEmpty() ? options.get(0) : "3:4";
        }
        // The float casts avoid integer division. Example: 1080x1920 gives 0.5625, which matches
        // "9:16" exactly in the 4K list.
        float imageRatio = (float) width / (float) height;
        String best = options.get(0);
        float bestDiff = Float.MAX_VALUE;
        for (String option : options) {
            float diff = Math.abs(parseRatioValue(option) - imageRatio);
            if (diff < bestDiff) {
                bestDiff = diff;
                best = option;
            }
        }
        return best;
    }
}
