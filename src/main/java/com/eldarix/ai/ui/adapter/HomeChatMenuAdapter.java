/*
 * Shows each TaskBean's name as a menu row and registers the row root for child clicks, so taps
 * reach whatever child-click listener is set on the adapter.
 */
package com.eldarix.ai.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldarix.ai.R;
import com.eldarix.ai.bean.TaskBean;

import java.util.List;

public class HomeChatMenuAdapter extends BaseQuickAdapter<TaskBean, BaseViewHolder> {
    public HomeChatMenuAdapter(List<TaskBean> data) {
        super(R.layout.item_chat_menu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskBean item) {
        helper.setText(R.id.tv_menu_name, item.getName());
        helper.addOnClickListener(R.id.ll_root);
    }
}
