/*
 * Abstract base Activity that gives every screen the same touch-to-hide-keyboard behaviour,
 * navigation and HTTP shortcuts, permission helpers, and one slot per popup or dialog kind.
 * Touches pass through dispatchTouchEvent, which sends only taps to onTouchEvent, where the soft
 * keyboard is closed. Most dialogs come as show/dismiss pairs that share a field. Several of them
 * also dim the window through setBackgroundAlpha(0.4f) and restore it to 1f from their dismiss
 * listener. HTTP calls pass this activity to HttpUtil, and onDestroy cancels them with the same
 * activity.
 */
package com.norteren.happyeasygo.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.finalteam.toolsfinal.ActivityManager;

import com.norteren.happyeasygo.MyApp;
import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.bean.PriceDetail;
import com.norteren.happyeasygo.contact.ContactActivity;
import com.norteren.happyeasygo.data.redeem.BDCoupon;
import com.norteren.happyeasygo.ui.HybridWebActivity;
import com.norteren.happyeasygo.ui.view.ToastPopWindow;
import com.norteren.happyeasygo.ui.view.dialog.AddonsResultDialog;
import com.norteren.happyeasygo.ui.view.dialog.ApplyCouponToastDialog;
import com.norteren.happyeasygo.ui.view.dialog.ApplyVipVoucherResultDialog;
import com.norteren.happyeasygo.ui.view.dialog.FlashSaleDialog;
import com.norteren.happyeasygo.ui.view.dialog.GetBDCouponDialog;
import com.norteren.happyeasygo.ui.view.dialog.LoadingDialog;
import com.norteren.happyeasygo.ui.view.dialog.MyDialog;
import com.norteren.happyeasygo.ui.view.dialog.NonRedeemDialog;
import com.norteren.happyeasygo.ui.view.popwindow.PriceDetailPopupWindow;
import com.norteren.happyeasygo.ui.view.popwindow.SharePopupWindow;
import com.norteren.happyeasygo.util.Utils;
import com.norteren.heglibrary.common.SpUtil;
import com.norteren.heglibrary.http.AbstractCallback;
import com.norteren.heglibrary.http.HttpUtil;
import com.norteren.heglibrary.ui.StatusBarUtil;
import com.orhanobut.logger.Logger;

import java.util.Map;

/**
 * 一些UI控件的使用，eg：dialog，全局设置等
 */
public abstract class SpecialActivity extends Activity {
    /**
     * Each popup field holds the latest instance. The loading, share and toast helpers reuse it,
     * while the other show methods build a new one on every call.
     */
    private ToastPopWindow toastPopWindow;
    private LoadingDialog loadingDialog;
    private SharePopupWindow sharePopupWindow;
    private PriceDetailPopupWindow priceDetailPopupWindow;
    private GetBDCouponDialog getBDCouponDialog;
    private NonRedeemDialog nonRedeemDialog;
    private ApplyVipVoucherResultDialog applyVipVoucherResultDialog;
    private AddonsResultDialog addonsSkipDialog;
    private ApplyCouponToastDialog applyCouponToastDialog;
    private FlashSaleDialog flashSaleDialog;
    /**
     * Set by any ACTION_MOVE and cleared at the next ACTION_UP. ACTION_CANCEL is not handled, so a
     * cancelled drag leaves it set until a later up event.
     */
    private boolean isMove;
    /**
     * Coordinates of the last ACTION_DOWN, compared against the up position to tell a tap from a
     * drag.
     */
    private float mDownX = 0;
    private float mDownY = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Taps are also handed to onTouchEvent before normal dispatch, so touching anywhere
        // outside an input hides the keyboard. That call's return value is ignored.
        try {
            float x = ev.getX();
            float y = ev.getY();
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
                        onTouchEvent(ev);
                    } else {
                        // isMove is known to be true here, so the toggle resets it to false and
                        // the next gesture starts clean.
                        isMove = !isMove;
                        // A moved gesture still counts as a tap when the finger ends less than 3
                        // px from the down point both horizontally and vertically. E.g. down at
                        // x=100, up at x=102 hides the keyboard, up at x=103 does not.
                        float diff = Math.abs(x - mDownX);
                        // 过滤触摸点击动作
                        if (diff < 3 && Math.abs(y - mDownY) < 3) {
                            onTouchEvent(ev);
                        }
                    }
                    break;
            }

            // Normal dispatch always runs after the tap check, so child views still receive every
            // event.
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            // Any exception during dispatch reports the event as consumed instead of crashing the
            // screen.
            return true;
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When some view has focus, the keyboard is hidden and the result of
        // hideSoftInputFromWindow is returned in place of the superclass result. Otherwise the
        // superclass handles the event.
        if (getCurrentFocus() != null) {
            //点击除输入框意外的区域关闭输入法
            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            return manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    0);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public Resources getResources() {
        // Every resource lookup in the activity goes through Utils.getSystemResources, which wraps
        // the superclass resources.
        return Utils.getSystemResources(super.getResources());
    }

    public void initSystemBar() {
        // 设置状态栏为亮色
        StatusBarUtil.setStatusBarLightMode(this);
    }

    protected void setTopPadding(Activity activity) {
        if (activity != null) {
            // Pads the content root by the status bar height so the layout starts below it. The
            // cast assumes android.R.id.content is a ViewGroup.
            ViewGroup rootLinearLayout = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
            rootLinearLayout.setPadding(0, StatusBarUtil.getStatusBarHeight(), 0, 0);
        }
    }

    /**
     * Starts the target with an explicit intent that carries no extras.
     */
    public void startActivity(Class<? extends BaseActivity> cls) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        startActivity(intent);
    }

    /**
     * A null class is silently ignored, and the bundle's entries are copied into the intent as
     * extras.
     */
    public void startActivity(Class<? extends BaseActivity> cls, Bundle bundle) {
        if (cls != null) {
            Intent intent = new Intent();
            intent.setClass(this, cls);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    public void startReferAndEarnPage() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        startActivity(ContactActivity.class, bundle);
    }
    /********************************************* Http Operate *********************************************************/

    public void httpGet(String url, Map params, AbstractCallback callBack) {
        // The activity is passed with each request, which lets onDestroy cancel everything still
        // pending for this screen through cancelAll(this).
        HttpUtil.getInstance(getApplicationContext()).doGet(url, this, params, callBack);
    }

    public void httpPost(String url, String rJson, AbstractCallback callBack) {
        HttpUtil.getInstance(getApplicationContext()).doPost(url, this, rJson, callBack);
    }

    /********************************************* Common Operate *********************************************************/

    public boolean isSignedIn() {
        // Reads user_id from the "user" preferences. Only a value equal to the empty string counts
        // as signed out.
        return !"".equals(SpUtil.getAsString(getApplicationContext(), "user", "user_id"));
    }

    public boolean hasPermission(String permission) {
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    public void reqPermission(String permission, int reqCode) {
        // Requests one permission at a time. The answer arrives in onRequestPermissionsResult
        // tagged with reqCode.
        ActivityCompat.requestPermissions(this, new String[]{permission}, reqCode);
    }

    /********************************************* System Operate *********************************************************/
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After super.onDestroy, the activity is removed from the ActivityManager stack, its HTTP
        // requests are cancelled and the toast is reset. Any failure is logged rather than thrown,
        // so teardown never crashes.
        try {
            ActivityManager.getActivityManager().finishActivity(this);
            HttpUtil.getInstance(getApplicationContext()).cancelAll(this);
            Utils.resetToast();
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }
    /********************************************* Dialog *********************************************************/

    synchronized public void showLoadingDl() {
        // The loading dialog is created once and reused. Methods are synchronized on the activity,
        // and show is skipped while it is already showing or the activity is finishing.
        if (loadingDialog == null) loadingDialog = new LoadingDialog(this);
        loadingDialog.setCanceledOnTouchOutside(false);
        if (!loadingDialog.isShowing() && !isFinishing())
            loadingDialog.show();
    }

    /**
     * Dismissal is skipped once the activity is finishing.
     */
    synchronized public void dismissLoadingDl() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            if (!isFinishing()) {
                loadingDialog.dismiss();
            }
        }
    }

    synchronized public void showLoadingDl(String msg) {
        if (loadingDialog == null) loadingDialog = new LoadingDialog(this);
        loadingDialog.setCanceledOnTouchOutside(false);
        // The message is applied only when the dialog is actually shown here. If it is already
        // visible, msg is ignored and the old text stays.
        if (!loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
            loadingDialog.setMessage(msg);
        }
    }

    public synchronized void showFlashDl(int type, String seconds, FlashSaleDialog.ItemClick listener) {
        // A fresh dialog replaces the field on every call. Touching outside closes it only when
        // type is non-zero, so type 0 must be closed from inside the dialog.
        flashSaleDialog = new FlashSaleDialog(type, seconds, this, listener);
        flashSaleDialog.setCanceledOnTouchOutside(type != 0);
        if (!flashSaleDialog.isShowing() && !isFinishing())
            flashSaleDialog.show();
    }

    public synchronized void dismissFlashDl() {
        if (flashSaleDialog != null && flashSaleDialog.isShowing()) {
            if (!isFinishing())
                flashSaleDialog.dismiss();
        }
    }

    /**
     * 分享
     */
    public void showShareDialog(SharePopupWindow.ShareItemClick listener) {
        // Built once with its title and four share icons. The listener from the first call stays
        // until dimissShareWindow clears the field, and the next call then rebuilds the popup with
        // the new listener.
        if (sharePopupWindow == null) {
            sharePopupWindow = new SharePopupWindow(this, listener);
            sharePopupWindow.setTitle("Share via");
            sharePopupWindow.setImageViewResource(R.drawable.share_sms,
                    R.drawable.share_whatsapp,
                    R.drawable.share_messenger,
                    R.drawable.share_more);
        }
        if (!sharePopupWindow.isShowing()) {
            if (sharePopupWindow != null) {
                // Anchored to its own content view at the bottom of the screen with no offset.
                sharePopupWindow.showAtLocation(sharePopupWindow.getContentView(), Gravity.BOTTOM,
                        0, 0);
            }
        }
    }

    public void dimissShareWindow() {
        if (sharePopupWindow != null && sharePopupWindow.isShowing()) {
            // Clearing the field after dismiss forces the next show to create a new popup.
            sharePopupWindow.dismiss();
            sharePopupWindow = null;
        }
    }

    /**
     * toast ppw
     */
    public void showToastPopWindow(View view, String msg) {
        // The toast popup is reused and shown over the decor view at the bottom, 500 px up. Its
        // text is replaced on every call, even while it is already visible.
        if (toastPopWindow == null) {
            toastPopWindow = new ToastPopWindow(this);
        }
        if (!toastPopWindow.isShowing()) {
            toastPopWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM,
                    0, 500);
        }
        toastPopWindow.setToastContent(msg);
    }

    public void dimissToastPopWindow() {
        if (toastPopWindow != null && toastPopWindow.isShowing()) {
            toastPopWindow.dismiss();
            toastPopWindow = null;
        }
    }

    public void showPriceDetailPopWindow(Activity activity, View view, PriceDetail priceDetail) {
        // A new popup is made on each call and anchored at the top of the given view, 30 px down.
        priceDetailPopupWindow = new PriceDetailPopupWindow(activity, priceDetail);
        if (!priceDetailPopupWindow.isShowing()) {
            priceDetailPopupWindow.showAtLocation(view, Gravity.TOP,
                    0, 30);
        }
    }

    public void dismissPriceDetailPopWindow() {
        if (priceDetailPopupWindow != null && priceDetailPopupWindow.isShowing()) {
            priceDetailPopupWindow.dismiss();
            priceDetailPopupWindow = null;
        }
    }

    public void showGetBDCouponDialog(Activity activity, String msg, int type, BDCoupon bdCoupon, GetBDCouponDialog.ItemClick listener) {
        if (!activity.isFinishing()) {
            // The dismiss listener is attached before show, so the window returns to alpha 1f
            // however the dialog closes.
            getBDCouponDialog = new GetBDCouponDialog(activity, msg, type, bdCoupon, listener);
            getBDCouponDialog.setOnDismissListener((dialog) -> setBackgroundAlpha(1f));
            if (!getBDCouponDialog.isShowing()) {
                getBDCouponDialog.show();
                setBackgroundAlpha(0.4f);
            }
        }
    }

    /**
     * Unlike the add-ons and coupon-toast dismissals, this leaves the field set.
     */
    public void dimissGetBDCouponDialog() {
        if (getBDCouponDialog != null && getBDCouponDialog.isShowing()) {
            getBDCouponDialog.dismiss();
        }
    }

    public void showNonRedeemDialog(Activity activity, NonRedeemDialog.ItemClick listener) {
        if (!activity.isFinishing()) {
            nonRedeemDialog = new NonRedeemDialog(activity, listener);
            nonRedeemDialog.setOnDismissListener((dialog) -> setBackgroundAlpha(1f));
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

    public void showApplyVipVoucherResultDialog(Activity activity, boolean hasVouchers, String vipVouchersBalance, ApplyVipVoucherResultDialog.DismissListener listener) {
        if (!activity.isFinishing()) {
            applyVipVoucherResultDialog = new ApplyVipVoucherResultDialog(activity, hasVouchers, vipVouchersBalance, listener);
            applyVipVoucherResultDialog.setOnDismissListener((dialog) -> setBackgroundAlpha(1f));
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

    public void showAddonsResultDialog(Activity activity, String addOnsTitle, boolean isSelected, boolean hasAutoSelectedRequired,
                                       String enforcedTitle, AddonsResultDialog.AddOnsResultItemClick addOnsResultItemClick) {
        if (!activity.isFinishing()) {

            // Here the dim is applied first and the restoring dismiss listener is attached after
            // show.
            addonsSkipDialog = new AddonsResultDialog(activity, addOnsTitle, isSelected, hasAutoSelectedRequired, enforcedTitle, addOnsResultItemClick);
            if (!addonsSkipDialog.isShowing()) {
                addonsSkipDialog.show();
                setBackgroundAlpha(0.4f);
            }
            addonsSkipDialog.setOnDismissListener((dialog -> {
                setBackgroundAlpha(1f);
            }));
        }
    }

    public void dismissAddOnsResultDialog() {
        // Dismissal also clears the field. Callers that check the field after dismissing will find
        // null.
        if (addonsSkipDialog != null && addonsSkipDialog.isShowing()) {
            addonsSkipDialog.dismiss();
            addonsSkipDialog = null;
        }
    }

    /**
     * 关闭键盘事件
     */
    protected void closeKeyboard() {
        try {
            // Closes the keyboard only when some view has focus. Any exception is swallowed.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                View currentFocus = getCurrentFocus();
                if (currentFocus != null)
                    imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
        } catch (Exception e) {

        }
    }

    public void showToast(String msg) {
        try {
            // Posting to the UI thread lets background code, such as HTTP callbacks, show a toast.
            // The application context is used instead of the activity.
            runOnUiThread(() -> Utils.showToast(MyApp.getInstance(), msg));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showToast(int id) {
        // The string is resolved inside the posted task on the UI thread.
        runOnUiThread(() -> Utils.showToast(MyApp.getInstance(), this.getString(id)));
    }

    public void showTipDialog(String msg) {
        if (!isFinishing()) {
            // Single-action tip: confirming dismisses the dialog and cancelling does nothing. The
            // message and the cancel-text setting are applied after show().
            MyDialog dialog = new MyDialog(this);
            dialog.setOnClickListener(new MyDialog.OnClickListener() {
                @Override
                public void sure(DialogInterface dialog) {
                    dialog.dismiss();
                }

                @Override
                public void cancel(DialogInterface dialog, boolean isOutSide) {

                }
            });
            dialog.show();
            dialog.setCancelTextVisible(null);
            dialog.setMsgText(msg);
        }
    }

    public void showApplyCouponDialog(Activity activity, int isValid, ApplyCouponToastDialog.ItemClick listener) {
        if (!activity.isFinishing()) {
            // Same dim-and-restore pattern as the add-ons dialog: the alpha drops to 0.4 on show
            // and returns to 1 from the dismiss listener.
            applyCouponToastDialog = new ApplyCouponToastDialog(activity, isValid, listener);
            if (!applyCouponToastDialog.isShowing()) {
                applyCouponToastDialog.show();
                setBackgroundAlpha(0.4f);
            }
            applyCouponToastDialog.setOnDismissListener((dialog -> {
                setBackgroundAlpha(1f);
            }));
        }
    }

    public void dismissCouponToastDialog() {
        if (applyCouponToastDialog != null && applyCouponToastDialog.isShowing()) {
            // Clearing the field after dismiss means the next call starts from a new dialog.
            applyCouponToastDialog.dismiss();
            applyCouponToastDialog = null;
        }
    }

    public void showTipDialog(int msgId) {
        showTipDialog(getString(msgId));
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Sets the alpha of this activity's window. Exactly 1 clears FLAG_DIM_BEHIND, and any
        // other value adds it. For example, 0.4f makes the window 40% opaque with dimming, and 1f
        // restores full opacity without dimming.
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

    public void startWebView(String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        // A null or empty title is sent as the empty string, so the web screen never receives
        // null.
        title = TextUtils.isEmpty(title) ? "" : title;
        bundle.putString("title", title);
        boolean hideNativeToolBar = Utils.isHideNativeToolBar(url);
        // The flag is stored only when Utils.isHideNativeToolBar returns true. Otherwise the key
        // is absent from the bundle.
        if (hideNativeToolBar)
            bundle.putBoolean("isHideToolBar", hideNativeToolBar);
        startActivity(HybridWebActivity.class, bundle);
    }

    public void startH5Page(String url, String title, boolean isHideNativeToolBar) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        title = TextUtils.isEmpty(title) ? "" : title;
        bundle.putString("title", title);
        // Unlike startWebView, the caller's flag is always stored, even when it is false.
        bundle.putBoolean("isHideToolBar", isHideNativeToolBar);
        startActivity(HybridWebActivity.class, bundle);
    }
}
