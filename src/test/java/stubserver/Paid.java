package stubserver;

/** For tests only: the payment service has the stand-in's order paid (nothing else ever pays one). */
public final class Paid {

    private Paid() {
    }

    public static void order(String orderId) {
        synchronized (StubServer.class) {
            Trips.find(orderId).addProperty("paid", true);
        }
    }
}
