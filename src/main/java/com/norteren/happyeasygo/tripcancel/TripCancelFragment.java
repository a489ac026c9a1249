/*
 * Renders the trip cancellation form and forwards each user action to a
 * TripCancelContract.Presenter that it receives through setPresenter. Three RecyclerView adapters,
 * for departing travellers, returning travellers and cancel reasons, start empty and are refilled
 * by the presenter's show and notify callbacks, while other callbacks toggle the collapsible
 * panel, fill route text and open dialogs, terms, or OTP verification. Attaching a document runs
 * through an option popup, runtime permission checks, and camera, image-picker or file-picker
 * activities. Each of those paths first creates a target file in saveImgFile, and onActivityResult
 * turns the returned content into a path handed back to the presenter.
 */
package com.norteren.happyeasygo.tripcancel;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.norteren.happyeasygo.MyApp;
import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.adapter.CancelReasonAdapter;
import com.norteren.happyeasygo.adapter.TripTravellersAdapter;
import com.norteren.happyeasygo.base.BaseFragment;
import com.norteren.happyeasygo.bean.CancelBean;
import com.norteren.happyeasygo.core.Constants;
import com.norteren.happyeasygo.data.common.CancelReason;
import com.norteren.happyeasygo.data.common.Traveller;
import com.norteren.happyeasygo.data.trip.Voyage;
import com.norteren.happyeasygo.scanqrcode.decode.NewImageUtil;
import com.norteren.happyeasygo.ui.HybridWebActivity;
import com.norteren.happyeasygo.ui.view.OptionBoxWindow;
import com.norteren.happyeasygo.ui.view.StartCustomTextView;
import com.norteren.happyeasygo.ui.view.dialog.MyDialog;
import com.norteren.happyeasygo.util.CommonKt;
import com.norteren.happyeasygo.util.Utils;
import com.norteren.happyeasygo.verifyotp.VerifyOtpActivity;
import com.norteren.heglibrary.common.FileUtil;
import com.norteren.heglibrary.ui.UiUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TripCancelFragment extends BaseFragment implements TripCancelContract.View,
        CancelReasonAdapter.OnCancelReasonClickListener, TripTravellersAdapter.onItemClickListener,
        OptionBoxWindow.OptionBoxListener {
    /**
     * Direction code for the departing leg, passed to loadRefundInfoDialog; the return-leg button
     * passes 1, matching the 0 and non-zero direct values in showVoyageInfo.
     */
    private static final int ONE_WAY = 0;
    private TripCancelContract.Presenter presenter;
    RecyclerView recyclerView, returnTripRecyclerView, reasonRecycleView;
    Button confirmBtn;
    ImageView arrowImg;
    RelativeLayout cancelToastLayout;
    LinearLayout collapseLayout, termConditionLayout;
    /**
     * Starts false, so the first hideLayout call shows collapseLayout; each call flips it.
     */
    private boolean isShowCollapse;
    TextView tcText, txtFare, cityText, returnCityText, inCaseOfText;
    StartCustomTextView toastText;
    CheckBox tcCheckbox;
    RelativeLayout fareLayout;
    LinearLayout returnTripLayout;
    Button refundRsBtn, returnRsBtn;
    private CancelReasonAdapter cancelReasonAdapter;
    private TripTravellersAdapter tripTravellersAdapter, returnTripTravellersAdapter;
    private OptionBoxWindow optionBoxWindow;
    /**
     * Target file created by openCamera, openPhoto and openFileManager before their activity
     * starts; each pick replaces it, so onActivityResult and dealFileByPath always work with the
     * file from the most recent pick.
     */
    private File saveImgFile;
    Uri saveImgUri;
    NestedScrollView tripCancelNesScrollView;
    TextView noDataView;
    /**
     * FileProvider authority used on Android N and later; it must match the provider authority
     * declared in the manifest, or getUriForFile fails.
     */
    private String AUTHORITY = "com.norteren.happyeasygo.fileProvider";
    public static TripCancelFragment newInstance(){
        return new TripCancelFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trip_cancel, container, false);
        initView(view);

        UiUtil.initListViewWithoutDivider(getContext(), recyclerView);
        // Adapters begin with empty lists and are refilled through notifyData once the presenter
        // delivers data.
        tripTravellersAdapter = new TripTravellersAdapter(getContext(), new ArrayList<>(), false);
        tripTravellersAdapter.setOnTripClickListener(this);
        recyclerView.setAdapter(tripTravellersAdapter);

        UiUtil.initListViewWithoutDivider(getContext(), returnTripRecyclerView);
        returnTripTravellersAdapter = new TripTravellersAdapter(getContext(), new ArrayList<>(), true);
        returnTripTravellersAdapter.setOnTripClickListener(this);
        returnTripRecyclerView.setAdapter(returnTripTravellersAdapter);

        UiUtil.initListViewWithoutDivider(getContext(), reasonRecycleView);
        cancelReasonAdapter = new CancelReasonAdapter(getContext(), new ArrayList<>());
        cancelReasonAdapter.setOnCancelItemClickListener(this);
        reasonRecycleView.setAdapter(cancelReasonAdapter);
        return view;
    }


    private void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        returnTripRecyclerView = (RecyclerView) view.findViewById(R.id.returnTripRecyclerView);
        reasonRecycleView = (RecyclerView) view.findViewById(R.id.reasonRecycleView);
        confirmBtn = (Button) view.findViewById(R.id.confirmBtn);
        arrowImg = (ImageView) view.findViewById(R.id.arrowImg);
        cancelToastLayout = (RelativeLayout) view.findViewById(R.id.cancelToastLayout);
        collapseLayout = (LinearLayout) view.findViewById(R.id.collapseLayout);
        termConditionLayout = (LinearLayout) view.findViewById(R.id.termConditionLayout);
        tcText = (TextView) view.findViewById(R.id.tcText);
        txtFare = (TextView) view.findViewById(R.id.txtFare);
        cityText = (TextView) view.findViewById(R.id.cityText);
        returnCityText = (TextView) view.findViewById(R.id.returnCityText);
        toastText = (StartCustomTextView) view.findViewById(R.id.toastText);
        tcCheckbox = (CheckBox) view.findViewById(R.id.tcCheckbox);
        fareLayout = (RelativeLayout) view.findViewById(R.id.fareLayout);
        inCaseOfText = (TextView) view.findViewById(R.id.inCaseOfText);
        returnTripLayout = (LinearLayout)view.findViewById(R.id.returnTripLayout);
        refundRsBtn = (Button)view.findViewById(R.id.refundRsBtn);
        returnRsBtn = (Button)view.findViewById(R.id.returnRsBtn);
        tripCancelNesScrollView = (NestedScrollView)view.findViewById(R.id.tripCancelNesScrollView);
        noDataView = (TextView)view.findViewById(R.id.noDataView);

        // Each listener checks presenter for null, since clicks can arrive before setPresenter has
        // run; the presenter decides what an unchecked terms box means.
        confirmBtn.setOnClickListener(v -> {
            if (presenter != null) {
                presenter.cancelTrip(tcCheckbox.isChecked());
            }
        });
        cancelToastLayout.setOnClickListener(v -> {
            if (presenter != null) {
                presenter.collapseLayout();
            }
        });
        tcText.setOnClickListener(v -> {
            if (presenter != null) {
                presenter.readTc();
            }
        });
        refundRsBtn.setOnClickListener(v -> {
            if (presenter != null) {
                // ONE_WAY selects the departure leg; the return button below passes 1.
                presenter.loadRefundInfoDialog(ONE_WAY);
            }
        });
        returnRsBtn.setOnClickListener(v -> {
            if (presenter != null) {
                presenter.loadRefundInfoDialog(1);
            }
        });
        // The no-data view doubles as a retry button that reruns presenter.start.
        noDataView.setOnClickListener(v ->{
            if(presenter != null){
                presenter.start();
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Requires setPresenter to have been called before the activity is created, because
        // presenter is used here without a null check.
        presenter.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing the popup and the progress dialog here keeps them from outliving the
        // fragment's window.
        dimissOptionBox();
        dismissMyProgressDialog();
    }

    @Override
    public void showNoDataView(boolean isNull) {
        if(isAdded()){
            // Exactly one of the scroll content and noDataView is visible at a time.
            tripCancelNesScrollView.setVisibility(isNull? View.GONE:View.VISIBLE);
            noDataView.setVisibility(isNull? View.VISIBLE:View.GONE);
        }
    }

    @Override
    public void showReasonData(List<CancelReason> reasonList) {
        if (null != cancelReasonAdapter) {
            cancelReasonAdapter.notifyData(reasonList);
        }
    }

    @Override
    public void notifyDepartTravellersData(List<Traveller> travellersBeanList) {
        if (null != tripTravellersAdapter) {
            tripTravellersAdapter.notifyData(travellersBeanList);
        }
    }
    @Override
    public void notifyReturnTravellersData(List<Traveller> returnTravellersBeanList){
        if(null!= returnTripTravellersAdapter){
            returnTripTravellersAdapter.notifyData(returnTravellersBeanList);
        }
    }
    @Override
    public void showCheckMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void showMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void showLongToastMsg(String msg) {
        // Skips the toast once the fragment is detached or its activity is finishing, when there
        // is no usable context.
        if(isAdded() && !getActivity().isFinishing()){
            Toast.makeText(getContext(),msg, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void showToastDialog(String msg) {
        if(isAdded() && !getActivity().isFinishing()){
            // Only the confirm action dismisses the dialog; the cancel callback does nothing.
            showTipDialog("", msg, false, new MyDialog.OnClickListener() {
                @Override
                public void sure(DialogInterface dialog) {
                    dialog.dismiss();
                }

                @Override
                public void cancel(DialogInterface dialog, boolean isDoNo) {

                }
            });
        }
    }

    @Override
    public void showRefundTicketResult(boolean success, String failReason) {
        // failReason is shown on success as well, so the presenter supplies the message for both
        // outcomes; only success closes the screen.
        showToast(failReason);
        if(success) {
           finish();
        }
    }

    @Override
    public void showDepartTravellers(List<Traveller> travellersBeanList, int totalFare) {
        if(null != tripTravellersAdapter && isAdded()){
            // Expects a non-empty list; the per-person refund label is taken from the first
            // traveller only.
            refundRsBtn.setText("Refund(Per Person):Rs."+travellersBeanList.get(0).getRefundAmount());
            tripTravellersAdapter.notifyData(travellersBeanList);
            showNoDataView(false);
        }
    }

    @Override
    public void showReturnTravellers(List<Traveller> travellersBeanList, int totalFare, boolean isToastText) {
        if(null != returnTripTravellersAdapter && isAdded()) {
            // The return section stays hidden until the first return data arrives; isToastText
            // controls only the notice inside it.
            returnTripLayout.setVisibility(View.VISIBLE);
            toastText.setVisibility(isToastText?View.VISIBLE:View.GONE);
            returnRsBtn.setText("Refund(Per Person): Rs."+ travellersBeanList.get(0).getRefundAmount());
            returnTripTravellersAdapter.notifyData(travellersBeanList);
            showNoDataView(false);
        }

    }

    @Override
    public void showVoyageInfo(List<Voyage> voyageList, int direct) {
        if (isAdded()) {
            // Requires a non-empty list; the text joins the first voyage's getDc with the last
            // voyage's getAc, so voyages with getDc values P, Q and getAc values Q, R give "P →
            // R".
            String oneWay = voyageList.get(0).getDc() + " → " + voyageList.get(voyageList.size() - 1).getAc();
            // direct 0 fills the departure label; any other value fills the return label.
            if(direct == 0){
                cityText.setText(oneWay);
            }else{
                returnCityText.setText(oneWay);
            }
        }
    }

    @Override
    public void setPresenter(TripCancelContract.Presenter presenter) {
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
    public void showRichText() {
        // Red asterisks around the notice come from this HTML, rendered through Utils.fromHtml.
        String context = "<font color ='#FF0000'>*</font> " + "In case of flown tickets，no refund will be applicable." + " <font color ='#FF0000'>*</font>";
        inCaseOfText.setText(Utils.fromHtml(context));
    }

    @Override
    public void showTc() {
        Bundle bundle = new Bundle();
        bundle.putString("title", "Terms & Conditions");
        bundle.putString("url", Utils.getNewUrl(getContext(), Constants.WebUrl.TERMS,"H5TERMS"));
        mStartActivity(HybridWebActivity.class,bundle);
    }

    @Override
    public void showVerifyOTP(CancelBean cancelBean) {
        if (isAdded()) {
            Bundle bundle = new Bundle();
            Intent verifyIntent = new Intent(getActivity(), VerifyOtpActivity.class);
            bundle.putSerializable("data", cancelBean);
            verifyIntent.putExtras(bundle);
            // Request code 32 is matched in onActivityResult, where a successful verification
            // closes this screen.
            startActivityForResult(verifyIntent, 32);
        }
    }

    @Override
    public void showRefundInfoDialog(double totalRefundForPerson, double totalSerCh,
                                     double totalRefundForPersonAndCharge) {

        showRefundDetailInfoDialog(totalRefundForPerson, totalSerCh, totalRefundForPersonAndCharge);
    }

    @Override
    public void hideLayout() {
        if (isAdded()) {
            // With isShowCollapse false the panel is shown with the up arrow; the flag then flips,
            // so the next call hides the panel and sets the down arrow.
            collapseLayout.setVisibility(isShowCollapse ? View.GONE : View.VISIBLE);
            arrowImg.setImageResource(isShowCollapse ? R.drawable.logo_trip_details_arrowdown
                    : R.drawable.logo_trip_details_arrowup);
            isShowCollapse = !isShowCollapse;
        }
    }

    @Override
    public void showOptionBoxWindow() {
        if (isAdded() && !getActivity().isFinishing()) {
            // The popup is built once and reused; its dismiss listener undoes the 0.4 background
            // dimming applied when it is shown.
            if (optionBoxWindow == null) {
                optionBoxWindow = new OptionBoxWindow(getActivity(), TripCancelFragment.this);
                optionBoxWindow.setOnDismissListener(() -> setBackgroundAlpha(1.0f));
            }
            if (!optionBoxWindow.isShowing()) {
                if (null != optionBoxWindow) {
                    optionBoxWindow.showAtLocation(tripCancelNesScrollView, Gravity.BOTTOM, 0, 0);
                    setBackgroundAlpha(0.4f);
                }
            }
        }
    }

    @Override
    public void dealFileByPath(String path) {
        // Does nothing unless a pick flow has already created saveImgFile, which supplies the
        // target path.
        if (null != saveImgFile) {
            String saveImgPath = saveImgFile.getAbsolutePath();
            loadFilePath(path, saveImgPath);
        }
    }

    @Override
    public void itemClick(int pos, List<CancelReason> reasonList) {
        // The reason type is passed as a string together with the clicked index and the reason's
        // cancellation type.
        String reason = String.valueOf(reasonList.get(pos).getReasonType());
        presenter.setReasonPosition(reason, pos, reasonList.get(pos).getCancellationType());
    }

    @Override
    public void btnBrowseFile(int pos) {
        // Forwards the row index so the presenter can open the option popup for that row.
        presenter.loadOptionBoxWindow(pos);
    }

    @Override
    public void onDepartTravellersItemClick(int travellerId, boolean isSelection) {
        presenter.setTravellersList(travellerId,isSelection);
    }

    @Override
    public void onReturnTravellersItemClick(int travellerId, boolean isSelection) {
        presenter.setReturnTravellersList(travellerId,isSelection);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void selectOne() {
        dimissOptionBox();
        // Camera capture needs storage access first, under request 47, and then camera access; if
        // storage is not yet granted, dealGrantResults resumes the chain at checkCameraPermission
        // once the user allows it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean hasPermission = checkReadStoragePermission(47);
            if (hasPermission) {
                checkCameraPermission();
            }

        } else {//下面的机型
            // Below Android M permissions are granted at install time, so the camera opens
            // directly.
            openCamera();
        }
    }

    @Override
    public void selectSecond() {
        dimissOptionBox();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Codes 46 and 44 serve as both the permission request code and the activity request
            // code for the same flow, so dealGrantResults can reopen the matching picker.
            boolean hasPermission = checkReadStoragePermission(46);
            if (hasPermission) {
                openPhoto();
            }
        } else {//下面的机型
            openPhoto();
        }
    }

    @Override
    public void selectThird() {
        dimissOptionBox();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean hasPermission = checkReadStoragePermission(44);
            if (hasPermission) {
                openFileManager();
            }
        } else {//下面的机型
            openFileManager();
        }
    }

    @Override
    public void selectCancel() {
        dimissOptionBox();
    }

    private void openCamera() {
        if (isAdded()) {
            saveImgFile = createImageFile();
            // createImageFile returns null when the temporary file cannot be made; the capture is
            // then abandoned with a message.
            if (saveImgFile == null) {
                showCheckMsg("Unable to create image file");
                return;
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // If no app can handle image capture, nothing is started and no message is shown.
            if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    saveImgUri = FileProvider.getUriForFile(getContext(), AUTHORITY, saveImgFile);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, saveImgUri);
                } else {
                    saveImgUri = Uri.fromFile(saveImgFile);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, saveImgUri);
                }
                // The camera-facing extra is 1 only when Build.BRAND equals this brand string,
                // otherwise 0.
                boolean isSamSung = "samsung".equals(Build.BRAND);
                int frontFacing = isSamSung ? 1 : 0;
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.putExtra("android.intent.extras.CAMERA_FACING", frontFacing);
                intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
                // Result 45 is handled in onActivityResult, which reads the photo from saveImgFile
                // because EXTRA_OUTPUT pointed the camera there.
                startActivityForResult(intent, 45);
            }
        }
    }

    private File createImageFile() {
        // Names follow JPEG_<yyyyMMdd_HHmmss>_<random>.jpg; createTempFile adds the random part,
        // so two calls within the same second still get distinct files.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File saveImgFile = null;
        // Files go in a subfolder of the app's external files directory named by the pictures
        // string resource, created on first use.
        File storageDir = new File(getContext().getExternalFilesDir(null) + File.separator +
                getString(R.string.pictures));
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }

        try {
            saveImgFile = File.createTempFile(
                    imageFileName,  /* prefix */
                    ".jpg",         /* suffix */
                    storageDir      /* directory */
            );

        } catch (IOException e) {
            // After an IOException the method returns null, which callers have to check.
            e.printStackTrace();
        }
        return saveImgFile;
    }

    private void openPhoto() {
        try {
            // saveImgFile is created before picking so onActivityResult has a target path for the
            // processed copy of the chosen image.
            saveImgFile = createImageFile();
            Intent intentToPickPic = new Intent();
            intentToPickPic.setType("image/*");
            intentToPickPic.addCategory(Intent.CATEGORY_OPENABLE);
            // Limits the picker to openable images; the result comes back under code 46.
            intentToPickPic.setAction(Intent.ACTION_OPEN_DOCUMENT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intentToPickPic.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            startActivityForResult(intentToPickPic, 46);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void openFileManager() {
        try {
            saveImgFile = createImageFile();
            Intent getContentIntent = new Intent(Intent.ACTION_GET_CONTENT);
            // Any MIME type is allowed; the result under code 44 goes to presenter.checkFile
            // rather than loadFilePath.
            getContentIntent.setType("*/*");
            getContentIntent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(getContentIntent,44);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void checkCameraPermission() {
        if (isAdded()) {
            int checkPermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA);
            if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                // When the rationale flag is set, the user is sent to system settings instead of
                // being asked again; otherwise request 42 is made.
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)) {
                    Utils.startSystemSetting(MyApp.getInstance());
                } else {
                    requestPermissions(new String[]{Manifest.permission.CAMERA},
                            42);
                }
            } else {
                openCamera();
            }
        }
    }

    /**
     * Returns true only when the permission is already granted; false means the fragment is
     * detached or a request or settings redirect is under way, and the flow then continues in
     * onRequestPermissionsResult under the same code.
     */
    public boolean checkReadStoragePermission(int code) {
        if (isAdded()) {
            // The permission name comes from CommonKt rather than a fixed constant.
            String permissionName = CommonKt.getPhotoMediaPermissionName();
            int checkPermission = ContextCompat.checkSelfPermission(getContext(), permissionName);
            if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissionName)) {
                    Utils.startSystemSetting(MyApp.getInstance(), "Please turn on storage permissions");
                } else {
                    requestPermissions(new String[]{permissionName}, code);
                }
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 42 is the camera request; every other code gets the storage message.
        boolean isCameraCode = requestCode == 42;
        String msg = isCameraCode ?
                "Please click permissions option, and turn on camera permissions"
                : "Please click permissions option, and turn on storage permissions";
        dealGrantResults(grantResults, requestCode, msg);
    }

    private void dealGrantResults(int[] grantResults, int requestCode, String msg) {
        // An empty grantResults array, as when the request is interrupted, counts as a denial and
        // leads to system settings.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                case 42:
                    openCamera();
                    break;
                case 46:
                    openPhoto();
                    break;
                case 44:
                    openFileManager();
                    break;
                // 47 is the storage grant that precedes the camera flow, so the camera permission
                // check runs next.
                case 47:
                    checkCameraPermission();
                    break;
            }
        } else {
            Utils.startSystemSetting(getContext(), msg);
        }
    }

    private void dimissOptionBox() {
        if (null != optionBoxWindow && optionBoxWindow.isShowing()) {
            optionBoxWindow.dismiss();
        }
    }

    @Override
    public void showProgressDialog(int msgId) {
        if(isAdded()){
            showMyProgressDialog(msgId);
        }
    }

    @Override
    public void disProgressDialog() {
        if(isAdded()){
            dismissMyProgressDialog();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String savedPath;
        // Cancelled results are ignored, leaving saveImgFile in place until the next pick replaces
        // it.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == 32) {
                finish();
            } else {
                if (requestCode == 45) {
                    if (null != saveImgFile && null != presenter) {
                        savedPath = saveImgFile.getAbsolutePath();
                        // For camera captures the source and the target are the same file.
                        loadFilePath(savedPath,savedPath);
                    }
                }else if(requestCode == 46){
                    if (null != data && null != presenter && null != saveImgFile) {
                        Uri uri = data.getData();
                        // The picked content Uri is resolved to an absolute path by NewImageUtil;
                        // a null or empty result is reported by loadFilePath.
                        String path = NewImageUtil.getImageAbsolutePath(getContext(), uri);
                        loadFilePath(path, saveImgFile.getAbsolutePath());
                    }
                }else if(requestCode == 44){

                    if (null != data && null != presenter) {
                        Uri uri = data.getData();
                        String path = NewImageUtil.getImageAbsolutePath(getContext(), uri);
                        // File-manager results go to presenter.checkFile with the target file and
                        // the resolved path, instead of through loadFilePath.
                        presenter.checkFile(saveImgFile,path);
                    }
                }
            }
        }

    }

    private void loadFilePath(String filePath, String saveImgPath) {
        // A null or empty source path produces a message instead of a presenter call.
        if (!TextUtils.isEmpty(filePath)) {
            // getDealFilePath receives the source and target paths, and the path it returns is
            // what the presenter loads.
            String currFilePath = FileUtil.getDealFilePath(filePath, saveImgPath);
            presenter.loadLocalFilePath(currFilePath);
        } else {
            showCheckMsg("file path is not exists!");
        }
    }

}
