package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.StubServer.obj;
import static stubserver.StubServer.route;

/** Gift codes: each gives its coupons once to an account. */
public final class Promotions {

    static final Map<String, List<JsonObject>> GIFT_CODES = Map.of(
            "GIFT300", List.of(obj("couponCode", "FLY300", "title", "₹300 off flights", "validity", "30 days")),
            "TRAVEL2", List.of(obj("couponCode", "FLY150", "title", "₹150 off flights", "validity", "30 days"),
                    obj("couponCode", "STAY200", "title", "₹200 off hotels", "validity", "60 days")));
    private static final Set<String> REDEEMED = new HashSet<>();

    private Promotions() {
    }

    static void register() {
        route("coupon/giftCode", req -> {
            JsonObject user = Users.session(req);
            if (user == null) {
                return obj("success", false, "msg", "Please sign in again.");
            }
            String code = req.get("giftCode").toUpperCase();
            List<JsonObject> coupons = GIFT_CODES.get(code);
            if (coupons == null) {
                return obj("success", false, "msg", "This gift code is invalid.");
            }
            if (!REDEEMED.add(user.get("userId").getAsString() + ":" + code)) {
                return obj("success", false, "msg", "You have already redeemed this gift code.");
            }
            JsonArray mine = user.getAsJsonArray("coupons");
            for (JsonElement c : StubServer.GSON.toJsonTree(coupons).getAsJsonArray()) {
                mine.add(c);
            }
            return obj("success", true, "data", coupons);
        });
    }
}
