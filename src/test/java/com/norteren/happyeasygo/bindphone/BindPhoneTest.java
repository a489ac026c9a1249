/*
 * Drives phone binding end to end: setUp signs in a fresh account that has no number, then the
 * test starts IndexActivity and follows its BindPhoneDialog into BindPhoneActivity. There it
 * refuses a wrong OTP, binds with the right one, and confirms the number both in SpUtil and
 * through getUserInfo. Last it clears the user and signs in on SignInActivity with the same digits
 * and OTP, expecting the same user_id back. Callbacks land on the main looper, so every wait goes
 * through await, and Users.lastOtp supplies each OTP that was sent.
 */
package com.norteren.happyeasygo.bindphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.data.user.LoginByOtherAccountUser;
import com.norteren.happyeasygo.data.user.User;
import com.norteren.happyeasygo.data.user.UserDataSource;
import com.norteren.happyeasygo.data.user.UserRepository;
import com.norteren.happyeasygo.index.IndexActivity;
import com.norteren.happyeasygo.signin.SignInActivity;
import com.norteren.happyeasygo.ui.view.dialog.BindPhoneDialog;
import com.norteren.heglibrary.common.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;
import stubserver.Users;

/** Binding a mobile number to a signed-in account without one (home tab's token check). */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneTest {

    private Application app;
    /**
     * A one-element array lets the anonymous getUserInfo callback hand back the phone through a
     * final field; null means no answer has arrived yet.
     */
    private final String[] phone = new String[1];

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        app = RuntimeEnvironment.getApplication();
        // A random account name makes each run sign in as a new account. The success callback
        // stores the user, and setUp then waits until the token is saved, which the Home tab's
        // check reads.
        new UserRepository(app).signInByOtherAccount("g" + new Random().nextInt(1_000_000), "b@mail.test", 6,
                new UserDataSource.GetSignInByOtherAccountCallBack() {
                    @Override
                    public void succ(LoginByOtherAccountUser user) {
                        new UserRepository(app).saveUser(User.convertOtherAccountUser(user));
                    }

                    @Override
                    public void fail(String msg) {
                    }
                });
        await(() -> !SpUtil.getAsString(app, "user", "token").isEmpty());
    }

    /**
     * Same loop as Await.until but with a fixed five-second limit, and the latest toast text goes
     * into the failure message to show where the flow stopped.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue("timed out; last toast: " + ShadowToast.getTextOfLatestToast(), done.getAsBoolean());
    }

    @Test
    public void otpBindsTheNumberAndAWrongOneIsRefused() throws Exception {
        // The Home tab's token check finds no number and prompts for one.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        IndexActivity index = Robolectric.setupActivity(IndexActivity.class);
        // Both conditions are checked because the dialog can exist before it is shown, and an
        // older dialog could still be the latest one.
        await(() -> ShadowDialog.getLatestDialog() instanceof BindPhoneDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.okBtn).performClick();
        Intent started = shadowOf(index).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), started.getComponent().getClassName());
        // Built from the captured intent, so the activity receives whatever extras the dialog's
        // button put into it.
        BindPhoneActivity activity = Robolectric.buildActivity(BindPhoneActivity.class, started).setup().get();
        // nextInt(899999999) plus 100000000 spans 100000000 to 999999998, so digits always has ten
        // digits starting with 9, for example 9100000000. mobile is the stored form, with 91 and a
        // space in front.
        String digits = "9" + (100000000 + new Random().nextInt(899999999)), mobile = "91 " + digits;
        ((TextView) activity.findViewById(R.id.phoneEdit)).setText(digits);
        activity.findViewById(R.id.sendOtpBtn).performClick();
        await(() -> Users.lastOtp(mobile) != null);
        assertEquals("An OTP has been sent to " + mobile + ".", waitToast("An OTP"));

        String otp = Users.lastOtp(mobile);
        ((TextView) activity.findViewById(R.id.otpEdit)).setText(otp.equals("000000") ? "111111" : "000000");
        activity.findViewById(R.id.bindBtn).performClick();
        assertEquals("The OTP is not correct.", waitToast("The OTP"));
        // A refused OTP must leave the page open for another try.
        assertFalse(activity.isFinishing());

        ((TextView) activity.findViewById(R.id.otpEdit)).setText(otp);
        activity.findViewById(R.id.bindBtn).performClick();
        await(activity::isFinishing);
        assertEquals("Your mobile number has been bound.", ShadowToast.getTextOfLatestToast());
        assertEquals(mobile, SpUtil.getAsString(app, "user", "cellphone"));

        new UserRepository(app).getUserInfo(SpUtil.getAsString(app, "user", "user_id"), new UserDataSource.GetUserInfoCallBack() {
            @Override
            public void succ(User user) {
                phone[0] = user.getPhone();
            }

            @Override
            public void fail(String msg) {
            }
        });
        await(() -> phone[0] != null);
        assertEquals(mobile, phone[0]);

        // the ten digits typed on the sign-in page (after its +91) now sign in to this account by OTP
        String userId = SpUtil.getAsString(app, "user", "user_id");
        // Clearing the stored user makes the steps below a real sign-in rather than a restore of
        // the saved account.
        new UserRepository(app).clearUser();
        SignInActivity signIn = Robolectric.setupActivity(SignInActivity.class);
        ((TextView) signIn.findViewById(R.id.phoneNumberEdit)).setText(digits);
        ((CheckBox) signIn.findViewById(R.id.userStateCheckbox)).setChecked(true);
        signIn.findViewById(R.id.continueText).performClick();
        // The first continue click sends the OTP; the code field becomes visible once that answer
        // arrives, and the second click submits the code.
        await(() -> signIn.findViewById(R.id.verCodeEdit).getVisibility() == View.VISIBLE);
        ((TextView) signIn.findViewById(R.id.verCodeEdit)).setText(Users.lastOtp(mobile));
        signIn.findViewById(R.id.continueText).performClick();
        await(signIn::isFinishing);
        assertEquals(userId, SpUtil.getAsString(app, "user", "user_id"));
    }

    private static String waitToast(String start) throws InterruptedException {
        // String.valueOf turns a missing toast into the text null, so the check never throws
        // before any toast appears.
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(start));
        return ShadowToast.getTextOfLatestToast();
    }
}
