/*
 * Binds menu entries to a name, an icon and a clickable root, and shades each row from its layout
 * position so backgrounds repeat as bg_0, bg_1, bg_1, bg_0 every four positions.
 */
package com.eldarix.ai.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldarix.ai.R;
import com.eldarix.ai.bean.MenuBean;

import java.util.List;

public class MenuRecycleAdapter extends BaseQuickAdapter<MenuBean, BaseViewHolder> {
    /**
     * It is recomputed on every bind, so it only reflects the row bound last.
     */
    boolean isRestBg=false;
    public MenuRecycleAdapter( List<MenuBean> data) {
        super(R.layout.item_menu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuBean item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setImageResource(R.id.iv_img, item.getImgRes());
        helper.addOnClickListener(R.id.rl_root);
        // True when position / 2 is odd: positions 2, 3, 6 and 7 are true, while 0, 1, 4 and 5 are
        // false.
        isRestBg = helper.getLayoutPosition() / 2 % 2 == 1;
        // Position 0 gives bg_0, 1 gives bg_1, 2 gives bg_1 because it is flipped, and 3 gives
        // bg_0.
        if (helper.getLayoutPosition() % 2 == 0) {
            if (isRestBg) {
                helper.setBackgroundRes(R.id.rl_root, R.drawable.shape_menu_bg_1);
            }else {
                helper.setBackgroundRes(R.id.rl_root, R.drawable.shape_menu_bg_0);
            }
        } else {
            if (isRestBg) {
                helper.setBackgroundRes(R.id.rl_root, R.drawable.shape_menu_bg_0);
            }else {
                helper.setBackgroundRes(R.id.rl_root, R.drawable.shape_menu_bg_1);
            }
        }
    }
}
