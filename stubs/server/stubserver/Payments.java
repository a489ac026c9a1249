package stubserver;

import com.google.gson.JsonObject;

import static stubserver.StubServer.obj;
import static stubserver.StubServer.route;

/** PayPal requests: an unpaid order gets a payment record and the page to pay it on. */
final class Payments {

    private static int records;

    private Payments() {
    }

    static void register() {
        route("pay/paypal", Payments::paypal);
    }

    private static Object paypal(StubServer.Req req) {
        JsonObject order = Trips.find(req.get("orderId"));
        if (order == null || order.get("paid").getAsBoolean() || order.get("cancelled").getAsBoolean()) {
            return obj("success", false, "msg", "This order can't be paid.");
        }
        String orderId = order.get("orderId").getAsString();
        return obj("success", true, "submiturl", StubServer.base.resolve("h5/paypal/submit").toString(),
                "data", obj("recordId", "PP" + (++records), "orderId", orderId,
                        "returnUrl", StubServer.base.resolve("h5/pay/" + orderId).toString()));
    }
}
