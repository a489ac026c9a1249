package stubserver;

import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

import static stubserver.StubServer.obj;
import static stubserver.StubServer.route;
import static stubserver.Users.fail;

/**
 * The account centre's changes for the signed-in user: a code to the account's own e-mail or phone,
 * the password with it, and the e-mail (the current one proved by its code, the new one by its own).
 */
final class Profile {

    /** Users who proved their current e-mail and may now set another. */
    private static final Set<String> VERIFIED = new HashSet<>();

    private Profile() {
    }

    static void register() {
        route("user/ownOtp", req -> {
            JsonObject user = Users.session(req);
            if (user == null) {
                return fail("Please sign in again.");
            }
            String to = own(user, req.get("type"));
            if (to.isEmpty()) {
                return fail("Your account has no " + req.get("type") + ".");
            }
            Users.issueOtp(to);
            return obj("success", true, "msg", "A code has been sent to " + to + ".");
        });
        route("user/email/verifyOld", req -> {
            JsonObject user = Users.session(req);
            if (user == null) {
                return fail("Please sign in again.");
            }
            if (!Users.otpOk(own(user, req.get("type")), req.get("code"))) {
                return fail("The OTP is not correct.");
            }
            VERIFIED.add(user.get("userId").getAsString());
            return obj("success", true);
        });
        route("user/email/otp", req -> {
            JsonObject user = Users.session(req);
            String refused = user == null ? "Please sign in again." : emailRefused(user, req.get("email").trim());
            if (refused != null) {
                return fail(refused);
            }
            Users.issueOtp(req.get("email").trim());
            return obj("success", true, "msg", "A code has been sent to " + req.get("email").trim() + ".");
        });
        route("user/email/change", req -> {
            JsonObject user = Users.session(req);
            String email = req.get("email").trim();
            String refused = user == null ? "Please sign in again." : emailRefused(user, email);
            if (refused != null) {
                return fail(refused);
            }
            if (!Users.otpOk(email, req.get("code"))) {
                return fail("The OTP is not correct.");
            }
            user.addProperty("email", email);
            VERIFIED.remove(user.get("userId").getAsString());
            return obj("success", true, "msg", "Your email has been changed.");
        });
        route("user/changePwd", req -> {
            JsonObject user = Users.session(req);
            if (user == null) {
                return fail("Please sign in again.");
            }
            String password = req.get("password");
            if (password.length() < 6 || !password.equals(req.get("rePassword"))) {
                return fail("The passwords must match and have at least 6 characters.");
            }
            if (!Users.otpOk(own(user, "phone"), req.get("code")) && !Users.otpOk(own(user, "email"), req.get("code"))) {
                return fail("The OTP is not correct.");
            }
            user.addProperty("password", password);
            return obj("success", true, "msg", "Your password has been changed.");
        });
    }

    /** The account's own e-mail ("email") or phone number. */
    private static String own(JsonObject user, String type) {
        return user.get("email".equals(type) ? "email" : "phone").getAsString();
    }

    /** Why email can't become the user's address, or null. */
    private static String emailRefused(JsonObject user, String email) {
        JsonObject owner = Users.byAccount(email);
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return "Please enter a valid email.";
        }
        if (owner != null && owner != user && !owner.get("passive").getAsBoolean()) {
            return "Another account already uses this email.";
        }
        if (!own(user, "email").isEmpty() && !VERIFIED.contains(user.get("userId").getAsString())) {
            return "Please verify your current email first.";
        }
        return null;
    }
}
