/*
 * Runs the add-on step of a booking from request data read at start. It loads what each flight
 * segment offers and keeps, in choices, one passenger list per segment as the record of what was
 * picked. showSegment redraws meals, baggage and the seat map for one segment and calls showTotal,
 * which also counts the picks that submit relies on. Seat taps arrive at checkSeat, which asks the
 * server before a passenger takes the seat. The payment page returns through onActivityResult with
 * request code 33.
 */
package com.norteren.happyeasygo.addons;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.adapter.AddOnsSegmentAdapter;
import com.norteren.happyeasygo.base.BaseContentActivity;
import com.norteren.happyeasygo.bean.PriceDetail;
import com.norteren.happyeasygo.core.Constants;
import com.norteren.happyeasygo.data.addons.AddOnsAvRspInfo;
import com.norteren.happyeasygo.data.addons.AddOnsData;
import com.norteren.happyeasygo.data.addons.requestparams.AddOnsPassenger;
import com.norteren.happyeasygo.data.addons.requestparams.AddOnsSearchParams;
import com.norteren.happyeasygo.data.addons.requestparams.AddOnsSubmit;
import com.norteren.happyeasygo.data.addons.requestparams.AddonsRequestData;
import com.norteren.happyeasygo.data.addons.requestparams.CheckSeatRequestParams;
import com.norteren.happyeasygo.data.addons.requestparams.SaveOrderNeedSaveInfo;
import com.norteren.happyeasygo.data.addons.requestparams.SaveOrders;
import com.norteren.happyeasygo.data.addons.requestparams.Seat;
import com.norteren.happyeasygo.data.flight.FlightsDataRepository;
import com.norteren.happyeasygo.data.flight.FlightsDataSource;
import com.norteren.happyeasygo.data.trip.TripDataSource;
import com.norteren.happyeasygo.data.trip.TripRepository;
import com.norteren.happyeasygo.data.user.User;
import com.norteren.happyeasygo.event.GetAddonsFailEvent;
import com.norteren.happyeasygo.event.PaySuccess;
import com.norteren.happyeasygo.event.SaveOrder;
import com.norteren.happyeasygo.index.IndexActivity;
import com.norteren.happyeasygo.ui.PaymentWebActivity;
import com.norteren.happyeasygo.ui.view.dialog.AddonsResultDialog;
import com.norteren.happyeasygo.util.ActivityUtils;
import com.norteren.happyeasygo.util.CommonKt;
import com.norteren.happyeasygo.util.Utils;
import com.norteren.heglibrary.common.RegularUtil;
import com.norteren.heglibrary.common.SpUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Paid extras offered before the order is saved: per flight segment, a meal and extra baggage for
 * each passenger and seats from the seat map, with their total on top of the handed price detail.
 * Continue submits the choice, then saves the order with the add-on switch token and opens the
 * payment page. When none can be had, nothing is chosen or the traveller skips them,
 * GetAddonsFailEvent sends the booking on to be saved as it is.
 */
public class AddOnsActivity extends BaseContentActivity {

    /**
     * Booking state read at init: search params, the order to save, the price detail whose total
     * is shown, and optional exit-row terms.
     */
    private AddonsRequestData data;
    private FlightsDataRepository repository;
    /**
     * Per-segment offers; index i here matches index i in choices and row i of the segment
     * adapter.
     */
    private List<AddOnsAvRspInfo> infos;
    /** Per segment, the passengers with what each chose there. */
    private final List<ArrayList<AddOnsPassenger>> choices = new ArrayList<>();
    /**
     * Index of the segment on screen; the option lists and the seat map act on it.
     */
    private int segment;
    /**
     * Number of meals, baggages and seats picked across all segments, recomputed by showTotal.
     * Zero makes submit skip the add-ons.
     */
    private int chosen;
    /**
     * Sum of all picked prices, added to the shown total and named in the success dialog.
     */
    private int addOnsTotal;
    private AddOnsSegmentAdapter segmentAdapter;
    private ChildSeatFragment seatFragment;
    private CheckBox vegCheckbox;
    /**
     * Saved order id, kept for the screen opened after payment succeeds.
     */
    private String orderId;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_addons;
    }

    @Override
    protected void init() {
        setTitle("Add-ons");
        // Read back from SpUtil; when nothing is stored, the booking goes on at once without
        // add-ons.
        data = (AddonsRequestData) SpUtil.readObject(this, "add_ons_params", "add_ons_params");
        findViewById(R.id.skipAddOnsBtn).setOnClickListener(v -> skip());
        if (data == null) {
            skip();
            return;
        }
        if (data.getEmergencyExitContent() != null) {
            ((TextView) findViewById(R.id.addOnsTermsText)).setText(data.getEmergencyExitContent().getTitle() + "\n"
                    + data.getEmergencyExitContent().getMsg());
        }
        segmentAdapter = CommonKt.getAddOnsSegmentAdapter(this, findViewById(R.id.segmentRecyclerView), this::showSegment);
        // Reuses a seat fragment already in the frame, as after the activity is recreated, instead
        // of adding a second one.
        seatFragment = (ChildSeatFragment) findFragmentById(R.id.seatFrame);
        if (seatFragment == null) {
            seatFragment = new ChildSeatFragment();
            ActivityUtils.showFragment(getSupportFragmentManager(), R.id.seatFrame, seatFragment);
        }
        vegCheckbox = findViewById(R.id.vegCheckbox);
        vegCheckbox.setOnCheckedChangeListener((button, vegOnly) -> {
            // Before the first search has filled choices, there is nothing to filter or redraw.
            if (choices.isEmpty()) return;
            for (ArrayList<AddOnsPassenger> passengers : choices) {
                for (AddOnsPassenger passenger : passengers) {
                    // Ticking veg drops any non-veg meal already picked, in every segment.
                    // Unticking leaves all picks as they are.
                    if (vegOnly && passenger.getMeal() != null && !passenger.getMeal().isVeg()) passenger.setMeal(null);
                }
            }
            // Redraws the segment so its meal list is filtered again and the total is
            // recalculated.
            showSegment(segment);
        });
        findViewById(R.id.totalPriceText).setOnClickListener(v -> showPriceDetailPopWindow(this, v, data.getPriceDetail()));
        findViewById(R.id.continueAddOnsBtn).setOnClickListener(v -> submit());
        repository = new FlightsDataRepository(getApplicationContext());
        search();
    }

    /** Loads what each segment offers; choices start empty. */
    private void search() {
        repository.getAddOnsSearch(data.getSearchParams(), new FlightsDataSource.GetAddOnsSearchCallBack() {
            @Override
            public void succ(AddOnsData addOnsData) {
                // A missing or empty offer list means no add-ons can be had, so the booking goes
                // on without them.
                infos = addOnsData.getAddonSearch() == null ? null : addOnsData.getAddonSearch().getAddonAvRspInfos();
                if (infos == null || infos.isEmpty()) {
                    skip();
                    return;
                }
                ArrayList<String> names = new ArrayList<>();
                // Cleared first, so a repeated search, as after Reselect, builds the lists afresh
                // instead of appending a second set.
                choices.clear();
                for (AddOnsAvRspInfo info : infos) {
                    names.add(info.getSegment());
                    choices.add(new ArrayList<>(data.getSaveOrders().getFlightOrder().toAddOnsPassengers()));
                }
                segmentAdapter.replaceData(names);
                // Opens the first segment, which also shows the total.
                showSegment(0);
            }

            @Override
            public void fail() {
                skip();
            }
        });
    }

    private void showSegment(int position) {
        segment = position;
        CommonKt.addIndicator(findViewById(R.id.indicatorLayout), infos.size(), position, this);
        AddOnsAvRspInfo info = infos.get(position);
        List<AddOnsAvRspInfo.Option> meals = new ArrayList<>();
        for (AddOnsAvRspInfo.Option meal : info.getMeals()) {
            // With veg ticked, only veg meals are offered; baggage is never filtered.
            if (!vegCheckbox.isChecked() || meal.isVeg()) meals.add(meal);
        }
        showOptions(findViewById(R.id.mealLayout), meals, true);
        showOptions(findViewById(R.id.baggageLayout), info.getBaggages(), false);
        seatFragment.showSeats(info.getSeats(), choices.get(position));
        // Recomputed on every render, so chosen and the shown total follow any change made before
        // this call.
        showTotal();
    }

    /** Per passenger of the segment: none or one of the options, as their meal or their extra baggage. */
    private void showOptions(LinearLayout layout, List<AddOnsAvRspInfo.Option> options, boolean meal) {
        // Rebuilt from scratch on each render, so the old buttons and their listeners are dropped.
        layout.removeAllViews();
        for (AddOnsPassenger passenger : choices.get(segment)) {
            TextView name = new TextView(this);
            name.setText(passenger.getFirstName() + " " + passenger.getLastName());
            layout.addView(name);
            RadioGroup group = new RadioGroup(this);
            AddOnsAvRspInfo.Option current = meal ? passenger.getMeal() : passenger.getBaggage();
            List<AddOnsAvRspInfo.Option> all = new ArrayList<>();
            // A null entry placed first stands for "None", so each passenger can clear a pick.
            all.add(null);
            all.addAll(options);
            for (AddOnsAvRspInfo.Option option : all) {
                RadioButton button = new RadioButton(this);
                button.setText(option == null ? "None" : option.getName() + "  \u20B9 " + option.getPrice());
                group.addView(button);
                // Options match by code, not by object, so a pick still shows as checked after the
                // offers are reloaded. The check is set before the listener is attached, so
                // building the buttons stores nothing.
                button.setChecked(option == null ? current == null : current != null && current.getCode().equals(option.getCode()));
                button.setOnCheckedChangeListener((b, checked) -> {
                    // The RadioGroup unchecks the old button when another is picked; that uncheck
                    // event is ignored, so only the new pick is stored.
                    if (!checked) return;
                    if (meal) passenger.setMeal(option);
                    else passenger.setBaggage(option);
                    showTotal();
                });
            }
            layout.addView(group);
        }
    }

    /** The handed price detail's total with the chosen meals, baggage and seats on top. */
    private void showTotal() {
        // Index 0 sums meals, 1 sums baggage and 2 sums seats, over every passenger of every
        // segment.
        int[] prices = new int[3];
        chosen = 0;
        for (List<AddOnsPassenger> passengers : choices) {
            for (AddOnsPassenger p : passengers) {
                prices[0] += p.getMeal() == null ? 0 : p.getMeal().getPrice();
                prices[1] += p.getBaggage() == null ? 0 : p.getBaggage().getPrice();
                prices[2] += p.getSeat() == null ? 0 : p.getSeat().getPrice();
                chosen += (p.getMeal() == null ? 0 : 1) + (p.getBaggage() == null ? 0 : 1) + (p.getSeat() == null ? 0 : 1);
            }
        }
        addOnsTotal = prices[0] + prices[1] + prices[2];
        PriceDetail detail = data.getPriceDetail();
        detail.setMealPrice(prices[0] > 0 ? String.valueOf(prices[0]) : null);
        detail.setBaggagePrice(prices[1] > 0 ? String.valueOf(prices[1]) : null);
        detail.setSeatPrice(prices[2] > 0 ? String.valueOf(prices[2]) : null);
        // Everything but digits and dots is stripped from the stored total before parsing.
        // Example: "₹ 5,432" becomes 5432, and with a 300 meal and a 200 seat picked the total is
        // 5932.
        double total = Double.parseDouble(detail.getTotalPrice().replaceAll("[^0-9.]", "")) + addOnsTotal;
        detail.setShowTotalPrice(RegularUtil.formatTosepara(total, 0));
        ((TextView) findViewById(R.id.totalPriceText)).setText("Total \u20B9 " + detail.getShowTotalPrice());
    }

    /** A seat tapped on the map: still free, a passenger takes it; taken meanwhile, the map is refreshed. */
    void checkSeat(View seatView, Seat seat) {
        // The segment is captured at tap time, so a reply that arrives after the traveller has
        // switched segments still updates the segment the seat belongs to.
        int checked = segment;
        AddOnsSearchParams params = data.getSearchParams();
        repository.checkSeat(new CheckSeatRequestParams(params.getToken(), params.getAddonSwitchToken(), checked, seat.getSeatNo()),
                new FlightsDataSource.CheckSeatCallBack() {
                    @Override
                    public void succ() {
                        seatFragment.showCheckedSeatPop(seatView, choices.get(checked), seat, (passenger, taken) -> {
                            // Once the pop-up calls back with a passenger and the seat, every
                            // other passenger of the segment holding that seat number loses it.
                            // The segment is then redrawn with the new total.
                            for (AddOnsPassenger other : choices.get(checked)) {
                                if (other != passenger && other.getSeat() != null && other.getSeat().getSeatNo().equals(taken.getSeatNo())) {
                                    other.setSeat(null);
                                }
                            }
                            showSegment(checked);
                        });
                    }

                    @Override
                    public void fail(List<AddOnsAvRspInfo> fresh, boolean isMaxCount) {
                        showToast("Seat " + seat.getSeatNo() + " has just been taken. Please choose another seat.");
                        for (AddOnsPassenger passenger : choices.get(checked)) {
                            if (passenger.getSeat() != null && passenger.getSeat().getSeatNo().equals(seat.getSeatNo())) passenger.setSeat(null);
                        }
                        infos.set(checked, fresh.get(0));
                        showSegment(checked);
                    }
                });
    }

    private void submit() {
        // If the offers never loaded or nothing was picked, there is no submit call and the
        // booking goes on without add-ons.
        if (infos == null || chosen == 0) {
            skip();
            return;
        }
        AddOnsSearchParams params = data.getSearchParams();
        // Sends the picks of every segment, keyed by the search token and the add-on switch token.
        repository.addOnsSubmit(new AddOnsSubmit(params.getToken(), params.getAddonSwitchToken(), choices), new FlightsDataSource.AddonsSubmitCallback() {
            @Override
            public void success(AddOnsData addOnsData) {
                showAddonsResultDialog(AddOnsActivity.this, "Add-ons added", true, false,
                        "Meals, baggage and seats: \u20B9 " + RegularUtil.formatTosepara(addOnsTotal, 0), new AddonsResultDialog.AddOnsResultItemClick() {
                            @Override
                            public void reselect() {
                            }

                            @Override
                            public void proceed() {
                                // Proceed in the success dialog is the only caller of saveOrder.
                                saveOrder();
                            }
                        });
            }

            @Override
            public void fail() {
                showSubmitFail("The add-ons could not be added.");
            }

            @Override
            public void fail1() {
                showSubmitFail("Some of the chosen add-ons are no longer available.");
            }
        });
    }

    /** Reselect loads the options again; Skip goes on without add-ons. */
    private void showSubmitFail(String msg) {
        showAddonsResultDialog(this, "Add-ons not added", false, true, msg, new AddonsResultDialog.AddOnsResultItemClick() {
            @Override
            public void reselect() {
                search();
            }

            @Override
            public void proceed() {
                skip();
            }
        });
    }

    /** Saves the order with the add-on switch token, keeps the contact, and opens the payment page as the traveller step does. */
    private void saveOrder() {
        SaveOrders orders = data.getSaveOrders();
        showLoadingDl();
        new TripRepository(getApplicationContext()).saveOrder(orders.getFlightInfo(), orders.getSearchParam(), orders.getFlightPrice(),
                orders.getFlightOrder(), orders.getTaskToken(), orders.getAddonSwitchToken(), new TripDataSource.SaveOrderCallback() {
                    @Override
                    public void onSucc(String id, String tempUserId) {
                        dismissLoadingDl();
                        orderId = id;
                        SaveOrderNeedSaveInfo contact = orders.getNeedSaveInfo();
                        SpUtil.put(AddOnsActivity.this, "flightInfo", "lastSearchDate", "");
                        SpUtil.put(AddOnsActivity.this, "user", "contact_name", contact.getName());
                        SpUtil.put(AddOnsActivity.this, "user", "contact_email", contact.getEmail());
                        SpUtil.put(AddOnsActivity.this, "user", "country_code", contact.getCountryCode());
                        SpUtil.put(AddOnsActivity.this, "user", "contact_mobile", contact.getMobile());
                        if (User.isSignedIn(AddOnsActivity.this)) {
                            EventBus.getDefault().post(new SaveOrder());
                        }
                        String phone = contact.getCountryCode() + " " + contact.getMobile();
                        // getNewUrl gets a path built from the order id and phone, plus the key
                        // H5CHOOSEPAY. Any {0} and {1} in the result are then filled with the id
                        // and with the phone, which is the country code and mobile joined by a
                        // space.
                        String url = Utils.getNewUrl(AddOnsActivity.this, Constants.WebUrl.PAY + id + "/" + phone, "H5CHOOSEPAY")
                                .replace("{0}", id).replace("{1}", phone);
                        // Tracking parameters are appended with "&" when the URL already has a
                        // query, otherwise with "?".
                        url = url + (url.contains("?") ? "&" : "?") + "utm_source=HEGAPP&utm_medium=Payment&utm_campaign=none";
                        Intent intent = new Intent(AddOnsActivity.this, PaymentWebActivity.class)
                                .putExtra("url", url).putExtra("title", "Payment").putExtra("orderId", id).putExtra("eventType", "1")
                                .putExtra(PaymentWebActivity.KEY_PAGE_TYPE, PaymentWebActivity.PAGE_TRAVELLER);
                        // Request code 33 is matched in onActivityResult.
                        startActivityForResult(intent, 33);
                    }

                    @Override
                    public void onFail(String msg) {
                        dismissLoadingDl();
                        showToast(msg);
                    }

                    @Override
                    public void onFailEvent(String event) {
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any result from the payment page finishes this screen. Only RESULT_OK posts PaySuccess
        // and opens the index screen, passing the order id as both orderId and tripId.
        if (requestCode == 33) {
            if (resultCode == RESULT_OK) {
                EventBus.getDefault().post(new PaySuccess());
                startActivity(new Intent(this, IndexActivity.class).putExtra("orderId", orderId).putExtra("tripId", orderId)
                        .putExtra("payAmount", 0).putExtra("type", "payment"));
            }
            finish();
        }
    }

    private void skip() {
        // The guard makes any call after finish, such as a late callback or another tap, post no
        // second GetAddonsFailEvent.
        if (!isFinishing()) {
            EventBus.getDefault().post(new GetAddonsFailEvent());
            finish();
        }
    }
}
