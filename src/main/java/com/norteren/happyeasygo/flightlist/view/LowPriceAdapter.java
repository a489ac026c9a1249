package com.norteren.happyeasygo.flightlist.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norteren.happyeasygo.R;

import java.util.List;

/** The horizontal strip of days with their lowest fares; a tap hands the day (yyyy-MM-dd) on. */
public class LowPriceAdapter extends RecyclerView.Adapter<LowPriceAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(View itemView, int pos, String date);
    }

    private final Context context;
    private List<LowPriceDataBean> list;
    private OnItemClickListener listener;

    public LowPriceAdapter(Context context, List<LowPriceDataBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickLitener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setList(List<LowPriceDataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_low_price, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        LowPriceDataBean bean = list.get(position);
        holder.weekText.setText(bean.getWeek());
        holder.dayText.setText(bean.getDay());
        holder.priceText.setText(TextUtils.isEmpty(bean.getPrice()) ? "-" : "₹" + Math.round(Double.parseDouble(bean.getPrice())));
        holder.priceText.setTextColor(context.getResources().getColor(bean.isMinValue() ? R.color.lowPriceMin : R.color.lowPriceText));
        holder.itemView.setSelected(bean.isSelect());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, holder.getAdapterPosition(), bean.getDate());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView weekText;
        final TextView dayText;
        final TextView priceText;

        Holder(View itemView) {
            super(itemView);
            weekText = itemView.findViewById(R.id.lowPriceWeekText);
            dayText = itemView.findViewById(R.id.lowPriceDayText);
            priceText = itemView.findViewById(R.id.lowPriceText);
        }
    }
}
