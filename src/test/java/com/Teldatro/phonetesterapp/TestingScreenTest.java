/*
 * Opens the testing screen at each position of the test list and plays the device through
 * Robolectric shadows, sensor events, and key and touch events. It then checks the result dialog
 * and the entry added to the screen's static history list. open goes through AppHost.launch first;
 * reopen only sets Share.runAllTest and Share.position and builds the activity, keeping its
 * controller so tests can pause it or signal the user leaving. Most tests click the check button,
 * idle the main looper so posted work runs, read the latest dialog's message and answer it; tests
 * whose result comes from the user ask for it when Back is pressed. The camera test also registers
 * MediaStoreProvider so a file Uri for the photo can be handed to the camera app.
 */
package com.Teldatro.phonetesterapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Teldatro.phonetesterapp.activity.Teldatro_TestingActivity;
import com.Teldatro.phonetesterapp.common.DBB;
import com.Teldatro.phonetesterapp.common.Share;
import com.Teldatro.phonetesterapp.model.Teldatro_TestingHistoryModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;

/**
 * Each single test of the testing screen, opened as the test list opens it, with Robolectric's
 * shadows playing the device.
 */
@RunWith(RobolectricTestRunner.class)
public class TestingScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Controller of the screen most recently built by reopen; tests use it for lifecycle steps no
     * view click gives, such as pause and userLeaving.
     */
    private ActivityController<Teldatro_TestingActivity> controller;

    private Teldatro_TestingActivity open(int position) {
        AppHost.launch();
        return reopen(position);
    }

    /** As Teldatro_MainActivity opens a test, but keeping the camera side the last result left. */
    private Teldatro_TestingActivity reopen(int position) {
        Share.runAllTest = false;
        // Share.position picks the test, the same index the motion-sensor test uses into
        // Share.testingList, and runAllTest false makes it a single test rather than a step of a
        // run.
        Share.position = position;
        // setup takes the activity through create, start and resume, so its views can be clicked
        // right away.
        controller = Robolectric.buildActivity(Teldatro_TestingActivity.class).setup();
        return controller.get();
    }

    /**
     * Clicks the check button, then runs the main looper's queued work, which is where the result
     * dialogs are expected to appear.
     */
    private static void check(Teldatro_TestingActivity screen) {
        screen.findViewById(R.id.ll_check).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The cast holds only for dialogs built with the support AlertDialog; the result is null if no
     * dialog has been shown.
     */
    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message() {
        return ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
    }

    private static void answer(int button) {
        dialog().getButton(button).performClick();
        idle();
    }

    /**
     * The activity's static list is shared across screens and not cleared here, so the tests look
     * only at its last entries.
     */
    private static ArrayList<Teldatro_TestingHistoryModel> history() {
        return Teldatro_TestingActivity.teldatroTestingHistoryModels;
    }

    private static Teldatro_TestingHistoryModel lastEntry() {
        return history().get(history().size() - 1);
    }

    private void assertResult(String text, String testName, boolean passed) {
        assertEquals(text, message());
        assertEquals(testName, lastEntry().getTest_name());
        assertEquals(passed, lastEntry().isTest_result());
    }

    @Test
    public void simReadyPassesAndAbsentFails() {
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        // SIM_STATE_READY gives a pass; SIM_STATE_ABSENT, set later, gives a fail.
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
        check(open(0));
        assertResult("SIM card is available", "SIM", true);

        answer(DialogInterface.BUTTON_POSITIVE);
        // The database is read after pause, so the history is expected to be stored by then under
        // TESTING_HISTORY_LIST, with SIM as its first entry.
        controller.pause();
        assertEquals("SIM", new DBB(app).getListObject(Share.TESTING_HISTORY_LIST).get(0).getTest_name());

        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        // A fresh screen is opened so it reads the SIM state just changed.
        check(open(0));
        assertResult("SIM card is not available", "SIM", false);
    }

    @Test
    public void wifiConnected() {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // Wi-Fi is registered as connected in both its detailed state and its state, and as
        // available.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        check(open(1));
        assertResult("Wi-Fi is connected", "Wi-Fi", true);
    }

    @Test
    public void chargingCountsAcOrUsbOnly() {
        // The sticky battery broadcast is what the screen reads; an EXTRA_PLUGGED value of USB
        // counts as charging.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB));
        check(open(2));
        assertResult("Charger is connected", "Charging", true);

        // A plugged value of 0 must fail.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PLUGGED, 0));
        check(open(2));
        assertResult("Charger is not connected", "Charging", false);
    }

    @Test
    public void displayPassesOnTheLastColour() {
        Teldatro_TestingActivity screen = open(3);
        check(screen);
        ViewPager pager = screen.findViewById(R.id.vp_main);
        // Five colour pages: index 3 must not yet give a result, and only the last page, index 4,
        // does.
        assertEquals(5, pager.getAdapter().getCount());
        pager.setCurrentItem(3);
        assertTrue(ShadowDialog.getLatestDialog() == null);
        pager.setCurrentItem(4);
        assertResult("Display is working", "Display", true);
    }

    @Test
    public void touchAsksForTheAnswerOnBack() {
        for (boolean passed : new boolean[]{true, false}) {
            Teldatro_TestingActivity screen = open(4);
            check(screen);
            ViewGroup touch = screen.findViewById(R.id.rl_touch);
            View sheet = touch.getChildAt(0);
            long now = SystemClock.uptimeMillis();
            // A down at (10,10) then a move to (200,300) draws on the first child of the touch
            // area; the result comes only from the answer asked for on Back.
            sheet.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
            sheet.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 200, 300, 0));
            screen.onBackPressed();
            assertEquals("Did the test pass?", message());
            // Both answers are tried, one per pass: Yes records true and No records false, and
            // either way the screen finishes.
            answer(passed ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE);
            assertEquals("Touch", lastEntry().getTest_name());
            assertEquals(passed, lastEntry().isTest_result());
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void soundRecordsThenPlaysOnSpeakerAndEarPiece() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Teldatro_TestingActivity screen = open(5);
        check(screen);
        String recording = android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + "/Phone Tester/Audios/.mp3";
        // The recording is expected at a file named ".mp3" in that folder; media info for that
        // source gives ShadowMediaPlayer a 5000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recording), new ShadowMediaPlayer.MediaInfo(5000, 0));
        AudioManager audio = app.getSystemService(AudioManager.class);

        String[][] steps = {{"rl_record", "Recording is working", "record"}, {"rl_speaker", "Speaker is working", "speaker"},
                {"rl_ear_piece", "Ear piece is working", "ear_piece"}};
        for (String[] step : steps) {
            // The wired headset is on only for the ear-piece step, and off for recording and the
            // speaker.
            audio.setWiredHeadsetOn(step[0].equals("rl_ear_piece"));
            screen.findViewById(screen.getResources().getIdentifier(step[0], "id", screen.getPackageName())).performClick();
            // Five seconds of looper time covers the registered 5000 ms duration before the dialog
            // is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertEquals(step[1], message());
            assertEquals("Sound", lastEntry().getTest_name());
            assertEquals(step[2], lastEntry().getSound_check_type());
            answer(DialogInterface.BUTTON_POSITIVE);
            // After each answer the screen stays open for the next step.
            assertFalse(screen.isFinishing());
        }
        // The last step was the ear piece, so the newest entry carries the ear-piece flag.
        assertTrue(lastEntry().isEarpiece());
    }

    @Test
    public void headphoneConnected() {
        app.getSystemService(AudioManager.class).setWiredHeadsetOn(true);
        check(open(6));
        assertResult("Headphone is connected", "Headphone", true);
    }

    @Test
    public void gpsShowsTheLastNetworkLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(12.5);
        location.setLongitude(-3.25);
        // The last known location is set for the network provider; the expected message prints the
        // two doubles as Java does, 12.5 and -3.25.
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
        Teldatro_TestingActivity screen = open(7);
        check(screen);
        // The check also starts the location settings screen, which is taken from the
        // started-activity queue before the dialog is read.
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", shadowOf(screen).getNextStartedActivity().getAction());
        assertResult("Your Current Latitude: 12.5\nYour Current Longitude: -3.25", "GPS", true);
    }

    @Test
    public void flashAsksForTheAnswerOnBack() {
        Teldatro_TestingActivity screen = open(8);
        check(screen);
        // The flash result is asked for only on Back; Yes records the flash flag as true.
        screen.onBackPressed();
        assertEquals("Did the test pass?", message());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Flash", lastEntry().getTest_name());
        assertTrue(lastEntry().isFlash());
    }

    @Test
    public void cameraReportsRearThenFront() throws IOException {
        String[] results = {"Rear camera is working", "Front camera is working"};
        for (int i = 0; i < results.length; i++) {
            // Registered again on each pass, before the screen is built, so each capture can get a
            // file Uri for its photo.
            Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
            // The first pass goes through AppHost.launch; the second reuses the state the first
            // result left, so it is expected to report the front camera.
            Teldatro_TestingActivity screen = i == 0 ? open(9) : reopen(9);
            check(screen);
            Intent capture = shadowOf(screen).getNextStartedActivityForResult().intent;
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
            // The photo path comes from EXTRA_OUTPUT and must lie directly in Share.PATH.
            File photo = new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
            assertEquals(new File(Share.PATH), photo.getParentFile());
            // Writing one byte makes the photo file exist with content before the result comes
            // back.
            try (FileOutputStream out = new FileOutputStream(photo)) {
                out.write(1);
            }
            // Sends RESULT_OK with no data intent, as the camera app would after saving to the
            // given Uri.
            shadowOf(screen).receiveResult(capture, android.app.Activity.RESULT_OK, null);
            assertResult(results[i], "Camera", true);
            answer(DialogInterface.BUTTON_POSITIVE);
        }
    }

    /**
     * The device's media store, as far as handing a file Uri to the camera app uses it: Android
     * scans the photo file first, and the scan answers with the file's Uri.
     */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Whatever the method and extras, the path argument comes back as a file Uri under
         * Intent.EXTRA_STREAM.
         */
        @Override
        public Bundle call(String method, String path, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return out;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Queries, type lookups, inserts, deletes and updates are not served: they give null
            // or 0.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void vibrateRunsOnTouchAndAsksForTheAnswerOnBack() {
        Teldatro_TestingActivity screen = open(10);
        View check = screen.findViewById(R.id.ll_check);
        // Down then up on the check button, sent as raw touch events instead of performClick, is
        // expected to start the vibrator.
        long now = SystemClock.uptimeMillis();
        check.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        check.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
        assertTrue(shadowOf(app.getSystemService(Vibrator.class)).isVibrating());
        screen.onBackPressed();
        // No is the answer, so the entry's vibrate flag must be false.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Vibrate", lastEntry().getTest_name());
        assertFalse(lastEntry().isVibrate());
    }

    @Test
    public void proximityPassesOnANearReading() {
        // The sensor is added before the screen opens, so the screen finds one.
        Sensor proximity = addSensor(Sensor.TYPE_PROXIMITY);
        Teldatro_TestingActivity screen = open(11);
        check(screen);
        // A reading of 8 must give no result; 0, the near reading, passes.
        sendEvent(proximity, 8f);
        assertTrue(ShadowDialog.getLatestDialog() == null);
        sendEvent(proximity, 0f);
        assertResult("Proximity sensor is working", "Proximity", true);
    }

    @Test
    public void physicalButtonsAreEachRecorded() {
        Teldatro_TestingActivity screen = open(12);
        // Before the test starts, the volume keys are left to the system.
        assertFalse(screen.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        check(screen);
        // Volume up, volume down, Back and leaving the screen are each recorded in that order, and
        // this Back does not finish the screen while the test runs.
        screen.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        screen.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        // userLeaving sends the user-leave hint a Home press causes, which is recorded as the Home
        // button.
        controller.userLeaving();
        int[] checks = {R.id.iv_volume_up_check, R.id.iv_volume_down_check, R.id.iv_back_check, R.id.iv_home_check};
        String[] names = {Share.VOLUME_UP, Share.VOLUME_DOWN, Share.BACK_BUTTON, Share.HOME_BUTTON};
        for (int i = 0; i < checks.length; i++) {
            assertEquals(View.VISIBLE, screen.findViewById(checks[i]).getVisibility());
            // size − 4 + i reads the last four entries in order, from the fourth-from-last for i =
            // 0 to the last for i = 3.
            assertEquals(names[i], history().get(history().size() - 4 + i).getPhysical_test_name());
        }
        assertTrue(lastEntry().isHome_button());
        screen.onBackPressed();
        // Once all four buttons are recorded, a second Back finishes the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void motionAndLightSensorsPassOnAnEventOrAreNotSupported() {
        // Each row holds the test position, the sensor type and the word used in the messages.
        Object[][] sensors = {{13, Sensor.TYPE_ACCELEROMETER, "Accelerometer"}, {14, Sensor.TYPE_GYROSCOPE, "Gyroscope"},
                {15, Sensor.TYPE_MAGNETIC_FIELD, "Magnetometer"}, {16, Sensor.TYPE_LIGHT, "Light sensor"}};
        for (Object[] sensor : sensors) {
            int position = (Integer) sensor[0];
            String name = Share.testingList[position];
            check(open(position));
            // With no sensor of that type, the check fails at once with "not supported".
            assertResult(sensor[2] + " is not supported", name, false);

            // Sensors added stay registered with the SensorManager for the rest of the test, so
            // the newly opened screen finds this one.
            Sensor device = addSensor((Integer) sensor[1]);
            check(open(position));
            // One event from the sensor, value 1 on every axis, gives a pass.
            sendEvent(device, 1f);
            assertResult(sensor[2] + " is working", name, true);
        }
    }

    private Sensor addSensor(int type) {
        // Adding it to the shadow SensorManager makes a sensor of this type available to screens
        // opened afterwards.
        Sensor sensor = ShadowSensor.newInstance(type);
        shadowOf(app.getSystemService(SensorManager.class)).addSensor(sensor);
        return sensor;
    }

    private void sendEvent(Sensor sensor, float value) {
        shadowOf(app.getSystemService(SensorManager.class)).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(sensor, new float[]{value, value, value}).setTimestamp(1).build());
        idle();
    }
}
