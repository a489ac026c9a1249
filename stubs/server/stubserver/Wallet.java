package stubserver;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.obj;
import static stubserver.StubServer.route;

/** Wallet histories (silver, gold, cash-back) of each account, newest first, 10 a page. */
public final class Wallet {

    static final int PAGE = 10;
    private static final Map<String, Map<String, List<JsonObject>>> LEDGERS = new HashMap<>();

    private Wallet() {
    }

    static void register() {
        for (String kind : new String[]{"silver", "gold", "cashback"}) {
            route("wallet/" + kind + "List", req -> {
                JsonObject user = Users.session(req);
                if (user == null) {
                    return obj("success", false, "msg", "Please sign in again.");
                }
                List<JsonObject> all = ledger(user.get("userId").getAsString(), kind);
                int from = (Math.max(1, req.getInt("page", 1)) - 1) * PAGE;
                return obj("success", true, "data", all.subList(Math.min(from, all.size()), Math.min(from + PAGE, all.size())));
            });
        }
    }

    /** Adds an entry to a user's history. */
    static void add(String userId, String kind, String title, String amount) {
        ledger(userId, kind).add(0, obj("title", title, "amount", amount, "date", LocalDate.now().toString()));
    }

    /** A new account's history: its sign-up bonus and a few months of daily check-ins. */
    private static List<JsonObject> ledger(String userId, String kind) {
        Map<String, List<JsonObject>> kinds = LEDGERS.computeIfAbsent(userId, id -> new HashMap<>());
        if (!kinds.containsKey(kind)) {
            List<JsonObject> list = new ArrayList<>();
            if (kind.equals("silver")) {
                for (int i = 0; i < 14; i++) {
                    list.add(obj("title", "Daily check-in", "amount", "+10", "date", LocalDate.now().minusDays(i).toString()));
                }
                list.add(obj("title", "Welcome bonus", "amount", "+200", "date", LocalDate.now().minusDays(14).toString()));
            }
            kinds.put(kind, list);
        }
        return kinds.get(kind);
    }
}
