/*
 * Pairs the flights offer tab's view and presenter: the presenter loads list ads on first load or
 * on refresh, and the view shows head ads, list ads and an empty state.
 */
package com.norteren.happyeasygo.offer.flights;

import com.norteren.happyeasygo.base.BasePresenter;
import com.norteren.happyeasygo.base.BaseView;
import com.norteren.happyeasygo.data.ad.Ad;

import java.util.List;

public interface OfferFlightsContract {

    interface View extends BaseView<Presenter> {
        void showHeadAds(List<Ad> adList);

        void showListAds(List<Ad> adList);

        void showNoDataView(boolean isShow, String msg);
    }

    interface Presenter extends BasePresenter {
        void getListAds(boolean isRefresh);
    }
}
