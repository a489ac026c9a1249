package com.norteren.happyeasygo.setting;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.base.BaseFragment;
import com.norteren.happyeasygo.data.user.User;

import java.util.Calendar;
import java.util.Locale;

/**
 * The account page: the profile from the server, birthday and gender changes, sign out.
 * Sex: 1 male, 2 female.
 */
public class AccountCenterFragment extends BaseFragment implements AccountCenterContract.View {

    private AccountCenterContract.Presenter presenter;
    private TextView nameText, emailText, phoneText, birthdayText, sexText;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_center, container, false);
        nameText = view.findViewById(R.id.nameText);
        emailText = view.findViewById(R.id.emailText);
        phoneText = view.findViewById(R.id.phoneText);
        birthdayText = view.findViewById(R.id.birthdayText);
        sexText = view.findViewById(R.id.sexText);
        birthdayText.setOnClickListener(v -> presenter.checkDate());
        sexText.setOnClickListener(v -> presenter.changeGender());
        view.findViewById(R.id.signOutText).setOnClickListener(v -> presenter.signOut());
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter.start();
    }

    @Override
    public void setPresenter(AccountCenterContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        if (active) {
            showLoadingDl();
        } else {
            dismissLoadingDl();
        }
    }

    @Override
    public void showUserInfo(User user) {
        User.UserInfoBean info = user.getMyUserInfo();
        if (info == null || !isAdded()) {
            return;
        }
        nameText.setText((info.getFirstName() + " " + info.getLastName()).trim().isEmpty() ? info.getUserName()
                : info.getFirstName() + " " + info.getLastName());
        emailText.setText(info.getEmail());
        phoneText.setText(info.getCellphone());
        birthdayText.setText(info.getBirthDate());
        sexText.setText(sexName(info.getSex()));
    }

    private static String sexName(String sex) {
        return "1".equals(sex) ? "Male" : "2".equals(sex) ? "Female" : "";
    }

    @Override
    public void showBirthdayWindow(String birthDate) {
        Calendar calendar = Calendar.getInstance();
        if (!TextUtils.isEmpty(birthDate) && birthDate.matches("\\d{4}-\\d{2}-\\d{2}")) {
            calendar.set(Integer.parseInt(birthDate.substring(0, 4)), Integer.parseInt(birthDate.substring(5, 7)) - 1,
                    Integer.parseInt(birthDate.substring(8)));
        }
        new DatePickerDialog(getActivity(), (picker, year, month, day) -> presenter.changeBirthdayDate(
                String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day)),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public void showChangeBirthdayResult(boolean succ, String time, String msg) {
        showToast(msg);
        if (succ && isAdded()) {
            birthdayText.setText(time);
        }
    }

    @Override
    public void showGenderWindow() {
        new AlertDialog.Builder(getActivity()).setItems(new String[]{"Male", "Female"},
                (dialog, which) -> presenter.changeSex(which + 1)).show();
    }

    @Override
    public void showChangeSexResult(boolean succ, int sex, String msg) {
        showToast(msg);
        if (succ && isAdded()) {
            sexText.setText(sexName("" + sex));
        }
    }

    @Override
    public void showChangeSexError(String msg) {
        showToast(msg);
    }

    @Override
    public void showMe() {
        finish();
    }

    // This page has no entries for the e-mail, password, name, phone or job changes.
    @Override
    public void showChangeEmailUI(boolean hasEmail) {
    }

    @Override
    public void showChangePwd() {
    }

    @Override
    public void showChangeName() {
    }

    @Override
    public void showModifyPhone() {
    }

    @Override
    public void showChangeJob() {
    }
}
