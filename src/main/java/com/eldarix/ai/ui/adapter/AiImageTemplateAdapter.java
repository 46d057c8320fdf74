/*
 * Shows a grid of template images loaded from their URLs and outlines the one whose id equals the
 * stored selected id. setSelectedId stores the id and rebinds every row, so the outline moves.
 */
package com.eldarix.ai.ui.adapter;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.card.MaterialCardView;
import com.eldarix.ai.R;
import com.eldarix.ai.net.res.ImageCollectionRes;

import java.util.List;

public class AiImageTemplateAdapter extends BaseQuickAdapter<ImageCollectionRes.CollectionImage, BaseViewHolder> {

    /**
     * Compared against each item's id in convert; until set it is 0, so an item with id 0 would be
     * outlined.
     */
    private long selectedId;

    public AiImageTemplateAdapter(List<ImageCollectionRes.CollectionImage> data) {
        super(R.layout.item_ai_image_template, data);
    }

    public void setSelectedId(long selectedId) {
        this.selectedId = selectedId;
        // A full refresh is needed because both the old and the new selected rows must be rebound.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageCollectionRes.CollectionImage item) {
        ImageView ivCover = helper.getView(R.id.iv_template);
        Glide.with(ivCover.getContext())
                .load(item.getImageUrl())
                .placeholder(R.color.item0)
                .centerCrop()
                .into(ivCover);

        // Highlight the selected template with a stroke
        MaterialCardView card = helper.getView(R.id.card_template);
        boolean sel = item.getId() == selectedId;
        // Two dp rounded to whole pixels, e.g. density 2.75 gives 5.5 + 0.5 = 6 px.
        int strokePx = (int) (2 * ivCover.getContext().getResources()
                .getDisplayMetrics().density + 0.5f);
        if (sel) {
            card.setStrokeWidth(strokePx);
            card.setStrokeColor(ContextCompat.getColor(ivCover.getContext(), R.color.yellow_theme));
        } else {
            // Reset explicitly since a recycled card may still carry the stroke from an earlier
            // selected item.
            card.setStrokeWidth(0);
        }
    }
}
