/*
 * Drives the account flows reached from the Me tab of IndexActivity under Robolectric. setUp
 * starts StubServer, grants storage permission, sets up the index and taps the Me tab. Tests then
 * take the intents that the index or a later screen queued, build those activities themselves, and
 * work them through the static click, type and text helpers, which AccountCenterTest also imports.
 * Steps that wait on a server reply go through await, which polls a condition while running the
 * main looper. Sign-ups use random mobile numbers, which makes clashes with users from earlier
 * tests or runs unlikely.
 */
package com.norteren.happyeasygo.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.contact.ContactActivity;
import com.norteren.happyeasygo.core.Constants;
import com.norteren.happyeasygo.ui.HybridWebActivity;
import com.norteren.happyeasygo.index.IndexActivity;
import com.norteren.happyeasygo.loginwithpwd.LoginWithPwdActivity;
import com.norteren.happyeasygo.resetpassword.ResetPwdActivity;
import com.norteren.happyeasygo.setting.AccountCenterActivity;
import com.norteren.happyeasygo.signin.SignInActivity;
import com.norteren.happyeasygo.signup.SignUpActivity;
import com.norteren.happyeasygo.verifyaccount.VerifyAccountActivity;
import com.norteren.heglibrary.common.SpUtil;
import com.norteren.heglibrary.common.SysUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;
import stubserver.Users;

/** The account jobs from the Me tab, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Set as the password at every sign-up here, and typed again when a test signs in by password.
     */
    private static final String PASSWORD = "secret12";
    /**
     * Kept so tearDown can take the index through pause, stop and destroy after each test.
     */
    private ActivityController<IndexActivity> index;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        index = Robolectric.buildActivity(IndexActivity.class).setup();
        // Every test starts on the Me tab.
        click(index.get(), R.id.meRelative);
    }

    @After
    public void tearDown() {
        index.pause().stop().destroy();
    }

    /**
     * Polls for up to five seconds. Each round moves the main looper's clock forward 50 ms,
     * running anything due, then sleeps 20 ms of real time so background threads can post replies.
     * A timeout fails with the latest toast text in the message, to show where the flow stopped.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue("timed out; last toast: " + ShadowToast.getTextOfLatestToast(), done.getAsBoolean());
    }

    /**
     * performClick runs the listener synchronously, and the idle then runs whatever it posted to
     * the main looper, so the caller sees the click's effects at once.
     */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setText runs any text watchers synchronously but does not idle the looper.
     */
    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * nextInt(899999999) yields 0 to 899999998, so the sum is 100000000 to 999999998 and the
     * result is ten digits starting with 9. A draw of 23456789 gives "9123456789".
     */
    private static String newMobile() {
        return "9" + (100000000 + new Random().nextInt(899999999));
    }

    /**
     * Robolectric only records started activities, so this takes the index's next queued intent,
     * checks its target class and builds that activity from the intent. It fails if the index
     * started nothing else first.
     */
    private <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(index.get()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private String userId() {
        // Tests read an empty value here as signed out.
        return SpUtil.getAsString(RuntimeEnvironment.getApplication(), "user", "user_id");
    }

    /** Back on the Me tab, which redraws in onResume. */
    private void backToMe() {
        // pause followed by resume reaches onResume without recreating the index, and the idle
        // runs what the redraw posted.
        index.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs up email / "91 mobile" through the Me tab's sign-up page with the OTP the stand-in sent. */
    private void signUp(String email, String mobile) throws Exception {
        click(index.get(), R.id.signUpLinear);
        SignUpActivity signUp = next(SignUpActivity.class);
        fillAndSubmit(signUp, email, mobile);
        await(signUp::isFinishing);
        // "success" is the toast that sign-up leaves as the latest one when it finishes.
        assertEquals("success", ShadowToast.getTextOfLatestToast());
        backToMe();
    }

    private void fillAndSubmit(SignUpActivity signUp, String email, String mobile) throws Exception {
        // The page is expected to show the +91 country code, which is why numbers are later looked
        // up with a "91 " prefix.
        assertEquals("+91", text(signUp, R.id.countryCodeText));
        type(signUp, R.id.emailEdit, email);
        type(signUp, R.id.mobileEdit, mobile);
        click(signUp, R.id.submitBtn);
        // Submit asks for a code; the lookup waits until Users.lastOtp holds one under the number
        // with its "91 " prefix.
        await(() -> Users.lastOtp("91 " + mobile) != null);
        type(signUp, R.id.verCodeEdit, Users.lastOtp("91 " + mobile));
        type(signUp, R.id.pswEdit, PASSWORD);
        type(signUp, R.id.rePswEdit, PASSWORD);
        ((CheckBox) signUp.findViewById(R.id.tcCheckBox)).setChecked(true);
        click(signUp, R.id.signUpBtn);
    }

    /** Enters code in the referral dialog opened from the sign-up page. */
    private static void enterReferralCode(SignUpActivity signUp, String code) {
        click(signUp, R.id.inviteCodeText);
        // The latest dialog is the referral one just opened from the invite text.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.referralCodeEt)).setText(code);
        dialog.findViewById(R.id.continueBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A non-empty code closes the dialog. An empty one leaves it open with an error set, as
        // the referral test checks.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void meTabShowsVersionAndOpensItsPages() {
        // The Me tab's version label must match SysUtil's version name for the app.
        assertEquals(SysUtil.getVersionName(index.get()), text(index.get(), R.id.vNameText));
        click(index.get(), R.id.myTripsFrame);
        Intent web = shadowOf(index.get()).getNextStartedActivity();
        assertEquals(HybridWebActivity.class.getName(), web.getComponent().getClassName());
        // Signed out, My Trips opens the hybrid web page at the signed-out trips URL, passed as
        // the "url" extra.
        assertEquals(Constants.WebUrl.MY_TRIPS_UNSIGNED, web.getStringExtra("url"));
        click(index.get(), R.id.aboutUsFrame);
        assertEquals(Constants.WebUrl.ABOUT, shadowOf(index.get()).getNextStartedActivity().getStringExtra("url"));
        click(index.get(), R.id.referAndEarnFrame);
        Intent refer = shadowOf(index.get()).getNextStartedActivity();
        assertEquals(ContactActivity.class.getName(), refer.getComponent().getClassName());
        // The -1 default makes a missing "which" extra fail this check instead of reading as 0.
        assertEquals(1, refer.getIntExtra("which", -1));
    }

    @Test
    public void referralCodeFromTheDialogIsChecked() throws Exception {
        String mobile = newMobile();
        signUp("r" + mobile + "@mail.test", mobile);
        // The referral code is "HEG" followed by the new user's id, read before sign-out clears
        // the stored id.
        String code = "HEG" + userId();
        click(index.get(), R.id.signOutText);
        await(() -> userId().isEmpty());

        click(index.get(), R.id.signUpLinear);
        SignUpActivity signUp = next(SignUpActivity.class);
        click(signUp, R.id.inviteCodeText);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Continue with an empty field shows the field error and keeps the dialog up, so the test
        // dismisses it itself.
        dialog.findViewById(R.id.continueBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please enter your code", ((TextView) dialog.findViewById(R.id.referralCodeEt)).getError().toString());
        dialog.dismiss();
        // An unknown code passes the dialog's own check and is only refused by the server when
        // sign-up is submitted, which leaves the page open.
        enterReferralCode(signUp, "NOSUCH1");
        String friend = newMobile();
        fillAndSubmit(signUp, "f" + friend + "@mail.test", friend);
        await(() -> "The referral code is not valid.".equals(ShadowToast.getTextOfLatestToast()));

        // The fields filled for the refused attempt, code included, are still on the page, so
        // after the valid referral code one more tap completes sign-up.
        enterReferralCode(signUp, code);
        assertEquals(code, text(signUp, R.id.referralCodeEdit));
        click(signUp, R.id.signUpBtn);
        await(signUp::isFinishing);
    }

    @Test
    public void signUpSignOutAndSignInAgainByPassword() throws Exception {
        // Signed out, the Me tab shows the sign-in and sign-up block.
        assertTrue(shown(index.get(), R.id.siAndSuLinear));
        String mobile = newMobile();
        String email = "u" + mobile + "@mail.test";
        signUp(email, mobile);
        assertFalse(userId().isEmpty());
        assertTrue(shown(index.get(), R.id.signOutText));
        // After sign-up the user name shows the mobile with its "91 " prefix, not the email.
        assertEquals("91 " + mobile, text(index.get(), R.id.userNameText));

        click(index.get(), R.id.signOutText);
        await(() -> shown(index.get(), R.id.siAndSuLinear));
        assertTrue(userId().isEmpty());
        assertFalse(shown(index.get(), R.id.signOutText));

        click(index.get(), R.id.signInLinear);
        SignInActivity signIn = next(SignInActivity.class);
        // The password option is started by the sign-in screen, so its intent is read from
        // signIn's shadow, not the index's.
        click(signIn, R.id.passwordRelative);
        Intent pwdIntent = shadowOf(signIn).getNextStartedActivity();
        assertEquals(LoginWithPwdActivity.class.getName(), pwdIntent.getComponent().getClassName());
        LoginWithPwdActivity login = Robolectric.buildActivity(LoginWithPwdActivity.class, pwdIntent).setup().get();
        // The field takes either a mobile or an email; this path signs in by email.
        type(login, R.id.mobileOrEmilEdit, email);
        type(login, R.id.pswEdit, PASSWORD);
        click(login, R.id.loginText);
        await(login::isFinishing);
        backToMe();
        assertTrue(shown(index.get(), R.id.userNameText));
        assertEquals("91 " + mobile, text(index.get(), R.id.userNameText));
    }

    @Test
    public void signUpRejectsEmptyAndBadFields() throws Exception {
        click(index.get(), R.id.signUpLinear);
        SignUpActivity signUp = next(SignUpActivity.class);
        // Each tap stops at the first failing check, shown by its toast, in this order: empty
        // email, bad email format, bad mobile, mismatched passwords, unticked T&C. Only then is
        // the server asked, and it refuses the code.
        click(signUp, R.id.signUpBtn);
        assertEquals("Please enter your email", ShadowToast.getTextOfLatestToast());
        type(signUp, R.id.emailEdit, "not-an-email");
        click(signUp, R.id.signUpBtn);
        assertEquals("Please enter a valid email", ShadowToast.getTextOfLatestToast());
        type(signUp, R.id.emailEdit, "a@b.test");
        // Five digits is too short to pass the mobile check.
        type(signUp, R.id.mobileEdit, "12345");
        click(signUp, R.id.signUpBtn);
        assertEquals("Please enter the correct mobile phone number", ShadowToast.getTextOfLatestToast());
        type(signUp, R.id.mobileEdit, newMobile());
        type(signUp, R.id.verCodeEdit, "000000");
        type(signUp, R.id.pswEdit, PASSWORD);
        type(signUp, R.id.rePswEdit, PASSWORD + "x");
        click(signUp, R.id.signUpBtn);
        assertEquals("The two passwords are not the same", ShadowToast.getTextOfLatestToast());
        type(signUp, R.id.rePswEdit, PASSWORD);
        click(signUp, R.id.signUpBtn);
        assertEquals("Please agree to the T&C", ShadowToast.getTextOfLatestToast());
        ((CheckBox) signUp.findViewById(R.id.tcCheckBox)).setChecked(true);
        click(signUp, R.id.signUpBtn);
        await(() -> "The OTP is not correct.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(signUp.isFinishing());
    }

    @Test
    public void signInByOtpAndWrongPassword() throws Exception {
        String mobile = newMobile();
        signUp("o" + mobile + "@mail.test", mobile);
        click(index.get(), R.id.signOutText);
        await(() -> userId().isEmpty());

        click(index.get(), R.id.signInLinear);
        SignInActivity signIn = next(SignInActivity.class);
        // The number is typed without "91 ". The first Continue checks the T&C box, the next
        // requests a code and reveals the code field, and the last submits it.
        type(signIn, R.id.phoneNumberEdit, mobile);
        click(signIn, R.id.continueText);
        assertEquals("Please agree to the T&C", ShadowToast.getTextOfLatestToast());
        ((CheckBox) signIn.findViewById(R.id.userStateCheckbox)).setChecked(true);
        click(signIn, R.id.continueText);
        await(() -> shown(signIn, R.id.verCodeEdit));
        type(signIn, R.id.verCodeEdit, Users.lastOtp("91 " + mobile));
        click(signIn, R.id.continueText);
        await(signIn::isFinishing);
        backToMe();
        assertEquals("91 " + mobile, text(index.get(), R.id.userNameText));

        // Set up directly, not from an intent. An empty password fails on the device at once,
        // while a wrong one waits for the server's refusal.
        LoginWithPwdActivity login = Robolectric.setupActivity(LoginWithPwdActivity.class);
        type(login, R.id.mobileOrEmilEdit, mobile);
        click(login, R.id.loginText);
        assertEquals("Please enter your password", ShadowToast.getTextOfLatestToast());
        type(login, R.id.pswEdit, "wrong-one");
        click(login, R.id.loginText);
        await(() -> "Wrong account or password.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
    }

    @Test
    public void verifyAccountByEmailOpensResetPassword() throws Exception {
        String mobile = newMobile();
        String email = "v" + mobile + "@mail.test";
        signUp(email, mobile);

        VerifyAccountActivity verify = Robolectric.setupActivity(VerifyAccountActivity.class);
        // The idle runs work the screen posted during setup before any field is typed.
        shadowOf(Looper.getMainLooper()).idle();
        type(verify, R.id.emailEdit, "nobody@mail.test");
        click(verify, R.id.btnSubmit);
        await(() -> "No account uses this email.".equals(ShadowToast.getTextOfLatestToast()));
        // An unknown email starts no screen; the refusal is only the toast.
        assertEquals(null, shadowOf(verify).getNextStartedActivity());

        type(verify, R.id.emailEdit, email);
        click(verify, R.id.btnSubmit);
        await(() -> shadowOf(verify).peekNextStartedActivity() != null);
        Intent reset = shadowOf(verify).getNextStartedActivity();
        assertEquals(ResetPwdActivity.class.getName(), reset.getComponent().getClassName());
        // The reset screen receives the entered email in "edit_content", and reset_pwd 0 marks the
        // email path (the phone path passes 1).
        assertEquals(email, reset.getStringExtra("edit_content"));
        assertEquals(0, reset.getIntExtra("reset_pwd", -1));

        ResetPwdActivity resetPwd = Robolectric.buildActivity(ResetPwdActivity.class, reset).setup().get();
        // The reset code is the one sent to the email by the verify step.
        type(resetPwd, R.id.verCodeEdit, Users.lastOtp(email));
        type(resetPwd, R.id.pswEdit, "newpass99");
        type(resetPwd, R.id.rePswEdit, "newpass99");
        click(resetPwd, R.id.resetBtn);
        await(resetPwd::isFinishing);
        // A successful reset finishes with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(resetPwd).getResultCode());
    }

    @Test
    public void verifyAccountByPhoneOpensResetPassword() throws Exception {
        String mobile = newMobile();
        signUp("p" + mobile + "@mail.test", mobile);

        VerifyAccountActivity verify = Robolectric.setupActivity(VerifyAccountActivity.class);
        // The phone button switches the form to phone entry, with its own submit button
        // bindSubmitBtn.
        click(verify, R.id.phoneBtn);
        assertEquals(verify.getString(R.string.enter_phone), text(verify, R.id.enterContentText));
        click(verify, R.id.bindSubmitBtn);
        assertEquals("Please enter your phone number", ShadowToast.getTextOfLatestToast());
        type(verify, R.id.mobileEdit, mobile);
        click(verify, R.id.bindSubmitBtn);
        await(() -> shadowOf(verify).peekNextStartedActivity() != null);
        Intent reset = shadowOf(verify).getNextStartedActivity();
        assertEquals(ResetPwdActivity.class.getName(), reset.getComponent().getClassName());
        // On the phone path the reset screen gets the number with its "91 " prefix, and reset_pwd
        // is 1.
        assertEquals("91 " + mobile, reset.getStringExtra("edit_content"));
        assertEquals(1, reset.getIntExtra("reset_pwd", -1));
    }

    @Test
    public void accountCentreChangesBirthdayOnTheServer() throws Exception {
        String mobile = newMobile();
        signUp("c" + mobile + "@mail.test", mobile);

        AccountCenterActivity centre = Robolectric.setupActivity(AccountCenterActivity.class);
        await(() -> text(centre, R.id.phoneText).equals("91 " + mobile));
        click(centre, R.id.birthdayText);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertNotNull(picker);
        // DatePicker months count from 0, so updateDate(1990, 4, 17) is 17 May, shown as
        // "1990-05-17".
        picker.updateDate(1990, 4, 17);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "Saved.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1990-05-17", text(centre, R.id.birthdayText));

        // A fresh page loads its data anew, so the date there shows it was stored remotely.
        AccountCenterActivity reopened = Robolectric.setupActivity(AccountCenterActivity.class);
        await(() -> text(reopened, R.id.birthdayText).equals("1990-05-17"));
    }
}
