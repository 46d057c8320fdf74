/*
 * Base for fragments that inflates the subclass layout, binds views with ButterKnife and injects
 * ARouter arguments in onCreateView. Then onViewCreated creates the ViewModel from the generic
 * argument and calls initView, initViewModel and initData in that order. Bindings are released in
 * onDestroyView, so bound fields are valid only while the view exists.
 */
package com.eldarix.ai.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment 基类
 */
public abstract class BaseFragment<VM extends BaseViewModel> extends Fragment {

    protected VM viewModel;
    protected Activity activity;
    protected Context context;
    private Unbinder unbinder;

    protected abstract int layoutId();

    protected abstract void initView(View view, Bundle savedInstanceState);

    protected abstract void initViewModel();

    protected abstract void initData();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // Filled from onAttach, so activity and context are set before any view or hook code runs.
        this.activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(layoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        ARouter.getInstance().inject(this);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment, not its activity, so it is not shared with the host screen or
        // with sibling fragments.
        viewModel = BaseActivity.createViewModel(this, getClass());
        initView(view, savedInstanceState);
        initViewModel();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null only if onCreateView never ran, in which case there is nothing to release.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
