/*
 * Runs one hardware check per launch, chosen by the shared index Share.position, and records how
 * it went. The toolbar and the main panel are filled from Share's parallel arrays at that index.
 * Tapping the check panel sends control to the matching probe, which either answers at once or
 * swaps the panel for an interactive layout, arms the sensors, starts timers or the camera, or
 * waits for key, back and Home presses. Every outcome funnels into resultDialog, which writes a
 * history entry in single-test mode and shows an OK dialog. In run-all mode it then calls
 * nextTest, which appends a run entry, advances Share.position and relaunches this activity for
 * the next index. Static lists carry results across those relaunches, and onPause, onUserLeaveHint
 * and addRunallTestEntry persist them through DBB.
 */
package com.Teldatro.phonetesterapp.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Teldatro.phonetesterapp.R;
import com.Teldatro.phonetesterapp.common.DBB;
import com.Teldatro.phonetesterapp.common.Share;
import com.Teldatro.phonetesterapp.firebase.Activity.Teldatro_SplashActivity;
import com.Teldatro.phonetesterapp.model.Teldatro_TestingHistoryModel;
import com.Teldatro.phonetesterapp.model.RunAllHistoryModel;
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.facebook.ads.InterstitialAd;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * A fresh instance is started for each test by callTestActivity, so instance flags begin cleared
 * on every screen, while the static lists and Share fields live on from one test to the next. The
 * activity listens for sensor events from onResume until onPause, and it handles clicks on the
 * check panel.
 */
public class Teldatro_TestingActivity extends AppCompatActivity implements View.OnClickListener, SensorEventListener {
    String AudioSavePathInDevice = null ;
    /**
     * Found only when SOUND swaps in the sound layout. The recording and playback timers advance
     * them through the shared progress_value counter.
     */
    RoundCornerProgressBar rc_record_progress, rc_ear_piece_progress, rc_speaker_progress;
    String RandomAudioFileName = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    Random random;
    /**
     * Static so that it survives the relaunch between tests. Case 17 clears it before a run
     * starts, and onActivityResult flips it after each successful capture. In a run the first good
     * photo is therefore reported as the rear camera, and the next one as the front camera.
     */
    public static boolean FRONT_CAMERA;
    /**
     * Proximity readings from -4 to 4, in the sensor's centimetre units, count as an object held
     * near. Any farther reading is ignored, and the test keeps waiting for another event.
     */
    private static final int SENSOR_SENSITIVITY = 4;
    /**
     * One entry per finished test during a run-all pass, in test order. runAllTest clears it, and
     * nextTest, the key handlers and onBackPressed append to it. Being static, it outlives each
     * per-test activity.
     */
    public static ArrayList<RunAllHistoryModel> runAllHistoryModelArrayList = new ArrayList<>();
    /**
     * The single-test history, shared by every instance. After sorting, it is written under
     * Share.TESTING_HISTORY_LIST.
     */
    public static ArrayList<Teldatro_TestingHistoryModel> teldatroTestingHistoryModels = new ArrayList<>();
    /**
     * This screen's own history entry. onClick fills in its name and icon, and resultDialog,
     * askResultToUser or askResultToUser1 add the result and append it.
     */
    Teldatro_TestingHistoryModel teldatroTestingHistoryModel = new Teldatro_TestingHistoryModel();
    private TextView tv_test_description, tv_check;
    private LinearLayout ll_main;
    private ImageView iv_test_icon;
    private LinearLayout ll_check;
    private SensorManager mSensorManager;
    private Sensor mProximity;
    private int CAMERA_CODE = 432;
    /**
     * Set only once MediaRecorder.start() returns without an exception. It then serves as the
     * record test's result, and any later tap on the record row disables that row.
     */
    private boolean mStartRecording = false;
    /**
     * A single counter for whichever timer is running. It is reset to 0 before each recording or
     * playback, and each tick increments it and pushes it to a progress bar.
     */
    private int progress_value;
    /**
     * The IS_ flags mark the operation in progress so that the other buttons can show a busy
     * toast. EAR_PHONE and SPEAKER keep a second tap from starting another playback until
     * STARTPLAYING's delayed handler clears them.
     */
    private boolean EAR_PHONE = false, IS_EAR_PIECE = false, IS_RECORDING = false, IS_SPEAKER = false, SPEAKER = false;
    private MediaPlayer mPlayer;
    private Teldatro_TestingActivity activity;
    private int STORAGE_PERMISSION_CODE = 23;
    private MediaRecorder mediaRecorder;
    private String TAG = Teldatro_TestingActivity.class.getSimpleName();
    /**
     * The same system service as mSensorManager. onSensorChanged uses this reference to look up
     * the default sensors again on every event.
     */
    private SensorManager sensorManager;
    /**
     * Filled once in initViews. A false value lets onClick report "not supported" straight away
     * instead of waiting for sensor events that will never come.
     */
    private boolean support_gyroscope, support_proximity, support_accelerometer, support_magnatometer, support_light;
    /**
     * Set when back is pressed during a started touch, flash or vibrate test in run-all mode.
     * nextTest then saves the partial run and finishes, instead of opening the next test.
     */
    private boolean back_pressed = false;
    private Uri capturedImageUri = null;
    private ImageView iv_volume_up_check, iv_volume_down_check, iv_back_check, iv_home_check;
    /**
     * check_pressed arms the current test. Sensor callbacks and key handlers do nothing until
     * onClick sets it, and FLASH and VIBRATE clear it once they have acted. check_touch marks that
     * the touch canvas was opened, so back and skip ask for a verdict.
     */
    private boolean check_pressed = false, check_touch = false;
    /**
     * Timestamp of the last shake that was counted, in SensorEvent.timestamp units, which are
     * nanoseconds.
     */
    private long lastUpdate;
    private boolean color = false;
    private View sketchSheetView;
    private Paint paint;
    private Bitmap bitmap;
    private Canvas canvas;
    private Path path2;
    /**
     * Five colour resources, one full-screen page each. Vp_main's last-page check at index 4
     * depends on this length.
     */
    private int[] color_array = {R.color.black, R.color.white, R.color.blue, R.color.green, R.color.red};
    DBB tinydb;
    /**
     * Sensor events arrive in a stream and each qualifying one calls resultDialog. This flag keeps
     * the sensor positions 11 and 13 to 16 to one history entry per screen.
     */
    private boolean data_added = false;
    /**
     * The message of the latest result. nextTest compares it with the three sound strings at
     * position 5 to name the run entry Record, Ear Piece or Speaker.
     */
    private String resultStringHistory;
    /**
     * True while a result or verdict dialog is on screen. Further calls to resultDialog, for
     * example from repeated sensor events, then neither show a second dialog nor append the shared
     * entry again.
     */
    private boolean dialog_showing = false;
    /**
     * Marks that the flash or vibrate test was started. Back and skip at positions 8 and 10 then
     * ask the user for pass or fail instead of moving on silently.
     */
    private boolean ll_check_clicked = false;
    /**
     * Path of the last recording, and null until STARTRECORD runs. The speaker and ear-piece
     * handlers refuse to play while it is null.
     */
    private String fileName = null;
    /**
     * Rebuilt on every PERMISSION call with the permissions that are still denied, then handed to
     * requestPermissions.
     */
    private List<String> listPermissionsNeeded = new ArrayList<>();
    private boolean isFRONT_CAMERA = false;
    /**
     * Reads the sticky ACTION_BATTERY_CHANGED broadcast by registering a null receiver, which
     * returns the last battery intent without subscribing to later ones. Only AC and USB count as
     * charging. An unplugged device reports 0, a missing extra falls back to -1, and any other
     * plug type also returns false.
     */
    public static boolean isChargingConnected(Context context)
    {
        Intent batteryStatus = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        if(status == BatteryManager.BATTERY_PLUGGED_AC || status == BatteryManager.BATTERY_PLUGGED_USB)
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    /**
     * Screen size is stored in Share for other screens. setToolBar, findViews and initViews depend
     * on the layout set just above, and initViews also needs the views found by findViews.
     */
    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_testing );
        activity = this;
        Log.e( TAG + "--->", "Share.position::" + Share.position );
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        Share.screenHeight = display.getHeight();
        Share.screenWidth = display.getWidth();
        setToolBar();
        findViews();
        initViews();
        // When a network is up, the interstitial preloaded by the splash screen is shown if one
        // exists. Otherwise one is created and starts loading into the same static field, so that
        // a later screen can show it.
        if (NETWORKONOFF()){
            if (Teldatro_SplashActivity.FacebookAd != null ){
                Teldatro_SplashActivity.FacebookAd.show();
            }
            else {
                Teldatro_SplashActivity.FacebookAd = new InterstitialAd(getApplicationContext(), getString(R.string.fb_interstitial));
                Teldatro_SplashActivity.FacebookAd.loadAd();
            }
        }
    }
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onResume() {
        super.onResume();
        // The sensors that onSensorChanged reads; onPause unregisters them all.
        for (int type : new int[]{Sensor.TYPE_PROXIMITY, Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_GYROSCOPE, Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_LIGHT}) {
            // getDefaultSensor returns null for hardware the device lacks. Such types are skipped,
            // and onSensorChanged simply never receives their events.
            Sensor sensor = mSensorManager.getDefaultSensor(type);
            if (sensor != null) {
                mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }
    /**
     * The skip icon appears only in run-all mode. The back icon routes to onBackPressed and the
     * skip icon to SKIPTEST, so the toolbar behaves the same as the hardware back key.
     */
    private void setToolBar() {
        TextView tv_title = (TextView) findViewById( R.id.tv_title );
        ImageView iv_back = (ImageView) findViewById( R.id.iv_back );
        ImageView iv_skip = (ImageView) findViewById( R.id.iv_skip );
        // Share.position must already be a valid index into Share.testingList, or the title lookup
        // below throws.
        if( Share.runAllTest ){
            iv_skip.setVisibility( View.VISIBLE );
        }else {
            iv_skip.setVisibility( View.GONE );
        }

        tv_title.setText( Share.testingList[Share.position] );
        iv_back.setOnClickListener( new BackPress() );
        iv_skip.setOnClickListener( new Skip() );
    }
    private void findViews() {
        tv_test_description = (TextView) findViewById( R.id.tv_test_description );
        tv_check = (TextView) findViewById( R.id.tv_check );
        iv_test_icon = (ImageView) findViewById( R.id.iv_test_icon );
        ll_check = (LinearLayout) findViewById( R.id.ll_check );
        ll_main = findViewById( R.id.ll_main );
    }
    /**
     * Needs the views from findViews. The touch listener on ll_check returns false, so the same
     * tap still reaches onClick. At position 10 that touch is what triggers the vibration.
     */
    private void initViews() {
        tinydb = new DBB(activity);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        tv_test_description.setText( Share.testingDescription[Share.position] );
        tv_check.setText( Share.checkTestinglist[Share.position] );
        iv_test_icon.setImageResource( Share.testingBigIcon[Share.position] );
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mProximity = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        support_proximity = mProximity != null;
        support_accelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null;
        support_gyroscope = mSensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null;
        support_magnatometer = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null;
        support_light = mSensorManager.getDefaultSensor(Sensor.TYPE_LIGHT) != null;

        ll_check.setOnClickListener( this );
        ll_check.setOnTouchListener( new Check() );
    }
    @Override
    public void onClick( View view ) {
        // For the light-sensor position the shared entry is left unnamed here. resultDialog builds
        // its own fresh entry for the sensor positions 11 and 13 to 16 in any case.
        if( Share.position != 16 ){
            Log.e( TAG + "--->", "onClick if condition" );
            teldatroTestingHistoryModel.setTest_name(Share.testingList[Share.position]);
            teldatroTestingHistoryModel.setTest_image(Share.testingIcon[Share.position]);
        }
        switch (view.getId()) {
            case R.id.ll_check:
                // Test indices: 0 SIM, 1 Wi-Fi, 2 charging, 3 display, 4 touch, 5 sound, 6
                // headphone, 7 GPS, 8 flash, 9 camera, 10 vibrate, 11 proximity, 12 physical
                // buttons, 13 to 16 accelerometer, gyroscope, magnetometer and light, 17 start a
                // full run.
                switch (Share.position) {
                    case 0:
                        SIM();
                        break;
                    case 1:
                        WIFI();
                        break;
                    case 2:
                        if (isChargingConnected(activity)) {
                            resultDialog(getResources().getString(R.string.charging_connected), true);
                        } else {
                            resultDialog(getResources().getString(R.string.charging_not_connected), false);
                        }
                        break;
                    case 3:
                        DISPLAY();
                        break;
                    case 4:
                        // Set before the panel is swapped, so that back and skip from now on ask
                        // whether the drawing test passed.
                        check_touch = true;
                        TOUCH();
                        break;
                    case 5:
                        SOUND();
                        break;
                    case 6:
                        HEADPHONE();
                        break;
                    case 7:
                        GPS();
                        break;
                    case 8:
                        // Both flags are set before FLASH runs: FLASH clears check_pressed once
                        // the torch is on, while ll_check_clicked keeps back and skip asking for a
                        // verdict.
                        check_pressed = true;
                        ll_check_clicked = true;
                        FLASH();
                        break;
                    case 9:
                        CAMERA();
                        break;
                    case 10:
                        // Vibration itself is triggered from the touch listener
                        check_pressed = true;
                        ll_check_clicked = true;
                        break;
                    case 11:
                        // This only arms the test. The verdict comes from onSensorChanged once a
                        // near reading arrives.
                        check_pressed = true;
                        break;
                    case 12:
                        // Arming first matters because onKeyDown, onBackPressed and
                        // onUserLeaveHint only mark buttons while check_pressed is true, and they
                        // use the check-mark views that PHYSICALBUTTON is about to look up.
                        check_pressed = true;
                        PHYSICALBUTTON();
                        break;
                    case 13:
                        check_pressed = true;
                        // Arming still happens when the sensor is missing. The failure is shown at
                        // once, since no accelerometer events will ever arrive.
                        if( !support_accelerometer ){
                            resultDialog( getResources().getString( R.string.accelerometer_not_supported ), false );
                        }
                        break;
                    case 14:
                        check_pressed = true;

                        if (!support_gyroscope){
                            Log.e( TAG + "-->", "support_gyroscope if" );
                            resultDialog( getResources().getString( R.string.gyroscope_not_supported ), false );
                        }
                        break;
                    case 15:
                        check_pressed = true;
                        if (!support_magnatometer){
                            resultDialog( getResources().getString( R.string.magnatometer_not_supported ), false );
                        }
                        break;
                    case 16:
                        check_pressed = true;
                        if (!support_light){
                            resultDialog( getResources().getString( R.string.light_not_supported ), false );
                        }
                        break;
                    case 17:
                        // Resets the camera toggle so that the first capture in the new run is
                        // labelled as the rear camera.
                        FRONT_CAMERA = false;
                        runAllTest();
                        break;
                }
                break;
        }
    }

    /**
     * Every registered sensor delivers here, so each block first filters by Share.position and
     * check_pressed. Before a test is armed, events are ignored.
     */
    @Override
    public void onSensorChanged( SensorEvent sensorEvent ) {
        Log.e( TAG + "-->", "onSensorChanged called" );
        if( Share.position == 11 ){

            if( check_pressed ){

                Log.e(TAG, "support_proximity" + support_proximity);

                if (sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY) == null) {
                    resultDialog( getResources().getString( R.string.proximity_not_supported ), false );
                }else {

                    if (sensorEvent.sensor.getType() == Sensor.TYPE_PROXIMITY) {
                        // Something close to the sensor counts as a working proximity sensor
                        if (sensorEvent.values[0] >= -SENSOR_SENSITIVITY && sensorEvent.values[0] <= SENSOR_SENSITIVITY) {
                            resultDialog( getResources().getString( R.string.prosimity_working ), true );
                        }
                    }
                }
            }
        }
        if( Share.position == 13 ){
            Log.e( TAG + "-->", "support_gyroscope 1 " );
            if( check_pressed ){
                Sensor accelerometerSensor = sensorManager.getDefaultSensor( Sensor.TYPE_ACCELEROMETER );
                if( accelerometerSensor != null ){
                    Log.e( TAG + "-->", "accelerometerSensor in if" + accelerometerSensor );
                    // The dialog appears on the first accelerometer event after arming, whether or
                    // not getAccelerometer counted a shake.
                    if( sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER ){
                        Log.e( TAG + "-->", "accelerometerSensor in if inside if" + accelerometerSensor );
                        getAccelerometer(sensorEvent);
                        resultDialog( getResources().getString( R.string.accelerometer_supported ), true );
                    }
                }else {

                    Log.e( TAG + "-->", "accelerometerSensor in if" + accelerometerSensor );
                    resultDialog( getResources().getString( R.string.accelerometer_not_supported ), false );
                }
            }
        }
        if( Share.position == 14 ){
            Log.e( TAG + "-->", "support_gyroscope " );
            if( check_pressed ){
                Log.e( TAG + "-->", "support_gyroscope else" );
                if (sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null){
                    Log.e( TAG + "-->", "support_gyroscope else if" );
                    // In this block the verdict depends on which sensor sent the event. A
                    // gyroscope event reports supported, and an event from any other registered
                    // sensor reports not supported.
                    if( sensorEvent.sensor.getType() == Sensor.TYPE_GYROSCOPE ){
                        resultDialog( getResources().getString( R.string.gyroscope_supported ), true );
                    }
                    else {
                        resultDialog( getResources().getString( R.string.gyroscope_not_supported ), false );
                    }
                }else {
                    Log.e( TAG + "-->", "support_gyroscope else else" );
                    resultDialog( getResources().getString( R.string.gyroscope_not_supported ), false );
                }
            }

        }
        if( Share.position == 15 ){
            Log.e( TAG + "-->", "support_gyroscope 3 " );
            if( check_pressed ){
                Sensor magnetometerSensor = sensorManager.getDefaultSensor( Sensor.TYPE_MAGNETIC_FIELD );
                if( magnetometerSensor != null ){
                    Log.e( TAG + "-->", "magnetometerSensor in if" + magnetometerSensor );
                    if( sensorEvent.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD ){
                        Log.e( TAG + "-->", "magnetometerSensor in if inside if" + magnetometerSensor );
                        resultDialog( getResources().getString( R.string.magnatometer_supported ), true );
                    }
                }else {
                    Log.e( TAG + "-->", "magnetometerSensor in if" + magnetometerSensor );
                    resultDialog( getResources().getString( R.string.magnatometer_not_supported ), false );
                }
            }
        }
        if( Share.position == 16 ){
            if( check_pressed ){
                Sensor lightSensor = sensorManager.getDefaultSensor( Sensor.TYPE_LIGHT );
                if( lightSensor != null ){
                    Log.e( TAG + "-->", "lightSensor in if" + lightSensor );
                    if( sensorEvent.sensor.getType() == Sensor.TYPE_LIGHT ){
                        Log.e( TAG + "-->", "lightSensor in if inside if" + lightSensor );
                        resultDialog( getResources().getString( R.string.light_supported ), true );
                    }
                }else {
                    Log.e( TAG + "-->", "lightSensor in if" + lightSensor );
                    resultDialog( getResources().getString( R.string.light_not_supported ), false );
                }
            }
        }
    }
    /**
     * Divides the squared acceleration by g squared, so a device lying still gives about 1.
     * Shaking counts once the ratio reaches 2, a magnitude of at least √2 g, about 13.9 m/s². For
     * example, x=14, y=0, z=0 gives 196 / 96.17 ≈ 2.04 and is counted, while x=12, y=5, z=3 gives
     * 178 / 96.17 ≈ 1.85 and is not.
     */
    private void getAccelerometer(SensorEvent event) {
        float[] values = event.values;
        // Movement
        float x = values[0];
        float y = values[1];
        float z = values[2];

        float accelerationSquared = (x * x + y * y + z * z)
                / (SensorManager.GRAVITY_EARTH * SensorManager.GRAVITY_EARTH);
        long actualTime = event.timestamp;
        if (accelerationSquared >= 2)
        {
            Log.e( TAG + "--->", "getAccelerometer in if" );
            // Counted shakes closer together than 200 timestamp units are ignored, so that one
            // motion does not toggle the flag twice.
            if (actualTime - lastUpdate < 200) {
                return;
            }
            lastUpdate = actualTime;
            color = !color;
        }else {
            Log.e( TAG + "--->", "getAccelerometer in else" );
        }
    }

    /**
     * Required by SensorEventListener. Changes in accuracy do not affect any verdict.
     */
    @Override
    public void onAccuracyChanged( Sensor sensor, int i ) {

    }

    /**
     * States other than absent, unknown and ready, such as a SIM waiting for its PIN, match no
     * case, and no dialog is shown. Each reported state inserts its result at index 0 of Share's
     * list, which shifts the earlier entries along.
     */
    private void SIM() {
        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        switch (tm.getSimState()) {
            case TelephonyManager.SIM_STATE_ABSENT:
                Log.e( TAG + "--->", "SIM_STATE_ABSENT" );
                Share.test_names_for_history_array.add(0, "false");
                resultDialog( getResources().getString( R.string.simcard_not_available ), false );
                break;
            case TelephonyManager.SIM_STATE_UNKNOWN:
                Log.e( TAG + "--->", "SIM_STATE_UNKNOWN" );
                Share.test_names_for_history_array.add(0, "false");
                resultDialog( getResources().getString( R.string.simcard_not_available ), false );
                break;
            case TelephonyManager.SIM_STATE_READY:
                Log.e( TAG + "--->", "SIM_STATE_READY" );
                Share.test_names_for_history_array.add(0, "true");

                resultDialog( getResources().getString( R.string.simcard_available ), true );
                break;
        }
    }

    private void WIFI() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Only the connected case inserts into Share's list, at index 1. A disconnected result
        // shows its dialog but adds nothing to that list.
        if (mWifi.isConnected()) {
            Share.test_names_for_history_array.add(1, "true");
            resultDialog( getResources().getString( R.string.wifi_connected ), true );
        } else {
            resultDialog( getResources().getString( R.string.wifi_not_connected ), false );
        }
    }

    /**
     * Unlike the other interactive tests, the pager is added inside ll_main instead of replacing
     * it. The display test passes when Vp_main sees the last page selected.
     */
    private void DISPLAY() {
        View child_view = LayoutInflater.from(activity).inflate(R.layout.activity_display_check, null, false);
        ll_main.addView(child_view);
        ViewPager vp_main = (ViewPager) child_view.findViewById(R.id.vp_main);
        vp_main.setAdapter(new ColorAdapter(activity));
        vp_main.addOnPageChangeListener(new Vp_main());
        // A limit of 4 around the current page covers the other four of the five pages, so every
        // colour page stays created while swiping.
        vp_main.setOffscreenPageLimit(4);
    }

    /**
     * Swaps ll_main for the touch layout in the same parent. The views found in findViews() are
     * detached from then on.
     */
    private void TOUCH() {
        View contentView = findViewById(R.id.ll_main);
        ViewGroup parent = (ViewGroup) contentView.getParent();
        parent.removeView(contentView);
        View child_view = getLayoutInflater().inflate(R.layout.activity_touch_check, parent, false);
        parent.addView(child_view);
        RelativeLayout rl_touch = (RelativeLayout) child_view.findViewById(R.id.rl_touch);
        // The sketch view's constructor also creates the shared bitmap and canvas fields, so it
        // has to run before anything touches them.
        sketchSheetView = new SketchSheetView(activity);
        paint = new Paint();
        path2 = new Path();
        // FILL_PARENT makes the drawing surface take the whole of rl_touch.
        rl_touch.addView(sketchSheetView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

        // The paint is configured after the view is added, which is fine because nothing draws
        // until the first touch. It draws a black round-capped stroke 2 pixels wide.
        paint.setDither(true);
        paint.setColor(Color.parseColor("#000000"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(2);
    }

    /**
     * Replaces ll_main with the sound layout and fills its own description and icon from the same
     * Share arrays. It keeps the three progress bars in fields so that the timers can update them
     * later.
     */
    private void SOUND(){
        View contentView = findViewById( R.id.ll_main );
        ViewGroup parent = (ViewGroup) contentView.getParent();
        parent.removeView( contentView );
        View child_view = getLayoutInflater().inflate( R.layout.activity_sound_check, parent, false );
        parent.addView( child_view );
        TextView tv_test_desc = (TextView) child_view.findViewById(R.id.tv_test_description);
        ImageView im_test_icon = (ImageView) child_view.findViewById(R.id.iv_test_icon);
        final RelativeLayout rl_record = (RelativeLayout) child_view.findViewById(R.id.rl_record);
        final RelativeLayout rl_ear_piece = (RelativeLayout) child_view.findViewById(R.id.rl_ear_piece);
        final RelativeLayout rl_speaker = (RelativeLayout) child_view.findViewById(R.id.rl_speaker);
        rc_record_progress = (RoundCornerProgressBar) child_view.findViewById(R.id.rc_record_progress);
        rc_ear_piece_progress = (RoundCornerProgressBar) child_view.findViewById(R.id.rc_ear_piece_progress);
        rc_speaker_progress = (RoundCornerProgressBar) child_view.findViewById(R.id.rc_speaker_progress);
        tv_test_desc.setText(Share.testingDescription[Share.position]);
        im_test_icon.setImageResource(Share.testingBigIcon[Share.position]);
        rl_record.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                Log.e( TAG + "--->", "rl_record called" );
                // The speaker toast does not stop the flow here. Only IS_EAR_PIECE chooses between
                // the ear-piece toast and starting a recording.
                if( IS_SPEAKER ) {
                    Toast.makeText( activity, getResources().getString( R.string.speaker_runnning ), Toast.LENGTH_SHORT ).show();
                }
                if( IS_EAR_PIECE ) {
                    Toast.makeText( activity, getResources().getString( R.string.ear_piece_runnning ), Toast.LENGTH_SHORT ).show();
                }
                else {
                    IS_RECORDING = true;
                    Log.e( TAG + "--->", "rl_record called else" );

                    // Once a recording has started, mStartRecording stays true, so any later tap
                    // just disables the record row.
                    if( mStartRecording ){
                        rl_record.setEnabled( false );
                    }else {
                        STARTRECORD();
                    }
                }
            }
        } );
        rl_ear_piece.setOnClickListener(new EarPiece());
        rl_speaker.setOnClickListener( new Speaker() );
    }
    /**
     * Plays the recorded file for 5 seconds and then reports, for whichever output IS_EAR_PIECE
     * selects, whether playback started.
     */
    private void STARTPLAYING() {
        mPlayer = new MediaPlayer();
        Log.d("instartPlaying",fileName);
        try {
            // If preparing the file fails, the IOException is only logged. isPlaying() then reads
            // false, and the test is reported as failed.
            mPlayer.setDataSource(fileName);


            mPlayer.prepare();
            mPlayer.start();
        } catch (IOException e) {
            Log.e("LOG_TAG", "prepare() failed");
        }
        // Captured right after start(), so the verdict five seconds later reflects whether
        // playback began, not whether it was heard.
        final boolean playing = mPlayer.isPlaying();
        progress_value = 0;
        // The 6000 ms span outlasts the 5000 ms handler below, so onFinish never runs. The
        // handler's cancel() is what stops the ticks, and the bar's position comes from
        // progress_value.
        final CountDownTimer cdt = new CountDownTimer( 6000, 1000 ) {
            @Override
            public void onTick( long l ) {
                progress_value++;
                if( IS_EAR_PIECE ){
                    rc_ear_piece_progress.setProgress( progress_value );
                }else {
                    rc_speaker_progress.setProgress( progress_value );
                }
            }

            @Override
            public void onFinish() {

            }
        }.start();
        // Runs on the main thread after 5 seconds. The busy flags are cleared before the dialog,
        // so that another output can be tried once it is dismissed.
        new Handler().postDelayed( new Runnable() {
            @Override
            public void run() {
                STOPPLAYING();
                cdt.cancel();
                if( IS_EAR_PIECE ){
                    IS_EAR_PIECE = false;
                    EAR_PHONE = false;
                    resultDialog( getResources().getString( R.string.ear_piece_working ), playing );
                }else {
                    IS_SPEAKER = false;
                    SPEAKER = false;
                    resultDialog( getResources().getString( R.string.speaker_working ), playing );
                }
            }
        }, 5000 );
    }

    /**
     * Any exception from release() is printed, not thrown. The field is cleared afterwards so that
     * a later playback builds a new player.
     */
    private void STOPPLAYING() {
        try {
            mPlayer.release();
        }catch (Exception e){
            e.printStackTrace();
        }
        mPlayer = null;
    }
    /**
     * Records only when PERMISSION reports all four permissions granted, including the camera.
     * Otherwise the denied ones are requested, and this tap records nothing.
     */
    private void STARTRECORD() {
        if( PERMISSION() ){
            Log.e( TAG + "--->", "STARTRECORD" );
            mediaRecorder = new MediaRecorder();
            // MediaRecorder needs this order: audio source, then output format, then output file
            // and encoder, then prepare and start. Moving setOutputFormat after the file or the
            // encoder makes those calls throw IllegalStateException.
            mediaRecorder.setAudioSource( MediaRecorder.AudioSource.MIC );
            mediaRecorder.setOutputFormat( MediaRecorder.OutputFormat.THREE_GPP );
            File externalStorageDirectory = Environment.getExternalStorageDirectory();

            File file=new File(externalStorageDirectory.getAbsolutePath()+"/Phone Tester/Audios");
            if (!file.exists()){
                file.mkdirs();
            }
            // A fixed file name in the Audios folder, so each recording replaces the previous one.
            // Speaker and EarPiece play whatever is at this path.
            fileName=externalStorageDirectory.getAbsolutePath()+"/Phone Tester/Audios/.mp3";
            Log.d("filename",fileName);
            mediaRecorder.setOutputFile( fileName );
            mediaRecorder.setAudioEncoder( MediaRecorder.AudioEncoder.AMR_NB );
            // mStartRecording turns true only after start() succeeds. If prepare or start throws
            // an IOException, the flag stays false, and the dialog five seconds later reports the
            // recording as failed.
            if( !mStartRecording ){
                try {
                    mediaRecorder.prepare();
                    mediaRecorder.start();
                    mStartRecording = true;
                } catch ( IOException e ) {
                    e.printStackTrace();
                }
            }
            progress_value = 0;
            final CountDownTimer cdt = new CountDownTimer( 6000, 1000 ) {
                @Override
                public void onTick( long l ) {
                    progress_value++;
                    rc_record_progress.setProgress( progress_value );
                }

                @Override
                public void onFinish() {

                }
            }.start();
            // After 5 seconds the result is shown before the recorder is stopped. IS_RECORDING is
            // cleared so that the playback buttons stop showing the busy toast.
            new Handler().postDelayed( new Runnable() {
                @Override
                public void run() {
                    Log.e( TAG + "--->", "STOPRECORD" );
                    cdt.cancel();
                    resultDialog( getResources().getString( R.string.record_working ), mStartRecording );
                    IS_RECORDING = false;
                    STOPRECORD();
                }
            }, 5000 );
        }else{
            ActivityCompat.requestPermissions( activity, listPermissionsNeeded.toArray( new String[listPermissionsNeeded.size()]),STORAGE_PERMISSION_CODE );
        }
    }
    /**
     * stop() throws if nothing usable was recorded. Any such failure is caught, and the recorder is
     * released either way.
     */
    private void STOPRECORD() {
        try {
            mediaRecorder.stop();
        }catch (Exception e){
            e.printStackTrace();
        }
        mediaRecorder.release();
        mediaRecorder = null;
    }
    @SuppressLint("WrongConstant")
    private void HEADPHONE() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audioManager.isWiredHeadsetOn()) {
            resultDialog(getResources().getString(R.string.headphone_connected), true);
        } else {
            resultDialog(getResources().getString(R.string.headphone_not_conncted), false);
        }

    }

    /**
     * Opens the first back camera, blinks the torch for 250 ms and then releases the camera. The
     * camera stays held during the blink, so a second call inside that window finds it busy and
     * does not blink, as with no back camera or no camera permission.
     */
    private void FLASH() {
        final Camera cam;
        try {
            cam = Camera.open();
        } catch (RuntimeException e) {
            // No camera permission, or the camera is still held by the last blink.
            e.printStackTrace();
            return;
        }
        if (cam == null) {
            return;
        }
        // The torch mode is set on a copy of the parameters and takes effect only through
        // setParameters. startPreview then switches the light on for the blink.
        Camera.Parameters p = cam.getParameters();
        p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);

        try {
            cam.setParameters(p);
            cam.startPreview();
            // Clearing the arm flag after the torch is on means a later tap at position 8 is not
            // treated as the first one. ll_check_clicked still drives the verdict prompt.
            if (check_pressed) {
                check_pressed = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Short torch blink, then free the camera
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                cam.stopPreview();
                cam.release();
            }
        }, 250);
    }

    /**
     * The photo goes to a new file under Share.PATH, named with the current time in milliseconds,
     * so captures never collide. onActivityResult judges success by whether that file exists
     * afterwards.
     */
    private void CAMERA() {
        File newDir = new File( Share.PATH );
        if( !newDir.exists() ){
            newDir.mkdirs();
        }
        capturedImageUri = Uri.fromFile(new File(newDir, System.currentTimeMillis() + ".jpg"));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A camera-facing hint some camera apps read. 0 matches
        // Camera.CameraInfo.CAMERA_FACING_BACK, and apps that ignore it open their default camera.
        intent.putExtra("android.intent.extras.CAMERA_FACING", 0);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, capturedImageUri);
        startActivityForResult(intent, CAMERA_CODE);
        Log.e( TAG + "--->", "FRONT_CAMERA::" + FRONT_CAMERA );
    }

    /**
     * Swaps ll_main for the button layout. The four check-mark views kept here are the ones
     * onKeyDown, onBackPressed and onUserLeaveHint reveal. Case 12 sets check_pressed just before
     * this runs, so those handlers never see them unset while armed.
     */
    private void PHYSICALBUTTON() {
        View contentView = findViewById( R.id.ll_main );
        ViewGroup parent = (ViewGroup) contentView.getParent();
        parent.removeView(contentView);
        View child_view = getLayoutInflater().inflate(R.layout.activity_physical_button_check, parent, false);
        parent.addView(child_view);
        ImageView iv_test_icon = (ImageView) child_view.findViewById( R.id.iv_test_icon );
        TextView tv_test_description = (TextView) child_view.findViewById( R.id.tv_test_description );
        tv_test_description.setText( Share.testingDescription[Share.position] );
        iv_test_icon.setImageResource( Share.testingBigIcon[Share.position] );

        iv_volume_up_check = (ImageView) child_view.findViewById( R.id.iv_volume_up_check );
        iv_volume_down_check = (ImageView) child_view.findViewById( R.id.iv_volume_down_check );
        iv_back_check = (ImageView) child_view.findViewById( R.id.iv_back_check );
        iv_home_check = (ImageView) child_view.findViewById( R.id.iv_home_check );
    }

    /**
     * Opens the location settings, then reads the last network location at once without waiting
     * for the user to return. No dialog appears if neither location permission is granted.
     */
    private void GPS() {
        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        LocationManager mLocationManager = (LocationManager) getApplicationContext().getSystemService(LOCATION_SERVICE);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            Location location = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location != null) {
                // The pass message shows the raw coordinates, for example "Your Current Latitude:
                // 12.5" followed by the longitude on a new line.
                String result = "Your Current Latitude: " + location.getLatitude() + "\nYour Current Longitude: " + location.getLongitude();
                resultDialog(result, true);
            } else {
                resultDialog(getResources().getString(R.string.gps_not_working), false);
            }
        }
    }

    /**
     * Vibrates for 500 ms, using VibrationEffect from Android O onward and the older duration call
     * below it. The touch listener calls this on every touch event at position 10. The click that
     * sets check_pressed comes after the finger lifts, so the vibrate result is recorded on a
     * later touch.
     */
    private void VIBRATE() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(500);
        }
        if (check_pressed) {
            check_pressed = false;
            teldatroTestingHistoryModel.setVibrate(true);
        }
    }

        /**
         * Returns true only when all four permissions are granted. For example, if only
         * RECORD_AUDIO is denied, the list becomes [RECORD_AUDIO] and the result is false.
         */
        private boolean PERMISSION()
        {
            listPermissionsNeeded.clear();
            int READ_EXTERNAL_STORAGE_PERMISSION_RESULT = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            int WRITE_EXTERNAL_STORAGE_PERMISSION_RESULT = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int CAMERA_PERMISSION_RESULT = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            int RECORD_PERMISSION_RESULT = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);

            if (READ_EXTERNAL_STORAGE_PERMISSION_RESULT != PackageManager.PERMISSION_GRANTED){  listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE); }
            if (WRITE_EXTERNAL_STORAGE_PERMISSION_RESULT != PackageManager.PERMISSION_GRANTED){  listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE); }
            if (CAMERA_PERMISSION_RESULT != PackageManager.PERMISSION_GRANTED){  listPermissionsNeeded.add(Manifest.permission.CAMERA); }
            if (RECORD_PERMISSION_RESULT != PackageManager.PERMISSION_GRANTED){ listPermissionsNeeded.add(Manifest.permission.RECORD_AUDIO); }
            Log.e("TAG","listPermissionsNeeded===>"+ listPermissionsNeeded);
            if (listPermissionsNeeded.isEmpty())
            {
                return true;
            }else{ return false; }
        }


    /**
     * Records the outcome, then shows a dialog that cannot be cancelled and whose OK button leads
     * on through nextTest. History is written only outside run-all mode. Sensor tests get one
     * fresh entry, guarded by data_added. Sound sub-tests get a fresh entry on every call. All
     * other tests append this screen's shared entry, unless a dialog is already showing.
     */
    private void resultDialog( String resultString, final boolean result ) {
        this.resultStringHistory = resultString;
        if( !Share.runAllTest ){
            // Sensor readings arrive repeatedly, so data_added lets only the first result of
            // positions 11 and 13 to 16 reach the history.
            if ((Share.position == 11) || (Share.position == 13) || (Share.position == 14) || (Share.position == 15) || (Share.position == 16)) {
                if (!data_added) {
                    data_added = true;
                    Teldatro_TestingHistoryModel teldatroTestingHistoryModel = new Teldatro_TestingHistoryModel();
                    teldatroTestingHistoryModel.setTest_name(Share.testingList[Share.position]);
                    teldatroTestingHistoryModel.setTest_image(Share.testingIcon[Share.position]);
                    teldatroTestingHistoryModel.setTest_result(result);
                    teldatroTestingHistoryModel.setPhysical_test_name("null");
                    Log.e(TAG + "--->", "okclicked resultDialog teldatroTestingHistoryModel::" + teldatroTestingHistoryModel);
                    teldatroTestingHistoryModels.add(teldatroTestingHistoryModel);
                    Log.e(TAG + "--->", "teldatroTestingHistoryModels.add  12");
                }
            } else if (Share.position == 5) {
                Teldatro_TestingHistoryModel teldatroTestingHistoryModel = new Teldatro_TestingHistoryModel();
                teldatroTestingHistoryModel.setTest_name(Share.testingList[Share.position]);
                teldatroTestingHistoryModel.setTest_image(Share.testingIcon[Share.position]);
                Log.e(TAG + "--->", "resultString::" + resultString);
                Log.e(TAG + "--->", "R.string.record_working::" + R.string.record_working);
                // The message text tells which sound sub-test finished. For example, a speaker
                // playback reports speaker_working, which sets speaker=result with record and
                // earpiece false and type "speaker". A message matching none of the three leaves
                // only the name and icon set.
                if (resultString.equals(getResources().getString(R.string.record_working))) {
                    Log.e(TAG + "--->", "record_working");
                    teldatroTestingHistoryModel.setRecord(result);
                    teldatroTestingHistoryModel.setSpeaker(false);
                    teldatroTestingHistoryModel.setEarpiece(false);
                    teldatroTestingHistoryModel.setSound_check_type("record");
                }
                if (resultString.equals(getResources().getString(R.string.ear_piece_working))) {
                    Log.e(TAG + "--->", "ear_piece_working");
                    teldatroTestingHistoryModel.setEarpiece(result);
                    teldatroTestingHistoryModel.setRecord(false);
                    teldatroTestingHistoryModel.setSpeaker(false);
                    teldatroTestingHistoryModel.setSound_check_type("ear_piece");
                }
                if (resultString.equals(getResources().getString(R.string.speaker_working))) {
                    Log.e(TAG + "--->", "speaker_working");
                    teldatroTestingHistoryModel.setSpeaker(result);
                    teldatroTestingHistoryModel.setRecord(false);
                    teldatroTestingHistoryModel.setEarpiece(false);
                    teldatroTestingHistoryModel.setSound_check_type("speaker");
                }
                teldatroTestingHistoryModel.setPhysical_test_name("null");
                teldatroTestingHistoryModels.add(teldatroTestingHistoryModel);
                Log.e(TAG + "--->", "teldatroTestingHistoryModels.add  10");
            } else {
                if (!dialog_showing) {
                    teldatroTestingHistoryModel.setTest_result(result);
                    teldatroTestingHistoryModels.add(teldatroTestingHistoryModel);
                    Log.e(TAG + "--->", "teldatroTestingHistoryModels.add  11");
                }
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder( activity, R.style.alert_dialog );
        builder.setMessage( resultString ).setCancelable( false )
                .setPositiveButton( getResources().getString( R.string.ok ), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick( DialogInterface dialog, int which ) {
                        dialog_showing = false;

                        Log.e(TAG+"--->", "Share.position::"+Share.position + "FRONT_CAMERA::"+FRONT_CAMERA);
                        // OK closes the screen for every test except sound. The sound screen stays
                        // open so that recording, ear-piece and speaker can each be tried after
                        // one another.
                        if (Share.position != 5){ finish();}

                        Log.e( TAG + "-->", "Share.position-:" + Share.position );
                        nextTest(result);

                    }
                } );
        final AlertDialog alertDialog = builder.create();
        // Shows the dialog only when no other result dialog is up and the activity is not closing.
        // Any failure to show it is printed, not thrown.
        if( !dialog_showing ){
            try{
                if( !activity.isFinishing() ){
                    alertDialog.show();
                    dialog_showing = true;
                }
            }catch( Exception e ){
                e.printStackTrace();
            }
        }
    }
    /**
     * Resets the shared run list, stamps the run's start time in Share.time (the key of its saved
     * results) and restarts the sequence at position 0. From now on, every
     * screen runs in run-all mode until Share.runAllTest is cleared elsewhere.
     */
    private void runAllTest() {
        runAllHistoryModelArrayList.clear();
        Share.time = System.currentTimeMillis();
        Share.runAllTest = true;
        Share.position = 0;
        callTestActivity();
    }
   /**
    * Position 16 is the last test: the run list is saved under Share.RUN_ALL_HISTORY_LIST and the
    * results screen opens. For touch, flash and vibrate, a test that was started asks for a
    * verdict first. Every other position just advances to the next test.
    */
   private void SKIPTEST() {
       Log.e( TAG + "-->", "Share.position-:" + Share.position );
       if( Share.position == 16 ){
           tinydb.putListObjectRunAll(Share.RUN_ALL_HISTORY_LIST,
                   runAllHistoryModelArrayList);
           startActivity( new Intent( activity, Teldatro_RunAllTestResultActivity.class ) );
           finish();
       }else {
           if( Share.position == 4 ){
               Log.e( TAG + "-->", "SKIPTEST:: in if check_touch" + check_touch );

               if( check_touch ){
                   askResultToUser();
               }
               else {
                   check_touch = false;
                   ++Share.position;
                   callTestActivity();

               }
           }else if( Share.position == 8 ){
               if( ll_check_clicked ){
                   askResultToUser1();
               }else {

                   ll_check_clicked = false;
                   ++Share.position;
                   callTestActivity();

               }
           }else if( Share.position == 10 ){

               if( ll_check_clicked ){

                   askResultToUser1();

               }else {
                   ll_check_clicked = false;
                   ++Share.position;
                   callTestActivity();
               }
           }else {

               ++Share.position;
               callTestActivity();

           }
       }
    }
    /**
     * Starts a new instance for the updated Share.position and closes this one. Only static and
     * Share state carries over to the next screen.
     */
    private void callTestActivity() {
        startActivity( new Intent( activity, Teldatro_TestingActivity.class ) );
        finish();
    }
    /**
     * Android calls this when the user leaves through Home or the recents screen. The armed button
     * test treats that as a working Home button. It records the entry as a run-all entry or as a
     * history entry, then sorts and saves the history list either way.
     */
    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        if( Share.position == 12 ){
            if( check_pressed == true ){
                iv_home_check.setVisibility( View.VISIBLE );
                if( Share.runAllTest ){
                    RunAllHistoryModel runAllHistoryModel = new RunAllHistoryModel();
                    runAllHistoryModel.setRun_all_test_name("Home Button");
                    runAllHistoryModel.setRun_all_test_image(Share.testingIcon[Share.position]);
                    runAllHistoryModel.setRun_all_test_result(true);
                    runAllHistoryModel.setRun_all_time(Share.time);
                    Log.e(TAG+"===>","Share.time::"+Share.time);

                    runAllHistoryModelArrayList.add(runAllHistoryModel);
                }else {
                    Teldatro_TestingHistoryModel teldatroTestingHistoryModel = new Teldatro_TestingHistoryModel();
                    teldatroTestingHistoryModel.setTest_name(Share.testingList[Share.position]);
                    teldatroTestingHistoryModel.setTest_image(Share.testingIcon[Share.position]);
                    teldatroTestingHistoryModel.setHome_button(true);
                    teldatroTestingHistoryModel.setPhysical_test_name(Share.HOME_BUTTON);
                    teldatroTestingHistoryModels.add(teldatroTestingHistoryModel);
                }
                Log.e( TAG + "--->", "teldatroTestingHistoryModels.add  1" );
                Share.sortHistoryArray();
                tinydb.putListObject( Share.TESTING_HISTORY_LIST, teldatroTestingHistoryModels);
            }
        }
    }

    /**
     * At position 12, once the test has started, returning true consumes the volume keys, so the
     * volume does not change. Each press adds a further entry, and repeated presses add duplicates.
     */
    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event ) {
        if( keyCode == KeyEvent.KEYCODE_VOLUME_DOWN ){
            if( Share.position == 12 && check_pressed ){
                iv_volume_down_check.setVisibility( View.VISIBLE );
                if( Share.runAllTest ){
                    RunAllHistoryModel runAllHistoryModel = new RunAllHistoryModel();
                    runAllHistoryModel.setRun_all_test_name("Volume Down Button");
                    runAllHistoryModel.setRun_all_test_image(Share.testingIcon[Share.position]);
                    runAllHistoryModel.setRun_all_test_result(true);
                    runAllHistoryModel.setRun_all_time(Share.time);
                    Log.e(TAG+"===>","Share.time::"+Share.time);
                    runAllHistoryModelArrayList.add( runAllHistoryModel );
                }else {
                    Teldatro_TestingHistoryModel teldatroTestingHistoryModel = new Teldatro_TestingHistoryModel();
                    teldatroTestingHistoryModel.setTest_name(Share.testingList[Share.position]);
                    teldatroTestingHistoryModel.setTest_image(Share.testingIcon[Share.position]);
                    teldatroTestingHistoryModel.setVolume_down(true);
                    teldatroTestingHistoryModel.setPhysical_test_name(Share.VOLUME_DOWN);
                    teldatroTestingHistoryModels.add(teldatroTestingHistoryModel);
                }
                return true;
            }
        }
        if( keyCode == KeyEvent.KEYCODE_VOLUME_UP ){
            if( Share.position == 12 && check_pressed ){
                iv_volume_up_check.setVisibility( View.VISIBLE );
                if( Share.runAllTest ){
                    RunAllHistoryModel runAllHistoryModel = new RunAllHistoryModel();
                    runAllHistoryModel.setRun_all_test_name("Volume Up Button");
                    runAllHistoryModel.setRun_all_test_image(Share.testingIcon[Share.position]);
                    runAllHistoryModel.setRun_all_test_result(true);
                    runAllHistoryModel.setRun_all_time(Share.time);
                    Log.e(TAG+"===>","Share.time::"+Share.time);
                    runAllHistoryModelArrayList.add( runAllHistoryModel );
                }else {
                    Teldatro_TestingHistoryModel teldatroTestingHistoryModel = new Teldatro_TestingHistoryModel();
                    teldatroTestingHistoryModel.setTest_name(Share.testingList[Share.position]);
                    teldatroTestingHistoryModel.setTest_image(Share.testingIcon[Share.position]);
                    teldatroTestingHistoryModel.setVolume_up(true);
                    teldatroTestingHistoryModel.setPhysical_test_name(Share.VOLUME_UP);
                    teldatroTestingHistoryModels.add(teldatroTestingHistoryModel);
                }
                return true;
            }
        }
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            Log.e(TAG+"--->", "KEYCODE_HOME");
            if (Share.position == 12){
                iv_home_check.setVisibility( View.VISIBLE );
                return true;
            }
         }
         // Any key that is not consumed above keeps its default behaviour.
         return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult( requestCode, resultCode, data );
        Log.e(TAG,"resultCode :"+resultCode);
        if( requestCode == STORAGE_PERMISSION_CODE ){
            if(resultCode == RESULT_OK ){

            STARTRECORD();
            }
        }
        // Only RESULT_OK with an existing photo file passes. A missing file reports failure, and a
        // cancelled capture shows no dialog at all. Worked sequence: the run starts with
        // FRONT_CAMERA false, the first good capture shows rear working and sets it to true, and
        // the next good capture shows front working and sets it back to false.
        if (requestCode == CAMERA_CODE) {
            Log.e( TAG + "--->", "CAMERA_CODE" );
            if (resultCode == RESULT_OK) {
                Log.e( TAG + "--->", "RESULT_OK" );
                Log.e( TAG + "--->", "capturedImageUri::" + capturedImageUri );

                if (capturedImageUri != null) {
                    File file = new File( capturedImageUri.getPath() );
                    Log.e( TAG + "--->", "file:::" + file );
                    if(file.exists()) {
                        Log.e( TAG + "--->", "result success" );

                        if (FRONT_CAMERA == true) {
                            isFRONT_CAMERA = true ;
                            resultDialog(getResources().getString(R.string.front_camera_working), true);
                            FRONT_CAMERA = false;
                            return;
                        } else {
                            isFRONT_CAMERA = false;
                            resultDialog(getResources().getString(R.string.rear_camera_working), true);
                            FRONT_CAMERA = true;
                        }

                    }else {
                        // A failed capture leaves the toggle as it is, so the same camera is asked
                        // for again on the next try.
                        if( FRONT_CAMERA ){
                            isFRONT_CAMERA = true ;
                            resultDialog(getResources().getString(R.string.front_camera_not_working), false);
                        } else {
                            isFRONT_CAMERA = false;
                            resultDialog(getResources().getString(R.string.rear_camera_not_working), false);

                            FRONT_CAMERA = false ;
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds the summary row for the full-run test (index 17), stamped with Share.time, the same
     * value that keys the saved run, then sorts and persists the history.
     */
    private void addInHistoryList() {
        Teldatro_TestingHistoryModel teldatroTestingHistoryModel = new Teldatro_TestingHistoryModel();
        teldatroTestingHistoryModel.setTest_name(Share.testingList[17] );
        teldatroTestingHistoryModel.setTest_image(Share.testingIcon[17] );
        teldatroTestingHistoryModel.setTime(Share.time);
        teldatroTestingHistoryModel.setPhysical_test_name("null");
        Log.e( TAG + "--->", "okclicked resultDialog teldatroTestingHistoryModel::" + teldatroTestingHistoryModel );
        teldatroTestingHistoryModels.add(teldatroTestingHistoryModel);
        Share.sortHistoryArray();
        tinydb.putListObject( Share.TESTING_HISTORY_LIST, teldatroTestingHistoryModels);

    }

    /**
     * Position 12 is handled first. Before arming, back behaves as usual. Once armed, the first
     * press reveals the Back check mark and records it, and a later press leaves the screen. The
     * run-all and single-test branches then run as well. They return at 12, send started touch,
     * flash or vibrate tests to a verdict dialog, and let all other tests leave at once.
     */
    @Override
    public void onBackPressed() {
        if( Share.position == 12 ){
            if( check_pressed == false ){
                Log.e( TAG + "--->", "onBackPressed 2" );
                check_pressed = false;
                super.onBackPressed();
            } else {
                if (iv_back_check.getVisibility() == View.GONE) {
                    iv_back_check.setVisibility(View.VISIBLE);
                    if (Share.runAllTest) {
                        RunAllHistoryModel runAllHistoryModel = new RunAllHistoryModel();
                        runAllHistoryModel.setRun_all_test_name("Back Button");
                        runAllHistoryModel.setRun_all_test_image(Share.testingIcon[Share.position]);
                        runAllHistoryModel.setRun_all_test_result(true);
                        runAllHistoryModel.setRun_all_time(Share.time);
                        Log.e(TAG+"===>","Share.time::"+Share.time);
                        runAllHistoryModelArrayList.add(runAllHistoryModel);
                    } else {
                        Teldatro_TestingHistoryModel teldatroTestingHistoryModel = new Teldatro_TestingHistoryModel();
                        teldatroTestingHistoryModel.setTest_name(Share.testingList[Share.position]);
                        teldatroTestingHistoryModel.setTest_image(Share.testingIcon[Share.position]);
                        teldatroTestingHistoryModel.setBack_button(true);
                        teldatroTestingHistoryModel.setPhysical_test_name(Share.BACK_BUTTON);
                        teldatroTestingHistoryModels.add(teldatroTestingHistoryModel);
                    }
                }
                else {
                    Log.e( TAG + "--->", "onBackPressed 1" );
                    super.onBackPressed();
                }
            }
        }
        if( Share.runAllTest ){
            Log.e( TAG + "----->", "onBackPressed" );
            if( Share.position == 12 ){
                return;
            }else if( Share.position == 4 ){
                Log.e( TAG + "-->", "SKIPTEST:: in if check_touch" + check_touch );
                if( check_touch ){
                    back_pressed = true;
                    askResultToUser();
                }
                else {

                    check_touch = false;
                    // Leaving a run early still saves what was collected so far, under the run's
                    // time key.
                    addRunallTestEntry();
                    super.onBackPressed();
                }
            }else if( Share.position == 8 ){
                if( ll_check_clicked ){
                    back_pressed = true;
                    askResultToUser1();
                }else {
                    ll_check_clicked = false;
                    addRunallTestEntry();
                    super.onBackPressed();
                }

            }else if( Share.position == 10 ){
                if( ll_check_clicked ){
                    back_pressed = true;
                    askResultToUser1();
                }else {
                    ll_check_clicked = false;
                    addRunallTestEntry();
                    super.onBackPressed();
                }

            }else {
                addRunallTestEntry();
                super.onBackPressed();
            }

        }else{
            if( Share.position == 4 ){
                if( check_touch ){
                    askResultToUser();
                }else {
                      check_touch = false;
                    super.onBackPressed();
                }
            }else if( Share.position == 8 ){
                if( ll_check_clicked ){
                    askResultToUser1();
                }else {
                    ll_check_clicked = false;
                    super.onBackPressed();
                }
            }else if( Share.position == 10){
                if( ll_check_clicked ){
                    askResultToUser1();
                }else {
                    ll_check_clicked = false;
                    super.onBackPressed();
                }
            }else if( Share.position == 12 ){
                return;
            }else
            {
                super.onBackPressed();
            }
        }
    }

    /**
     * Does nothing until at least one test has finished in this run. The helper list is cleared
     * and refilled with the single run summary, so exactly one record is stored under
     * String.valueOf(Share.time).
     */
    private void addRunallTestEntry() {

        Log.e(TAG+"--->","addRunallTestEntry Teldatro_TestingActivity.runAllHistoryModelArrayList::"+runAllHistoryModelArrayList.size());
        if(runAllHistoryModelArrayList.size()>0) {
            addInHistoryList();
            Share.teldatroRunAllHistory.setRunAllHistoryModels(runAllHistoryModelArrayList);
            Share.teldatroRunAllHistoryModelArrayList1.clear();
            Share.teldatroRunAllHistoryModelArrayList1.add(Share.teldatroRunAllHistory);
            tinydb.putListObjectRunAllFinal(
                    String.valueOf(Share.time),
                    Share.teldatroRunAllHistoryModelArrayList1);
        }
    }

    /**
     * Pass or fail prompt for the touch test. finish() only schedules the close, so the history
     * entry and nextTest below still run. The history entry is appended only outside run-all mode.
     */
    private void askResultToUser() {
        AlertDialog.Builder builder = new AlertDialog.Builder( activity, R.style.alert_dialog );
        builder.setMessage( getResources().getString(R.string.touch_test_passed_or_failed) ).setCancelable( false )
                .setPositiveButton( getResources().getString( R.string.touch_passed ), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick( DialogInterface dialog, int which ) {
                        finish();
                        dialog_showing = false;
                        if (!Share.runAllTest) {
                            teldatroTestingHistoryModel.setTest_result(true);
                            teldatroTestingHistoryModels.add(teldatroTestingHistoryModel);
                            Log.e(TAG + "--->", "teldatroTestingHistoryModels.add  5");
                        }
                        nextTest(true);
                    }
                }).setNegativeButton( getResources().getString(R.string.touch_failed), new DialogInterface.OnClickListener() {
            @Override
            public void onClick( DialogInterface dialog, int which ) {
                finish();
                if (!Share.runAllTest) {
                    teldatroTestingHistoryModel.setTest_result(false);
                    teldatroTestingHistoryModels.add(teldatroTestingHistoryModel);
                    Log.e(TAG + "--->", "teldatroTestingHistoryModels.add  6");
                }
                nextTest(false);
            }
        } );
        AlertDialog alertDialog = builder.create();
        if (!dialog_showing) {
            alertDialog.show();
            dialog_showing = true;
        }
    }
    /**
     * The same prompt for the flash test (8) and the vibrate test (10). The answer is stored in
     * the field that matches the position before the shared entry is appended.
     */
    private void askResultToUser1() {
        AlertDialog.Builder builder = new AlertDialog.Builder( activity, R.style.alert_dialog );
        builder.setMessage( getResources().getString(R.string.touch_test_passed_or_failed) ).setCancelable( false )
                .setPositiveButton( getResources().getString( R.string.touch_passed ), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick( DialogInterface dialog, int which ) {
                        finish();
                        dialog_showing = false;
                        if( !Share.runAllTest ){
                            if( Share.position == 8 ){
                                teldatroTestingHistoryModel.setFlash(true);
                            }else if( Share.position == 10 ){
                                teldatroTestingHistoryModel.setVibrate(true);
                            }
                            teldatroTestingHistoryModels.add(teldatroTestingHistoryModel);
                            Log.e( TAG + "--->", "teldatroTestingHistoryModels.add  7" );
                        }
                        nextTest(true);
                    }
                }).setNegativeButton( getResources().getString(R.string.touch_failed), new DialogInterface.OnClickListener() {
            @Override
            public void onClick( DialogInterface dialog, int which ) {
                finish();
                if( !Share.runAllTest ){
                    if( Share.position == 8 ){
                        teldatroTestingHistoryModel.setFlash(false);
                    }else if( Share.position == 10 ){
                        teldatroTestingHistoryModel.setVibrate(false);
                    }
                    teldatroTestingHistoryModels.add(teldatroTestingHistoryModel);
                    Log.e( TAG + "--->", "teldatroTestingHistoryModels.add  8" );
                }
                nextTest(false);
            }
        } );
        AlertDialog alertDialog = builder.create();
        if( !dialog_showing ){
            alertDialog.show();
            dialog_showing = true;
        }
    }
    /**
     * Does nothing outside run-all mode. At the last position it adds the light result when armed,
     * saves the whole run under Share.time and opens the results screen. Elsewhere it appends a
     * run entry, advances the index and opens the next test, or simply finishes when back_pressed
     * is set.
     */
    private void nextTest(boolean result) {
        Log.e(TAG+"--->","nextTest position::"+Share.position);
        if(!Share.runAllTest){
            return;
        }else {
            if( Share.position == 16 ){
                if( check_pressed ){
                    RunAllHistoryModel runAllHistoryModel = new RunAllHistoryModel();
                    runAllHistoryModel.setRun_all_test_name(Share.testingList[Share.position]);
                    runAllHistoryModel.setRun_all_test_image(Share.testingIcon[Share.position]);
                    runAllHistoryModel.setRun_all_test_result(result);
                    runAllHistoryModel.setRun_all_time(Share.time);
                    Log.e(TAG+"===>","Share.time::"+Share.time);
                    runAllHistoryModelArrayList.add(runAllHistoryModel);
                }
                tinydb.putListObjectRunAll(String.valueOf(Share.time),
                        runAllHistoryModelArrayList);
                startActivity(new Intent(activity, Teldatro_RunAllTestResultActivity.class));
                finish();
            }
            else {
                RunAllHistoryModel runAllHistoryModel = new RunAllHistoryModel();
                // The button test appends its own entries from the key, back and Home handlers, so
                // no generic entry is added here for position 12.
                if (Share.position != 12) {
                    if (Share.position != 5) {
                        runAllHistoryModel.setRun_all_test_name(Share.testingList[Share.position]);
                    } else if (resultStringHistory.equals(getResources().getString(R.string.record_working))) {
                        runAllHistoryModel.setRun_all_test_name("Record");
                    } else if (resultStringHistory.equals(getResources().getString(R.string.ear_piece_working))) {
                        runAllHistoryModel.setRun_all_test_name("Ear Piece");
                    } else {
                        runAllHistoryModel.setRun_all_test_name("Speaker");
                    }
                    runAllHistoryModel.setRun_all_test_image(Share.testingIcon[Share.position]);
                    runAllHistoryModel.setRun_all_test_result(result);
                    runAllHistoryModel.setRun_all_time(Share.time);
                    Log.e(TAG+"===>","Share.time::"+Share.time);
                    // For the accelerometer, gyroscope and magnetometer, an entry is added only
                    // once the test was armed by a tap.
                    if ((Share.position == 13) || (Share.position == 14) || (Share.position == 15)) {
                        Log.e(TAG + "===>", "nextTest sensor::");
                        if (check_pressed) {
                            runAllHistoryModelArrayList.add(runAllHistoryModel);
                        }
                    } else {
                        Log.e(TAG + "-->", "nextTest else zsff");
                        runAllHistoryModelArrayList.add(runAllHistoryModel);
                        if (back_pressed) {
                            addRunallTestEntry();
                        }
                        Log.e(TAG + "-->", "nextTest runAllHistoryModelArrayList.size::" + runAllHistoryModelArrayList.size());
                    }
                }
                // Sound does not advance from here. Its screen stays for the other sub-tests, and
                // the user moves on with skip or back.
                if (Share.position != 5) {
                    Log.e(TAG + "--->", "nextTest else back_pressed::" + back_pressed);
                    ++Share.position;
                    if (back_pressed) {
                        finish();
                    } else {
                        callTestActivity();
                    }
                }
            }
        }
    }

    /**
     * Unregisters every sensor that onResume registered. In single-test mode it also saves the
     * sorted history each time the screen pauses.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mSensorManager.unregisterListener(this);
        Log.e(TAG+"--->","gold9llcTestingHistoryModel"+ teldatroTestingHistoryModel );

        Log.e(TAG+"--->","onPause added in model teldatroTestingHistoryModels::"+teldatroTestingHistoryModels);
        if( !Share.runAllTest ) {
            if( Share.position != 12 ){
                teldatroTestingHistoryModel.setPhysical_test_name("null");
            }
            Share.sortHistoryArray();
            tinydb.putListObject(Share.TESTING_HISTORY_LIST,
                    teldatroTestingHistoryModels);
        }
    }
    /**
     * Routes the toolbar skip icon to SKIPTEST.
     */
    class Skip implements View.OnClickListener {
        @Override
        public void onClick( View view ) {
            SKIPTEST();
        }
    }
    /**
     * Makes the toolbar back icon act like the hardware back key.
     */
    class BackPress implements View.OnClickListener {
        @Override
        public void onClick( View view ) {
           onBackPressed();
        }
    }
    /**
     * Returns false so the touch is not consumed and ll_check's onClick still fires after it.
     */
    class Check implements View.OnTouchListener{
        @Override
        public boolean onTouch( View view, MotionEvent motionEvent ) {
            if( Share.position == 10 ){
                VIBRATE();
                return false ;
            }
            return false;
        }
    }

    /**
     * Pages are the five entries of color_array, one full colour each. Vp_main treats page index 4
     * as the last one, which ties it to this array's length.
     */
    public class ColorAdapter extends PagerAdapter {
        Context context;
        LayoutInflater mLayoutInflater;

        ColorAdapter(Context context) {
            this.context = context;
            mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return color_array.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated item view itself, so a plain identity check
            // matches a page to its view.
            return view == ((LinearLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Inflate the custom layout
            View itemView = mLayoutInflater.inflate(R.layout.pager_item, container, false);

            // Get the ImageView defined in custom layout
            final ImageView iv_color = (ImageView) itemView.findViewById(R.id.iv_color);
            // Pager positions 0 to 4 map one-to-one onto color_array.
            iv_color.setImageResource(color_array[position]);
            /* add the view to parent */
            container.addView(itemView);

            return itemView;
        }
    }
    /**
     * Reaches the display verdict only through onPageSelected. The scroll callbacks are required
     * by the interface and do nothing.
     */
    class Vp_main implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }
        @Override
        public void onPageSelected(int position) {
            Log.e(TAG+"--->", "onPageSelected position"+position);
            // Reaching the last colour page completes the display test
            if(position == 4){
                resultDialog(getResources().getString(R.string.display_working),true);
            }
        }
        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
    /**
     * Refuses to play while a headset is plugged in or before any recording exists. SPEAKER blocks
     * a second start until STARTPLAYING's delayed handler clears it. Playback uses MediaPlayer's
     * default routing, so the headset rule is what points it at the loudspeaker.
     */
    class Speaker implements View.OnClickListener {
        @SuppressLint("WrongConstant")
        @Override
        public void onClick( View view ) {
            if( IS_EAR_PIECE ) {
                Toast.makeText( activity, getResources().getString( R.string.ear_piece_runnning ), Toast.LENGTH_LONG ).show();
            }
            if( IS_RECORDING ) {
                Toast.makeText( activity, getResources().getString( R.string.record_running ), Toast.LENGTH_SHORT ).show();
            }
            else {
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                if (audioManager.isWiredHeadsetOn()) {
                    Toast.makeText( activity, getResources().getString( R.string.headphone_connected ), Toast.LENGTH_SHORT ).show();
                }else if( fileName == null ) {
                    Toast.makeText( activity, getResources().getString( R.string.first_record ), Toast.LENGTH_SHORT ).show();
                }else if( !SPEAKER ){
                    SPEAKER = true;
                    IS_SPEAKER = true;
                    STARTPLAYING();
                }
            }
        }
    }
    /**
     * The reverse of Speaker: it plays only with a wired headset plugged in. It checks for a
     * recording before the headset, so with neither the user is first told to record.
     */
    class EarPiece implements View.OnClickListener {
        @SuppressLint("WrongConstant")
        @Override
        public void onClick( View view ) {
            if( IS_SPEAKER ){
                Toast.makeText( activity, getResources().getString( R.string.speaker_runnning ), Toast.LENGTH_SHORT ).show();
            }
            if( IS_RECORDING ) {
                Toast.makeText( activity, getResources().getString( R.string.record_running ), Toast.LENGTH_SHORT ).show();
            }
            else {
                if( fileName == null ) {
                    Toast.makeText( activity, getResources().getString( R.string.first_record ), Toast.LENGTH_SHORT ).show();
                }else{
                    AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    if (!audioManager.isWiredHeadsetOn()) {
                        Toast.makeText( activity, getResources().getString( R.string.headphone_not_conncted), Toast.LENGTH_SHORT ).show();
                    }else if( !EAR_PHONE ){
                        EAR_PHONE = true;
                        IS_EAR_PIECE = true;
                        STARTPLAYING();
                    }
                }
            }
        }
    }
    /**
     * Every ACTION_MOVE adds an entry that holds the same path2 and paint objects. Because of
     * that, drawing only the last entry in onDraw paints the whole stroke drawn so far.
     */
    class SketchSheetView extends View{

        private ArrayList<DrawingClass> DrawingClassArrayList = new ArrayList<>();
        public SketchSheetView( Context context ) {
            super( context );
            // A fixed 820×480 ARGB_4444 bitmap, allocated each time a sketch view is built and
            // shared through the activity's bitmap and canvas fields.
            bitmap = Bitmap.createBitmap(820, 480, Bitmap.Config.ARGB_4444);
            canvas = new Canvas(bitmap);
            this.setBackgroundColor(Color.WHITE);
        }

        @Override
        public boolean onTouchEvent( MotionEvent event ) {
            DrawingClass pathWithPaint = new DrawingClass();
            canvas.drawPath(path2, paint);
            // ACTION_DOWN starts a new sub-path with a zero-length line, so a plain tap still
            // leaves a dot. Later moves extend that sub-path.
            if ( event.getAction() == MotionEvent.ACTION_DOWN ) {
                path2.moveTo( event.getX(), event.getY() );
                path2.lineTo( event.getX(), event.getY() );
            } else if ( event.getAction() == MotionEvent.ACTION_MOVE ) {
                path2.lineTo( event.getX(), event.getY() );
                pathWithPaint.setPath( path2 );
                pathWithPaint.setPaint( paint );
                DrawingClassArrayList.add( pathWithPaint );
            }
            invalidate();
            return true;
        }
        @Override
        protected void onDraw( Canvas canvas ) {
            super.onDraw( canvas );
            if ( DrawingClassArrayList.size() > 0 ) {
                canvas.drawPath(DrawingClassArrayList.get( DrawingClassArrayList.size() - 1 ).getPath(),
                        DrawingClassArrayList.get( DrawingClassArrayList.size() - 1 ).getPaint());
            }
        }
    }
    /**
     * Pairs a path with its paint. It stores the references it is given, so later changes to path2
     * show through every stored entry.
     */
    public class DrawingClass
    {
        Path DrawingClassPath;
        Paint DrawingClassPaint;

        public Path getPath() {
            return DrawingClassPath;
        }

        public void setPath( Path path )
        {
            this.DrawingClassPath = path;
        }

        public Paint getPaint()
        {
            return this.DrawingClassPaint;
        }

        public void setPaint( Paint paint )
        {
            this.DrawingClassPaint = paint;
        }
    }
    /**
     * getActiveNetworkInfo returns null when there is no default network. The method therefore
     * returns true only for an existing, connected network.
     */
    private boolean NETWORKONOFF(){
        boolean networkstate = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if (null != activeNetwork){
            if (activeNetwork.isConnected()){
                networkstate = true;
            }
        }
        return networkstate;
    }
}
