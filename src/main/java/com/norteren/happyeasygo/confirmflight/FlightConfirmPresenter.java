/*
 * Drives the flight-confirm screen from the FlightInfo stored under "book_flightInfo" and from the
 * SearchParam passed in. start must run first: it loads the flight, derives the fares and requests
 * meals, then redraws the flights when meals arrive. Most other methods use flightInfo without a
 * null check, so they assume start succeeded. Booking goes straight to the traveller screen when
 * the user is signed in. Otherwise the fare waits in pendingPrice until tempLoginBookFlight runs
 * after sign-in.
 */
package com.norteren.happyeasygo.confirmflight;

import android.content.Context;
import android.content.Intent;

import com.norteren.happyeasygo.data.common.Baggage;
import com.norteren.happyeasygo.data.flight.FlightInfo;
import com.norteren.happyeasygo.data.flight.FlightPrice;
import com.norteren.happyeasygo.data.flight.StopFlight;
import com.norteren.happyeasygo.data.search.SearchParam;
import com.norteren.happyeasygo.data.trip.MealsInfo;
import com.norteren.happyeasygo.data.trip.TripDataSource;
import com.norteren.happyeasygo.data.user.LoginByOtherAccountUser;
import com.norteren.happyeasygo.data.user.User;
import com.norteren.happyeasygo.data.user.UserDataSource;
import com.norteren.happyeasygo.util.TrackUtil;
import com.norteren.heglibrary.common.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class FlightConfirmPresenter implements FlightConfirmContract.Presenter {

    private final Context context;
    private final FlightConfirmContract.View view;
    private final UserDataSource userDataSource;
    private final TripDataSource tripDataSource;
    private final SearchParam searchParam;
    private FlightInfo flightInfo;
    /**
     * These lists start empty rather than null, so changePriceTab called before start simply loops
     * over nothing.
     */
    private List<FlightPrice> prices = new ArrayList<>();
    private List<MealsInfo> meals = new ArrayList<>();
    /**
     * The fare a signed-out user tried to book, kept until tempLoginBookFlight finds the user
     * signed in.
     */
    private FlightPrice pendingPrice;

    public FlightConfirmPresenter(Context context, FlightConfirmContract.View view, SearchParam searchParam,
                                  UserDataSource userDataSource, TripDataSource tripDataSource) {
        this.context = context;
        this.view = view;
        this.searchParam = searchParam;
        this.userDataSource = userDataSource;
        this.tripDataSource = tripDataSource;
        // Registered last, after every field is set, so the view can call back into the presenter
        // immediately.
        view.setPresenter(this);
    }

    @Override
    public void start() {
        flightInfo = (FlightInfo) SpUtil.readObject(context, "book_flightInfo", "book_flightInfo");
        // A missing flight, departure leg or search params all end at showFlightError before
        // anything is drawn.
        if (flightInfo == null || flightInfo.getSelectedDepartFlight() == null || searchParam == null) {
            view.showFlightError();
            return;
        }
        // The flights are drawn first with empty meals, so they appear without waiting for the
        // meal request.
        showFlights();
        prices = flightInfo.toFlightPrice(searchParam, null);
        if (prices.isEmpty()) {
            view.showNoPriceData();
            return;
        }
        // Currency is fixed to "INR" and product features are null, both here and in the later
        // price redraws.
        view.showTabs(prices, "INR", null);
        // A fare with refer silver offers the refer-and-share pop-up.
        if (prices.get(0).getReferSilver() > 0) {
            // Only the first fare's refer silver is checked; the negated sign-in state tells the
            // pop-up whether the user still needs to sign in.
            view.showReferPop(!User.isSignedIn(context), 1, prices.get(0).getReferSilver());
        }
        tripDataSource.getMealsInfo(new TripDataSource.GetMealsInfoCallBack() {
            @Override
            public void onSucc(List<MealsInfo> mealsInfos) {
                // Replaces the meals, then redraws both legs so the meals appear; if the request
                // fails, the flights stay shown without meals.
                meals = mealsInfos;
                showFlights();
            }

            @Override
            public void onFail() {
            }
        });
    }

    private void showFlights() {
        view.showDepartureFlights(flightInfo.getSelectedDepartFlight().getStopByFlightArray(), flightInfo.getX(), meals,
                flightInfo.getSelectedDepartFlight().getCo());
        if (flightInfo.getSelectedReturnFlight() != null) {
            view.showReturnFlights(flightInfo.getSelectedReturnFlight().getStopByFlightArray(), flightInfo.getX(), meals,
                    flightInfo.getSelectedReturnFlight().getCo());
        } else {
            // A one-way trip gets an empty list and "" for the service, so the return section
            // shows nothing.
            view.showReturnFlights(new ArrayList<>(), flightInfo.getX(), meals, "");
        }
    }

    @Override
    public void changePriceTab(int pos) {
        // With pos in range, exactly one fare ends up selected: with 3 fares and pos 1, the flags
        // become false, true, false. A pos out of range clears every flag.
        for (int i = 0; i < prices.size(); i++) {
            prices.get(i).setSelectTabPos(i == pos);
        }
        view.showPrices(prices, "INR", null);
    }

    @Override
    public void changeFlightPriceData(int pos) {
        // Scrolls only when the last fare is chosen; with 3 fares, that is pos 2.
        if (pos == prices.size() - 1) {
            view.scrollToBottom();
        }
    }

    @Override
    public void bookFlight(int pos, FlightPrice price) {
        if (User.isSignedIn(context)) {
            // For a signed-in user, any earlier deferred fare is dropped so a later
            // tempLoginBookFlight cannot reopen it.
            pendingPrice = null;
            view.showTravellerUi(flightInfo, searchParam, price);
        } else {
            pendingPrice = price;
            view.showSigninPopWidow(true, false, price);
        }
    }

    @Override
    public void checkBaggageTip(int pos, boolean isReturn) {
        List<StopFlight> stops = isReturn ? flightInfo.getSelectedReturnFlight().getStopByFlightArray()
                : flightInfo.getSelectedDepartFlight().getStopByFlightArray();
        // A null stop list, or a pos at or past its end, counts as no baggage and shows the
        // message. When isReturn is true, a return flight must be selected.
        Baggage baggage = stops != null && pos < stops.size() ? stops.get(pos).getBaggageinfo() : null;
        if (baggage == null) {
            view.showBaggageInfoMsg("No baggage information for this flight");
        } else {
            view.showBaggageTip();
        }
    }

    @Override
    public void checkFlightDetail() {
        // Needs flightInfo set by start and a non-null searchParam.
        view.showFlightDetailUi(flightInfo.toTripDetailInfo(searchParam.getCabinClz()));
    }

    @Override
    public void handlerFlightError() {
        view.showFlightError();
    }

    @Override
    public void tempLoginBookFlight() {
        // Both conditions are required. Without a deferred fare, or with sign-in not yet complete,
        // nothing changes, so the call can be repeated later.
        if (pendingPrice != null && User.isSignedIn(context)) {
            FlightPrice price = pendingPrice;
            // Cleared before the traveller screen opens, so a second call cannot open it twice for
            // the same fare.
            pendingPrice = null;
            view.showTravellerUi(flightInfo, searchParam, price);
        }
    }

    @Override
    public boolean isIntlFlight() {
        // Checks flightInfo for null, so this is safe to call before start.
        return flightInfo != null && flightInfo.isIntl();
    }

    @Override
    public SearchParam getSearchParam() {
        return searchParam;
    }

    @Override
    public void trackBranchEvent(String event) {
        TrackUtil.trackBranchNoEvent(context, event);
    }

    @Override
    public String getShareMsgByType(int type) {
        // Without search params there is no route to mention, so the message is empty.
        if (searchParam == null) {
            return "";
        }
        // For example, from "DEL" to "BOM" gives "Fly DEL - BOM with me: book your flight in the
        // app.".
        return "Fly " + searchParam.getFrom() + " - " + searchParam.getTo() + " with me: book your flight in the app.";
    }

    @Override
    public void loadGoogleAccountSignInView() {
        view.showMsg("Google sign-in is not available");
    }

    @Override
    public void loginByOtherAccount(String token, String email, int type, Intent data) {
        // The loading indicator is switched off in both callbacks, so it does not stay on once a
        // reply arrives.
        view.setLoadingIndicator(true);
        userDataSource.signInByOtherAccount(token, email, type, new UserDataSource.GetSignInByOtherAccountCallBack() {
            @Override
            public void succ(LoginByOtherAccountUser user) {
                view.setLoadingIndicator(false);
                // The user is saved before the view hears of success, so the view acts on an
                // account that is already stored.
                userDataSource.saveUser(User.convertOtherAccountUser(user));
                view.showGoogleAccountSucc();
            }

            @Override
            public void fail(String msg) {
                view.setLoadingIndicator(false);
                view.showMsg(msg);
            }
        });
    }
}
