/*
 * Password-reset screen that supplies its layout id to the base activity and, in init, sets the
 * title and builds the terms line from tcSrc through LicenseText.setTc.
 * ForgotPswActivity_ViewBinding fills the annotated view fields from that layout and sends clicks
 * on the confirm, submit and reset buttons to onViewClicked, which picks its branch by the clicked
 * view's id.
 */
package com.norteren.happyeasygo.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.india.happyeasygo.R;
import com.norteren.happyeasygo.base.BaseContentActivity;
import com.norteren.happyeasygo.util.LicenseText;

public class ForgotPswActivity extends BaseContentActivity{

    /**
     * Lead-in sentence handed to LicenseText.setTc for the terms line.
     */
    private static String tcSrc = "By resetting password, you agree to Happy easy go's";

    @BindView(R.id.confirmBtn)
    Button confirmBtn;
    @BindView(com.norteren.happyeasygo.R.id.emailEt)
    EditText emailEt;
    @OnClick({R.id.confirmBtn, R.id.submatBtn, R.id.resetBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirmBtn:
                break;
            case R.id.resetBtn:

                break;
            case R.id.submatBtn:


                break;
        }
    }
    @BindView(R.id.verCodeEdit)
    EditText verCodeEt;
    @BindView(com.norteren.happyeasygo.R.id.submatBtn)
    Button submatBtn;
    @BindView(com.norteren.happyeasygo.R.id.pswEdit)
    EditText pswEdit;
    @BindView(com.norteren.happyeasygo.R.id.rePswEdit)
    EditText rePswEdit;
    @BindView(com.norteren.happyeasygo.R.id.tcCheckBox)
    CheckBox tcCheckBox;
    @BindView(com.norteren.happyeasygo.R.id.tcText)
    TextView tcText;
    @BindView(com.norteren.happyeasygo.R.id.resetBtn)
    Button resetBtn;

    @Override
    protected void init() {
        setTitle("Forgot Password");
        LicenseText.setTc(this, tcText, tcSrc, null);

    }

    @Override
    protected int getContentViewId() {
        // Every id the binding class looks up must exist in this layout, since a missing required
        // view makes binding throw.
        return com.norteren.happyeasygo.R.layout.activity_forgot_psw;
    }
}
