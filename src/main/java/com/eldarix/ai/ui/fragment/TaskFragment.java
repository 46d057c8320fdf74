/*
 * Shows a list of tasks in a RecyclerView and lets a RadioGroup switch it between category lists
 * held by the TaskViewModel. initData builds the adapter from the full list. It wires a
 * child-click listener that opens a chat for the tapped item through JumpUtils. It then swaps the
 * adapter's data whenever another radio button is checked. Both view fields are filled in by
 * TaskFragment_ViewBinding, so they must be bound before initData runs or its calls fail with a
 * NullPointerException.
 */
package com.eldarix.ai.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eldarix.ai.R;
import com.eldarix.ai.base.BaseFragment;
import com.eldarix.ai.ui.adapter.TaskRecycleAdapter;
import com.eldarix.ai.ui.viewmodel.TaskViewModel;
import com.eldarix.ai.utils.JumpUtils;

public class TaskFragment extends BaseFragment<TaskViewModel> {

    /**
     * Set by TaskFragment_ViewBinding; null before binding and again after unbind.
     */
    @BindView(R.id.rg_task)
    RadioGroup mTaskRg;
    @BindView(R.id.rv_task)
    RecyclerView mTaskRv;


    @Override
    protected int layoutId() {
        return R.layout.fragment_task;
    }


    private TaskRecycleAdapter taskRecycleAdapter;

    @Override
    protected void initData() {
        // The adapter starts with the full list; each category list is fetched from the view model
        // only when its button is checked.
        taskRecycleAdapter = new TaskRecycleAdapter(viewModel.getAllDataList());
        taskRecycleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the item from the adapter rather than from the view model, so the position
                // always refers to whichever category list is currently shown.
                JumpUtils.goChat(taskRecycleAdapter.getItem(position));
            }
        });

        mTaskRv.setLayoutManager(new LinearLayoutManager(requireContext()));
        mTaskRv.setAdapter(taskRecycleAdapter);


        mTaskRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each known checked id maps to one view model list that replaces the adapter's
                // data through setNewData; any other id leaves the current list in place.
                switch (checkedId) {
                    case R.id.rb_all:
                        taskRecycleAdapter.setNewData(viewModel.getAllDataList());
                        break;
                    case R.id.rb_study:
                        taskRecycleAdapter.setNewData(viewModel.getStudyDataList());
                        break;
                    case R.id.rb_love:
                        taskRecycleAdapter.setNewData(viewModel.getLoveDataList());
                        break;
                    case R.id.rb_work:
                        taskRecycleAdapter.setNewData(viewModel.getWorkDataList());
                        break;
                    case R.id.rb_live:
                        taskRecycleAdapter.setNewData(viewModel.getLiveDataList());
                        break;
                    default:
                        break;
                }
            }
        });

    }


    @Override
    protected void initViewModel() {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }


}
