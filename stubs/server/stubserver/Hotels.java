package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.Locale;

import static stubserver.StubServer.obj;
import static stubserver.StubServer.route;

/** Hotel destinations (data/hotels.json): search by name, and the hotel form's default values. */
final class Hotels {

    private static JsonObject json;

    private Hotels() {
    }

    static JsonObject json() throws Exception {
        if (json == null) {
            json = JsonParser.parseString(StubServer.data("hotels.json")).getAsJsonObject();
        }
        return json;
    }

    static void register() {
        route("hotel/destinations", Hotels::destinations);
        route("hotel/defaultData", req -> defaultData());
    }

    /** Destinations whose name or city starts with a word of the keyword; names that start with it first. */
    private static Object destinations(StubServer.Req req) throws Exception {
        String keyword = req.get("keyword").trim().toLowerCase(Locale.ROOT);
        if (keyword.isEmpty()) {
            return obj("success", false, "msg", "Please enter a city, area or hotel.");
        }
        JsonArray first = new JsonArray();
        JsonArray rest = new JsonArray();
        for (JsonElement e : json().getAsJsonArray("destinations")) {
            JsonObject d = e.getAsJsonObject();
            String name = d.get("name").getAsString().toLowerCase(Locale.ROOT);
            String city = d.get("cityName").getAsString().toLowerCase(Locale.ROOT);
            if (name.startsWith(keyword)) {
                first.add(d);
            } else if (name.contains(" " + keyword) || city.startsWith(keyword)) {
                rest.add(d);
            }
        }
        first.addAll(rest);
        return obj("success", true, "data", first);
    }

    /** The default city, tonight for one night, one room of two adults. */
    private static Object defaultData() throws Exception {
        JsonObject city = null;
        for (JsonElement e : json().getAsJsonArray("destinations")) {
            if (e.getAsJsonObject().get("code").getAsString().equals(json().get("defaultCity").getAsString())) {
                city = e.getAsJsonObject();
            }
        }
        JsonObject room = obj("adult", 2, "child", 0, "age", new JsonArray());
        JsonArray guests = new JsonArray();
        guests.add(room);
        LocalDate today = LocalDate.now();
        JsonObject data = obj("maxAdult", json().get("maxAdult"), "maxChild", json().get("maxChild"),
                "name", city.get("name"), "code", city.get("code"), "flag", city.get("flag"),
                "cityId", city.get("cityId").getAsInt(), "cityName", city.get("cityName"),
                "checkIn", today.toString(), "checkOut", today.plusDays(1).toString(), "guests", guests);
        return obj("success", true, "data", data);
    }
}
