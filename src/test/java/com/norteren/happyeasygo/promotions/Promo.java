/*
 * Helpers that drive the app's UserRepository from tests: polling for asynchronous results,
 * signing a fresh account up and in, signing a friend up with an invite code, and running draws.
 * Each helper passes a callback that stores its result in a one-element array. It then blocks in
 * until() until that slot is filled, so the calls run one after another and each finishes before
 * the helper returns. draw and signUpFriend take no user of their own; the tests call signUp
 * before them.
 */
package com.norteren.happyeasygo.promotions;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.norteren.happyeasygo.bean.DrawsResult;
import com.norteren.happyeasygo.data.user.SendRegisterOTp;
import com.norteren.happyeasygo.data.user.User;
import com.norteren.happyeasygo.data.user.UserDataSource;
import com.norteren.happyeasygo.data.user.UserRepository;
import com.norteren.happyeasygo.newuserregister.NewUserRegister;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.Users;

/** Test steps shared by the wallet and promotion tests. */
public final class Promo {

    private Promo() {
    }

    /**
     * Polls for at most 10 seconds of real time. Each pass advances the main looper by 50 ms of
     * virtual time, running posted callbacks, and sleeps 20 ms so background threads can deliver.
     * The condition is checked once more after the loop, so a result that lands at the deadline
     * still passes; otherwise the test fails with "timed out".
     */
    public static void until(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * A counter shared by all helpers, so each new number differs from the last: the first call
     * gives "91 9700010000", the second "91 9700010001".
     */
    private static int next = 0;

    /** Sends the sign-up OTP to a new number and answers the number. */
    private static String newNumber(UserRepository users) throws InterruptedException {
        String mobile = "91 97000" + (10000 + next++);
        // A one-element array, because the anonymous callback can only write to an effectively
        // final local.
        Object[] got = new Object[1];
        // fail and exception leave the slot empty, so a refused request ends in until()'s timeout
        // rather than an early error.
        users.requestIsRegisterAndOtp(mobile, new UserDataSource.IsRegisteredUser() {
            public void success(SendRegisterOTp otp) {
                got[0] = otp;
            }

            public void fail(String msg) {
            }

            public void exception(Exception e) {
            }
        });
        until(() -> got[0] != null);
        return mobile;
    }

    /** Signs a new account up on the stand-in and keeps it as the signed-in user. */
    public static void signUp(Context context) throws InterruptedException {
        UserRepository users = new UserRepository(context);
        String mobile = newNumber(users);
        Object[] got = new Object[1];
        // The OTP comes from Users.lastOtp for the same number; the third argument is that number
        // with its space removed.
        users.requestOtpLogin(mobile, Users.lastOtp(mobile), mobile.replace(" ", ""), "secret77", "", true, new UserDataSource.OtpLogin() {
            public void success(NewUserRegister r) {
                got[0] = r;
            }

            public void fail(String msg) {
            }

            public void exception(Exception e) {
            }
        });
        until(() -> got[0] != null);
        // Cleared so the next wait does not end on the sign-up result still held in the slot.
        got[0] = null;
        users.signIn(mobile, "secret77", 1, new UserDataSource.SignInCallback() {
            public void succ(User user) {
                got[0] = user;
            }

            public void fail(String msg) {
            }
        });
        until(() -> got[0] != null);
        // The User returned by signIn is stored through saveUser; the tests then read its user_id
        // from SpUtil under "user".
        users.saveUser((User) got[0]);
    }

    /** A friend signs up by e-mail with the invite code, as the sign-up page sends it. */
    static void signUpFriend(Context context, String inviteCode) throws InterruptedException {
        UserRepository users = new UserRepository(context);
        User friend = new User();
        String mobile = newNumber(users);
        friend.setPhoneNum(mobile);
        // The e-mail is built from the number, so each friend gets a distinct one.
        friend.setEmail("f" + mobile.replace(" ", "") + "@mail.test");
        friend.setPassword("secret77");
        friend.setRePassword("secret77");
        friend.setVerCode(Users.lastOtp(mobile));
        friend.setInviteCode(inviteCode);
        Object[] got = new Object[1];
        users.signUp(friend, new UserDataSource.SignUpCallback() {
            public void succ(User user) {
                got[0] = user;
            }

            public void fail(String msg) {
                // A failure stores its message, which ends the wait at once and becomes the
                // assertion's text below.
                got[0] = msg;
            }
        });
        until(() -> got[0] != null);
        assertTrue(String.valueOf(got[0]), got[0] instanceof User);
    }

    /** Shakes n times for the signed-in user. */
    static void draw(Context context, int n) throws InterruptedException {
        for (int i = 0; i < n; i++) {
            Object[] got = new Object[1];
            new UserRepository(context).startDraws(new UserDataSource.StartDrawsCallBack() {
                public void succ(DrawsResult drawsResult) {
                    got[0] = drawsResult;
                }

                public void fail() {
                    // A failed draw also fills the slot and the loop moves on, so n counts
                    // attempts, not wins.
                    got[0] = "";
                }
            });
            until(() -> got[0] != null);
        }
    }
}
