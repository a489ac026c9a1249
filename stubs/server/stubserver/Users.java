/*
 * Keeps accounts, sessions and one-time codes in static in-memory maps, which last only as long as
 * the process, and register() binds each route name to a handler over them. A code from issueOtp
 * is stored in OTPS and OUTBOX under the same key: digits for a phone number, or the trimmed
 * lower-case address for an e-mail. otpOk removes a code only when it matches, and issuing again
 * overwrites it. Sign-in maps a random "T"-prefixed token to the user id. session() then needs
 * both token and userId in the request, and they must agree. A passive account, which passiveUser
 * makes for a guest booking, cannot sign in until registerByOtp activates it.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.obj;
import static stubserver.StubServer.route;

/**
 * Accounts: sign-up by OTP, sign-in by password or OTP, sessions (tokens), profile, coupons, silver
 * and push tokens. OTPs go to an outbox standing for SMS and e-mail.
 */
public final class Users {

    static final Map<String, JsonObject> USERS = new LinkedHashMap<>();
    private static final Map<String, String> TOKENS = new HashMap<>();
    static final Map<String, String> OTPS = new HashMap<>();
    private static final Map<String, String> OUTBOX = new HashMap<>();
    static final List<JsonObject> PUSH = new ArrayList<>();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static long nextId = 10000;
    static final int SIGN_UP_SILVER = 200;

    private Users() {
    }

    static void register() {
        route("user/otp", Users::sendOtp);
        route("user/otp/register", Users::registerByOtp);
        route("user/otp/login", req -> {
            JsonObject user = byAccount(req.get("mobile"));
            if (!otpOk(req.get("mobile"), req.get("otp"))) {
                return fail("The OTP is not correct.");
            }
            return user == null || user.get("passive").getAsBoolean() ? fail("No account uses this number.") : signedIn(user);
        });
        route("user/signIn", req -> {
            JsonObject user = byAccount(req.get("account"));
            if (user == null || user.get("passive").getAsBoolean() || !req.get("password").equals(user.get("password").getAsString())) {
                return fail("Wrong account or password.");
            }
            return signedIn(user);
        });
        route("user/signOut", req -> obj("success", TOKENS.remove(req.get("token")) != null));
        route("user/checkToken", req -> obj("success", true, "data", TOKENS.containsKey(req.get("token"))));
        route("user/info", req -> {
            JsonObject user = session(req);
            return user == null ? fail("Please sign in again.") : obj("success", true, "data", view(user, req.get("token")));
        });
        route("user/changeInfo", Users::changeInfo);
        route("user/signInByOther", Users::signInByOther);
        route("user/resetPwd", req -> {
            JsonObject user = byAccount(req.get("account"));
            if (user == null || user.get("passive").getAsBoolean()) {
                return fail("No account uses this " + req.get("type") + ".");
            }
            issueOtp(req.get("account"));
            return obj("success", true, "msg", "A reset code has been sent to " + req.get("account") + ".");
        });
        route("user/coupons", req -> obj("success", true, "data", coupons(USERS.get(req.get("userId")))));
        route("user/coupons/booking", Users::bookingCoupons);
        route("wallet/silver", req -> {
            JsonObject user = USERS.get(req.get("userId"));
            // Signed out: the silver a sign-up earns (registerByOtp).
            return obj("success", true, "data", obj("amount", "" + (user == null ? SIGN_UP_SILVER : Wallet.balance(user.get("userId").getAsString(), "silver"))));
        });
        route("push/click", req -> {
            PUSH.add(req.body);
            return obj("success", true);
        });
    }

    static JsonObject fail(String msg) {
        return obj("success", false, "msg", msg);
    }

    static String newOtp() {
        return String.format("%06d", RANDOM.nextInt(1_000_000));
    }

    /** Issues a new code to a phone number or e-mail address, which the account checks (otpOk). */
    static void issueOtp(String to) {
        String otp = newOtp();
        OTPS.put(key(to), otp);
        deliver(to, otp);
    }

    /** Sends a code by SMS or e-mail: here it lands in the outbox (and the log). */
    static void deliver(String to, String otp) {
        OUTBOX.put(key(to), otp);
        System.out.println("[stub server] code for " + to + ": " + otp);
    }

    /** The last code sent to a phone number or e-mail address (what its owner would read). */
    public static String lastOtp(String to) {
        return OUTBOX.get(key(to));
    }

    /** Phone numbers compare by digits ("91 98765 43210"), e-mail addresses by lower case. */
    static String key(String account) {
        return account.contains("@") ? account.trim().toLowerCase() : Trips.digits(account);
    }

    static JsonObject byAccount(String account) {
        if (account == null || account.isBlank()) {
            return null;
        }
        for (JsonObject u : USERS.values()) {
            if (key(account).equals(key(u.get("phone").getAsString())) || key(account).equals(key(u.get("email").getAsString()))) {
                return u;
            }
        }
        return null;
    }

    static boolean otpOk(String account, String otp) {
        String sent = OTPS.get(key(account));
        if (sent != null && sent.equals(otp)) {
            OTPS.remove(key(account));
            return true;
        }
        return false;
    }

    static JsonObject newUser(String phone, String email, boolean passive) {
        String id = "" + (++nextId);
        JsonObject user = obj("userId", id, "phone", phone, "email", email, "password", "", "passive", passive,
                "firstName", "", "lastName", "", "sex", "", "birthDate", "", "job", "", "inviteCode", "HEG" + id, "coupons", new JsonArray());
        USERS.put(id, user);
        return user;
    }

    /** The account a guest booking belongs to: the contact's, made (passive) when there is none. */
    static String passiveUser(JsonObject flightOrder) {
        String mob = flightOrder.has("contactMob") ? flightOrder.get("contactMob").getAsString() : "";
        String email = flightOrder.has("contactEmail") ? flightOrder.get("contactEmail").getAsString() : "";
        JsonObject user = byAccount(mob.isEmpty() ? email : mob);
        return (user != null ? user : newUser(mob, email, true)).get("userId").getAsString();
    }

    /** Sends an OTP to the number; code 0: a new number, 1: an account already uses it. */
    private static Object sendOtp(StubServer.Req req) {
        String mobile = req.get("mobile");
        if (Trips.digits(mobile).length() < 8) {
            return fail("Please enter a valid mobile number.");
        }
        issueOtp(mobile);
        JsonObject user = byAccount(mobile);
        return obj("success", true, "data", obj("code", user == null || user.get("passive").getAsBoolean() ? 0 : 1));
    }

    /** Signs up a number with the OTP sent to it; a new account gets welcome gifts. */
    private static Object registerByOtp(StubServer.Req req) {
        String mobile = req.get("mobile");
        JsonObject user = byAccount(mobile);
        if (user != null && !user.get("passive").getAsBoolean()) {
            return fail("This number is already registered, please sign in.");
        }
        if (req.get("password").length() < 6) {
            return fail("The password needs at least 6 characters.");
        }
        // the code is used up only by a sign-up that succeeds
        if (!otpOk(mobile, req.get("otp"))) {
            return fail("The OTP is not correct.");
        }
        if (user == null) {
            user = newUser(mobile, "", false);
        }
        user.addProperty("passive", false);
        user.addProperty("phone", mobile);
        user.addProperty("password", req.get("password"));
        Wallet.add(user.get("userId").getAsString(), "silver", "Sign-up bonus", SIGN_UP_SILVER);
        user.getAsJsonArray("coupons").add(obj("couponCode", "WELCOME500", "title", "₹500 off your first flight", "validity", "90 days"));
        return obj("success", true, "data", obj("coupon", "WELCOME500", "couponDiscount", "500", "point", "100", "gold", "0", "sliver", "" + SIGN_UP_SILVER));
    }

    /** A new session for the user. */
    private static JsonObject signedIn(JsonObject user) {
        String token = "T" + Long.toHexString(RANDOM.nextLong());
        TOKENS.put(token, user.get("userId").getAsString());
        return obj("success", true, "data", view(user, token));
    }

    /** The user as the app's User. */
    private static JsonObject view(JsonObject u, String token) {
        String phone = u.get("phone").getAsString(), email = u.get("email").getAsString();
        JsonObject info = obj("myUserId", Long.parseLong(u.get("userId").getAsString()), "userName", phone.isEmpty() ? email : phone,
                "email", email, "cellphone", phone, "phoneConfirmed", !phone.isEmpty(), "emailConfirmed", !email.isEmpty());
        for (String k : new String[]{"firstName", "lastName", "sex", "birthDate", "job", "inviteCode"}) {
            info.add(k, u.get(k));
        }
        return obj("myUserId", u.get("userId"), "userName", info.get("userName"), "email", email, "phone", phone,
                "token", token, "myUserInfo", info);
    }

    static JsonObject session(StubServer.Req req) {
        String id = TOKENS.get(req.get("token"));
        return id != null && id.equals(req.get("userId")) ? USERS.get(id) : null;
    }

    private static Object changeInfo(StubServer.Req req) {
        JsonObject user = session(req);
        if (user == null) {
            return fail("Please sign in again.");
        }
        String field = req.get("field");
        if (!List.of("firstName", "lastName", "sex", "birthDate", "job").contains(field)) {
            return fail(field + " can't be changed here.");
        }
        user.addProperty(field, req.get("value"));
        return obj("success", true, "msg", "Saved.");
    }

    /** An account known by another sign-in (accountType 6: Google), made on first use. */
    private static Object signInByOther(StubServer.Req req) {
        String external = req.get("accountType") + ":" + req.get("otherAccountId");
        if (req.get("otherAccountId").isEmpty()) {
            return fail("Sign-in failed.");
        }
        JsonObject user = null;
        for (JsonObject u : USERS.values()) {
            if (u.has("external") && external.equals(u.get("external").getAsString())) {
                user = u;
            }
        }
        if (user == null) {
            user = newUser("", req.get("accountName"), false);
            user.addProperty("external", external);
        }
        String token = "T" + Long.toHexString(RANDOM.nextLong());
        TOKENS.put(token, user.get("userId").getAsString());
        JsonObject view = view(user, token);
        return obj("success", true, "data", obj("userId", user.get("userId"), "userName", view.get("userName"),
                "email", user.get("email"), "phone", user.get("phone"), "token", token, "userInfo", view.get("myUserInfo")));
    }

    static JsonArray couponsOf(String userId) {
        return coupons(USERS.get(userId));
    }

    private static JsonArray coupons(JsonObject user) {
        return user == null ? new JsonArray() : user.getAsJsonArray("coupons");
    }

    /** Coupons for a booking: the user's own, and the public ones of content.json for the trip's kind. */
    private static Object bookingCoupons(StubServer.Req req) throws Exception {
        JsonArray out = new JsonArray();
        for (JsonElement c : coupons(USERS.get(req.get("userId")))) {
            out.add(obj("couponCode", c.getAsJsonObject().get("couponCode"), "selectCheckBox", false));
        }
        for (JsonElement c : Content.json().getAsJsonArray("publicCoupons")) {
            JsonObject coupon = c.getAsJsonObject();
            if (coupon.get("intl").getAsInt() == req.getInt("intl", 0) || coupon.get("intl").getAsInt() == -1) {
                out.add(obj("couponCode", coupon.get("couponCode"), "selectCheckBox", false));
            }
        }
        return obj("success", true, "data", out);
    }
}
