/*
 * Shows a chat transcript of ChatBean items in a RecyclerView, picking a sent-message row or a
 * reply row from each item's type. Sent rows show their text and, when present, a nested vertical
 * list of image strings. Reply rows render markdown through one shared Markwon instance, but the
 * last reply whose handler flag is false first plays its text through ChatTextView's handler.
 * Streaming callers grow the list through modifyLastItemByOpenAISteam or append: each either adds
 * a new reply after a sent message or extends the last reply, then redraws the whole list. Copy
 * and image taps go to the single registered OnItemClickListener.
 */
package com.eldarix.ai.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eldarix.ai.R;
import com.eldarix.ai.bean.ChatBean;
import com.eldarix.ai.ui.customerview.ChatTextView;
import com.eldarix.ai.ui.customerview.ClickImageView;
import com.eldarix.ai.utils.LogUtils;

import io.noties.markwon.Markwon;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChatRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list is held by reference (the constructor and setData assign it directly), so addMsg,
     * append and the streaming method change the caller's list as well.
     */
    private List<ChatBean> data = new ArrayList<>();
    private Context context;
    private Markwon markwon;

    public ChatRecycleAdapter(Context context, List<ChatBean> data) {
        this.data = data;
        this.context = context;
        markwon = Markwon.create(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Any view type other than TYPE_SEND or TYPE_RECEIVE falls back to the sent layout, so
        // onBindViewHolder treats that item as a sent row.
        switch (viewType) {
            // 自己的消息
            case ChatBean.TYPE_SEND:
                View senView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_send, viewGroup, false);
                return new SendViewHolder(senView);
            case ChatBean.TYPE_RECEIVE:
                // ai 消息
                View aiView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_ai, viewGroup, false);
                return new ChatGPTViewHolder(aiView);

            default:
                View defView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_send, viewGroup, false);
                return new SendViewHolder(defView);

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof SendViewHolder) {
            SendViewHolder svh = (SendViewHolder) viewHolder;
            svh.mMsgTv.setText(data.get(position).getMsg() + "");
            // A null or empty image array hides the nested list; setting it to GONE matters
            // because a recycled holder may still show the previous item's images.
            if (data.get(position).getImgs() != null && data.get(position).getImgs().length > 0) {
                svh.mImgRv.setVisibility(View.VISIBLE);
                List<String> imgs = Arrays.asList(data.get(position).getImgs());
                // A new ImgItemAdapter and LinearLayoutManager are built on every bind of a sent
                // row that has images.
                ImgItemAdapter itemAdapter = new ImgItemAdapter(imgs);
                itemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onShowImg(imgs.get(position));
                        }
                    }
                });
                svh.mImgRv.setLayoutManager(new LinearLayoutManager(context));
                svh.mImgRv.setAdapter(itemAdapter);
            } else {
                svh.mImgRv.setVisibility(View.GONE);
            }
        } else {
            if (viewHolder instanceof ChatGPTViewHolder) {
                ChatGPTViewHolder chatViewHolder = (ChatGPTViewHolder) viewHolder;
                // Only the last item can take the animated path; every earlier reply renders
                // markdown directly.
                if (position == data.size() - 1) {
                    // 最下面,重置
                    chatViewHolder.mMsgTv.setText("");

                    // A true flag means the handler already ran for this text, so a rebind renders
                    // markdown instead of restarting the animation.
                    if (data.get(position).isSetHandlerAni()) {
                        markwon.setMarkdown(chatViewHolder.mMsgTv, data.get(position).getMsg());
                    } else {
                        chatViewHolder.mMsgTv.setTextHandler(data.get(position).getMsg() + "", new ChatTextView.OnTextHandlerListener() {
                            @Override
                            public void onFinish() {
                                LogUtils.d("markwon->onFinish");
                                markwon.setMarkdown(chatViewHolder.mMsgTv, data.get(position).getMsg());
                            }
                        });

                        // Set right after the handler starts so later rebinds skip it;
                        // modifyLastItemByOpenAISteam clears it again, so each streamed chunk
                        // replays the handler with the full accumulated text.
                        data.get(position).setSetHandlerAni(true);
                    }


                } else {
                    markwon.setMarkdown(chatViewHolder.mMsgTv, data.get(position).getMsg());
                }
                // The click reads data.get(position) at click time, using the position captured at
                // bind time.
                chatViewHolder.mCopyIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onCopy(data.get(position).getMsg());
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's type is the view type, which is what selects the layout in
        // onCreateViewHolder.
        return data.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class SendViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_msg)
        TextView mMsgTv;

        @BindView(R.id.rv_img)
        RecyclerView mImgRv;


        public SendViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    class ChatGPTViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_msg)
        ChatTextView mMsgTv;

        @BindView(R.id.ic_copy)
        ClickImageView mCopyIv;

        public ChatGPTViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

    }

    /**
     * The list must be non-empty, since the last item is read. An empty chunk changes nothing but
     * still redraws. After a sent message the chunk becomes a new reply; otherwise it is
     * concatenated, e.g. "Hel" + "lo" gives "Hello", and the handler flag is cleared.
     */
    public void modifyLastItemByOpenAISteam(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            if (getData().get(getItemCount() - 1).getType() == ChatBean.TYPE_SEND) {
                getData().add(new ChatBean(ChatBean.TYPE_RECEIVE, msg));
            } else {
                ChatBean item = getData().get(getItemCount() - 1);
                item.setMsg(item.getMsg() + msg);
                item.setSetHandlerAni(false);
                getData().set(getItemCount() - 1, item);
            }
        }
        notifyDataSetChanged();
    }

    public void setData(List<ChatBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void addMsg(ChatBean msg) {
        this.data.add(msg);
        notifyDataSetChanged();
    }


    public void append(String result) {

        // Lists with fewer than two items always get a new reply, even when the last item is
        // already a reply. Example: [send] plus "a" adds a reply, and [send, reply "a"] plus "b"
        // gives "ab". The flag of an existing reply is left as it was.
        if (this.data.size() < 2 || data.get(data.size() - 1).getType() == ChatBean.TYPE_SEND) {
            this.data.add(new ChatBean(ChatBean.TYPE_RECEIVE, result, true));

        } else {
            ChatBean oldChatBean = data.get(data.size() - 1);
            data.get(data.size() - 1).setMsg(oldChatBean.getMsg() + result);
        }

        notifyDataSetChanged();
    }

    public void resetResult(String result) {
        // Replaces the last reply's text only when there are at least two items and the last one
        // is a reply; nothing is redrawn until a later notify.
        if (this.data.size() <= 1 || data.get(data.size() - 1).getType() != ChatBean.TYPE_RECEIVE) {
            return;
        }
        data.get(data.size() - 1).setMsg(result);

    }


    public List<ChatBean> getData() {
        return this.data;
    }

    /**
     * At most one listener; while it is null, copy and image taps are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onCopy(String msg);

        void onShowImg(String url);
    }

}
