/*
 * Tests the account-centre page's edits end to end. setUp starts StubServer, signs a fresh user up
 * through Promo.signUp, reads the stored cellphone and waits until the page shows it. Each test
 * opens a sub-screen with open and fills it with the click, type and text helpers taken from
 * AccountTest. back then delivers the sub-screen's result to the page, and the test checks the
 * page, a freshly built page or a new sign-in made through UserRepository. mobile is the only
 * field a test rewrites, after the phone number changes.
 */
package com.norteren.happyeasygo.account;

import static com.norteren.happyeasygo.account.AccountTest.click;
import static com.norteren.happyeasygo.account.AccountTest.text;
import static com.norteren.happyeasygo.account.AccountTest.type;
import static com.norteren.happyeasygo.promotions.Promo.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.bindphone.BindPhoneActivity;
import com.norteren.happyeasygo.changeemail.ChangeEmailActivity;
import com.norteren.happyeasygo.changename.ChangeNameActivity;
import com.norteren.happyeasygo.changepassword.ChangePasswordActivity;
import com.norteren.happyeasygo.data.user.User;
import com.norteren.happyeasygo.data.user.UserDataSource;
import com.norteren.happyeasygo.data.user.UserRepository;
import com.norteren.happyeasygo.promotions.Promo;
import com.norteren.happyeasygo.setting.AccountCenterActivity;
import com.norteren.heglibrary.common.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import stubserver.Users;

/** The account page's changes (a new user signed up by phone, password "secret77"), against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountCenterTest {

    private Application app;
    private AccountCenterActivity centre;
    /**
     * The number as SpUtil stored it at sign-up, used as the account name by signIn and for the
     * code lookups through Users.lastOtp.
     */
    private String mobile;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        app = RuntimeEnvironment.getApplication();
        Promo.signUp(app);
        mobile = SpUtil.getAsString(app, "user", "cellphone");
        centre = Robolectric.setupActivity(AccountCenterActivity.class);
        // Waiting for the phone text means the page's first load is done before a test taps any
        // entry.
        until(() -> text(centre, R.id.phoneText).equals(mobile));
    }

    /**
     * Waits until the latest toast equals text exactly. Only the latest toast is compared, so a
     * matching toast left from an earlier step would satisfy it at once.
     */
    private static void toast(String text) throws InterruptedException {
        until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps the page's entry and opens the screen it starts. */
    private <T extends Activity> T open(int entry, Class<T> type) {
        click(centre, entry);
        // Peeking leaves the start record queued, so back can later take the same record with
        // getNextStartedActivityForResult and answer its intent.
        Intent intent = shadowOf(centre).peekNextStartedActivityForResult().intent;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Once the screen finishes, hands its result back to the page. */
    private void back(Activity screen) throws InterruptedException {
        // The screen finishes asynchronously after its server call, so this waits for that before
        // reading its result code.
        until(screen::isFinishing);
        ShadowActivity.IntentForResult started = shadowOf(centre).getNextStartedActivityForResult();
        // Only the result code is handed back, with null data, so the page must act on the code
        // alone.
        shadowOf(centre).receiveResult(started.intent, shadowOf(screen).getResultCode(), null);
    }

    /**
     * Returns "signed in" on success or the failure message. The callback writes into a
     * one-element array because an anonymous class can only capture effectively final locals.
     */
    private String signIn(String password) throws InterruptedException {
        String[] got = new String[1];
        new UserRepository(app).signIn(mobile, password, 1, new UserDataSource.SignInCallback() {
            @Override
            public void succ(User user) {
                got[0] = "signed in";
            }

            @Override
            public void fail(String msg) {
                got[0] = msg;
            }
        });
        // Blocks until either callback has run. A callback passing a null message would leave
        // got[0] null and run until timeout.
        until(() -> got[0] != null);
        return got[0];
    }

    @Test
    public void passwordChangesWithTheCodeSentToThePhone() throws Exception {
        ChangePasswordActivity screen = open(R.id.pwdText, ChangePasswordActivity.class);
        click(screen, R.id.sendOtpBtn);
        toast("A code has been sent to " + mobile);
        type(screen, R.id.verCodeEdit, Users.lastOtp(mobile));
        type(screen, R.id.pswEdit, "newpass88");
        type(screen, R.id.rePswEdit, "newpass88");
        click(screen, R.id.confirmBtn);
        back(screen);
        assertEquals("Your password has been changed.", ShadowToast.getTextOfLatestToast());
        assertEquals("signed in", signIn("newpass88"));
        assertEquals("Wrong account or password.", signIn("secret77"));
    }

    @Test
    public void passwordChangeRefusesAnEmptyFieldDifferentPasswordsAndAWrongCode() throws Exception {
        ChangePasswordActivity screen = open(R.id.pwdText, ChangePasswordActivity.class);
        // Tapping Confirm with every field empty stops at the code check first, with no request
        // made.
        click(screen, R.id.confirmBtn);
        assertEquals("Please enter the code", ShadowToast.getTextOfLatestToast());
        click(screen, R.id.sendOtpBtn);
        toast("A code has been sent to " + mobile);
        // Picks a code certain to differ from the issued one: "111111" if the issued code is
        // "000000", otherwise "000000".
        type(screen, R.id.verCodeEdit, Users.lastOtp(mobile).equals("000000") ? "111111" : "000000");
        type(screen, R.id.pswEdit, "newpass88");
        type(screen, R.id.rePswEdit, "newpass89");
        click(screen, R.id.confirmBtn);
        // The mismatch is caught on the device, before the wrong code ever reaches the server.
        assertEquals("The two passwords are not the same", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.rePswEdit, "newpass88");
        click(screen, R.id.confirmBtn);
        toast("The OTP is not correct.");
        // A refused code leaves the screen open, and the old password still signs in.
        assertFalse(screen.isFinishing());
        assertEquals("signed in", signIn("secret77"));
    }

    @Test
    public void nameChangeShowsOnThePage() throws Exception {
        ChangeNameActivity screen = open(R.id.nameText, ChangeNameActivity.class);
        type(screen, R.id.firstNameEdit, "Asha");
        type(screen, R.id.lastNameEdit, "Rao");
        click(screen, R.id.confirmBtn);
        back(screen);
        until(() -> text(centre, R.id.nameText).equals("Asha Rao"));
    }

    @Test
    public void emailIsAddedThenChangedAfterTheCurrentOneIsVerified() throws Exception {
        // Spaces are removed from mobile so the stored number can sit inside an address. The a and
        // b prefixes give two distinct addresses for the same user.
        String first = "a" + mobile.replace(" ", "") + "@mail.test", second = "b" + mobile.replace(" ", "") + "@mail.test";
        ChangeEmailActivity add = open(R.id.emailText, ChangeEmailActivity.class);
        // With no email on file the current-email block is hidden, so adding one needs only the
        // new address and its code.
        assertEquals(View.GONE, add.findViewById(R.id.oldEmailLinear).getVisibility());
        type(add, R.id.emailEdit, first);
        click(add, R.id.sendOtpBtn);
        toast("A code has been sent to " + first);
        type(add, R.id.verCodeEdit, Users.lastOtp(first));
        click(add, R.id.confirmBtn);
        back(add);
        until(() -> text(centre, R.id.emailText).equals(first));

        ChangeEmailActivity change = open(R.id.emailText, ChangeEmailActivity.class);
        // With an email on file, the new-email block stays hidden until the current address is
        // verified with a code sent to it.
        assertEquals(View.GONE, change.findViewById(R.id.newEmailLinear).getVisibility());
        click(change, R.id.sendOldOtpBtn);
        toast("A code has been sent to your current email");
        // The code for the current address is looked up under first, where the verification code
        // was sent.
        type(change, R.id.oldCodeEdit, Users.lastOtp(first));
        click(change, R.id.verifyBtn);
        until(() -> change.findViewById(R.id.newEmailLinear).getVisibility() == View.VISIBLE);
        type(change, R.id.emailEdit, second);
        click(change, R.id.sendOtpBtn);
        toast("A code has been sent to " + second);
        type(change, R.id.verCodeEdit, Users.lastOtp(second));
        click(change, R.id.confirmBtn);
        back(change);
        until(() -> text(centre, R.id.emailText).equals(second));
    }

    @Test
    public void phoneChangeShowsOnThePageAndSignsInByPassword() throws Exception {
        // Keeps the last five digits and prefixes "91 98000": "91 9123456789" becomes "91
        // 9800056789", in the same "91 " format the page shows.
        String newMobile = "91 98000" + mobile.substring(mobile.length() - 5);
        BindPhoneActivity screen = open(R.id.phoneText, BindPhoneActivity.class);
        // substring(3) drops the three-character "91 " prefix, so only the local digits are typed.
        type(screen, R.id.phoneEdit, newMobile.substring(3));
        click(screen, R.id.sendOtpBtn);
        // No toast is awaited here; the test waits until a code has been recorded for the new
        // number.
        until(() -> Users.lastOtp(newMobile) != null);
        type(screen, R.id.otpEdit, Users.lastOtp(newMobile));
        click(screen, R.id.bindBtn);
        back(screen);
        until(() -> text(centre, R.id.phoneText).equals(newMobile));
        mobile = newMobile;
        // Signing in with the new number and the unchanged password shows the account's login
        // moved to the new phone.
        assertEquals("signed in", signIn("secret77"));
    }

    @Test
    public void jobChoiceIsSavedOnTheServer() throws Exception {
        click(centre, R.id.jobText);
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        // clickOnItem(2) picks the third list entry, which this test expects to read
        // "Self-employed".
        shadowOf(choice).clickOnItem(2);
        toast("Saved.");
        assertEquals("Self-employed", text(centre, R.id.jobText));
        // A freshly set-up page loads its data anew, so seeing the job there shows it was stored
        // remotely, not only written into the first page's view.
        AccountCenterActivity reopened = Robolectric.setupActivity(AccountCenterActivity.class);
        until(() -> text(reopened, R.id.jobText).equals("Self-employed"));
    }
}
