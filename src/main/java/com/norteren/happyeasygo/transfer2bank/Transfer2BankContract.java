/*
 * Contract for the bank transfer screen. Once the cash config loads, the presenter sends the view
 * the balance, day limit, charge and fee. The view asks for an OTP and submits every field through
 * transferToBank. Each show…Error method belongs to one form field and receives the message of the
 * first failing check.
 */
package com.norteren.happyeasygo.transfer2bank;

import com.norteren.happyeasygo.base.BasePresenter;
import com.norteren.happyeasygo.base.BaseView;
import com.norteren.happyeasygo.data.common.CashConfig;

public interface Transfer2BankContract {

    interface View extends BaseView<Presenter> {
        void showSpanText(String charge);

        void showKnowMore(CashConfig cashConfig);

        void showCashConfig(String charge, String convenienceFee);

        /**
         * The balance arrives as a number, the per-day limit already as text.
         */
        void showBalance(double balance, String perDayLimit);

        void showAmountTextWatcher(String charge, String convenienceFee);

        void showCellPhone(String phone);

        void showSendOtpResult(String msg);

        void showTransferToBankResult(String msg);

        /**
         * Reached only when the presenter's setTransferParams passes straight through to it.
         */
        void transferParams();

        void showCreditCardNoError(String error);

        void showReEnterCardNoError(String error);

        void showAccountTypeError(String error);

        void showIFSCCodeError(String error);

        void showBankNameError(String error);

        void showBranchNameError(String error);

        void showBankBranchAddressError(String error);

        void showEmailError(String error);

        void showBeneficiaryNameError(String error);

        void showAmountError(String error);

        void showOTPCodeError(String error);

        void showTransferSuccess(String message);

        /**
         * Shown after an OTP request succeeds, not after a failure.
         */
        void showCountdown();
    }

    interface Presenter extends BasePresenter {
        void sendOtpVerifyCode();

        void setTransferParams();

        void setKnowMore();

        void transferToBank(String creditCardNo, String accountNo, String accountType, String ifscCode,
                            String bankName, String branchName, String bankBranchAddress, String email,
                            String beneficiaryName, String amount, String otp);
    }
}
