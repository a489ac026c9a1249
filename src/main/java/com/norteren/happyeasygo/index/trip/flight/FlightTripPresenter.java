/*
 * Drives the trip screen for two kinds of user: a signed-in user, or a guest who has proved a
 * contact by OTP and holds a token. The guest's token and contact are kept in the 'trip' SpUtil
 * store, so they outlive this presenter. loadTrips and the open and pay actions read them,
 * verifyOtp writes them, and a token the server rejects is cleared. The status field remembers the
 * current tab, so start, a successful verify and a tab click all load the same tab.
 */
package com.norteren.happyeasygo.index.trip.flight;

import android.content.Context;
import android.text.TextUtils;

import com.norteren.happyeasygo.bean.OrderData;
import com.norteren.happyeasygo.data.ad.Ad;
import com.norteren.happyeasygo.data.ad.AdDataSource;
import com.norteren.happyeasygo.data.trip.TripDataSource;
import com.norteren.happyeasygo.data.user.User;
import com.norteren.heglibrary.common.SpUtil;

import java.util.List;

public class FlightTripPresenter implements FlightTripContract.Presenter {
    /**
     * These strings serve as tab keys, as the status sent to getMyTripsByOrderStatus and as the
     * value the fragment compares with OrderItem.getStatus.
     */
    static final String TO_BE_PAID = "To be paid", UPCOMING = "Upcoming", COMPLETED = "Completed", CANCELLED = "Cancelled";
    /**
     * loadTrips only ever asks for page 1 of this size. No later pages are requested.
     */
    private static final int PAGE_SIZE = 20;

    private final Context context;
    private final FlightTripContract.View view;
    private final TripDataSource tripDataSource;
    private final AdDataSource adDataSource;
    /**
     * Holds the to-be-paid tab until loadTrips stores another status.
     */
    private String status = TO_BE_PAID;

    public FlightTripPresenter(Context context, FlightTripContract.View view, TripDataSource tripDataSource, AdDataSource adDataSource) {
        this.context = context;
        this.view = view;
        this.tripDataSource = tripDataSource;
        this.adDataSource = adDataSource;
        // The constructor registers the presenter with the view, so creating the presenter is what
        // links the two.
        view.setPresenter(this);
    }

    @Override
    public void start() {
        // The switch result only toggles the entrance image. It neither waits for nor affects the
        // trip load that follows.
        tripDataSource.getTripListLandPageSwitch(new TripDataSource.GetTripListLandPageSwitchCallBack() {
            @Override
            public void onSucc() {
                view.showLandPageEntrance(true);
            }

            @Override
            public void onFail() {
                view.showLandPageEntrance(false);
            }
        });
        loadTrips(status);
    }

    private String token() {
        // Read afresh on each call. Callers test the result with TextUtils.isEmpty, which treats
        // null and empty alike.
        return SpUtil.getAsString(context, "trip", "token");
    }

    private String emailOrPhone() {
        return SpUtil.getAsString(context, "trip", "emailOrPhone");
    }

    @Override
    public void loadTrips(String status) {
        // The status is stored and the tabs updated before the sign-in check, so a guest without a
        // token still sees the chosen tab selected, and loadAds reads this stored value.
        this.status = status;
        view.showStatus(status);
        boolean signedIn = User.isSignedIn(context);
        // With neither a sign-in nor a stored guest token, only the guest form is shown and
        // nothing is fetched.
        if (!signedIn && TextUtils.isEmpty(token())) {
            view.showSignLayout(false);
            return;
        }
        view.showSignLayout(true);
        loadAds(signedIn);
        view.setLoadingIndicator(true);
        // Requests page 1 of PAGE_SIZE trips for the status. The token and contact are sent only
        // for a guest; a signed-in user sends empty strings.
        tripDataSource.getMyTripsByOrderStatus(1, PAGE_SIZE, status, signedIn ? "" : token(), 1, signedIn ? "" : emailOrPhone(),
                new TripDataSource.NewTripCallBack() {
                    @Override
                    public void succ(OrderData orderData) {
                        view.setLoadingIndicator(false);
                        view.showTrips(orderData.getList());
                    }

                    @Override
                    public void fail(boolean tokenIsError, String msg) {
                        view.setLoadingIndicator(false);
                        // A rejected token is cleared only for a guest, which returns the guest to
                        // the form. The message is shown in every failure case.
                        if (tokenIsError && !signedIn) {
                            SpUtil.put(context, "trip", "token", "");
                            view.showSignLayout(false);
                        }
                        view.showMsg(msg);
                    }
                });
    }

    private void loadAds(boolean signedIn) {
        AdDataSource.LoadAdCallback callback = new AdDataSource.LoadAdCallback() {
            @Override
            public void onAdsLoaded(List<Ad> ads) {
                view.showAds(ads);
            }

            // When no ads are available the view is not called, so ad rows from the previous tab
            // stay on screen.
            @Override
            public void onDataNotAvailable() {
            }
        };
        // Any status other than the first three, including an unknown one, loads the cancelled-tab
        // ads.
        if (TO_BE_PAID.equals(status)) {
            adDataSource.getTripToBePaidAds(1, signedIn, callback);
        } else if (UPCOMING.equals(status)) {
            adDataSource.getTripUpcomingAds(1, signedIn, callback);
        } else if (COMPLETED.equals(status)) {
            adDataSource.getTripCompletedAds(1, signedIn, callback);
        } else {
            adDataSource.getTripCancelledAds(1, signedIn, callback);
        }
    }

    @Override
    public void sendOtp(String emailOrPhone, int otpType) {
        // An empty contact gets an error that depends on the mode and sends no request. Otherwise
        // the old error is cleared before sending.
        if (TextUtils.isEmpty(emailOrPhone)) {
            view.showContactError(otpType == 1 ? "Please enter your email" : "Please enter your mobile number");
            return;
        }
        view.showContactError("");
        tripDataSource.getOrderOtp(emailOrPhone, otpType, new TripDataSource.GetOrderOTPCallback() {
            @Override
            public void onSucc() {
                view.showMsg("OTP sent to " + emailOrPhone);
            }

            @Override
            public void onFail(String msg) {
                // Every failure is shown as 'no bookings found' for the contact. The msg from the
                // data source is not displayed.
                view.showContactError("No bookings found for " + emailOrPhone);
            }
        });
    }

    @Override
    public void verifyOtp(String emailOrPhone, String otp) {
        // Only the OTP is checked for emptiness. The contact is passed on as received.
        if (TextUtils.isEmpty(otp)) {
            view.showOtpError("Please enter the OTP");
            return;
        }
        view.showOtpError("");
        view.setLoadingIndicator(true);
        tripDataSource.getOrderToken(emailOrPhone, otp, new TripDataSource.GetOrderCallback() {
            @Override
            public void onSucc(String token) {
                view.setLoadingIndicator(false);
                // Token and contact are saved as a pair, so later loads, openTrip and payTrip send
                // matching values. The reload that follows finds the token and shows the list.
                SpUtil.put(context, "trip", "token", token);
                SpUtil.put(context, "trip", "emailOrPhone", emailOrPhone);
                loadTrips(status);
            }

            @Override
            public void onFail(String msg) {
                view.setLoadingIndicator(false);
                view.showOtpError(msg);
            }
        });
    }

    @Override
    public void openTrip(OrderData.OrderItem trip) {
        // Sign-in takes precedence: a signed-in user sends an empty token and contact even if a
        // guest token is still stored.
        boolean signedIn = User.isSignedIn(context);
        view.showTripDetailsUI(trip.getOrderId(), trip.getTripId(), signedIn ? "" : token(), signedIn ? "" : emailOrPhone());
    }

    @Override
    public void payTrip(OrderData.OrderItem trip) {
        boolean signedIn = User.isSignedIn(context);
        view.showPaymentUI(trip.getOrderId(), trip.getTripId(), signedIn ? "" : token(), signedIn ? "" : emailOrPhone());
    }
}
