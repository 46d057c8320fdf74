/*
 * A chat-style list where each ImgChatBean's type picks its row: type 1 shows an image with click,
 * download and share icons, and any other type shows the message text in the sent-message layout.
 * getItemViewType reads the type, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder fills it and forwards icon taps to the registered OnItemClickListener with the
 * row position and image path. The adapter keeps the caller's list by reference, and the add and
 * set methods mutate or replace it and then refresh the whole list.
 */
package com.eldarix.ai.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.eldarix.ai.R;
import com.eldarix.ai.bean.ImgChatBean;
import com.eldarix.ai.ui.customerview.ClickImageView;

import java.util.List;

public class ImgRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Held by reference: setData swaps it, while addMsg and append add to it in place, so the
     * caller's list changes too.
     */
    private List<ImgChatBean> data;

    public ImgRecycleAdapter(Context context, List<ImgChatBean> list) {
        this.data = list;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        // Default is placed before case 0 so that any type other than 1 falls through to the text
        // row; for example, type 2 gets a SendViewHolder.
        switch (viewType) {
            default:
            case 0:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_send, parent, false);
                return new SendViewHolder(v);
            case 1:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ai_img, parent, false);
                return new ChatGPTViewHolder(v);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The holder class, which getItemViewType chose, decides the branch, so the bean's type
        // and its holder always match.
        if (holder instanceof SendViewHolder) {
            ((SendViewHolder) holder).mMsgTv.setText("" + data.get(position).getMsg());
        } else if (holder instanceof ChatGPTViewHolder) {
            ((ChatGPTViewHolder) holder).mImgIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is null until setOnItemClickListener is called, and until then
                    // taps do nothing.
                    if (onItemClickListener != null) {
                        // The position is the one captured at bind time, and the path is read from
                        // the list when the tap happens.
                        onItemClickListener.onImgClick(position, data.get(position).getImgPath());
                    }
                }
            });
            ((ChatGPTViewHolder) holder).mDownloadIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onDownloadImg(position, data.get(position).getImgPath());
                    }
                }
            });

            ((ChatGPTViewHolder) holder).mShareIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onShareImg(position, data.get(position).getImgPath());
                    }
                }
            });


            // Runs on every bind, so a recycled ImageView is reloaded with this row's path.
            Glide.with(context).load(data.get(position).getImgPath()).into(((ChatGPTViewHolder) holder).mImgIv);
        }
    }

    /**
     * Only 1 maps to the image row, and every other value shows as text.
     */
    @Override
    public int getItemViewType(int position) {
        //判断是左布局还是右布局来显示不同的布局
        return data.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Notifies a full refresh because the new list may differ everywhere.
     */
    public void setData(List<ImgChatBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void addMsg(ImgChatBean imgChatBean) {
        data.add(imgChatBean);
        notifyDataSetChanged();
    }

    /**
     * Wraps the text in a type 0 bean, so it appears as a sent-message row at the end.
     */
    public void append(String msg) {
        data.add(new ImgChatBean(0, msg));
        notifyDataSetChanged();
    }


    public void resetResult(String allMsg) {
        // Needs at least two entries and a type 1 last entry; with a single entry, or a text row
        // last, nothing changes.
        if ((data.size() <= 1 || data.get(data.size() - 1).getType() != 1)) {
            return;
        }
        // No notify call follows, so the row shows the new text only after its next rebind.
        data.get(data.size() - 1).setMsg(allMsg);
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<ImgChatBean> getData() {
        return data;
    }

    class SendViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_msg)
        TextView mMsgTv;

        public SendViewHolder(View itemView) {
            super(itemView);

            // Fills the @BindView fields from the inflated row, and it must run before
            // onBindViewHolder uses mMsgTv.
            ButterKnife.bind(this, itemView);
        }
    }

    class ChatGPTViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_reuslt)
        ImageView mImgIv;

        @BindView(R.id.ic_download)
        ClickImageView mDownloadIv;
        @BindView(R.id.ic_share)
        ClickImageView mShareIv;


        public ChatGPTViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /*************************
     * 点击事件
     ****************************************/
    private OnItemClickListener onItemClickListener;

    /**
     * Within this adapter, only onImgClick, onDownloadImg and onShareImg are invoked.
     */
    public interface OnItemClickListener {

        void onImgClick(int position, String imgPath);

        void onDownloadImg(int position, String imgPath);

        void onShareImg(int position, String imgPath);

        void onCopy(String content);

        void onCopyImg(int position, String imgPath);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /*************************
     * 点击事件
     ****************************************/

}
