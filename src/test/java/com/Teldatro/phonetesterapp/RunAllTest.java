/*
 * Walks the "Run all Tests" flow: the run entry opens the first test screen, and each answered or
 * skipped test opens the next. After the last test, the result screen lists only the answered
 * tests and stores the run. State passes between screens through Share's static fields and
 * Teldatro_TestingActivity's static lists, so each run goes through startRun, which sets them
 * before the first screen is built. The SIM test is made to fail and the Wi-Fi test to pass
 * through shadowed system services. The same two rows are then expected on the result screen and
 * on the run's history entry after a fresh app launch.
 */
package com.Teldatro.phonetesterapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;

import com.Teldatro.phonetesterapp.activity.Teldatro_HistoryActivity;
import com.Teldatro.phonetesterapp.activity.Teldatro_RunAllTestHistoryActivity;
import com.Teldatro.phonetesterapp.activity.Teldatro_RunAllTestResultActivity;
import com.Teldatro.phonetesterapp.activity.Teldatro_TestingActivity;
import com.Teldatro.phonetesterapp.common.DBB;
import com.Teldatro.phonetesterapp.common.Share;
import com.Teldatro.phonetesterapp.model.RunAllHistoryModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;

/**
 * "Run all Tests": the screens one after another, the run's results saved and shown, and the
 * history entry that opens them again.
 */
@RunWith(RobolectricTestRunner.class)
public class RunAllTest {
    /**
     * Robolectric's application; the shadowed services that decide the SIM and Wi-Fi results are
     * taken from it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens "Run all Tests" as the test list does and starts it: the first test's screen. */
    private Teldatro_TestingActivity startRun() {
        AppHost.launch();
        Share.runAllTest = false;
        // Position 17 is the run entry; clicking its check button is what starts the run at the
        // first test.
        Share.position = 17;
        Teldatro_TestingActivity runAll = Robolectric.buildActivity(Teldatro_TestingActivity.class).setup().get();
        runAll.findViewById(R.id.ll_check).performClick();
        return AppHost.next(runAll, Teldatro_TestingActivity.class);
    }

    /** Runs the first two tests, SIM failing and Wi-Fi passing, and returns the third screen. */
    private Teldatro_TestingActivity answerSimAndWifi() {
        // Set before the run starts, so both screens read these states when their checks are
        // clicked.
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        shadowOf(app.getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Teldatro_TestingActivity screen = startRun();
        for (int i = 0; i < 2; i++) {
            screen.findViewById(R.id.ll_check).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            screen = AppHost.next(screen, Teldatro_TestingActivity.class);
        }
        // Each answered test moves Share.position on by one, so after SIM (0) and Wi-Fi (1) it is
        // 2.
        assertEquals(2, Share.position);
        return screen;
    }

    /** SIM failed and Wi-Fi passed, in that order, each with the word, colour and icon of its result. */
    private static void assertSimFailedWifiPassed(Activity screen, int listId) {
        RecyclerView rows = screen.findViewById(listId);
        // Only the two answered tests are listed; skipped ones add no row.
        assertEquals(2, rows.getAdapter().getItemCount());
        HistoryDetailTest.assertResult(HistoryTest.row(rows, 0), "SIM", false);
        HistoryDetailTest.assertResult(HistoryTest.row(rows, 1), "Wi-Fi", true);
    }

    /** The run's history entry, opened from the history screen of a new start of the app. */
    private void assertHistoryOpensTheRun(long startedAfter) {
        Activity menu = AppHost.launch();
        menu.findViewById(R.id.splash_history).performClick();
        Activity history = AppHost.next(menu, Teldatro_HistoryActivity.class);
        assertEquals("Run all Tests", Teldatro_TestingActivity.teldatroTestingHistoryModels.get(0).getTest_name());
        // The entry's time must be no earlier than the moment the test began, which ties the entry
        // to this run.
        assertTrue(Teldatro_TestingActivity.teldatroTestingHistoryModels.get(0).getTime() >= startedAfter);
        HistoryTest.row(history.findViewById(R.id.rv_history), 0).performClick();
        assertSimFailedWifiPassed(AppHost.next(history, Teldatro_RunAllTestHistoryActivity.class), R.id.rv_run_all_result);
    }

    @Test
    public void runThroughToTheResultsSavesThemAndItsHistoryEntryOpensThem() {
        long start = System.currentTimeMillis();
        Teldatro_TestingActivity screen = answerSimAndWifi();
        // Skipping moves on one test at a time; the loop stops at position 16, the last test,
        // whose skip opens the result screen rather than another test screen.
        while (Share.position < 16) {
            screen.findViewById(R.id.iv_skip).performClick();
            screen = AppHost.next(screen, Teldatro_TestingActivity.class);
        }
        screen.findViewById(R.id.iv_skip).performClick();
        Teldatro_RunAllTestResultActivity result = AppHost.next(screen, Teldatro_RunAllTestResultActivity.class);
        assertSimFailedWifiPassed(result, R.id.rv_run_all_result);
        // The saved run is looked up by Share.time; its second row must be Wi-Fi, in the same
        // order as shown.
        List<RunAllHistoryModel> saved = new DBB(app).getListObjectRunAllFinal(String.valueOf(Share.time)).get(0).getRunAllHistoryModels();
        assertEquals("Wi-Fi", saved.get(1).getRun_all_test_name());
        // Opened again, the result screen saves the run once more in place of adding it.
        Robolectric.buildActivity(Teldatro_RunAllTestResultActivity.class).setup();
        assertEquals(1, new DBB(app).getListObjectRunAllFinal(String.valueOf(Share.time)).size());

        assertHistoryOpensTheRun(start);
    }

    @Test
    public void backOutOfARunSavesItAndItsHistoryEntryOpensIt() {
        long start = System.currentTimeMillis();
        Teldatro_TestingActivity screen = answerSimAndWifi();
        // Backing out after two answers must still finish the screen and save the run, which the
        // history check then confirms.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertHistoryOpensTheRun(start);
    }

    @Test
    public void skipShowsOnlyInARunAndRecordsNothing() {
        AppHost.launch();
        // Position 0 with runAllTest false is a single SIM test, where no skip button is shown.
        Share.position = 0;
        Teldatro_TestingActivity single = Robolectric.buildActivity(Teldatro_TestingActivity.class).setup().get();
        assertEquals(View.GONE, single.findViewById(R.id.iv_skip).getVisibility());

        Teldatro_TestingActivity first = startRun();
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_skip).getVisibility());
        first.findViewById(R.id.iv_skip).performClick();
        AppHost.next(first, Teldatro_TestingActivity.class);
        assertEquals(1, Share.position);
        // The skip moved to position 1 without adding anything to the run's results list.
        assertTrue(Teldatro_TestingActivity.runAllHistoryModelArrayList.isEmpty());
    }
}
