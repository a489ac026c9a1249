package com.norteren.happyeasygo.ui;

/**
 * The payment web page. Payment can't be had here: leaving it reports unpaid (RESULT_CANCELED).
 */
public class PaymentWebActivity extends HybridWebActivity {

    public static final String KEY_PAGE_TYPE = "pageType";
    public static final String PAGE_TRAVELLER = "traveller";

    @Override
    protected void init() {
        super.init();
        setResult(RESULT_CANCELED);
    }
}
