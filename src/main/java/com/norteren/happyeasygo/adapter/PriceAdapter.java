/*
 * Shows the fares of one flight as padded TextViews and marks the selected fare with a filled dot
 * and a light blue background. A tap moves the selection, redraws every row and books that fare
 * through OnItemClickListener. A long tap asks for the fare's terms by position. The fares are
 * copied into the adapter's own list, which replaceData refills with a new currency label.
 */
package com.norteren.happyeasygo.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norteren.happyeasygo.data.flight.FlightPrice;
import com.norteren.happyeasygo.data.flight.ProductFeature;

import java.util.ArrayList;
import java.util.List;

/** The fare options of the picked flight; a tap books with that fare, a long tap shows its terms. */
public class PriceAdapter extends RecyclerView.Adapter<PriceAdapter.Holder> {

    public interface OnItemClickListener {
        void onBookClick(int position, FlightPrice data);

        void showTermsByPos(int pos);
    }

    private final List<FlightPrice> data = new ArrayList<>();
    private final OnItemClickListener listener;
    private String currency = "";
    /**
     * Index of the marked fare. It starts at 0, so the first fare is marked before any tap.
     * replaceData keeps it, so on a shorter list no row is marked.
     */
    private int selected;

    public PriceAdapter(List<FlightPrice> data, OnItemClickListener listener) {
        this.data.addAll(data);
        this.listener = listener;
    }

    public void replaceData(List<FlightPrice> prices, String currency, List<ProductFeature> productFeatures) {
        data.clear();
        data.addAll(prices);
        this.currency = currency;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        text.setPadding(24, 24, 24, 24);
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(text);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        FlightPrice price = data.get(position);
        TextView text = (TextView) holder.itemView;
        String feature = price.getProductFeature();
        // Example: the selected row, name "Saver", currency "INR" and price 4500, with no subtitle
        // or feature, gives "● Saver  INR 4500". An empty name drops both the name and its two
        // spaces, and a subtitle or a feature each adds a line.
        text.setText((position == selected ? "● " : "○ ") + (TextUtils.isEmpty(price.getPriceName()) ? "" : price.getPriceName() + "  ")
                + currency + " " + price.getSellingPrice()
                + (TextUtils.isEmpty(price.getSubTitle()) ? "" : "\n" + price.getSubTitle())
                + (feature == null ? "" : "\n" + feature));
        text.setBackgroundColor(position == selected ? Color.parseColor("#E3F2FD") : Color.WHITE);
        text.setOnClickListener(v -> {
            selected = position;
            // Redraws all rows so the old marker clears before the listener hears of the new
            // choice.
            notifyDataSetChanged();
            listener.onBookClick(selected, data.get(selected));
        });
        text.setOnLongClickListener(v -> {
            listener.showTermsByPos(position);
            // Returning true consumes the long tap, so no click, and so no booking, follows it.
            return true;
        });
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
