/*
 * Shows a list of image location strings as thumbnails that Glide loads into each row's image
 * view, center-cropped with 20-pixel rounded corners. Taps on the image go to the base adapter's
 * child-click listener, so the host can tell which position was picked.
 */
package com.eldarix.ai.ui.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldarix.ai.R;

import java.util.List;

public class ImgItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ImgItemAdapter(List<String> data) {
        super(R.layout.item_rv_img, data);
    }

    /**
     * This override and the getItemCount override only delegate to the base adapter and change no
     * behavior.
     */
    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView=helper.getView(R.id.iv_item_img);
        Glide.with(mContext).load(item).apply(new RequestOptions().transforms(new CenterCrop(),new RoundedCorners(20))).into(imageView);
        helper.addOnClickListener(R.id.iv_item_img);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }
}
