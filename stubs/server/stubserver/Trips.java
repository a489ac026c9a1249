package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.obj;
import static stubserver.StubServer.route;

/** Orders saved from bookings, read back as trips; their cancellation, change, fare rules and PDFs. */
final class Trips {

    /** Orders by order id; each holds its legs ("trips") and their travellers. */
    static final Map<String, JsonObject> ORDERS = new LinkedHashMap<>();
    private static final Map<String, String> REFUND_OTPS = new HashMap<>();
    private static final Map<String, String> SALE_BINDS = new HashMap<>();
    private static final DateTimeFormatter VOYAGE = DateTimeFormatter.ofPattern("MM/dd/yyyy HH:mm");
    /** A ticket that may still be refunded or changed (the app's status "1"). */
    static final String BOOKED = "1";
    private static final String[] PAX_TYPES = {"Adult", "Child", "Infant"};

    private Trips() {
    }

    static void register() {
        route("order/save", Trips::save);
        route("trip/detail/guest", Trips::guestDetail);
        route("trip/cancelOrder", Trips::cancelOrder);
        route("trip/refund/otp", Trips::refundOtp);
        route("trip/refund/verify", req -> verifyRefund(ids(req.body.getAsJsonArray("flightPsrIds"))));
        route("trip/refund/submit", Trips::refund);
        route("trip/change/together", req -> obj("succ", find(req.get("tripId")) != null
                && find(req.get("tripId")).getAsJsonArray("trips").size() > 1));
        route("trip/change/refundAmount", Trips::refundAmount);
        route("trip/change/submit", Trips::change);
        route("trip/fareRules/split", Trips::fareRules);
        route("flight/punctuality", Trips::punctuality);
        route("sale/bindStatus", req -> {
            SALE_BINDS.putIfAbsent(req.get("userId"), req.get("inviterId"));
            return obj("code", 200, "data", req.get("inviterId").equals(SALE_BINDS.get(req.get("userId"))));
        });
        route("trip/ticket.pdf", req -> pdf(find(req.get("tripId")), false));
        route("trip/invoice.pdf", req -> pdf(find(req.get("tripId")), true));
    }

    /** The order that has this order id or trip id. */
    static JsonObject find(String id) {
        for (JsonObject o : ORDERS.values()) {
            if (o.get("orderId").getAsString().equals(id)) {
                return o;
            }
            for (JsonElement t : o.getAsJsonArray("trips")) {
                if (t.getAsJsonObject().get("tripId").getAsString().equals(id)) {
                    return o;
                }
            }
        }
        return null;
    }

    /** A traveller (by its pId) with its trip, across all orders: {order, trip, traveller}. */
    private static JsonObject[] traveller(String pId) {
        for (JsonObject o : ORDERS.values()) {
            for (JsonElement t : o.getAsJsonArray("trips")) {
                for (JsonElement p : t.getAsJsonObject().getAsJsonArray("travellers")) {
                    if (p.getAsJsonObject().get("travellerId").getAsString().equals(pId)) {
                        return new JsonObject[]{o, t.getAsJsonObject(), p.getAsJsonObject()};
                    }
                }
            }
        }
        return null;
    }

    private static List<String> ids(JsonArray array) {
        List<String> out = new ArrayList<>();
        for (int i = 0; array != null && i < array.size(); i++) {
            JsonElement e = array.get(i);
            out.add(e.isJsonObject() ? e.getAsJsonObject().get("pId").getAsString() : e.getAsString());
        }
        return out;
    }

    /**
     * Saves an order from the chosen flights (priced again now), the travellers and the contact.
     * Seats are taken; the order waits for payment.
     */
    private static Object save(StubServer.Req req) {
        JsonObject order = req.body.getAsJsonObject("flightOrder");
        JsonObject client = req.body.getAsJsonObject("requestFromClient");
        JsonArray psrs = order == null ? null : order.getAsJsonArray("flightPsrList");
        String departId = Flights.flightId(req.body.getAsJsonObject("departFlight"));
        String returnId = Flights.flightId(req.body.getAsJsonObject("returnFlight"));
        JsonObject depart = Flights.reprice(departId);
        if (depart == null || returnId != null && Flights.reprice(returnId) == null) {
            return obj("success", false, "code", 1002, "msg", "This flight is no longer available.");
        }
        String[] p = departId.split("_");
        int[] pax = {Integer.parseInt(p[3]), Integer.parseInt(p[4]), Integer.parseInt(p[5])};
        int[] counted = new int[3];
        for (int i = 0; psrs != null && i < psrs.size(); i++) {
            JsonObject psr = psrs.get(i).getAsJsonObject();
            if (!psr.has("passengerFirstName") || !psr.has("passengerLastName")) {
                return obj("success", false, "code", 1001, "msg", "Please complete the traveller details.");
            }
            int type = psr.has("passengerType") ? psr.get("passengerType").getAsInt() : 0;
            if (type < 1 || type > 3) {
                return obj("success", false, "code", 1001, "msg", "Please complete the traveller details.");
            }
            counted[type - 1]++;
        }
        if (counted[0] != pax[0] || counted[1] != pax[1] || counted[2] != pax[2]) {
            return obj("success", false, "code", 1001, "msg", "The travellers do not match the search.");
        }
        for (String id : new String[]{departId, returnId}) {
            if (id != null && Flights.seatsLeft(Flights.row(Flights.reprice(id).get("fn").getAsString()), id.split("_")[1]) < pax[0] + pax[1]) {
                return obj("success", false, "code", 1003, "msg", "Not enough seats left.");
            }
        }
        int type = req.getInt("type", 1);
        String orderId = Flights.id("HEG");
        JsonArray trips = new JsonArray();
        int bf = 0, gst = 0, cf = 0, dist = 0, cashBack = 0;
        for (String id : new String[]{departId, returnId}) {
            if (id == null) {
                continue;
            }
            JsonObject flight = Flights.reprice(id);
            JsonObject fee = Flights.legFee(id, type, id.equals(departId) ? returnId : departId);
            Flights.SOLD.merge(flight.get("fn").getAsString() + "|" + id.split("_")[1], pax[0] + pax[1], Integer::sum);
            bf += fee.get("obfp").getAsInt();
            gst += fee.get("ogst").getAsInt();
            cf += fee.get("cf").getAsInt();
            dist += fee.get("obfp").getAsInt() + fee.get("ogst").getAsInt() - fee.get("bfp").getAsInt() - fee.get("gst").getAsInt();
            cashBack += fee.get("cba").getAsInt();
            String tripId = orderId + "-" + (trips.size() + 1);
            JsonArray travellers = new JsonArray();
            for (int i = 0; i < psrs.size(); i++) {
                JsonObject psr = psrs.get(i).getAsJsonObject();
                int paxType = psr.get("passengerType").getAsInt() - 1;
                int[] fares = share(fee, paxType, pax);
                travellers.add(obj("travellerId", tripId + "-" + (i + 1), "passengerType", paxType + 1,
                        "name", psr.get("passengerFirstName").getAsString() + " " + psr.get("passengerLastName").getAsString(),
                        "typeName", PAX_TYPES[paxType], "fare", fares[0], "tax", fares[1], "status", BOOKED, "refundAmount", 0));
            }
            trips.add(obj("tripId", tripId, "flightId", id, "type", type, "travellers", travellers));
        }
        int paxCount = pax[0] + pax[1] + pax[2];
        int insurance = order.has("insurance") && order.get("insurance").getAsBoolean() ? 199 * paxCount : 0;
        int coupon = order.has("couponAmount") ? order.get("couponAmount").getAsInt() : 0;
        String userId = client != null && client.has("userId") ? client.get("userId").getAsString() : "";
        String tempUserId = userId.isEmpty() ? Users.passiveUser(order) : userId;
        ORDERS.put(orderId, obj("orderId", orderId, "date", LocalDate.now().toString(), "userId", userId, "tempUserId", tempUserId,
                "paid", false, "cancelled", false,
                "intl", !(Flights.india(depart.get("ds").getAsString()) && Flights.india(depart.get("as").getAsString())),
                "contactName", order.get("contactName"), "contactEmail", order.get("contactEmail"), "contactMob", order.get("contactMob"),
                "gstInfo", req.body.get("ordersGSTInfo"), "trips", trips, "cashBack", cashBack,
                "fee", obj("bf", bf, "gst", gst, "cf", cf, "hg", 0, "hs", 0, "dist", dist, "cn", coupon, "insp", insurance),
                "total", bf + gst + cf - dist - coupon + insurance));
        Refer.ordered(tempUserId);
        AddOns.charge(ORDERS.get(orderId), req.get("addonSwitchToken"));
        return obj("success", true, "orderId", orderId, "temUserId", tempUserId, "tempUserId", tempUserId);
    }

    /** One traveller's fare and taxes of a leg: its part of the leg's totals by fare share (child 75%, infant 10%). */
    private static int[] share(JsonObject fee, int paxType, int[] pax) {
        double[] weight = {1, 0.75, 0.1};
        double all = pax[0] + pax[1] * 0.75 + pax[2] * 0.1;
        return new int[]{(int) Math.round(fee.get("bfp").getAsInt() * weight[paxType] / all),
                (int) Math.round(fee.get("gst").getAsInt() * weight[paxType] / all)};
    }

    /** An order's state: Cancelled, To be paid, Completed (departed) or Upcoming. */
    static String state(JsonObject order) {
        if (order.get("cancelled").getAsBoolean()) {
            return "Cancelled";
        }
        if (!order.get("paid").getAsBoolean()) {
            return "To be paid";
        }
        JsonObject first = Flights.reprice(order.getAsJsonArray("trips").get(0).getAsJsonObject().get("flightId").getAsString());
        return first.get("ddts").getAsLong() < System.currentTimeMillis() ? "Completed" : "Upcoming";
    }

    /** The order as TripDetailInfo, when the asker may read it. */
    static Object detail(JsonObject order, boolean allowed) {
        if (!allowed) {
            return obj("code", 1, "message", "Trip not found.");
        }
        boolean intl = order.get("intl").getAsBoolean();
        JsonArray triplist = new JsonArray();
        JsonArray trips = order.getAsJsonArray("trips");
        for (JsonElement e : trips) {
            JsonObject trip = e.getAsJsonObject();
            JsonObject flight = Flights.reprice(trip.get("flightId").getAsString());
            JsonArray voyages = new JsonArray();
            JsonObject baggage = new JsonObject();
            for (JsonElement s : flight.getAsJsonArray("stopByFlightArray")) {
                JsonObject stop = s.getAsJsonObject();
                voyages.add(obj("al", stop.get("al"), "fn", stop.get("fn"), "co", stop.get("co"), "wdt", stop.get("wdt"),
                        "ds", stop.get("ds"), "as", stop.get("as"), "dt", shown(stop.get("dt").getAsString()), "at", shown(stop.get("at").getAsString()),
                        "ddts", flight.get("ddts"), "dc", city(stop, "ds", 1), "da", city(stop, "ds", 2), "ac", city(stop, "as", 1), "aa", city(stop, "as", 2)));
                baggage.add(stop.get("fn").getAsString(), stop.get("baggageinfo"));
            }
            JsonArray travellers = new JsonArray();
            for (JsonElement p : trip.getAsJsonArray("travellers")) {
                JsonObject t = p.getAsJsonObject().deepCopy();
                t.addProperty("status", order.get("cancelled").getAsBoolean() ? "Cancelled" : t.get("status").getAsString());
                if (BOOKED.equals(t.get("status").getAsString())) {
                    t.addProperty("refundAmount", refundOf(order, trip, p.getAsJsonObject()));
                }
                travellers.add(t);
            }
            triplist.add(obj("id", trip.get("tripId"), "voyageinfo", voyages, "travellerinfo", travellers, "baggageinfo", baggage,
                    "contactEmail", order.get("contactEmail"), "contactMob", order.get("contactMob"), "state", state(order),
                    "cashbackinfo", obj("amount", order.get("cashBack").getAsInt() / trips.size()), "dist", flight.get("opr"),
                    "refundable", flight.getAsJsonObject("fee").get("refundable"), "intl", intl, "productType", trip.get("type")));
        }
        JsonObject fee = order.getAsJsonObject("fee");
        return obj("code", 0, "data", obj("intl", intl, "triplist", triplist, "gstInfo", order.get("gstInfo"),
                "order", obj("orderid", order.get("orderId"), "cancatInfo", order.get("contactMob"), "state", state(order),
                        "dealPayAmount", order.get("total"), "fee", fee,
                        "feeNew", obj("amp", AddOns.amount(order, "amp"), "asp", AddOns.amount(order, "asp"), "abp", AddOns.amount(order, "abp"), "cip", 0, "cipd", 0, "bddetail", new JsonArray()))));
    }

    private static String shown(String dt) {
        return LocalDateTime.parse(dt, Flights.SHOWN).format(VOYAGE);
    }

    private static String city(JsonObject stop, String key, int column) {
        return Flights.AIRPORTS.get(stop.get(key).getAsString())[column];
    }

    /** A guest reads an order by its id and the contact's mobile number. */
    private static Object guestDetail(StubServer.Req req) {
        JsonObject order = find(req.get("orderId"));
        return detail(order, order != null && !digits(req.get("phoneNo")).isEmpty()
                && digits(order.get("contactMob").getAsString()).endsWith(digits(req.get("phoneNo"))));
    }

    static String digits(String s) {
        return s == null ? "" : s.replaceAll("\\D", "");
    }

    /** An unpaid order is cancelled and its seats go back on sale. */
    private static Object cancelOrder(StubServer.Req req) {
        JsonObject order = find(req.get("id"));
        if (order == null || order.get("paid").getAsBoolean() || order.get("cancelled").getAsBoolean()) {
            return obj("success", false, "msg", "This order can't be cancelled.");
        }
        order.addProperty("cancelled", true);
        for (JsonElement e : order.getAsJsonArray("trips")) {
            String id = e.getAsJsonObject().get("flightId").getAsString();
            String[] p = id.split("_");
            Flights.SOLD.merge(Flights.reprice(id).get("fn").getAsString() + "|" + p[1], -(Integer.parseInt(p[3]) + Integer.parseInt(p[4])), Integer::sum);
        }
        return obj("success", true, "data", true);
    }

    /** Issues the one-time code that confirms a refund of a trip's tickets. */
    private static Object refundOtp(StubServer.Req req) {
        JsonObject order = find(req.get("tripId"));
        if (order == null) {
            return obj("success", false, "msg", "Trip not found.");
        }
        String otp = Users.newOtp();
        REFUND_OTPS.put(order.get("orderId").getAsString(), otp);
        Users.deliver(order.get("contactMob").getAsString(), otp);
        return obj("success", true);
    }

    /** What a traveller's leg refunds: fare less ₹3,000 (₹5,000 abroad) for refundable fares, else the taxes. */
    static int refundOf(JsonObject order, JsonObject trip, JsonObject traveller) {
        boolean refundable = Flights.reprice(trip.get("flightId").getAsString()).getAsJsonObject("fee").get("refundable").getAsBoolean();
        int fare = traveller.get("fare").getAsInt(), tax = traveller.get("tax").getAsInt();
        int fee = order.get("intl").getAsBoolean() ? 5000 : 3000;
        return refundable ? Math.max(0, fare - fee) + tax : tax;
    }

    private static Object verifyRefund(List<String> pIds) {
        for (String pId : pIds) {
            JsonObject[] t = traveller(pId);
            if (t == null || !BOOKED.equals(t[2].get("status").getAsString()) || t[0].get("cancelled").getAsBoolean()) {
                return obj("success", false, "msg", "Traveller " + pId + " can't be refunded.");
            }
        }
        return obj("success", !pIds.isEmpty(), "msg", pIds.isEmpty() ? "Choose the travellers to refund." : "");
    }

    /** Refunds the chosen travellers' tickets once the code sent for their order is given. */
    private static Object refund(StubServer.Req req) {
        List<String> pIds = ids(req.body.getAsJsonArray("travellers"));
        JsonObject check = (JsonObject) verifyRefund(pIds);
        if (!check.get("success").getAsBoolean()) {
            return obj("succ", false, "msg", check.get("msg"));
        }
        JsonObject[] first = traveller(pIds.get(0));
        if (!req.get("otp").equals(REFUND_OTPS.get(first[0].get("orderId").getAsString()))) {
            return obj("succ", false, "msg", "The OTP is not correct.");
        }
        for (String pId : pIds) {
            JsonObject[] t = traveller(pId);
            t[2].addProperty("status", "Cancelled");
            t[2].addProperty("refundAmount", refundOf(t[0], t[1], t[2]));
            t[2].addProperty("reason", req.get("reasonType"));
        }
        // an order whose tickets are all refunded is cancelled
        boolean all = true;
        for (JsonElement e : first[0].getAsJsonArray("trips")) {
            for (JsonElement p : e.getAsJsonObject().getAsJsonArray("travellers")) {
                all &= "Cancelled".equals(p.getAsJsonObject().get("status").getAsString());
            }
        }
        first[0].addProperty("cancelled", all);
        REFUND_OTPS.remove(first[0].get("orderId").getAsString());
        return obj("succ", true);
    }

    /** What the trip's booked travellers would get back if they were refunded now. */
    private static Object refundAmount(StubServer.Req req) {
        JsonObject order = find(req.get("tripId"));
        if (order == null) {
            return obj("success", false, "msg", "Trip not found.");
        }
        int amount = 0;
        for (JsonElement e : order.getAsJsonArray("trips")) {
            JsonObject trip = e.getAsJsonObject();
            if (trip.get("tripId").getAsString().equals(req.get("tripId")) || order.get("orderId").getAsString().equals(req.get("tripId"))) {
                for (JsonElement p : trip.getAsJsonArray("travellers")) {
                    if (BOOKED.equals(p.getAsJsonObject().get("status").getAsString())) {
                        amount += refundOf(order, trip, p.getAsJsonObject());
                    }
                }
            }
        }
        return obj("success", true, "data", "" + amount);
    }

    /**
     * Moves the chosen travellers' legs to another flight or day of the same route: ₹2,500 a
     * traveller (free on Flexi fares) plus any rise in fare.
     */
    private static Object change(StubServer.Req req) {
        List<String> pIds = ids(req.body.getAsJsonArray("travellers"));
        JsonArray flights = req.body.getAsJsonArray("flights");
        if (pIds.isEmpty() || flights == null || flights.size() == 0) {
            return obj("succ", false, "msg", "Choose the travellers and the new flight.");
        }
        for (JsonElement e : flights) {
            JsonObject wanted = e.getAsJsonObject();
            String fno = wanted.has("fno") ? wanted.get("fno").getAsString() : "";
            int leg = wanted.has("tripType") ? Math.max(0, wanted.get("tripType").getAsInt() - 1) : 0; // 1 depart, 2 return
            for (String pId : pIds) {
                JsonObject[] t = traveller(pId);
                if (t != null && t[0].getAsJsonArray("trips").get(Math.min(leg, t[0].getAsJsonArray("trips").size() - 1)).getAsJsonObject() != t[1]) {
                    continue;
                }
                if (t == null || t[0].get("cancelled").getAsBoolean() || !BOOKED.equals(t[2].get("status").getAsString())) {
                    return obj("succ", false, "msg", "Traveller " + pId + " can't be changed.");
                }
                JsonObject old = Flights.reprice(t[1].get("flightId").getAsString());
                String[] row = Flights.row(fno);
                LocalDate day = parseDay(wanted.has("departDate") ? wanted.get("departDate").getAsString() : "");
                if (row == null || day == null || !row[2].equals(old.get("ds").getAsString()) || !row[3].equals(old.get("as").getAsString())) {
                    return obj("succ", false, "noteInfo", obj("note", "Enter a flight number of the same route and a date as yyyy-MM-dd.",
                            "example", old.get("fn").getAsString() + ", " + LocalDate.now().plusDays(7)));
                }
                if (Flights.seatsLeft(row, day.toString()) < 1) {
                    return obj("succ", false, "msg", "No seats left on " + fno + ".");
                }
                int newFare = Flights.fare(row, day.toString(), t[1].get("flightId").getAsString().split("_")[2]);
                int feeToPay = (t[1].get("type").getAsInt() == 2 ? 0 : 2500) + Math.max(0, newFare - t[2].get("fare").getAsInt());
                t[2].addProperty("status", "Changed");
                t[2].addProperty("newFlight", fno + " " + day);
                t[2].addProperty("changeFee", feeToPay);
            }
        }
        return obj("succ", true, "msg", "Change requested.");
    }

    private static LocalDate parseDay(String s) {
        try {
            return LocalDate.parse(s.length() >= 10 ? s.substring(0, 10).replace('/', '-') : s);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Cancellation and change charges of a flight by time before departure, from its fare. */
    private static Object fareRules(StubServer.Req req) {
        String[] row = Flights.row(req.get("flightNo").split("/")[0].trim());
        if (row == null) {
            return null;
        }
        int fare = Integer.parseInt(row[9]);
        boolean refundable = "1".equals(Flights.AIRLINES.get(row[1])[3]) && !"false".equals(req.get("refundable"));
        int fee = Boolean.parseBoolean(req.get("isIntl")) ? 5000 : 3000;
        String route = row[2] + "-" + row[3];
        JsonArray refund = new JsonArray(), rebook = new JsonArray();
        refund.add(obj("title", "More than 4 hours before departure", "timeRange", refundable ? "₹" + Math.min(fee, fare) : "Non-refundable"));
        refund.add(obj("title", "Within 4 hours of departure", "timeRange", "Non-refundable"));
        rebook.add(obj("title", "More than 4 hours before departure", "timeRange", "₹2500 + fare difference"));
        rebook.add(obj("title", "Within 4 hours of departure", "timeRange", "Not allowed"));
        return obj("refundinfoList", obj(route, refund), "rebookinfoList", obj(route, rebook),
                "important", "Charges are per traveller and per flight; taxes are always refunded.",
                "refundInfo", refundable ? "Refundable" : "Non-refundable", "rebookInfo", "Changeable");
    }

    private static Object punctuality(StubServer.Req req) {
        JsonArray data = new JsonArray();
        for (String fn : ids(req.body.getAsJsonArray("flightNos"))) {
            String[] row = Flights.row(fn);
            if (row != null) {
                data.add(obj("fn", fn, "onTimeRate", row[11] + "%", "avgDelayMinutes", Integer.parseInt(row[12])));
            }
        }
        return obj("code", data.size() > 0 ? 200 : 404, "data", data);
    }

    /** An e-ticket or invoice of the order, written from its stored data. */
    private static Object pdf(JsonObject order, boolean invoice) {
        if (order == null) {
            return null;
        }
        List<String> lines = new ArrayList<>();
        lines.add((invoice ? "Invoice " : "E-ticket ") + order.get("orderId").getAsString() + "  (" + state(order) + ")");
        for (JsonElement e : order.getAsJsonArray("trips")) {
            JsonObject trip = e.getAsJsonObject();
            JsonObject f = Flights.reprice(trip.get("flightId").getAsString());
            lines.add(trip.get("tripId").getAsString() + ": " + f.get("fn").getAsString() + " " + f.get("ds").getAsString() + " "
                    + f.get("dt").getAsString() + " - " + f.get("as").getAsString() + " " + f.get("at").getAsString());
            for (JsonElement p : trip.getAsJsonArray("travellers")) {
                JsonObject t = p.getAsJsonObject();
                lines.add("  " + t.get("name").getAsString() + " (" + t.get("typeName").getAsString() + ") " + t.get("status").getAsString()
                        + (invoice ? "  fare " + t.get("fare").getAsInt() + " + taxes " + t.get("tax").getAsInt() : ""));
            }
        }
        if (invoice) {
            lines.add("Total paid: INR " + order.get("total").getAsInt());
        }
        return Content.pdf(lines);
    }
}
