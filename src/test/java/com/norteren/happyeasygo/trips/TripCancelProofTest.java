/*
 * Proves that a cancel reason which needs a proof goes through once a real file has been uploaded.
 * The proof's URL then comes back in the CancelBean passed to showVerifyOTP, and the uploaded
 * bytes can be read back from that URL. The TripDataSource is a synchronous proxy fake that always
 * answers not-together. The UserRepository is real, so the upload reaches the stub server, and the
 * test polls the main looper until the view is told to dismiss its progress dialog.
 */
package com.norteren.happyeasygo.trips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.norteren.happyeasygo.data.trip.TripDataSource;
import com.norteren.happyeasygo.data.trip.TripDetailInfo;
import com.norteren.happyeasygo.data.user.UserRepository;
import com.norteren.happyeasygo.bean.CancelBean;
import com.norteren.happyeasygo.tripcancel.TripCancelContract;
import com.norteren.happyeasygo.tripcancel.TripCancelPresenter;
import com.norteren.happyeasygo.tripcancel.TripCancelReason;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** A reason that needs proof can be submitted once the proof file is uploaded to the server. */
@RunWith(RobolectricTestRunner.class)
public class TripCancelProofTest {

    @Test
    public void uploadedProofLetsTheProofReasonBeSubmitted() throws Exception {
        // Starts the stub server, which the upload and the later read of the proof URL both need.
        stubserver.StubServer.start();
        // A single leg with one status "1" traveller, who is the one start() ticks.
        TripDetailInfo info = new Gson().fromJson("{\"triplist\":[{\"id\":\"T-1\",\"travellerinfo\":[{\"travellerId\":\"a1\",\"status\":\"1\"}]}]}",
                TripDetailInfo.class);
        TripDataSource trips = (TripDataSource) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{TripDataSource.class}, (p, m, args) -> {
            if (m.getName().equals("getWhetherTogetherReturn")) {
                ((TripDataSource.GetWhetherTogetherReturnCallBack) args[1]).onSucc(false);
            } else if (m.getName().equals("getRefundReason")) {
                ((TripDataSource.GetRefundReasonCallBack) args[1]).onSucc(new ArrayList<TripCancelReason>());
            } else if (m.getName().equals("getWhetherRefund")) {
                ((TripDataSource.GetWhetherRefundCallBack) args[2]).onSucc();
            } else if (m.getName().equals("getOtp")) {
                ((TripDataSource.TripCancelCallBack) args[1]).succ("sent");
            }
            return null;
        });
        List<String> calls = new ArrayList<>();
        List<CancelBean> otps = new ArrayList<>();
        TripCancelContract.View view = (TripCancelContract.View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{TripCancelContract.View.class}, (p, m, args) -> {
                    // Every view call is logged by method name, with its first argument added when
                    // that argument is a String. This lets the polling loop below watch for
                    // disProgressDialog.
                    calls.add(m.getName() + (args != null && args[0] instanceof String ? " " + args[0] : ""));
                    if (m.getName().equals("showVerifyOTP")) {
                        otps.add((CancelBean) args[0]);
                    }
                    return null;
                });
        // A real UserRepository is used here rather than a null-answering fake, so
        // loadLocalFilePath really uploads the file.
        TripCancelPresenter presenter = new TripCancelPresenter(RuntimeEnvironment.getApplication(), view, info, 0, "T-1", trips,
                new UserRepository(RuntimeEnvironment.getApplication()));
        presenter.start();
        // Without a proof, this reason is refused with "Please upload a proof for this reason", as
        // TripCancelPresenterTest shows.
        presenter.setReasonPosition("3", 2, 1);
        File proof = File.createTempFile("proof", ".txt");
        Files.write(proof.toPath(), "doctor's note".getBytes(StandardCharsets.UTF_8));
        presenter.loadLocalFilePath(proof.getAbsolutePath());
        // The upload finishes off the main thread. Each round drains the main looper and sleeps 50
        // ms, for at most 100 rounds, which is about 5 s. A timeout is not asserted here, but it
        // would surface as a failure of the otps check below.
        for (int i = 0; i < 100 && !calls.contains("disProgressDialog"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // With the proof stored, every check passes, and exactly one CancelBean is expected at
        // showVerifyOTP.
        presenter.cancelTrip(true);
        assertEquals(1, otps.size());
        String url = otps.get(0).getStampCopyUrl();
        assertTrue(url, url.contains("trip/proof?id="));
        // Fetching the returned URL and comparing its body with the written text shows that the
        // server kept the uploaded bytes.
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            assertEquals("doctor's note", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
