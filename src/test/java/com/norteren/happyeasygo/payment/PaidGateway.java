package com.norteren.happyeasygo.payment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import payment.gateway.PaymentGateway;

/** For tests only: the payment service has every order paid. */
@Implements(PaymentGateway.class)
public class PaidGateway {

    @Implementation
    public static boolean isPaid(String orderId) {
        return true;
    }
}
