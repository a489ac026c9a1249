/*
 * Dialog showing a refund breakdown: amount paid, cancellation fee and amount refunded, each
 * formatted by RegularUtil and prefixed with "Rs. ". The text views are found in onCreate, which
 * runs on the first show, so setData has to be called after show. The OK button closes the dialog.
 * show sizes the window to the screen width minus 60 dp.
 */
package com.norteren.happyeasygo.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.norteren.happyeasygo.R;
import com.norteren.heglibrary.common.RegularUtil;
import com.norteren.heglibrary.ui.UiUtil;

public class QueryRefundInfoDialog extends Dialog {
    private Context context;
    TextView titleText;
    TextView payAmountText;
    TextView cancellationFeeText;
    TextView refundText;
    Button okBtn;

    public QueryRefundInfoDialog(Context context) {
        // The only constructor, so this dialog is always built with the DefaultDialog theme.
        super(context, R.style.DefaultDialog);
        this.context = context;
    }

    public void setData(double paidAmount,double refundAmount,double cancellationFee){
        // All three amounts go through the same formatter and the same "Rs. " prefix.
        payAmountText.setText("Rs. " + RegularUtil.formatByScienceMethod(paidAmount));
        refundText.setText("Rs. " + RegularUtil.formatByScienceMethod(refundAmount));
        cancellationFeeText.setText("Rs. " + RegularUtil.formatByScienceMethod(cancellationFee));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_query_refund_info);
        titleText = (TextView)findViewById(R.id.titleText);
        payAmountText = (TextView)findViewById(R.id.payAmountText);
        cancellationFeeText = (TextView)findViewById(R.id.cancellationFeeText);
        refundText = (TextView)findViewById(R.id.refundText);
        okBtn = (Button)findViewById(R.id.okBtn);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();

        // Needs an Activity context for the display size; the width is set again on every show.
        Activity activity = (Activity)context;
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = display.getWidth() - UiUtil.dp2px(context,60);
        getWindow().setAttributes(p);     //设置生效
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
