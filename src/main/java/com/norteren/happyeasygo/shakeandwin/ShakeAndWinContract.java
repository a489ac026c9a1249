/*
 * Pairs the shake-and-win screen with its presenter. The presenter keeps the draw-chance count and
 * drives the wobble animation, tone and vibration. It hands navigation and results back through
 * the View's show methods.
 */
package com.norteren.happyeasygo.shakeandwin;

import android.widget.ImageView;

import com.norteren.happyeasygo.base.BasePresenter;
import com.norteren.happyeasygo.base.BaseView;
import com.norteren.happyeasygo.bean.DrawsResult;

public interface ShakeAndWinContract {

    /**
     * resetIsShake is called after every finished draw, whether it succeeded or failed.
     * showShakeCountView gets the count loaded in start.
     */
    interface View extends BaseView<Presenter> {
        void showSignInView();

        void showSignInUI();

        void showSignUpUI();

        void resetIsShake();

        void showShakeCountView(int count);

        void showShakeResultDialog(DrawsResult result);

        void showNoChancesDialog();

        void showHowEarnChancesDialog();

        void showRulesUI();

        void showPrizesUI();

        void showShareDialog();

        void showMyPrizesUI();

        void showErrorMsg(String msg);
    }

    /**
     * startShakeHandler has to run before startAnimation for the image to wobble. initSoundPool
     * and initVibrator are optional: without them the tone and the vibration are skipped.
     */
    interface Presenter extends BasePresenter {
        void initSoundPool();

        void initVibrator();

        void startShakeHandler(ImageView imageView);

        void stopAnimation();

        void startAnimation();

        void startVibrator();

        boolean isUnSign();

        int getDrawChancesCount();

        void releaseMusic();

        void loadSignIn();

        void loadSignUp();

        void loadRulesUI();

        void loadPrizesUI();

        void loadShareDialog();

        void loadMyPrizes();

        void loadHowEarnChancesDialog();
    }
}
