/*
 * Shows each stop of one leg as a plain TextView built in code. The text holds the flight number,
 * the optional service name, the route with its times, and the baggage when there is any. Each
 * stop is turned into a Voyage with the current xBean before it is shown. replaceData swaps the
 * stops, xBean and flightService, and a null stop list leaves the adapter empty. Taps report the
 * row position to the listener.
 */
package com.norteren.happyeasygo.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norteren.happyeasygo.data.common.Baggage;
import com.norteren.happyeasygo.data.flight.StopFlight;
import com.norteren.happyeasygo.data.flight.XBean;
import com.norteren.happyeasygo.data.trip.MealsInfo;
import com.norteren.happyeasygo.data.trip.Voyage;

import java.util.ArrayList;
import java.util.List;

/** The segments of one leg on the confirm screen, each with its baggage; a tap asks for the baggage note. */
public class FlightConfirmAdapter extends RecyclerView.Adapter<FlightConfirmAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final List<StopFlight> data = new ArrayList<>();
    private final int type;
    private final OnItemClickListener listener;
    private XBean xBean;
    private String flightService;

    public FlightConfirmAdapter(List<StopFlight> data, int type, XBean xBean, OnItemClickListener listener) {
        // The constructor copies the given stops into its own list. A null list throws here, while
        // replaceData treats null as empty.
        this.data.addAll(data);
        this.type = type;
        this.xBean = xBean;
        this.listener = listener;
    }

    public void replaceData(List<StopFlight> stops, XBean xBean, List<MealsInfo> meals, String flightService, boolean isIntl) {
        data.clear();
        if (stops != null) {
            data.addAll(stops);
        }
        this.xBean = xBean;
        this.flightService = flightService;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        // Padding values are raw pixels, not dp, so the spacing varies with screen density.
        text.setPadding(24, 16, 24, 16);
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(text);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        StopFlight stop = data.get(position);
        Voyage v = stop.toVoyage(xBean);
        Baggage b = stop.getBaggageinfo();
        // type 0 labels the row "Depart" and any other value labels it "Return". Example: fn
        // AI101, service Economy, DEL 06:00 to BOM 08:15, and baggage ch 15kg with ca 7kg give
        // three lines: "Depart  AI101 Economy", "DEL 06:00  →  BOM 08:15" and "Check-in 15kg,
        // cabin 7kg".
        String text = (type == 0 ? "Depart  " : "Return  ") + v.getFn() + (flightService == null ? "" : " " + flightService)
                + "\n" + v.getDs() + " " + v.getDt() + "  →  " + v.getAs() + " " + v.getAt()
                + (b == null ? "" : "\nCheck-in " + b.getCh() + ", cabin " + b.getCa());
        ((TextView) holder.itemView).setText(text);
        // Passes the position captured at bind time. replaceData's full refresh rebinds every row,
        // which keeps those positions matched to the data.
        holder.itemView.setOnClickListener(view -> listener.onItemClick(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(TextView itemView) {
            super(itemView);
        }
    }
}
