/*
 * Turns accelerometer readings into "shake" gestures that trigger a prize draw, and renders the
 * draw, rules, prize and share flows for a presenter. The SensorManager is fetched in onStart, the
 * listener is registered in onResume and removed in onPause. The presenter's sound and vibrator
 * are set up in onCreateView, its shake handler starts in onActivityCreated, and its music is
 * released in onDestroyView. isShake is shared state: it turns true when a draw animation starts,
 * is reset by the presenter through resetIsShake, and together with the dialog and share-window
 * checks stops one shake from starting several draws. Dialog and share-window callbacks route to
 * sign-in, contacts, the index screen or hybrid web pages.
 */
package com.norteren.happyeasygo.shakeandwin;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.percentlayout.widget.PercentFrameLayout;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.base.BaseFragment;
import com.norteren.happyeasygo.bean.Adjust;
import com.norteren.happyeasygo.bean.DrawsResult;
import com.norteren.happyeasygo.contact.ContactActivity;
import com.norteren.happyeasygo.core.Constants;
import com.norteren.happyeasygo.index.IndexActivity;
import com.norteren.happyeasygo.signin.SignInActivity;
import com.norteren.happyeasygo.ui.HybridWebActivity;
import com.norteren.happyeasygo.ui.view.HowToEarnChancesDialog;
import com.norteren.happyeasygo.ui.view.dialog.DrawsResultDialog;
import com.norteren.happyeasygo.ui.view.popwindow.SharePopupWindow;
import com.norteren.happyeasygo.util.TrackUtil;
import com.norteren.happyeasygo.util.Utils;
import com.norteren.heglibrary.ui.UiUtil;

public class ShakeAndWinFragment extends BaseFragment implements ShakeAndWinContract.View,
        SensorEventListener, DrawsResultDialog.OnClickListener,
        HowToEarnChancesDialog.OnClickListener, SharePopupWindow.ShareItemClick{

    /**
     * Minimum gap in milliseconds between processed sensor samples; readings that arrive sooner
     * are dropped without updating the stored values.
     */
    private int mInterval = 70;

    public static final int SPPED = 17;

    /**
     * Previous accelerometer reading; the speed comes from the change against it.
     */
    private float lastX;
    private float lastY;
    private float lastZ;
    /**
     * Time of the last processed sample, starting at 0. The first gap therefore spans the whole
     * epoch in milliseconds, which makes the first computed speed close to zero, so the first
     * sample never counts as a shake.
     */
    private long LastTime;
    /**
     * True while a draw animation runs; isShakeOK refuses new shakes until resetIsShake or a stop
     * clears it.
     */
    private boolean isShake;
    /**
     * Result of the threshold test for the most recent processed sample.
     */
    private boolean isShakingPhone;

    private SensorManager mSensorManager;
    private Sensor mAccelerometerSensor;

    private ShakeAndWinContract.Presenter presenter;

    private SharePopupWindow sharePopupWindow;

    private TextView signInText;
    private TextView signUpText;
    private TextView shakeCountText;
    private TextView rulesText;
    private TextView prizeText;
    private TextView shareText;
    private TextView myPrizeText;
    private TextView howEarnText;
    private ImageView shakeImg;
    private LinearLayout unSignLayout;
    private LinearLayout signLayout;
    private PercentFrameLayout allLayout;

    public static ShakeAndWinFragment newInstance(){
        return new ShakeAndWinFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shake_and_win, container, false);
        initViews(view);
        shakeImg.setImageResource(R.drawable.shake_phone_animal);
        UiUtil.addUnderlineTextLine(signInText);
        UiUtil.addUnderlineTextLine(signUpText);
        // The presenter may not be attached yet when the view is built, so each presenter call in
        // the lifecycle is null-guarded.
        if (presenter != null){
            presenter.initSoundPool();
            presenter.initVibrator();
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (presenter != null){
            presenter.startShakeHandler(shakeImg);
        }
    }

    @Override
    public void onResume() {
        // mSensorManager is set in onStart, which runs before onResume; on a device without an
        // accelerometer no listener is registered and shakes are never detected.
        if (mSensorManager != null) {
            mAccelerometerSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (mAccelerometerSensor != null) {
                mSensorManager.registerListener(this, mAccelerometerSensor, SensorManager.SENSOR_DELAY_UI);
            }
        }
        super.onResume();
        if (presenter != null){
            presenter.start();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        mSensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
    }

    @Override
    public void onPause() {
        // Stops a running animation before unregistering, so no draw animation is left running
        // once sensor events stop arriving.
        if (presenter != null && isShake){
            presenter.stopAnimation();
        }
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
        super.onPause();
    }

    @Override
    public void showSignInView() {
        if (isAdded()){
            signLayout.setVisibility(View.VISIBLE);
            unSignLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSignInUI() {
        mStartActivity(SignInActivity.class);
    }

    @Override
    public void showSignUpUI() {
        mStartActivity(SignInActivity.class);
    }

    @Override
    public void resetIsShake() {
        isShake = false;
    }

    @Override
    public void showShakeCountView(int count) {
        if (isAdded()){
            shakeCountText.setText("" + count);
        }
    }

    @Override
    public void showShakeResultDialog(final DrawsResult result) {
        if (isAdded()){
            // Posted to the UI thread so the view updates run there whichever thread the presenter
            // reports from.
            getActivity().runOnUiThread(() -> {
                if (result != null) {
                    // A null result skips the count update but still vibrates and shows the
                    // dialog.
                    shakeCountText.setText(result.getRemaining() + "");
                }
                presenter.startVibrator();
                shakeImg.setImageResource(R.drawable.shake_phone_animal);
                showDrawsDialog(presenter.isUnSign(), false, result, ShakeAndWinFragment.this);
            });
        }
    }

    @Override
    public void showNoChancesDialog() {
        if (isAdded()){
            showDrawsDialog(presenter.isUnSign(), true, null, ShakeAndWinFragment.this);
        }
    }

    @Override
    public void showHowEarnChancesDialog() {
        if (isAdded()){
            showHowToEarnDialog(this);
        }
    }

    @Override
    public void showRulesUI() {
        startHybridWebUI(Utils.getNewUrl(getContext(), Constants.WebUrl.SHAKE_RULES,
                        "H5SHAKERULES"), "Rules");
    }

    @Override
    public void showPrizesUI() {
        startHybridWebUI(Utils.getNewUrl(getContext(), Constants.WebUrl.SHAKE_PRIZES,
                        "H5SHAKEINTRO"), "Prizes");
    }

    @Override
    public void showShareDialog() {
        // Guards against showing a popup window over a detached fragment or a finishing activity.
        if (isAdded() && !getActivity().isFinishing()){
            // Created once and reused; the dismiss listener restores full background alpha however
            // the window closes.
            if (sharePopupWindow == null){
                sharePopupWindow = new SharePopupWindow(getActivity(), this);
                sharePopupWindow.setOnDismissListener(() -> Utils.backgroundAlpha(getActivity(), 1.0f));
            }
            if (sharePopupWindow != null && !sharePopupWindow.isShowing()){
                sharePopupWindow.showAtLocation(allLayout, Gravity.BOTTOM, 0, 0);
                // Dims the activity to 0.4 alpha while the share window is open; dimissShareWindow
                // and the dismiss listener set it back to 1.0.
                Utils.backgroundAlpha(getActivity(), 0.4f);
            }
        }
    }

    @Override
    public void showMyPrizesUI() {
        startHybridWebUI(Utils.getNewUrl(getContext(), Constants.WebUrl.SHAKE_MY_PRIZES,
                        "H5SHAKEPRIZES"), "My Prizes");
    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void setPresenter(ShakeAndWinContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        // Maps the contract's boolean onto the base fragment's loading dialog.
        if (active){
            showLoadingDl();
        }else {
            dismissLoadingDl();
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long currentTime = System.currentTimeMillis();
        long gabTime = (currentTime - LastTime);
        // Drops samples that arrive closer than mInterval, e.g. a sample 40 ms after the last one
        // with mInterval 70 is ignored.
        if (gabTime < mInterval) {
            return;
        }
        LastTime = currentTime;
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            float deltaX = x - lastX;
            float deltaY = y - lastY;
            float deltaZ = z - lastZ;
            lastX = x;
            lastY = y;
            lastZ = z;
            // The vector length of the change is divided by the gap in milliseconds and scaled by
            // 10000. For example, a change of (12, 16, 0) has length 20, and over 80 ms that gives
            // 20 / 80 * 10000 = 2500, which is a shake. A change of (3, 4, 0) over 100 ms gives
            // 500, which is not.
            double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / gabTime * 10000;//最后得到的是手机的运动速度
            // Speeds above 500000 are rejected as well as those below 2000.
            isShakingPhone = speed >= 2000 && speed <= 500000;

            if (isShakeOK(isShakingPhone)) {
                // Without a network the shake is ignored silently and no dialog appears.
                if (!Utils.isNetworkAvailable(getContext())){
                    return;
                }
                // With no chances left or no sign-in, the no-chances dialog is shown instead of a
                // draw. isShake stays false, and while that dialog is open isShakeOK blocks
                // repeats.
                if (presenter.getDrawChancesCount() == 0 || presenter.isUnSign()){
                    showDrawsDialog(presenter.isUnSign(), true, null, ShakeAndWinFragment.this);
                }else {
                    isShake = true;
                    presenter.startAnimation();
                }
            } else {
                // The animation is stopped only after a draw has started and the phone has
                // settled, e.g. a change of length 0.4 over 100 ms gives 40, which is below 50.
                if (isShake && !isShakingPhone && speed < 50) {
                    presenter.stopAnimation();
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onDestroyView() {
        // Music is released before super tears the view down.
        if (presenter != null){
            presenter.releaseMusic();
        }
        super.onDestroyView();
    }

    private void initViews(View view){
        signInText = view.findViewById(R.id.signInText);
        signUpText = view.findViewById(R.id.signUpText);
        shakeImg = view.findViewById(R.id.shakeImg);
        unSignLayout = view.findViewById(R.id.unSignLayout);
        shakeCountText = view.findViewById(R.id.shakeCountText);
        signLayout = view.findViewById(R.id.signLayout);
        rulesText = view.findViewById(R.id.rulesText);
        prizeText = view.findViewById(R.id.prizeText);
        shareText = view.findViewById(R.id.shareText);
        myPrizeText = view.findViewById(R.id.myPrizeText);
        howEarnText = view.findViewById(R.id.howEarnText);
        allLayout = view.findViewById(R.id.allLayout);
        // The click handlers call the presenter without a null check, so setPresenter must have
        // run before the user can tap.
        signInText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadSignIn();
            }
        });
        signUpText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadSignUp();
            }
        });
        rulesText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadRulesUI();
            }
        });
        prizeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadPrizesUI();
            }
        });
        shareText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadShareDialog();
            }
        });
        myPrizeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadMyPrizes();
            }
        });
        howEarnText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadHowEarnChancesDialog();
            }
        });
    }

    /**
     * Opens the hybrid web screen with the page passed under the "url" and "title" extras; the
     * call is skipped when the fragment is detached.
     */
    private void startHybridWebUI(String url, String title){
        if (isAdded()){
            Bundle bundle = new Bundle();
            Intent intent = new Intent(getActivity(), HybridWebActivity.class);
            bundle.putString("url", url);
            bundle.putString("title", title);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void clickBtn(DialogInterface dialog, boolean showDraw) {
        dismissDrawsResultDialog();
        if (showDraw){
            startHybridWebUI(Utils.getNewUrl(getContext(), Constants.WebUrl.SHAKE_MY_PRIZES,
                            "H5SHAKEPRIZES"), "My Prizes");
        }
    }

    @Override
    public void signIn(DialogInterface dialog) {
        if (!presenter.isUnSign()){
            showToast("You are signed in");
        }else {
            mStartActivity(SignInActivity.class);
        }
    }

    @Override
    public void signUp(DialogInterface dialog) {
        if (!presenter.isUnSign()){
            showToast("You are signed in");
        }else {
            mStartActivity(SignInActivity.class);
        }
    }

    @Override
    public void bookFlight(DialogInterface dialog) {
        mStartActivity(IndexActivity.class);
        finish();
    }

    @Override
    public void syncContacts(DialogInterface dialog) {
        toContactPager(0);
    }

    @Override
    public void getReferralOrderText(DialogInterface dialog) {
        toContactPager(1);
    }

    @Override
    public void getReferralRegistrationText(DialogInterface dialog) {
        toContactPager(1);
    }

    private void toContactPager(int type){
        // Signed-out users get a toast and the how-to-earn dialog stays open; signed-in users have
        // it dismissed before ContactActivity opens with the "type" extra.
        if (!presenter.isUnSign()){
            dismissHowToEarnDialog();
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            mStartActivity(ContactActivity.class, bundle);
        }else {
            showToast("Please sign in");
        }
    }

    @Override
    public void shareBySms() {
        if (isAdded()){
            dimissShareWindow();
            Utils.share(getActivity(), 0,
                    true, getResources().getString(R.string.shakepage_unsign_share_msg_by_sms));
            TrackUtil.trackNorEvent(getContext(),
                    Adjust.getInstance().getAC_Shake_Share_SMS());
        }
    }

    @Override
    public void shareByWhatsApp() {
        if (isAdded()){
            dimissShareWindow();
            Utils.share(getActivity(), 1,
                    true, getResources().getString(R.string.shakepage_unsign_share_msg_by_whatsapp));
            TrackUtil.trackNorEvent(getContext(),
                    Adjust.getInstance().getAC_Shake_Share_WhatsApp());
        }
    }

    @Override
    public void shareByMessenger() {
        if (isAdded()){
            dimissShareWindow();
            Utils.share(getActivity(), 2,
                    true, getResources().getString(R.string.shakepage_unsign_share_msg_by_messenger));
            TrackUtil.trackNorEvent(getContext(),
                    Adjust.getInstance().getAC_Shake_Share_Messenger());
        }
    }

    @Override
    public void shareByMore() {
        if (isAdded()){
            dimissShareWindow();
            Utils.share(getActivity(), 3,
                    true, getResources().getString(R.string.shakepage_unsign_share_msg_by_more));
            TrackUtil.trackNorEvent(getContext(),
                    Adjust.getInstance().getAC_Shake_Share_More());
        }
    }

    private void dimissShareWindow(){
        // The window is dismissed and alpha restored only while it is showing and the activity is
        // alive.
        if (isAdded() && sharePopupWindow != null
                && sharePopupWindow.isShowing() && !getActivity().isFinishing()){
            sharePopupWindow.dismiss();
            Utils.backgroundAlpha(getActivity(), 1.0f);
        }
    }

    public boolean shareWindowIsShowing(){
        return (sharePopupWindow != null && sharePopupWindow.isShowing());
    }

    /**
     * A shake counts only if it crossed the threshold, no draw is running, neither the result
     * dialog nor the share window is showing, and the fragment is visible.
     */
    public boolean isShakeOK(boolean flag){
        return flag && !isShake && !drawsResultDialogIsShow() && !shareWindowIsShowing() && isVisible();
    }
}
