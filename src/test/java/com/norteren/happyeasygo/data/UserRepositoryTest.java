/*
 * Exercises UserRepository against a locally started stub server under Robolectric, covering a
 * full account lifecycle: OTP request, registration with an OTP, password sign-in, saving the
 * user, OTP sign-in of the now-registered number, a silver-balance fetch and sign-out. Every
 * repository call is asynchronous and reports through a callback, so each step stores the
 * callback's value in a one-element array and polls with Await.until before asserting. The
 * repository shares the Robolectric application context with User.isSignedIn, so saveUser and
 * clearUser are observed through that static check.
 */
package com.norteren.happyeasygo.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.norteren.happyeasygo.data.user.SendRegisterOTp;
import com.norteren.happyeasygo.data.user.User;
import com.norteren.happyeasygo.data.user.UserDataSource;
import com.norteren.happyeasygo.data.user.UserRepository;
import com.norteren.happyeasygo.newuserregister.NewUserRegister;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import stubserver.Users;

@RunWith(RobolectricTestRunner.class)
public class UserRepositoryTest {

    /**
     * Written with a space after the country digits; the registration call also passes the same
     * digits without the space as a separate argument.
     */
    private static final String MOBILE = "91 9876512345";
    private Context context;
    private UserRepository users;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        context = RuntimeEnvironment.getApplication();
        users = new UserRepository(context);
    }

    private int askOtp(String mobile) throws Exception {
        // A one-element array acts as a mutable holder because the anonymous callback can only
        // capture effectively final locals.
        SendRegisterOTp[] got = new SendRegisterOTp[1];
        users.requestIsRegisterAndOtp(mobile, new UserDataSource.IsRegisteredUser() {
            public void success(SendRegisterOTp sendRegisterOTp) {
                got[0] = sendRegisterOTp;
            }

            // Only success fills the holder, so on a fail or exception path the test relies on the
            // wait's limit to stop.
            public void fail(String msg) {
            }

            public void exception(Exception e) {
            }
        });
        // Blocks until the callback has delivered, with a limit of 10000, since the request
        // completes off the calling thread.
        Await.until(() -> got[0] != null, 10000);
        return got[0].getCode();
    }

    /**
     * Returns either the signed-in User or the failure message String, so callers assert on the
     * message directly or cast to User.
     */
    private Object signIn(String account, String password) throws Exception {
        Object[] got = new Object[1];
        users.signIn(account, password, 1, new UserDataSource.SignInCallback() {
            public void succ(User user) {
                got[0] = user;
            }

            public void fail(String msg) {
                got[0] = msg;
            }
        });
        Await.until(() -> got[0] != null, 10000);
        return got[0];
    }

    @Test
    public void signUpWithOtpThenSignIn() throws Exception {
        // A number not yet registered is expected to report code 0.
        assertEquals(0, askOtp(MOBILE));
        // Reads back the OTP the stubserver Users helper holds for this number, so the test can
        // complete registration without a real SMS.
        String otp = Users.lastOtp(MOBILE);
        Object[] got = new Object[1];
        users.requestOtpLogin(MOBILE, otp, "919876512345", "secret77", "", true, new UserDataSource.OtpLogin() {
            public void success(NewUserRegister newUserRegister) {
                got[0] = newUserRegister;
            }

            public void fail(String msg) {
                got[0] = msg;
            }

            public void exception(Exception e) {
                got[0] = e;
            }
        });
        Await.until(() -> got[0] != null, 10000);
        // The cast throws if the holder got a failure message or exception instead, which also
        // fails the test.
        assertEquals("WELCOME500", ((NewUserRegister) got[0]).getCoupon());

        // A wrong password reaches fail, and signIn hands back that message unchanged.
        assertEquals("Wrong account or password.", signIn(MOBILE, "wrong1"));
        User user = (User) signIn(MOBILE, "secret77");
        assertNotNull(user.getToken());
        // Saving the user is what makes the static signed-in check true; signing in alone is not
        // asserted to do it.
        users.saveUser(user);
        assertTrue(User.isSignedIn(context));

        // now a registered number: the OTP signs the same account in
        assertEquals(1, askOtp(MOBILE));
        User[] again = new User[1];
        // The OTP login for an existing account must resolve to the same user id that password
        // sign-in returned.
        users.oldUserOtpLogin(Users.lastOtp(MOBILE), MOBILE, 3, new UserDataSource.OldUserOtpLogin() {
            public void success(User u) {
                again[0] = u;
            }

            public void fail(String msg) {
            }

            public void exception(Exception e) {
            }
        });
        Await.until(() -> again[0] != null, 10000);
        assertEquals(user.getMyUserId(), again[0].getMyUserId());

        String[] silver = new String[1];
        users.getSilverAmount(new UserDataSource.GetSilverCallBack() {
            public void succ(String amount) {
                silver[0] = amount;
            }

            public void fail(String msg) {
            }
        });
        Await.until(() -> silver[0] != null, 10000);
        assertEquals("200", silver[0]);

        // clearUser must undo saveUser, so the signed-in check flips back to false.
        users.clearUser();
        assertFalse(User.isSignedIn(context));
    }

    @Test
    public void wrongOtpReachesFail() throws Exception {
        // The returned code is ignored here; the call only makes the stub issue an OTP for this
        // number before a non-matching one is sent.
        askOtp("91 9876599999");
        Object[] got = new Object[1];
        users.requestOtpLogin("91 9876599999", "000000x", "919876599999", "secret77", "", true, new UserDataSource.OtpLogin() {
            public void success(NewUserRegister newUserRegister) {
                got[0] = newUserRegister;
            }

            public void fail(String msg) {
                got[0] = msg;
            }

            public void exception(Exception e) {
                got[0] = e;
            }
        });
        Await.until(() -> got[0] != null, 10000);
        assertEquals("The OTP is not correct.", got[0]);
    }
}
