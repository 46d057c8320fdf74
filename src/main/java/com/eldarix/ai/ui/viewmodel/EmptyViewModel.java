/*
 * A view model with no state or calls of its own beyond its base.
 */
package com.eldarix.ai.ui.viewmodel;

import android.app.Application;

import com.eldarix.ai.base.BaseViewModel;

public class EmptyViewModel extends BaseViewModel {

    public EmptyViewModel(Application application) {
        super(application);
    }

}
