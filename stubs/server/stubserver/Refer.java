package stubserver;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.obj;
import static stubserver.StubServer.route;

/** Refer and earn: each account's invite code, the friends who signed up with it (and booked) and reminders. */
public final class Refer {

    static final String SIGNED_UP = "Referral: a friend signed up", BOOKED = "Referral: a friend booked";
    static final int SIGN_UP_SILVER = 100, BOOKING_GOLD = 50;
    /** The day each friend was last reminded, by "userId:friendId". */
    private static final Map<String, String> REMINDED = new HashMap<>();

    private Refer() {
    }

    static void register() {
        route("invite/config", req -> {
            String id = req.get("userId");
            return obj("status", !id.isEmpty(), "inviteCode", "HEG" + id);
        });
        route("invite/reward", req -> {
            if (Users.session(req) == null) {
                return obj("success", false, "msg", "Please sign in again.");
            }
            String id = req.get("userId");
            int registered = 0, booked = 0;
            for (JsonObject f : friends(id)) {
                registered++;
                booked += orders(f.get("userId").getAsString()) > 0 ? 1 : 0;
            }
            return obj("success", true, "data", obj("point", Wallet.sum(id, "silver", SIGNED_UP), "gold", Wallet.sum(id, "gold", BOOKED),
                    "order", booked, "registered", registered, "awaitReferral", registered - booked));
        });
        route("invite/contacts", req -> {
            if (Users.session(req) == null) {
                return obj("success", false, "msg", "Please sign in again.");
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject f : friends(req.get("userId"))) {
                list.add(obj("name", name(f), "cellphone", f.get("phone")));
            }
            return obj("success", true, "data", obj("data", list));
        });
        route("invite/remind", req -> {
            if (Users.session(req) == null) {
                return obj("success", false, "msg", "Please sign in again.");
            }
            for (JsonObject f : friends(req.get("userId"))) {
                if (!req.get("cellphone").isEmpty() && Users.key(req.get("cellphone")).equals(Users.key(f.get("phone").getAsString()))) {
                    String today = LocalDate.now().toString();
                    if (today.equals(REMINDED.put(req.get("userId") + ":" + f.get("userId").getAsString(), today))) {
                        return obj("success", false, "msg", "Already reminded today.");
                    }
                    return obj("success", true, "data", "Reminder sent to " + name(f) + ".");
                }
            }
            return obj("success", false, "msg", "Not one of your referred friends.");
        });
    }

    /** The accounts that signed up with the user's invite code, in the order they did. */
    private static List<JsonObject> friends(String userId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject u : Users.USERS.values()) {
            if (u.has("referredBy") && u.get("referredBy").getAsString().equals(userId)) {
                list.add(u);
            }
        }
        return list;
    }

    private static String name(JsonObject user) {
        String name = (user.get("firstName").getAsString() + " " + user.get("lastName").getAsString()).trim();
        return !name.isEmpty() ? name : !user.get("email").getAsString().isEmpty() ? user.get("email").getAsString() : user.get("phone").getAsString();
    }

    /** How many orders the account has made (as a user or as a guest contact). */
    private static int orders(String userId) {
        int n = 0;
        for (JsonObject o : Trips.ORDERS.values()) {
            n += o.get("tempUserId").getAsString().equals(userId) ? 1 : 0;
        }
        return n;
    }

    /** A friend's first order earns the one who referred them gold; called once an order is saved. */
    static void ordered(String userId) {
        JsonObject user = Users.USERS.get(userId);
        if (user != null && user.has("referredBy") && orders(userId) == 1) {
            Wallet.add(user.get("referredBy").getAsString(), "gold", BOOKED, BOOKING_GOLD);
        }
    }
}
