/*
 * Drives the bank transfer form. start shows the stored phone number and loads the CashConfig.
 * Until that succeeds, config is null, so setKnowMore does nothing and transferToBank only asks
 * the user to retry. transferToBank checks the fields in a fixed order and reports only the first
 * failure, then builds the request map and submits it. sendOtpVerifyCode does not depend on the
 * config.
 */
package com.norteren.happyeasygo.transfer2bank;

import android.content.Context;
import android.util.Patterns;

import com.norteren.happyeasygo.data.common.CashConfig;
import com.norteren.happyeasygo.data.wallet.WalletDataSource;
import com.norteren.heglibrary.common.SpUtil;

import java.util.HashMap;
import java.util.Map;

/** Loads the transferable balance and fees, sends the OTP, checks the form and submits the transfer. */
public class Transfer2BankPresenter implements Transfer2BankContract.Presenter {

    /**
     * Lowest amount accepted, in whole rupees, fixed here rather than taken from the config: 99 is
     * refused, while 100 passes if the balance and day limit allow it.
     */
    private static final int MIN_AMOUNT = 100;

    private final Context context;
    private final WalletDataSource dataSource;
    private final Transfer2BankContract.View view;
    /**
     * Null until getTransferConfig succeeds; never cleared afterwards.
     */
    private CashConfig config;

    public Transfer2BankPresenter(Context context, WalletDataSource dataSource, Transfer2BankContract.View view) {
        this.context = context;
        this.dataSource = dataSource;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        // The phone comes from the stored "user" preferences under "cellphone", shown before and
        // independently of the network call.
        view.showCellPhone(SpUtil.getAsString(context, "user", "cellphone"));
        view.setLoadingIndicator(true);
        dataSource.getTransferConfig(new WalletDataSource.TransferConfigCallback() {
            @Override
            public void succ(CashConfig cashConfig) {
                config = cashConfig;
                view.setLoadingIndicator(false);
                view.showBalance(config.getBalance(), "" + config.getPerDayLimit());
                view.showCashConfig(config.getCharge(), config.getConvenienceFee());
                view.showSpanText(config.getCharge());
                view.showAmountTextWatcher(config.getCharge(), config.getConvenienceFee());
            }

            @Override
            public void fail(String msg) {
                view.setLoadingIndicator(false);
                view.showTransferToBankResult(msg);
            }
        });
    }

    @Override
    public void sendOtpVerifyCode() {
        dataSource.sendTransferOtp(new WalletDataSource.TransferCallback() {
            @Override
            public void succ(String msg) {
                view.showSendOtpResult(msg);
                // The countdown starts only on success; the server message is shown either way.
                view.showCountdown();
            }

            @Override
            public void fail(String msg) {
                view.showSendOtpResult(msg);
            }
        });
    }

    @Override
    public void setTransferParams() {
        view.transferParams();
    }

    @Override
    public void setKnowMore() {
        if (config != null) {
            view.showKnowMore(config);
        }
    }

    @Override
    public void transferToBank(String creditCardNo, String accountNo, String accountType, String ifscCode,
                               String bankName, String branchName, String bankBranchAddress, String email,
                               String beneficiaryName, String amount, String otp) {
        int money;
        try {
            // Whole numbers only. "150.5" and "" fail and become -1, which the amount check below
            // reports. "0150" parses to 150.
            money = Integer.parseInt(amount);
        } catch (NumberFormatException e) {
            money = -1;
        }
        if (config == null) {
            view.showTransferToBankResult("Please try again later");
        } else if (!creditCardNo.matches("[0-9]{9,18}")) {
            view.showCreditCardNoError("Please enter a valid account number");
        } else if (!accountNo.equals(creditCardNo)) {
            view.showReEnterCardNoError("The account numbers do not match");
        } else if (accountType.isEmpty()) {
            view.showAccountTypeError("Please enter the account type");
        } else if (!ifscCode.toUpperCase().matches("[A-Z]{4}0[A-Z0-9]{6}")) {
            view.showIFSCCodeError("Please enter a valid IFSC code");
        } else if (bankName.isEmpty()) {
            view.showBankNameError("Please enter the bank name");
        } else if (branchName.isEmpty()) {
            view.showBranchNameError("Please enter the branch name");
        } else if (bankBranchAddress.isEmpty()) {
            view.showBankBranchAddressError("Please enter the branch address");
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            view.showEmailError("Please enter a valid email");
        } else if (beneficiaryName.isEmpty()) {
            view.showBeneficiaryNameError("Please enter the beneficiary name");
        } else if (money < 0) {
            view.showAmountError("Please enter the amount in whole rupees");
        } else if (money < MIN_AMOUNT) {
            view.showAmountError("Minimum Withdrawal Amount: Rs." + MIN_AMOUNT);
        } else if (money > config.getBalance()) {
            view.showAmountError("The amount is more than your balance");
        } else if (money > config.getPerDayLimit()) {
            view.showAmountError("The amount is more than today's limit of Rs." + config.getPerDayLimit());
        } else if (otp.isEmpty()) {
            view.showOTPCodeError("Please enter the OTP");
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("accountNo", creditCardNo);
            params.put("accountType", accountType);
            // The code is sent upper-cased to match what was validated. The amount is sent as the
            // parsed int, so leading zeros are dropped.
            params.put("ifscCode", ifscCode.toUpperCase());
            params.put("bankName", bankName);
            params.put("branchName", branchName);
            params.put("branchAddress", bankBranchAddress);
            params.put("email", email);
            params.put("beneficiaryName", beneficiaryName);
            params.put("amount", String.valueOf(money));
            params.put("otp", otp);
            view.setLoadingIndicator(true);
            dataSource.transferToBank(params, new WalletDataSource.TransferCallback() {
                @Override
                public void succ(String msg) {
                    view.setLoadingIndicator(false);
                    view.showTransferSuccess(msg);
                }

                @Override
                public void fail(String msg) {
                    view.setLoadingIndicator(false);
                    view.showTransferToBankResult(msg);
                }
            });
        }
    }
}
