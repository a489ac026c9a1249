/*
 * Shows one recommended hotel from a TripDetailHotel: a Glide-loaded image plus name, address and
 * price. The close icon only dismisses, while the book button dismisses and then passes the same
 * hotel to an optional listener.
 */
package com.norteren.happyeasygo.ui.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.data.hotel.flightforyou.TripDetailHotel;

/**
 * A hotel recommended for the trip's destination; Book closes the dialog and hands the hotel to
 * the listener.
 */
public class TripDetailHotelDialog extends Dialog {

    /**
     * Kept as an Activity so that Glide ties the image load to that activity's lifecycle.
     */
    private final Activity context;
    private final TripDetailHotel hotel;
    private final HotelRecommendClick hotelRecommendClick;

    public TripDetailHotelDialog(Activity context, TripDetailHotel hotel, HotelRecommendClick hotelRecommendClick) {
        super(context, R.style.DefaultDialog);
        this.context = context;
        this.hotel = hotel;
        this.hotelRecommendClick = hotelRecommendClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_trip_detial_hotel);
        if (hotel != null) {
            Glide.with(context).load(hotel.getImageUrl()).into((ImageView) findViewById(R.id.hotelImg));
            ((TextView) findViewById(R.id.hotelNameText)).setText(hotel.getHotelName());
            ((TextView) findViewById(R.id.hotelAddressText)).setText(hotel.getAddress());
            ((TextView) findViewById(R.id.hotelPriceText)).setText("\u20b9 " + hotel.getPrice());
        }
        findViewById(R.id.closeImg).setOnClickListener(v -> dismiss());
        findViewById(R.id.bookHotelBtn).setOnClickListener(v -> {
            dismiss();
            // A null hotel leaves the layout's own texts and image in place, yet Book still
            // reports that null to the listener.
            if (hotelRecommendClick != null) hotelRecommendClick.onHotelClick(hotel);
        });
    }

    public interface HotelRecommendClick {
        void onHotelClick(TripDetailHotel hotel);
    }
}
