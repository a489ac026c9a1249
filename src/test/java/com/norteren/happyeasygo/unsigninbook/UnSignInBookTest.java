/*
 * Drives UnSignInBookActivity under Robolectric against StubServer, which is started again before
 * each test. The helpers handle the shared steps: open builds the page from a fixed trip,
 * continueWith fills in and submits the form, and await pumps the main looper until an
 * asynchronous result appears. Each next screen is built from the Intent the previous one started,
 * so its extras carry over. The tests cover the trip and reward shown, routing to sign-up or OTP
 * sign-in by whether the number is registered, and form validation.
 */
package com.norteren.happyeasygo.unsigninbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.data.trip.UnSignInShowInfo;
import com.norteren.happyeasygo.data.user.User;
import com.norteren.happyeasygo.index.IndexActivity;
import com.norteren.happyeasygo.newuserregister.NewUserRegisterActivity;
import com.norteren.happyeasygo.otplogin.OtpLoginActivity;
import com.norteren.happyeasygo.ui.view.NewUserRegisterDialog;
import com.norteren.heglibrary.common.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;
import stubserver.Users;

/** Booking without signing in: the trip, the sign-up reward, and on to an OTP sign-up or sign-in. */
@RunWith(RobolectricTestRunner.class)
public class UnSignInBookTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        // Resets the user_id preference in the "user" store before each test, so no test depends
        // on which account an earlier one left behind. The same reset is repeated mid-test before
        // the booking page is opened again.
        SpUtil.put(RuntimeEnvironment.getApplication(), "user", "user_id", "");
    }

    /**
     * Every test sees the same trip and prices and varies only the type. setup() takes the
     * activity through create, start and resume before the views are read.
     */
    private static UnSignInBookActivity open(int type) {
        UnSignInShowInfo info = new UnSignInShowInfo("Member Price", "Delhi", "Mumbai", "12 Jan, 06:00", false, null,
                5400, 5000, 400, type, 150);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UnSignInBookActivity.class)
                .putExtra(UnSignInBookActivity.UN_SIGN_IN_INFO, info);
        return Robolectric.buildActivity(UnSignInBookActivity.class, intent).setup().get();
    }

    /**
     * Polls at most 100 times, idling the main looper and then sleeping 50 ms each round, so it
     * waits roughly 5 seconds. The condition is checked before each idle and its last result is
     * kept, so the assert fails only if it never held.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        boolean ok = false;
        for (int i = 0; i < 100 && !(ok = done.getAsBoolean()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(ok);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Ticks the terms box and enters the number, then waits for the page to start its next
     * activity. The send_success toast and the extra check confirm the OTP was sent. For example,
     * "9812345678" must arrive as "91 9812345678".
     */
    private static Intent continueWith(UnSignInBookActivity activity, String mobile) throws InterruptedException {
        ((CheckBox) activity.findViewById(R.id.userStateCheckbox)).setChecked(true);
        ((EditText) activity.findViewById(R.id.phoneNumberEdit)).setText(mobile);
        activity.findViewById(R.id.continueBtn).performClick();
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.send_success), ShadowToast.getTextOfLatestToast());
        assertEquals("91 " + mobile, next[0].getStringExtra("mobilePhone"));
        return next[0];
    }

    private static String newMobile() {
        // 10000000 plus a value below 89999999 gives 10000000 to 99999998. Prefixed with 98, this
        // is a 10-digit number that is very likely new to the stub server on each run.
        return "98" + (10000000 + (int) (Math.random() * 89999999));
    }

    @Test
    public void showsTheTripAndTheSignUpReward() throws Exception {
        UnSignInBookActivity activity = open(3);
        assertEquals("Delhi", text(activity, R.id.departCityText));
        // The page shows the second price (5000), not 5400, and "Earn" shows the last value, 150.
        assertEquals("₹5000", text(activity, R.id.initPriceText));
        assertEquals("Earn ₹150", text(activity, R.id.sellingPriceText));
        // The HappySilver text arrives asynchronously, so the test waits for it before checking
        // its contents.
        await(() -> text(activity, R.id.silverInfoText).startsWith("Register now"));
        assertTrue(text(activity, R.id.silverInfoText).contains("₹200 HappySilver and get the member price rewards."));
    }

    @Test
    public void newNumberSignsUpWithTheOtpAndIsSignedIn() throws Exception {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        UnSignInBookActivity activity = open(1);
        String mobile = newMobile();
        Intent next = continueWith(activity, mobile);
        assertEquals(NewUserRegisterActivity.class.getName(), next.getComponent().getClassName());

        // Built from the started Intent, so it receives the mobilePhone extra. The code typed in
        // is the last OTP the stub server issued for that number.
        NewUserRegisterActivity register = Robolectric.buildActivity(NewUserRegisterActivity.class, next).setup().get();
        ((EditText) register.findViewById(R.id.verCodeEdit)).setText(Users.lastOtp("91 " + mobile));
        ((EditText) register.findViewById(R.id.passwordEdit)).setText("secret12");
        register.findViewById(R.id.confirmBtn).performClick();
        await(register::isFinishing);
        assertTrue(User.isSignedIn(register));
        // Completing sign-up finishes the booking page as well and then shows the gifts dialog.
        assertTrue(activity.isFinishing());
        Dialog gifts = ShadowDialog.getLatestDialog();
        assertTrue(gifts instanceof NewUserRegisterDialog);
        assertEquals("WELCOME500", ((TextView) gifts.findViewById(R.id.couponText)).getText().toString());
        assertNotNull(index);
    }

    @Test
    public void registeredNumberGoesToOtpSignIn() throws Exception {
        String mobile = newMobile();
        // Registers the number through the same flow first, so that the second attempt finds it
        // already taken.
        Intent first = continueWith(open(1), mobile);
        NewUserRegisterActivity register = Robolectric.buildActivity(NewUserRegisterActivity.class, first).setup().get();
        ((EditText) register.findViewById(R.id.verCodeEdit)).setText(Users.lastOtp("91 " + mobile));
        ((EditText) register.findViewById(R.id.passwordEdit)).setText("secret12");
        register.findViewById(R.id.confirmBtn).performClick();
        await(register::isFinishing);
        // Clears the session left by that sign-up, so the reopened booking page is signed out
        // again.
        SpUtil.put(RuntimeEnvironment.getApplication(), "user", "user_id", "");

        UnSignInBookActivity activity = open(1);
        Intent next = continueWith(activity, mobile);
        assertEquals(OtpLoginActivity.class.getName(), next.getComponent().getClassName());
        OtpLoginActivity login = Robolectric.buildActivity(OtpLoginActivity.class, next).setup().get();
        ((EditText) login.findViewById(R.id.verCodeEdit)).setText("000000".equals(Users.lastOtp("91 " + mobile)) ? "111111" : "000000");
        login.findViewById(R.id.confirmBtn).performClick();
        await(() -> "The OTP is not correct.".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) login.findViewById(R.id.verCodeEdit)).setText(Users.lastOtp("91 " + mobile));
        login.findViewById(R.id.confirmBtn).performClick();
        await(login::isFinishing);
        assertTrue(User.isSignedIn(login));
    }

    @Test
    public void badPhoneOrUncheckedTermsShowTheirMessage() {
        UnSignInBookActivity activity = open(1);
        ((EditText) activity.findViewById(R.id.phoneNumberEdit)).setText("12345");
        // With the terms unchecked, that error wins even though the number is also invalid. The
        // phone error shows only after the box is ticked.
        activity.findViewById(R.id.continueBtn).performClick();
        assertEquals("please agree to The Terms&Conditions and Privacy Policy", ShadowToast.getTextOfLatestToast());
        ((CheckBox) activity.findViewById(R.id.userStateCheckbox)).setChecked(true);
        activity.findViewById(R.id.continueBtn).performClick();
        assertEquals("Please enter the correct mobile phone number", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
