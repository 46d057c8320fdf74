/*
 * Lists up to maxCount reference image paths as thumbnails followed by a trailing "add" cell, and
 * reports add, remove and preview taps to a Listener. The adapter only displays paths: the list
 * changes only through setPaths, which replaces it whole, and getPaths returns a copy. View type
 * depends only on position. Indices below the path count are references, and the one after them is
 * the add cell.
 */
package com.eldarix.ai.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.eldarix.ai.R;

import java.util.ArrayList;
import java.util.List;

public class AiRealisticRefAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_REF = 0;

    private static final int TYPE_ADD = 1;

    /**
     * setMaxCount does not refresh the list, so a new limit shows only on the next setPaths or
     * other rebind.
     */
    private int maxCount = 3;

    public interface Listener {
        void onAddClick();
        void onRemoveClick(int position);
        void onPreviewClick(String uriOrPath);
    }

    private final List<String> paths = new ArrayList<>();

    private Listener listener;

    public void setPaths(List<String> newPaths) {
        paths.clear();
        if (newPaths != null) {
            paths.addAll(newPaths);
        }
        notifyDataSetChanged();
    }

    public List<String> getPaths() {
        // Returns a copy, so callers cannot change the adapter's list without going through
        // setPaths.
        return new ArrayList<>(paths);
    }

    @Override
    public int getItemViewType(int position) {
        return position < paths.size() ? TYPE_REF : TYPE_ADD;
    }

    // One extra "add" cell while below the limit
    @Override
    public int getItemCount() {
        int n = paths.size();
        // With a limit of 3, two paths give 3 cells (two references plus add), while three paths
        // give 3 cells with no add cell.
        return n < maxCount ? n + 1 : n;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ADD) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_ai_realistic_ref_add, parent, false);
            return new AddHolder(v);
        }
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_ai_realistic_ref, parent, false);
        return new RefHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RefHolder) {
            RefHolder rh = (RefHolder) holder;
            // Only reached for positions below paths.size(), because getItemViewType maps those to
            // RefHolder.
            String path = paths.get(position);
            Glide.with(rh.itemView.getContext()).load(path).centerCrop().into(rh.ivRef);
            rh.ivRemove.setOnClickListener(v -> {
                if (listener != null) {
                    // The position comes from this bind and is the index of the path in paths at
                    // that time.
                    listener.onRemoveClick(position);
                }
            });
            rh.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onPreviewClick(path);
                }
            });
        } else if (holder instanceof AddHolder) {
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAddClick();
                }
            });
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    static class RefHolder extends RecyclerView.ViewHolder {

        ImageView ivRef;

        ImageView ivRemove;

        RefHolder(View itemView) {
            super(itemView);
            ivRef = itemView.findViewById(R.id.iv_ref);
            ivRemove = itemView.findViewById(R.id.iv_remove);
        }
    }

    static class AddHolder extends RecyclerView.ViewHolder {

        AddHolder(View itemView) {
            super(itemView);
        }
    }
}
