/*
 * Lists one leg of a booking as plain text rows: each flight, then each traveller's name, then
 * each ticket number. notifyData rebuilds every row from scratch.
 */
package com.norteren.happyeasygo.passengers.depart;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norteren.happyeasygo.data.common.Traveller;
import com.norteren.happyeasygo.data.trip.Voyage;

import java.util.ArrayList;
import java.util.List;

/** One line per flight of the leg, per traveller, and per ticket number. */
public class DepartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list is used as it is, so notifyData clears and refills that same list.
     */
    private final List<String> lines;

    public DepartAdapter(ArrayList<String> lines, ItemClick itemClick) {
        this.lines = lines;
    }

    /**
     * Null lists are skipped. Example: 1 voyage, 2 travellers and 2 tickets give 5 rows in that
     * order.
     */
    public void notifyData(List<Traveller> travellers, List<String> tickets, List<Voyage> voyages) {
        lines.clear();
        if (voyages != null) {
            for (Voyage voyage : voyages) {
                // A row is fn, two spaces, dc and dt, then " - ", then ac and at.
                lines.add(voyage.getFn() + "  " + voyage.getDc() + " " + voyage.getDt() + " - " + voyage.getAc() + " " + voyage.getAt());
            }
        }
        if (travellers != null) {
            for (Traveller traveller : travellers) {
                lines.add(traveller.getName());
            }
        }
        if (tickets != null) {
            lines.addAll(tickets);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // ViewHolder is abstract, so an empty anonymous subclass wraps a bare TextView.
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(lines.get(position));
    }

    @Override
    public int getItemCount() {
        return lines.size();
    }

    public interface ItemClick {
    }
}
