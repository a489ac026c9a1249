package stubserver;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import static stubserver.StubServer.obj;
import static stubserver.StubServer.route;

/** Shake and win draws of each account. */
public final class ShakeFlashTransfer {

    static final int CHANCES = 3;
    /** What the draws give, in turn: a prize name and its silver coins, or null for no win. */
    private static final String[][] PRIZES = {{"50 Silver coins", "50"}, null, {"100 Silver coins", "100"}};
    private static final Map<String, Integer> DRAWS = new HashMap<>();

    private ShakeFlashTransfer() {
    }

    static void register() {
        route("shake/count", req -> {
            JsonObject user = Users.session(req);
            return user == null ? obj("success", false, "msg", "Please sign in again.")
                    : obj("success", true, "data", CHANCES - DRAWS.getOrDefault(req.get("userId"), 0));
        });
        route("shake/draw", req -> {
            if (Users.session(req) == null) {
                return obj("success", false, "msg", "Please sign in again.");
            }
            String userId = req.get("userId");
            int drawn = DRAWS.getOrDefault(userId, 0);
            if (drawn >= CHANCES) {
                return obj("success", false, "msg", "You've run out of your chance");
            }
            DRAWS.put(userId, drawn + 1);
            String[] prize = PRIZES[drawn % PRIZES.length];
            if (prize == null) {
                return obj("success", true, "data", obj("win", false, "remaining", CHANCES - drawn - 1));
            }
            Wallet.add(userId, "silver", "Shake & Win", "+" + prize[1]);
            return obj("success", true, "data", obj("win", true, "name", prize[0], "remaining", CHANCES - drawn - 1));
        });
    }
}
