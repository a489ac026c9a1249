/*
 * Shows City entries in a RecyclerView. Each row's text is filled from the city's fields, its icon
 * is chosen by the city's type, and matches of the current search key are colored. replaceData
 * swaps the backing list and key together and refreshes every row; getItemCount treats a null list
 * as empty. A tap on a row maps the holder's current adapter position back to the list and hands
 * that City to the registered listener, if one is set. The context used for colors is captured
 * when holders are created.
 */
package com.norteren.happyeasygo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.base.BaseAdapter;
import com.norteren.happyeasygo.base.BaseViewHolder;
import com.norteren.happyeasygo.data.citypicker.City;
import com.norteren.happyeasygo.util.Utils;

import java.util.List;

public class CityPickerAdapter extends BaseAdapter<CityPickerAdapter.ViewHolder> {
    /**
     * Taken from the parent in onCreateViewHolder; binding relies on it, which works because
     * RecyclerView creates a holder before binding it.
     */
    private Context mContext;
    private List<City> data;
    private OnCityChoicedListener onCityChoicedListener;
    /**
     * Search text used for highlighting; when it is null or empty, rows show plain text.
     */
    private String lowerKey;

    public interface OnCityChoicedListener {
        void onCityChoiced(City city);
    }

    public void setOnCityChoicedListener(OnCityChoicedListener listener) {
        this.onCityChoicedListener = listener;
    }

    public CityPickerAdapter(List<City> data) {
        this.data = data;
    }

    /**
     * The list is kept by reference, not copied, so later changes the caller makes to it show up
     * on the next rebind.
     */
    public void replaceData(List<City> list, String lowerKey) {
        data = list;
        this.lowerKey = lowerKey;
        notifyDataSetChanged();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_city_picker, parent, false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Any exception while binding is caught and printed, so a bad entry leaves the row partly
        // filled instead of stopping the list.
        try {
            City city = this.data.get(position);
            if (city == null) {
                return;
            }
            String iata = city.getIata();
            String cityName = city.getCity();
            // Concatenating with an empty string turns a null value into the text "null" rather
            // than throwing.
            holder.iataText.setText("" + iata);
            holder.cityText.setText(cityName + ",");
            holder.cnText.setText("" + city.getCn());
            holder.airportText.setText("" + city.getAirport());
            String type = city.getType();
            // Starts at a value other than 0 or 1, so a type that matches neither case gets the
            // default icon below.
            char typeIndex = 65535;
            // Switches on hashCode and then confirms with equals. "1" hashes to 49 and gives index
            // 0 (history icon); "3" hashes to 51 and gives index 1 (locate icon plus distance);
            // anything else, such as "2", gets the search icon. A null type throws here and is
            // caught below.
            switch (type.hashCode()) {
                case 49:
                    if (type.equals("1")) {
                        typeIndex = 0;
                        break;
                    }
                    break;
                case 50:
                default:
                    break;
                case 51:
                    if (type.equals("3")) {
                        typeIndex = 1;
                        break;
                    }
                    break;
            }
            // Hidden first because holders are reused; only the type "3" branch makes the distance
            // visible again.
            holder.distanceText.setVisibility(View.GONE);
            if (typeIndex == 0) {
                holder.typeImage.setImageResource(R.drawable.city_historical_record);
            } else if (typeIndex != 1) {
                holder.typeImage.setImageResource(R.drawable.city_history_search);
            } else {
                holder.typeImage.setImageResource(R.drawable.locate);
                holder.distanceText.setVisibility(View.VISIBLE);
                holder.distanceText.setText(city.getDistance());
            }
            SpannableStringBuilder iataSpan;
            // When a key is set, each of the four texts is set again with colored spans; a null
            // span leaves the plain text set above in place.
            if (!TextUtils.isEmpty(lowerKey)) {
                //highlight color
                int color = ContextCompat.getColor(mContext, R.color.colorAccent);
                iataSpan = Utils.changeTargetPhraseColor(iata, lowerKey, color);
                SpannableStringBuilder citySpan = Utils.changeTargetPhraseColor(cityName, lowerKey, color);
                SpannableStringBuilder airportSpan = Utils.changeTargetPhraseColor(city.getAirport(), lowerKey, color);
                SpannableStringBuilder cnSpan = Utils.changeTargetPhraseColor(city.getCn(), lowerKey, color);
                if (iataSpan != null) {
                    holder.iataText.setText(iataSpan);
                }
                if (citySpan != null) {
                    holder.cityText.setText(citySpan);
                }
                if (airportSpan != null) {
                    holder.airportText.setText(airportSpan);
                }
                if (cnSpan != null) {
                    holder.cnText.setText(cnSpan);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        List<City> list = this.data;
        // A null list reports zero rows, so the adapter can be built before any data arrives.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * Row holder whose view fields are filled by its binding class. It is an inner class so that a
     * click can read the adapter's current list and listener.
     */
    class ViewHolder extends BaseViewHolder {


        @BindView(R.id.iataText)
        TextView iataText;
        @BindView(R.id.distanceText)
        TextView distanceText;
        @BindView(R.id.cityText)
        TextView cityText;
        @BindView(R.id.cnText)
        TextView cnText;
        @BindView(com.india.happyeasygo.R.id.airportText)
        TextView airportText;
        @BindView(R.id.contentLinear)
        RelativeLayout contentLinear;
        @BindView(com.india.happyeasygo.R.id.typeImage)
        ImageView typeImage;

        public ViewHolder(View view) {
            super(view);
        }

        @OnClick(R.id.contentLinear)
        public void onViewClicked() {
            // Returns -1 when the holder has no current adapter position, for example while data
            // is changing.
            int position = getAdapterPosition();
            // The size check covers a list that was replaced by a shorter one after this row was
            // bound.
            if (position == -1 || data == null || position >= data.size()) {
                return;
            }
            if (onCityChoicedListener != null) {
                onCityChoicedListener.onCityChoiced(data.get(position));
            }
        }
    }
}
