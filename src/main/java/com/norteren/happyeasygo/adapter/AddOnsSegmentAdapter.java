/*
 * Shows each string of the segments list as a bare TextView row and reports a tap to the click
 * callback as the row's adapter position. The adapter keeps the list passed to its constructor and
 * changes it in place in replaceData, so the caller's list object changes too.
 */
package com.norteren.happyeasygo.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** A horizontal row of segment names ("DEL-BOM"); a tap reports the segment's position. */
public class AddOnsSegmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface AddOnsSegmentItemClick {
        void segmentItemClick(int position);
    }

    private final ArrayList<String> segments;
    private final AddOnsSegmentItemClick itemClick;

    public AddOnsSegmentAdapter(ArrayList<String> segments, AddOnsSegmentItemClick itemClick) {
        this.segments = segments;
        this.itemClick = itemClick;
    }

    public void replaceData(List<String> data) {
        // Clearing runs first, so a null data list throws in addAll only after the old entries are
        // already gone.
        segments.clear();
        segments.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(String.valueOf(segments.get(position)));
        // The position is read when the tap happens, not at bind time, so it follows rows that
        // have moved. It is RecyclerView.NO_POSITION (-1) if the row is being removed.
        holder.itemView.setOnClickListener(v -> itemClick.segmentItemClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return segments.size();
    }
}
