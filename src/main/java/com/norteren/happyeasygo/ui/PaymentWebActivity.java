package com.norteren.happyeasygo.ui;

import payment.gateway.PaymentGateway;

/**
 * The payment web page: loads the "url" extra; on leaving, reports RESULT_OK when the payment
 * service has the "orderId" extra paid, else RESULT_CANCELED.
 */
public class PaymentWebActivity extends HybridWebActivity {

    public static final String KEY_PAGE_TYPE = "pageType";
    public static final String PAGE_TRAVELLER = "traveller";

    @Override
    public void finish() {
        setResult(PaymentGateway.isPaid(getIntent().getStringExtra("orderId")) ? RESULT_OK : RESULT_CANCELED);
        super.finish();
    }
}
