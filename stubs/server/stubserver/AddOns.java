package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.StubServer.obj;
import static stubserver.StubServer.route;

/**
 * Add-ons of a checked booking (data/addons.json): meals, extra baggage and a seat map for each
 * segment. A submitted choice is priced and kept against the add-on switch token; the order saved
 * with that token pays for it and takes its seats.
 */
final class AddOns {

    /** Seats taken per segment of a flight on a day ("6E 2012|2024-05-10|DEL-BOM"). */
    private static final Map<String, Set<String>> TAKEN = new HashMap<>();
    /** Submitted choices by switch token: amp (meals), abp (baggage), asp (seats) and the seats by segment. */
    private static final Map<String, JsonObject> CHOSEN = new HashMap<>();
    private static JsonObject data;

    private AddOns() {
    }

    static void register() throws IOException {
        data = JsonParser.parseString(StubServer.data("addons.json")).getAsJsonObject();
        route("flight/addons/search", AddOns::search);
        route("flight/addons/checkSeat", AddOns::checkSeat);
        route("flight/addons/submit", AddOns::submit);
    }

    /** The checked booking's segments, or null when the tokens name none with add-ons on sale. */
    private static List<String> segments(StubServer.Req req) {
        JsonObject check = Flights.CHECKS.get(req.get("token"));
        if (check == null || !("A" + req.get("token")).equals(req.get("addonSwitchToken"))) {
            return null;
        }
        List<String> keys = new ArrayList<>();
        for (String leg : new String[]{"departId", "returnId"}) {
            if (check.get(leg) != null && !check.get(leg).isJsonNull()) {
                String id = check.get(leg).getAsString();
                JsonObject flight = Flights.reprice(id);
                for (JsonElement s : flight.getAsJsonArray("stopByFlightArray")) {
                    JsonObject stop = s.getAsJsonObject();
                    keys.add(flight.get("fn").getAsString() + "|" + id.split("_")[1] + "|" + stop.get("ds").getAsString() + "-" + stop.get("as").getAsString());
                }
            }
        }
        return keys;
    }

    private static Set<String> taken(String key) {
        if (!TAKEN.containsKey(key)) {
            Set<String> seats = new HashSet<>();
            data.getAsJsonArray("seatsTaken").forEach(seat -> seats.add(seat.getAsString()));
            TAKEN.put(key, seats);
        }
        return TAKEN.get(key);
    }

    /** What a segment offers now, as AddOnsAvRspInfo; a seat's price is its row's. */
    private static JsonObject info(String key) {
        JsonArray seats = new JsonArray();
        JsonArray rows = data.getAsJsonArray("seatRowPrices");
        for (int row = 1; row <= rows.size(); row++) {
            for (char letter : data.get("seatLetters").getAsString().toCharArray()) {
                seats.add(obj("seatNo", row + "" + letter, "price", rows.get(row - 1).getAsInt(), "taken", taken(key).contains(row + "" + letter)));
            }
        }
        return obj("segment", key.split("\\|")[2], "meals", data.get("meals"), "baggages", data.get("baggages"), "seats", seats);
    }

    private static JsonObject infos(JsonArray list) {
        return obj("addonSearch", obj("addonAvRspInfos", list));
    }

    /** Each segment's add-ons for the booking's passengers. */
    private static Object search(StubServer.Req req) {
        List<String> keys = segments(req);
        JsonObject request = req.body.getAsJsonObject("fareAddonAvReq");
        if (keys == null || request == null || !request.has("passengers") || request.getAsJsonArray("passengers").size() == 0) {
            return obj("code", 400, "message", "No add-ons for this booking.");
        }
        JsonArray list = new JsonArray();
        for (String key : keys) {
            list.add(info(key));
        }
        return obj("code", 200, "data", infos(list));
    }

    /** A taken seat answers with its segment's fresh availability; a free one with none. */
    private static Object checkSeat(StubServer.Req req) {
        List<String> keys = segments(req);
        int segment = req.getInt("segment", -1);
        if (keys == null || segment < 0 || segment >= keys.size()) {
            return obj("code", 400, "message", "No add-ons for this booking.");
        }
        JsonArray fresh = new JsonArray();
        if (taken(keys.get(segment)).contains(req.get("seatNo"))) {
            fresh.add(info(keys.get(segment)));
        }
        return obj("code", 200, "data", infos(fresh));
    }

    /**
     * Prices each passenger's meal, baggage and seat on each segment from the data. A taken or unknown
     * seat, a seat chosen twice or an unknown meal or baggage refuses the whole choice (status -1).
     */
    private static Object submit(StubServer.Req req) {
        List<String> keys = segments(req);
        JsonArray segments = req.body.getAsJsonArray("segments");
        if (keys == null || segments == null || segments.size() != keys.size()) {
            return obj("code", 400, "message", "No add-ons for this booking.");
        }
        int[] amounts = new int[3];
        JsonObject seats = new JsonObject();
        for (int i = 0; i < keys.size(); i++) {
            JsonArray chosen = new JsonArray();
            JsonArray map = info(keys.get(i)).getAsJsonArray("seats");
            for (JsonElement p : segments.get(i).getAsJsonArray()) {
                JsonObject passenger = p.getAsJsonObject();
                int meal = price(data.getAsJsonArray("meals"), passenger, "meal", "code");
                int bag = price(data.getAsJsonArray("baggages"), passenger, "baggage", "code");
                int seat = price(map, passenger, "seat", "seatNo");
                if (meal < 0 || bag < 0 || seat < 0 || passenger.has("seat") && chosen.contains(passenger.getAsJsonObject("seat").get("seatNo"))) {
                    return obj("code", 200, "data", obj("status", "-1"));
                }
                amounts[0] += meal;
                amounts[1] += bag;
                amounts[2] += seat;
                if (passenger.has("seat")) {
                    chosen.add(passenger.getAsJsonObject("seat").get("seatNo"));
                }
            }
            seats.add(keys.get(i), chosen);
        }
        CHOSEN.put(req.get("addonSwitchToken"), obj("amp", amounts[0], "abp", amounts[1], "asp", amounts[2], "seats", seats));
        return obj("code", 200, "data", obj("status", "1"));
    }

    /** The price of the option a passenger chose (0 for none), or -1 when it is not offered or taken. */
    private static int price(JsonArray options, JsonObject passenger, String field, String id) {
        if (!passenger.has(field)) {
            return 0;
        }
        JsonElement chosen = passenger.getAsJsonObject(field).get(id);
        for (JsonElement o : options) {
            JsonObject option = o.getAsJsonObject();
            if (option.get(id).equals(chosen) && !(option.has("taken") && option.get("taken").getAsBoolean())) {
                return option.get("price").getAsInt();
            }
        }
        return -1;
    }

    /** Adds the choice submitted with this switch token to an order being saved, whose seats it takes. */
    static void charge(JsonObject order, String switchToken) {
        JsonObject chosen = CHOSEN.remove(switchToken);
        if (chosen == null) {
            return;
        }
        for (Map.Entry<String, JsonElement> segment : chosen.getAsJsonObject("seats").entrySet()) {
            for (JsonElement seat : segment.getValue().getAsJsonArray()) {
                taken(segment.getKey()).add(seat.getAsString());
            }
        }
        chosen.remove("seats");
        order.add("addons", chosen);
        order.addProperty("total", order.get("total").getAsInt() + amount(order, "amp") + amount(order, "abp") + amount(order, "asp"));
    }

    /** An order's add-on amount: "amp" meals, "abp" baggage, "asp" seats; 0 without add-ons. */
    static int amount(JsonObject order, String key) {
        return order.has("addons") ? order.getAsJsonObject("addons").get(key).getAsInt() : 0;
    }
}
