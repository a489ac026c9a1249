/*
 * Shared base for the app's screens. onCreate adds each activity to a global activity list, sets
 * the layout from getContentViewId and calls the subclass init hook; onDestroy removes it again
 * and calls HttpUtil.cancelAll with the same activity that httpGet and httpPost hand to HttpUtil.
 * Touch dispatch tracks each gesture, so a tap, or a move that ends close to its start, hides the
 * soft keyboard through onTouchEvent. Dialogs and popups are held in fields, and each show method
 * is paired with a dismiss method that reads the same field. Several modal ones dim the window to
 * 0.4 alpha on show and restore 1 from their dismiss listener. Navigation helpers build Bundles
 * with url, title and isHideToolBar keys for the hybrid web screen.
 */
package com.norteren.happyeasygo.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import cn.finalteam.toolsfinal.ActivityManager;

import com.norteren.happyeasygo.MyApp;
import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.bean.PriceDetail;
import com.norteren.happyeasygo.contact.ContactActivity;
import com.norteren.happyeasygo.data.redeem.BDCoupon;
import com.norteren.happyeasygo.data.share.ShareFullInfo;
import com.norteren.happyeasygo.data.share.WebCallbacks;
import com.norteren.happyeasygo.data.web.WebParams;
import com.norteren.happyeasygo.ui.HybridWebActivity;
import com.norteren.happyeasygo.ui.view.ToastPopWindow;
import com.norteren.happyeasygo.ui.view.dialog.AddonsResultDialog;
import com.norteren.happyeasygo.ui.view.dialog.ApplyCouponToastDialog;
import com.norteren.happyeasygo.ui.view.dialog.ApplyVipVoucherResultDialog;
import com.norteren.happyeasygo.ui.view.dialog.CommonDialog;
import com.norteren.happyeasygo.ui.view.dialog.CommonTwoBtnDialog;
import com.norteren.happyeasygo.ui.view.dialog.FlashSaleDialog;
import com.norteren.happyeasygo.ui.view.dialog.GetBDCouponDialog;
import com.norteren.happyeasygo.ui.view.dialog.LoadingDialog;
import com.norteren.happyeasygo.ui.view.dialog.MyDialog;
import com.norteren.happyeasygo.ui.view.dialog.NewSpinLoadingDialog;
import com.norteren.happyeasygo.ui.view.dialog.NonRedeemDialog;
import com.norteren.happyeasygo.ui.view.popwindow.CommissionInfoPopupWindow;
import com.norteren.happyeasygo.ui.view.popwindow.PriceDetailPopupWindow;
import com.norteren.happyeasygo.ui.view.popwindow.SaleMsgListPopWindow;
import com.norteren.happyeasygo.ui.view.popwindow.SaleSharePopupWindow;
import com.norteren.happyeasygo.ui.view.popwindow.SharePopupWindow;
import com.norteren.happyeasygo.util.Utils;
import com.norteren.heglibrary.common.SpUtil;
import com.norteren.heglibrary.http.AbstractCallback;
import com.norteren.heglibrary.http.HttpUtil;
import com.norteren.heglibrary.ui.StatusBarUtil;
import com.norteren.heglibrary.ui.UiUtil;
import com.orhanobut.logger.Logger;

import java.util.Map;

/**
 * Subclasses supply getContentViewId and init, unless they override isBaseContent to return true;
 * in that case they must set their own content, and this class only styles the status bar.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Coordinates of the latest ACTION_DOWN, compared at ACTION_UP to decide whether a moved
     * gesture still counts as a tap.
     */
    private float mDownX = 0;
    private float mDownY = 0;

    /**
     * Set by any ACTION_MOVE and false again after every ACTION_UP, so it only ever describes the
     * gesture in progress.
     */
    private boolean isMove;
    /**
     * Created lazily and shared by both showLoadingDl overloads; dismissLoadingDl never clears it,
     * so one instance serves the activity's whole life.
     */
    private LoadingDialog loadingDialog;
    private FlashSaleDialog flashSaleDialog;
    /**
     * Built only on the first showLocationPermissionSettings call and kept afterwards, so the
     * message and activity of that first call stay in use.
     */
    private CommonDialog commonDialog=null;
    private NewSpinLoadingDialog newSpinLoadingDialog;


    /**
     * Built once by showShareDialog and set back to null only by dimissShareWindow, which is what
     * lets a new click handler take effect.
     */
    private SharePopupWindow sharePopupWindow;
    private ToastPopWindow toastPopWindow;
    private GetBDCouponDialog getBDCouponDialog;
    private NonRedeemDialog nonRedeemDialog;
    private ApplyVipVoucherResultDialog applyVipVoucherResultDialog;
    private PriceDetailPopupWindow priceDetailPopupWindow;
    private AddonsResultDialog addonsSkipDialog;
    private CommonTwoBtnDialog commonTwoBtnDialog;
    private ApplyCouponToastDialog applyCouponToastDialog;
    public SaleMsgListPopWindow saleMsgListPopWindow;

    public SaleSharePopupWindow saleSharePopupWindow;

    public CommissionInfoPopupWindow commissionInfoPopupWindow;


    /**
     * Layout resource passed to setContentView in onCreate; read only when isBaseContent returns
     * false.
     */
    protected abstract int getContentViewId();
    /**
     * Runs once from onCreate after setContentView and initSystemBar, so the layout's views
     * already exist here; skipped when isBaseContent is true.
     */
    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same instance is later passed to finishActivity in onDestroy.
        ActivityManager.getActivityManager().addActivity(this);
        // When true, the subclass owns setContentView and its own setup; setContentView, the
        // autofill call and init are all skipped.
        if (isBaseContent()) {
            initSystemBar();
        } else {
            setContentView(getContentViewId());
            Utils.disableAutoFillManager(this);
            initSystemBar();
            init();
        }
    }

    /**
     * Hook that returns false by default; override it with true to take over content creation.
     */
    protected boolean isBaseContent() {
        return false;
    }

    /**
     * Every event still goes on to super, so views get their touches as usual; onTouchEvent is
     * called in addition, only to hide the keyboard. Example: down at (100,200), a move, then up
     * at (102,201) gives travel 2 and 1, so the keyboard hides; up at (110,200) does not.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 软键盘隐藏的方法可多次执行
        try {
            float x = ev.getX();
            float y = ev.getY();
            // Only these three raw action codes are handled; any other action, such as
            // ACTION_CANCEL after a move, leaves isMove set until the next ACTION_UP.
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = x;
                    mDownY = y;
                    break;
                case MotionEvent.ACTION_MOVE:
                    isMove = true;
                    break;
                case MotionEvent.ACTION_UP:
                    if (!isMove) {
                        // No move at all in this gesture, so the release is taken as a tap on
                        // blank space.
                        onTouchEvent(ev);
                    } else {
                        // 防止多次调用
                        isMove = !isMove;
                        // A moved gesture still counts as a tap when its horizontal and vertical
                        // travel both stay under 3 px. isMove is always true in this
                        // branch, so the flip resets it to false for the next gesture.
                        if (Math.abs(x - mDownX) < 3 && Math.abs(y - mDownY) < 3) {
                            onTouchEvent(ev);
                        }
                    }
                    break;
            }
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Reached both from dispatchTouchEvent on a tap and from the framework when no view consumed
     * the event. With a focused view, it returns the result of the hide request instead of the
     * default handling; without focus, it defers to super.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.getCurrentFocus() != null) {
            /**
             * 点击空白位置 隐藏软键盘
             */
            InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            return mInputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public Resources getResources() {
        return Utils.getSystemResources(super.getResources());
    }

    /**
     * 沉浸式状态栏设置
     */
    public void initSystemBar() {
        StatusBarUtil.setStatusBarLightMode(this);
    }

    /**
     * Replaces the content frame's padding with the status bar height on top and zero on the other
     * sides; a null activity is ignored. Example: a 24 px bar gives padding (0, 24, 0, 0).
     */
    protected void setTopPadding(Activity activity) {
        if (activity != null) {
            ViewGroup contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            contentView.setPadding(0, StatusBarUtil.getStatusBarHeight(), 0, 0);
        }
    }

    protected Fragment findFragmentById(int id) {
        return getSupportFragmentManager().findFragmentById(id);
    }

    /**
     * Accepts only BaseActivity subclasses and starts them with no extras.
     */
    public void startActivity(Class<? extends BaseActivity> clazz) {
        Intent intent = new Intent();
        intent.setClass(this, clazz);
        startActivity(intent);
    }

    /**
     * A null class is ignored; the bundle's entries are copied into the intent's extras.
     */
    public void startActivity(Class<? extends BaseActivity> clazz, Bundle bundle) {
        if (clazz == null) return;
        Intent intent = new Intent();
        intent.setClass(this, clazz);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Opens the contact screen with the int extra "type" set to 1.
     */
    public void startReferAndEarnPage() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        startActivity(ContactActivity.class, bundle);
    }

    /**
     * The activity is passed to HttpUtil with each request, and onDestroy passes the same activity
     * to cancelAll; the singleton itself is fetched with the application context.
     */
    public void httpGet(String url, Map params, AbstractCallback callback) {
        HttpUtil.getInstance(getApplicationContext()).doGet(url, this, params, callback);
    }

    /**
     * Same routing as httpGet, but the request body is one preformatted string instead of a Map.
     */
    public void httpPost(String url, String params, AbstractCallback callback) {
        HttpUtil.getInstance(getApplicationContext()).doPost(url, this, params, callback);
    }

    /**
     * Reads user_id from the "user" preferences store; the user counts as signed in whenever the
     * value read is not the empty string.
     */
    public boolean isSignedIn(){
        String userId = SpUtil.getAsString(getApplicationContext(), "user", "user_id");
        return !"".equals(userId);
    }

    /**
     * Checks the current grant only and never prompts; use reqPermission to ask.
     */
    public boolean hasPermission(String permission) {
        int grant = ContextCompat.checkSelfPermission(BaseActivity.this, permission);
        return grant == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for a single permission; the answer comes back through the activity's permission result
     * callback with the same code.
     */
    public void reqPermission(String permission,int code){
        ActivityCompat.requestPermissions(this,new String[]{permission},code);
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs first. The cleanup steps share one try, so if one throws, the steps
        // after it are skipped and only the message is logged.
        super.onDestroy();
        try {
            ActivityManager.getActivityManager().finishActivity(this);
            HttpUtil.getInstance(getApplicationContext()).cancelAll(this);
            Utils.resetToast();
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    //loadingdialog start
    public synchronized void showLoadingDl() {
        try {
            runOnUiThread(() -> {
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(BaseActivity.this);
                }
                loadingDialog.setCanceledOnTouchOutside(false);
                if (!loadingDialog.isShowing()) {
                    if (!isFinishing()) {
                        loadingDialog.show();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the calling thread, unlike the show methods, and does nothing once the activity is
     * finishing; the instance is kept for the next show.
     */
    public synchronized void dismissLoadingDl() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                if (!isFinishing()) {
                    loadingDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The message is set right after show(), and only when this call is the one that shows the
     * dialog; if it is already showing, msg is not applied.
     */
    public synchronized void showLoadingDl(String msg) {
        try {
            runOnUiThread(() -> {
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(BaseActivity.this);
                }
                loadingDialog.setCanceledOnTouchOutside(false);
                if (!loadingDialog.isShowing()) {
                    if (!isFinishing()) {
                        loadingDialog.show();
                        loadingDialog.setMessage(msg);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //spin loadingdialog start
    public synchronized void showNewSpinLoadingDl() {
        try {
            runOnUiThread(() -> {
                if (newSpinLoadingDialog == null) {
                    newSpinLoadingDialog = new NewSpinLoadingDialog(BaseActivity.this);
                }
                if (!newSpinLoadingDialog.isShowing()) {
                    if (!isFinishing()) {
                        newSpinLoadingDialog.show();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void dismissNewSpinLoadingDl() {
        try {
            if (newSpinLoadingDialog != null && newSpinLoadingDialog.isShowing()) {
                if (!isFinishing()) {
                    newSpinLoadingDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Flash Sale loadingdialog start
    public synchronized void showFlashDl(int loadingStatus, String msg, FlashSaleDialog.ItemClick click) {
        flashSaleDialog = new FlashSaleDialog(loadingStatus, msg, BaseActivity.this, click);
        boolean b = loadingStatus == 0;
        flashSaleDialog.setCanceledOnTouchOutside(!b);
        if (!flashSaleDialog.isShowing()) {
            if (!isFinishing()) {
                flashSaleDialog.show();
            }
        }
    }

    public synchronized void dismissFlashDl() {
        if (flashSaleDialog != null && flashSaleDialog.isShowing()) {
            if (!isFinishing()) {
                flashSaleDialog.dismiss();
            }
        }
    }

    //分享start
    public void showShareDialog(SharePopupWindow.ShareItemClick click) {
        if (sharePopupWindow == null) {
            sharePopupWindow = new SharePopupWindow(BaseActivity.this,click);
            sharePopupWindow.setTitle("Share via");
            sharePopupWindow.setImageViewResource(R.drawable.share_sms, R.drawable.share_whatsapp, R.drawable.share_messenger, R.drawable.share_more);
        }
        if (!sharePopupWindow.isShowing()) {
            if (sharePopupWindow != null) {
                sharePopupWindow.showAtLocation(sharePopupWindow.getContentView(), Gravity.BOTTOM, 0, 0);
            }
        }
    }

    /**
     * Clears the field only when the popup was showing, so the next show builds a fresh one.
     */
    public void dimissShareWindow() {
        if (sharePopupWindow != null && sharePopupWindow.isShowing()) {
            sharePopupWindow.dismiss();
            sharePopupWindow = null;
        }
    }


    /**
     * The popup is created once and placed on the decor view at the bottom with a y offset of 650
     * px. The text is set on every call, so calling again while it shows only swaps the content.
     */
    public void showToastPopWindow(View root, String content) {
        if (toastPopWindow == null) {
            toastPopWindow = new ToastPopWindow(BaseActivity.this);
        }
        if (!toastPopWindow.isShowing()) {
            toastPopWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 650);
        }
        toastPopWindow.setToastContent(content);
    }

    public void dimissToastPopWindow() {
        if (toastPopWindow != null && toastPopWindow.isShowing()) {
            toastPopWindow.dismiss();
            toastPopWindow = null;
        }
    }

    /**
     * Builds a new popup from act and priceDetail on every call and shows it 30 px down from the
     * top; dismissPriceDetailPopWindow closes only the one stored last.
     */
    public void showPriceDetailPopWindow(Activity act, View root, PriceDetail priceDetail) {
        priceDetailPopupWindow = new PriceDetailPopupWindow(act, priceDetail);
        if (!priceDetailPopupWindow.isShowing()) {
            priceDetailPopupWindow.showAtLocation(root, Gravity.TOP, 0, 30);
        }
    }

    public void dismissPriceDetailPopWindow() {
        if (priceDetailPopupWindow != null && priceDetailPopupWindow.isShowing()) {
            priceDetailPopupWindow.dismiss();
            priceDetailPopupWindow = null;
        }
    }

    /**
     * Same flow as the voucher, redeem, add-ons, two-button and apply-coupon dialogs: nothing
     * happens if act is finishing, a new dialog is built on each call, and show is followed by
     * dimming to 0.4. The dimming applies to this activity's window even when act is a different
     * activity.
     */
    public void showGetBDCouponDialog(Activity act, String msg, int errorCode, BDCoupon coupon, GetBDCouponDialog.ItemClick click) {
        if (!act.isFinishing()) {
            getBDCouponDialog = new GetBDCouponDialog(act, msg, errorCode, coupon, click);
            // The listener is set before show, so any way of closing, including back, restores
            // full alpha.
            getBDCouponDialog.setOnDismissListener(dialog -> setBackgroundAlpha(1f));
            if (!getBDCouponDialog.isShowing()) {
                getBDCouponDialog.show();
                setBackgroundAlpha(0.4f);
            }
        }
    }

    /**
     * Leaves the field set after dismissing, unlike dismissAddOnsResultDialog, which clears it.
     */
    public void dimissGetBDCouponDialog() {
        if (getBDCouponDialog != null && getBDCouponDialog.isShowing()) {
            getBDCouponDialog.dismiss();
        }
    }

    public void showNonRedeemDialog(Activity act, NonRedeemDialog.ItemClick click) {
        if (!act.isFinishing()) {
            nonRedeemDialog = new NonRedeemDialog(act, click);
            nonRedeemDialog.setOnDismissListener(dialog -> setBackgroundAlpha(1f));
            if (!nonRedeemDialog.isShowing()) {
                nonRedeemDialog.show();
                setBackgroundAlpha(0.4f);
            }
        }
    }

    public void dimissNonRedeemDialog() {
        if (nonRedeemDialog != null && nonRedeemDialog.isShowing()) {
            nonRedeemDialog.dismiss();
        }
    }

    public void showApplyVipVoucherResultDialog(Activity act, boolean isSuccess, String content, ApplyVipVoucherResultDialog.DismissListener listener) {
        if (!act.isFinishing()) {
            applyVipVoucherResultDialog = new ApplyVipVoucherResultDialog(act, isSuccess, content, listener);
            applyVipVoucherResultDialog.setOnDismissListener(dialog -> setBackgroundAlpha(1f));
            if (!applyVipVoucherResultDialog.isShowing()) {
                applyVipVoucherResultDialog.show();
                setBackgroundAlpha(0.4f);
            }
        }
    }

    public void dimissApplyVipVoucherResultDialog() {
        if (applyVipVoucherResultDialog != null && applyVipVoucherResultDialog.isShowing()) {
            applyVipVoucherResultDialog.dismiss();
        }
    }

    /**
     * title, isSuccess, isSkip and content go straight to the dialog; the field keeps the name
     * addonsSkipDialog whichever kind is shown.
     */
    public void showAddonsResultDialog(Activity act, String title, boolean isSuccess, boolean isSkip, String content, AddonsResultDialog.AddOnsResultItemClick click) {
        if (!act.isFinishing()) {
            addonsSkipDialog = new AddonsResultDialog(act, title, isSuccess, isSkip, content, click);
            addonsSkipDialog.setOnDismissListener(dialog -> setBackgroundAlpha(1f));
            if (!addonsSkipDialog.isShowing()) {
                addonsSkipDialog.show();
                setBackgroundAlpha(0.4f);
            }
        }
    }

    public void dismissAddOnsResultDialog() {
        if (addonsSkipDialog != null && addonsSkipDialog.isShowing()) {
            addonsSkipDialog.dismiss();
            addonsSkipDialog = null;
        }
    }

    /**
     * isImageType and typeImageUrl are passed to the dialog unchanged; dismissCommonTwoBtnDialog
     * also clears the field.
     */
    public void showCommonTwoBtnDialog(Activity act, boolean isImageType, String title, String msg, String typeImageUrl, CommonTwoBtnDialog.CommonTwoBtnDialogClick click) {
        if (!act.isFinishing()) {
            commonTwoBtnDialog = new CommonTwoBtnDialog(act, isImageType, title, msg, typeImageUrl, click);
            commonTwoBtnDialog.setOnDismissListener(dialog -> setBackgroundAlpha(1f));
            if (!commonTwoBtnDialog.isShowing()) {
                commonTwoBtnDialog.show();
                setBackgroundAlpha(0.4f);
            }
        }
    }

    public void dismissCommonTwoBtnDialog() {
        if (commonTwoBtnDialog != null && commonTwoBtnDialog.isShowing()) {
            commonTwoBtnDialog.dismiss();
            commonTwoBtnDialog = null;
        }
    }

    /**
     * Hides the keyboard without a touch. If the input service is missing or no view has focus,
     * nothing happens, and any exception is ignored.
     */
    protected void closeKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                View v = getCurrentFocus();
                if (v != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }

        } catch (Exception e) {
        }
    }

    /**
     * Posted to the UI thread with the application instance as context, so it can be called from
     * any thread.
     */
    public void showToast(String content) {
        try {
            MyApp myApp = MyApp.getInstance();
            runOnUiThread(() -> Utils.showToast(myApp, content));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The string id is resolved on the UI thread through this activity's overridden getResources.
     */
    public void showToast(int stringId) {
        runOnUiThread(() -> {
            MyApp myApp = MyApp.getInstance();
            Utils.showToast(myApp, getString(stringId));
        });
    }


    /**
     * Builds a new one-button dialog on each call; its confirm button dismisses it and the cancel
     * callback does nothing. The cancel text is hidden and the message set only after show().
     */
    public void showTipDialog(String msg) {
        if (!isFinishing()) {
            MyDialog dialog = new MyDialog(this);
            dialog.setOnClickListener(new MyDialog.OnClickListener() {
                @Override
                public void sure(DialogInterface dialog) {
                    dialog.dismiss();
                }

                @Override
                public void cancel(DialogInterface dialog, boolean isCancelable) {
                }
            });
            dialog.show();
            dialog.setCancelTextVisible(null);
            dialog.setMsgText(msg);
        }
    }

    public void showApplyCouponDialog(Activity act, int type, ApplyCouponToastDialog.ItemClick click) {
        if (!act.isFinishing()) {
            applyCouponToastDialog = new ApplyCouponToastDialog(act, type, click);
            applyCouponToastDialog.setOnDismissListener(dialog -> setBackgroundAlpha(1f));
            if (!applyCouponToastDialog.isShowing()) {
                applyCouponToastDialog.show();
                setBackgroundAlpha(0.4f);
            }
        }
    }

    public void dismissCouponToastDialog() {
        if (applyCouponToastDialog != null && applyCouponToastDialog.isShowing()) {
            applyCouponToastDialog.dismiss();
            applyCouponToastDialog = null;
        }
    }

    public void showTipDialog(int stringId) {
        showTipDialog(getString(stringId));
    }

    /**
     * Changes the alpha of this activity's own window. A value of exactly 1 clears FLAG_DIM_BEHIND
     * and any other value adds it; for example, 0.4f dims and 1f restores.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        window.setAttributes(lp);
    }

    /**
     * A null or empty title becomes "". isHideToolBar is put only when Utils.isHideNativeToolBar
     * returns true; otherwise the key is left out rather than set to false.
     */
    public void startWebView(String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        if (TextUtils.isEmpty(title))
            title = "";
        bundle.putString("title", title);
        boolean isHideNativeToolBar = Utils.isHideNativeToolBar(url);
        if (isHideNativeToolBar) {
            bundle.putBoolean("isHideToolBar", isHideNativeToolBar);
        }
        startActivity(HybridWebActivity.class, bundle);
    }

    /**
     * Unlike startWebView, this always writes isHideToolBar with the caller's flag instead of
     * deciding from the url.
     */
    public void startH5Page(String url, String title, boolean isHideg) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        if (TextUtils.isEmpty(title))
            title = "";
        bundle.putString("title", title);
        bundle.putBoolean("isHideToolBar", isHideg);
        startActivity(HybridWebActivity.class, bundle);
    }

    /**
     * Uses webParams.getSafeUrl as the url. Any exception, including one from a null webParams, is
     * printed and no screen opens.
     */
    public void startH5Page(WebParams webParams) {
        try {
            String title = webParams.getTitle();
            String url = webParams.getSafeUrl();
            boolean isHD = webParams.isHideToolbar();
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            if (TextUtils.isEmpty(title))
                title = "";
            bundle.putString("title", title);
            bundle.putBoolean("isHideToolBar", isHD);
            startActivity(HybridWebActivity.class, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Extra headers from Utils.getExtraHeaders are sent only for urls that Utils.isAddHeader
     * accepts. Any exception is printed and the page is not loaded.
     */
    public void loadWebUrl(WebView wb, String url) {
        try {
            if(Utils.isAddHeader(url)){
                wb.loadUrl(url, Utils.getExtraHeaders(getApplicationContext()));
            }else {
                wb.loadUrl(url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignored when act is null or finishing. Otherwise a new popup is built on the UI thread on
     * each call and shown at the top of act's decor view.
     */
    public void showSaleSharePop(Activity act, WebView webview, ShareFullInfo shareFullInfo, SaleSharePopupWindow.SaleShareItemClick click) {
        if (act != null && !act.isFinishing()) {
            runOnUiThread(() -> {
                saleSharePopupWindow = new SaleSharePopupWindow(act, shareFullInfo, click);
                // On any dismissal, the page in webview is sent the close callback from
                // shareFullInfo when that string is non-empty, and full alpha is then restored.
                saleSharePopupWindow.setOnDismissListener(() -> {
                    WebCallbacks webCallbacks = shareFullInfo.getWebCallbacks();
                    if (webCallbacks != null) {
                        String close = webCallbacks.getClose();
                        if (!TextUtils.isEmpty(close)) {
                            Utils.callJs(webview, close);
                        }
                    }
                    setBackgroundAlpha(1f);
                });
                if (!saleSharePopupWindow.isShowing()) {
                    // Dims before showing; the dismiss listener above undoes it.
                    setBackgroundAlpha(0.4f);
                    saleSharePopupWindow.showAtLocation(act.getWindow().getDecorView(), Gravity.TOP, 0, 0);
                }
            });

        }
    }

    public void dismissSaleSharePop() {
        if (saleSharePopupWindow != null && saleSharePopupWindow.isShowing()) {
            saleSharePopupWindow.dismiss();
            saleSharePopupWindow = null;
        }
    }

    /**
     * The y offset is dp2px(h + h / 10), where h is the action bar height from StatusBarUtil; for
     * example, h = 50 gives dp2px(55). A new popup replaces the field on each call, and any
     * exception is printed.
     */
    public void showCommissionInfoPop(Activity act, String msg) {
        try {
            if (act != null && !act.isFinishing()) {
                commissionInfoPopupWindow = new CommissionInfoPopupWindow(act, msg);
                if (!commissionInfoPopupWindow.isShowing()) {
                    float actionBarHeight = StatusBarUtil.getActionBarHeight(act);
                    int nY = (int) UiUtil.dp2px((actionBarHeight + (actionBarHeight / 10)));
                    commissionInfoPopupWindow.showAtLocation(act.getWindow().getDecorView(), Gravity.TOP, 0, nY);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissCommissionInfoPop() {
        try {
            if (commissionInfoPopupWindow != null && commissionInfoPopupWindow.isShowing()) {
                commissionInfoPopupWindow.dismiss();
                commissionInfoPopupWindow = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null or empty msg falls back to the built-in text. Because the dialog is built only once,
     * the message and the act used by the Settings button come from the first call.
     */
    public void showLocationPermissionSettings(Activity act,String msg){
        try {
            if (act != null && !act.isFinishing()) {
                if(TextUtils.isEmpty(msg)) {
                    msg="HappyEasyGo needs to access your location to give you nearby airports. Please click on Settings-Privacy-Location Services.";
                }
                if (commonDialog == null) {
                    commonDialog = new CommonDialog(act, "Turn On Location Services", msg, "Cancel", "Settings", new CommonDialog.ItemClick() {
                        @Override
                        public void rightClick() {
                            // Opens the system details page for act's package, built as a package:
                            // Uri, as a new task; leftClick does nothing here.
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Uri uri = Uri.fromParts("package", act.getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        }

                        @Override
                        public void leftClick() {

                        }
                    });
                }
                if (!commonDialog.isShowing()) {
                    commonDialog.show();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Leaves commonDialog set, so a later showLocationPermissionSettings shows the same instance
     * again.
     */
    public void dismissLocationSettingsDialog(){
        if(commonDialog!=null&&commonDialog.isShowing()){
            commonDialog.dismiss();
        }
    }
}
