/*
 * Robolectric tests of ShakeAndWinActivity for a user signed up before each test. open builds the
 * activity step by step so an accelerometer can be added to the SensorManager between create and
 * start. It then waits until the shown chance count matches. shake sends two accelerometer
 * readings to the registered listeners, and the tests wait for DrawsResultDialog and read its
 * texts. With chances left, the prize is shown and the count drops by one; after three draws
 * through Promo the count is 0 and the no-chance dialog appears.
 */
package com.norteren.happyeasygo.promotions;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.TextView;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.shakeandwin.ShakeAndWinActivity;
import com.norteren.happyeasygo.ui.view.dialog.DrawsResultDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ShakeAndWinTest {

    private Context context;
    private ShakeAndWinActivity activity;
    private Sensor accelerometer;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        context = RuntimeEnvironment.getApplication();
        Promo.signUp(context);
    }

    /**
     * chances is the exact text the count view must show, for example "3" in the first test or "0"
     * after three draws.
     */
    private void open(String chances) throws Exception {
        ActivityController<ShakeAndWinActivity> controller = Robolectric.buildActivity(ShakeAndWinActivity.class).create();
        activity = controller.get();
        // A sensor is created and added so the activity finds an accelerometer; the field keeps it
        // for building the events in shake.
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE)).addSensor(accelerometer);
        // Adding the sensor before start means it is already present for whatever the later
        // lifecycle steps look up.
        controller.start().resume().visible();
        TextView count = activity.findViewById(R.id.shakeCountText);
        Promo.until(() -> chances.contentEquals(count.getText()));
    }

    private void shake() throws InterruptedException {
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        // First a resting reading of zero, then, after 100 ms of real time, a reading of (30, 40,
        // 0) whose magnitude is 50, the square root of 900 plus 1600; the jump between the two is
        // what the test uses as a shake.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{0, 0, 0}).build());
        Thread.sleep(100);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{30, 40, 0}).build());
    }

    /**
     * Reads a text view from the newest dialog; it throws if there is no dialog or the id is not
     * in it.
     */
    private String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void shakeWithChancesShowsTheDrawResult() throws Exception {
        open("3");
        shake();
        Promo.until(() -> ShadowDialog.getLatestDialog() instanceof DrawsResultDialog && ShadowDialog.getLatestDialog().isShowing());
        // The title id comes from com.india.happyeasygo.R, not this package's R.
        assertEquals("Congratulations", dialogText(com.india.happyeasygo.R.id.titleText));
        assertEquals("50 Silver coins", dialogText(R.id.drawsContentText));
        // One chance is used up, so the count goes from 3 to 2.
        assertEquals("2", ((TextView) activity.findViewById(R.id.shakeCountText)).getText().toString());
    }

    @Test
    public void shakeWithoutChancesShowsTheNoChanceDialog() throws Exception {
        // Three draws before opening use up the three chances that open("3") shows for a new user
        // in the test above.
        Promo.draw(context, 3);
        open("0");
        shake();
        Promo.until(() -> ShadowDialog.getLatestDialog() instanceof DrawsResultDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Sorry", dialogText(com.india.happyeasygo.R.id.titleText));
        assertEquals("You've run out of your chance", ((TextView) dialog.findViewById(R.id.noChanceShakeText)).getText().toString());
    }
}
