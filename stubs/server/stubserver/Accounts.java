package stubserver;

import com.google.gson.JsonObject;

import java.util.Map;

import static stubserver.StubServer.obj;
import static stubserver.StubServer.route;
import static stubserver.Users.fail;

/** Sign-up with e-mail, phone OTP and password; password reset by the code sent; phone binding; country codes. */
final class Accounts {

    private static final String[][] COUNTRIES = {{"91", "India"}, {"86", "China"}, {"971", "United Arab Emirates"},
            {"65", "Singapore"}, {"1", "United States"}, {"44", "United Kingdom"}};

    private Accounts() {
    }

    static void register() {
        route("user/signUp", Accounts::signUp);
        route("user/resetPwd/confirm", Accounts::resetPwd);
        route("user/bindPhone/otp", req -> {
            if (Users.session(req) == null) {
                return fail("Please sign in again.");
            }
            if (Trips.digits(req.get("mobile")).length() < 8) {
                return fail("Please enter a valid mobile number.");
            }
            Users.issueOtp(req.get("mobile"));
            return obj("success", true, "msg", "An OTP has been sent to " + req.get("mobile") + ".");
        });
        route("user/bindPhone", Accounts::bindPhone);
        route("config/countries", req -> {
            Object[] list = new Object[COUNTRIES.length];
            for (int i = 0; i < list.length; i++) {
                list[i] = obj("regionCode", COUNTRIES[i][0], "countryName", COUNTRIES[i][1]);
            }
            return obj("success", true, "data", list);
        });
    }

    private static Object signUp(StubServer.Req req) {
        String email = req.get("email").trim(), phone = req.get("phoneNum"), password = req.get("password");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return fail("Please enter a valid email.");
        }
        if (password.length() < 6 || !password.equals(req.get("rePassword"))) {
            return fail("The passwords must match and have at least 6 characters.");
        }
        JsonObject byPhone = Users.byAccount(phone), byEmail = Users.byAccount(email);
        if (byEmail != null && !byEmail.get("passive").getAsBoolean() || byPhone != null && !byPhone.get("passive").getAsBoolean()) {
            return fail("This email or number is already registered, please sign in.");
        }
        JsonObject inviter = null;
        if (!req.get("inviteCode").isEmpty()) {
            for (JsonObject u : Users.USERS.values()) {
                if (u.get("inviteCode").getAsString().equalsIgnoreCase(req.get("inviteCode"))) {
                    inviter = u;
                }
            }
            if (inviter == null) {
                return fail("The referral code is not valid.");
            }
        }
        if (!Users.otpOk(phone, req.get("verCode"))) {
            return fail("The OTP is not correct.");
        }
        JsonObject user = byPhone != null ? byPhone : byEmail != null ? byEmail : Users.newUser(phone, email, false);
        user.addProperty("phone", phone);
        user.addProperty("email", email);
        user.addProperty("password", password);
        user.addProperty("passive", false);
        if (inviter != null) {
            user.addProperty("referredBy", inviter.get("userId").getAsString());
            Wallet.add(inviter.get("userId").getAsString(), "silver", Refer.SIGNED_UP, Refer.SIGN_UP_SILVER);
        }
        return obj("success", true, "data", obj("myUserId", user.get("userId"), "userName", email, "email", email, "phone", phone));
    }

    /** Stores the number on the signed-in user once the OTP sent to it is right. */
    private static Object bindPhone(StubServer.Req req) {
        JsonObject user = Users.session(req), owner = Users.byAccount(req.get("mobile"));
        if (user == null) {
            return fail("Please sign in again.");
        }
        if (owner != null && owner != user && !owner.get("passive").getAsBoolean()) {
            return fail("Another account already uses this number.");
        }
        if (!Users.otpOk(req.get("mobile"), req.get("otp"))) {
            return fail("The OTP is not correct.");
        }
        user.addProperty("phone", req.get("mobile"));
        return obj("success", true, "msg", "Your mobile number has been bound.");
    }

    /** The code the reset request sent names the account whose password changes. */
    private static Object resetPwd(StubServer.Req req) {
        String password = req.get("password");
        if (password.length() < 6 || !password.equals(req.get("rePassword"))) {
            return fail("The passwords must match and have at least 6 characters.");
        }
        for (Map.Entry<String, String> e : Users.OTPS.entrySet()) {
            JsonObject user = Users.byAccount(e.getKey());
            if (e.getValue().equals(req.get("code")) && user != null && Users.otpOk(e.getKey(), req.get("code"))) {
                user.addProperty("password", password);
                return obj("success", true, "msg", "Your password has been reset.");
            }
        }
        return fail("The code is not correct.");
    }
}
