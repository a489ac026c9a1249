/*
 * Declares the asynchronous ad-loading contract. Each fetch method takes its request arguments and
 * a callback, and delivers its result through that callback rather than a return value. Most ad
 * slots share LoadAdCallback, which hands over a list of Ad or reports that no data is available.
 * Bulletins, the top-notification detail, bulletin removal, brand data and the commission flag
 * each have their own success and failure pair. The interface itself fixes no threading and no
 * order of calls.
 */
package com.norteren.happyeasygo.data.ad;

import com.norteren.happyeasygo.data.brands.BrandsCategory;
import com.norteren.happyeasygo.data.brands.HotBrands;
import com.norteren.happyeasygo.data.bulletin.BulletIn;
import com.norteren.happyeasygo.hoteltopnotificationdetail.HomeTopNotificationDetail;

import java.util.List;

public interface AdDataSource {

    /**
     * onDataNotAvailable gives no reason, unlike the fail(String) callbacks below.
     */
    interface LoadAdCallback {
        void onAdsLoaded(List<Ad> ads);

        void onDataNotAvailable();
    }

    /**
     * Delivers BulletIn items rather than Ad objects; fail carries no message.
     */
    interface LoadHomeAdCallback {
        void succ(List<BulletIn> bulletIns);

        void fail();
    }

    /**
     * Answers getHomeTopNotificationDetail with a single detail object, or a failure message.
     */
    interface LoadHomeTopAdDetailCallback {
        void succ(HomeTopNotificationDetail detail);

        void fail(String msg);
    }

    /**
     * Answers removeBulletInMsgById; succ carries no data, so the caller learns only that the
     * removal went through.
     */
    interface RemoveHomeAdCallback {
        void succ();

        void fail(String msg);
    }

    /**
     * Answers getBrandsCategory with a list of BrandsCategory.
     */
    interface GetBrandsCategoryCallBack {
        void succ(List<BrandsCategory> categories);

        void fail(String msg);
    }

    /**
     * Answers getBrandsList with a list of HotBrands.
     */
    interface GetBrandsListCallBack {
        void succ(List<HotBrands> brands);

        void fail(String msg);
    }

    /**
     * Answers getUserRuleCommission with one flag; fail carries no message.
     */
    interface loadIsCommission {
        void succ(boolean isCommission);

        void fail();
    }

    /**
     * Takes no callback, so nothing reports when or whether it finished.
     */
    void refresh();

    void getHomeTopNotificationDetail(int id, LoadHomeTopAdDetailCallback callback);

    /**
     * bulletinId names the bulletin to remove.
     */
    void removeBulletInMsgById(int bulletinId, RemoveHomeAdCallback callback);

    /**
     * A bulletin whose own businessType is null reads as 0 through BulletIn.getSafeBusinessType.
     */
    void getBulletIn(int businessType, LoadHomeAdCallback loadHomeAdCallback);

    void getHomeBotAds(int channel, LoadAdCallback loadAdsCallback);

    void getFlightListAd(LoadAdCallback loadAdsCallback);

    void getWalletAds(LoadAdCallback loadAdsCallback);

    void getHowToEarnAds(LoadAdCallback loadAdsCallback);

    void getOfferHeadAds(LoadAdCallback loadAdsCallback);

    /**
     * Unlike the channel-based slots, the offer list takes an int deviceId and the login state.
     */
    void getOfferListAds(int deviceId, boolean isLogin, LoadAdCallback loadAdsCallback);

    /**
     * The trip slots take a channel and the login state; only the top slot also takes a type.
     */
    void getTripListTopAds(int channel, int type, boolean isLogin, LoadAdCallback loadAdsCallback);

    void getTripToBePaidAds(int channel, boolean isLogin, LoadAdCallback loadAdsCallback);

    void getTripUpcomingAds(int channel, boolean isLogin, LoadAdCallback loadAdsCallback);

    void getTripCompletedAds(int channel, boolean isLogin, LoadAdCallback loadAdsCallback);

    void getTripCancelledAds(int channel, boolean isLogin, LoadAdCallback loadAdsCallback);

    void getSignInAds(LoadAdCallback loadAdsCallback);

    /**
     * SplashScreenBuilder.convertToAdList can turn splash data into the Ad list this callback
     * expects.
     */
    void getStartPageAd(LoadAdCallback loadAdsCallback);

    void getHomeAdDialog(LoadAdCallback loadAdsCallback);

    void getSyncContactAdDialog(LoadAdCallback loadAdsCallback);

    void getFlightCashBackAD(LoadAdCallback loadAdsCallback);

    void getFlightStatusListAd(LoadAdCallback loadAdsCallback);

    void getMemberShipAd(LoadAdCallback loadAdsCallback);

    void getMemberCentreShipAd(LoadAdCallback loadAdsCallback);

    void getWalletIsSignAd(LoadAdCallback loadAdsCallback);

    void getWalletCashBackAd(LoadAdCallback loadAdsCallback);

    void getReferCashBackAd(LoadAdCallback loadAdsCallback);

    void getHomeCarousel(int channel, LoadAdCallback loadAdsCallback);

    void getHomeOffers(int channel, LoadAdCallback loadAdsCallback);

    void getHomeFunctionEntrance(int channel, LoadAdCallback loadAdsCallback);

    void getHomeEarnCashBackBanner(int channel, LoadAdCallback loadAdsCallback);

    void getHomeCampaignSection(int channel, LoadAdCallback loadAdsCallback);

    void getNoFlightAd(int channel, LoadAdCallback loadAdsCallback);

    void getInviteUserTestAd(LoadAdCallback loadAdsCallback);

    /**
     * Selected by product type instead of channel.
     */
    void getTravellerProductAd(int proType, LoadAdCallback loadAdsCallback);

    void getFlightHomeHealthAds(int channel, LoadAdCallback loadAdsCallback);

    void getHomeReferAd(int channel, LoadAdCallback loadAdsCallback);

    void getHomeSlideOne(int channel, LoadAdCallback loadAdsCallback);

    void getHomeSlideTwo(int channel, LoadAdCallback loadAdsCallback);

    void getHomeSlideThree(int channel, LoadAdCallback loadAdsCallback);

    void getBrandsCategory(GetBrandsCategoryCallBack callBack);

    void getBrandBanner(int channel, LoadAdCallback loadAdsCallback);

    /**
     * typeId is a String, unlike the int ids the other methods take.
     */
    void getBrandsList(String typeId, GetBrandsListCallBack callBack);

    void getNgo(int channel, LoadAdCallback loadAdsCallback);

    /**
     * Loads the ads of a space given by its numeric id.
     */
    void getNewAdBySpaceId(int spaceId, LoadAdCallback loadAdsCallback);

    void getUserRuleCommission(loadIsCommission callback);

}
