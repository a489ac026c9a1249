/*
 * An abstract fragment base that gives screens one set of helpers for opening activities, web
 * pages, trip details and payment, for showing toasts, and for showing and hiding many dialogs and
 * popup windows. Most show helpers follow one pattern: return early when the fragment is detached
 * or the host activity is finishing, build the dialog (or reuse one kept in a field), show it only
 * if it is not already showing, and often dim the host window with setBackgroundAlpha(0.4f) while
 * a dismiss listener restores 1f. The fields hold the last instance each show helper created, and
 * the matching dismiss helper acts only on that instance, so a dismiss call reaches a dialog only
 * after its show helper has run. Every dimming helper writes to the same host activity window, so
 * whichever alpha call runs last decides how the screen looks.
 */
package com.norteren.happyeasygo.base;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.norteren.happyeasygo.MyApp;
import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.bean.DrawsResult;
import com.norteren.happyeasygo.bean.InsuranceInfo;
import com.norteren.happyeasygo.bean.MyCoupons;
import com.norteren.happyeasygo.bean.PriceDetail;
import com.norteren.happyeasygo.bean.RefundTicketReason;
import com.norteren.happyeasygo.contact.ContactActivity;
import com.norteren.happyeasygo.core.Constants;
import com.norteren.happyeasygo.data.ad.Ad;
import com.norteren.happyeasygo.data.addons.requestparams.AddOnsPassenger;
import com.norteren.happyeasygo.data.addons.requestparams.Seat;
import com.norteren.happyeasygo.data.config.ConfigDataSource;
import com.norteren.happyeasygo.data.flashsale.Product;
import com.norteren.happyeasygo.data.flight.FlightDynamicsListFilter;
import com.norteren.happyeasygo.data.flight.FlightPrice;
import com.norteren.happyeasygo.data.flight.FlightPunctualityInfo;
import com.norteren.happyeasygo.data.flight.SortFlightsCondition;
import com.norteren.happyeasygo.data.healthinsurance.AddHealthPopData;
import com.norteren.happyeasygo.data.hotel.flightforyou.TripDetailHotel;
import com.norteren.happyeasygo.data.redeem.BDCoupon;
import com.norteren.happyeasygo.data.search.SearchParam;
import com.norteren.happyeasygo.data.share.ShareFullInfo;
import com.norteren.happyeasygo.data.trip.requestparams.JumpTripDetailParams;
import com.norteren.happyeasygo.data.user.UserDataSource;
import com.norteren.happyeasygo.data.web.WebParams;
import com.norteren.happyeasygo.tripdetails.TripDetailsActivity;
import com.norteren.happyeasygo.ui.BlogWebActivity;
import com.norteren.happyeasygo.ui.HybridWebActivity;
import com.norteren.happyeasygo.ui.PaymentWebActivity;
import com.norteren.happyeasygo.ui.PushHybridWebActivity;
import com.norteren.happyeasygo.ui.view.CancelPaymentDialog;
import com.norteren.happyeasygo.ui.view.FilterFlightPop;
import com.norteren.happyeasygo.ui.view.HowToEarnChancesDialog;
import com.norteren.happyeasygo.ui.view.MyPrivateCouponDialog;
import com.norteren.happyeasygo.ui.view.QueryRefundInfoDialog;
import com.norteren.happyeasygo.ui.view.ShortRangeDatePop;
import com.norteren.happyeasygo.ui.view.ToastPopWindow;
import com.norteren.happyeasygo.ui.view.dialog.AddonsResultDialog;
import com.norteren.happyeasygo.ui.view.dialog.ApplyCouponToastDialog;
import com.norteren.happyeasygo.ui.view.dialog.BookAllBenefitsDialog;
import com.norteren.happyeasygo.ui.view.dialog.BookContactInfoDialog;
import com.norteren.happyeasygo.ui.view.BookOtpWindow;
import com.norteren.happyeasygo.ui.view.dialog.BookPwdDialog;
import com.norteren.happyeasygo.ui.view.dialog.BookRiskDialog;
import com.norteren.happyeasygo.ui.view.dialog.CheckCouponDialog;
import com.norteren.happyeasygo.ui.view.dialog.CommonRoundDialog;
import com.norteren.happyeasygo.ui.view.dialog.CommonTwoBtnDialog;
import com.norteren.happyeasygo.ui.view.dialog.CouponTermsConditionsDialog;
import com.norteren.happyeasygo.ui.view.dialog.DrawsResultDialog;
import com.norteren.happyeasygo.ui.view.dialog.FlashSaleDialog;
import com.norteren.happyeasygo.ui.view.dialog.GetBDCouponDialog;
import com.norteren.happyeasygo.ui.view.dialog.HomeAdDialog;
import com.norteren.happyeasygo.ui.view.dialog.LoadingDialog;
import com.norteren.happyeasygo.ui.view.dialog.MyDialog;
import com.norteren.happyeasygo.ui.view.dialog.MyProgressDialog;
import com.norteren.happyeasygo.ui.view.dialog.NewSpinLoadingDialog;
import com.norteren.happyeasygo.ui.view.dialog.PunctualRateDialog;
import com.norteren.happyeasygo.ui.view.dialog.RefuseInsuranceDialog;
import com.norteren.happyeasygo.ui.view.dialog.SearchFlightDialog;
import com.norteren.happyeasygo.ui.view.dialog.ShowLastOderDialog;
import com.norteren.happyeasygo.ui.view.dialog.SignOutDialog;
import com.norteren.happyeasygo.ui.view.dialog.TripDetailHotelDialog;
import com.norteren.happyeasygo.ui.view.popwindow.AddHealthInsurancePop;
import com.norteren.happyeasygo.ui.view.popwindow.CheckedSeatPop;
import com.norteren.happyeasygo.ui.view.popwindow.InvalidFlightCombinationPop;
import com.norteren.happyeasygo.ui.view.popwindow.PriceDetailPopupWindow;
import com.norteren.happyeasygo.ui.view.popwindow.SaleMsgListPopWindow;
import com.norteren.happyeasygo.ui.view.popwindow.SaleSharePopupWindow;
import com.norteren.happyeasygo.ui.view.popwindow.SortFlightsPopupWindow;
import com.norteren.happyeasygo.util.Utils;
import com.norteren.heglibrary.common.SpUtil;
import com.norteren.heglibrary.ui.UiUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Subclasses inherit the shared dialog fields and helpers. Each helper reads getActivity() at call
 * time, so results depend on the fragment's current attachment.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Created on the first showLoadingDl call and reused after that, so at most one loading dialog
     * per fragment is ever shown through these helpers.
     */
    protected LoadingDialog loadingDialog;
    private NewSpinLoadingDialog newSpinLoadingDialog;
    /**
     * Public so that callers outside the class can inspect or dismiss the filter popup directly.
     * It is replaced each time showFilterFlightPop runs.
     */
    public FilterFlightPop filterFlightPop;
    private ShowLastOderDialog showLastOderDialog;
    private SignOutDialog signOutDialog;
    private HomeAdDialog homeAdDialog;
    private AddonsResultDialog addonsSkipDialog;
    private CommonTwoBtnDialog commonTwoBtnDialog;
    private ApplyCouponToastDialog applyCouponToastDialog;
    private DrawsResultDialog drawsResultDialog;
    private HowToEarnChancesDialog howToEarnChancesDialog;
    private RefuseInsuranceDialog refuseInsuranceDialog;
    /**
     * Reused across calls until dimissToastPopWindow sets it back to null.
     */
    public ToastPopWindow toastPopWindow;
    /**
     * Built once with the first listener passed in. Later showShortDatePop calls keep that
     * listener and only refresh the dismiss listener and the date.
     */
    public ShortRangeDatePop shortRangeDatePop;
    public PriceDetailPopupWindow priceDetailPopupWindow;
    public SaleSharePopupWindow saleSharePopupWindow;
    public SortFlightsPopupWindow sortFlightsPopupWindow;
    private InvalidFlightCombinationPop invalidFlightCombinationPop;

    private SearchFlightDialog searchFlightDialog;
    protected FlashSaleDialog flashSaleDialog;
    protected CheckCouponDialog checkCouponDialog;
    private MyPrivateCouponDialog myPrivateCouponDialog;
    protected CouponTermsConditionsDialog couponTermsConditionsDialog;
    private CancelPaymentDialog cancelPaymentDialog;
    private TripDetailHotelDialog tripDetailHotelDialog;
    private QueryRefundInfoDialog queryRefundInfoDialog;
    protected MyProgressDialog myProgressDialog;

    private CommonRoundDialog commonRoundDialog;
    public SaleMsgListPopWindow saleMsgListPopWindow;

    private BookOtpWindow bookOtpDialog;
    private BookPwdDialog bookPwdDialog;
    private GetBDCouponDialog getBDCouponDialog;
    private AddHealthInsurancePop addHealthInsurancePop;
    private PunctualRateDialog punctualRateDialog;
    /**
     * The isAdded guard matters because Fragment.startActivity throws IllegalStateException when
     * the fragment is not attached to an activity. When detached, the call does nothing.
     */
    protected void mStartActivity(Class<?> clazz) {
        if (isAdded()) {
            startActivity(new Intent(getActivity(), clazz));
        }
    }

    /**
     * Same guard as the single-argument version, with the bundle copied into the intent's extras
     * before launch.
     */
    protected void mStartActivity(final Class<?> clazz, final Bundle bundle) {
        if (isAdded()) {
            Intent intent = new Intent(getActivity(), clazz);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * This path goes through the startActivity(Class, Bundle) overload at the end of the class
     * rather than mStartActivity, so it has no isAdded check of its own.
     */
    @Deprecated
    public void startH5Page(String url, String title, boolean isHideToolBar) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        // A null or empty title becomes "", so the web activity always receives a non-null title
        // string.
        bundle.putString("title", TextUtils.isEmpty(title) ? "" : title);
        bundle.putBoolean("isHideToolBar", isHideToolBar);
        startActivity(HybridWebActivity.class, bundle);
    }

    public void startWebView(String uri, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("url", uri);
        bundle.putString("title", TextUtils.isEmpty(title) ? "" : title);
        // Utils decides from the URI alone whether the native toolbar is hidden. When it returns
        // false the key is left out, and the receiving activity uses its own default for a missing
        // "isHideToolBar".
        boolean isHideToolBar = Utils.isHideNativeToolBar(uri);
        if (isHideToolBar) {
            bundle.putBoolean("isHideToolBar", isHideToolBar);
        }
        mStartActivity(HybridWebActivity.class, bundle);
    }

    /**
     * Any exception from the WebParams getters or from the launch is caught and printed. In that
     * case no page opens and the caller gets no signal.
     */
    public void startWebView(WebParams webParams) {
        try {
            String title = webParams.getTitle();
            // getSafeUrl is used here instead of a raw URL getter. The bundle keys match the ones
            // the string-based startWebView writes.
            String uri = webParams.getSafeUrl();
            boolean isHideToolBar = webParams.isHideToolbar();
            Bundle bundle = new Bundle();
            bundle.putString("url", uri);
            bundle.putString("title", TextUtils.isEmpty(title) ? "" : title);
            bundle.putBoolean("isHideToolBar", isHideToolBar);
            startActivity(HybridWebActivity.class, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the push web activity with the refresh icon always enabled. The toolbar flag is always
     * written here, unlike in startWebView.
     */
    public void startPushWebView(String uri, String title, boolean hideToolbar) {
        Bundle bundle = new Bundle();
        bundle.putString("url", uri);
        bundle.putString("title", TextUtils.isEmpty(title) ? "" : title);
        bundle.putBoolean("isHideToolBar", hideToolbar);
        bundle.putBoolean("isShowRefreshIcon", true);
        mStartActivity(PushHybridWebActivity.class, bundle);
        // overridePendingTransition must run right after startActivity so that the bottom slide-in
        // animation applies to this transition. If the fragment is detached, the launch above is
        // skipped and so is the animation.
        if (getActivity() != null)
            getActivity().overridePendingTransition(R.anim.activity_bottom_in, R.anim.activity_bottom_silent);

    }

    public void startBlogWebView(String uri, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("url", uri);
        bundle.putString("title", TextUtils.isEmpty(title) ? "" : title);
        mStartActivity(BlogWebActivity.class, bundle);
    }

    /**
     * A detached fragment always reports signed out. Otherwise any stored "user_id" in the "user"
     * preference file that is not exactly "" counts as signed in.
     */
    protected boolean isSignedIn() {
        if (!isAdded()) return false;
        return !"".equals(SpUtil.getAsString(getContext(),
                "user", "user_id"));
    }

    /**
     * Forwards -1 unchanged as the duration argument. Utils.showToast decides what that value
     * means.
     */
    protected void showToast(String content) {
        showToast(content, -1);
    }

    /**
     * Empty text, a detached fragment, or a finishing activity make this return silently. The
     * toast is posted with runOnUiThread, so it can be called from a background thread. It uses
     * the application instance rather than the activity as the toast context.
     */
    protected void showToast(String content, int duration) {
        if (TextUtils.isEmpty(content)) return;
        if (!isAdded() || getActivity() == null || getActivity().isFinishing()) return;
        try {
            getActivity().runOnUiThread(() -> Utils.showToast(MyApp.getInstance(), content, duration));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same guards as showToast, but there is no runOnUiThread hop, so the caller's thread reaches
     * Utils.showLongToast directly.
     */
    public void showLongToast(String content) {
        if (TextUtils.isEmpty(content)) return;
        if (!isAdded() || getActivity() == null || getActivity().isFinishing()) return;
        Utils.showLongToast(MyApp.getInstance(), content);
    }

    /**
     * Snackbar.make searches upward from the given view for a parent to attach to. Duration is
     * passed straight through, so the Snackbar LENGTH constants or a millisecond value apply.
     */
    protected void showSnackBar(View view, String content, int duration) {
        if (!isAdded() || getActivity() == null || getActivity().isFinishing()) return;
        Snackbar.make(view, content,  duration).show();
    }

    /**
     * getString runs inside the posted lambda, that is, on the UI thread after the guard has
     * passed, not at the time of the call.
     */
    protected void showToast(int strId) {
        if (!isAdded() || getActivity() == null || getActivity().isFinishing()) return;
        getActivity().runOnUiThread(() -> UiUtil.showToast(getContext(), getString(strId)));
    }

    /**
     * Closes the whole host activity, not only this fragment. It does nothing when the fragment
     * has no activity.
     */
    protected void finish() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }


    /**
     * Repeated calls are idempotent: the isShowing check keeps a second call from stacking another
     * show. show() is wrapped because showing a dialog whose window token is gone can throw
     * WindowManager.BadTokenException.
     */
    public void showLoadingDl() {
        if (!isAdded()) return;
        if (getActivity().isFinishing()) return;
        if (null == loadingDialog) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.setCanceledOnTouchOutside(false);
        if (!loadingDialog.isShowing()) {
            try {
                loadingDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Dismisses only when the dialog is showing and the activity is not finishing. A finishing
     * activity leaves the dialog to be torn down along with its window.
     */
    public void dismissLoadingDl() {
        if (!isAdded()) return;
        if (null != loadingDialog) {
            if (loadingDialog.isShowing() && !getActivity().isFinishing()) {
                try {
                    loadingDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Synchronized on this fragment, so a show and a dismiss called from different threads cannot
     * interleave their isShowing checks. Everything, including the attach checks, sits inside one
     * try block whose exceptions are printed.
     */
    public synchronized void showNewSpinLoadingDl() {
        try {
            if (!isAdded()) return;
            if (getActivity().isFinishing()) return;
            if (null == newSpinLoadingDialog) {
                newSpinLoadingDialog = new NewSpinLoadingDialog(getActivity());
            }
            newSpinLoadingDialog.setCanceledOnTouchOutside(false);
            if (!newSpinLoadingDialog.isShowing())
                newSpinLoadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pairs with showNewSpinLoadingDl under the same lock. Calling it before any show is harmless
     * because the field is still null.
     */
    public synchronized void dismissNewSpinLoadingDl() {
        try {
            if (!isAdded()) return;
            if (null != newSpinLoadingDialog) {
                if (null != newSpinLoadingDialog && newSpinLoadingDialog.isShowing())
                    newSpinLoadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A new FlashSaleDialog is built on every call and overwrites the field. A fresh dialog is
     * never showing, so show() is always attempted, and dismissFlashSaleDl can reach only the
     * latest instance.
     */
    public void showFlashSaleDl(int type, String title, FlashSaleDialog.ItemClick itemClick) {
        if (!isAdded() || getActivity() == null || getActivity().isFinishing()) return;
        flashSaleDialog = new FlashSaleDialog(type, title, getActivity(), itemClick);
        flashSaleDialog.setCanceledOnTouchOutside(false);
        if (!flashSaleDialog.isShowing()) {
            try {
                flashSaleDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Extra null check on getActivity() here, since isAdded alone is the only earlier guard.
     */
    public void dismissFlashSaleDl() {
        if (!isAdded()) return;
        if (null != flashSaleDialog) {
            if (flashSaleDialog.isShowing() && getActivity() != null && !getActivity().isFinishing()) {
                try {
                    flashSaleDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The dismiss listener is attached before show, so any way the dialog closes (back key,
     * outside touch, or dismissSearchFlightDl) restores the window alpha to 1f.
     */
    public void showSearchFlightDl(SearchParam searchParam, SearchFlightDialog.ItemClick itemClick) {
        if (!isAdded()) return;
        if (getActivity() == null || getActivity().isFinishing()) return;
        searchFlightDialog = new SearchFlightDialog(searchParam, getActivity(), itemClick);
        searchFlightDialog.setOnDismissListener(dialog -> setBackgroundAlpha(1f));
        if (!searchFlightDialog.isShowing()) {
            try {
                // The window is dimmed to 0.4 only after show() succeeds. If show throws, the
                // catch skips setBackgroundAlpha and the screen stays undimmed.
                searchFlightDialog.show();
                setBackgroundAlpha(0.4f);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public void dismissSearchFlightDl() {
        if (!isAdded()) return;
        if (null != searchFlightDialog) {
            if (searchFlightDialog.isShowing() && getActivity() != null && !getActivity().isFinishing()) {
                try {
                    searchFlightDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Back and outside touch can both cancel this dialog. Each call builds a fresh instance tied
     * to the given product.
     */
    public void showCheckCouponDl(Product product, CheckCouponDialog.ItemClick itemClick) {
        if (!isAdded()) return;
        if (getActivity() == null || getActivity().isFinishing()) return;
        checkCouponDialog = new CheckCouponDialog(getActivity(), product, itemClick);
        checkCouponDialog.setCancelable(true);
        checkCouponDialog.setCanceledOnTouchOutside(true);
        if (!checkCouponDialog.isShowing()) {
            try {
                checkCouponDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void dismissCheckCouponDl() {
        if (!isAdded()) return;
        if (null != checkCouponDialog) {
            if (checkCouponDialog.isShowing() && getActivity() != null && !getActivity().isFinishing()) {
                try {
                    checkCouponDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The back key can close the terms dialog, but a touch outside it cannot.
     */
    public void showCouponTcDialog(String content) {
        if (!isAdded()) return;
        if (getActivity() == null || getActivity().isFinishing()) return;
        couponTermsConditionsDialog = new CouponTermsConditionsDialog(getActivity(), content);
        couponTermsConditionsDialog.setCancelable(true);
        couponTermsConditionsDialog.setCanceledOnTouchOutside(false);
        if (!couponTermsConditionsDialog.isShowing()) {
            try {
                couponTermsConditionsDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public void dimisCouponTcDialog() {
        if (!isAdded()) return;
        if (null != couponTermsConditionsDialog) {
            if (couponTermsConditionsDialog.isShowing() && getActivity() != null && !getActivity().isFinishing()) {
                try {
                    couponTermsConditionsDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The dialog is reused, and updateProgress runs on every call even when already showing. For
     * example, calls with 10, 50 and 100 show the dialog once and then only move the progress
     * value. updateProgress also runs if show() threw.
     */
    public void showMyProgressDialog(int progress) {
        if (!isAdded()) return;
        if (getActivity().isFinishing()) return;
        if (null == myProgressDialog) {
            myProgressDialog = new MyProgressDialog(getActivity());
        }
        myProgressDialog.setCanceledOnTouchOutside(false);
        if (!myProgressDialog.isShowing()) {
            try {
                myProgressDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        myProgressDialog.updateProgress(progress);
    }

    /**
     * Leaves the instance in the field, so the next showMyProgressDialog reuses it.
     */
    public void dismissMyProgressDialog() {
        if (!isAdded()) return;
        if (null != myProgressDialog) {
            if (myProgressDialog.isShowing() && !getActivity().isFinishing()) {
                try {
                    myProgressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The given activity, not getActivity(), is used both for the finishing check and to build the
     * dialog. The click listener and ad data are bound only when the dialog is first created, so
     * later calls with other data still show the first binding. loadImg runs on every call, after
     * the show attempt.
     */
    public void showHomeAdDialog(HomeAdDialog.OnClickListener onClickListener, Activity activity, Ad data) {
        if (!isAdded()) return;
        if (activity.isFinishing()) return;
        if (homeAdDialog == null) {
            homeAdDialog = new HomeAdDialog(activity);
            homeAdDialog.setOnClickListener(onClickListener, data);
        }

        if (!homeAdDialog.isShowing()) {
            try {
                homeAdDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        homeAdDialog.loadImg();
    }


    /**
     * Unlike most dismiss helpers here, dismiss() is not wrapped in try/catch.
     */
    public void dismissHomeAdDialog() {
        if (!isAdded()) return;
        if (null != homeAdDialog) {
            if (homeAdDialog.isShowing() && !getActivity().isFinishing()) {
                homeAdDialog.dismiss();
            }
        }
    }

    /**
     * Hides the soft keyboard using the window token of whichever view currently has focus. With
     * no focused view nothing happens. Any exception, including those from a detached activity, is
     * swallowed without logging.
     */
    protected void closeKeyboard() {
        try {
            if (!isAdded()) return;
            InputMethodManager imm = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                View currentFocus = getActivity().getCurrentFocus();
                if (currentFocus != null) {
                    imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * True only when the platform reports PERMISSION_GRANTED for this exact permission string. It
     * checks the current grant and does not request anything.
     */
    protected boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(getContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Builds a new MyDialog on every call without storing it, so only the listener's
     * DialogInterface can close it. The dialog is shown first and the texts and flags are applied
     * after show().
     */
    protected void showTipDialog(String title, String message, boolean isCancelable,
                                 final MyDialog.OnClickListener onClickListener) {
        if (!isAdded() || getActivity().isFinishing()) return;
        MyDialog myDialog = new MyDialog(getActivity());
        myDialog.setOnClickListener(onClickListener);
        myDialog.show();
        myDialog.setCancelTextVisible(null);
        myDialog.setCancelable(isCancelable);
        myDialog.setMsgText(message);
        // An empty or null title leaves whatever title MyDialog shows by default.
        if (!TextUtils.isEmpty(title))
            myDialog.setTitleText(title);
    }

    /**
     * Not cancelable, so the user must press one of the two buttons. isVisible controls the
     * do-not-ask checkbox, whose state reaches the listener's cancel callback as
     * isCheckedDoNotAsk.
     */
    protected void showNotificationSettingsTipsDialog(boolean isVisible,
                                                      MyDialog.OnClickListener onClickListener) {
        if (!isAdded() || getActivity().isFinishing()) return;
        MyDialog myDialog = new MyDialog(getActivity());
        myDialog.setOnClickListener(onClickListener);
        myDialog.show();
        myDialog.setTitleText("Notification Settings");
        myDialog.setCancelText("Deny");
        myDialog.setSureText("Allow");
        myDialog.setDoNotAskCheckboxIsVisible(isVisible);
        myDialog.setCancelable(false);
        myDialog.setMsgText("Whether to jump to the notification settings page to open notification permissions to receive HappyEasyGo notifications.");
    }


    /**
     * The sure button closes the dialog. The cancel callback is empty, and the dialog stays
     * cancelable by the back key because true is passed.
     */
    protected void showTipDialog(String msg) {
        if (!isAdded() || getActivity().isFinishing()) return;
        showTipDialog(null, msg, true, new MyDialog.OnClickListener() {
            @Override
            public void sure(DialogInterface dl) {
                dl.dismiss();
            }

            @Override
            public void cancel(DialogInterface dl, boolean isCheckedDoNotAsk) {

            }
        });
    }

    /**
     * Same as the message-only form, with a title that the core overload applies only when it is
     * non-empty.
     */
    protected void showTipDialog(String title, String msg) {
        if (!isAdded() || getActivity().isFinishing()) return;
        showTipDialog(title, msg, true, new MyDialog.OnClickListener() {
            @Override
            public void sure(DialogInterface dl) {
                dl.dismiss();
            }

            @Override
            public void cancel(DialogInterface dl, boolean isCheckedDoNotAsk) {

            }
        });
    }

    /**
     * getString runs before the attach guard of the String overload, so call this only while the
     * fragment is attached.
     */
    protected void showTipDialog(int msgId) {
        showTipDialog(getString(msgId));
    }

    /**
     * The parameter named myDialog is the sign-out click listener. The window dims to 0.4 when
     * shown, and any dismissal brings it back to 1f through the listener.
     */
    public void showSignOutDialog(SignOutDialog.OnClickListener myDialog) {
        if (!isAdded() || getActivity().isFinishing()) return;
        signOutDialog = new SignOutDialog(getActivity());
        signOutDialog.setOnClickListener(myDialog);
        signOutDialog.setOnDismissListener(dialog -> setBackgroundAlpha(1f));
        if (!signOutDialog.isShowing()) {
            signOutDialog.show();
            setBackgroundAlpha(0.4f);
        }
    }


    /**
     * No attach check is needed to dismiss. Dismissing also fires the listener that restores full
     * window alpha.
     */
    public void dimissSignOutDialog() {
        if (null != signOutDialog && signOutDialog.isShowing()) {
            signOutDialog.dismiss();
        }
    }


    /**
     * display last order
     */
    public void showLastOrderDialog() {
        // A fresh dialog replaces the field on each call, and the dimming and restore pair follows
        // the same pattern as the sign-out dialog.
        if (!isAdded() || getActivity().isFinishing()) return;
        showLastOderDialog = new ShowLastOderDialog(getActivity());
        showLastOderDialog.setOnDismissListener(dialog -> setBackgroundAlpha(1f));
        if (!showLastOderDialog.isShowing()) {
            showLastOderDialog.show();
            setBackgroundAlpha(0.4f);
        }
    }


    /**
     * The popup sits at the bottom of parent's window. setData runs after the show attempt, so the
     * filter conditions are applied to the visible popup on every call.
     */
    public void showFilterFlightPop(Activity activity, View parent,
                                     FlightDynamicsListFilter filterCondition, FilterFlightPop.ApplyFilterListener applyFilterListener) {
        if (!isAdded()) return;
        if (activity.isFinishing()) return;
        filterFlightPop = new FilterFlightPop(activity, applyFilterListener);
        // PopupWindow's dismiss listener takes no arguments, hence the empty lambda. It restores
        // the alpha whatever closed the popup.
        filterFlightPop.setOnDismissListener(() -> setBackgroundAlpha(1f));
        if (!filterFlightPop.isShowing()) {
            filterFlightPop.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            setBackgroundAlpha(0.4f);
        }
        filterFlightPop.setData(filterCondition);

    }


    /**
     * Keeps the reference, so filterFlightPop still points at the dismissed popup until the next
     * show replaces it.
     */
    public void dimissFilterFlightPop() {
        if (null != filterFlightPop) {
            if (filterFlightPop.isShowing()) {
                filterFlightPop.dismiss();
            }
        }
    }


    public void dimissLastOrderDialog() {
        if (null != showLastOderDialog) {
            if (showLastOderDialog.isShowing()) {
                showLastOderDialog.dismiss();
            }
        }
    }


    /**
     * Only these two helpers use this field. It is set to null after a dismiss so the next show
     * builds a fresh popup.
     */
    private CheckedSeatPop allCheckedSeatPopWindow;

    /**
     * showAsDropDown anchors the popup directly below parent with no offset. The window is not
     * dimmed for this popup.
     */
    public void showCheckedSeatPop(View parent, ArrayList<AddOnsPassenger>
            addOnsPassengers, Seat needBusinessChairSeat, CheckedSeatPop.ChangeSeatListener listener) {
        if (!isAdded()) return;
        if (getActivity().isFinishing()) return;
        allCheckedSeatPopWindow = new CheckedSeatPop(getActivity(), addOnsPassengers, needBusinessChairSeat, listener);
        if (!allCheckedSeatPopWindow.isShowing()) {
            allCheckedSeatPopWindow.showAsDropDown(parent, 0, 0);
        }
    }


    /**
     * The reference is cleared only when the popup was showing. A popup closed by other means
     * stays referenced until the next show overwrites it.
     */
    public void dimissCheckedSeatPop() {
        if (null != allCheckedSeatPopWindow) {
            if (allCheckedSeatPopWindow.isShowing()) {
                allCheckedSeatPopWindow.dismiss();
                allCheckedSeatPopWindow = null;
            }
        }
    }

    /**
     * The dialog and its click listener are created once. Each call after that only reshows it if
     * hidden and swaps in the new coupon list through replaceData.
     */
    public void showPrivateCouponDialog(List<MyCoupons> coupons, MyPrivateCouponDialog.CouponLayoutClick couponLayoutClick) {
        if (!isAdded() || getActivity().isFinishing()) return;

        if (myPrivateCouponDialog == null) {
            myPrivateCouponDialog = new MyPrivateCouponDialog(getActivity(), couponLayoutClick);
        }
        myPrivateCouponDialog.setCancelable(true);
        myPrivateCouponDialog.setCanceledOnTouchOutside(true);
        if (!myPrivateCouponDialog.isShowing()) {
            myPrivateCouponDialog.show();
        }
        myPrivateCouponDialog.replaceData(coupons);
    }

    /**
     * Created once with the first listener. setData is called on every call, with the arguments in
     * the order result, isFailed, isLimited, which differs from this method's parameter order.
     */
    public void showDrawsDialog(boolean isFailed, boolean isLimited, DrawsResult
            result, DrawsResultDialog.OnClickListener listener) {
        if (!isAdded() || getActivity().isFinishing()) return;

        if (drawsResultDialog == null) {
            drawsResultDialog = new DrawsResultDialog(getActivity(), listener);
        }

        drawsResultDialog.setCancelable(true);
        drawsResultDialog.setCanceledOnTouchOutside(true);
        if (!drawsResultDialog.isShowing()) {
            drawsResultDialog.show();
        }
        drawsResultDialog.setData(result, isFailed, isLimited);

    }

    public void dismissDrawsResultDialog() {
        if (!isAdded()) return;
        if (null != drawsResultDialog) {
            if (drawsResultDialog.isShowing() && !getActivity().isFinishing()) {
                drawsResultDialog.dismiss();
            }
        }
    }

    /**
     * True only when a draws dialog exists and is currently visible.
     */
    public boolean drawsResultDialogIsShow() {
        if (drawsResultDialog == null || !drawsResultDialog.isShowing())
            return false;
        else
            return true;
    }


    public void showHowToEarnDialog(HowToEarnChancesDialog.OnClickListener listener) {
        if (!isAdded() || getActivity().isFinishing()) return;

        if (howToEarnChancesDialog == null) {
            howToEarnChancesDialog = new HowToEarnChancesDialog(getActivity(), listener);
        }
        howToEarnChancesDialog.setCancelable(true);
        howToEarnChancesDialog.setCanceledOnTouchOutside(true);
        if (!howToEarnChancesDialog.isShowing()) {
            howToEarnChancesDialog.show();
        }


    }

    public void dismissHowToEarnDialog() {
        if (!isAdded()) return;
        if (null != howToEarnChancesDialog) {
            if (howToEarnChancesDialog.isShowing() && !getActivity().isFinishing()) {
                howToEarnChancesDialog.dismiss();
            }
        }
    }


    /**
     * A null insuranceInfo skips setData, so a reused dialog keeps showing whatever data it
     * received earlier.
     */
    public void showRefuseInsuranceDialog(RefuseInsuranceDialog.OnClickListener listener, InsuranceInfo insuranceInfo) {
        if (!isAdded() || getActivity().isFinishing()) return;

        if (refuseInsuranceDialog == null) {
            refuseInsuranceDialog = new RefuseInsuranceDialog(getActivity(), listener);
        }
        refuseInsuranceDialog.setCancelable(true);
        refuseInsuranceDialog.setCanceledOnTouchOutside(true);
        if (!refuseInsuranceDialog.isShowing()) {
            refuseInsuranceDialog.show();
        }
        if (insuranceInfo != null) {
            refuseInsuranceDialog.setData(insuranceInfo);
        }
    }

    public void dismissRefuseInsuranceDialog() {
        if (!isAdded()) return;
        if (null != refuseInsuranceDialog) {
            if (refuseInsuranceDialog.isShowing() && !getActivity().isFinishing()) {
                refuseInsuranceDialog.dismiss();
            }
        }
    }

    /**
     * Created once with the first listener, and the reason list is pushed again on every call.
     * Back and outside touch can both close it.
     */
    public void showCancelPaymentDialog(CancelPaymentDialog.OnClickListener listener, List<RefundTicketReason> refundTicketReasonList) {
        if (!isAdded() || getActivity().isFinishing()) return;

        if (cancelPaymentDialog == null) {
            cancelPaymentDialog = new CancelPaymentDialog(getActivity(), listener);
        }

        cancelPaymentDialog.setCancelable(true);
        cancelPaymentDialog.setCanceledOnTouchOutside(true);
        if (!cancelPaymentDialog.isShowing()) {
            cancelPaymentDialog.show();
        }
        cancelPaymentDialog.setData(refundTicketReasonList);

    }

    public void dismissCancelDialog() {
        if (!isAdded()) return;
        if (null != cancelPaymentDialog) {
            if (cancelPaymentDialog.isShowing() && !getActivity().isFinishing()) {
                cancelPaymentDialog.dismiss();
            }
        }
    }

    /**
     * Reuses one dialog and pushes the three amounts in on every call, in the same order as the
     * parameters.
     */
    public void showRefundDetailInfoDialog(double baggageAmount, double mealsAmount, double orderLeftValue) {
        if (!isAdded() || getActivity().isFinishing()) return;

        if (queryRefundInfoDialog == null) {
            queryRefundInfoDialog = new QueryRefundInfoDialog(getActivity());
        }
        queryRefundInfoDialog.setCancelable(true);
        queryRefundInfoDialog.setCanceledOnTouchOutside(true);
        if (!queryRefundInfoDialog.isShowing()) {
            queryRefundInfoDialog.show();
        }
        queryRefundInfoDialog.setData(baggageAmount, mealsAmount, orderLeftValue);

    }

    /**
     * The popup is placed on the activity's decor view at the bottom with a y offset of 500 pixels
     * from that edge, so the parent argument does not affect its position. The text is set after
     * showing, so calling again while it is visible just replaces the text.
     */
    public void showToastPopWindow(View parent, String content) {
        if (!isAdded()) return;
        if (getActivity().isFinishing()) return;
        if (null == toastPopWindow) {
            toastPopWindow = new ToastPopWindow(getActivity());
        }
        if (!toastPopWindow.isShowing()) {
            toastPopWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 500);
        }
        toastPopWindow.setToastContent(content);
    }

    /**
     * Clears the field after dismissing, so the next showToastPopWindow builds a new popup.
     */
    public void dimissToastPopWindow() {
        if (null != toastPopWindow && toastPopWindow.isShowing()) {
            toastPopWindow.dismiss();
            toastPopWindow = null;
        }
    }

    /**
     * No attach or finishing guard. The caller must pass a live activity. Disabling clipping lets
     * the popup extend past the screen bounds when placed at the top of parent's window.
     */
    public void showPriceDetailPopWindow(Activity activity, View parent, PriceDetail price) {
        priceDetailPopupWindow = new PriceDetailPopupWindow(activity, price);
        if (!priceDetailPopupWindow.isShowing()) {
            priceDetailPopupWindow.setClippingEnabled(false);
            priceDetailPopupWindow.showAtLocation(parent, Gravity.TOP, 0, 0);
        }
    }

    /**
     * Clears the reference only when it was showing, the same rule as the other pop dismiss
     * helpers.
     */
    public void dismissPriceDetailPopWindow() {
        if (null != priceDetailPopupWindow && priceDetailPopupWindow.isShowing()) {
            priceDetailPopupWindow.dismiss();
            priceDetailPopupWindow = null;
        }
    }

    /**
     * Guards on the passed activity instead of isAdded. setBackgroundAlpha still checks isAdded
     * itself, so a detached fragment shows the popup without dimming.
     */
    public void showSaleSharePop(Activity activity, ShareFullInfo shareFullInfo, SaleSharePopupWindow.SaleShareItemClick saleShareItemClick) {
        if (activity != null && !activity.isFinishing()) {
            saleSharePopupWindow = new SaleSharePopupWindow(activity, shareFullInfo, saleShareItemClick);
            saleSharePopupWindow.setOnDismissListener(() -> setBackgroundAlpha(1f));
            if (!saleSharePopupWindow.isShowing()) {
                setBackgroundAlpha(0.4f);
                saleSharePopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);
            }
        }
    }

    public void dismissSaleSharePop() {
        if (null != saleSharePopupWindow && saleSharePopupWindow.isShowing()) {
            saleSharePopupWindow.dismiss();
            saleSharePopupWindow = null;
        }
    }

    /**
     * Built with null as the third argument. It is made full-screen through Utils before showing
     * and anchored to the top of the decor view.
     */
    public void showDomesticRoundFlightSortPop(Activity activity, List<SortFlightsCondition> sortFlightsConditions) {
        if (activity != null && !activity.isFinishing()) {
            sortFlightsPopupWindow = new SortFlightsPopupWindow(activity, sortFlightsConditions, null);
            sortFlightsPopupWindow.setOnDismissListener(() -> setBackgroundAlpha(1f));
            Utils.setPopWindowFullScreen(sortFlightsPopupWindow);
            if (!sortFlightsPopupWindow.isShowing()) {
                setBackgroundAlpha(0.4f);
                sortFlightsPopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);
            }
        }
    }

    public void dismissDomesticRoundFlightSortPop() {
        if (null != sortFlightsPopupWindow && sortFlightsPopupWindow.isShowing()) {
            sortFlightsPopupWindow.dismiss();
            sortFlightsPopupWindow = null;
        }
    }

    /**
     * The popup and its date listener are bound on first use only. The dismiss listener is
     * reattached and the first calendar is pushed on every call, after the show attempt.
     */
    public void showShortDatePop(View parent, Calendar mFirstCalendar, ShortRangeDatePop.DateCheckListener dateCheckListener) {
        if (!isAdded()) return;
        if (getActivity().isFinishing()) return;
        if (null == shortRangeDatePop) {
            shortRangeDatePop = new ShortRangeDatePop(getActivity(), dateCheckListener);
        }
        shortRangeDatePop.setOnDismissListener(() -> setBackgroundAlpha(1f));
        if (!shortRangeDatePop.isShowing()) {
            shortRangeDatePop.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            setBackgroundAlpha(0.4f);
        }
        shortRangeDatePop.setData(mFirstCalendar);
    }

    /**
     * Leaves the field set, so later calls reuse this same popup.
     */
    public void dimissShortDatePop() {
        if (null != shortRangeDatePop && shortRangeDatePop.isShowing()) {
            shortRangeDatePop.dismiss();
        }
    }

    /**
     * The content string is bound only when the popup is first built, so later calls with other
     * text show the old text until dismissInvalidFlightCombinationPop clears the field. With
     * NO_GRAVITY, PopupWindow measures the offsets from the top-left, so marginBottom acts as a
     * distance from the top edge of the decor view.
     */
    public void showInvalidFlightCombinationPop(Activity activity, String content, int marginBottom) {
        try {
            if (!isAdded()) return;
            if (getActivity().isFinishing()) return;
            if (null == invalidFlightCombinationPop) {
                invalidFlightCombinationPop = new InvalidFlightCombinationPop(activity, content);
            }
            if (!invalidFlightCombinationPop.isShowing()) {
                invalidFlightCombinationPop.showAtLocation(getActivity().getWindow().
                        getDecorView(), Gravity.NO_GRAVITY, 0, marginBottom);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other dismiss helpers, it drops the reference even when the popup is not showing,
     * so the next show always builds one with fresh content.
     */
    public void dismissInvalidFlightCombinationPop() {
        try {
            if (null != invalidFlightCombinationPop) {
                if (invalidFlightCombinationPop.isShowing()) {
                    invalidFlightCombinationPop.dismiss();
                }
                invalidFlightCombinationPop = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog is built from getActivity() on every call. It dims to 0.4 when shown, and the
     * dismiss listener that restores 1.0 is attached after show(), which still covers every later
     * dismissal.
     */
    public void showAddonsResultDialog(Activity activity, String priceText, boolean isBuyFail, boolean urlIsEmpty, String url,
                                       AddonsResultDialog.AddOnsResultItemClick listener) {
        if (!isAdded()) return;
        if (getActivity().isFinishing()) return;
        addonsSkipDialog = new AddonsResultDialog(getActivity(), priceText, isBuyFail, urlIsEmpty, url, listener);
        if (!addonsSkipDialog.isShowing()) {
            addonsSkipDialog.show();
            setBackgroundAlpha(0.4f);
        }
        addonsSkipDialog.setOnDismissListener(dialog -> setBackgroundAlpha(1.0f));
    }

    /**
     * Clears the reference after dismissing, so each show starts from a new instance.
     */
    public void dismissAddOnsResultDialog() {
        if (null != addonsSkipDialog && addonsSkipDialog.isShowing()) {
            addonsSkipDialog.dismiss();
            addonsSkipDialog = null;
        }
    }

    /**
     * Only the passed activity's finishing state is checked. There is no isAdded check, so the
     * dialog can show while this fragment is detached, and then setBackgroundAlpha quietly does
     * nothing.
     */
    public void showCommonTwoBtnDialog(Activity activity, boolean isCancel, String contentText,
                                       String confirmText, String cancelText, CommonTwoBtnDialog.CommonTwoBtnDialogClick listener) {
        if (!activity.isFinishing()) {
            commonTwoBtnDialog = new CommonTwoBtnDialog(activity, isCancel, contentText, confirmText, cancelText, listener);
            if (!commonTwoBtnDialog.isShowing()) {
                commonTwoBtnDialog.show();
                setBackgroundAlpha(0.4f);
            }
            commonTwoBtnDialog.setOnDismissListener(dialog -> setBackgroundAlpha(1.0f));
        }
    }

    public void dismissCommonTwoBtnDialog() {
        if (null != commonTwoBtnDialog && commonTwoBtnDialog.isShowing()) {
            commonTwoBtnDialog.dismiss();
            commonTwoBtnDialog = null;
        }
    }

    /**
     * Delegates with an empty failure message.
     */
    public void showApplyCouponDialog(Activity activity, int status, ApplyCouponToastDialog.ItemClick onItemClick) {
        showApplyCouponDialog(activity, status, "", onItemClick);
    }

    public void showApplyCouponDialog(Activity activity, int status, String failMessage, ApplyCouponToastDialog.ItemClick onItemClick) {
        if (!isAdded()) return;
        if (getActivity().isFinishing()) return;
        applyCouponToastDialog = new ApplyCouponToastDialog(activity, status, failMessage, onItemClick);
        if (!applyCouponToastDialog.isShowing()) {
            applyCouponToastDialog.show();
            // Dims only to 0.8, which is lighter than the 0.4 the other dialogs use.
            setBackgroundAlpha(0.8f);
        }
        applyCouponToastDialog.setOnDismissListener(dialog -> setBackgroundAlpha(1.0f));
    }

    public void dismissCouponToastDialog() {
        if (null != applyCouponToastDialog && applyCouponToastDialog.isShowing()) {
            applyCouponToastDialog.dismiss();
            applyCouponToastDialog = null;
        }
    }

    /**
     * Passes 0 as the enter animation style. The overload below takes an explicit keyboard
     * animation value instead.
     */
    public void showBookOtpDialog(Activity activity, FlightPrice flightPrice, BookOtpWindow.ItemBtnClick itemBtnClick, ConfigDataSource configRepository, UserDataSource userRepository) {
        if (!isAdded()) return;
        if (activity.isFinishing()) return;
        bookOtpDialog = new BookOtpWindow(activity, flightPrice, itemBtnClick, configRepository, userRepository);
        bookOtpDialog.setEnterAnimalStyle(0);
        if (!bookOtpDialog.isShowing()) {
            bookOtpDialog.show();
            setBackgroundAlpha(0.4f);
        }
    }

    /**
     * Identical to the version above except that the caller chooses the enter animation style.
     */
    public void showBookOtpDialog(Activity activity, FlightPrice flightPrice, int keyBoardAnimal, BookOtpWindow.ItemBtnClick itemBtnClick, ConfigDataSource configRepository, UserDataSource userRepository) {
        if (!isAdded()) return;
        if (activity.isFinishing()) return;
        bookOtpDialog = new BookOtpWindow(activity, flightPrice, itemBtnClick, configRepository, userRepository);
        bookOtpDialog.setEnterAnimalStyle(keyBoardAnimal);
        if (!bookOtpDialog.isShowing()) {
            bookOtpDialog.show();
            setBackgroundAlpha(0.4f);
        }
    }

    /**
     * Keeps the reference after dismissing.
     */
    public void dimissBookOtpDialog() {
        if (null != bookOtpDialog && bookOtpDialog.isShowing()) {
            bookOtpDialog.dismiss();
        }
    }

    /**
     * The dismiss listener is set before show, so any way the password dialog closes brings the
     * window alpha back to 1.0.
     */
    public void showBookPwdDialog(Activity activity, FlightPrice flightPrice, BookPwdDialog.PwdBtnClick pwdBtnClick, ConfigDataSource repository, UserDataSource userRepository) {
        if (!isAdded()) return;
        if (activity.isFinishing()) return;
        bookPwdDialog = new BookPwdDialog(activity, flightPrice, pwdBtnClick, repository, userRepository);
        bookPwdDialog.setOnDismissListener(dialog -> setBackgroundAlpha(1.0f));
        if (!bookPwdDialog.isShowing()) {
            bookPwdDialog.show();
            setBackgroundAlpha(0.4f);
        }
    }

    public void dimissBookPwdDialog() {
        if (null != bookPwdDialog && bookPwdDialog.isShowing()) {
            bookPwdDialog.dismiss();
        }
    }

    /**
     * The passed activity is used only for the finishing check. The dialog itself is built from
     * getContext() with null as its second argument.
     */
    public void showGetBDCouponDialog(Activity activity, int couponStats, BDCoupon bdCoupon, GetBDCouponDialog.ItemClick itemClick) {
        if (!isAdded()) return;
        if (activity.isFinishing()) return;
        getBDCouponDialog = new GetBDCouponDialog(getContext(), null, couponStats, bdCoupon, itemClick);
        getBDCouponDialog.setOnDismissListener(dialog -> setBackgroundAlpha(1.0f));
        if (!getBDCouponDialog.isShowing()) {
            getBDCouponDialog.show();
            setBackgroundAlpha(0.4f);
        }
    }

    public void dimissBDCouponDialog() {
        if (null != getBDCouponDialog && getBDCouponDialog.isShowing()) {
            getBDCouponDialog.dismiss();
        }
    }

    /**
     * Anchored to the bottom of the host activity's decor view. It dims to 0.4, and the dismiss
     * listener restores 1.0.
     */
    public void showAddHealthInsurancePop(Activity activity, AddHealthPopData popData, AddHealthInsurancePop.AddInsuranceListener insuranceListener) {
        if (!isAdded()) return;
        if (getActivity().isFinishing()) return;
        addHealthInsurancePop = new AddHealthInsurancePop(activity, popData, insuranceListener);
        addHealthInsurancePop.setOnDismissListener(() -> setBackgroundAlpha(1.0f));
        if (!addHealthInsurancePop.isShowing()) {
            addHealthInsurancePop.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            setBackgroundAlpha(0.4f);
        }
    }

    public void dismissAddHealthInsurancePop() {
        if (null != addHealthInsurancePop && addHealthInsurancePop.isShowing()) {
            addHealthInsurancePop.dismiss();
        }
    }

    /**
     * 显示航班准点率弹框
     */
    public void showFlightPunctualRate(FlightPunctualityInfo flightPunctualityInfo, boolean isShowBgAlpha) {
        // When isShowBgAlpha is false, neither the dimming nor the restoring listener is set, so
        // the window's alpha is left exactly as it was.
        if (!isAdded()) return;
        if (getActivity().isFinishing()) return;
        punctualRateDialog = new PunctualRateDialog(getActivity(), flightPunctualityInfo);
        if (isShowBgAlpha)
            punctualRateDialog.setOnDismissListener(dialog -> setBackgroundAlpha(1.0f));
        if (!punctualRateDialog.isShowing()) {
            punctualRateDialog.show();
            if (isShowBgAlpha)
                setBackgroundAlpha(0.4f);
        }
    }


    public void dismissFlightPunctualRateDialog() {
        if (null != punctualRateDialog && punctualRateDialog.isShowing()) {
            punctualRateDialog.dismiss();
        }
    }

    /**
     * The round dialog is shown without any dimming or dismiss listener, and it is rebuilt on
     * every call.
     */
    public void showCommonRoundDialog(String title, String message, String buttonName, CommonRoundDialog.ItemClick listener) {
        if (!isAdded()) return;
        if (getActivity().isFinishing()) return;
        commonRoundDialog = new CommonRoundDialog(getActivity(), title, message, buttonName, listener);
        if (!commonRoundDialog.isShowing()) {
            commonRoundDialog.show();
        }
    }

    public void dismissCommonRoundDialog() {
        if (null != commonRoundDialog && commonRoundDialog.isShowing()) {
            commonRoundDialog.dismiss();
        }
    }

    private BookAllBenefitsDialog bookAllBenefitsDialog;

    /**
     * A new dialog is built on every call. It is shown without dimming, while its dismiss listener
     * still sets the window alpha to 1.0.
     */
    public void showBookAllBenefitsDialog(String flightBoxId, String firstName) {
        if (!isAdded()) return;
        if (getActivity().isFinishing()) return;
        bookAllBenefitsDialog = new BookAllBenefitsDialog(getActivity(), flightBoxId, firstName);
        bookAllBenefitsDialog.setOnDismissListener(dialog -> setBackgroundAlpha(1.0f));
        if (!bookAllBenefitsDialog.isShowing()) {
            bookAllBenefitsDialog.show();
        }
    }

    public void dismissBookAllBenefitsDialog() {
        if (null != bookAllBenefitsDialog && bookAllBenefitsDialog.isShowing()) {
            bookAllBenefitsDialog.dismiss();
        }
    }

    private BookRiskDialog bookRiskDialog;

    /**
     * Follows the usual pattern: a new dialog on each call, dimmed to 0.4 on show, and restored to
     * 1.0 by the dismiss listener.
     */
    public void showBookRiskDialog(InsuranceInfo insuranceInfo, BookRiskDialog.ItemClick itemClick) {
        if (!isAdded()) return;
        if (getActivity().isFinishing()) return;
        bookRiskDialog = new BookRiskDialog(getActivity(), insuranceInfo, itemClick);
        bookRiskDialog.setOnDismissListener(dialog -> setBackgroundAlpha(1.0f));
        if (!bookRiskDialog.isShowing()) {
            bookRiskDialog.show();
            setBackgroundAlpha(0.4f);
        }
    }

    public void dismissBookRiskDialog() {
        if (null != bookRiskDialog && bookRiskDialog.isShowing()) {
            bookRiskDialog.dismiss();
        }
    }

    private BookContactInfoDialog bookConditionsDialog;

    /**
     * Dismisses and clears the contact-info dialog field only when it is currently showing.
     */
    public void dismissBookContactInfoDialog() {
        if (null != bookConditionsDialog && bookConditionsDialog.isShowing()) {
            bookConditionsDialog.dismiss();
            bookConditionsDialog = null;
        }
    }

    /**
     * A new hotel recommendation dialog on each call, with the same dim and restore pair as the
     * booking dialogs.
     */
    public void showTripDetailHotelDl(TripDetailHotel hotel, TripDetailHotelDialog.HotelRecommendClick itemClick) {
        if (!isAdded()) return;
        if (getActivity().isFinishing()) return;
        tripDetailHotelDialog = new TripDetailHotelDialog(getActivity(), hotel, itemClick);
        tripDetailHotelDialog.setOnDismissListener(dialog -> setBackgroundAlpha(1.0f));
        if (!tripDetailHotelDialog.isShowing()) {
            tripDetailHotelDialog.show();
            setBackgroundAlpha(0.4f);
        }
    }

    public void dismissTripDetailHotelDl() {
        if (null != tripDetailHotelDialog && tripDetailHotelDialog.isShowing()) {
            tripDetailHotelDialog.dismiss();
        }
    }

    /**
     * All work is posted to the activity's UI thread, so it can be called from any thread. Inside,
     * the popup is built and shown only on Android 10 (API level Q) and above. On older versions
     * the call has no visible effect.
     */
    public void showSaleMsgPop(Activity context, String[] saleArr, SaleMsgListPopWindow.SaleMsgItemClick saleMsgItemClick) {
        if (context != null && !context.isFinishing()) {
            context.runOnUiThread(() -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    saleMsgListPopWindow = new SaleMsgListPopWindow(context, saleArr, saleMsgItemClick);
                    saleMsgListPopWindow.setOnDismissListener(() -> setBackgroundAlpha(1f));
                    if (!saleMsgListPopWindow.isShowing()) {
                        setBackgroundAlpha(0.4f);
                        saleMsgListPopWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.TOP, 0, 0);
                    }
                }
            });

        }
    }
    /**
     * Dismisses only on Android 10 and above, matching the show path, but clears the reference on
     * every version.
     */
    public void dismissSaleMsgPop() {
        if (null != saleMsgListPopWindow && saleMsgListPopWindow.isShowing()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                saleMsgListPopWindow.dismiss();
            }
            saleMsgListPopWindow = null;
        }
    }

    /**
     * Opens ContactActivity with an int extra "type" of 1. There is no attach guard, so it needs
     * the fragment attached.
     */
    public void startReferAndEarnPage() {
        Intent intent = new Intent(getActivity(), ContactActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        intent.putExtras(bundle);
        startActivity(intent);

    }

    /**
     * Start the trip details page
     */
    public void showTripDetailsUI(String orderId, String phoneNo, String tripId,
                                  String token, String emailOrPhone, boolean isShowGoogleQuestion, boolean isJustJumpSuccessTrack) {
        // All extras are plain strings or booleans read by TripDetailsActivity under these exact
        // keys.
        if (isAdded()) {
            Intent intent = new Intent(getActivity(), TripDetailsActivity.class);
            intent.putExtra("orderId", orderId);
            intent.putExtra("tripId", tripId);
            intent.putExtra("phoneNo", phoneNo);
            intent.putExtra("token", token);
            intent.putExtra("emailOrPhone", emailOrPhone);
            intent.putExtra("isShowGoogleQuestion", isShowGoogleQuestion);
            // The same flag fills both "isJustPaySuccess" and "isTrackEvent", so the two always
            // match on this path.
            intent.putExtra("isJustPaySuccess", isJustJumpSuccessTrack);
            intent.putExtra("isTrackEvent", isJustJumpSuccessTrack);
            startActivity(intent);
        }
    }

    /**
     * Maps the parameter object onto the full overload, with an empty phone number and the Google
     * question turned off. safeIsJustPaySuccess supplies the pay-success flag.
     */
    public void jumpTripDetailsUI(JumpTripDetailParams param) {
        if (!isAdded()) return;
        this.showTripDetailsUI(param.getOrderId(), "", param.getTripId()
                , param.getToken(), param.getEmailOrPhone(), false, param.safeIsJustPaySuccess());

    }

    /**
     * Shorter overload that always passes false for the just-paid flag.
     */
    public void showTripDetailsUI(String orderId, String phoneNo, String tripId,
                                  String token, String emailOrPhone, boolean isShowGoogleQuestion) {
        if (isAdded()) {
            this.showTripDetailsUI(orderId, phoneNo, tripId, token, emailOrPhone,
                    isShowGoogleQuestion, false);
        }
    }


    public void jumpAppMarketHegAppDetail(String hegAppPackageName, String marketPackageName) {
        try {
            Uri uri = Uri.parse("market://details?id=" + hegAppPackageName);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            if (!TextUtils.isEmpty(marketPackageName)) {
                intent.setPackage(marketPackageName);
            }
            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            showToast("googleplay market not installed");
        }
    }

    /**
     * Changes the alpha of the host activity's whole window. An exact 1 clears FLAG_DIM_BEHIND,
     * and any other value adds it. For example, showSearchFlightDl sets 0.4 and adds the flag, and
     * its dismissal passes 1f, which matches 1 and clears it. The window is shared by every dialog
     * here, so the last call wins.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        if (!isAdded()) return;
        Window window = this.getActivity().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        window.setAttributes(lp);
    }


    /**
     * 20dp
     */
    private static final float DEFAULT_TOP_VIEW_HEIGHT = 20f;

    /**
     * Set whether the view is displayed or not
     */
    public void isHideTopView(View view, boolean isHide) {
        // Reads the view's current layout height and converts it from px to dp. If reading it
        // throws, for example with no layout params, oldHeight stays 0, and setTopViewHeight then
        // falls back to the 20 dp default.
        float oldHeight = 0.0f;
        try {
            oldHeight = UiUtil.px2dp(view.getLayoutParams().height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.isHideTopView(view, isHide, oldHeight);
    }

    /**
     * Hiding sets GONE and leaves the height alone. Showing sets VISIBLE and then reapplies
     * viewHeight, so a height of 0 becomes the default.
     */
    public void isHideTopView(View view, boolean isHide, float viewHeight) {
        if (view == null) return;
        int hideInt = isHide ? View.GONE : View.VISIBLE;
        try {
            view.setVisibility(hideInt);
            if (!isHide) {
                setTopViewHeight(view, viewHeight);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Set top view height
     */
    public void setTopViewHeight(View view, float viewHeight) {
        if (view == null) return;
        try {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // The dp value goes through UiUtil.dp2px, and the cast to int drops any fractional
            // pixel. Passing 0 gives the 20 dp default, and any other value is used as given.
            layoutParams.height = (int) UiUtil.dp2px(viewHeight == 0.0f
                    ? DEFAULT_TOP_VIEW_HEIGHT : viewHeight);
            view.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This overload takes only BaseActivity subclasses and does nothing for a null class. It has
     * no isAdded check, unlike mStartActivity.
     */
    public void startActivity(final Class<? extends BaseActivity> cls, Bundle bundle) {
        if (cls != null) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), cls);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * @param guestToken   Guest Payment Authentication Token
     * @param emailOrPhone Guest Payment Authentication email or phone
     */
    public void showPaymentUi(String orderId, String buyerPhone, String emailOrPhone, String guestToken) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(getActivity(), PaymentWebActivity.class);

        // The default payment URL is PAY followed by orderId, "/" and buyerPhone. Utils.getNewUrl
        // can replace it with a configured template under the "H5CHOOSEPAY" key, and any {0} and
        // {1} placeholders in the result are then filled with orderId and buyerPhone.
        String url = Constants.WebUrl.PAY + orderId + "/" + buyerPhone;
        String tagUrl = Utils.getNewUrl(getContext(), url, "H5CHOOSEPAY");
        tagUrl = tagUrl.replace("{0}", orderId);
        tagUrl = tagUrl.replace("{1}", buyerPhone);
        // Picks "&" when the URL already has a query string and "?" otherwise. For example,
        // ".../pay/123/999" gets "?utm_source=..." appended, while ".../pay?o=123" gets
        // "&utm_source=...".
        String paramsUtm = "?";
        if (tagUrl.contains("?")) {
            paramsUtm = "&";
        }
        String startUrl = tagUrl;
        if (!TextUtils.isEmpty(emailOrPhone)
                && !TextUtils.isEmpty(guestToken)) {// Guest Payment
            startUrl = startUrl + paramsUtm + "emailOrPhone="
                    + Uri.encode(emailOrPhone, "@") + "&guestToken=" + guestToken + "&utm_source=HEGAPP&utm_medium=Payment&utm_campaign=none";
        } else {
            startUrl = startUrl + paramsUtm + "utm_source=HEGAPP&utm_medium=Payment&utm_campaign=none";
        }

        bundle.putString("url", startUrl);
        bundle.putString("title", "Payment");
        bundle.putString("orderId", orderId);
        bundle.putString("eventType", "1");
        intent.putExtras(bundle);
        // The launch is started for a result with request code 33, so the outcome arrives in this
        // fragment's onActivityResult under that code.
        startActivityForResult(intent, 33);
    }

    /**
     * show loading
     *
     * @param isShow true show, false dismiss
     */
    public void setLoadingIndicator(boolean isShow) {
        // Single switch over the loading dialog pair, so callers can pass a boolean straight
        // through.
        if (isShow) {
            showLoadingDl();
        } else {
            dismissLoadingDl();
        }
    }

    /**
     * Public wrapper that exposes the protected showToast with its default duration.
     */
    public void showToastMsg(String message) {
        showToast(message);
    }
}
