/*
 * Supplies three "fun questions of the day" and caches them in SPUtils as a date key plus a JSON
 * list. prepare() returns early when today's cache already holds at least three entries. Otherwise
 * it runs one background task on the network executor. Logged-out users get the built-in defaults.
 * Logged-in users get lines parsed from a chat request, padded to three. Every path of that task
 * posts UpdateDailyQuestionsEvent, so listeners can re-read getTodayQuestions, which falls back to
 * the defaults.
 */
package com.eldarix.ai.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldarix.ai.APPConfig;
import com.eldarix.ai.AppExecutors;
import com.eldarix.ai.event.UpdateDailyQuestionsEvent;
import com.eldarix.ai.net.AesReq;
import com.eldarix.ai.net.HttpApiService;
import com.eldarix.ai.net.HttpUtils;
import com.eldarix.ai.net.data.DataResponse;
import com.eldarix.ai.net.req.DoubaoChatReq;
import com.eldarix.ai.net.res.DoubaoChatRes;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页「今日有趣提问」— 本地缓存 + 每日调用接口生成 3 条问题。
 */
public final class DailyRecommendQuestionManager {

    private static final String TAG = "DailyRecommendQ";
    private static final String SP_KEY_DATE = "chat_daily_questions_date";
    private static final String SP_KEY_JSON = "chat_daily_questions_json";

    /**
     * Set before the task is submitted and cleared in finally, so a failed request does not block
     * later prepare() calls.
     */
    private static volatile boolean preparing;
    private static final List<String> DEFAULT_QUESTIONS = Arrays.asList(
            "如果今天只能学一个新技能，学什么回报最高？",
            "用三句话向长辈解释「大模型」到底能做什么？",
            "周末想拍一条有电影感的短视频，给一句分镜级提示词。");
    private static final Gson GSON = new Gson();

    private DailyRecommendQuestionManager() {
    }

    public static void prepare() {
        String today = todayKey();
        String cachedDate = (String) SPUtils.getParam(SP_KEY_DATE, "");
        // Needs both a matching date and at least three cached entries to skip the refresh.
        if (today.equals(cachedDate) && readCachedQuestions().size() >= 3) {
            return;
        }
        if (preparing) {
            return;
        }
        preparing = true;
        AppExecutors.runNetworkIO(() -> {
            try {
                if (!APPConfig.isLogin()) {
                    saveQuestions(today, DEFAULT_QUESTIONS);
                    emitUpdate();
                    return;
                }
                String prompt = buildEditorPrompt();
                DataResponse<DoubaoChatRes> response =
                        HttpUtils.getService(HttpApiService.class).doubaoChat(new AesReq(new DoubaoChatReq(prompt)));
                // A null response, a code other than 200, missing data or empty content all fall
                // back instead of parsing.
                if (response == null || response.getCode() != 200 || response.getData() == null
                        || TextUtils.isEmpty(response.getData().getContent())) {
                    fallbackSave(today);
                    return;
                }
                List<String> list = parseQuestions(response.getData().getContent());
                saveQuestions(today, list);
                LogUtils.d(TAG + " fetched " + list.size());
            } catch (Exception e) {
                LogUtils.e(TAG + " prepare error: " + e);
                // Recomputes the date key here instead of reusing the captured today value.
                fallbackSave(todayKey());
            } finally {
                preparing = false;
                emitUpdate();
            }
        });
    }

    public static List<String> getTodayQuestions() {
        String today = todayKey();
        String cachedDate = (String) SPUtils.getParam(SP_KEY_DATE, "");
        // Returns the cached list itself when it is valid. Otherwise it returns a fresh copy of
        // the defaults.
        if (today.equals(cachedDate)) {
            List<String> cached = readCachedQuestions();
            if (cached.size() >= 3) {
                return cached;
            }
        }
        return new ArrayList<>(DEFAULT_QUESTIONS);
    }

    /**
     * If three or more old questions are already cached, nothing is written. The stored date stays
     * old, and the next prepare() tries the request again.
     */
    private static void fallbackSave(String today) {
        List<String> cached = readCachedQuestions();
        if (cached.size() < 3) {
            saveQuestions(today, DEFAULT_QUESTIONS);
        }
    }

    private static String buildEditorPrompt() {
        // The prompt date uses a Chinese-locale format. The storage key uses todayKey's separate
        // yyyy-MM-dd format.
        String date = new SimpleDateFormat("yyyy年M月d日", Locale.CHINA).format(new Date());
        return "【系统指令】\n"
                + "你是移动应用「今日有趣提问」编辑。请根据当天日期，生成 3 条简短、有趣、适合手机用户点击向 AI 提问的开放性问题。"
                + "要求：\n"
                + "- 每条一行，不要编号，不要引号\n"
                + "- 每条 15～40 字\n"
                + "- 语气自然、有好奇心\n"
                + "- 不要重复套路\n\n"
                + "【用户】\n今天是 " + date + "。请按格式输出 3 行问题。";
    }

    private static String todayKey() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /**
     * Takes trimmed, non-blank lines, strips one leading number marker and then one bullet, keeps
     * lines of at least 8 characters, and stops at three. Any shortfall is filled by padToThree.
     */
    private static List<String> parseQuestions(String raw) {
        List<String> result = new ArrayList<>();
        if (TextUtils.isEmpty(raw)) {
            return padToThree(result);
        }
        for (String line : raw.split("\n")) {
            if (line == null) {
                continue;
            }
            String cleaned = line.trim();
            if (cleaned.isEmpty()) {
                continue;
            }
            // Removes markers such as "2、 " or "3) ", so "1. 问题" becomes "问题".
            cleaned = cleaned.replaceAll("^\\d+[.、)]\\s*", "");
            cleaned = cleaned.replaceAll("^[-*•]\\s*", "");
            if (cleaned.length() >= 8) {
                result.add(cleaned);
            }
            if (result.size() >= 3) {
                break;
            }
        }
        return padToThree(result);
    }

    /**
     * Appends defaults in order, skipping any already present, then cuts to three. For example,
     * one parsed line gets the first two defaults added. The cut uses subList, which returns a
     * view of out.
     */
    private static List<String> padToThree(List<String> list) {
        List<String> out = new ArrayList<>(list);
        for (int i = 0; out.size() < 3 && i < DEFAULT_QUESTIONS.size(); i++) {
            String d = DEFAULT_QUESTIONS.get(i);
            if (!out.contains(d)) {
                out.add(d);
            }
        }
        if (out.size() > 3) {
            return out.subList(0, 3);
        }
        return out;
    }

    /**
     * Unparseable or null JSON gives an empty list, which callers treat as having nothing cached.
     */
    private static List<String> readCachedQuestions() {
        String raw = (String) SPUtils.getParam(SP_KEY_JSON, "");
        if (!TextUtils.isEmpty(raw)) {
            try {
                Type type = new TypeToken<List<String>>() {}.getType();
                List<String> list = GSON.fromJson(raw, type);
                return list != null ? list : new ArrayList<>();
            } catch (Exception ignored) {
            }
        }
        return new ArrayList<>();
    }

    /**
     * Pads again before writing, so the stored list has at least three entries. The date and the
     * JSON are written in two separate calls.
     */
    private static void saveQuestions(String date, List<String> questions) {
        SPUtils.setParam(SP_KEY_DATE, date);
        SPUtils.setParam(SP_KEY_JSON, GSON.toJson(padToThree(questions)));
    }

    private static void emitUpdate() {
        EventBus.getDefault().post(new UpdateDailyQuestionsEvent());
    }
}
