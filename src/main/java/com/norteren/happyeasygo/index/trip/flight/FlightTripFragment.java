/*
 * Shows the flight trip list and the guest lookup form, and leaves every decision to a
 * FlightTripContract.Presenter. Clicks on the four status tabs ask the presenter for trips. The
 * mobile/email toggle and the OTP and confirm buttons pass the contact and the code to the
 * presenter, which answers through showSignLayout, showTrips, showAds and the error setters. Trip
 * rows and ad rows share one LinearLayout inside containerFrame and are told apart by each child's
 * tag, so showTrips and showAds each replace only their own rows. setPresenter must run before
 * onViewCreated, because onViewCreated calls start.
 */
package com.norteren.happyeasygo.index.trip.flight;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.base.BaseFragment;
import com.norteren.happyeasygo.bean.OrderData;
import com.norteren.happyeasygo.data.ad.Ad;
import com.norteren.happyeasygo.payment.PaymentActivity;
import com.norteren.happyeasygo.ui.view.AnimationEdit;

import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/** The Trip tab: the user's (or a verified guest's) flight trips by status. */
public class FlightTripFragment extends BaseFragment implements FlightTripContract.View {
    TextView countryCodeText;
    AnimationEdit mobileEdit, emailEdit, verCodeEdit;
    Button confirmBtn, mobileBtn, emailBtn, otpBtn;
    LinearLayout signLayout;
    ConstraintLayout unSignLayout;
    TextView emailOrPhoneErrorText, verCodeErrorText;
    FrameLayout containerFrame;
    ImageView landPageEntranceImg;
    ImageView mToBePayImage, mUpComePayImage, mCompletePayImage, mCancelPayImage;
    TextView mToBePayText, mUpComePayText, mCompletePayText, mCancelPayText;
    LinearLayout mToBePayLinear, mUpComePayLinear, mCompletePayLinear, mCancelPayLinear, backLinear;
    TextView loginInText, mytripUnsignTipText;

    private FlightTripContract.Presenter presenter;
    private Unbinder unbinder;
    /** 0: by mobile number, 1: by e-mail. */
    private int otpType;

    public static FlightTripFragment newInstance() {
        return new FlightTripFragment();
    }

    @Override
    public void setPresenter(FlightTripContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_flight_trip, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Every new view starts in mobile mode, so a recreated view returns to mobile even if
        // email was chosen before.
        selectOtpType(0);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // presenter is used without a null check here, so a fragment whose presenter was never set
        // throws a NullPointerException at this point.
        presenter.start();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads when a hide/show transaction shows the fragment again. The null check covers a
        // call that arrives before setPresenter.
        if (!hidden && presenter != null) {
            presenter.start();
        }
    }

    /**
     * Builds the contact the presenter sends. In email mode it is the trimmed email. Otherwise it
     * is the country code without '+' and the trimmed number joined by a space, e.g. '+91' and '
     * 12345 ' give '91 12345'.
     */
    private String contact() {
        return otpType == 1 ? emailEdit.getText().toString().trim()
                : countryCodeText.getText().toString().replace("+", "") + " " + mobileEdit.getText().toString().trim();
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        // Each tab id maps to one status constant of FlightTripPresenter. Ids not listed here are
        // ignored.
        if (id == R.id.toBePayLinear) {
            presenter.loadTrips(FlightTripPresenter.TO_BE_PAID);
        } else if (id == R.id.upComePayLinear) {
            presenter.loadTrips(FlightTripPresenter.UPCOMING);
        } else if (id == R.id.completePayLinear) {
            presenter.loadTrips(FlightTripPresenter.COMPLETED);
        } else if (id == R.id.cancelPayLinear) {
            presenter.loadTrips(FlightTripPresenter.CANCELLED);
        } else if (id == R.id.mobileBtn) {
            selectOtpType(0);
        } else if (id == R.id.emailBtn) {
            selectOtpType(1);
        } else if (id == R.id.otpBtn) {
            // In mobile mode with an empty number, an empty contact is passed so the presenter
            // shows its 'enter your mobile number' error. contact() would otherwise return the
            // non-empty '91 ' built from the country code alone.
            presenter.sendOtp(otpType == 1 || !TextUtils.isEmpty(mobileEdit.getText()) ? contact() : "", otpType);
        } else if (id == R.id.confirmBtn) {
            // Only the OTP is checked, by the presenter. The contact goes to the presenter exactly
            // as contact() builds it for the current mode.
            presenter.verifyOtp(contact(), verCodeEdit.getText().toString().trim());
        } else if (id == R.id.loginInText) {
            // The sign-in screen is addressed by class name and started only if the package
            // manager resolves it. When it does not resolve, the click does nothing.
            Intent intent = new Intent().setClassName(getContext(), "com.norteren.happyeasygo.signin.SignInActivity");
            if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                startActivity(intent);
            }
        }
    }

    /**
     * Keeps otpType and the widgets in step. 0 shows the mobile field with its country code, and 1
     * shows the email field. Any other value hides all three inputs and deselects both buttons.
     */
    private void selectOtpType(int type) {
        otpType = type;
        mobileBtn.setSelected(type == 0);
        emailBtn.setSelected(type == 1);
        mobileEdit.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        countryCodeText.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        emailEdit.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSignLayout(boolean isSign) {
        // The trip list layout and the guest form are switched together, so exactly one of them is
        // visible.
        signLayout.setVisibility(isSign ? View.VISIBLE : View.GONE);
        unSignLayout.setVisibility(isSign ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showStatus(String status) {
        // Each row pairs a status constant with its tab icon and label. Both views are selected
        // only when the constant equals status, so an unknown status deselects all four tabs.
        Object[][] tabs = {{FlightTripPresenter.TO_BE_PAID, mToBePayImage, mToBePayText}, {FlightTripPresenter.UPCOMING, mUpComePayImage, mUpComePayText},
                {FlightTripPresenter.COMPLETED, mCompletePayImage, mCompletePayText}, {FlightTripPresenter.CANCELLED, mCancelPayImage, mCancelPayText}};
        for (Object[] tab : tabs) {
            ((View) tab[1]).setSelected(tab[0].equals(status));
            ((View) tab[2]).setSelected(tab[0].equals(status));
        }
    }

    private LinearLayout list() {
        // The list is looked up from containerFrame on each call instead of being cached in a
        // field.
        return containerFrame.findViewById(R.id.tripListLayout);
    }

    @Override
    public void showTrips(List<OrderData.OrderItem> trips) {
        LinearLayout list = list();
        // Walks backwards so that removing a child does not shift the indexes still to visit. Only
        // non-ad children are removed, so ads stay across status changes.
        for (int i = list.getChildCount() - 1; i >= 0; i--) {
            if (!(list.getChildAt(i).getTag() instanceof Ad)) {
                list.removeViewAt(i);
            }
        }
        // For null or empty trips, a single 'No trips' label is added after any ads.
        if (trips == null || trips.isEmpty()) {
            TextView empty = new TextView(getContext());
            empty.setText("No trips");
            list.addView(empty);
            return;
        }
        for (OrderData.OrderItem trip : trips) {
            TextView row = new TextView(getContext());
            row.setPadding(24, 24, 24, 24);
            // The amount is rounded with Math.round, e.g. 4599.5 shows as Rs.4600.
            row.setText(trip.getRoute() + "\n" + trip.getOrderId() + "  " + trip.getStatus() + "  Rs." + Math.round(trip.getAmount()));
            row.setTag(trip);
            row.setOnClickListener(v -> presenter.openTrip(trip));
            list.addView(row);
            // Only trips whose status equals the to-be-paid constant get a Pay button, placed
            // right after their row and left untagged, so the next showTrips removes it too.
            if (FlightTripPresenter.TO_BE_PAID.equals(trip.getStatus())) {
                Button pay = new Button(getContext());
                pay.setText("Pay");
                pay.setOnClickListener(v -> presenter.payTrip(trip));
                list.addView(pay);
            }
        }
    }

    @Override
    public void showAds(List<Ad> ads) {
        LinearLayout list = list();
        // The same backward walk as in showTrips, but here only ad-tagged children are removed, so
        // trip rows stay.
        for (int i = list.getChildCount() - 1; i >= 0; i--) {
            if (list.getChildAt(i).getTag() instanceof Ad) {
                list.removeViewAt(i);
            }
        }
        // Ads are inserted at index 0, 1, 2 and so on, so they sit above the trip rows in the
        // order given. ads is iterated directly and must not be null.
        int position = 0;
        for (Ad ad : ads) {
            TextView row = new TextView(getContext());
            row.setPadding(24, 12, 24, 12);
            row.setTextColor(Color.BLUE);
            // A null or empty title falls back to the alt text.
            row.setText(TextUtils.isEmpty(ad.getTitle()) ? ad.getAlt() : ad.getTitle());
            row.setTag(ad);
            list.addView(row, position++);
        }
    }

    @Override
    public void showContactError(String msg) {
        emailOrPhoneErrorText.setText(msg);
    }

    @Override
    public void showOtpError(String msg) {
        verCodeErrorText.setText(msg);
    }

    @Override
    public void showMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void showLandPageEntrance(boolean show) {
        landPageEntranceImg.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showTripDetailsUI(String orderId, String tripId, String token, String emailOrPhone) {
        // Delegates to the six-argument showTripDetailsUI, passing an empty string as the second
        // argument and false as the last.
        showTripDetailsUI(orderId, "", tripId, token, emailOrPhone, false);
    }

    /** The payment screen for a trip to be paid; a guest's contact goes as the phone number it is looked up with. */
    @Override
    public void showPaymentUI(String orderId, String tripId, String token, String emailOrPhone) {
        // TYPE is PaymentActivity.TRIP and TO_BE_PAID is fixed to true. For a signed-in user, the
        // presenter passes empty strings as token and contact.
        startActivity(new Intent(getContext(), PaymentActivity.class).putExtra(PaymentActivity.ORDER_ID, orderId)
                .putExtra(PaymentActivity.TRIP_ID, tripId).putExtra(PaymentActivity.TOKEN, token).putExtra(PaymentActivity.PHONE_NO, emailOrPhone)
                .putExtra(PaymentActivity.TYPE, PaymentActivity.TRIP).putExtra(PaymentActivity.TO_BE_PAID, true));
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        // Maps the presenter's loading flag onto the base fragment's loading dialog.
        if (active) {
            showLoadingDl();
        } else {
            dismissLoadingDl();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null if onCreateView never ran. Otherwise this releases the ButterKnife
        // binding made there.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
