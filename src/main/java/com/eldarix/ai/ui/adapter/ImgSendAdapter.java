/*
 * A grid of chosen images that ends in one placeholder "add" entry, a bean whose local path is
 * empty. getDefItemViewType tells the two kinds apart by that path, onCreateDefViewHolder inflates
 * a footer layout for the placeholder, and convert binds either the image or the add button.
 * mShowFooter hides the last entry by reporting one fewer item, and addImgData and getCheckImg
 * both rely on the placeholder being the last entry.
 */
package com.eldarix.ai.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldarix.ai.R;
import com.eldarix.ai.bean.ImgSendBean;

import java.util.ArrayList;
import java.util.List;

public class ImgSendAdapter extends BaseQuickAdapter<ImgSendBean, BaseViewHolder> {

    private static final int ITEM_TYPE_NORMAL = 1;
    private static final int ITEM_TYPE_FOOTER = 2;
    /**
     * When false, getItemCount drops the last data entry, so the placeholder is hidden without
     * being removed from the data.
     */
    private boolean mShowFooter = true;

    public ImgSendAdapter(List<ImgSendBean> data) {
        super(R.layout.item_send_img, data);
    }

    @Override
    protected int getDefItemViewType(int position) {
        // An empty local path marks the footer; with data [a, b, placeholder], position 2 is the
        // footer. Positions at or past the count fall back to normal.
        if (position < getItemCount()) {
            if (TextUtils.isEmpty(getData().get(position).getLocalPath())) {
                return ITEM_TYPE_FOOTER;
            }else {
                return ITEM_TYPE_NORMAL;
            }
        }
        return ITEM_TYPE_NORMAL;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_layout, parent, false);
            return new BaseViewHolder(view);
        }
        // Normal rows use item_send_img, passed to the constructor.
        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImgSendBean item) {
        if (helper.getItemViewType() == ITEM_TYPE_NORMAL) {
            ImageView imageView = helper.getView(R.id.iv_item_img);
            // The rounded corners have a radius of 8 pixels and are applied after the center crop.
            Glide.with(mContext).load(item.getLocalPath()).apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(8))).into(imageView);
            // Taps on the image or its delete icon reach the item child click listener, which
            // tells them apart by view id.
            helper.addOnClickListener(R.id.iv_item_img,  R.id.iv_delete);
        } else {
            // We're binding the footer
            helper.addOnClickListener(R.id.iv_add);
        }
    }

    @Override
    public int getItemCount() {
        int count = super.getItemCount();
        // With four entries and the footer hidden, this reports 3.
        return mShowFooter ? count : count - 1;
    }

    public void setShowFooter(boolean bShowFooter) {
        // Notifies only when the flag actually changes. Once shown, the footer sits at the new
        // last index, and on hiding, the removed index equals the new count, which was the old
        // last position.
        if (mShowFooter != bShowFooter) {
            mShowFooter = bShowFooter;
            if (bShowFooter) {
                notifyItemInserted(getItemCount() - 1);
            } else {
                notifyItemRemoved(getItemCount());
            }
        }
    }

    public void addImgData(ImgSendBean imgSendBean){
        // Inserts just before the last visible entry, which is the placeholder while the footer is
        // shown, so the add button stays last.
        addData(getItemCount()-1,imgSendBean);
    }

    public List<ImgSendBean> getCheckImg(){
       // Copies the list first so that dropping the last entry, taken to be the placeholder,
       // leaves the adapter's data untouched.
       List<ImgSendBean> res=new ArrayList<>(getData());
       res.remove(res.size()-1);
       return res;
    }
}
