/*
 * Shows a chosen flight before booking, as the view half of FlightConfirmContract: departure legs,
 * return legs and price options fill three recycler lists inside a OneStepScrollView, and a
 * summary line shows the chosen price. The presenter comes in through setPresenter and starts in
 * onActivityCreated. It then calls the show* methods back to fill the adapters, open sign-in, OTP,
 * password and referral pop-ups, or open the traveller, details and sign-in screens. The picked
 * price is kept in flightData, which the continue button passes to presenter.bookFlight. EventBus
 * registration spans onCreateView to onDestroyView, and scrolling is kept in step with the host
 * activity's tab strip in both directions.
 */
package com.norteren.happyeasygo.confirmflight;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;

import com.norteren.happyeasygo.MyApp;
import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.adapter.FlightConfirmAdapter;
import com.norteren.happyeasygo.adapter.PriceAdapter;
import com.norteren.happyeasygo.base.BaseFragment;
import com.norteren.happyeasygo.bean.Adjust;
import com.norteren.happyeasygo.data.config.ConfigRepository;
import com.norteren.happyeasygo.data.flight.FlightInfo;
import com.norteren.happyeasygo.data.flight.FlightPrice;
import com.norteren.happyeasygo.data.flight.ProductFeature;
import com.norteren.happyeasygo.data.flight.StopFlight;
import com.norteren.happyeasygo.data.flight.XBean;
import com.norteren.happyeasygo.data.search.SearchParam;
import com.norteren.happyeasygo.data.trip.MealsInfo;
import com.norteren.happyeasygo.data.trip.TripDetailInfo;
import com.norteren.happyeasygo.data.user.UserRepository;
import com.norteren.happyeasygo.details.DetailsActivity;
import com.norteren.happyeasygo.event.FlightEvent;
import com.norteren.happyeasygo.event.SignInEvent;
import com.norteren.happyeasygo.signin.SignInActivity;
import com.norteren.happyeasygo.traveller.TravellerActivity;
import com.norteren.happyeasygo.ui.view.BookSignInWindow;
import com.norteren.happyeasygo.ui.view.CustomRecyclerView;
import com.norteren.happyeasygo.ui.view.OneStepScrollView;
import com.norteren.happyeasygo.ui.view.OpenSansSemiBoldTextView;
import com.norteren.happyeasygo.ui.view.ShareReferWindow;
import com.norteren.happyeasygo.ui.view.VerifyCodeWindow;
import com.norteren.happyeasygo.ui.view.BookOtpWindow;
import com.norteren.happyeasygo.ui.view.dialog.BookPwdDialog;
import com.norteren.happyeasygo.ui.view.dialog.CommonDialog3;
import com.norteren.happyeasygo.ui.view.dialog.MyDialog;
import com.norteren.happyeasygo.util.CommonKt;
import com.norteren.happyeasygo.util.TrackUtil;
import com.norteren.happyeasygo.util.Utils;
import com.norteren.heglibrary.common.RegularUtil;
import com.norteren.heglibrary.common.SpUtil;
import com.norteren.heglibrary.ui.UiUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FlightConfirmFragment extends BaseFragment implements FlightConfirmContract.View, ShareReferWindow.ShareItemClick, BookSignInWindow.ItemBtnClick, VerifyCodeWindow.SignInBtnClick, BookOtpWindow.ItemBtnClick, BookPwdDialog.PwdBtnClick {

    public final String PRICE = "price";
    private FlightConfirmActivity parentActivity;
    private FrameLayout flRoot;
    private CustomRecyclerView departFlightListView;
    private CustomRecyclerView returnFlightListView;
    private CustomRecyclerView priceListView;
    private FrameLayout detailFlightFrame;
    private OpenSansSemiBoldTextView summaryPrice;
    private OneStepScrollView rootLayout;
    private Button continueBtn;

    private ShareReferWindow shareReferWindow;
    private BookSignInWindow bookSignInPopWindow;
    private VerifyCodeWindow verifyCodeWindow;

    private PriceAdapter priceAdapter;
    private FlightConfirmAdapter departureAdapter;
    private FlightConfirmAdapter returnAdapter;

    /**
     * Tab position and price of the current pick; it stays null until setPrice first runs, from
     * showTabs or a price-card tap, and the continue button does nothing while it is null.
     */
    private Pair<Integer, FlightPrice> flightData;
    private FlightConfirmContract.Presenter presenter;


    public final int TYPE_DEPART = 0;
    public final int TYPE_RETURN = 1;
    /**
     * Becomes true after the first showTabs call preselects index 0, so later showTabs refreshes
     * keep whatever price is selected instead of resetting to the first one.
     */
    private boolean userTouch = false;
    private final String unit = "\u20B9 ";
    /**
     * Set by showReturnFlights from whether the return list has any segments, the same value it
     * passes to tabIsVisible.
     */
    private boolean hasReturn = false;

    /**
     * Implemented by a host activity that can start Facebook login; showSignInByFaceBookView
     * checks for it with instanceof, so under any other host that choice does nothing.
     */
    public interface FragmentToActivityMethodCallBack {
        void startFaceBookLoginIn();
    }


    public FlightConfirmFragment() {

    }

    /**
     * No arguments bundle is set; setPresenter must be called before onActivityCreated, or start
     * is skipped because presenter is still null.
     */
    public static FlightConfirmFragment newInstance() {
        FlightConfirmFragment fragment = new FlightConfirmFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_confirm_flight, viewGroup, false);
        initViews(root);
        // Paired with the unregister in onDestroyView, so events are delivered only while this
        // view exists and each recreated view registers again.
        EventBus.getDefault().register(this);

        UiUtil.hanlderRvWithSv(getContext(), departFlightListView);
        UiUtil.hanlderRvWithSv(getContext(), returnFlightListView);
        UiUtil.handlerRvCos(getContext(), priceListView);

        // onBookClick tells the presenter which tab was chosen and stores the price for the
        // summary and the continue button; showTermsByPos scrolls to the tapped card and asks the
        // presenter for that card's data.
        priceAdapter = new PriceAdapter(new ArrayList<FlightPrice>(), new PriceAdapter.OnItemClickListener() {
            @Override
            public void onBookClick(int position, FlightPrice data) {
                presenter.changePriceTab(position);
                setPrice(position, data);
            }

            @Override
            public void showTermsByPos(int pos) {
                // Child bottoms are relative to their own parents, so the target adds the price
                // card's bottom to the bottoms of both flight lists plus 40dp. Example: card 300,
                // depart list 800, return list 600 and 40dp at density 2 (80px) give a scroll to
                // 1780.
                rootLayout.scrollTo(0, (int) (priceListView.getChildAt(pos).getBottom() + departFlightListView.getBottom() + returnFlightListView.getBottom()
                        + UiUtil.dp2px(40f)));
                presenter.changeFlightPriceData(pos);
            }
        });

        continueBtn.setOnClickListener(v -> {
            if (flightData != null)
                presenter.bookFlight(flightData.first, flightData.second);
        });


        // The host must be a FlightConfirmActivity or this cast throws; the scroll and tab
        // listeners below call methods on it.
        parentActivity = (FlightConfirmActivity) getActivity();

        priceListView.setAdapter(priceAdapter);

        // Both leg adapters start empty with a fresh XBean. They differ only in the type constant
        // and the isReturn flag, which tells checkBaggageTip which leg's baggage row was tapped.
        departureAdapter = new FlightConfirmAdapter(new ArrayList<>(), TYPE_DEPART, new XBean(), position -> {
            boolean isReturn = false;
            presenter.checkBaggageTip(position, isReturn);
        });
        departFlightListView.setAdapter(departureAdapter);
        returnAdapter = new FlightConfirmAdapter(new ArrayList<>(), TYPE_RETURN, new XBean(), position -> {
            boolean isReturn = true;
            presenter.checkBaggageTip(position, isReturn);
        });
        returnFlightListView.setAdapter(returnAdapter);


        rootLayout.setOnScrollListener(new OneStepScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // Scrolling past the bottom of the departure list selects the activity's second
                // tab, and anything above it selects the first, so the tab follows the visible
                // leg.
                if (scrollY > departFlightListView.getBottom()) {
                    parentActivity.changeTabByScrollHeight(1);
                } else {
                    parentActivity.changeTabByScrollHeight(0);
                }
            }
        });

        // The reverse direction: choosing a tab scrolls over 500 ms either to the top or to the
        // point where the return section starts.
        parentActivity.setOnSlidingTabListener(isTop -> {
            if (isTop) {
                rootLayout.smoothScrollTo(0, 0, 500);
            } else {
                rootLayout.smoothScrollTo(0, departFlightListView.getBottom(), 500);
            }
        });

        rootLayout.setOnOneStepScrollView(() -> parentActivity.changeLayoutHeight());


        return root;
    }

    private void initViews(View root) {
        departFlightListView = root.findViewById(R.id.departFlightListView);
        returnFlightListView = root.findViewById(R.id.returnFlightListView);
        priceListView = root.findViewById(R.id.priceListView);
        detailFlightFrame = root.findViewById(R.id.detailFlightFrame);
        flRoot = root.findViewById(R.id.flRoot);
        rootLayout = root.findViewById(R.id.rootLayout);
        continueBtn = root.findViewById(R.id.continueBtn);
        summaryPrice = root.findViewById(R.id.summary_price);

        // The presenter decides what to show and can call back showFlightDetailUi.
        detailFlightFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.checkFlightDetail();
            }
        });
    }

    /**
     * This pair is what the continue button books; the summary shows its selling price after the
     * rupee sign.
     */
    private void setPrice(int position, FlightPrice data) {
        flightData = new Pair<>(position, data);
        summaryPrice.setText("\u20B9 " + RegularUtil.formatTosepara(flightData.second.getSellingPrice(), 0));
    }

    @Override
    public void setPresenter(FlightConfirmContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so the adapters and views already exist when the presenter
        // starts pushing data into them.
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public void setLoadingIndicator(boolean b) {
        if (b) {
            showLoadingDl();
        } else {
            dismissLoadingDl();
        }
    }

    @Override
    public void onDestroyView() {
        // Every pop-up and dialog is closed before the view goes away, because each one is shown
        // against views of this layout.
        dimissBookOtpDialog();
        dismisShareReferPop();
        dimissBookPwdDialog();
        if (bookSignInPopWindow != null && bookSignInPopWindow.isShowing()) {
            bookSignInPopWindow.dismiss();
        }
        if (verifyCodeWindow != null && verifyCodeWindow.isShowing()) {
            verifyCodeWindow.dismiss();
        }
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFlightEvent(FlightEvent flightEvent) {
        // A TRAVELLER event logs the failure and closes this screen, and a FLIGHT_CONFIRM event
        // logs it and leaves the handling to the presenter; any other source is ignored.
        switch (flightEvent.getFrom()) {
            case TRAVELLER:
                uploadVerificationFailed();
                finish();
                break;
            case FLIGHT_CONFIRM:
                uploadVerificationFailed();
                presenter.handlerFlightError();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadSaveOrderPage(SignInEvent event) {
        // Any SignInEvent lets the presenter carry on with the booking under the new login.
        presenter.tempLoginBookFlight();
    }

    public void uploadVerificationFailed() {
        // The city keys are added only when search params exist, and any exception is caught and
        // printed, so a failure here does not stop the event handler that called it.
        try {
            Bundle bundle = new Bundle();
            bundle.putBoolean("verification price", false);
            bundle.putBoolean("isIntl", presenter.isIntlFlight());
            if (presenter.getSearchParam() != null) {
                bundle.putString("departCity", presenter.getSearchParam().getFrom());
                bundle.putString("arriveCity", presenter.getSearchParam().getTo());
            }
            MyApp.getFireBaseAnalytics().logEvent("VerificationPriceFailed", bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showDepartureFlights(List<StopFlight> stopFlights, XBean xBean, List<MealsInfo> meals, String flightService) {
        departureAdapter.replaceData(stopFlights, xBean, meals, flightService, presenter.isIntlFlight());
    }

    @Override
    public void showReturnFlights(List<StopFlight> stopFlights, XBean xBean, List<MealsInfo> meals, String flightService) {
        // A non-empty return list shows the activity's tabs, and an empty one, such as on a
        // one-way trip, hides them.
        if (stopFlights.size() > 0) {
            hasReturn = true;
            parentActivity.tabIsVisible(true);
        } else {
            hasReturn = false;
            parentActivity.tabIsVisible(false);
        }
        returnAdapter.replaceData(stopFlights, xBean, meals, flightService, presenter.isIntlFlight());
    }

    @Override
    public void showPrices(List<FlightPrice> prices, String currency, List<ProductFeature> productFeatures) {
        priceAdapter.replaceData(prices, currency, productFeatures);
    }


    @Override
    public void showTabs(List<FlightPrice> prices, String currency, List<ProductFeature> productFeatures) {
        // The first call needs at least one price: it preselects index 0 and marks it selected, so
        // the summary and the continue button work before any tap.
        if (!userTouch) {
            setPrice(0, prices.get(0));
            prices.get(0).setSelectTabPos(true);
            userTouch = true;
        }


        priceAdapter.replaceData(prices, currency, productFeatures);
    }

    @Override
    public void showReferPop(boolean hasNotLogin, int refer, int price) {
        if (isAdded()) {
            // The window is created once and reused; a signed-out user gets the share layout
            // hidden instead of the referral text.
            if (shareReferWindow == null) {
                shareReferWindow = new ShareReferWindow(getContext(), this);
            }
            if (hasNotLogin) {
                shareReferWindow.hideShareLayout();
            } else {
                // Refer count and reward are drawn in orange, so refer 3 and price 500 read "Refer
                // 3 friends now and earn 500 Happy Silver."
                String referFriendText = "<font>" +
                        "Refer" + " " +
                        "<font color= '#EC4801'>" + refer + "</font>" + " " +
                        "friends now and earn" +" " +
                        "<font color= '#EC4801'>" + price + "</font>" + " " +
                        "Happy Silver.</font>";
                shareReferWindow.setReferText(Utils.fromHtml(referFriendText));
            }
            shareReferWindow.setMoreImgResource(R.drawable.white_more);
            // Posted: start() runs before the window is attached, and a pop-up needs its token.
            rootLayout.post(() -> shareReferWindow.showAtLocation(rootLayout, Gravity.BOTTOM, 0, 0));
        }
    }

    @Override
    public void showSignInPop(FlightPrice price) {
        if (isAdded() && getActivity() != null) {
            mStartActivity(SignInActivity.class);
            if (presenter != null) {
                presenter.trackBranchEvent("Confirm_Signpop");
            }
        }
    }

    @Override
    public void showSigninPopWidow(boolean isShowPwd, boolean isOnly, FlightPrice price) {
        // A new window is built on every call. Touches inside pass through, while a touch above
        // its top edge (negative y) dismisses it and undims the background, which is set to 0.4
        // while it shows.
        bookSignInPopWindow = new BookSignInWindow(getContext(), price, this, isShowPwd, isOnly);
        bookSignInPopWindow.setTouchInterceptor((v, event) -> {
            if (event.getY() >= 0)
                return false;
            bookSignInPopWindow.dismiss();
            setBackgroundAlpha(1f);
            return true;
        });
        bookSignInPopWindow.showAtLocation(rootLayout, Gravity.BOTTOM, 0, 0);
        setBackgroundAlpha(0.4f);
    }

    @Override
    public void showNoPriceData() {
    }

    @Override
    public void showGetPackageFailMsg(String message) {
        showToast(message, Gravity.CENTER_VERTICAL);
    }

    @Override
    public void showBookOtpPop(FlightPrice price) {
        if (isAdded()) {
            showBookOtpDialog(getActivity(), price, this, new ConfigRepository(getContext()), new UserRepository(getContext()));
        }
    }

    @Override
    public void showBookPwdPop(FlightPrice price) {
        if (isAdded() && getActivity() != null) {
            showBookPwdDialog(getActivity(), price, this, new ConfigRepository(getContext()), new UserRepository(getContext()));
        }
    }

    @Override
    public void showBaggageTip() {
        // Skipped when the fragment is detached or the activity is finishing; the dialog's button
        // callback does nothing more.
        if (!isAdded() || getActivity().isFinishing()) {
            return;
        }
        CommonDialog3 commonDialog3 = new CommonDialog3(getActivity(), "Notification", "The baggage information is just for reference. Please check with airline before check-in. For more information, visit the airline's official website.", "Ok", new CommonDialog3.ItemClick() {
            @Override
            public void topClick() {

            }
        });
        commonDialog3.show();
    }

    @Override
    public void showTravellerUi(FlightInfo flightInfo, SearchParam searchParam, FlightPrice flightPrice) {
        // Continues only when Utils.isFastClick returns true.
        if (!Utils.isFastClick())
            return;
        else {
            if (isAdded()) {
                try {

                    // The flight info goes to SpUtil storage, while the search params and price
                    // travel in the intent bundle. Any failure here shows the memory toast, and on
                    // success this screen finishes after the traveller screen starts.
                    SpUtil.saveObject(getContext(), "book_flightInfo", "book_flightInfo", flightInfo);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("searchParams", searchParam);

                    bundle.putSerializable("book_flight_price", flightPrice);
                    mStartActivity(TravellerActivity.class, bundle);
                    finish();
                } catch (Exception e) {
                    showToast("Insufficient memory space, please clean up the space before using!");
                }
            }
        }
    }

    @Override
    public void showFlightError() {
        if (!isAdded()) {
            return;
        }
        String msg = getString(R.string.flight_info_gg);
        // Confirming the dialog closes this screen and cancelling does nothing; the message is
        // tracked after the dialog is shown.
        showTipDialog("Oops!", msg, false, new MyDialog.OnClickListener() {
            @Override
            public void sure(DialogInterface dialog) {
                dialog.dismiss();
                finish();
            }

            @Override
            public void cancel(DialogInterface dialog, boolean cancel) {

            }
        });
        CommonKt.trackCustomAnalyzeEvent(this, msg);
    }

    @Override
    public void showFlightDetailUi(TripDetailInfo tripDetailInfo) {
            // The details screen receives the trip under "unSignData" and a showFee flag of true.
            Bundle bunde = new Bundle();
            bunde.putSerializable("unSignData", tripDetailInfo);
            bunde.putSerializable("showFee", true);
            mStartActivity(DetailsActivity.class, bunde);
    }

    @Override
    public void showBaggageInfoMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void showMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void scrollToBottom() {
        if (!isAdded() || rootLayout == null) return;
        // Waits for a layout pass with a positive height, then removes itself so it acts once. It
        // scrolls by the gap between the last child's bottom plus bottom padding and the
        // viewport's end. Example: bottom 2000, padding 20, height 1200 and scrollY 300 give off
        // 520, landing at 820, which is 2020 minus 1200.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int h = rootLayout.getHeight();
                if (h > 0) {
                    rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int off = rootLayout.getChildAt(rootLayout.getChildCount() - 1).getBottom() + rootLayout.getPaddingBottom() - h - rootLayout.getScrollY();
                    rootLayout.scrollBy(0, off);
                }
            }
        });
    }

    @Override
    public void shareBySms() {
        // Each share method passes its own type index (0 here, 1 to 3 below) both to
        // shareInfoEmpty and to getShareMsgByType. The SMS and More routes leave the pop-up open,
        // while WhatsApp and Messenger close it only when Utils.share returns true.
        if (shareInfoEmpty(0))
            return;
        Utils.share(getContext(), 0, false, presenter.getShareMsgByType(0));
        TrackUtil.trackNorEvent(getContext(), Adjust.getInstance().getFlight_confirm_referclick());
    }

    @Override
    public void shareByWhatsApp() {
        if (shareInfoEmpty(1))
            return;
        boolean isShareSuc = Utils.share(getContext(), 1, false, presenter.getShareMsgByType(1));
        TrackUtil.trackNorEvent(getContext(), Adjust.getInstance().getFlight_confirm_referclick());
        if (isShareSuc) {
            dismisShareReferPop();
        }
    }


    @Override
    public void shareByMessenger() {
        if (shareInfoEmpty(2))
            return;
        boolean isShareSuc = Utils.share(getContext(), 2, false, presenter.getShareMsgByType(2));
        TrackUtil.trackNorEvent(getContext(), Adjust.getInstance().getFlight_confirm_referclick());
        if (isShareSuc) {
            dismisShareReferPop();
        }
    }

    @Override
    public void shareByMore() {
        if (shareInfoEmpty(3))
            return;
        TrackUtil.trackNorEvent(getContext(), Adjust.getInstance().getFlight_confirm_referclick());
        Utils.share(getContext(), 3, false, presenter.getShareMsgByType(3));

    }

    @Override
    public void showGoogleSignInView(Intent intent) {
        if (intent != null) {
            // Request code 50 is the one onActivityResult looks for.
            this.startActivityForResult(intent, 50);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request 50 is handled; a non-empty result from Utils.handleGoogleSignInResult goes
        // to the presenter with the fixed extra arguments shown.
        if (requestCode == 50) {
            String result = Utils.handleGoogleSignInResult(getContext(), requestCode, data);
            if (!TextUtils.isEmpty(result)) {
                if (presenter != null) {
                    presenter.loginByOtherAccount(result, "", 6, data);
                }
            }
        }
    }

    @Override
    public void showFaceBookSuccess() {
        // Expects the window made by showSigninPopWidow; it closes it and restores full background
        // alpha.
        bookSignInPopWindow.dismiss();
        setBackgroundAlpha(1f);
    }

    @Override
    public void showGoogleAccountSucc() {
        showToast("success");
        // Sets RESULT_OK on the host before finishing, so the caller can see the sign-in
        // succeeded.
        getActivity().setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void showSignInByGoogleView() {

        if (presenter != null) {
            presenter.loadGoogleAccountSignInView();
        }
    }

    @Override
    public void showSignInByFaceBookView() {
        if (getActivity() instanceof FragmentToActivityMethodCallBack) {
            FragmentToActivityMethodCallBack fragmentToActivityMethodCallBack = (FragmentToActivityMethodCallBack) getActivity();
            fragmentToActivityMethodCallBack.startFaceBookLoginIn();
        }
    }

    @Override
    public void showSignInByOtpView(FlightPrice flightPrice) {
        if (presenter != null) {
            presenter.trackBranchEvent("Confirm_Signpop_OTP_Click");
        }
        showBookOtpPop(flightPrice);
    }

    @Override
    public void showSignInByPwdView(FlightPrice flightPrice) {
        if (presenter != null) {
            presenter.trackBranchEvent("Confirm_Signpop_PWD_Click");
        }
        showBookPwdPop(flightPrice);
    }

    @Override
    public void showContinueView(boolean hasNotReg, FlightPrice price, String account, String userId) {
        // The OTP dialog is closed first, and the new verify window's dismiss listener restores
        // the background alpha and hides the keyboard.
        dimissBookOtpDialog();
        verifyCodeWindow = new VerifyCodeWindow(getContext(), hasNotReg, price, account, userId, this, new UserRepository(getContext()));
        verifyCodeWindow.showAtLocation(rootLayout, Gravity.BOTTOM, 0, 0);
        verifyCodeWindow.setOnDismissListener(() -> {
            setBackgroundAlpha(1f);
            closeKeyboard();
        });

    }

    @Override
    public void closeUIKeyBoard() {
        closeKeyboard();
    }

    @Override
    public void clearBackgroundAlpha() {
        setBackgroundAlpha(1f);
        closeKeyboard();
    }

    /**
     * Returns true to cancel a share, with no message when the network is down, or with a toast
     * when the presenter has no text for this type.
     */
    private boolean shareInfoEmpty(int type) {

        if (!Utils.isNetworkAvailable(getContext())) {
            return true;
        }

        if (TextUtils.isEmpty(presenter.getShareMsgByType(type))) {
            showToast("share info is not empty");
            return true;
        }
        return false;
    }

    private void dismisShareReferPop() {
        if (shareReferWindow != null && shareReferWindow.isShowing()) {
            shareReferWindow.dismiss();
        }
    }

    @Override
    public void showSignInSuccView() {
        // Dismissing it also runs the dismiss listener set in showContinueView.
        if (verifyCodeWindow != null) {
            verifyCodeWindow.dismiss();
        }
    }

    @Override
    public void showBookOtpDl(FlightPrice data) {
        if (!isAdded() || getActivity().isFinishing()) {
            return;
        }
        // Unlike showBookOtpPop, this path also returns early while the activity is finishing, and
        // it passes the extra argument 1.
        showBookOtpDialog(getActivity(), data, 1, this, new ConfigRepository(getContext()), new UserRepository(getContext()));
    }

    @Override
    public void showPwdSignInSuccView() {
        dimissBookPwdDialog();
    }

    @Override
    public void showPwdSignUpView(FlightPrice price) {
        // Closes the password dialog before opening SignInActivity for registration.
        dimissBookPwdDialog();
        mStartActivity(SignInActivity.class);
    }
}
