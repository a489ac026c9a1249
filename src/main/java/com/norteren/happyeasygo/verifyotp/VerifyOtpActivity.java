/*
 * Runs one refund confirmation. init reads the CancelBean passed in the "data" extra once. Each
 * tap on the confirm button sends that bean's fields, with the trimmed OTP typed so far, to
 * TripRepository.cancelTrip. The callback shows the returned message in a toast. On success it
 * returns RESULT_OK and closes the screen; on failure the screen stays open so the user can
 * correct the code and tap again.
 */
package com.norteren.happyeasygo.verifyotp;

import android.app.Activity;
import android.widget.EditText;
import android.widget.Toast;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.base.BaseContentActivity;
import com.norteren.happyeasygo.bean.CancelBean;
import com.norteren.happyeasygo.data.trip.TripDataSource;
import com.norteren.happyeasygo.data.trip.TripRepository;

/** Takes the OTP sent for a refund ("data", a CancelBean) and submits the refund; RESULT_OK once done. */
public class VerifyOtpActivity extends BaseContentActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_verify_otp;
    }

    @Override
    protected void init() {
        setTitle("Verify OTP");
        CancelBean cancelBean = (CancelBean) getIntent().getSerializableExtra("data");
        EditText otpEdit = findViewById(R.id.verCodeEdit);
        // Every tap creates a new repository and sends a new request, so repeated taps send the
        // request more than once.
        findViewById(R.id.confirmBtn).setOnClickListener(v -> new TripRepository(getApplicationContext()).cancelTrip(
                cancelBean.getFlightPsrIds(), cancelBean.getTripId(), cancelBean.getReasonType(), otpEdit.getText().toString().trim(),
                cancelBean.getStampCopyUrl(), new TripDataSource.TripCancelCallBack() {
                    @Override
                    public void succ(String msg) {
                        Toast.makeText(VerifyOtpActivity.this, msg, Toast.LENGTH_SHORT).show();
                        setResult(Activity.RESULT_OK);
                        finish();
                    }

                    @Override
                    public void fail(String msg) {
                        // On failure the screen is not closed and no result is set, so the OTP can
                        // be re-entered and submitted again.
                        Toast.makeText(VerifyOtpActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }));
    }
}
