/*
 * Edits one traveller passed in the intent and returns it over EventBus. init, which runs once the
 * layout is in place, reads the extras and fills the fields. save copies the trimmed field texts
 * into a new FlightPsr and checks completeness with isLegal. It then checks the age against the
 * passenger type on the travel date through ageFitsType. Only after both pass does it merge the
 * new values into the original with updatePsr, post it and close.
 */
package com.norteren.happyeasygo.addtraveller;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.base.BaseContentActivity;
import com.norteren.happyeasygo.data.addtraveller.FlightPsr;

import org.greenrobot.eventbus.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * One traveller's details (title, names, birth date, passport when needed). Save sends the
 * traveller back as a FlightPsr event and closes.
 */
public class AddTravellerActivity extends BaseContentActivity {

    private static final String DATE_FORMAT = "yyyy-MM-dd";
    private FlightPsr traveller;
    private Calendar travelDate;
    private boolean needPassport;
    private EditText titleEdit, firstNameEdit, lastNameEdit, birthDateEdit, passportNoEdit, expiryDateEdit, nationalityEdit;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_traveller;
    }

    @Override
    protected void init() {
        // The traveller extra is required, since setTitle below dereferences it; the date extra
        // may be absent, and a missing passport flag hides the passport section.
        traveller = (FlightPsr) getIntent().getSerializableExtra("traveller");
        travelDate = (Calendar) getIntent().getSerializableExtra("date");
        needPassport = getIntent().getBooleanExtra("is_need_passport", false);
        setTitle(traveller.getTypeName() + " " + traveller.getIndex());
        titleEdit = findViewById(R.id.titleEdit);
        firstNameEdit = findViewById(R.id.firstNameEdit);
        lastNameEdit = findViewById(R.id.lastNameEdit);
        birthDateEdit = findViewById(R.id.birthDateEdit);
        passportNoEdit = findViewById(R.id.passportNoEdit);
        expiryDateEdit = findViewById(R.id.expiryDateEdit);
        nationalityEdit = findViewById(R.id.nationalityEdit);
        titleEdit.setText(traveller.getTitle());
        firstNameEdit.setText(traveller.getPassengerFirstName());
        lastNameEdit.setText(traveller.getPassengerLastName());
        birthDateEdit.setText(traveller.getBirthDate());
        passportNoEdit.setText(traveller.getPassportNo());
        expiryDateEdit.setText(traveller.getExpiryDate());
        nationalityEdit.setText(traveller.getNationality());
        findViewById(R.id.passportLayout).setVisibility(needPassport ? View.VISIBLE : View.GONE);
        findViewById(R.id.saveTravellerBtn).setOnClickListener(v -> save());
    }

    private void save() {
        FlightPsr psr = new FlightPsr();
        psr.setTitle(text(titleEdit));
        psr.setPassengerFirstName(text(firstNameEdit));
        psr.setPassengerLastName(text(lastNameEdit));
        psr.setBirthDate(text(birthDateEdit));
        psr.setPassportNo(text(passportNoEdit));
        psr.setExpiryDate(text(expiryDateEdit));
        psr.setNationality(text(nationalityEdit));
        // The form has no fields for passenger type or birth-date requirement, so they are copied
        // from the original before isLegal runs.
        psr.setPassengerType(traveller.getPassengerType());
        psr.setBirthDayRequire(traveller.isBirthDayRequire());
        if (!psr.isLegal(needPassport)) {
            Toast.makeText(this, "Please complete the traveller details", Toast.LENGTH_SHORT).show();
            return;
        }
        // An empty birth date skips the age check here; whether it may be empty is left to
        // isLegal.
        if (!TextUtils.isEmpty(psr.getBirthDate()) && !ageFitsType(psr.getBirthDate())) {
            Toast.makeText(this, "The birth date does not fit a " + traveller.getTypeName(), Toast.LENGTH_SHORT).show();
            return;
        }
        traveller.updatePsr(psr, needPassport);
        // The posted object is the original traveller after updatePsr, not psr, which only carries
        // the edited values.
        EventBus.getDefault().post(traveller);
        finish();
    }

    /** On the travel date an adult is 12 or older, a child 2 to 11, an infant under 2. */
    private boolean ageFitsType(String birthDate) {
        Calendar birth = Calendar.getInstance();
        try {
            // The text must match DATE_FORMAT; an unparseable date counts as not fitting, so the
            // user sees the type-mismatch toast.
            birth.setTime(new SimpleDateFormat(DATE_FORMAT, Locale.US).parse(birthDate));
        } catch (ParseException e) {
            return false;
        }
        Calendar on = travelDate == null ? Calendar.getInstance() : travelDate;
        int age = on.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // Subtracts a year when the birthday has not yet come in the travel year: travel month 3
        // day 10, birth month 3 day 11 two years earlier gives 2 - 1 = 1, an infant.
        if (on.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (on.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && on.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        // A birth date after the travel date fits no type.
        if (birth.after(on)) {
            return false;
        }
        // The passenger type is an ordinal into FlightPsr.Type, and every constant other than
        // CHILDREN and INFANTS takes the adult rule.
        switch (FlightPsr.Type.values()[traveller.getPassengerType()]) {
            case CHILDREN:
                return age >= 2 && age < 12;
            case INFANTS:
                return age < 2;
            default:
                return age >= 12;
        }
    }

    private static String text(EditText edit) {
        return edit.getText().toString().trim();
    }
}
