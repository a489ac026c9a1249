package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

import static stubserver.StubServer.obj;
import static stubserver.StubServer.route;

/** The traveller step: coupons applied to a checked booking, and the travellers' check before saving. */
final class Booking {

    private Booking() {
    }

    static void register() {
        route("coupon/apply", Booking::applyCoupon);
        route("traveller/check", Booking::checkTravellers);
    }

    /**
     * A code takes its number off in rupees (FLY100: ₹100) when it is a public coupon for the trip's kind
     * (content.json) or one of the user's own; never more than the total.
     */
    private static Object applyCoupon(StubServer.Req req) throws Exception {
        if (!Flights.CHECKS.containsKey(req.get("token"))) {
            return obj("success", false, "msg", "The booking has expired.");
        }
        String code = req.get("couponCode").trim().toUpperCase();
        boolean known = false;
        for (JsonElement c : Content.json().getAsJsonArray("publicCoupons")) {
            JsonObject coupon = c.getAsJsonObject();
            if (coupon.get("couponCode").getAsString().equals(code)) {
                if (coupon.get("intl").getAsInt() != -1 && coupon.get("intl").getAsInt() != req.getInt("intl", 0)) {
                    return obj("success", false, "msg", "This coupon is not valid for this trip.");
                }
                known = true;
            }
        }
        for (JsonElement c : Users.couponsOf(req.get("userId"))) {
            known |= c.getAsJsonObject().get("couponCode").getAsString().equals(code);
        }
        String digits = code.replaceAll("^\\D*", "");
        if (!known || digits.isEmpty()) {
            return obj("success", false, "msg", "Invalid coupon code");
        }
        int amount = Math.min(Integer.parseInt(digits), Math.max(req.getInt("total", 0), 0));
        return obj("success", true, "data", obj("amount", amount, "replaceUseBeforeDis", false, "discountMost", amount));
    }

    /** Every traveller named, and no name twice. */
    private static Object checkTravellers(StubServer.Req req) {
        JsonArray psrs = req.body.getAsJsonArray("flightPsrList");
        Set<String> names = new HashSet<>();
        for (int i = 0; psrs != null && i < psrs.size(); i++) {
            JsonObject psr = psrs.get(i).getAsJsonObject();
            if (!psr.has("passengerFirstName") || !psr.has("passengerLastName")) {
                return obj("success", false, "msg", "Please complete the traveller details.");
            }
            String name = (psr.get("passengerFirstName").getAsString() + " " + psr.get("passengerLastName").getAsString()).toLowerCase();
            if (!names.add(name)) {
                return obj("success", false, "msg", "Two travellers have the same name.");
            }
        }
        return obj("success", true);
    }
}
