/*
 * Pulses eleven image views from a layout by animating each one's alpha between full and half
 * opacity, staggered so the fade ripples across them. The animator set is built on the first
 * showLoading call, after the views are found once inflation finishes. showLoading, hideLoading,
 * visibility changes and window attach and detach start or stop it. A flag set on detach remembers
 * whether the pulse was running, so that reattaching resumes it.
 */
package com.norteren.happyeasygo.ui.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.norteren.happyeasygo.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LoadingView extends FrameLayout {

    private View mView;
    private AnimatorSet mAnimatorSet;
    /**
     * Duration in milliseconds of one fade from alpha 1 to 0.5; the reverse fade takes the same
     * time.
     */
    private long interval = 500;
    /**
     * Set on detach when the animation was active, and consumed on the next attach to restart it.
     */
    private boolean mResumeOnAttach;

    private ImageView imageView1;
    private ImageView imageView2;
    private ImageView imageView3;
    private ImageView imageView4;
    private ImageView imageView5;
    private ImageView imageView6;
    private ImageView imageView7;
    private ImageView imageView8;
    private ImageView imageView9;
    private ImageView imageView10;
    private ImageView imageView11;


    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Inflates the layout with this view as its parent, so the layout's children become
        // children of this FrameLayout.
        mView = LayoutInflater.from(context).inflate(R.layout.loading_view, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        imageView1 = (ImageView) findViewById(R.id.iv_load1);
        imageView2 = (ImageView) findViewById(R.id.iv_load2);
        imageView3 = (ImageView) findViewById(R.id.iv_load3);
        imageView4 = (ImageView) findViewById(R.id.iv_load4);
        imageView5 = (ImageView) findViewById(R.id.iv_load5);
        imageView6 = (ImageView) findViewById(R.id.iv_load6);
        imageView7 = (ImageView) findViewById(R.id.iv_load7);
        imageView8 = (ImageView) findViewById(R.id.iv_load8);
        imageView9 = (ImageView) findViewById(R.id.iv_load9);
        imageView10 = (ImageView) findViewById(R.id.iv_load10);
        imageView11 = (ImageView) findViewById(R.id.iv_load11);
        // Starts pulsing as soon as the children are found; nothing starts if the view isn't
        // VISIBLE at this point.
        showLoading();
    }

    public void showLoading(){
        if(getVisibility() != VISIBLE){
            return;
        }
        // Builds the animators on first use, so the image view fields must already be assigned by
        // onFinishInflate.
        if(mAnimatorSet == null){
            initAnimation();
        }
        // Skips a set that is already going, so a repeated call doesn't restart every child's
        // fade.
        if((!mAnimatorSet.isRunning()) && (!mAnimatorSet.isStarted())){
            mAnimatorSet.start();
        }

    }

    public void hideLoading(){
        if(mAnimatorSet == null){
            return;
        }
        if((!mAnimatorSet.isRunning()) && (!mAnimatorSet.isStarted())){
            return;
        }
        // Listeners are removed before cancel and end so that no cancel or end callbacks fire
        // while stopping.
        mAnimatorSet.removeAllListeners();
        mAnimatorSet.cancel();
        mAnimatorSet.end();
    }

    private void initAnimation() {
        mAnimatorSet = new AnimatorSet();
        List<ImageView> views = Arrays.asList(
                imageView1,
                imageView2,
                imageView3,
                imageView4,
                imageView5,
                imageView6,
                imageView7,
                imageView8,
                imageView9,
                imageView10,
                imageView11
        );
        List<Animator> animators = new ArrayList<>();
        for (int i = 0; i < views.size(); i++) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(views.get(i), "alpha", 1f, 0.5f).setDuration(interval);
            // Staggers each view by 50 ms: view 0 starts at once and view 10 starts 500 ms later,
            // one full fade behind the first.
            animator.setStartDelay(i * 50);
            // REVERSE with INFINITE repeats makes each view go 1 → 0.5 → 1 forever, so the set
            // never finishes by itself.
            animator.setRepeatMode(ObjectAnimator.REVERSE);
            animator.setRepeatCount(ObjectAnimator.INFINITE);
            animators.add(animator);
        }
        mAnimatorSet.playTogether(animators);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Only hiding is handled here; becoming VISIBLE again does not restart the pulse, so
        // showLoading has to be called.
        if(visibility != VISIBLE){
            hideLoading();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(mResumeOnAttach){
            mResumeOnAttach = false;
            showLoading();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Records the running state before hideLoading stops the set, since after stopping
        // isRunning reports false.
        mResumeOnAttach = mAnimatorSet != null && (mAnimatorSet.isRunning() || mAnimatorSet.isStarted());
        hideLoading();
        super.onDetachedFromWindow();
    }
}
