/*
 * Binds a list of art-style entries into rows, each showing its image via Glide and its style
 * name, and tracks one selected style. Setting the selection redraws every row so that the
 * selected name turns yellow and the rest turn white. getSelectBean finds the entry for the
 * current selection by equality.
 */
package com.eldarix.ai.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldarix.ai.R;
import com.eldarix.ai.bean.AiImageEffectBean;
import com.eldarix.ai.net.req.AiImgByStabilityReq;

import java.util.List;

public class AiImgEffectAdapter extends BaseQuickAdapter<AiImageEffectBean, BaseViewHolder> {

    /**
     * Null means nothing is selected; the value is matched with equals, not by position, so it
     * still applies after a data change as long as an entry with an equal style remains.
     */
    private AiImgByStabilityReq.ArtStyle selectArtStyle;

    public AiImgEffectAdapter(List<AiImageEffectBean> data) {
        super(R.layout.item_img_effect, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AiImageEffectBean item) {
        ImageView iv_img = helper.getView(R.id.iv_img);
        Glide.with(mContext).load(item.getImgRes()).into(iv_img);
        helper.setText(R.id.tv_name, item.getArtStyle().getStyleName());
        // Taps on the image root arrive through the adapter's child-click listener, not an item
        // click.
        helper.addOnClickListener(R.id.rl_img_root);


        // Both branches set a color because rows are recycled; without the else, a reused row
        // could keep the yellow of an earlier selected item.
        if (selectArtStyle != null && selectArtStyle.equals(item.getArtStyle())) {
            helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.yellow_theme));
        } else {
            helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.white));
        }
    }

    public void setSelectArtStyle(AiImgByStabilityReq.ArtStyle artStyle) {
        this.selectArtStyle = artStyle;
        // Every row is rebound because the previously selected row's position is not tracked.
        notifyDataSetChanged();
    }

    public AiImageEffectBean getSelectBean() {
        AiImageEffectBean selectBean = null;
        for (AiImageEffectBean bean : getData()) {
            // The first match wins; if nothing is selected or no entry has an equal style, the
            // method returns null.
            if (bean.getArtStyle().equals(selectArtStyle)) {
                selectBean = bean;
                break;
            }
        }

        return selectBean;
    }

    public AiImgByStabilityReq.ArtStyle getSelectArtStyle() {
        return this.selectArtStyle;
    }
}
