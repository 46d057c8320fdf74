/*
 * Lists saved image records as rows with a title, a modification time and a thumbnail that Glide
 * loads from the album path, center-cropped with rounded corners. Two pieces of state, the
 * selected record id and an edit-mode flag, are read in convert for every bound row. Each setter
 * stores its value and calls notifyDataSetChanged so all visible rows rebind. Taps on the row root
 * and on the remove icon go to the base adapter's child-click listener.
 */
package com.eldarix.ai.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldarix.ai.R;
import com.eldarix.ai.database.ImageBean;

import java.util.List;

public class ImgHistoryAdapter extends BaseQuickAdapter<ImageBean, BaseViewHolder> {


    /**
     * Starts at -1; a row shows the selected mark only when its record id equals this value.
     */
    private long selectedId=-1;


    private boolean isEdMode=false;

    public ImgHistoryAdapter(List<ImageBean> data) {
        super(R.layout.item_chat_history, data);
    }



    @Override
    protected void convert(BaseViewHolder helper, ImageBean item) {
        helper.setText(R.id.tv_name,item.getTitle());
        helper.setText(R.id.tv_time,item.getModifyTime());
        ImageView imageView=helper.getView(R.id.iv_img);
        Glide.with(mContext).load(item.getAlbumPath()).apply(new RequestOptions().transforms(new CenterCrop(),new RoundedCorners(15))).into(imageView);
        helper.setVisible(R.id.iv_selected,item.getId()==selectedId);
        // Set to VISIBLE or GONE on every bind, so a recycled row never keeps the remove icon of
        // the row it showed before.
        helper.getView(R.id.iv_remove).setVisibility(isEdMode?View.VISIBLE:View.GONE);
        helper.addOnClickListener(R.id.rl_root,R.id.iv_remove);

    }

    public void setEdMode(boolean edMode) {
        isEdMode = edMode;
        notifyDataSetChanged();
    }

    public void setSelectedId(long selectedId) {
        this.selectedId = selectedId;
        notifyDataSetChanged();
    }

    public long getSelectedId() {
        return selectedId;
    }

    public boolean isEdMode() {
        return isEdMode;
    }
}
