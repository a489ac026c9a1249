/*
 * Drives a screen for changing the flights of passengers on a booked trip. Calling start() asks
 * the data source whether both legs must be refunded or rebooked together, then loads each trip
 * leg's refund amount and hands the leg's travellers to the view: index 0 becomes the depart list,
 * any other index the return list. Check toggles, date picks and the final submit all read and
 * change those two shared lists and the chosen dates. Submitting builds one TripChangeInfo per leg
 * that has a checked traveller and sends it with the checked traveller ids.
 */
package com.norteren.happyeasygo.tripchange;

import android.content.Context;
import android.text.TextUtils;

import com.norteren.happyeasygo.bean.Adjust;
import com.norteren.happyeasygo.data.common.Traveller;
import com.norteren.happyeasygo.data.common.TripChangeInfo;
import com.norteren.happyeasygo.data.trip.TripDataSource;
import com.norteren.happyeasygo.data.trip.TripDetail;
import com.norteren.happyeasygo.data.trip.TripDetailInfo;
import com.norteren.happyeasygo.util.TrackUtil;
import com.norteren.happyeasygo.util.Utils;
import com.norteren.heglibrary.common.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Presenter for the trip change screen; it holds the selection state between view callbacks and
 * the asynchronous data source.
 */
public class TripChangePresenter implements TripChangeContract.Presenter {

    private TripDetailInfo mTripDetailInfo;
    private TripDataSource mTripChangeSource;
    private String mTripId;
    /**
     * Row position of the traveller the screen was opened for; it is preselected on each leg when
     * that traveller's status allows it.
     */
    private int mPos;
    private Context mContext;
    private TripChangeContract.View mView;
    /**
     * Only travellers with this status can be checked or preselected; the check on any other
     * traveller is left unchanged.
     */
    private static final String CAN_REFUND_TICKET = "1";//表示这个人能退款

    private Calendar returnCalendar;
    private Calendar departCalendar;
    /**
     * Dates formatted by DateUtil.getYYYYMMDD and sent as the new depart dates; empty until a date
     * is picked for that leg.
     */
    private String flyOffTime;
    private String returnFlyOffTime;

    private List<String> travellersIdList;
    private List<Traveller> departTravellerList;
    private List<Traveller> returnTravellerList;

    private List<TripChangeInfo> flightsList;
    /**
     * Stays false if the data source call fails, so the legs are then checked independently.
     */
    private boolean isNeedRefundOrRebookTogether;
    private List<TripDetail> tripList;
    /**
     * Leg whose date picker is open: 0 for depart, any other value for return. This is a different
     * scale from DEPART_TRIP and RETURN_TRIP.
     */
    private int type;

    private static final int DEPART_TRIP = 1;
    private static final int RETURN_TRIP = 2;

    public TripChangePresenter(Context context, TripChangeContract.View view, TripDataSource songsSource,
                               TripDetailInfo mTripDetailInfo, int mPos, String mTripId) {
        this.mContext = context;
        this.mView = view;
        this.mTripId = mTripId;
        this.mPos = mPos;
        mView.setPresenter(this);
        travellersIdList = new ArrayList<>();
        departTravellerList = new ArrayList<>();
        returnTravellerList = new ArrayList<>();
        mTripChangeSource = songsSource;
        // With no trip info, tripList stays null, and start() shows the no-data view instead of
        // loading.
        if (mTripDetailInfo != null) {
            this.mTripDetailInfo = mTripDetailInfo;
            tripList = mTripDetailInfo.getTriplist();
        }
    }

    @Override
    public void start() {
        mView.startEditMonitor();
        // Stops before any network request when offline or when there is no trip to show.
        if (!Utils.isNetworkAvailable(mContext) || mTripDetailInfo == null) {
            mView.showNoDataView(true);
            return;
        }
        // Loading continues in that call's callbacks; the refund amounts are fetched only after
        // the together flag is known.
        getIsNeedRefundOrRebookTogether();
    }

    @Override
    public void changTrip(String fnoDepart, String fnoReturn, String remark) {
        // The confirm event is tracked before validation, so it is counted even when checkParams
        // rejects the input.
        trackEvent(0);
        if (mTripDetailInfo == null || !checkParams()) {
            return;
        }
        // Must run after checkParams, which has made sure each leg with a checked traveller also
        // has a date.
        addFlightList(fnoDepart, fnoReturn, remark);
        travellersIdList = getTravellersIdList();
        if (flightsList == null || travellersIdList == null) {
            return;
        }
        mView.setLoadingIndicator(true);
        mTripChangeSource.changeTrip(flightsList, travellersIdList, new TripDataSource.TripChangeCallBack() {
            @Override
            public void succ(String message) {
                mView.setLoadingIndicator(false);
                mView.showChangeTripResult(true, message);
                trackEvent(1);
            }

            @Override
            public void fail(String message) {
                mView.setLoadingIndicator(false);
                mView.showChangeTripResult(false, message);
            }

            @Override
            public void failInfo(String title, String btnStr) {
                mView.setLoadingIndicator(false);
                mView.showChangeTripFailDialog(title, btnStr);
            }
        });
    }

    /**
     * Rebuilds flightsList on each submit. For example, with travellers checked only on the return
     * leg, the list holds a single entry of trip type 2 with returnFlyOffTime and fnoReturn.
     */
    private void addFlightList(String fnoDepart, String fnoReturn, String remark) {
        flightsList = new ArrayList<>();
        if (isSelectDepartTraveller()) {
            TripChangeInfo newTripChangeInfo = new TripChangeInfo();
            newTripChangeInfo.setDepartDate(flyOffTime);
            newTripChangeInfo.setFno(fnoDepart);
            newTripChangeInfo.setTripType(DEPART_TRIP);
            newTripChangeInfo.setRemark(remark);
            flightsList.add(newTripChangeInfo);
        }
        if (isSelectReturnTraveller()) {
            TripChangeInfo newTripChangeInfo = new TripChangeInfo();
            newTripChangeInfo.setDepartDate(returnFlyOffTime);
            newTripChangeInfo.setFno(fnoReturn);
            newTripChangeInfo.setTripType(RETURN_TRIP);
            newTripChangeInfo.setRemark(remark);
            flightsList.add(newTripChangeInfo);
        }
    }

    @Override
    public void getRefundAmount() {
        if (mTripDetailInfo == null) {
            return;
        }
        mView.setLoadingIndicator(true);
        // Sends one request per trip leg; each callback captures its own index, so answers
        // arriving in any order fill the right list.
        for (int i = 0; i < tripList.size(); i++) {
            TripDetail tripDetail = tripList.get(i);
            int finalIndex = i;
            mTripChangeSource.getRefundAmount(tripDetail.getId(), new TripDataSource.TripFundMoneyCallBack() {
                @Override
                public void succ(String message) {
                    mView.setLoadingIndicator(false);
                    mView.showVoyageInfo(tripDetail.getVoyageinfo(), finalIndex);
                    List<Traveller> travellerinfo = tripList.get(finalIndex).getTravellerinfo();
                    for (int j = 0; j < travellerinfo.size(); j++) {
                        Traveller traveler = travellerinfo.get(j);
                        // Preselects only the traveller at mPos, and only if that traveller's
                        // status is CAN_REFUND_TICKET.
                        if (mPos == j && CAN_REFUND_TICKET.equals(traveler.getStatus())) {
                            traveler.setCheck(true);
                        }
                    }
                    setTravellers(travellerinfo, finalIndex);
                }

                @Override
                public void fail(String message) {
                    mView.setLoadingIndicator(false);
                    mView.showMsg(message);
                    // Even when the amount request fails, the leg's travellers are still shown so
                    // the user can pick passengers.
                    if (finalIndex < tripList.size()) {
                        setTravellers(tripList.get(finalIndex).getTravellerinfo(), finalIndex);
                    }
                }
            });
        }
    }

    @Override
    public void setTravellers(List<Traveller> travellers, int index) {
        // Index 0 is the depart leg; every other index overwrites the return list, so a trip with
        // more than two legs keeps only the last one answered.
        if (index == 0) {
            departTravellerList = travellers;
            mView.showDepartTravellers(departTravellerList, mPos);
        } else {
            returnTravellerList = travellers;
            mView.showReturnTravellers(returnTravellerList, mPos, isNeedRefundOrRebookTogether);
        }
    }

    @Override
    public void onDepartDateSet(Calendar flyOffDateCalendar) {
        // Stores the date for the leg chosen by the last selectedFlyOffTime call; the calendar is
        // kept for validation and to reopen the picker on it.
        if (type == 0) {
            flyOffTime = DateUtil.getYYYYMMDD(flyOffDateCalendar);
            departCalendar = flyOffDateCalendar;
        } else {
            returnFlyOffTime = DateUtil.getYYYYMMDD(flyOffDateCalendar);
            returnCalendar = flyOffDateCalendar;
        }
        String flyDateDMY = DateUtil.getDMY(flyOffDateCalendar);
        String flyDateWeek = DateUtil.getWeekOfDate(flyOffDateCalendar);
        mView.showChangeFlyOffTime(flyDateDMY, flyDateWeek, type);
    }

    /**
     * Checks or unchecks a depart traveller. When the legs are linked, the same row on the return
     * list follows, so the two selections stay equal.
     */
    @Override
    public void setTravellerIdList(int position, boolean isCheck) {
        setDepartTravellerCheckStatus(position, isCheck);
        if (isNeedRefundOrRebookTogether) {
            setReturnTravellerCheckStatus(position, isCheck);
        }
    }

    /**
     * Mirror of setTravellerIdList, started from the return list.
     */
    @Override
    public void setReturnTravellersList(int position, boolean isCheck) {
        setReturnTravellerCheckStatus(position, isCheck);
        if (isNeedRefundOrRebookTogether) {
            setDepartTravellerCheckStatus(position, isCheck);
        }
    }

    /**
     * Rows beyond the list size are ignored, and so are rows whose status is not
     * CAN_REFUND_TICKET; the view is notified only when a check really changed.
     */
    private void setDepartTravellerCheckStatus(int position, boolean isCheck) {
        if (position < departTravellerList.size() && CAN_REFUND_TICKET.equals(departTravellerList.get(position).getStatus())) {
            departTravellerList.get(position).setCheck(isCheck);
            mView.notifyDepartTravellersData(departTravellerList);
        }
    }

    private void setReturnTravellerCheckStatus(int position, boolean isCheck) {
        if (position < returnTravellerList.size() && CAN_REFUND_TICKET.equals(returnTravellerList.get(position).getStatus())) {
            returnTravellerList.get(position).setCheck(isCheck);
            mView.notifyReturnTravellersData(returnTravellerList);
        }
    }

    @Override
    public TripDetailInfo getUnsignData() {
        return mTripDetailInfo;
    }

    @Override
    public void trackEvent() {
        // Tracks the cancel event (type 2).
        trackEvent(2);
    }

    @Override
    public void getIsNeedRefundOrRebookTogether() {
        // Both outcomes go on to getRefundAmount; only a success updates the together flag.
        mTripChangeSource.getWhetherTogetherReturn(mTripId, new TripDataSource.GetWhetherTogetherReturnCallBack() {
            @Override
            public void onSucc(boolean isTogetherReturn) {
                isNeedRefundOrRebookTogether = isTogetherReturn;
                getRefundAmount();
            }

            @Override
            public void onFail() {
                getRefundAmount();
            }
        });
    }

    @Override
    public boolean isNeedRefundOrRebookTogether() {
        return isNeedRefundOrRebookTogether;
    }

    @Override
    public List<Traveller> getTravellers(boolean isDepart) {
        if (isDepart) {
            return departTravellerList;
        }
        return returnTravellerList;
    }

    /**
     * Records which leg is being edited so that the following onDepartDateSet stores the date on
     * that leg, then opens the picker on that leg's previous choice.
     */
    @Override
    public void selectedFlyOffTime(int type) {
        this.type = type;
        mView.showDatePickerView(this.type == 0 ? departCalendar : returnCalendar);
    }

    /**
     * Collects ids of checked travellers, depart list first and then return list; a traveller
     * checked on both legs adds one entry per leg.
     */
    private List<String> getTravellersIdList() {
        List<String> travellersIdList = new ArrayList<>();
        for (Traveller traveller : departTravellerList) {
            if (traveller.isCheck()) {
                travellersIdList.add(traveller.getTravellerId());
            }
        }
        for (Traveller traveller : returnTravellerList) {
            if (traveller.isCheck()) {
                travellersIdList.add(traveller.getTravellerId());
            }
        }
        return travellersIdList;
    }

    /**
     * True as soon as any traveller on either leg is checked.
     */
    private boolean isSelectedTravellers() {
        for (Traveller traveller : departTravellerList) {
            if (traveller.isCheck()) {
                return traveller.isCheck();
            }
        }
        for (Traveller traveller : returnTravellerList) {
            if (traveller.isCheck()) {
                return traveller.isCheck();
            }
        }
        return false;
    }

    /**
     * True only when each of the two legs has at least one checked traveller.
     */
    private boolean isSelectedAllTravellers() {
        boolean isDepartSelected = false;
        boolean isReturnSelected = false;
        for (Traveller traveller : departTravellerList) {
            if (traveller.isCheck()) {
                isDepartSelected = traveller.isCheck();
                break;
            }
        }
        for (Traveller traveller : returnTravellerList) {
            if (traveller.isCheck()) {
                isReturnSelected = traveller.isCheck();
                break;
            }
        }
        return isDepartSelected && isReturnSelected;
    }

    private boolean isSelectDepartTraveller() {
        for (Traveller traveller : departTravellerList) {
            if (traveller.isCheck()) {
                return true;
            }
        }
        return false;
    }

    private boolean isSelectReturnTraveller() {
        for (Traveller traveller : returnTravellerList) {
            if (traveller.isCheck()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the first failing rule as a result message and returns false. The order is: a
     * passenger is selected, then the depart leg has a date, then the return leg has a date. The
     * date order between the legs is checked whenever both calendars are set.
     */
    public boolean checkParams() {
        if (!isSelectedTravellers()) {
            mView.showChangeTripResult(false, "Please select a passenger to change flight");
            return false;
        } else {
            if (isSelectDepartTraveller()) {
                if (TextUtils.isEmpty(flyOffTime)) {
                    mView.showChangeTripResult(false, "Please select an expected depart date");
                    return false;
                } else if (returnCalendar != null && DateUtil.compare(returnCalendar, departCalendar)) {
                    mView.showChangeTripResult(false, "Your return date can not earlier than depart date");
                    return false;
                }
            }
            if (isSelectReturnTraveller()) {
                if (TextUtils.isEmpty(returnFlyOffTime)) {
                    mView.showChangeTripResult(false, "Please select an expected return depart date");
                    return false;
                } else if (departCalendar != null && DateUtil.compare(returnCalendar, departCalendar)) {
                    mView.showChangeTripResult(false, "Your return date can not earlier than depart date");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Maps 0, 1 and 2 to the confirm, confirm-success and cancel events from the Adjust singleton;
     * any other value tracks nothing.
     */
    private void trackEvent(int type) {
        switch (type) {
            case 0:
                TrackUtil.trackNorEvent(mContext, Adjust.getInstance().getMTrip_change_confirm());
                break;
            case 1:
                TrackUtil.trackNorEvent(mContext, Adjust.getInstance().getMTrip_change_confirmsuccess());
                break;
            case 2:
                TrackUtil.trackNorEvent(mContext, Adjust.getInstance().getMTrip_change_cancel());
                break;
        }
    }
}
