/*
 * Shows the result of a draw in one of three states: not signed in, no chances left, or a win/lose
 * result with a picture. setData fills views that onCreate looks up, so it must be called after
 * the dialog has been shown once. The single button reports back through OnClickListener whether
 * the stored result was a win, and the host decides what happens next.
 */
package com.norteren.happyeasygo.ui.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.norteren.heglibrary.ui.UiUtil;
import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.bean.DrawsResult;

public class DrawsResultDialog extends Dialog {
    private TextView noChanceShakeText;
    private ImageView drawsResultImg;
    private Button sureBtn;
    private TextView drawsContentText;
    private LinearLayout drawsTextLayout;
    private DrawsResultDialog.OnClickListener onClickListener;
    private Context context;
    private TextView titleText;
    private DrawsResult drawsResult;

    private class MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.sureBtn:
                    if (onClickListener != null) {
                        // isWin is false when no result has been stored, which covers every
                        // setData call that takes the sign-in or no-chance branch before any
                        // result arrives.
                        boolean isWin = drawsResult != null ? drawsResult.isWin() : false;
                        onClickListener.clickBtn(DrawsResultDialog.this, isWin);
                    }
                    break;
            }
        }
    }

    public void setOnClickListener(DrawsResultDialog.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public DrawsResultDialog(@NonNull Context context, DrawsResultDialog.OnClickListener onClickListener) {
        super(context, R.style.DefaultDialog);
        this.context = context;
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_draws_result);
        drawsTextLayout = findViewById(R.id.drawsTextLayout);
        titleText = findViewById(com.india.happyeasygo.R.id.titleText);
        drawsResultImg = findViewById(R.id.drawsResultImg);
        drawsContentText = findViewById(R.id.drawsContentText);
        noChanceShakeText = findViewById(R.id.noChanceShakeText);
        sureBtn = findViewById(R.id.sureBtn);
        sureBtn.setOnClickListener(new MyOnClickListener());
    }

    /**
     * isNoSignIn takes priority over isNoChance, and both hide the result image and the text
     * block. A null drawsResult in the result branch leaves the views unchanged.
     */
    public void setData(DrawsResult drawsResult, boolean isNoSignIn, boolean isNoChance ) {
        if (isNoSignIn) {
            titleText.setText("Tips");
            sureBtn.setText("Ok");
            drawsTextLayout.setVisibility(View.GONE);
            drawsResultImg.setVisibility(View.GONE);
            noChanceShakeText.setText("Please sign in.");
            noChanceShakeText.setVisibility(View.VISIBLE);

        } else if (isNoChance) {
            titleText.setText("Sorry");
            sureBtn.setText("Ok");
            drawsTextLayout.setVisibility(View.GONE);
            drawsResultImg.setVisibility(View.GONE);
            noChanceShakeText.setText("You've run out of your chance");
            noChanceShakeText.setVisibility(View.VISIBLE);
        } else {
            if (drawsResult != null) {
                this.drawsResult = drawsResult;
                noChanceShakeText.setVisibility(View.GONE);
                drawsResultImg.setVisibility(View.VISIBLE);
                if(drawsResult.isWin()) {
                    titleText.setText("Congratulations");
                    sureBtn.setText("Click to Redeem");
                    String name = drawsResult.getName();
                    // An empty prize name leaves whatever text the view already had.
                    if (!TextUtils.isEmpty(name)) {
                        drawsContentText.setText(name + "");
                    }
                    drawsTextLayout.setVisibility(View.VISIBLE);
                    String img = drawsResult.getWinImg();
                    // The win picture is loaded from its URL only when it is non-empty; a losing
                    // result uses a built-in drawable instead.
                    if (!TextUtils.isEmpty(img)) {
                        Glide.with(context).load(img).into(drawsResultImg);
                    }
                } else {
                    drawsTextLayout.setVisibility(View.GONE);
                    drawsResultImg.setImageResource(R.drawable.good_luck_next_time);
                    titleText.setText("Thank you for your participation");
                    sureBtn.setText("Try Again");
                }
            }
        }
    }

    @Override
    public void show() {
        super.show();
        // Needs an Activity as the context because of the cast. The width is the display width
        // minus 60dp, for example 1080px minus 180px at density 3, giving 900px.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        if (getWindow() != null) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.width = display.getWidth() - UiUtil.dp2px(context, 60);
            getWindow().setAttributes(lp);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Gets the dialog itself so the host can dismiss it, plus the win flag of the last stored
     * result.
     */
    public interface OnClickListener {
        void clickBtn(DialogInterface Dialog, boolean isWin);
    }
}
