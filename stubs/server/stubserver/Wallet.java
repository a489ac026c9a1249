package stubserver;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.obj;
import static stubserver.StubServer.route;

/** Wallet histories (silver, gold, cash-back) of each account, newest first, 10 a page, and the balances they add up to. */
final class Wallet {

    static final int PAGE = 10;
    private static final Map<String, Map<String, List<JsonObject>>> LEDGERS = new HashMap<>();

    private Wallet() {
    }

    static final int MIN_TOP_UP = 100, MAX_TOP_UP = 50000;
    /** Top-up orders by id; each waits to be paid (the payment stand-in answers unpaid). */
    static final Map<String, JsonObject> TOP_UPS = new HashMap<>();

    static void register() {
        route("wallet/topUpConfig", req -> Users.session(req) == null ? obj("success", false, "msg", "Please sign in again.")
                : obj("success", true, "data", obj("minAmount", MIN_TOP_UP, "maxAmount", MAX_TOP_UP,
                "dayAvailableAmount", MAX_TOP_UP - toppedUpToday(req.get("userId")), "rewardMinTopUpAmount", 1000, "extraGold", 3,
                "countries", List.of(obj("regionCode", "91", "countryName", "India"), obj("regionCode", "86", "countryName", "China")))));
        route("wallet/topUp", req -> {
            if (Users.session(req) == null) {
                return obj("success", false, "msg", "Please sign in again.");
            }
            double amount;
            try {
                amount = Double.parseDouble(req.get("amount"));
            } catch (NumberFormatException e) {
                return obj("success", false, "msg", "Please enter the amount");
            }
            if (amount < MIN_TOP_UP || amount > MAX_TOP_UP - toppedUpToday(req.get("userId"))) {
                return obj("success", false, "msg", "The amount is outside today's top-up limits.");
            }
            String id = "TU" + (100000 + TOP_UPS.size());
            TOP_UPS.put(id, obj("orderId", id, "userId", req.get("userId"), "amount", amount, "date", LocalDate.now().toString(),
                    "email", req.get("email"), "mobile", req.get("mobile"), "paid", false));
            return obj("success", true, "data", obj("orderId", id));
        });
        for (String kind : new String[]{"silver", "gold", "cashback"}) {
            route("wallet/" + kind + "List", req -> {
                JsonObject user = Users.session(req);
                if (user == null) {
                    return obj("success", false, "msg", "Please sign in again.");
                }
                List<JsonObject> all = entries(user.get("userId").getAsString(), kind);
                int from = (Math.max(1, req.getInt("page", 1)) - 1) * PAGE;
                return obj("success", true, "data", all.subList(Math.min(from, all.size()), Math.min(from + PAGE, all.size())));
            });
        }
    }

    /** What the user paid in top-ups today. */
    private static int toppedUpToday(String userId) {
        double sum = 0;
        for (JsonObject t : TOP_UPS.values()) {
            if (t.get("userId").getAsString().equals(userId) && t.get("paid").getAsBoolean()
                    && t.get("date").getAsString().equals(LocalDate.now().toString())) {
                sum += t.get("amount").getAsDouble();
            }
        }
        return (int) sum;
    }

    /**
     * The one place a balance changes: adds amount (negative: spent) to the user's silver, gold or
     * cash-back and records it, dated today, at the top of that history.
     */
    static void add(String userId, String kind, String title, int amount) {
        ledger(userId, kind).add(0, obj("title", title, "amount", (amount < 0 ? "" : "+") + amount, "date", LocalDate.now().toString()));
    }

    /** What the entries of a history add up to; title null: all of them. */
    static int sum(String userId, String kind, String title) {
        int sum = 0;
        for (JsonObject e : entries(userId, kind)) {
            if (title == null || title.equals(e.get("title").getAsString())) {
                sum += Integer.parseInt(e.get("amount").getAsString());
            }
        }
        return sum;
    }

    static int balance(String userId, String kind) {
        return sum(userId, kind, null);
    }

    /** A user's history of a kind as read, newest first: cash-back also holds that of each of the user's paid orders. */
    private static List<JsonObject> entries(String userId, String kind) {
        List<JsonObject> all = new ArrayList<>(ledger(userId, kind));
        for (JsonObject o : kind.equals("cashback") ? Trips.ORDERS.values() : List.<JsonObject>of()) {
            if (o.get("userId").getAsString().equals(userId) && o.get("paid").getAsBoolean() && o.get("cashBack").getAsInt() > 0) {
                all.add(obj("title", "Cashback of order " + o.get("orderId").getAsString(), "amount", "+" + o.get("cashBack").getAsInt(),
                        "date", o.get("date").getAsString()));
            }
        }
        all.sort(Comparator.comparing((JsonObject e) -> e.get("date").getAsString()).reversed());
        return all;
    }

    /** What the stand-in keeps of a user's history of a kind, newest first. */
    private static List<JsonObject> ledger(String userId, String kind) {
        return LEDGERS.computeIfAbsent(userId, id -> new HashMap<>()).computeIfAbsent(kind, k -> new ArrayList<>());
    }
}
