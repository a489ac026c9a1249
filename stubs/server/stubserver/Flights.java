package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubserver.StubServer.obj;
import static stubserver.StubServer.route;

/**
 * The flight table (data/flights.csv, airports.csv, airlines.csv) with its fares and seats: searches,
 * fare checks, price checks, booking configs, insurance, cities.
 */
final class Flights {

    static final Map<String, String[]> AIRPORTS = new LinkedHashMap<>();
    static final Map<String, String[]> AIRLINES = new HashMap<>();
    static final List<String[]> TABLE = new ArrayList<>();
    /** Seats sold per flight and date ("6E 2012|2024-05-10"). */
    static final Map<String, Integer> SOLD = new HashMap<>();
    private static final Map<String, Integer> SEARCHED = new HashMap<>();
    private static final Map<String, JsonObject> SEARCHES = new HashMap<>();
    static final Map<String, JsonObject> CHECKS = new HashMap<>();
    private static final Map<String, long[]> PRICE_TASKS = new HashMap<>();
    static final List<JsonObject> TRACK_LOGS = new ArrayList<>();
    private static int ids;
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm");
    private static final String[] PRODUCTS = {"Saver", "Flexi", "Cashback"};
    static final int RTD = 200;

    private Flights() {
    }

    static void register() throws IOException {
        read("airports.csv", 0, AIRPORTS);
        read("airlines.csv", 0, AIRLINES);
        for (String line : StubServer.data("flights.csv").split("\n")) {
            if (!line.isBlank() && !line.startsWith("#")) {
                TABLE.add(line.split(",", -1));
            }
        }
        route("flight/search", Flights::search);
        route("flight/needUpdateResult", req -> obj("success", true, "data", pricesChanged(SEARCHES.get(req.get("updatetoken")))));
        route("flight/lowPriceCalendar", Flights::lowPriceCalendar);
        route("flight/roundTripPrice", Flights::roundTripPrice);
        route("flight/check", Flights::check);
        route("flight/config", Flights::config);
        route("flight/checkPrice", Flights::checkPrice);
        route("flight/checkPriceResult", Flights::checkPriceResult);
        route("flight/addons/switch", Flights::addOnsSwitch);
        route("flight/checkPassport", Flights::checkPassport);
        route("insurance/info", Flights::insurance);
        route("insurance/health/submit", Flights::healthSubmit);
        route("city/popular", req -> obj("data", cities("")));
        route("city/search", req -> obj("data", cities(req.get("param"))));
        route("log/track", req -> {
            TRACK_LOGS.add(req.body);
            return obj("success", true);
        });
    }

    private static void read(String file, int key, Map<String, String[]> into) throws IOException {
        for (String line : StubServer.data(file).split("\n")) {
            if (!line.isBlank() && !line.startsWith("#")) {
                String[] cols = line.split(",", -1);
                into.put(cols[key], cols);
            }
        }
    }

    static String id(String prefix) {
        return prefix + (++ids);
    }

    static boolean india(String airport) {
        return AIRPORTS.containsKey(airport) && "India".equals(AIRPORTS.get(airport)[3]);
    }

    static String[] row(String fn) {
        for (String[] r : TABLE) {
            if (r[0].equals(fn)) {
                return r;
            }
        }
        return null;
    }

    static int seatsLeft(String[] row, String day) {
        return Integer.parseInt(row[10]) - SOLD.getOrDefault(row[0] + "|" + day, 0);
    }

    /** One seat-holding traveller's base fare: the table fare by cabin, 25% up when 5 seats or fewer are left. */
    static int fare(String[] row, String day, String cabin) {
        double f = Integer.parseInt(row[9]);
        String c = cabin == null ? "" : cabin.toLowerCase(Locale.ROOT);
        f *= c.startsWith("first") ? 4.5 : c.startsWith("business") ? 3 : c.startsWith("premium") ? 1.6 : 1;
        return (int) Math.round(seatsLeft(row, day) <= 5 ? f * 1.25 : f);
    }

    /**
     * A flight on a day for a party, shaped as DepartFlight/ReturnFlight. Its flightId
     * ("fn_day_cabin_adults_children_infants") lets any later request price it again.
     */
    static JsonObject flight(String[] row, String day, String cabin, int[] pax) {
        LocalDateTime dep = LocalDateTime.parse(day + "T" + row[4]);
        LocalDateTime arr = LocalDateTime.parse(LocalDate.parse(day).plusDays(Integer.parseInt(row[6])) + "T" + row[5]);
        boolean intl = !india(row[2]) || !india(row[3]);
        String al = row[1];
        JsonObject f = obj("flightId", String.join("_", row[0].replace(" ", ""), day, cabin, "" + pax[0], "" + pax[1], "" + pax[2]),
                "fn", row[0], "al", al, "aln", al, "co", AIRLINES.get(al)[1], "ds", row[2], "as", row[3],
                "dt", dep.format(SHOWN), "at", arr.format(SHOWN), "ddts", millis(dep), "adts", millis(arr),
                "dc", AIRPORTS.get(row[2])[1], "da", AIRPORTS.get(row[2])[2], "ac", AIRPORTS.get(row[3])[1], "aa", AIRPORTS.get(row[3])[2],
                "sb", row[7].isEmpty() ? 0 : 1, "opr", Integer.parseInt(row[8]), "wdt", "" + java.time.Duration.between(dep, arr).toMinutes(),
                "baggageinfo", obj("ca", "7", "ch", intl ? "30" : "15"));
        JsonArray stops = new JsonArray();
        LocalDateTime mid = dep.plusMinutes(java.time.Duration.between(dep, arr).toMinutes() / 2);
        String[][] legs = row[7].isEmpty() ? new String[][]{{row[2], row[3]}} : new String[][]{{row[2], row[7]}, {row[7], row[3]}};
        for (int i = 0; i < legs.length; i++) {
            stops.add(obj("fn", row[0], "al", al, "co", AIRLINES.get(al)[1], "ds", legs[i][0], "as", legs[i][1],
                    "dt", (i == 0 ? dep : mid.plusMinutes(30)).format(SHOWN), "at", (i == legs.length - 1 ? arr : mid).format(SHOWN),
                    "wdt", f.get("wdt").getAsString(), "baggageinfo", f.get("baggageinfo")));
        }
        f.add("stopByFlightArray", stops);
        int base = fare(row, day, cabin);
        int[] fares = {base, Math.round(base * 0.75f), Math.round(base * 0.1f)};
        double gstRate = intl ? 0.12 : 0.05;
        int bf = 0, gst = 0;
        JsonArray lines = new JsonArray();
        String[] types = {"Adult", "Child", "Infant"};
        for (int i = 0; i < 3; i++) {
            if (pax[i] > 0) {
                int g = (int) Math.round(fares[i] * gstRate);
                bf += fares[i] * pax[i];
                gst += g * pax[i];
                lines.add(types[i] + " x" + pax[i] + ": ₹" + fares[i] + " + ₹" + g + " taxes each");
            }
        }
        int obfp = Math.round(bf * 1.08f), ogst = Math.round(gst * 1.08f);
        JsonArray fees = new JsonArray();
        for (int type = 1; type <= 3; type++) {
            int[] p = product(type, bf, gst, obfp, ogst);
            fees.add(obj("type", type, "proType", type, "title", PRODUCTS[type - 1], "bfp", p[0], "gst", p[1],
                    "dis", Math.max(0, obfp + ogst - p[0] - p[1]), "cba", p[2], "cgf", type == 2, "n", 1));
        }
        boolean refundable = "1".equals(AIRLINES.get(al)[3]);
        f.add("fee", obj("fees", fees, "obfp", obfp, "ogst", ogst, "bfp", bf, "gst", gst, "pCount", pax[0] + pax[1] + pax[2],
                "refundable", refundable, "aln", al, "dt", millis(dep), "at", millis(arr)));
        f.add("feee", obj("feeStr", "Fare per passenger type", "feeStrings", lines));
        return f;
    }

    /** Fare, taxes and cash back of a product: 1 Saver (discounted), 2 Flexi (12% more, free change), 3 Cashback. */
    static int[] product(int type, int bf, int gst, int obfp, int ogst) {
        if (type == 2) {
            return new int[]{Math.round(bf * 1.12f), Math.round(gst * 1.12f), 0};
        }
        return type == 3 ? new int[]{obfp, ogst, Math.round(obfp * 0.06f)} : new int[]{bf, gst, 0};
    }

    static long millis(LocalDateTime t) {
        return t.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** The flight a flightId names, priced again for its party, or null when it is not flown. */
    static JsonObject reprice(String flightId) {
        String[] p = flightId == null ? new String[0] : flightId.split("_");
        if (p.length != 6) {
            return null;
        }
        for (String[] r : TABLE) {
            if (r[0].replace(" ", "").equals(p[0])) {
                return flight(r, p[1], p[2], new int[]{Integer.parseInt(p[3]), Integer.parseInt(p[4]), Integer.parseInt(p[5])});
            }
        }
        return null;
    }

    static String flightId(JsonObject flight) {
        return flight == null || !flight.has("flightId") ? null : flight.get("flightId").getAsString();
    }

    private static List<JsonObject> flights(String from, String to, String day, String cabin, int[] pax) {
        List<JsonObject> list = new ArrayList<>();
        for (String[] r : TABLE) {
            if (r[2].equals(from) && r[3].equals(to) && seatsLeft(r, day) >= pax[0] + pax[1]) {
                list.add(flight(r, day, cabin, pax));
            }
        }
        return list;
    }

    private static JsonObject xBean(List<JsonObject> flights, boolean roundTrip) {
        JsonObject airports = new JsonObject(), airlines = new JsonObject(), r = new JsonObject();
        Map<String, Integer> legsPerAirline = new HashMap<>();
        for (JsonObject f : flights) {
            for (JsonElement stop : f.getAsJsonArray("stopByFlightArray")) {
                for (String code : new String[]{stop.getAsJsonObject().get("ds").getAsString(), stop.getAsJsonObject().get("as").getAsString()}) {
                    airports.add(code, obj("l", AIRPORTS.get(code)[1], "n", AIRPORTS.get(code)[2]));
                }
            }
            String al = f.get("al").getAsString();
            airlines.add(al, obj("c", al, "n", AIRLINES.get(al)[1]));
            legsPerAirline.merge(al + f.get("ds").getAsString(), 1, Integer::sum);
        }
        for (JsonObject f : flights) {
            String al = f.get("al").getAsString();
            // a round trip on one airline takes RTD off each of its flights (Saver fares: legFee)
            if (roundTrip && legsPerAirline.containsKey(al + f.get("as").getAsString())) {
                r.addProperty(f.get("fn").getAsString(), RTD);
            }
        }
        return obj("airports", airports, "airlines", airlines, "proType", obj("1", PRODUCTS[0], "2", PRODUCTS[1], "3", PRODUCTS[2]),
                "referSilver", 100, "discountTitle", "off", "opa", new JsonArray(), "nopa", new JsonArray(),
                "lgopa", new JsonArray(), "lgnopa", new JsonArray(), "rtd", obj("o", new JsonObject(), "or", new JsonObject(), "r", r));
    }

    static int[] pax(StubServer.Req req) {
        return new int[]{Math.max(1, req.getInt("adults", 1)), req.getInt("children", 0), req.getInt("infants", 0)};
    }

    /** Domestic replies hold depart and return lists; international ones the pairs. */
    private static Object search(StubServer.Req req) {
        String from = req.get("from"), to = req.get("to"), depart = req.get("departDate"), back = req.get("returnDate");
        String cabin = req.get("cabinClass").isEmpty() ? "Economy" : req.get("cabinClass");
        int[] pax = pax(req);
        SEARCHED.merge(to, 1, Integer::sum);
        boolean intl = !india(from) || !india(to);
        List<JsonObject> departs = flights(from, to, depart, cabin, pax);
        List<JsonObject> returns = back.isEmpty() ? null : flights(to, from, back, cabin, pax);
        if (Boolean.parseBoolean(req.get("nonStop"))) {
            departs.removeIf(f -> f.get("sb").getAsInt() > 0);
            if (returns != null) {
                returns.removeIf(f -> f.get("sb").getAsInt() > 0);
            }
        }
        if (departs.isEmpty() || returns != null && returns.isEmpty()) {
            return obj("success", false, "msg", "No flights found for this route and date.");
        }
        List<JsonObject> all = new ArrayList<>(departs);
        if (returns != null) {
            all.addAll(returns);
        }
        String token = id("S");
        Map<String, Integer> prices = new HashMap<>();
        for (JsonObject f : all) {
            prices.put(flightId(f), f.getAsJsonObject("fee").get("bfp").getAsInt());
        }
        SEARCHES.put(token, StubServer.GSON.toJsonTree(prices).getAsJsonObject());
        JsonObject reply = obj("success", true, "isIntl", intl, "token", token, "x", xBean(all, returns != null),
                "isneedupdate", true, "updatetoken", token, "isneedupdatetime", 1, "isneedupdatenum", 3, "cpatime", 15);
        if (!intl) {
            reply.add("departFlightArray", StubServer.GSON.toJsonTree(departs));
            if (returns != null) {
                reply.add("returnFlightArray", StubServer.GSON.toJsonTree(returns));
            }
            return reply;
        }
        if (returns == null) {
            return obj("success", false, "msg", "International flights are sold as round trips: choose a return date.");
        }
        JsonArray pairs = new JsonArray();
        for (JsonObject d : departs) {
            for (JsonObject r : returns) {
                pairs.add(obj("departFlight", d, "returnFlight", r, "birthdateRequired", true, "allowGST", false));
            }
        }
        reply.add("intlFlightArray", pairs);
        return reply;
    }

    /** True when a fare of the search has changed since it was made. */
    private static boolean pricesChanged(JsonObject prices) {
        if (prices == null) {
            return false;
        }
        for (Map.Entry<String, JsonElement> e : prices.entrySet()) {
            JsonObject now = reprice(e.getKey());
            if (now == null || now.getAsJsonObject("fee").get("bfp").getAsInt() != e.getValue().getAsInt()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The lowest adult fare of each day the date strip shows around date (from 15 days before it,
     * not before today, to 29 days after it): {"yyyy-MM": {"dd": fare}}.
     */
    private static Object lowPriceCalendar(StubServer.Req req) {
        JsonObject months = new JsonObject();
        LocalDate date = LocalDate.parse(req.get("date").substring(0, 10));
        LocalDate day = date.minusDays(15).isBefore(LocalDate.now()) ? LocalDate.now() : date.minusDays(15);
        for (; day.isBefore(date.plusDays(30)); day = day.plusDays(1)) {
            int low = Integer.MAX_VALUE;
            for (String[] r : TABLE) {
                if (r[2].equals(req.get("from")) && r[3].equals(req.get("to"))) {
                    low = Math.min(low, fare(r, day.toString(), "Economy"));
                }
            }
            if (low != Integer.MAX_VALUE) {
                String month = day.toString().substring(0, 7);
                if (!months.has(month)) {
                    months.add(month, new JsonObject());
                }
                months.getAsJsonObject(month).addProperty(day.toString().substring(8), low);
            }
        }
        return obj("success", true, "data", months);
    }

    private static Object roundTripPrice(StubServer.Req req) {
        JsonObject depart = reprice(flightId(req.body.getAsJsonObject("departFlight")));
        JsonObject back = reprice(flightId(req.body.getAsJsonObject("returnFlight")));
        if (depart == null || back == null) {
            return obj("success", true, "code", 2, "message", "This flight is no longer available.");
        }
        return obj("success", true, "code", 0, "data", obj("departFlight", depart, "returnFlight", back, "rtd", req.body.get("rtd")));
    }

    /** Fare check before booking: the flights must still have seats for the party; the answer is a booking token. */
    private static Object check(StubServer.Req req) {
        JsonObject client = req.body.getAsJsonObject("requestFromClient");
        JsonObject depart = req.body.getAsJsonObject("departFlight"), back = req.body.getAsJsonObject("returnFlight");
        if (reprice(flightId(depart)) == null || back != null && reprice(flightId(back)) == null) {
            return obj("code", 1, "msg", "This flight is no longer available.");
        }
        String[] p = flightId(depart).split("_");
        for (JsonObject f : new JsonObject[]{depart, back}) {
            if (f != null && seatsLeft(row(f.get("fn").getAsString()), p[1]) < Integer.parseInt(p[3]) + Integer.parseInt(p[4])) {
                return obj("code", 1, "msg", "Not enough seats left.");
            }
        }
        String token = id("C");
        CHECKS.put(token, obj("departId", flightId(depart), "returnId", flightId(back), "type", req.getInt("type", 1),
                "requestFromClient", client, "rtd", req.body.get("rtd")));
        return obj("code", 0, "token", token);
    }

    /**
     * A leg's fare for the checked product: obfp/ogst what it costs before any reduction (never
     * below the product's own fare), bfp/gst what is charged; the difference is the promotion, and
     * a Saver round trip on one airline takes RTD off each leg (the x.rtd of the search). cf is the
     * convenience fee, ₹100 per traveller.
     */
    static JsonObject legFee(String flightId, int type, String otherLegId) {
        JsonObject f = reprice(flightId), other = reprice(otherLegId);
        JsonObject fee = f.getAsJsonObject("fee");
        int obfp = fee.get("obfp").getAsInt(), ogst = fee.get("ogst").getAsInt();
        int[] p = product(type, fee.get("bfp").getAsInt(), fee.get("gst").getAsInt(), obfp, ogst);
        int rtd = type == 1 && other != null && other.get("al").equals(f.get("al")) ? RTD : 0;
        return obj("obfp", Math.max(obfp, p[0]), "ogst", Math.max(ogst, p[1]), "bfp", p[0] - rtd, "gst", p[1], "cba", p[2],
                "cf", 100 * fee.get("pCount").getAsInt(), "haveInstant", false, "fees", new JsonArray());
    }

    /** The traveller step shows no convenience fee line: the fee it is sent counts cf in with the taxes. */
    private static JsonObject configFee(String flightId, int type, String otherLegId) {
        JsonObject fee = legFee(flightId, type, otherLegId);
        for (String tax : new String[]{"ogst", "gst"}) {
            fee.addProperty(tax, fee.get(tax).getAsInt() + fee.get("cf").getAsInt());
        }
        fee.addProperty("cf", 0);
        return fee;
    }

    private static Object config(StubServer.Req req) {
        JsonObject c = CHECKS.get(req.get("token"));
        if (c == null) {
            return obj("success", false, "msg", "The booking has expired.");
        }
        int type = c.get("type").getAsInt();
        String departId = c.get("departId").getAsString(), returnId = c.get("returnId").isJsonPrimitive() ? c.get("returnId").getAsString() : null;
        JsonObject depart = reprice(departId);
        boolean domestic = india(depart.get("ds").getAsString()) && india(depart.get("as").getAsString());
        JsonObject flights = obj("token", req.get("token"), "type", type, "requestFromClient", c.get("requestFromClient"),
                "departFlight", obj("flightId", departId, "fee", configFee(departId, type, returnId)),
                "allowGST", domestic, "birthdateRequired", !domestic);
        if (returnId != null) {
            flights.add("returnFlight", obj("flightId", returnId, "fee", configFee(returnId, type, departId)));
        }
        return obj("success", true, "flights", flights);
    }

    /** Starts a price task: the fares the client holds against today's; its result is ready after 1.5 s. */
    private static Object checkPrice(StubServer.Req req) {
        JsonObject c = CHECKS.get(req.get("token"));
        if (c == null) {
            return obj("code", 0, "msg", "The booking has expired.");
        }
        int result = 0;
        for (String leg : new String[]{"departFlight", "returnFlight"}) {
            JsonObject held = req.body.getAsJsonObject(leg);
            if (held == null) {
                continue;
            }
            JsonObject now = reprice(flightId(held));
            if (now == null) {
                result = 7;
                break;
            }
            String other = flightId(req.body.getAsJsonObject(leg.equals("departFlight") ? "returnFlight" : "departFlight"));
            JsonObject heldFee = held.getAsJsonObject("fee"), nowFee = configFee(flightId(held), c.get("type").getAsInt(), other);
            if (charged(nowFee) > charged(heldFee)) {
                result = 1;
            }
        }
        String token = id("P");
        PRICE_TASKS.put(token, new long[]{System.currentTimeMillis() + 1500, result});
        return obj("code", 1, "token", token);
    }

    private static int charged(JsonObject fee) {
        return fee.get("bfp").getAsInt() + fee.get("gst").getAsInt() + (fee.has("cf") ? fee.get("cf").getAsInt() : 0);
    }

    /** Code 9 while the task runs, then 0 (same price), 1 (price rose) or 7 (no longer on sale). */
    private static Object checkPriceResult(StubServer.Req req) {
        long[] task = PRICE_TASKS.get(req.get("token"));
        if (task == null) {
            return obj("code", 7, "proceed", false);
        }
        boolean running = System.currentTimeMillis() < task[0];
        return obj("code", running ? 9 : task[1], "proceed", task[1] != 7);
    }

    private static Object addOnsSwitch(StubServer.Req req) {
        JsonObject c = CHECKS.get(req.get("token"));
        boolean on = c != null && "1".equals(AIRLINES.get(reprice(c.get("departId").getAsString()).get("al").getAsString())[2]);
        return obj("code", 200, "data", obj("result", on, "addonSwitchToken", on ? "A" + req.get("token") : ""));
    }

    /** A passport is needed when any segment touches an airport outside India. */
    private static Object checkPassport(StubServer.Req req) {
        boolean passport = false;
        for (String leg : new String[]{"departFlight", "returnFlight"}) {
            JsonObject f = req.body.getAsJsonObject(leg);
            if (f != null) {
                for (JsonElement s : f.getAsJsonArray("stopByFlightArray")) {
                    passport |= !india(s.getAsJsonObject().get("ds").getAsString()) || !india(s.getAsJsonObject().get("as").getAsString());
                }
            }
        }
        JsonArray data = new JsonArray();
        data.add(obj("passportPolicy", passport));
        return obj("success", true, "data", data);
    }

    /** Travel insurance is sold on domestic trips: ₹199 a traveller; health cover on any trip. */
    private static Object insurance(StubServer.Req req) {
        boolean intl = Boolean.parseBoolean(req.get("international"));
        int count = req.getInt("passengerCount", 1);
        JsonArray products = new JsonArray();
        if (!intl) {
            products.add(obj("value", 1, "price", 199, "disPrice", 199, "cancellationAmount", 25000, "delayAmount", 5000,
                    "tcUrl", StubServer.base.resolve("h5/insurance/domestic-terms.pdf").toString()));
        }
        return obj("success", true, "data", obj("hasInsurance", !intl, "insuranceShow", !intl, "healthShow", true,
                "days", 1, "total", 199.0 * count, "productInfoList", products,
                "benefits", List.of(obj("title", "Hospital cover", "content", "Up to ₹1,00,000 for 30 days")),
                "healthInsuranceList", List.of(obj("code", "GH99", "insuranceName", "Good Health", "price", 99,
                        "discount", 10, "discountCoupon", "GH10", "sellPoint", "Hospital cover|Doctor on call",
                        "tncUrl", StubServer.base.resolve("h5/insurance/domestic-terms.pdf").toString()))));
    }

    /** Health cover: ₹99 a traveller; a coupon item (type 2) in use takes 10% off. */
    private static Object healthSubmit(StubServer.Req req) {
        JsonObject c = CHECKS.get(req.get("token"));
        if (c == null) {
            return obj("code", 400, "message", "The booking has expired.");
        }
        String[] p = c.get("departId").getAsString().split("_");
        int price = 99 * (Integer.parseInt(p[3]) + Integer.parseInt(p[4]) + Integer.parseInt(p[5]));
        int discount = 0;
        JsonArray extra = req.body.getAsJsonArray("extraInfo");
        for (int i = 0; extra != null && i < extra.size(); i++) {
            JsonObject e = extra.get(i).getAsJsonObject();
            if (e.has("type") && e.get("type").getAsInt() == 2 && e.has("use") && e.get("use").getAsBoolean()) {
                discount = price / 10;
            }
        }
        JsonArray out = new JsonArray();
        out.add(obj("salePrice", "" + price, "discount", "" + discount));
        return obj("code", 200, "message", "ok", "data", obj("extraInfo", out));
    }

    /** Airports matching the text (all of them for ""), the most popular and most searched first. */
    private static List<JsonObject> cities(String text) {
        String t = text.toLowerCase(Locale.ROOT);
        List<String[]> found = new ArrayList<>();
        for (String[] a : AIRPORTS.values()) {
            if ((a[0] + " " + a[1] + " " + a[2]).toLowerCase(Locale.ROOT).contains(t)) {
                found.add(a);
            }
        }
        found.sort(Comparator.comparingInt((String[] a) -> -(Integer.parseInt(a[4]) + SEARCHED.getOrDefault(a[0], 0))));
        List<JsonObject> out = new ArrayList<>();
        for (String[] a : found) {
            out.add(obj("iata", a[0], "city", a[1], "airport", a[2], "cn", a[3], "type", "India".equals(a[3]) ? "1" : "2"));
        }
        return out;
    }
}
