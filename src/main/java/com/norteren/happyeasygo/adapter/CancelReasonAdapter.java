/*
 * Lists cancellation reasons with one selection, held as an index in selected, where -1 means
 * none. Tapping a reason's text stores its position, rebinds every row so only that row looks
 * selected, and passes the position and the whole list to the listener. The browse-file button
 * shows only on the selected row, and only when that reason's cancellationType is 1. Its tap
 * forwards the position. notifyData swaps the list and clears the selection.
 */
package com.norteren.happyeasygo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.data.common.CancelReason;

import java.util.List;

/** The cancellation reasons; one is picked, and a reason that needs proof offers a file. */
public class CancelReasonAdapter extends RecyclerView.Adapter<CancelReasonAdapter.Holder> {
    private final Context context;
    private List<CancelReason> reasons;
    /**
     * -1 matches no row, so nothing is selected until the first tap. notifyData resets it because
     * an old index may point at a different reason in the new list.
     */
    private int selected = -1;
    private OnCancelReasonClickListener listener;

    public interface OnCancelReasonClickListener {
        void itemClick(int pos, List<CancelReason> reasonList);

        void btnBrowseFile(int pos);
    }

    public CancelReasonAdapter(Context context, List<CancelReason> reasons) {
        this.context = context;
        this.reasons = reasons;
    }

    public void setOnCancelItemClickListener(OnCancelReasonClickListener listener) {
        this.listener = listener;
    }

    public void notifyData(List<CancelReason> reasons) {
        this.reasons = reasons;
        selected = -1;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_cancel_reason, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CancelReason reason = reasons.get(position);
        holder.reasonText.setText(reason.getReason());
        holder.reasonText.setSelected(position == selected);
        // Example: with selected at 2, row 2 shows the button if its type is 1 and hides it if its
        // type is 0. Every other row hides it.
        holder.btnBrowseFile.setVisibility(position == selected && reason.getCancellationType() == 1 ? View.VISIBLE : View.GONE);
        holder.reasonText.setOnClickListener(v -> {
            selected = holder.getAdapterPosition();
            // A full refresh is needed so that the previously selected row also loses its selected
            // state and its button.
            notifyDataSetChanged();
            // The listener is optional. A tap made before setOnCancelItemClickListener only
            // changes the selection.
            if (listener != null) {
                listener.itemClick(selected, reasons);
            }
        });
        holder.btnBrowseFile.setOnClickListener(v -> {
            if (listener != null) {
                listener.btnBrowseFile(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return reasons.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView reasonText;
        final Button btnBrowseFile;

        Holder(View itemView) {
            super(itemView);
            reasonText = itemView.findViewById(R.id.reasonText);
            btnBrowseFile = itemView.findViewById(R.id.btnBrowseFile);
        }
    }
}
