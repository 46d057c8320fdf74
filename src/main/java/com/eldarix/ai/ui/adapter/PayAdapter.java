/*
 * Shows purchasable products as cards with the name, a struck-through old price and the current
 * price, each price after a fixed text label. One position, held in select and starting at 0, gets
 * the selected background and theme-yellow text. Every other row gets the unselected background
 * and white text. setSelect stores the new position and rebinds all rows, which clears the
 * previous highlight.
 */
package com.eldarix.ai.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldarix.ai.R;
import com.eldarix.ai.net.res.ProductRes;

import java.util.List;

public class PayAdapter extends BaseQuickAdapter<ProductRes.Product, BaseViewHolder> {
    private int select;
    private Context context;

    public PayAdapter(List<ProductRes.Product> data, Context context) {
        super(R.layout.item_pay, data);
        this.context = context;
        select = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductRes.Product item) {
        // Both branches set the background and both text colors, so a recycled holder never keeps
        // another row's look. For example, after setSelect(2) the row at layout position 2 turns
        // yellow and row 0 goes back to white.
        if (helper.getLayoutPosition() == select) {
            helper.setBackgroundRes(R.id.rl_root, R.drawable.shape_matrix_pay_select_bac);
            helper.setTextColor(R.id.tv_product_name, ContextCompat.getColor(context, R.color.yellow_theme));
            helper.setTextColor(R.id.tv_new_price, ContextCompat.getColor(context, R.color.yellow_theme));
        } else {
            helper.setBackgroundRes(R.id.rl_root, R.drawable.shape_matrix_pay_unselect_bac);
            helper.setTextColor(R.id.tv_product_name, ContextCompat.getColor(context, R.color.white));
            helper.setTextColor(R.id.tv_new_price, ContextCompat.getColor(context, R.color.white));
        }
        TextView oldPriceTv = helper.getView(R.id.tv_old_price);
        oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        oldPriceTv.setText("售价：" + item.getOldPrice());

        helper.setText(R.id.tv_product_name, item.getName())
                .setText(R.id.tv_new_price, "专享￥:" + (item.getPrice() ));
    }

    public void setSelect(int select) {
        this.select = select;
        notifyDataSetChanged();
    }

    public int getSelect() {
        return select;
    }
}
