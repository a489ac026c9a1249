package stubserver;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import static stubserver.StubServer.obj;
import static stubserver.StubServer.route;

/** Shake and win draws, flash sale slots and reminders, and transfers of the cash-back balance to a bank. */
public final class ShakeFlashTransfer {

    static final int CHANCES = 3;
    /** What the draws give, in turn: a prize name and its silver coins, or null for no win. */
    private static final String[][] PRIZES = {{"50 Silver coins", "50"}, null, {"100 Silver coins", "100"}};
    private static final Map<String, Integer> DRAWS = new HashMap<>();

    static final double FEE_PERCENT = 1.5;
    static final int DAY_LIMIT = 2000, FLAT_FEE = 30, MIN_TRANSFER = 100;
    /** What each account transferred, by day. */
    private static final Map<String, Integer> TRANSFERRED = new HashMap<>();
    private static final Map<String, String> OTPS = new HashMap<>();
    private static final Random RANDOM = new Random();

    /** Today's flash sale slots (hours) and what each sells. */
    static final int[] SLOT_HOURS = {10, 14, 20};
    private static final String[][] SALE_ITEMS = {{"Rs.500 off domestic flights", "For 99 gold coins"},
            {"Rs.300 off hotels", "For 49 gold coins"}, {"Rs.1000 off international flights", "For 199 gold coins"}};
    /** Each account's reminders: "userId:targettime". */
    private static final Set<String> REMINDS = new HashSet<>();

    private ShakeFlashTransfer() {
    }

    static void register() {
        registerTransfers();
        registerFlashSale();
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
            Wallet.add(userId, "silver", "Shake & Win", Integer.parseInt(prize[1]));
            return obj("success", true, "data", obj("win", true, "name", prize[0], "remaining", CHANCES - drawn - 1));
        });
    }

    /** The OTP last sent to an account for a transfer (tests read it as the user reads the SMS). */
    public static String lastTransferOtp(String userId) {
        return OTPS.get(userId);
    }

    private static void registerTransfers() {
        route("wallet/transferConfig", req -> {
            if (Users.session(req) == null) {
                return obj("success", false, "msg", "Please sign in again.");
            }
            String userId = req.get("userId");
            return obj("success", true, "data", obj("balance", Wallet.balance(userId, "cashback"),
                    "perDayLimit", DAY_LIMIT - TRANSFERRED.getOrDefault(userId + LocalDate.now(), 0),
                    "charge", String.valueOf(FEE_PERCENT), "convenienceFee", String.valueOf(FLAT_FEE)));
        });
        route("wallet/transferOtp", req -> {
            if (Users.session(req) == null) {
                return obj("success", false, "msg", "Please sign in again.");
            }
            OTPS.put(req.get("userId"), String.valueOf(100000 + RANDOM.nextInt(900000)));
            return obj("success", true, "data", obj("msg", "The OTP has been sent to your mobile."));
        });
        route("wallet/transfer", req -> {
            if (Users.session(req) == null) {
                return obj("success", false, "msg", "Please sign in again.");
            }
            String userId = req.get("userId");
            String day = userId + LocalDate.now();
            int amount = req.getInt("amount", -1);
            int balance = Wallet.balance(userId, "cashback");
            if (!req.get("otp").equals(OTPS.get(userId))) {
                return obj("success", false, "msg", "The OTP is wrong.");
            }
            if (amount < MIN_TRANSFER || amount > balance || amount > DAY_LIMIT - TRANSFERRED.getOrDefault(day, 0)) {
                return obj("success", false, "msg", "The amount is more than you can transfer today.");
            }
            OTPS.remove(userId);
            int fee = amount > 1000 ? (int) Math.ceil(amount * FEE_PERCENT / 100) : FLAT_FEE;
            TRANSFERRED.merge(day, amount, Integer::sum);
            Wallet.add(userId, "cashback", "Transfer to bank " + req.get("accountNo"), -amount);
            return obj("success", true, "data", obj("msg", "Rs." + (amount - fee) + " will reach your bank account in 3 working days."));
        });
    }

    private static void registerFlashSale() {
        route("flashsale/times", req -> {
            // The ongoing slot (the latest that has started, yesterday's last before today's
            // first) and the two after it.
            long now = System.currentTimeMillis() / 1000;
            List<long[]> starts = new ArrayList<>();
            for (int day = -1; day <= 1; day++) {
                for (int i = 0; i < SLOT_HOURS.length; i++) {
                    starts.add(new long[]{LocalDate.now().plusDays(day).atTime(SLOT_HOURS[i], 0)
                            .atZone(ZoneId.systemDefault()).toEpochSecond(), i});
                }
            }
            int ongoing = 0;
            while (starts.get(ongoing + 1)[0] <= now) {
                ongoing++;
            }
            List<JsonObject> times = new ArrayList<>();
            for (long[] start : starts.subList(ongoing, ongoing + 3)) {
                int i = (int) start[1];
                times.add(obj("targettime", start[0], "istrue", times.isEmpty() ? 1 : 0, "products", List.of(
                        obj("productname", SALE_ITEMS[i][0], "product_subtitle", SALE_ITEMS[i][1], "validityperiod", "Valid for 30 days"))));
            }
            List<JsonObject> reminds = new ArrayList<>();
            if (Users.session(req) != null) {
                for (JsonObject t : times) {
                    if (REMINDS.contains(req.get("userId") + ":" + t.get("targettime").getAsLong())) {
                        reminds.add(obj("targettime", t.get("targettime").getAsLong(), "remind", true));
                    }
                }
            }
            return obj("success", true, "data", obj("times", times, "reminds", reminds));
        });
        route("flashsale/remind", req -> {
            if (Users.session(req) == null) {
                return obj("success", false, "msg", "Please sign in again.");
            }
            String key = req.get("userId") + ":" + req.get("targettime");
            if (Boolean.parseBoolean(req.get("remind"))) {
                REMINDS.add(key);
            } else {
                REMINDS.remove(key);
            }
            return obj("success", true, "data", obj("remind", REMINDS.contains(key)));
        });
    }
}
