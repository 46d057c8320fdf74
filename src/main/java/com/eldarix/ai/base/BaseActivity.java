/*
 * Base for screens that sets things up in a fixed order: ARouter extra injection, the content
 * layout, ButterKnife binding, a ViewModel whose class comes from the subclass's generic argument,
 * and EventBus registration. It then calls initView, initViewModel and initData in that order, so
 * each hook can rely on the views and viewModel being ready. It also offers clipboard copy and a
 * two-step permission flow: showPermissionDialog either calls back at once or explains and
 * requests, and onRequestPermissionsResult completes the stored listener. BaseFragment reuses
 * createViewModel and the same hook order.
 */
package com.eldarix.ai.base;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eldarix.ai.listener.CheckPermissionListener;
import com.eldarix.ai.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

import butterknife.ButterKnife;

/**
 * Activity 基类：布局、ButterKnife、ARouter 参数注入、ViewModel、EventBus
 */
public abstract class BaseActivity<VM extends BaseViewModel> extends AppCompatActivity {

    protected VM viewModel;
    protected Activity activity;
    protected Context context;
    /**
     * Listener waiting for the latest permission request; it is set only when a request is
     * actually shown, and a newer request replaces it.
     */
    private CheckPermissionListener permissionListener;

    protected abstract int layoutId();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initViewModel();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        ARouter.getInstance().inject(this);
        setContentView(layoutId());
        ButterKnife.bind(this); // not unbound in onDestroy: a screen's own onDestroy still uses its views after super.onDestroy()
        viewModel = createViewModel(this, getClass());
        // EventBus throws when registering an object with no @Subscribe methods or registering it
        // twice, so both are checked first.
        if (hasSubscriber(getClass()) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView(savedInstanceState);
        initViewModel();
        initData();
    }

    @SuppressWarnings("unchecked")
    static <T extends BaseViewModel> T createViewModel(androidx.lifecycle.ViewModelStoreOwner owner, Class<?> type) {
        // Climbs the class chain to the first parameterized superclass: for Foo extends
        // BaseActivity<FooVM> it stops at once, and for Bar extends Foo it climbs one level and
        // still finds FooVM.
        while (!(type.getGenericSuperclass() instanceof ParameterizedType)) {
            type = type.getSuperclass();
        }
        // Takes the first type argument, so the ViewModel type must be the first generic parameter
        // and a concrete class.
        Class<T> vmClass = (Class<T>) ((ParameterizedType) type.getGenericSuperclass()).getActualTypeArguments()[0];
        // The provider is scoped to owner, so the same instance comes back after a configuration
        // change; the Android factory builds it through a constructor taking the Application, as
        // BaseViewModel has.
        return new ViewModelProvider(owner, ViewModelProvider.AndroidViewModelFactory
                .getInstance(com.eldarix.ai.App.getIntance())).get(vmClass);
    }

    static boolean hasSubscriber(Class<?> type) {
        for (Method method : type.getDeclaredMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Puts the text on the clipboard under the label "text" and confirms with a toast.
     */
    public void copyTxt(String text) {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(ClipData.newPlainText("text", text));
        ToastUtils.showToast("复制成功");
    }

    /**
     * 权限已授予直接回调，否则说明用途后申请
     */
    public void showPermissionDialog(CheckPermissionListener listener, String[] permissions, String title, String message) {
        boolean granted = true;
        for (String permission : permissions) {
            // All permissions must be granted for the direct callback; with an empty array granted
            // stays true and onSuccess runs at once.
            granted &= ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            listener.onSuccess();
            return;
        }
        // Stored for onRequestPermissionsResult; choosing cancel in the dialog leaves it stored
        // but never called.
        permissionListener = listener;
        new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setPositiveButton("确定", (dialog, which) -> ActivityCompat.requestPermissions(this, permissions, 100))
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 100, the one the dialog's confirm button requests with, is handled, and only
        // while a listener is pending.
        if (requestCode != 100 || permissionListener == null) {
            return;
        }
        // Any single denial shows a toast and returns without calling the listener.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showToast("权限被拒绝");
                return;
            }
        }
        permissionListener.onSuccess();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the registration check in onCreate, so screens that never registered are not
        // unregistered.
        if (EventBus.getDefault().isRegistered(this) && hasSubscriber(getClass())) {
            EventBus.getDefault().unregister(this);
        }
    }
}
