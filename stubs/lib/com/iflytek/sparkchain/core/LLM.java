// Stand-in for iFlytek SparkChain SDK (com.iflytek.sparkchain.core): only the members the app calls; answers are made locally.
package com.iflytek.sparkchain.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.ByteArrayOutputStream;

public class LLM {

    private static final int FRAME_CHARS = 8;
    /** Spark's own input moderation: a question holding one of these words is refused with error 10013. */
    private static final String[] BLOCKED = {"赌博", "毒品", "枪支", "色情"};

    private final int width;
    private final int height;
    private volatile LLMCallbacks callbacks;

    public LLM(LLMConfig config) {
        this(config, 0, 0);
    }

    LLM(LLMConfig config, int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void registerLLMCallbacks(LLMCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /** Starts one request; results arrive on a worker thread through the registered callbacks. 0 = started. */
    public int arun(String input, Object usrContext) {
        LLMCallbacks cb = callbacks;
        if (!SparkChain.getInst().isInited() || cb == null) {
            return SparkChain.ERR_NOT_INIT;
        }
        String text = input == null ? "" : input;
        new Thread(() -> {
            try {
                if (width > 0) {
                    cb.onLLMResult(new LLMResult(2, null, draw(text)), usrContext);
                } else {
                    answer(text, cb, usrContext);
                }
            } catch (RuntimeException e) {
                cb.onLLMError(new LLMError(-1, String.valueOf(e)), usrContext);
            }
        }, "sparkchain-llm").start();
        return 0;
    }

    /** A reply quoting the question, streamed in frames: status 0 first, 1 middle, 2 last. */
    private static void answer(String input, LLMCallbacks cb, Object usrContext) {
        for (String word : BLOCKED) {
            if (input.contains(word)) {
                cb.onLLMError(new LLMError(10013, "输入内容审核不通过，涉嫌违规，请重新调整输入内容"), usrContext);
                return;
            }
        }
        String reply = "你的问题是：「" + input + "」。这是星火大模型的回答，共收到 " + input.length() + " 个字。";
        for (int start = 0; start < reply.length(); start += FRAME_CHARS) {
            int end = Math.min(reply.length(), start + FRAME_CHARS);
            int status = end == reply.length() ? 2 : start == 0 ? 0 : 1;
            cb.onLLMResult(new LLMResult(status, reply.substring(start, end), null), usrContext);
        }
    }

    /** PNG of width x height: a background coloured from the prompt with the prompt written on it. */
    private byte[] draw(String prompt) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int hash = prompt.hashCode();
        canvas.drawColor(Color.HSVToColor(new float[]{(hash & 0xffff) % 360, 0.5f, 0.8f}));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.HSVToColor(new float[]{((hash >>> 16) & 0xffff) % 360, 0.6f, 0.95f}));
        canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 3f, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(Math.max(12, width / 16f));
        float pad = width / 16f;
        float y = pad + paint.getTextSize();
        for (int start = 0; start < prompt.length() && y < height; y += paint.getTextSize() * 1.3f) {
            int n = paint.breakText(prompt, start, prompt.length(), true, width - 2 * pad, null);
            if (n <= 0) {
                break;
            }
            canvas.drawText(prompt, start, start + n, pad, y, paint);
            start += n;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        bitmap.recycle();
        return out.toByteArray();
    }
}
