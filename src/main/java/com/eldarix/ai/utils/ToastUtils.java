/*
 * Shows a short toast from any thread, posting to the main looper when called off it. init must
 * run before showToast, which uses only the stored application context.
 */
package com.eldarix.ai.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toast 工具，可在任意线程调用
 */
public class ToastUtils {

    private static Context context;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void showToast(String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            HANDLER.post(() -> Toast.makeText(context, msg, Toast.LENGTH_SHORT).show());
        }
    }
}
