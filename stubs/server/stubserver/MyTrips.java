package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

import static stubserver.StubServer.obj;
import static stubserver.StubServer.route;

/** The Trip tab: trips by state, for a user or for a guest who proved the contact with a code; refund reasons. */
final class MyTrips {

    private static final Map<String, String> GUEST_OTPS = new HashMap<>();
    /** Guest token → the e-mail address or phone number it was issued for. */
    private static final Map<String, String> GUEST_TOKENS = new HashMap<>();

    /** Proof files uploaded for refunds, by id. */
    static final Map<String, StubServer.Bytes> PROOFS = new HashMap<>();

    /** Mails sent, as "address: what". */
    static final List<String> SENT = new ArrayList<>();

    private MyTrips() {
    }

    static void register() {
        route("trip/list", MyTrips::list);
        route("trip/guest/otp", MyTrips::guestOtp);
        route("trip/guest/token", MyTrips::guestToken);
        route("trip/detail", req -> {
            JsonObject order = Trips.find(req.get("tripId"));
            boolean byUser = order != null && !req.get("userId").isEmpty() && req.get("userId").equals(order.get("userId").getAsString());
            return Trips.detail(order, byUser || order != null && owns(order, GUEST_TOKENS.get(req.get("token"))));
        });
        route("trip/landPageSwitch", req -> obj("succ", false));
        route("trip/itinerary/email", req -> mail(Trips.find(req.get("tripId")), "e-ticket"));
        route("trip/invoice/email", req -> mail(Trips.find(req.get("orderId")), "invoice"));
        route("user/uploadFile", MyTrips::upload);
        route("trip/proof", req -> PROOFS.get(req.get("id")));
        route("trip/refund/reasons", req -> {
            JsonArray reasons = new JsonArray();
            String[] names = {"Change of plans", "Flight cancelled by airline", "Medical reasons (proof needed)"};
            for (int i = 0; i < names.length; i++) {
                reasons.add(obj("reasonType", i + 1, "reason", names[i], "cancellationType", i == 2 ? 1 : 0));
            }
            return obj("code", 200, "data", reasons);
        });
        route("trip/cancelReasons", req -> {
            JsonArray reasons = new JsonArray();
            for (String reason : new String[]{"Change of plans", "Found a better fare", "Booked by mistake"}) {
                reasons.add(obj("reason", reason));
            }
            return obj("success", true, "data", reasons);
        });
    }

    /** Sends the order's e-ticket or invoice to its contact e-mail address. */
    private static Object mail(JsonObject order, String what) {
        if (order == null) {
            return null;
        }
        SENT.add(order.get("contactEmail").getAsString() + ": " + what + " " + order.get("orderId").getAsString());
        return obj("success", true, "msg", "The " + what + " has been sent to " + order.get("contactEmail").getAsString() + ".");
    }

    /** Whether the order's contact is this e-mail address or phone number. */
    private static boolean owns(JsonObject order, String emailOrPhone) {
        if (emailOrPhone == null || emailOrPhone.trim().isEmpty()) {
            return false;
        }
        if (emailOrPhone.contains("@")) {
            return emailOrPhone.trim().equalsIgnoreCase(order.get("contactEmail").getAsString());
        }
        String digits = Trips.digits(emailOrPhone);
        return !digits.isEmpty() && Trips.digits(order.get("contactMob").getAsString()).endsWith(digits);
    }

    private static Object list(StubServer.Req req) {
        String token = req.get("token");
        String guest = token.isEmpty() ? null : GUEST_TOKENS.get(token);
        if (!token.isEmpty() && (guest == null || !guest.equals(req.get("emailOrPhone")))) {
            return obj("succ", false, "code", 1, "msg", "Please verify your e-mail or phone again.");
        }
        String userId = req.get("userId");
        if (guest == null && userId.isEmpty()) {
            return obj("succ", false, "code", 1, "msg", "Please sign in to see your trips.");
        }
        int page = Math.max(1, req.getInt("pageNum", 1)), size = Math.max(1, req.getInt("pageSize", 10));
        JsonArray all = new JsonArray();
        for (JsonObject order : Trips.ORDERS.values()) {
            if ((guest != null ? owns(order, guest) : userId.equals(order.get("userId").getAsString()))
                    && (req.get("status").isEmpty() || req.get("status").equals(Trips.state(order)))) {
                JsonObject first = Flights.reprice(order.getAsJsonArray("trips").get(0).getAsJsonObject().get("flightId").getAsString());
                all.add(obj("orderId", order.get("orderId"), "tripId", order.getAsJsonArray("trips").get(0).getAsJsonObject().get("tripId"),
                        "status", Trips.state(order), "route", first.get("ds").getAsString() + " → " + first.get("as").getAsString()
                                + (order.getAsJsonArray("trips").size() > 1 ? " (round trip)" : "") + ", " + first.get("dt").getAsString(),
                        "amount", order.get("total")));
            }
        }
        JsonArray pageItems = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            pageItems.add(all.get(i));
        }
        return obj("succ", true, "code", 0, "data", obj("total", all.size(), "list", pageItems));
    }

    /** Sends a code to a contact that has orders. */
    private static Object guestOtp(StubServer.Req req) {
        String to = req.get("emailOrPhone");
        for (JsonElement e : Trips.ORDERS.values()) {
            if (owns(e.getAsJsonObject(), to)) {
                String otp = Users.newOtp();
                GUEST_OTPS.put(to.contains("@") ? to.trim().toLowerCase() : Trips.digits(to), otp);
                Users.deliver(to, otp);
                return obj("success", true);
            }
        }
        return obj("success", false, "msg", "No bookings found for " + to + ".");
    }

    private static Object guestToken(StubServer.Req req) {
        String to = req.get("emailOrPhone");
        String key = to.contains("@") ? to.trim().toLowerCase() : Trips.digits(to);
        if (key.isEmpty() || !req.get("otpCode").equals(GUEST_OTPS.get(key))) {
            return obj("succ", false, "msg", "The OTP is not correct.");
        }
        GUEST_OTPS.remove(key);
        String token = UUID.randomUUID().toString();
        GUEST_TOKENS.put(token, to);
        return obj("succ", true, "token", token);
    }

    /** Keeps the multipart part "file" and answers its id and address. */
    private static Object upload(StubServer.Req req) {
        String body = new String(req.raw, StandardCharsets.ISO_8859_1);
        int eol = body.indexOf("\r\n");
        String[] parts = eol > 0 ? body.split(Pattern.quote("\r\n" + body.substring(0, eol))) : new String[0];
        for (String part : parts) {
            int end = part.indexOf("\r\n\r\n");
            if (end > 0 && part.substring(0, end).contains("name=\"file\"")) {
                String id = UUID.randomUUID().toString();
                PROOFS.put(id, new StubServer.Bytes("application/octet-stream",
                        part.substring(end + 4).getBytes(StandardCharsets.ISO_8859_1)));
                return obj("success", true, "data", obj("id", id, "url", StubServer.base.resolve("trip/proof?id=" + id).toString()));
            }
        }
        return obj("success", false, "msg", "Please choose a file.");
    }
}
