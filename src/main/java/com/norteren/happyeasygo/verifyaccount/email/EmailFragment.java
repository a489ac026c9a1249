/*
 * Shows an email field and a submit button, passes the trimmed address to the presenter, and
 * renders what the presenter sends back. When the address is accepted it opens ResetPwdActivity
 * with the address and mode 0. When that activity returns RESULT_OK for request 31, this screen
 * calls finish(). Views are bound in onCreateView and unbound in onDestroyView, so a callback that
 * arrives after the view is gone must check for cleared fields.
 */
package com.norteren.happyeasygo.verifyaccount.email;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.base.BaseFragment;
import com.norteren.happyeasygo.resetpassword.ResetPwdActivity;

public class EmailFragment extends BaseFragment implements EmailContract.View {

    Unbinder unbinder;
    @BindView(R.id.emailToastText)
    TextView emailToastText;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(com.india.happyeasygo.R.id.emailEdit)
    EditText emailEdit;
    /**
     * Set by the presenter's constructor through setPresenter. onViewClicked assumes it has
     * already been set.
     */
    private EmailContract.Presenter presenter;

    public static EmailFragment newInstance(){
        return new EmailFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,  @Nullable ViewGroup container,  @Nullable Bundle savedInstanceState) {
       View view = inflater.inflate(R.layout.fragment_email, container, false);
       unbinder = ButterKnife.bind(this,view);
       return view;
    }

    @Override
    public void showResetPwdUI() {
        // emailEdit is null once onDestroyView has unbound the views, so a success that arrives
        // after the view is gone is dropped here instead of reading a cleared field.
        if(!isAdded() || emailEdit == null){
            return;
        }
        Bundle bundle = new Bundle();
        Intent resetIntent = new Intent(getActivity(), ResetPwdActivity.class);
        // Mode 0 marks a reset by email; the phone screen sends 1 under the same key.
        bundle.putInt("reset_pwd", 0);
        bundle.putString("edit_content", emailEdit.getText().toString().trim());
        resetIntent.putExtras(bundle);
        // Request code 31 is the value matched in onActivityResult.
        startActivityForResult(resetIntent, 31);
    }

    @Override
    public void showError(String content) {
        showToast(content);
    }

    @Override
    public void showErrorToastView(boolean boo) {
        if(!isAdded()){
            return;
        }
        if(boo){
            emailToastText.setVisibility(View.VISIBLE);
        }else {
            emailToastText.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPresenter(EmailContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setLoadingIndicator(boolean isActive) {
        if(isActive){
            showLoadingDl();
        }else {
            dismissLoadingDl();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound fields, which is why showResetPwdUI checks emailEdit for
        // null.
        unbinder.unbind();
    }

    /**
     * Empty input is not rejected here; checkSubmit reports it to the user.
     */
    @OnClick(R.id.btnSubmit)
    public void onViewClicked() {
        String email = emailEdit.getText().toString().trim();
        presenter.checkSubmit(email);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK from the reset screen closes this screen as well; any other result leaves it
        // open.
        if(resultCode == Activity.RESULT_OK && requestCode == 31){
            finish();
        }
    }
}
