/*
 * Shows the rewards given to a newly registered user: a coupon with its discount, points, gold and
 * the value named sliver. Each appears in its own row, and a row is made visible only when its
 * value is non-empty. The data is read from the event in the constructor, and onCreate binds the
 * views, fills the rows and attaches the click handler to the close image, the start-booking text
 * and the account text. Each of those taps calls the matching method of the OnClickListener set
 * through setOnClickListener and then dismisses the dialog; with no listener set, none of the taps
 * does anything, and that includes close.
 */
package com.norteren.happyeasygo.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norteren.heglibrary.ui.UiUtil;
import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.event.NewUserRegisterEvent;
import com.norteren.happyeasygo.newuserregister.NewUserRegister;

public class NewUserRegisterDialog extends Dialog {

    private Context context;

    private ImageView finishDialogImage;
    private TextView couponDiscountText;
    private TextView couponText;
    private TextView pointsText;
    private TextView goldText;
    private TextView sliverText;
    private TextView startBookingText;
    private TextView accountText;

    private NewUserRegister mNewUserRegister;

    private LinearLayout couponLinear;
    private LinearLayout pointsLinear;
    private LinearLayout goldLinear;
    private LinearLayout sliverLinear;


    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public NewUserRegisterDialog(@NonNull Context context, NewUserRegisterEvent newUserRegisterEvent) {
        super(context, R.style.DefaultDialog);
        this.context = context;
        // The reward data is read once here; the event must not be null, and onCreate uses the
        // returned object without a null check.
        this.mNewUserRegister = newUserRegisterEvent.getNewUserRegister();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_newuserlogin);


        finishDialogImage = findViewById(R.id.finishDialogImage);
        couponDiscountText = findViewById(R.id.couponDiscountText);
        couponText = findViewById(R.id.couponText);
        pointsText = findViewById(R.id.pointsText);
        goldText = findViewById(R.id.goldText);
        sliverText = findViewById(R.id.sliverText);
        startBookingText = findViewById(R.id.startBookingText);
        accountText = findViewById(R.id.accountText);
        couponLinear = findViewById(R.id.couponLinear);
        pointsLinear = findViewById(R.id.pointsLinear);
        goldLinear = findViewById(R.id.goldLinear);
        sliverLinear = findViewById(R.id.sliverLinear);

        /**
         * 显示信息
         */
        if (mNewUserRegister.getCoupon() != null && !TextUtils.isEmpty(mNewUserRegister.getCoupon())) {
            couponLinear.setVisibility(View.VISIBLE);
            couponDiscountText.setText("Flight coupon upto Rs." + mNewUserRegister.getCouponDiscount());
            couponText.setText(mNewUserRegister.getCoupon());
        }
        if (mNewUserRegister.getPoint() != null && !TextUtils.isEmpty(mNewUserRegister.getPoint())){
            pointsLinear.setVisibility(View.VISIBLE);
            pointsText.setText(mNewUserRegister.getPoint());
        }
        if (mNewUserRegister.getGold() != null && !TextUtils.isEmpty(mNewUserRegister.getGold())){
            goldLinear.setVisibility(View.VISIBLE);
            goldText.setText(mNewUserRegister.getGold());
        }
        if (mNewUserRegister.getSliver() != null && !TextUtils.isEmpty(mNewUserRegister.getSliver())){
            sliverLinear.setVisibility(View.VISIBLE);
            sliverText.setText(mNewUserRegister.getSliver());
        }

        // Each view gets its own handler instance, but they are all the same class, and that class
        // tells the taps apart by view id.
        finishDialogImage.setOnClickListener(new NewUserRegisterOnClickListener());
        startBookingText.setOnClickListener(new NewUserRegisterOnClickListener());
        accountText.setOnClickListener(new NewUserRegisterOnClickListener());
    }

    private class NewUserRegisterOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.finishDialogImage:
                    // The listener runs before dismiss(), while the dialog is still showing; if no
                    // listener is set, the tap leaves the dialog open.
                    if (onClickListener != null){
                        onClickListener.dismiss();
                        dismiss();
                    }
                    break;
                case R.id.startBookingText:
                    if (onClickListener != null){
                        onClickListener.startBooking();
                        dismiss();
                    }
                    break;
                case R.id.accountText:
                    if (onClickListener != null){
                        onClickListener.toAccount();
                        dismiss();
                    }
                    break;
            }
        }
    }

    /**
     * This nested interface hides the OnClickListener type that Dialog inherits from
     * DialogInterface, so inside this class the plain name OnClickListener means this interface.
     */
    public interface OnClickListener {
        void startBooking();
        void toAccount();
        void dismiss();
    }

    public void show() {
        super.show();
        // The context must be an Activity. The width is the display width minus
        // UiUtil.dp2px(context, 60) pixels, applied after super.show(); getWindow() is used here
        // without a null check.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = display.getWidth() - UiUtil.dp2px(context, 60);
        getWindow().setAttributes(params);
    }

    public void dismiss() {
        super.dismiss();
    }

}
