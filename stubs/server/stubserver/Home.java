package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.obj;
import static stubserver.StubServer.route;

/** The home tab's endpoints: hotels for you, app config, update info, push tokens. */
public final class Home {

    /** Hotels per city: id, name, price. */
    private static final Map<String, String[][]> HOTELS = new LinkedHashMap<>();
    static final List<String> PUSH_TOKENS = new ArrayList<>();
    /** Set by a test or the start command to offer an update: {version, content, force}. */
    public static String[] update;
    static boolean maintaining;

    static {
        HOTELS.put("Mumbai", new String[][]{{"101", "Harbour View", "4200"}, {"102", "Marine Stay", "3100"}});
        HOTELS.put("Delhi", new String[][]{{"201", "Connaught Inn", "2800"}});
        HOTELS.put("Goa", new String[][]{{"579", "Beach Nest", "3500"}, {"580", "Palm Court", "2600"}});
    }

    private Home() {
    }

    static void register() {
        route("hotel/forYou", req -> {
            JsonArray data = new JsonArray();
            for (String city : new String[]{req.get("toCity"), req.get("fromCity")}) {
                String[][] hotels = HOTELS.get(city);
                if (hotels == null) {
                    continue;
                }
                JsonArray list = new JsonArray();
                JsonObject urls = new JsonObject();
                for (String[] h : hotels) {
                    list.add(obj("idString", h[0], "name", h[1], "price", Integer.parseInt(h[2])));
                    urls.addProperty(h[0], StubServer.base + "hotel/detail/" + h[0] + "?checkIn=" + req.get("checkIn"));
                }
                data.add(obj("city", city, "path", "list/" + city, "list", list, "url", urls));
            }
            return obj("success", true, "data", data);
        });
        route("config/maintain", req -> obj("success", true, "data", maintaining));
        route("config/searchFlight", req -> obj("success", true, "data", obj("isStayHome", true)));
        route("app/update", req -> update == null ? obj("success", true, "data", null)
                : obj("success", true, "data", obj("version", update[0], "content", update[1], "force", Boolean.parseBoolean(update[2]))));
        route("push/addToken", req -> {
            PUSH_TOKENS.add(req.rawBody);
            return obj("success", true);
        });
    }
}
