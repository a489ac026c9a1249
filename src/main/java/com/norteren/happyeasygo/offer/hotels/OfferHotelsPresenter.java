/*
 * Loads the hotels offer tab from AdDataSource and pushes each answer into the view through its
 * own callback. start asks for the head ads, then calls getListAds(false) right after that request
 * is made.
 */
package com.norteren.happyeasygo.offer.hotels;

import android.content.Context;

import com.norteren.happyeasygo.data.ad.Ad;
import com.norteren.happyeasygo.data.ad.AdDataSource;
import com.norteren.happyeasygo.data.user.User;

import java.util.ArrayList;
import java.util.List;

/** Head ads (shared by both tabs) and this tab's list ads. */
public class OfferHotelsPresenter implements OfferHotelsContract.Presenter {

    /**
     * Sent as the first argument of getOfferListAds; the flights tab presenter sends 1 here.
     */
    private static final int DEVICE_ID = 2;

    private final Context context;
    private final AdDataSource adDataSource;
    private final OfferHotelsContract.View view;

    public OfferHotelsPresenter(Context context, AdDataSource adDataSource, OfferHotelsContract.View view) {
        this.context = context;
        this.adDataSource = adDataSource;
        this.view = view;
        // The view gets its presenter here, so creating this object is all the wiring the pair
        // needs.
        view.setPresenter(this);
    }

    @Override
    public void start() {
        adDataSource.getOfferHeadAds(new AdDataSource.LoadAdCallback() {
            @Override
            public void onAdsLoaded(List<Ad> ads) {
                view.showHeadAds(ads);
            }

            @Override
            public void onDataNotAvailable() {
                // On failure the head ads are set to an empty list, so the view always gets a
                // showHeadAds call.
                view.showHeadAds(new ArrayList<>());
            }
        });
        getListAds(false);
    }

    @Override
    public void getListAds(boolean isRefresh) {
        // A refresh does not turn the indicator on, yet both callbacks still turn it off.
        if (!isRefresh) {
            view.setLoadingIndicator(true);
        }
        adDataSource.getOfferListAds(DEVICE_ID, User.isSignedIn(context), new AdDataSource.LoadAdCallback() {
            @Override
            public void onAdsLoaded(List<Ad> ads) {
                view.setLoadingIndicator(false);
                // An empty result shows the no-data view with its message and still passes the
                // empty list on; otherwise the view is hidden with an empty message.
                view.showNoDataView(ads.isEmpty(), ads.isEmpty() ? "No offers at the moment" : "");
                view.showListAds(ads);
            }

            @Override
            public void onDataNotAvailable() {
                view.setLoadingIndicator(false);
                // showListAds is not called here, so the list keeps what it showed before.
                view.showNoDataView(true, "No offers at the moment");
            }
        });
    }
}
