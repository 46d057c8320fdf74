/*
 * Lays out collection images in two columns whose cell heights follow each image's width-to-height
 * ratio. The ratio is clamped between 0.45 and 2.2 so very tall or very wide images stay within
 * bounds, and the image URL is then loaded into the cell.
 */
package com.eldarix.ai.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.card.MaterialCardView;
import com.eldarix.ai.R;
import com.eldarix.ai.net.res.ImageCollectionRes;

import java.util.List;

public class HomeWaterfallAdapter extends BaseQuickAdapter<ImageCollectionRes.CollectionImage, BaseViewHolder> {

    private static final float MIN_RATIO = 0.45f;

    private static final float MAX_RATIO = 2.2f;

    public HomeWaterfallAdapter(List<ImageCollectionRes.CollectionImage> data) {
        super(R.layout.item_collection_waterfall, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageCollectionRes.CollectionImage item) {
        MaterialCardView card = helper.getView(R.id.card_collection);
        ImageView iv = helper.getView(R.id.iv_collection);
        ProgressBar pb = helper.getView(R.id.pb_loading);

        // Two-column layout: height follows the image's aspect ratio
        float ratio = getAspectRatio(item);
        int sw = iv.getContext().getResources().getDisplayMetrics().widthPixels;
        // Half the screen width minus 40 px, used only to derive the height; the card's width
        // stays MATCH_PARENT.
        int itemWidth = sw / 2 - 40;
        // For example, a 1080 px screen gives a 500 px width, and a ratio of 0.5 then gives a 1000
        // px height.
        int itemHeight = (int) (itemWidth / ratio);

        ViewGroup.LayoutParams lp = card.getLayoutParams();
        if (lp != null) {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = itemHeight;
            card.setLayoutParams(lp);
        }

        // Hidden on every bind; the placeholder colour fills the cell while loading.
        pb.setVisibility(View.GONE);
        Glide.with(iv.getContext())
                .load(item.getImageUrl())
                .placeholder(R.color.item0)
                .centerCrop()
                .into(iv);
    }

    public static float getAspectRatio(ImageCollectionRes.CollectionImage item) {
        // Missing or non-positive dimensions fall back to a square cell.
        if (item.getWidth() <= 0 || item.getHeight() <= 0) {
            return 1.0f;
        }
        float ratio = (float) item.getWidth() / item.getHeight();
        // For example, 400x1000 gives 0.4, raised to 0.45, while 3000x1000 gives 3.0, capped at
        // 2.2.
        if (ratio > MAX_RATIO) {
            return MAX_RATIO;
        }
        if (ratio < MIN_RATIO) {
            return MIN_RATIO;
        }
        return ratio;
    }
}
