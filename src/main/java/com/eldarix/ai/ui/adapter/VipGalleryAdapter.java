/*
 * Shows gallery images using a fixed cycle of ten heights picked by adapter position, each inside
 * a 200 dp tall parent. Odd positions are shifted down 40 dp for a staggered look.
 */
package com.eldarix.ai.ui.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldarix.ai.R;
import com.eldarix.ai.net.res.ImageCollectionRes;

import java.util.List;

public class VipGalleryAdapter extends BaseQuickAdapter<ImageCollectionRes.CollectionImage, BaseViewHolder> {

    /**
     * Heights repeat every ten positions, so position 12 uses index 2, which is 120 dp.
     */
    private static final int[] STAGGER_HEIGHTS_DP = {140, 180, 120, 160, 190, 130, 170, 150, 185, 125};

    private static final float ITEM_WIDTH_DP = 110f;

    public VipGalleryAdapter(List<ImageCollectionRes.CollectionImage> data) {
        super(R.layout.item_vip_gallery, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageCollectionRes.CollectionImage item) {
        ImageView iv = helper.getView(R.id.iv_gallery);
        // Layout position drives both the height and the offset, so the same item can change size
        // when its position changes.
        int position = helper.getLayoutPosition();
        int heightDp = STAGGER_HEIGHTS_DP[position % STAGGER_HEIGHTS_DP.length];
        float density = iv.getResources().getDisplayMetrics().density;
        // Truncated to whole pixels, e.g. 140 dp at density 3 gives 420 px.
        int heightPx = (int) (heightDp * density);

        ViewGroup.LayoutParams lp = iv.getLayoutParams();
        if (lp != null) {
            lp.height = heightPx;
            iv.setLayoutParams(lp);
        }
        ViewGroup parent = (ViewGroup) iv.getParent();
        if (parent != null) {
            // The parent has a fixed height, and the translation moves the image inside it without
            // changing the row's measured size.
            int wrapHeight = (int) (200f * density);
            ViewGroup.LayoutParams plp = parent.getLayoutParams();
            if (plp != null) {
                plp.height = wrapHeight;
                // Odd positions are shifted down for a staggered look
                if (position % 2 == 0) {
                    // Reset to 0 on even positions because a recycled view may still carry an odd
                    // position's offset.
                    iv.setTranslationY(0);
                } else {
                    iv.setTranslationY((int) (40 * density));
                }
                parent.setLayoutParams(plp);
            }
        }

        String url = item != null ? item.getImageUrl() : null;
        Glide.with(iv.getContext())
                .load(url)
                .centerCrop()
                .into(iv);
    }
}
