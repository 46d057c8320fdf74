/*
 * Common parent for the ViewModels; its Application constructor is what the Android factory in
 * BaseActivity calls.
 */
package com.eldarix.ai.base;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

/**
 * ViewModel 基类
 */
public class BaseViewModel extends AndroidViewModel {

    public BaseViewModel(Application application) {
        super(application);
    }
}
