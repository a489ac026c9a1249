package com.norteren.happyeasygo.data.ad;

/** Where an ad's link leads; Ad.isJumpNativePage picks the one to call. */
public interface AdItemClickListener {
    void startH5Page(String url, String title);

    void startNativeShakePage();

    void startNativePageByClassPath(Class<?> classPath, boolean isJumpNativeHotelPage);

    void startTripDetailPage(Class<?> classPath, String orderId, int orderType);

    void startHowToEarnPage();

    default void startHomePageByStr(String path, int homePageIndex) {
    }

    default void showAdUi(String url, String title) {
    }
}
