package com.norteren.happyeasygo.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.norteren.happyeasygo.bean.FlightOrder;
import com.norteren.happyeasygo.data.addtraveller.FlightPsr;
import com.norteren.happyeasygo.data.common.TripChangeInfo;
import com.norteren.happyeasygo.data.flight.DepartFlight;
import com.norteren.happyeasygo.data.flight.FlightInfo;
import com.norteren.happyeasygo.data.flight.FlightPrice;
import com.norteren.happyeasygo.data.flight.FlightsDataRepository;
import com.norteren.happyeasygo.data.flight.FlightsDataSource;
import com.norteren.happyeasygo.data.flight.ReturnFlight;
import com.norteren.happyeasygo.data.flight.XBean;
import com.norteren.happyeasygo.data.search.SearchParam;
import com.norteren.happyeasygo.data.trip.TripDataSource;
import com.norteren.happyeasygo.data.trip.TripDetail;
import com.norteren.happyeasygo.data.trip.TripDetailInfo;
import com.norteren.happyeasygo.data.trip.TripRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TripRepositoryTest {

    private Context context;
    private TripRepository trips;
    private FlightInfo info;
    private final SearchParam search = Await.search("DEL", "BOM", true, 1, 1);

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        context = RuntimeEnvironment.getApplication();
        trips = new TripRepository(context);
        new FlightsDataRepository(context).getFlights("t", search, new FlightsDataSource.LoadFlightsCallback() {
            public void onFlightInfoLoaded(FlightInfo flightInfo) {
                info = flightInfo;
            }

            public void onDepartFlightsLoaded(List<DepartFlight> flights, XBean xBean) {
                info.setSelectedDepartFlight(flights.get(0));
            }

            public void onReturnFlightsLoaded(List<ReturnFlight> flights, XBean xBean) {
                info.setSelectedReturnFlight(flights.get(0));
            }

            public void onDataNotAvailable(String msg) {
            }

            public void onNetError(String msg) {
            }
        });
        Await.until(() -> info != null && info.getSelectedReturnFlight() != null, 10000);
    }

    private static FlightPsr traveller(String first, String last, FlightPsr.Type type) {
        FlightPsr psr = new FlightPsr();
        psr.setTitle("Mr");
        psr.setPassengerFirstName(first);
        psr.setPassengerLastName(last);
        psr.setBirthDate("2015/01/01");
        psr.setPassengerType(type.ordinal());
        return psr;
    }

    /** Saves an order for an adult and a child and returns its id, or the failure text as "!msg". */
    private String save(List<FlightPsr> psrs) throws Exception {
        FlightOrder order = new FlightOrder();
        order.setFlightPsrList(psrs);
        order.setContactName("Asha Rao");
        order.setContactEmail("asha@example.com");
        order.setContactMob("91 9876500001");
        FlightPrice price = new FlightPrice();
        price.setType(1);
        String[] result = new String[1];
        trips.saveOrder(info, search, price, order, "", "", new TripDataSource.SaveOrderCallback() {
            public void onSucc(String orderId, String tempUserId) {
                result[0] = orderId;
            }

            public void onFail(String msg) {
                result[0] = "!" + msg;
            }

            public void onFailEvent(String event) {
            }
        });
        Await.until(() -> result[0] != null, 10000);
        return result[0];
    }

    private TripDetailInfo detail(String orderId, String phone) throws Exception {
        TripDetailInfo[] got = new TripDetailInfo[1];
        String[] failed = new String[1];
        trips.getTripDetails(orderId, orderId, phone, "", "", true, new TripDataSource.TripDetailsCallBack() {
            public void succ(TripDetailInfo tripDetailInfo) {
                got[0] = tripDetailInfo;
            }

            public void fail(String msg) {
                failed[0] = msg;
            }
        });
        Await.until(() -> got[0] != null || failed[0] != null, 10000);
        return got[0];
    }

    @Test
    public void savedOrderComesBackAsTrip() throws Exception {
        String orderId = save(Arrays.asList(traveller("Asha", "Rao", FlightPsr.Type.ADULTS), traveller("Ira", "Rao", FlightPsr.Type.CHILDREN)));
        assertTrue(orderId, orderId.startsWith("HEG"));

        TripDetailInfo trip = detail(orderId, "9876500001");
        assertNotNull(trip);
        assertEquals(2, trip.getTriplist().size());
        TripDetail out = trip.getTriplist().get(0);
        assertEquals("DEL", out.getVoyageinfo().get(0).getDs());
        assertEquals(info.getSelectedDepartFlight().getFn(), out.getVoyageinfo().get(0).getFn());
        assertEquals(2, out.getTravellerinfo().size());
        assertEquals(2, out.getTravellerinfo().get(1).getPassengerType());
        assertEquals("Booked", out.getTravellerinfo().get(0).getStatus());
        int fares = info.getSelectedDepartFlight().getFee().getBfp() + info.getSelectedDepartFlight().getFee().getGst()
                + info.getSelectedReturnFlight().getFee().getBfp() + info.getSelectedReturnFlight().getFee().getGst();
        // fares, ₹100 per traveller and flight, less the ₹200 a flight round-trip discount of one airline
        assertEquals(fares + 400 - 400, (int) trip.getOrder().getDealPayAmount());
        assertEquals(null, detail(orderId, "9000000000"));
    }

    @Test
    public void travellersMustMatchTheSearch() throws Exception {
        assertEquals("!The travellers do not match the search.",
                save(Collections.singletonList(traveller("Asha", "Rao", FlightPsr.Type.ADULTS))));
    }

    @Test
    public void changeAndRefundAmountFollowTheOrder() throws Exception {
        String orderId = save(Arrays.asList(traveller("Asha", "Rao", FlightPsr.Type.ADULTS), traveller("Ira", "Rao", FlightPsr.Type.CHILDREN)));
        TripDetail out = detail(orderId, "9876500001").getTriplist().get(0);
        String[] answer = new String[2];
        trips.getRefundAmount(out.getId(), new TripDataSource.TripFundMoneyCallBack() {
            public void succ(String money) {
                answer[0] = money;
            }

            public void fail(String msg) {
                answer[0] = "!" + msg;
            }
        });
        Await.until(() -> answer[0] != null, 10000);
        // refundable fare: fare less ₹3,000 a traveller, taxes back; the child's share is smaller
        assertTrue(answer[0], Integer.parseInt(answer[0]) > 0);

        TripChangeInfo change = new TripChangeInfo();
        change.setFno("XX 1");
        change.setDepartDate("2030-01-01");
        List<String> ids = new ArrayList<>();
        ids.add(out.getTravellerinfo().get(0).getTravellerId());
        trips.changeTrip(Collections.singletonList(change), ids, new TripDataSource.TripChangeCallBack() {
            public void succ(String msg) {
                answer[1] = "succ";
            }

            public void fail(String msg) {
                answer[1] = "fail:" + msg;
            }

            public void failInfo(String note, String example) {
                answer[1] = "note:" + note;
            }
        });
        Await.until(() -> answer[1] != null, 10000);
        assertTrue(answer[1], answer[1].startsWith("note:"));

        answer[1] = null;
        change.setFno(out.getVoyageinfo().get(0).getFn());
        trips.changeTrip(Collections.singletonList(change), ids, new TripDataSource.TripChangeCallBack() {
            public void succ(String msg) {
                answer[1] = "succ";
            }

            public void fail(String msg) {
                answer[1] = "fail:" + msg;
            }

            public void failInfo(String note, String example) {
                answer[1] = "note:" + note;
            }
        });
        Await.until(() -> answer[1] != null, 10000);
        assertEquals("succ", answer[1]);
        assertEquals("Changed", detail(orderId, "9876500001").getTriplist().get(0).getTravellerinfo().get(0).getStatus());
    }

    @Test
    public void ticketDownloadIsCached() throws Exception {
        String orderId = save(Arrays.asList(traveller("Asha", "Rao", FlightPsr.Type.ADULTS), traveller("Ira", "Rao", FlightPsr.Type.CHILDREN)));
        String tripId = orderId + "-1";
        String[] path = new String[1];
        trips.downLoadTicket(tripId, new TripDataSource.CommonCallBack() {
            public void succ(String msg) {
                path[0] = msg;
            }

            public void fail(String msg) {
                path[0] = "!" + msg;
            }
        });
        Await.until(() -> path[0] != null, 10000);
        File file = new File(path[0]);
        String text = new String(Files.readAllBytes(file.toPath()), "ISO-8859-1");
        assertTrue(text.startsWith("%PDF") && text.contains("Asha Rao"));

        // the second call answers from the file at once, without a request
        Files.write(file.toPath(), "cached".getBytes());
        String[] again = new String[1];
        trips.downLoadTicket(tripId, new TripDataSource.CommonCallBack() {
            public void succ(String msg) {
                again[0] = msg;
            }

            public void fail(String msg) {
                again[0] = "!" + msg;
            }
        });
        assertEquals(path[0], again[0]);
        assertEquals("cached", new String(Files.readAllBytes(file.toPath())));
    }

    @Test
    public void cmsTextByContentId() throws Exception {
        String[] got = new String[2];
        trips.getFeeChargedState(440, new TripDataSource.GetFeeCharedStateCallBack() {
            public void onSucc(String title, String content) {
                got[0] = title;
                got[1] = content;
            }

            public void onFail() {
            }
        });
        Await.until(() -> got[0] != null, 10000);
        assertEquals("Convenience fee", got[0]);
        assertTrue(got[1].contains("₹100"));
    }
}
