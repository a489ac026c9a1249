/*
 * Shows the signed-in user's profile and sends every tap on a row to the presenter. The fragment
 * holds no account state of its own. Its TextViews are refreshed either from a whole User in
 * showUserInfo or one field at a time by the result callbacks. Name, e-mail, password and phone
 * changes open separate activities for a result. Birthday, gender and job are picked in dialogs
 * whose choice goes back to the presenter. setPresenter must run before onActivityCreated and
 * before any tap, because both use presenter without a null check.
 */
package com.norteren.happyeasygo.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.base.BaseFragment;
import com.norteren.happyeasygo.bindphone.BindPhoneActivity;
import com.norteren.happyeasygo.changeemail.ChangeEmailActivity;
import com.norteren.happyeasygo.changename.ChangeNameActivity;
import com.norteren.happyeasygo.changepassword.ChangePasswordActivity;
import com.norteren.happyeasygo.data.user.User;

import java.util.Calendar;
import java.util.Locale;

/**
 * The account page: the profile from the server; name, e-mail, phone, password, birthday, gender
 * and job changes; sign out. Sex: 1 male, 2 female. The page reloads after a change screen succeeds.
 */
public class AccountCenterFragment extends BaseFragment implements AccountCenterContract.View {

    /**
     * All four change screens share this request code, so one check in onActivityResult covers
     * every one of them.
     */
    private static final int REQUEST_CHANGE = 71;
    /**
     * The dialog's index picks the string that is sent to changeJob. Reordering these entries
     * changes what each position sends, but not values already stored.
     */
    private static final String[] JOBS = {"Student", "Salaried", "Self-employed", "Business", "Retired", "Other"};
    private AccountCenterContract.Presenter presenter;
    private TextView nameText, emailText, phoneText, birthdayText, sexText, jobText;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_center, container, false);
        nameText = view.findViewById(R.id.nameText);
        emailText = view.findViewById(R.id.emailText);
        phoneText = view.findViewById(R.id.phoneText);
        birthdayText = view.findViewById(R.id.birthdayText);
        sexText = view.findViewById(R.id.sexText);
        jobText = view.findViewById(R.id.jobText);
        // Each row only forwards its tap. Whether a dialog or a screen follows is decided by the
        // presenter calling back into a show method.
        nameText.setOnClickListener(v -> presenter.changeName());
        emailText.setOnClickListener(v -> presenter.changeEmail());
        phoneText.setOnClickListener(v -> presenter.modifyPhone());
        birthdayText.setOnClickListener(v -> presenter.checkDate());
        sexText.setOnClickListener(v -> presenter.changeGender());
        jobText.setOnClickListener(v -> presenter.showChangeJob());
        view.findViewById(R.id.pwdText).setOnClickListener(v -> presenter.changePassword());
        view.findViewById(R.id.signOutText).setOnClickListener(v -> presenter.signOut());
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // start is called here rather than in onCreateView, so the rows already exist when the
        // presenter first fills them.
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
        // Missing info, or a fragment no longer attached, leaves the rows as they are instead of
        // writing into a detached view.
        if (info == null || !isAdded()) {
            return;
        }
        // Null parts become empty before joining and the result is trimmed. First "Asha" with a
        // null last name gives "Asha " and then "Asha". Both null gives " ", then "", so the user
        // name is shown instead.
        String fullName = ((info.getFirstName() == null ? "" : info.getFirstName()) + " "
                + (info.getLastName() == null ? "" : info.getLastName())).trim();
        nameText.setText(fullName.isEmpty() ? info.getUserName() : fullName);
        emailText.setText(info.getEmail());
        phoneText.setText(info.getCellphone());
        birthdayText.setText(info.getBirthDate());
        sexText.setText(sexName(info.getSex()));
        jobText.setText(info.getJob());
    }

    private static String sexName(String sex) {
        // Any other value, null included, gives an empty row rather than a guess.
        return "1".equals(sex) ? "Male" : "2".equals(sex) ? "Female" : "";
    }

    @Override
    public void showBirthdayWindow(String birthDate) {
        Calendar calendar = Calendar.getInstance();
        // Only an exact yyyy-MM-dd string seeds the picker. "1990-07-15" sets year 1990, month
        // index 6 and day 15, because Calendar months count from 0. Anything else opens on today.
        if (!TextUtils.isEmpty(birthDate) && birthDate.matches("\\d{4}-\\d{2}-\\d{2}")) {
            calendar.set(Integer.parseInt(birthDate.substring(0, 4)), Integer.parseInt(birthDate.substring(5, 7)) - 1,
                    Integer.parseInt(birthDate.substring(8)));
        }
        // The picker's month is also zero-based, hence month + 1. Year 2000, month 0 and day 5
        // becomes "2000-01-05". Locale.US keeps the digits ASCII whatever the device language.
        new DatePickerDialog(getActivity(), (picker, year, month, day) -> presenter.changeBirthdayDate(
                String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day)),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public void showChangeBirthdayResult(boolean succ, String time, String msg) {
        // The message is toasted on success and failure alike. The row only changes on success and
        // while the fragment is attached.
        showToast(msg);
        if (succ && isAdded()) {
            birthdayText.setText(time);
        }
    }

    @Override
    public void showGenderWindow() {
        // Index 0 sends 1 and index 1 sends 2, matching the codes that sexName reads back.
        new AlertDialog.Builder(getActivity()).setItems(new String[]{"Male", "Female"},
                (dialog, which) -> presenter.changeSex(which + 1)).show();
    }

    @Override
    public void showChangeSexResult(boolean succ, int sex, String msg) {
        showToast(msg);
        if (succ && isAdded()) {
            // The int is turned into a string so the same sexName mapping is used as for the
            // loaded profile.
            sexText.setText(sexName("" + sex));
        }
    }

    @Override
    public void showChangeSexError(String msg) {
        showToast(msg);
    }

    @Override
    public void showMe() {
        // Closes the page by calling finish().
        finish();
    }

    @Override
    public void showChangeEmailUI(boolean hasEmail) {
        // The change-email screen receives whether the account already has an e-mail, under the
        // extra key "hasEmail".
        startActivityForResult(new Intent(getActivity(), ChangeEmailActivity.class).putExtra("hasEmail", hasEmail), REQUEST_CHANGE);
    }

    @Override
    public void showChangePwd() {
        startActivityForResult(new Intent(getActivity(), ChangePasswordActivity.class), REQUEST_CHANGE);
    }

    @Override
    public void showChangeName() {
        startActivityForResult(new Intent(getActivity(), ChangeNameActivity.class), REQUEST_CHANGE);
    }

    // The bind screen sends a code to the new number and stores it on the account.
    @Override
    public void showModifyPhone() {
        startActivityForResult(new Intent(getActivity(), BindPhoneActivity.class), REQUEST_CHANGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK refetches the profile. A cancelled change screen leaves the shown values
        // untouched.
        if (requestCode == REQUEST_CHANGE && resultCode == Activity.RESULT_OK) {
            presenter.getMyUserInfo();
        }
    }

    @Override
    public void showChangeJob() {
        // which indexes JOBS directly, so the list shown and the strings sent can't drift apart.
        new AlertDialog.Builder(getActivity()).setItems(JOBS, (dialog, which) -> presenter.changeJob(JOBS[which])).show();
    }

    @Override
    public void showChangeJobResult(boolean succ, String job, String msg) {
        showToast(msg);
        // As with birthday and sex, the row shows the value passed back rather than reloading the
        // whole profile.
        if (succ && isAdded()) {
            jobText.setText(job);
        }
    }
}
