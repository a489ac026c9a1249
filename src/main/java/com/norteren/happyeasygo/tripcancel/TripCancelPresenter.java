/*
 * Drives trip cancellation. start checks the network and trip data, asks whether the two legs are
 * refunded together, then shows each leg's travellers and loads cancellation reasons for all of
 * them. Ticks live on the Traveller objects in the trip detail's own lists; when together is set,
 * a tick at one index is mirrored to the same index on the other leg. cancelTrip checks selection,
 * reason, proof and terms, asks the server whether the refund is allowed, then requests an OTP and
 * hands a CancelBean to the view. The proof URL comes from loadLocalFilePath.
 */
package com.norteren.happyeasygo.tripcancel;

import android.content.Context;
import android.text.TextUtils;

import com.norteren.happyeasygo.bean.CancelBean;
import com.norteren.happyeasygo.data.common.CancelReason;
import com.norteren.happyeasygo.data.common.Traveller;
import com.norteren.happyeasygo.data.trip.TripDataSource;
import com.norteren.happyeasygo.data.trip.TripDetail;
import com.norteren.happyeasygo.data.trip.TripDetailInfo;
import com.norteren.happyeasygo.data.user.UserDataSource;
import com.norteren.happyeasygo.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TripCancelPresenter implements TripCancelContract.Presenter {
    /** A traveller whose ticket may be refunded. */
    static final String CAN_REFUND_TICKET = "1";
    /**
     * The cancellationType value that makes cancelTrip demand an uploaded proof, that is, a
     * non-empty stampCopyUrl.
     */
    private static final int NEED_PROOF = 1;

    private final Context context;
    private final TripCancelContract.View view;
    private final TripDetailInfo tripDetailInfo;
    private final int pos;
    private final String tripId;
    private final TripDataSource tripDataSource;
    private final UserDataSource userDataSource;
    /**
     * Empty until showTravellers points these at the trip detail's own traveller lists, so
     * setCheck changes those objects directly.
     */
    private List<Traveller> departTravellers = new ArrayList<>();
    private List<Traveller> returnTravellers = new ArrayList<>();
    /**
     * False by default and left false if the together query fails, so each leg is then ticked
     * separately.
     */
    private boolean together;
    private String reasonType;
    private int cancellationType;
    /**
     * Empty until an upload succeeds; it goes into the CancelBean as it stands.
     */
    private String stampCopyUrl = "";

    public TripCancelPresenter(Context context, TripCancelContract.View view, TripDetailInfo tripDetailInfo, int pos,
                               String tripId, TripDataSource tripDataSource, UserDataSource userDataSource) {
        this.context = context;
        this.view = view;
        this.tripDetailInfo = tripDetailInfo;
        this.pos = pos;
        this.tripId = tripId;
        this.tripDataSource = tripDataSource;
        this.userDataSource = userDataSource;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        // Being offline, or having no trips at all, ends here with the no-data view and no
        // requests.
        if (!Utils.isNetworkAvailable(context) || tripDetailInfo == null || tripDetailInfo.getTriplist() == null
                || tripDetailInfo.getTriplist().isEmpty()) {
            view.showNoDataView(true);
            return;
        }
        view.showRichText();
        view.setLoadingIndicator(true);
        tripDataSource.getWhetherTogetherReturn(tripId, new TripDataSource.GetWhetherTogetherReturnCallBack() {
            @Override
            public void onSucc(boolean isTogether) {
                together = isTogether;
                showTravellers();
            }

            // A failed query still shows the travellers, with together unchanged.
            @Override
            public void onFail() {
                showTravellers();
            }
        });
    }

    private void showTravellers() {
        view.setLoadingIndicator(false);
        List<TripDetail> trips = tripDetailInfo.getTriplist();
        departTravellers = trips.get(0).getTravellerinfo();
        // Pre-ticks the traveller at pos, and with together also the same index on the return leg,
        // but only where the status is refundable. For example, pos 1 with status "1" at index 1
        // on both legs ticks both.
        if (pos < departTravellers.size() && CAN_REFUND_TICKET.equals(departTravellers.get(pos).getStatus())) {
            departTravellers.get(pos).setCheck(true);
            if (together && trips.size() > 1 && pos < trips.get(1).getTravellerinfo().size()
                    && CAN_REFUND_TICKET.equals(trips.get(1).getTravellerinfo().get(pos).getStatus())) {
                trips.get(1).getTravellerinfo().get(pos).setCheck(true);
            }
        }
        view.showVoyageInfo(trips.get(0).getVoyageinfo(), 0);
        // The totals shown here count every refundable traveller, ticked or not.
        view.showDepartTravellers(departTravellers, refundOf(departTravellers, false));
        if (trips.size() > 1) {
            returnTravellers = trips.get(1).getTravellerinfo();
            view.showVoyageInfo(trips.get(1).getVoyageinfo(), 1);
            view.showReturnTravellers(returnTravellers, refundOf(returnTravellers, false), together);
        }
        // Reasons are fetched for every traveller on every leg, whatever their status.
        List<String> ids = new ArrayList<>();
        for (TripDetail trip : trips) {
            for (Traveller traveller : trip.getTravellerinfo()) {
                ids.add(traveller.getTravellerId());
            }
        }
        tripDataSource.getRefundReason(ids, new TripDataSource.GetRefundReasonCallBack() {
            @Override
            public void onSucc(List<TripCancelReason> reasons) {
                // The reasons are copied into a new list typed as CancelReason for the view.
                view.showReasonData(new ArrayList<CancelReason>(reasons));
            }

            @Override
            public void onFail(String msg) {
                view.showMsg(msg);
            }
        });
    }

    /** The refund of the ticked travellers, or of all refundable ones. */
    static int refundOf(List<Traveller> travellers, boolean onlyChecked) {
        double sum = 0;
        for (Traveller traveller : travellers) {
            if (CAN_REFUND_TICKET.equals(traveller.getStatus()) && (!onlyChecked || traveller.isCheck())) {
                sum += traveller.getRefundAmount();
            }
        }
        // The refunds are summed as doubles and rounded once: 1200.4 and 800.3 give 2001.
        return (int) Math.round(sum);
    }

    @Override
    public void setTravellersList(int position, boolean isCheck) {
        check(departTravellers, position, isCheck);
        // With together set, the same index on the other leg follows; both lists are re-sent
        // either way.
        if (together) {
            check(returnTravellers, position, isCheck);
        }
        view.notifyDepartTravellersData(departTravellers);
        view.notifyReturnTravellersData(returnTravellers);
    }

    @Override
    public void setReturnTravellersList(int position, boolean isCheck) {
        check(returnTravellers, position, isCheck);
        // Same as setTravellersList with the legs swapped.
        if (together) {
            check(departTravellers, position, isCheck);
        }
        view.notifyDepartTravellersData(departTravellers);
        view.notifyReturnTravellersData(returnTravellers);
    }

    private void check(List<Traveller> travellers, int position, boolean isCheck) {
        // Out-of-range positions and non-refundable travellers are ignored without a message.
        if (position >= 0 && position < travellers.size() && CAN_REFUND_TICKET.equals(travellers.get(position).getStatus())) {
            travellers.get(position).setCheck(isCheck);
        }
    }

    @Override
    public void setReasonPosition(String reasonType, int pos, int cancellationType) {
        // pos is not stored; only the reason type and cancellation type affect cancelTrip.
        this.reasonType = reasonType;
        this.cancellationType = cancellationType;
    }

    /** Paid, refund and cancellation fee of the leg's ticked travellers. */
    @Override
    public void loadRefundInfoDialog(int direct) {
        List<Traveller> travellers = direct == 0 ? departTravellers : returnTravellers;
        // The refund is the rounded int from refundOf, while paid keeps its fractions. Fare 1000,
        // tax 200 and refund 900 show 1200, 900 and a fee of 300.
        double paid = 0, refund = refundOf(travellers, true);
        for (Traveller traveller : travellers) {
            if (CAN_REFUND_TICKET.equals(traveller.getStatus()) && traveller.isCheck()) {
                paid += traveller.getFare() + traveller.getTax();
            }
        }
        view.showRefundInfoDialog(paid, refund, paid - refund);
    }

    @Override
    public void cancelTrip(boolean isAgreeTc) {
        List<String> ids = new ArrayList<>();
        // Collects the ticked travellers from both legs, departing leg first.
        for (List<Traveller> travellers : new List[]{departTravellers, returnTravellers}) {
            for (Traveller traveller : travellers) {
                if (traveller.isCheck()) {
                    ids.add(traveller.getTravellerId());
                }
            }
        }
        // The checks run in this order and only the first failure is shown. The proof is required
        // only when cancellationType is NEED_PROOF.
        if (ids.isEmpty()) {
            view.showCheckMsg("Please select a passenger to cancel");
        } else if (TextUtils.isEmpty(reasonType)) {
            view.showCheckMsg("Please select a reason for cancellation");
        } else if (cancellationType == NEED_PROOF && TextUtils.isEmpty(stampCopyUrl)) {
            view.showCheckMsg("Please upload a proof for this reason");
        } else if (!isAgreeTc) {
            view.showCheckMsg("Please agree to the Terms & Conditions");
        } else {
            view.setLoadingIndicator(true);
            tripDataSource.getWhetherRefund(ids, reasonType, new TripDataSource.GetWhetherRefundCallBack() {
                @Override
                public void onSucc() {
                    // The loading indicator stays on across both calls and is cleared by sendOtp's
                    // callbacks.
                    sendOtp(ids);
                }

                @Override
                public void onFail(String msg) {
                    view.setLoadingIndicator(false);
                    view.showToastDialog(msg);
                }
            });
        }
    }

    private void sendOtp(List<String> ids) {
        tripDataSource.getOtp(tripId, new TripDataSource.TripCancelCallBack() {
            @Override
            public void succ(String msg) {
                view.setLoadingIndicator(false);
                // The CancelBean bundles the trip, the ticked ids, the reason and the proof URL as
                // they stand when the OTP arrives.
                view.showVerifyOTP(new CancelBean(tripId, ids, reasonType, stampCopyUrl));
            }

            @Override
            public void fail(String msg) {
                view.setLoadingIndicator(false);
                view.showMsg(msg);
            }
        });
    }

    @Override
    public void collapseLayout() {
        view.hideLayout();
    }

    @Override
    public void readTc() {
        view.showTc();
    }

    @Override
    public void loadOptionBoxWindow(int pos) {
        view.showOptionBoxWindow();
    }

    @Override
    public void checkFile(File saveImgFile, String path) {
        userDataSource.checkFile(new UserDataSource.CheckFileCallBack() {
            @Override
            public void succ(int isFile, String msg) {
                // Any success hands path to the view's dealFileByPath, whatever isFile holds.
                view.dealFileByPath(path);
            }

            @Override
            public void fail(String msg) {
                view.showMsg(msg);
            }
        });
    }

    @Override
    public void loadLocalFilePath(String path) {
        userDataSource.uploadFile(new File(path), new UserDataSource.UploadCallBack() {
            @Override
            public void succ(String filePath) {
                view.disProgressDialog();
                // Storing the returned path is what satisfies the proof check in cancelTrip.
                stampCopyUrl = filePath;
            }

            @Override
            public void updateProgress(int progress) {
                view.showProgressDialog(progress);
            }

            @Override
            public void fail(String msg) {
                view.disProgressDialog();
                view.showMsg(msg);
            }
        });
    }
}
