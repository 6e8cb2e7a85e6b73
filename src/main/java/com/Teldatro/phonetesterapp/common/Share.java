/*
 * Static tables and mutable fields that the screens read and write directly; the values last as
 * long as the process and change only when someone assigns them. The four per-test arrays run in
 * parallel with 18 entries each, so a test added or moved in one must be matched at the same index
 * in the others. The history fields alias those same arrays rather than copying them.
 * sortHistoryArray reorders the testing screen's shared list in place.
 */
package com.Teldatro.phonetesterapp.common;

import android.os.Environment;

import com.Teldatro.phonetesterapp.R;
import com.Teldatro.phonetesterapp.activity.Teldatro_TestingActivity;
import com.Teldatro.phonetesterapp.model.Teldatro_RunAllHistory;
import com.Teldatro.phonetesterapp.model.Teldatro_TestingHistoryModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * State shared by the test screens, and the tables of the tests. The arrays are indexed by
 * Share.position: 0 to 16 are the single tests and 17 is "Run all Tests".
 */
public class Share {
    public static String[] testingList = {"SIM", "Wi-Fi", "Charging", "Display", "Touch", "Sound",
            "Headphone", "GPS", "Flash", "Camera", "Vibrate", "Proximity", "Physical Buttons",
            "Accelerometer", "Gyroscope", "Magnetometer", "Light", "Run all Tests"};
    public static String[] testingDescription = {
            "Checks whether a SIM card is inserted and ready.",
            "Checks whether the phone is connected to a Wi-Fi network.",
            "Plug in a charger, then check whether it is connected.",
            "Swipe through the colour pages and look for dead or stuck pixels.",
            "Draw over the whole screen, then press Back and tell whether every part responded.",
            "Record a sound, then play it through the speaker and through the ear piece.",
            "Plug in a wired headphone, then check whether it is detected.",
            "Checks whether a location can be found.",
            "Turns the flashlight on for a moment.",
            "Take a photo with the rear camera, then with the front camera.",
            "Touch the button and feel whether the phone vibrates.",
            "Cover the top of the phone with your hand.",
            "Press Volume Up, Volume Down, Back and Home.",
            "Move the phone to check the accelerometer.",
            "Rotate the phone to check the gyroscope.",
            "Move the phone to check the magnetometer.",
            "Cover and uncover the light sensor.",
            "Runs every test one after the other."};
    /**
     * Vibrate at index 10 is the one entry that is neither Check nor Start.
     */
    public static String[] checkTestinglist = {"Check", "Check", "Check", "Start", "Start", "Start",
            "Check", "Check", "Start", "Start", "Vibrate", "Start", "Start", "Start", "Start",
            "Start", "Start", "Start"};
    public static int[] testingIcon = {R.drawable.ic_sim, R.drawable.ic_wifi, R.drawable.ic_charging,
            R.drawable.ic_display, R.drawable.ic_touch, R.drawable.ic_sound, R.drawable.ic_headphone,
            R.drawable.ic_gps, R.drawable.ic_flash, R.drawable.ic_camera, R.drawable.ic_vibrate,
            R.drawable.ic_proximity, R.drawable.ic_physical_buttons, R.drawable.ic_accelerometer,
            R.drawable.ic_gyroscope, R.drawable.ic_magnetometer, R.drawable.ic_light, R.drawable.ic_run_all};
    /**
     * This is the same array object as testingIcon, so writing an element through either name
     * changes both.
     */
    public static int[] testingBigIcon = testingIcon;

    /**
     * This aliases testingList just as test_icons_for_history aliases testingIcon.
     */
    public static String[] test_names_for_history = testingList;
    /**
     * Sized from testingList, so it has 18 entries, all false until set.
     */
    public static boolean[] test_result_for_history = new boolean[testingList.length];
    public static int[] test_icons_for_history = testingIcon;
    /**
     * One result word per single test. It starts filled, so a test may insert at its own index
     * before the tests ahead of it have run.
     */
    public static ArrayList<String> test_names_for_history_array = new ArrayList<>(Collections.nCopies(17, "false"));

    /**
     * Index into the tables above; MenuTest sees tapping row 9 of the test list set it to 9.
     */
    public static int position;
    /**
     * Opening a single test from the list sets this false, as MenuTest checks.
     */
    public static boolean runAllTest;
    /**
     * Start time of the current run-all: the key of its saved results and the time of its history
     * entry.
     */
    public static long time;
    public static boolean isDeleted;
    public static int runAllTestPosition;
    public static int screenWidth;
    public static int screenHeight;

    /**
     * DBB keys: the single-test history list is stored under TESTING_HISTORY_LIST.
     */
    public static final String TESTING_HISTORY_LIST = "TESTING_HISTORY_LIST";
    public static final String RUN_ALL_HISTORY_LIST = "RUN_ALL_HISTORY_LIST";
    /**
     * Values of an entry's physical test name; HistoryDetailTest uses them to pick which button
     * word and flag an entry shows.
     */
    public static final String BACK_BUTTON = "Back Button";
    public static final String VOLUME_UP = "Volume Up Button";
    public static final String VOLUME_DOWN = "Volume Down Button";
    public static final String HOME_BUTTON = "Home Button";
    /**
     * Computed once when the class loads, so it keeps the storage root seen at that moment.
     */
    public static String PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Phone Tester/Images";

    public static Teldatro_RunAllHistory teldatroRunAllHistory = new Teldatro_RunAllHistory();
    public static ArrayList<Teldatro_RunAllHistory> teldatroRunAllHistoryModelArrayList1 = new ArrayList<>();

    /**
     * Orders the testing history by time, newest first.
     */
    public static void sortHistoryArray() {
        // Sorts the testing screen's static list in place, so every holder of that list sees the
        // new order; Collections.sort is stable, so equal times keep their relative order.
        Collections.sort(Teldatro_TestingActivity.teldatroTestingHistoryModels, new Comparator<Teldatro_TestingHistoryModel>() {
            @Override
            public int compare(Teldatro_TestingHistoryModel first, Teldatro_TestingHistoryModel second) {
                // The arguments are swapped to sort descending: entries with times 5 and 9 give
                // Long.compare(9, 5) = 1, which puts the 9 first.
                return Long.compare(second.getTime(), first.getTime());
            }
        });
    }
}
