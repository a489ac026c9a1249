/*
 * Runs a bank-withdrawal form: the presenter pushes fee settings, balance and phone number in, and
 * typing an amount makes EditChangedListener preview the fee and the amount received, using values
 * from showAmountTextWatcher and the noTransfer flag from showBalance. The OTP button asks the
 * presenter for a code, and showCountdown then starts a timer on that button, which onDestroyView
 * cancels. transferParams passes all eleven trimmed fields to presenter.transferToBank, and the
 * error methods each mark one field. setPresenter must run before onActivityCreated.
 */
package com.norteren.happyeasygo.transfer2bank;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.base.BaseFragment;
import com.norteren.happyeasygo.data.common.CashConfig;
import com.norteren.happyeasygo.knowmore.KnowMoreActivity;
import com.norteren.happyeasygo.ui.view.AnimationEdit;
import com.norteren.happyeasygo.util.CustomCountDownTimer;
import com.norteren.heglibrary.common.RegularUtil;
import com.norteren.heglibrary.common.RichTextUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Transfer2BankFragment extends BaseFragment implements Transfer2BankContract.View {
    
    private Transfer2BankContract.Presenter presenter;

    private CardView cardView;
    private TextView chargeText;
    private AnimationEdit creditCardNoEdit;
    private AnimationEdit accountNoEdit;
    private AnimationEdit accountTypeEdit;
    private AnimationEdit ifscCodeEdit;
    private AnimationEdit bankNameEdit;
    private AnimationEdit branchNameEdit;
    private AnimationEdit bankBranchAddressEdit;
    private AnimationEdit emailEdit;
    private AnimationEdit beneficiaryNameEdit;

    private TextView balanceText;

    private TextView convenienceFeeText;

    private TextView receivingAmountText;
    private AnimationEdit amountEdit;
    private LinearLayout tipLinear;


    private TextView phoneNO;
    private Button sendOtpBen;
    private AnimationEdit otpCodeEdit;
    private Button confirmBtn;
    private LinearLayout noTransferLayout;

    private TextView perDayLimitText;


    /**
     * Kept only so onDestroyView can cancel a running countdown.
     */
    private CountDownTimer countDownTimer;


    /**
     * True only when showBalance got exactly 0; it stays false until showBalance runs, so fee
     * previews appear before any balance is known.
     */
    private boolean noTransfer;

    public Transfer2BankFragment(){

    }

    public static Transfer2BankFragment newInstance(){
        return new Transfer2BankFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transfer_2_bank,
                container, false);
        cardView = (CardView) view.findViewById(R.id.cardView);
        chargeText = (TextView) view.findViewById(R.id.chargeText);
        creditCardNoEdit = (AnimationEdit) view.findViewById(R.id.creditCardNoEdit);
        accountNoEdit = (AnimationEdit) view.findViewById(R.id.accountNoEdit);
        accountTypeEdit = (AnimationEdit) view.findViewById(R.id.accountTypeEdit);
        ifscCodeEdit = (AnimationEdit) view.findViewById(R.id.ifscCodeEdit);
        bankNameEdit = (AnimationEdit) view.findViewById(R.id.bankNameEdit);
        branchNameEdit = (AnimationEdit) view.findViewById(R.id.branchNameEdit);
        bankBranchAddressEdit = (AnimationEdit) view.findViewById(R.id.bankBranchAddressEdit);
        emailEdit = (AnimationEdit) view.findViewById(R.id.emailEdit);
        beneficiaryNameEdit = (AnimationEdit) view.findViewById(R.id.beneficiaryNameEdit);
        amountEdit = (AnimationEdit) view.findViewById(R.id.amountEdit);
        balanceText = (TextView) view.findViewById(R.id.balanceText);
        convenienceFeeText = (TextView) view.findViewById(R.id.convenienceFeeText);
        receivingAmountText = (TextView) view.findViewById(R.id.receivingAmountText);
        tipLinear = (LinearLayout) view.findViewById(R.id.tipLinear);
        phoneNO = (TextView) view.findViewById(R.id.phoneNO);
        sendOtpBen = (Button) view.findViewById(R.id.sendOtpBen);
        otpCodeEdit = (AnimationEdit) view.findViewById(R.id.otpCodeEdit);
        confirmBtn = (Button) view.findViewById(R.id.confirmBtn);
        noTransferLayout = (LinearLayout) view.findViewById(R.id.noTransferLayout);
        perDayLimitText = (TextView) view.findViewById(R.id.perDayLimitText);
        sendOtpBen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.sendOtpVerifyCode();
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.setTransferParams();
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needs setPresenter to have run first, or this throws NullPointerException.
        presenter.start();
    }

    @Override
    public void setPresenter(Transfer2BankContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        if(active){
            showLoadingDl();
        }else {
            dismissLoadingDl();
        }
    }

    @Override
    public void showSpanText(String charge) {
        SpannableString spanKnowMore = new SpannableString("know more");
        // The span covers the whole "know more" text; EXCLUSIVE_EXCLUSIVE keeps text added at
        // either edge out of the link, and updateDrawState paints it green and underlined.
        spanKnowMore.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                presenter.setKnowMore();
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.argb(255,73,157,127));
                ds.setUnderlineText(true);
            }
        }, 0, spanKnowMore.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        chargeText.setText("A transaction fee," + charge  + "% for your every transaction will be charged. ");
        chargeText.append(spanKnowMore);
        //屏蔽长按粘贴监听事件，避免出现问题
        chargeText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        // LinkMovementMethod routes taps to the ClickableSpan; without it the link is drawn but
        // does nothing when tapped.
        chargeText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void showKnowMore(CashConfig cashConfig) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("cashConfig", cashConfig);
        mStartActivity(KnowMoreActivity.class, bundle);
    }

    @Override
    public void showCashConfig(String charge, String convenienceFee) {
        // setText replaces the whole label, so running this after showSpanText removes the
        // appended "know more" link.
        chargeText.setText("A transaction fee," + charge + "% for your every transaction will be charged. ");
        convenienceFeeText.setText("Convenience Fee\uff1aRs." + convenienceFee);
    }


    @Override
    public void showBalance(double balance, String perDayLimit) {
        // The test for 0 is exact, so 0.004 counts as transferable. A balance of 1234.5 shows the
        // formatted sum and perDayLimit as passed, while a balance of 0 shows " Rs. 0" on both
        // lines whatever perDayLimit is.
        noTransfer = balance == 0D;
        String str1 = "Balance available for transfer to bank account.";
        String str2 = "" + (balance == 0D ? " Rs. 0" : " Rs. " + RegularUtil.formatTwoDecimalDigits(balance));
        initTipText(str1, str2, balanceText, R.color.colorContentText);
        String str3 = "Available transferring amount for today:";
        String str4 = "" + (balance != 0D ? " Rs. " + perDayLimit : " Rs. 0");
        initTipText(str3, str4, perDayLimitText, R.color.colorInviteSumText);

    }

    @Override
    public void showAmountTextWatcher(String charge, String convenienceFee) {
        // charge is parsed here, outside the watcher's try, so a non-numeric charge throws from
        // this call; each call also attaches another watcher.
        amountEdit.addTextWatcher(new EditChangedListener(Double.parseDouble(charge), convenienceFee));
    }

    /**
     * Previews the deduction: fee is the percentage used above Rs.1000, and convFee is the flat
     * amount used from 100 to 1000.
     */
    class EditChangedListener implements TextWatcher {

        public EditChangedListener(double fee, String convenienceFee) {
            this.fee = fee;
            convFee = convenienceFee;
        }

        private String convFee;
        private double fee;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            try {
                // Only the notice is shown; the fee and receiving lines keep whatever they last
                // displayed.
                if (noTransfer) {
                    noTransferLayout.setVisibility(View.VISIBLE);
                    return;
                }
                noTransferLayout.setVisibility(View.GONE);
                if (TextUtils.isEmpty(amountEdit.getText().toString())) {
                    convenienceFeeText.setVisibility(View.GONE);
                    receivingAmountText.setVisibility(View.GONE);
                    return;
                }
                // parseInt rejects decimals such as "150.5" and values beyond int range, which
                // drop into the catch below.
                int amt = Integer.parseInt(amountEdit.getText().toString());
                if (amt > 1000) {
                    convenienceFeeText.setVisibility(View.VISIBLE);
                    receivingAmountText.setVisibility(View.VISIBLE);
                    // The percentage fee rounds up: 1500 at 2.5 gives 37.5, rounded up to 38, so
                    // Rs.1462 is received.
                    int conFee = (int) Math.ceil(amt * fee / 100.0);
                    convenienceFeeText.setText("Convenience Fee\uff1aRs." + conFee);
                    receivingAmountText.setText("Receiving Amount: Rs." + (amt - conFee));
                } else if (amt >= 100 && amt <= 1000) {
                    convenienceFeeText.setVisibility(View.VISIBLE);
                    receivingAmountText.setVisibility(View.VISIBLE);
                    // The receiving amount here deducts convFee, e.g. 500 with a fee of 30 gives
                    // Rs.470.
                    receivingAmountText.setText("Receiving Amount: Rs." + new BigDecimal(amt).subtract(new BigDecimal(convFee.trim())).toPlainString());
                    // The label shows convFee untrimmed, while the subtraction uses its trimmed
                    // BigDecimal value; a non-numeric convFee throws inside the try and shows
                    // Rs.0.
                    convenienceFeeText.setText("Convenience Fee\uff1aRs."  + convFee);
                }else{
                    // Amounts below 100, including 0 and negatives such as "-5" that parseInt
                    // accepts, show the minimum notice and hide the fee line.
                    receivingAmountText.setText("Minimum Withdrawal Amount\uff1aRs.100");
                    receivingAmountText.setVisibility(View.VISIBLE);
                    convenienceFeeText.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                // Only the text is reset; visibility stays as the previous edit left it.
                receivingAmountText.setText("Receiving Amount: Rs.0");
            }
        }

    }

    @Override
    public void showCellPhone(String phone) {
        phoneNO.setText(phone);
    }

    @Override
    public void showSendOtpResult(String msg) {
        showToast(msg);
    }

    @Override
    public void showTransferToBankResult(String msg) {
        showToast(msg);
    }

    @Override
    public void transferParams() {
        // These reads must follow transferToBank's parameter order; since every value is a String,
        // a swap still compiles but sends fields in the wrong places.
        String creditCardNo = creditCardNoEdit.getText().toString().trim();
        String accountNo = accountNoEdit.getText().toString().trim();
        String accountType = accountTypeEdit.getText().toString().trim();
        String ifscCode = ifscCodeEdit.getText().toString().trim();
        String bankName = bankNameEdit.getText().toString().trim();
        String branchName = branchNameEdit.getText().toString().trim();
        String bankBranchAddress = bankBranchAddressEdit.getText().toString().trim();
        String email = emailEdit.getText().toString().trim();
        String beneficiaryName = beneficiaryNameEdit.getText().toString().trim();
        String amount = amountEdit.getText().toString().trim();
        String otp = otpCodeEdit.getText().toString().trim();
        presenter.transferToBank(creditCardNo, accountNo, accountType,
                ifscCode, bankName, branchName, bankBranchAddress, email, beneficiaryName, amount, otp);
    }

    @Override
    public void showCreditCardNoError(String error) {
        // Errors go on the inner EditText of each AnimationEdit, so the standard setError icon and
        // popup show on that field; passing null clears it.
        creditCardNoEdit.getEditText().setError(error);
    }

    @Override
    public void showReEnterCardNoError(String error) {
        // The re-entered card number error is marked on accountNoEdit.
        accountNoEdit.getEditText().setError(error);
    }

    @Override
    public void showAccountTypeError(String error) {
        accountTypeEdit.getEditText().setError(error);
    }

    @Override
    public void showIFSCCodeError(String error) {
        ifscCodeEdit.getEditText().setError(error);
    }

    @Override
    public void showBankNameError(String error) {
        bankNameEdit.getEditText().setError(error);
    }

    @Override
    public void showBranchNameError(String error) {
        branchNameEdit.getEditText().setError(error);
    }

    @Override
    public void showBankBranchAddressError(String error) {
        bankBranchAddressEdit.getEditText().setError(error);
    }

    @Override
    public void showEmailError(String error) {
        emailEdit.getEditText().setError(error);
    }

    @Override
    public void showBeneficiaryNameError(String error) {
        beneficiaryNameEdit.getEditText().setError(error);
    }

    @Override
    public void showAmountError(String error) {
        amountEdit.getEditText().setError(error);
    }

    @Override
    public void showOTPCodeError(String error) {
        otpCodeEdit.getEditText().setError(error);
    }

    @Override
    public void showTransferSuccess(String message) {
        showToast(message);
        finish();
    }

    //发送验证码是倒计时60秒 CountDownTimer
    @Override
    public void showCountdown() {
        // The timer ticks every 1000 ms; start() returns the same timer, stored for cancelling,
        // and a later call overwrites the stored reference.
        countDownTimer = new CustomCountDownTimer(60 * 1000L, 1000L, sendOtpBen).start();
        //创建一个倒计时对象
    }

    /**
     * Builds two segments keyed "string", "color" and "bold" for RichTextUtil, both in one color
     * with the second bold; isAdded is checked because getColor needs the activity.
     */
    private void initTipText(String str1, String str2, TextView tv, int color){
        if(isAdded()){
            HashMap<String, Object> txt1 = new HashMap<>();
            txt1.put("string", str1);
            txt1.put("color", ContextCompat.getColor(getActivity(), color));

            HashMap<String, Object> txt2 = new HashMap<>();
            txt2.put("string", str2);
            txt2.put("bold", true);
            txt2.put("color", ContextCompat.getColor(getActivity(), color));

            List<HashMap<String, Object>> txtList = new ArrayList<>();
            txtList.add(txt1);
            txtList.add(txt2);

            tv.getPaint().setUnderlineText(false);
            tv.setText(RichTextUtil.getSpannableStringFromList(txtList));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops further ticks from reaching sendOtpBen after the view is gone; the field is null
        // if no OTP was ever requested.
        if(countDownTimer != null){
            countDownTimer.cancel();
        }
    }

}
