/*
 * Shows each country as "+" plus its region code, two spaces and its name, and passes the tapped
 * Country to the listener. The list is held by reference, refreshData swaps it whole, and a null
 * list counts as empty. The row inflater is BaseAdapter's layoutInflater field, created lazily the
 * first time a row is needed.
 */
package com.norteren.happyeasygo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.base.BaseAdapter;
import com.norteren.happyeasygo.base.BaseViewHolder;
import com.norteren.happyeasygo.data.config.Country;

import java.util.List;

/**
 * Country calling codes; a tap hands the country to the listener.
 */
public class CountryAdapter extends BaseAdapter<CountryAdapter.ViewHolder> {

    private List<Country> countries;
    private final ItemListener itemListener;

    public CountryAdapter(List<Country> countries, ItemListener itemListener) {
        this.countries = countries;
        this.itemListener = itemListener;
    }

    public void refreshData(List<Country> countries) {
        this.countries = countries;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is built once from the first parent's context and then reused for every
        // later row.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        return new ViewHolder(layoutInflater.inflate(R.layout.item_country_code, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Country country = countries.get(position);
        // Example: region code 91 and name India show as "+91  India", with two spaces between the
        // code and the name.
        holder.countryText.setText("+" + country.getRegionCode() + "  " + country.getCountryName());
        holder.itemView.setOnClickListener(v -> {
            // The country captured at bind time is passed on, not looked up again by position. A
            // null listener makes the tap do nothing.
            if (itemListener != null) itemListener.OnItemSelect(country);
        });
    }

    @Override
    public int getItemCount() {
        return countries == null ? 0 : countries.size();
    }

    static class ViewHolder extends BaseViewHolder {
        final TextView countryText;

        ViewHolder(View itemView) {
            super(itemView);
            countryText = itemView.findViewById(R.id.countryItemText);
        }
    }

    public interface ItemListener {
        void OnItemSelect(Country country);
    }
}
