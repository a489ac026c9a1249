/*
 * Stand-in for the payment service, which can't be had: no order is ever paid.
 */
package payment.gateway;

public final class PaymentGateway {

    private PaymentGateway() {
    }

    /** Whether the order has been paid: always false here. */
    public static boolean isPaid(String orderId) {
        return false;
    }
}
