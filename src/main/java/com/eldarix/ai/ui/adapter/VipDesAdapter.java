/*
 * Fills a feature comparison row with the feature name, the free-tier value and the VIP value,
 * turning "0" into a dash and "1" into a check mark. It also stripes odd rows with a background
 * color.
 */
package com.eldarix.ai.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldarix.ai.R;
import com.eldarix.ai.bean.VipDesBean;

import java.util.List;

public class VipDesAdapter extends BaseQuickAdapter<VipDesBean, BaseViewHolder> {


    public VipDesAdapter( List<VipDesBean> data) {
        super(R.layout.item_vip_des, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipDesBean item) {
        helper.setText(R.id.tv_msg0, item.getFeature());
        // Any value other than "0" or "1", for example "10", is shown as its raw text.
        if (item.getFreeValue().equals("0")) {
            helper.setText(R.id.tv_msg1, "—");
        }else if (item.getFreeValue().equals("1")) {
            helper.setText(R.id.tv_msg1, "✔");
        }else {
            helper.setText(R.id.tv_msg1, item.getFreeValue());
        }
        // Uses the same mapping as the free column.
        if (item.getVipValue().equals("0")) {
            helper.setText(R.id.tv_msg2, "—");
        }else if (item.getVipValue().equals("1")) {
            helper.setText(R.id.tv_msg2, "✔");
        }else {
            helper.setText(R.id.tv_msg2, item.getVipValue());
        }
        // Odd positions get the stripe color, and even ones clear it with resource 0, so a
        // recycled row does not keep an old stripe.
        if (helper.getLayoutPosition()%2==1){
            helper.setBackgroundRes(R.id.ll_root,R.color.item_be_3);
        }else {
            helper.setBackgroundRes(R.id.ll_root,0);
        }
    }


}
