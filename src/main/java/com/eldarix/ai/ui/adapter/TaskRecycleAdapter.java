/*
 * Shows task entries with their name and tip text, gives each row one of three background
 * drawables by its position, and sends taps on the row root to the base adapter's child-click
 * listener.
 */
package com.eldarix.ai.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldarix.ai.R;
import com.eldarix.ai.bean.TaskBean;

import java.util.List;

public class TaskRecycleAdapter extends BaseQuickAdapter<TaskBean, BaseViewHolder> {
    public TaskRecycleAdapter(List<TaskBean> data) {
        super(R.layout.item_task, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskBean item) {
        // The position modulo 3 picks the background: positions 0, 3 and 6 get bg_0, and position
        // 4 gets bg_1.
        switch (helper.getLayoutPosition() % 3) {
            case 0:
                helper.setBackgroundRes(R.id.rl_root, R.drawable.shape_menu_bg_0);
                break;
            case 1:
                helper.setBackgroundRes(R.id.rl_root, R.drawable.shape_menu_bg_1);
                break;
            case 2:
                helper.setBackgroundRes(R.id.rl_root, R.drawable.shape_menu_bg_2);
                break;
        }
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_tips, item.getTips());
        helper.addOnClickListener(R.id.rl_root);
    }
}
