/*
 * Exercises TripCancelPresenter's traveller ticking, refund totals and cancel checks without a
 * network or real screens. Both the data source and the view are java.lang.reflect.Proxy fakes.
 * The data source fake answers each callback at once, inside the call, so the presenter's state is
 * settled before each presenter method returns. The view fake and the data source fake both write
 * into the shared calls list, and the tests assert on its last entries. Each test must call
 * start() first, because the together answer and the initial ticks only arrive through it.
 */
package com.norteren.happyeasygo.trips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.norteren.happyeasygo.data.common.Traveller;
import com.norteren.happyeasygo.data.trip.TripDataSource;
import com.norteren.happyeasygo.data.trip.TripDetailInfo;
import com.norteren.happyeasygo.data.user.UserDataSource;
import com.norteren.happyeasygo.tripcancel.TripCancelContract;
import com.norteren.happyeasygo.tripcancel.TripCancelPresenter;
import com.norteren.happyeasygo.tripcancel.TripCancelReason;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** TripCancelPresenter's own rules, with a recording view and a data source that answers at once. */
@RunWith(RobolectricTestRunner.class)
public class TripCancelPresenterTest {
    /**
     * Holds the "verify <ids>" entries from the data source and the show* messages from the view,
     * in the order they happened, so a test can read the newest one at the end.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Holds the raw argument array of each showRefundInfoDialog call.
     * refundInfoTotalsTheTickedTravellers compares the first of these arrays element by element.
     */
    private final List<Object[]> refundDialogs = new ArrayList<>();
    private TripDetailInfo info;
    private TripCancelPresenter presenter;
    /**
     * The data source proxy reads this field only when getWhetherTogetherReturn is called. A test
     * that wants legs ticked separately must therefore set it before presenter.start().
     */
    private boolean together = true;

    /**
     * Every traveller built here pays a fare of 5000 plus a tax of 700. Only the id, status and
     * refund amount differ, and the id is also used as the name.
     */
    private static String traveller(String id, String status, int refund) {
        return "{\"travellerId\":\"" + id + "\",\"name\":\"" + id + "\",\"status\":\"" + status + "\",\"refundAmount\":" + refund
                + ",\"fare\":5000,\"tax\":700}";
    }

    @Before
    public void setUp() {
        // JSON template for one leg. The %d fills in the trip id, T-1 or T-2, and the three %s
        // slots take traveller JSON.
        String leg = "{\"id\":\"T-%d\",\"voyageinfo\":[{\"fn\":\"AI 1\",\"dc\":\"Delhi\",\"ac\":\"Mumbai\"}],\"travellerinfo\":[%s,%s,%s]}";
        // Each leg gets two status "1" travellers with refunds of 2700 and 2000, plus one already
        // "Cancelled" traveller with a refund of 0. The second leg repeats the first with ids
        // ending in 2.
        info = new Gson().fromJson("{\"triplist\":[" + String.format(leg, 1, traveller("a1", "1", 2700), traveller("c1", "1", 2000), traveller("x1", "Cancelled", 0))
                + "," + String.format(leg, 2, traveller("a2", "1", 2700), traveller("c2", "1", 2000), traveller("x2", "Cancelled", 0)) + "]}", TripDetailInfo.class);
        // Every branch calls its callback synchronously. The callback sits in args[1], or args[2]
        // for getWhetherRefund. Any other method returns null and never calls back.
        TripDataSource trips = (TripDataSource) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{TripDataSource.class}, (p, m, args) -> {
            if (m.getName().equals("getWhetherTogetherReturn")) {
                ((TripDataSource.GetWhetherTogetherReturnCallBack) args[1]).onSucc(together);
            } else if (m.getName().equals("getRefundReason")) {
                ((TripDataSource.GetRefundReasonCallBack) args[1]).onSucc(new ArrayList<TripCancelReason>());
            } else if (m.getName().equals("getWhetherRefund")) {
                // Logs the first argument in its string form. The last test expects it to read
                // "[c1, c2]" for the ids sent for refund checking.
                calls.add("verify " + args[0]);
                ((TripDataSource.GetWhetherRefundCallBack) args[2]).onSucc();
            } else if (m.getName().equals("getOtp")) {
                ((TripDataSource.TripCancelCallBack) args[1]).succ("sent");
            }
            return null;
        });
        TripCancelContract.View view = (TripCancelContract.View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{TripCancelContract.View.class}, (p, m, args) -> {
                    // Only showRefundInfoDialog keeps its whole argument array. Other show* calls
                    // are logged as "name arg" when their first argument is a String.
                    if (m.getName().equals("showRefundInfoDialog")) {
                        refundDialogs.add(args);
                    } else if (m.getName().startsWith("show") && args != null && args[0] instanceof String) {
                        calls.add(m.getName() + " " + args[0]);
                    } else if (m.getName().equals("showVerifyOTP")) {
                        calls.add("otp");
                    }
                    return null;
                });
        // The presenter gets the same info object that leg() reads, so the ticks it sets on
        // travellers are seen there directly. The UserDataSource fake answers every call with
        // null.
        presenter = new TripCancelPresenter(RuntimeEnvironment.getApplication(), view, info, 0, "T-1", trips,
                (UserDataSource) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{UserDataSource.class}, (p, m, a) -> null));
    }

    /**
     * Returns the travellers of leg i from the parsed fixture. Index 0 is T-1, which the presenter
     * is built for, and index 1 is T-2, the leg the return-list methods act on.
     */
    private List<Traveller> leg(int i) {
        return info.getTriplist().get(i).getTravellerinfo();
    }

    @Test
    public void onlyRefundableTravellersAreTickedAndBothLegsGoTogether() {
        // After start(), the first refundable traveller on T-1 is ticked, and with together true
        // the matching traveller on T-2 is ticked as well.
        presenter.start();
        assertTrue(leg(0).get(0).isCheck());
        assertTrue("together: the same traveller on the return leg", leg(1).get(0).isCheck());
        // Index 2 is x1, whose status is "Cancelled", so asking to tick it must leave it unticked.
        presenter.setTravellersList(2, true);
        assertFalse("a cancelled ticket can't be ticked", leg(0).get(2).isCheck());
        // When ticking goes through the return list, the same index on the departing leg must
        // follow, in the other direction from setTravellersList.
        presenter.setReturnTravellersList(1, true);
        assertTrue(leg(1).get(1).isCheck());
        assertTrue(leg(0).get(1).isCheck());
        // Unticking a1 must untick a2 as well, so the legs stay paired both when ticking and when
        // unticking.
        presenter.setTravellersList(0, false);
        assertFalse(leg(1).get(0).isCheck());
    }

    @Test
    public void legsAreTickedAloneWhenNotTogether() {
        together = false;
        // With together false, start() ticks only T-1, and setTravellersList below must not touch
        // T-2.
        presenter.start();
        assertTrue(leg(0).get(0).isCheck());
        assertFalse(leg(1).get(0).isCheck());
        presenter.setTravellersList(1, true);
        assertFalse(leg(1).get(1).isCheck());
    }

    @Test
    public void refundInfoTotalsTheTickedTravellers() {
        presenter.start();
        presenter.setTravellersList(1, true);
        // With a1 and c1 ticked, the expected figures are worked out from one leg only. Paid is 2
        // × (5000 + 700) = 11400, refund is 2700 + 2000 = 4700, and the fee is 11400 − 4700 =
        // 6700.
        presenter.loadRefundInfoDialog(0);
        assertEquals("paid, refund, fee", Arrays.asList(11400.0, 4700.0, 6700.0), Arrays.asList(refundDialogs.get(0)));
    }

    @Test
    public void cancelChecksTravellerReasonAndTermsBeforeTheOtp() {
        presenter.start();
        // Unticking a1, which also unticks a2, leaves no one ticked, so the first check is
        // expected to fail on the passenger.
        presenter.setTravellersList(0, false);
        presenter.cancelTrip(true);
        assertEquals("showCheckMsg Please select a passenger to cancel", calls.get(calls.size() - 1));
        presenter.setTravellersList(1, true);
        presenter.cancelTrip(true);
        assertEquals("showCheckMsg Please select a reason for cancellation", calls.get(calls.size() - 1));
        // The arguments ("3", 2, 1) pick a reason that the presenter will not accept without a
        // proof, as the expected message shows.
        presenter.setReasonPosition("3", 2, 1);
        presenter.cancelTrip(true);
        assertEquals("showCheckMsg Please upload a proof for this reason", calls.get(calls.size() - 1));
        // This reason needs no proof, so the only check left is the terms, which false below
        // refuses.
        presenter.setReasonPosition("1", 0, 0);
        presenter.cancelTrip(false);
        assertEquals("showCheckMsg Please agree to the Terms & Conditions", calls.get(calls.size() - 1));
        // With every check passed, only the ticked c1 and c2 go to getWhetherRefund. Its
        // synchronous success then sends the OTP, which shows up as the final "otp" entry.
        presenter.cancelTrip(true);
        assertEquals("verify [c1, c2]", calls.get(calls.size() - 2));
        assertEquals("otp", calls.get(calls.size() - 1));
    }
}
