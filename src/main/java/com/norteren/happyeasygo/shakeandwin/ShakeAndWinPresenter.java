/*
 * Runs one shake-and-win session. start loads the signed-in user's chance count. startAnimation
 * wobbles the image, beeps and asks the server for a draw, and both draw outcomes stop the wobble
 * and hand the result to the view. The wobble is a Runnable that reposts itself on a main-looper
 * Handler while the animating flag is set. Clearing that flag and removing the callback in
 * stopAnimation ends it. The tone generator, vibrator and image are optional and are each
 * null-checked before use.
 */
package com.norteren.happyeasygo.shakeandwin;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.ImageView;

import com.norteren.happyeasygo.bean.DrawsResult;
import com.norteren.happyeasygo.data.user.User;
import com.norteren.happyeasygo.data.user.UserDataSource;

/** Keeps the user's draw chances, wobbles the phone image while a draw runs and asks the server for the draw. */
public class ShakeAndWinPresenter implements ShakeAndWinContract.Presenter {

    /**
     * Time per tick. Each tick flips the image between +20 and -20 degrees, so one full swing
     * takes 200 ms.
     */
    private static final int WOBBLE_MS = 100;

    private final Context context;
    private final UserDataSource userDataSource;
    private final ShakeAndWinContract.View view;
    /**
     * Starts at 0, is set by the count loaded in start, and is replaced by the remaining count
     * after each successful draw. A failed draw leaves it unchanged.
     */
    private int chances;
    private ToneGenerator toneGenerator;
    private Vibrator vibrator;
    private Handler shakeHandler;
    private ImageView shakeImg;
    /**
     * Checked on every tick, so a tick already queued when stopAnimation runs does nothing and
     * does not repost.
     */
    private boolean animating;

    private final Runnable wobble = new Runnable() {
        @Override
        public void run() {
            if (animating && shakeImg != null) {
                // Any rotation of 0 or less goes to +20, so an upright image tips right first.
                shakeImg.setRotation(shakeImg.getRotation() > 0 ? -20 : 20);
                shakeHandler.postDelayed(this, WOBBLE_MS);
            }
        }
    };

    public ShakeAndWinPresenter(Context context, UserDataSource userDataSource, ShakeAndWinContract.View view) {
        this.context = context;
        this.userDataSource = userDataSource;
        this.view = view;
        // Binds itself to the view here, so the view holds this presenter before start can be
        // called.
        view.setPresenter(this);
    }

    @Override
    public void start() {
        // When signed out, neither the count is loaded nor showSignInView called.
        if (isUnSign()) {
            return;
        }
        view.showSignInView();
        userDataSource.getDrawsCount(new UserDataSource.GetDrawsCountCallBack() {
            @Override
            public void succ(int count) {
                chances = count;
                view.showShakeCountView(count);
            }

            @Override
            public void fail() {
                view.showErrorMsg("Failed to load your chances");
            }
        });
    }

    @Override
    public void initSoundPool() {
        // Plays on the music stream at volume 80 on ToneGenerator's 0–100 scale.
        toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
    }

    @Override
    public void initVibrator() {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Override
    public void startShakeHandler(ImageView imageView) {
        shakeImg = imageView;
        // The main looper keeps the wobble's setRotation calls on the UI thread.
        shakeHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void startAnimation() {
        animating = true;
        // Without startShakeHandler the image stays still, but the tone and the draw request still
        // go ahead.
        if (shakeHandler != null) {
            shakeHandler.post(wobble);
        }
        if (toneGenerator != null) {
            toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP);
        }
        // A draw is requested on every call. Both outcomes stop the wobble and call resetIsShake
        // before anything is shown.
        userDataSource.startDraws(new UserDataSource.StartDrawsCallBack() {
            @Override
            public void succ(DrawsResult drawsResult) {
                stopAnimation();
                view.resetIsShake();
                chances = drawsResult.getRemaining();
                view.showShakeResultDialog(drawsResult);
            }

            @Override
            public void fail() {
                stopAnimation();
                view.resetIsShake();
                view.showErrorMsg("The draw failed, please try again");
            }
        });
    }

    @Override
    public void stopAnimation() {
        animating = false;
        if (shakeHandler != null) {
            shakeHandler.removeCallbacks(wobble);
        }
        if (shakeImg != null) {
            // Returns the image to upright, whichever side the last tick left it on.
            shakeImg.setRotation(0);
        }
    }

    @Override
    public void startVibrator() {
        if (vibrator != null) {
            // Vibrates for 300 ms.
            vibrator.vibrate(300);
        }
    }

    @Override
    public boolean isUnSign() {
        return !User.isSignedIn(context);
    }

    @Override
    public int getDrawChancesCount() {
        return chances;
    }

    @Override
    public void releaseMusic() {
        if (toneGenerator != null) {
            toneGenerator.release();
            // Nulling the generator makes a second release a no-op. A later startAnimation then
            // skips the tone instead of using a released generator.
            toneGenerator = null;
        }
    }

    @Override
    public void loadSignIn() {
        // This and the other load methods below simply forward to the matching show method on the
        // view.
        view.showSignInUI();
    }

    @Override
    public void loadSignUp() {
        view.showSignUpUI();
    }

    @Override
    public void loadRulesUI() {
        view.showRulesUI();
    }

    @Override
    public void loadPrizesUI() {
        view.showPrizesUI();
    }

    @Override
    public void loadShareDialog() {
        view.showShareDialog();
    }

    @Override
    public void loadMyPrizes() {
        view.showMyPrizesUI();
    }

    @Override
    public void loadHowEarnChancesDialog() {
        view.showHowEarnChancesDialog();
    }
}
