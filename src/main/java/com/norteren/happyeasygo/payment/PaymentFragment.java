/*
 * Renders an order's payment summary: route header, fare total, GST number, contact details,
 * travellers and voyages. It also lets the user pay. The injected presenter loads data in start()
 * and calls the show methods, each guarded by isAdded(). A tap on pay goes to presenter.pay(),
 * which may call showPayUi to open PaymentWebActivity with request code 33. A RESULT_OK reply
 * posts PaySuccess and, depending on the presenter's identify type, returns the order data to the
 * caller or opens IndexActivity.
 */
package com.norteren.happyeasygo.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.adapter.TravellerDetailAdapter;
import com.norteren.happyeasygo.base.BaseFragment;
import com.norteren.happyeasygo.bean.GstInfo;
import com.norteren.happyeasygo.bean.PriceDetail;
import com.norteren.happyeasygo.core.Constants;
import com.norteren.happyeasygo.data.common.Traveller;
import com.norteren.happyeasygo.data.trip.TripDetail;
import com.norteren.happyeasygo.data.trip.TripDetailInfo;
import com.norteren.happyeasygo.data.trip.Voyage;
import com.norteren.happyeasygo.details.DetailsActivity;
import com.norteren.happyeasygo.event.PaySuccess;
import com.norteren.happyeasygo.index.IndexActivity;
import com.norteren.happyeasygo.ui.PaymentWebActivity;
import com.norteren.happyeasygo.ui.view.MyTextView;
import com.norteren.happyeasygo.util.Utils;
import com.norteren.heglibrary.common.DateUtil;
import com.norteren.heglibrary.common.RegularUtil;
import com.norteren.heglibrary.ui.UiUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PaymentFragment extends BaseFragment implements PaymentContract.View {
    /**
     * Sent to PaymentWebActivity as the "eventType" extra.
     */
    public static final String PAYMENT_PAGE = "1";

    private PaymentContract.Presenter presenter;

    private MyTextView areaText;
    private TextView travellerNumText;
    private TextView departInfoText;
    private TextView returnInfoText;
    private RelativeLayout returnLayout;
    private TextView totalPriceText;
    private Button payBtn;
    private LinearLayout payLayout;
    private LinearLayout detailLayout;
    private View top_view;
    private TextView travellerText;
    private ImageView queryTravellerImg;
    private RelativeLayout travellerLayout;
    private RecyclerView travellerRecycleView;
    private TravellerDetailAdapter travellerDetailAdapter;
    private TextView contactEmailText;
    private TextView contactMobText;
    private LinearLayout travellerInfoLayout;
    private LinearLayout totalPriceLayout;
    private PopupWindow priceDetailPopupWindow;
    private TextView gstNumberText;
    private LinearLayout noDataView;
    private TextView detailsText;
    private TextView errorText;
    private Button reloadBtn;
    private NestedScrollView paymentNetScrollView;

    public static PaymentFragment newInstance() {
        return new PaymentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment, container, false);
        initViews(view);
        // Starts with no travellers; showTravellerInfo replaces the data later.
        travellerDetailAdapter = new TravellerDetailAdapter(new ArrayList<Traveller>());
        UiUtil.initListViewWithoutDivider(getContext(), travellerRecycleView);
        travellerRecycleView.setAdapter(travellerDetailAdapter);
        // After a load failure, showNoDataView shows the reload button. Pressing it reruns the
        // presenter's whole load.
        reloadBtn.setOnClickListener(v -> {
            presenter.start();
        });
        return view;
    }

    private void initViews(View view) {
        areaText = (MyTextView) view.findViewById(R.id.areaText);
        travellerNumText = (TextView) view.findViewById(R.id.travellerNumText);
        departInfoText = (TextView) view.findViewById(R.id.departInfoText);
        returnInfoText = view.findViewById(R.id.returnInfoText);
        totalPriceText = (TextView) view.findViewById(R.id.totalPriceText);
        payBtn = (Button) view.findViewById(R.id.payBtn);
        payLayout = view.findViewById(R.id.payLayout);
        detailLayout = view.findViewById(R.id.detailLayout);
        detailsText = view.findViewById(R.id.detailsText);
        travellerText = view.findViewById(R.id.travellerTitleText);
        queryTravellerImg = view.findViewById(R.id.queryTravellerImg);
        travellerLayout = view.findViewById(R.id.travellerLayout);
        travellerRecycleView = view.findViewById(R.id.travellerRecycleView);
        contactEmailText = view.findViewById(R.id.contactEmailText);
        contactMobText = view.findViewById(R.id.contactMobText);
        travellerInfoLayout = view.findViewById(R.id.travellerInfoLayout);
        totalPriceLayout = view.findViewById(R.id.totalPriceLayout);
        returnLayout = view.findViewById(R.id.returnLayout);
        gstNumberText = view.findViewById(R.id.gstNumberText);
        top_view = view.findViewById(R.id.top_view);
        noDataView = view.findViewById(R.id.noDataView);
        errorText = view.findViewById(R.id.errorText);
        reloadBtn = view.findViewById(R.id.reloadBtn);
        paymentNetScrollView = view.findViewById(R.id.paymentNetScrollView);


        // The presenter decides whether to open the pay page; on success it calls back into
        // showPayUi.
        payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.pay();
            }
        });

        detailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadFlightDetails();
            }
        });

        // Toggles the traveller details section. The arrow shows down while the section is hidden
        // and up while it is shown.
        travellerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAdded()) {
                    if (travellerInfoLayout.getVisibility() == View.VISIBLE) {
                        queryTravellerImg.setImageResource(R.drawable.logo_trip_details_arrowdown);
                        travellerInfoLayout.setVisibility(View.GONE);
                    } else {
                        queryTravellerImg.setImageResource(R.drawable.logo_trip_details_arrowup);
                        travellerInfoLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        totalPriceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadPricePopWindow();
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading starts here only if a presenter was injected; otherwise nothing loads until
        // reload is pressed.
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public void setPresenter(PaymentContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        if (active) {
            showLoadingDl();
        } else {
            dismissLoadingDl();
        }
    }

    @Override
    public void onDestroyView() {
        // Dismissed before the view is torn down, so a showing popup is not left on top of
        // destroyed views.
        dismissPriceDetailPopUpWindow();
        super.onDestroyView();
    }

    @Override
    public void showFareBreakUp(TripDetailInfo tripDetailInfo) {
        if (isAdded()) {
            tripDetailInfo.getOrder().getFee();
            final TripDetail departInfo = tripDetailInfo.getTriplist().get(0);//出发信息
            double payAmountpays = tripDetailInfo.getOrder().getDealPayAmount();
            contactEmailText.setText("Email: " + departInfo.getContactEmail());
            contactMobText.setText("Phone: " + departInfo.getContactMob());
            GstInfo gstInfo = tripDetailInfo.getGstInfo();
            if (gstInfo != null && !TextUtils.isEmpty(gstInfo.getRegistrationNumber())) {
                gstNumberText.setText("GST：" + gstInfo.getRegistrationNumber());
                gstNumberText.setVisibility(View.VISIBLE);
            }
            totalPriceText.setText("₹ " + RegularUtil.formatTosepara(payAmountpays, 0));
        }
    }

    @Override
    public void showTraveller(TripDetailInfo tripDetailInfo) {
        if (isAdded()) {
            List<TripDetail> listTripDetails = tripDetailInfo.getTriplist();
            for (int i = 0; i < listTripDetails.size(); i++) {
                int adult = 0;
                int child = 0;
                int infant = 0;
                List<Traveller> listTravellers = tripDetailInfo.getTriplist().get(i).getTravellerinfo();
                for (Traveller traveller : listTravellers) {
                    int passengerType = traveller.getPassengerType();
                    if (passengerType == 1) {
                        adult = adult + 1;
                    } else if (passengerType == 2) {
                        child = child + 1;
                    } else if (passengerType == 3) {
                        infant = infant + 1;
                    }
                }
                String adults = adult > 1 ? adult + " Adults " : adult + " Adult ";
                String children = "";
                String infants = "";
                if (child > 0) {
                    children = child > 1 ? child + " Children " : child + " Child ";
                }
                if (infant > 0) {
                    infants = infant > 1 ? infant + " Infants " : infant + " Infant";
                }
                String travellersNum = adults + children + infants;
                travellerText.setText(travellersNum);
            }
        }
    }

    @Override
    public void showVoyageInfo(TripDetailInfo tripDetailInfo) {
        if (isAdded()) {
            String departInfoStr = "";
            String returnInfoStr = "";
            List<TripDetail> listTripDetails = tripDetailInfo.getTriplist();

            TripDetail depart = tripDetailInfo.getTriplist().get(0);//出发
            Voyage departVoyage = depart.getVoyageinfo().get(0);
            List<Voyage> voyageinfos = depart.getVoyageinfo();
            int size = voyageinfos.size();
            Voyage returnVoyage = voyageinfos.get(size - 1);

            if (listTripDetails.size() > 1) {
                setTripArrow(departVoyage.getDc(), R.drawable.round_arrow, returnVoyage.getAc());
            } else {
                setTripArrow(departVoyage.getDc(), R.drawable.depart_arrow, returnVoyage.getAc());
            }

            // Only indexes 0 and 1 are used: the first trip fills the depart text and the second
            // reveals and fills the return section. With three trips, the third is ignored.
            if (listTripDetails.size() > 1) {
                for (int i = 0; i < listTripDetails.size(); i++) {
                    if (i == 0) {
                        departInfoStr = getVoyageInfo(departInfoStr, listTripDetails, i);
                    } else if (i == 1) {
                        returnLayout.setVisibility(View.VISIBLE);
                        returnInfoStr = getVoyageInfo(returnInfoStr, listTripDetails, i);
                        returnInfoText.setText(returnInfoStr + "");
                    }
                }
            } else {
                // With a single trip this loop runs once, for index 0.
                for (int i = 0; i < listTripDetails.size(); i++) {
                    departInfoStr = getVoyageInfo(departInfoStr, listTripDetails, i);
                }
            }
            departInfoText.setText(departInfoStr + "");
        }
    }

    /**
     * Appends each voyage of trip i as its fn value, a space and its formatted departure time.
     * Lines are separated by newlines with none after the last. Example: two voyages give "A
     * dateA\nB dateB" added to str.
     */
    private String getVoyageInfo(String str, List<TripDetail> listTripDetails, int i) {
        List<Voyage> departVoyageinfos = listTripDetails.get(i).getVoyageinfo();
        for (int j = 0; j < departVoyageinfos.size(); j++) {
            Voyage departVoyage = departVoyageinfos.get(j);
            String date = DateUtil.getDMYHM(departVoyage.getDt());
            str = str + departVoyage.getFn() + " " + date;

            if (j != departVoyageinfos.size() - 1) {
                str = str + "\n";
            }
        }
        return str;
    }

    /**
     * Only the first trip's travellers are listed, even on round trips.
     */
    @Override
    public void showTravellerInfo(TripDetailInfo tripDetailInfo) {
        if (isAdded()) {
            List<Traveller> listTravellers = tripDetailInfo.getTriplist().get(0).getTravellerinfo();
            travellerDetailAdapter.replaceData(listTravellers);
        }
    }

    @Override
    public void showPayUi(String orderId, String phoneNo) {
        if(Utils.isNetworkAvailable(getContext())){
            Bundle bundle = new Bundle();
            Intent intent = new Intent(getActivity(), PaymentWebActivity.class);
            String url = Constants.WebUrl.PAY + orderId + "/" + phoneNo;
            String thirdPartyPayUrl = Utils.getNewUrl(getContext(), url, "H5CHOOSEPAY");
            thirdPartyPayUrl = thirdPartyPayUrl.replace("{0}", orderId);
            thirdPartyPayUrl = thirdPartyPayUrl.replace("{1}", phoneNo);
            thirdPartyPayUrl += (thirdPartyPayUrl.contains("?") ? "&" : "?") + "utm_source=HEGAPP&utm_medium=Payment&utm_campaign=none";
            bundle.putString("url", thirdPartyPayUrl);
            bundle.putString("title", "Payment");
            bundle.putString("orderId", orderId);
            bundle.putString("eventType", PAYMENT_PAGE);
            intent.putExtras(bundle);
            startActivityForResult(intent,33);
        }
    }

    @Override
    public void isShowPay(boolean isShow) {
        if (!isShow) {
            if (isAdded()) {
                payBtn.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showDetails(TripDetailInfo tripDetailInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("unSignData", tripDetailInfo);
        mStartActivity(DetailsActivity.class, bundle);
    }

    @Override
    public void showFlightDetails(TripDetailInfo tripDetailInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("unSignData", tripDetailInfo);
        bundle.putSerializable("showFee", false);
        mStartActivity(DetailsActivity.class, bundle);
    }

    @Override
    public void showPricePopWindow(PriceDetail priceDetail) {
        // Skipped when the fragment is detached or its activity is finishing. The popup is
        // anchored to top_view.
        if (isAdded() && !getActivity().isFinishing())
            showPriceDetailPopWindow(getActivity(), top_view, priceDetail);
    }

    private void dismissPriceDetailPopUpWindow() {
        if (priceDetailPopupWindow != null && priceDetailPopupWindow.isShowing()) {
            priceDetailPopupWindow.dismiss();
        }
    }

    /**
     * The header text is reset and then rebuilt from the two city names and the arrow drawable.
     */
    private void setTripArrow(String departCity, int arrow, String returnCity) {
        if (isAdded()) {
            areaText.setText("");
            areaText.setMyTextView(getActivity(), departCity + " ", arrow, returnCity);
            areaText.insertDrawable(arrow);
        }
    }

    @Override
    public void showNoDataView(boolean show, String errorStr) {
        if (isAdded()) {
            noDataView.setVisibility(show ? View.VISIBLE : View.GONE);
            errorText.setText(TextUtils.isEmpty(errorStr) ? "loading error." : errorStr);
            paymentNetScrollView.setVisibility(show ? View.GONE : View.VISIBLE);
            payLayout.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 33){
                EventBus.getDefault().post(new PaySuccess());
                if(presenter.getIdentifyType().equals(PaymentActivity.TRIP)){
                    Intent successful = new Intent();
                    successful.putExtra(PaymentActivity.ORDER_ID,presenter.getOrderId());
                    successful.putExtra(PaymentActivity.PHONE_NO,presenter.getPhoneNO());
                    successful.putExtra(PaymentActivity.TRIP_ID,presenter.getTripId());
                    successful.putExtra("payAmount",presenter.getPayAmount());
                    getActivity().setResult(Activity.RESULT_OK,successful);
                    finish();
                }else if (presenter.getIdentifyType().equals(PaymentActivity.TRAVELLER)){
                    Intent intent = new Intent(getActivity(), IndexActivity.class);
                    intent.putExtra(PaymentActivity.ORDER_ID,presenter.getOrderId());
                    intent.putExtra(PaymentActivity.PHONE_NO,presenter.getPhoneNO());
                    intent.putExtra(PaymentActivity.TRIP_ID,presenter.getTripId());
                    intent.putExtra("payAmount",presenter.getPayAmount());
                    intent.putExtra(PaymentActivity.TYPE,"payment");
                    startActivity(intent);
                }else if (presenter.getIdentifyType().equals(PaymentActivity.TRIP_DETAIL)){
                    Intent successful = new Intent();
                    successful.putExtra(PaymentActivity.ORDER_ID,presenter.getOrderId());
                    successful.putExtra(PaymentActivity.PHONE_NO,presenter.getPhoneNO());
                    successful.putExtra(PaymentActivity.TRIP_ID,presenter.getTripId());
                    successful.putExtra("payAmount",presenter.getPayAmount());
                    getActivity().setResult(Activity.RESULT_OK,successful);
                    finish();
                }
            }
        }
    }
}
