package stubserver;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.obj;
import static stubserver.StubServer.route;

/** Refer and earn: each account's invite code, synced contacts (who signed up, who booked) and reminders. */
public final class Refer {

    private static final Map<String, List<JsonObject>> CONTACTS = new HashMap<>();

    private Refer() {
    }

    static void register() {
        route("invite/config", req -> {
            String id = req.get("userId");
            return obj("status", !id.isEmpty(), "inviteCode", "HEG" + id);
        });
        route("invite/reward", req -> {
            JsonObject user = Users.session(req);
            if (user == null) {
                return obj("success", false, "msg", "Please sign in again.");
            }
            int registered = 0, booked = 0;
            for (JsonObject c : contacts(req.get("userId"))) {
                registered += c.get("registered").getAsBoolean() ? 1 : 0;
                booked += c.get("booked").getAsBoolean() ? 1 : 0;
            }
            int await = contacts(req.get("userId")).size() - registered;
            return obj("success", true, "data", obj("point", registered * 100, "gold", booked * 50,
                    "order", booked, "registered", registered, "awaitReferral", await));
        });
        route("invite/contacts", req -> Users.session(req) == null ? obj("success", false, "msg", "Please sign in again.")
                : obj("success", true, "data", obj("data", contacts(req.get("userId")))));
        route("invite/remind", req -> {
            if (Users.session(req) == null) {
                return obj("success", false, "msg", "Please sign in again.");
            }
            for (JsonObject c : contacts(req.get("userId"))) {
                if (c.get("cellphone").getAsString().equals(req.get("cellphone"))) {
                    if (LocalDate.now().toString().equals(c.get("reminded").getAsString())) {
                        return obj("success", false, "msg", "Already reminded today.");
                    }
                    c.addProperty("reminded", LocalDate.now().toString());
                    return obj("success", true, "data", "Reminder sent to " + c.get("name").getAsString() + ".");
                }
            }
            return obj("success", false, "msg", "Not one of your synced contacts.");
        });
    }

    /** The contacts an account synced; a new account holds the stand-in's sample address book. */
    private static List<JsonObject> contacts(String userId) {
        return CONTACTS.computeIfAbsent(userId, id -> {
            List<JsonObject> list = new ArrayList<>();
            String[][] book = {{"Asha Rao", "91 9800000011", "1", "1"}, {"Vikram Shah", "91 9800000012", "1", "0"},
                    {"Meera Iyer", "91 9800000013", "0", "0"}};
            for (String[] c : book) {
                list.add(obj("name", c[0], "cellphone", c[1], "registered", c[2].equals("1"), "booked", c[3].equals("1"), "reminded", ""));
            }
            return list;
        });
    }
}
