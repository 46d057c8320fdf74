/*
 * Sets up the process-wide application object, installing MultiDex first and then keeping a static
 * instance and context that other code reads through the static getters. onCreate initializes the
 * routing and toast helpers and computes static device and build flags. It then runs initSDK only
 * when the stored "first_enter" flag is false. initSDK starts analytics and the ad SDK and bumps
 * stored daily counters once per day.
 */
package com.eldarix.ai;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.commonsdk.UMConfigure;
import com.eldarix.ai.adcontroller.AdController;
import com.eldarix.ai.utils.AppInfoUtils;
import com.eldarix.ai.utils.SPUtils;
import com.eldarix.ai.utils.ToastUtils;

import java.util.Calendar;
import java.util.Locale;
import java.util.UUID;

/**
 * app application
 *
 */
public class App extends MultiDexApplication {

    /**
     * Public and not final, so any code can reassign this endpoint at runtime.
     */
    public static String SSE_URL =  "http://chat.example";

    /**
     * Null until onCreate runs, so getIntance returns null before that.
     */
    private static App app;
    /**
     * app全局
     */
    private static volatile Context context;

    /**
     * 每次启动随机生成的uuid
     */
    public static final String RANDOM_UUID = UUID.randomUUID().toString().toLowerCase(Locale.ROOT);
    /**
     * These flags are static and start as false; all but isXiaomi are set in onCreate, while
     * isXiaomi is set only inside initSDK.
     */
    public static boolean isDebug;
    public static boolean isNoMap;
    public static boolean isHuawei;
    public static boolean isOppo;
    public static boolean isXiaomi;
    public  String[] coverGalleryPermissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
    public  String[] cameraPermissions = {Manifest.permission.CAMERA};

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        // Assigned only once; getContext returns null until this point.
        if (context == null) {
            context = this;
        }
        // The helpers are initialized before the flag checks below call into AppInfoUtils.
        AppInfoUtils.init(context);
        ARouter.init(this);
        ToastUtils.init(context);
        isDebug = AppInfoUtils.isApkInDebug(this);
        isNoMap = AppInfoUtils.checkIsNoMap();
        // checkHuaweiExist reads the static context, so it must run after context is assigned
        // above.
        isHuawei = checkHuaweiExist();
        isOppo = Build.BRAND.equalsIgnoreCase("oppo") || Build.BRAND.equalsIgnoreCase("oneplus");
        // The stored value defaults to true, so on a fresh install with nothing stored the SDK
        // setup below is skipped.
        boolean isFirst = (boolean) SPUtils.getParam("first_enter", true);
        if (!isFirst){
            initSDK();
        }
    }

    /**
     * 判断手机是否安装了华为账号服务(com.huawei.hwid)
     */
    public static boolean checkHuaweiExist() {
        try {
            // MATCH_UNINSTALLED_PACKAGES also finds a package that was uninstalled with its data
            // kept. Reaching the return below means the lookup succeeded.
            context.getPackageManager().getApplicationInfo("com.huawei.hwid",
                    PackageManager.MATCH_UNINSTALLED_PACKAGES);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    /**
     * Both analytics calls use the same key and a channel suffixed with the device brand, e.g.
     * channel "ch" on brand "abc" gives "ch_abc".
     */
    public void initSDK(){
        //预加载 SDK 集成调试
        UMConfigure.preInit(this,  AppInfoUtils.metadata("UMENG_KEY"),AppInfoUtils.metadata("UMENG_CHANNEL")+"_"+ Build.BRAND);
        UMConfigure.init(this, AppInfoUtils.metadata("UMENG_KEY"), AppInfoUtils.metadata("UMENG_CHANNEL")+"_"+Build.BRAND, UMConfigure.DEVICE_TYPE_PHONE, "");
        //初始化广告SDK
        AdController.getInstance().init(this, "YOUR_AD_APP_ID");
        Calendar calendar = Calendar.getInstance();
        // Calendar.DATE is the day of the month (1 to 31). A stored value of 0, the default, never
        // matches, so the first run always grants.
        int today = calendar.get(Calendar.DATE);
        int requestUpdateTime = (int) SPUtils.getParam("requestUpdateTime", 0);
        // Example: the stored day is 5 and today is 6, so requestCount rises by 1, imgCount rises
        // by 2, and 6 is stored.
        if (today != requestUpdateTime){
            SPUtils.setParam("requestCount",
                    (int) SPUtils.getParam("requestCount", 0) + 1);
            SPUtils.setParam("requestUpdateTime", today);
            SPUtils.setParam("imgCount",
                    (int) SPUtils.getParam("imgCount", 0) + 2);
            SPUtils.setParam("requestUpdateTime", today);
        }
        isXiaomi = Build.BRAND.equalsIgnoreCase("xiaomi") || Build.BRAND.equalsIgnoreCase("redmi");
    }

    public static Context getContext() {
        return context;
    }

    public static App getIntance() {
        return app;
    }

    public static String getRandomUuid() {
        return RANDOM_UUID;
    }
}
