/*
 * Lists chat conversations in two modes. Normal mode highlights the conversation whose id equals
 * currentId and reports taps as select and long presses as delete. Edit mode shows a checkbox per
 * row and toggles ids in a selection set on tap. setData replaces the rows and prunes selections
 * for notes that are gone, and setEditMode clears the selection when leaving edit mode. Callers
 * read the selection either as a copy of the ids or as the matching notes in list order.
 */
package com.eldarix.ai.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldarix.ai.R;
import com.eldarix.ai.database.Note;
import com.eldarix.ai.utils.ChatConversationUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ChatConversationAdapter extends RecyclerView.Adapter<ChatConversationAdapter.Holder> {

    public interface Listener {
        void onSelect(Note note);

        void onDelete(Note note);

        void onToggleSelect(Note note, boolean selected);
    }

    private final List<Note> data = new ArrayList<>();

    /**
     * Holds note ids, not positions, so selections survive reordering in setData; only ids still
     * present in data are kept.
     */
    private final Set<Integer> selectedIds = new HashSet<>();

    /**
     * Switching this off clears selectedIds, so each new edit session starts empty.
     */
    private boolean editMode;

    /**
     * Compared with each note's id to pick the highlighted row in normal mode.
     */
    private long currentId;

    private Listener listener;

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (!editMode) {
            selectedIds.clear();
        }
        notifyDataSetChanged();
    }

    public Set<Integer> getSelectedIds() {
        return new HashSet<>(selectedIds);
    }

    public List<Note> getSelectedNotes() {
        // Walks data rather than selectedIds, so the result follows the displayed order.
        List<Note> list = new ArrayList<>();
        for (Note n : data) {
            if (selectedIds.contains(n.getId())) {
                list.add(n);
            }
        }
        return list;
    }

    public void setData(List<Note> notes, long currentId) {
        data.clear();
        if (notes != null) {
            data.addAll(notes);
        }
        this.currentId = currentId;
        // Drop selections for notes that are no longer present
        selectedIds.retainAll(collectIds(data));
        notifyDataSetChanged();
    }

    private static Set<Integer> collectIds(List<Note> notes) {
        Set<Integer> ids = new HashSet<>();
        for (Note n : notes) {
            ids.add(n.getId());
        }
        return ids;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_chat_conversation, parent, false);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Note note = data.get(position);
        holder.titleTv.setText(ChatConversationUtils.getTitle(note));
        holder.timeTv.setText(note.getTimestamp() != null ? note.getTimestamp() : "");

        boolean isSelected = note.getId() == currentId;
        if (editMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
            // The checkbox only mirrors state; taps go to the row, so a tap anywhere on the item
            // toggles selection.
            holder.checkBox.setClickable(false);
            holder.checkBox.setFocusable(false);
            // The listener is removed before setChecked so that restoring state on a recycled view
            // triggers no callback.
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(selectedIds.contains(note.getId()));
            holder.itemLayout.setBackgroundResource(R.drawable.shape_menu_bg_1);
            holder.itemLayout.setAlpha(1f);
        } else {
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setVisibility(View.GONE);
            // Non-current rows are dimmed to 0.85 opacity, while edit mode keeps every row at full
            // opacity.
            holder.itemLayout.setAlpha(isSelected ? 1f : 0.85f);
            if (isSelected) {
                holder.itemLayout.setBackgroundResource(R.drawable.shape_conv_item_selected);
            } else {
                holder.itemLayout.setBackgroundResource(R.drawable.shape_menu_bg_1);
            }
        }
        holder.itemView.setOnClickListener(v -> {
            if (editMode) {
                boolean next = !selectedIds.contains(note.getId());
                if (next) {
                    selectedIds.add(note.getId());
                } else {
                    selectedIds.remove(note.getId());
                }
                // The checkbox is updated directly rather than through a notify call, so only this
                // row changes.
                holder.checkBox.setChecked(next);
                if (listener != null) {
                    listener.onToggleSelect(note, next);
                }
            } else {
                if (listener != null) {
                    listener.onSelect(note);
                }
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            // A long press is consumed only in normal mode with a listener set; otherwise
            // returning false lets the event fall through.
            if (!editMode && listener != null) {
                listener.onDelete(note);
                return true;
            }
            return false;
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    static class Holder extends RecyclerView.ViewHolder {

        final LinearLayout itemLayout;

        final CheckBox checkBox;

        final TextView titleTv;

        final TextView timeTv;

        Holder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.ll_conversation_item);
            checkBox = itemView.findViewById(R.id.cb_select);
            titleTv = itemView.findViewById(R.id.tv_conv_title);
            timeTv = itemView.findViewById(R.id.tv_conv_time);
        }
    }
}
