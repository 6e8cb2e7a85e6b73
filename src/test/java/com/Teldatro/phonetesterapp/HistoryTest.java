/*
 * Drives the history screen through the real start path. Each test seeds the store, launches the
 * app through AppHost, taps History, and checks the rows, the delete dialogs and the screens a row
 * opens. openHistory, entry and row are also used by the other test classes. Rows are read only
 * after a forced measure and layout, because RecyclerView binds view holders during layout. Dialog
 * answers idle the main looper so that work posted by the click has run before the asserts.
 */
package com.Teldatro.phonetesterapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Teldatro.phonetesterapp.activity.Teldatro_HistoryActivity;
import com.Teldatro.phonetesterapp.activity.Teldatro_HistoryDetailActivity;
import com.Teldatro.phonetesterapp.activity.Teldatro_RunAllTestHistoryActivity;
import com.Teldatro.phonetesterapp.activity.Teldatro_Splash_MenuActivity;
import com.Teldatro.phonetesterapp.activity.Teldatro_TestingActivity;
import com.Teldatro.phonetesterapp.common.DBB;
import com.Teldatro.phonetesterapp.common.Share;
import com.Teldatro.phonetesterapp.model.RunAllHistoryModel;
import com.Teldatro.phonetesterapp.model.Teldatro_RunAllHistory;
import com.Teldatro.phonetesterapp.model.Teldatro_TestingHistoryModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The history screen: its rows, deleting them, and the screens a tap opens.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    @Test
    public void emptyHistoryShowsItsNoticeAndDimsDelete() {
        // With nothing stored, the notice replaces the list and the delete icon is faded and
        // disabled.
        Teldatro_HistoryActivity history = openHistory();
        assertEquals(View.VISIBLE, history.findViewById(R.id.tv_no_history).getVisibility());
        assertEquals(View.GONE, history.findViewById(R.id.rv_history).getVisibility());
        assertDeleteDimmed(history, true);
    }

    @Test
    public void savedEntriesShowAsRows() {
        Teldatro_HistoryActivity history = openHistory(entry("GPS", true), entry("Light", false));
        assertEquals(View.GONE, history.findViewById(R.id.tv_no_history).getVisibility());
        assertEquals(Arrays.asList("GPS", "Light"), rowNames(history));
        ImageView icon = row(history.findViewById(R.id.rv_history), 1).findViewById(R.id.iv_test_image);
        assertEquals(R.drawable.ic_light, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertDeleteDimmed(history, false);
    }

    @Test
    public void deleteAllEmptiesListAndStoreOnlyWhenConfirmed() {
        // Two entries, so the test can tell a cancelled delete from a confirmed one.
        Teldatro_HistoryActivity history = openHistory(entry("GPS", true), entry("Light", false));
        history.findViewById(R.id.iv_delete).performClick();
        // Cancel must leave both the in-memory list and the stored copy at two entries.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, Teldatro_TestingActivity.teldatroTestingHistoryModels.size());
        assertEquals(2, new DBB(history).getListObject(Share.TESTING_HISTORY_LIST).size());

        history.findViewById(R.id.iv_delete).performClick();
        // Only OK clears the shared list and the store, and it switches the screen back to its
        // empty state.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(Teldatro_TestingActivity.teldatroTestingHistoryModels.isEmpty());
        assertTrue(new DBB(history).getListObject(Share.TESTING_HISTORY_LIST).isEmpty());
        assertEquals(View.VISIBLE, history.findViewById(R.id.tv_no_history).getVisibility());
        assertDeleteDimmed(history, true);
    }

    @Test
    public void longPressDeletesOneEntryAndSavesTheRest() {
        Teldatro_HistoryActivity history = openHistory(entry("GPS", true), entry("Light", false), entry("SIM", true));
        // Long-pressing row 1 opens a menu dialog; its delete item leads to the confirm dialog
        // answered below.
        row(history.findViewById(R.id.rv_history), 1).findViewById(R.id.ll_main).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_delete).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("GPS", "SIM"), rowNames(history));
        List<Teldatro_TestingHistoryModel> stored = new DBB(history).getListObject(Share.TESTING_HISTORY_LIST);
        assertEquals(2, stored.size());
        // The stored list keeps the remaining order, GPS then SIM, so SIM sits at index 1.
        assertEquals("SIM", stored.get(1).getTest_name());
    }

    @Test
    public void tapOpensTheEntrysDetail() {
        Teldatro_HistoryActivity history = openHistory(entry("GPS", true), entry("Light", false));
        row(history.findViewById(R.id.rv_history), 1).findViewById(R.id.ll_main).performClick();
        // AppHost.next also checks that the tap started the detail screen and not some other one.
        Teldatro_HistoryDetailActivity detail = AppHost.next(history, Teldatro_HistoryDetailActivity.class);
        assertEquals("Light", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Light", ((TextView) detail.findViewById(R.id.tv_test_name)).getText().toString());
    }

    @Test
    public void tapOnRunAllEntryListsTheSavedRun() {
        // Any fixed time works, because its decimal string, here "1700000000000", becomes the
        // store key for the run.
        long time = 1700000000000L;
        ArrayList<RunAllHistoryModel> results = new ArrayList<>();
        results.add(runResult("SIM", true));
        results.add(runResult("Wi-Fi", false));
        Teldatro_RunAllHistory run = new Teldatro_RunAllHistory();
        run.setRunAllHistoryModels(results);
        // Written before the app starts, under the key that the run screen later finds through
        // Share.time.
        new DBB(RuntimeEnvironment.getApplication()).putListObjectRunAllFinal(String.valueOf(time), new ArrayList<>(Arrays.asList(run)));
        // The entry's own result is false; the rows checked below come from the stored run's two
        // results.
        Teldatro_TestingHistoryModel runAll = entry("Run all Tests", false);
        runAll.setTime(time);

        Teldatro_HistoryActivity history = openHistory(entry("GPS", true), runAll);
        row(history.findViewById(R.id.rv_history), 1).findViewById(R.id.ll_main).performClick();
        // Tapping a Run all Tests row copies the entry's time into Share.time before the run
        // screen opens.
        assertEquals(time, Share.time);
        Teldatro_RunAllTestHistoryActivity runScreen = AppHost.next(history, Teldatro_RunAllTestHistoryActivity.class);
        RecyclerView rows = runScreen.findViewById(R.id.rv_run_all_result);
        assertEquals(2, rows.getAdapter().getItemCount());
        // Run result rows use the same view ids as the detail screen, so the same check applies.
        HistoryDetailTest.assertResult(row(rows, 0), "SIM", true);
        HistoryDetailTest.assertResult(row(rows, 1), "Wi-Fi", false);
    }

    /**
     * Saves the entries as the testing screen does, starts the app and taps the History tile.
     */
    static Teldatro_HistoryActivity openHistory(Teldatro_TestingHistoryModel... entries) {
        // Written before launch, so the app's start reads exactly these entries, in this order.
        new DBB(RuntimeEnvironment.getApplication()).putListObject(Share.TESTING_HISTORY_LIST, new ArrayList<>(Arrays.asList(entries)));
        Teldatro_Splash_MenuActivity menu = AppHost.launch();
        menu.findViewById(R.id.splash_history).performClick();
        return AppHost.next(menu, Teldatro_HistoryActivity.class);
    }

    /**
     * A single test's entry as the testing screen saves it.
     */
    static Teldatro_TestingHistoryModel entry(String name, boolean pass) {
        Teldatro_TestingHistoryModel entry = new Teldatro_TestingHistoryModel();
        entry.setTest_name(name);
        // The name must be one of testingList; otherwise indexOf gives -1 and the array access
        // throws.
        entry.setTest_image(Share.testingIcon[Arrays.asList(Share.testingList).indexOf(name)]);
        // Uses the string "null", not a null reference, for entries that are not physical button
        // tests.
        entry.setPhysical_test_name("null");
        entry.setTest_result(pass);
        return entry;
    }

    private static RunAllHistoryModel runResult(String name, boolean pass) {
        RunAllHistoryModel result = new RunAllHistoryModel();
        result.setRun_all_test_name(name);
        // Looks the icon up the same way as entry, so the name must also be in testingList.
        result.setRun_all_test_image(Share.testingIcon[Arrays.asList(Share.testingList).indexOf(name)]);
        result.setRun_all_test_result(pass);
        return result;
    }

    /**
     * Lays the list out tall enough for every row and returns the row at the position.
     */
    static View row(RecyclerView rows, int position) {
        // Exact specs fix the list at 480 by 4000 whatever its layout params say; the tall height
        // lets rows far down the list be laid out too.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 4000);
        // A row that was not laid out has no holder here, and reading itemView would then throw.
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> rowNames(Teldatro_HistoryActivity history) {
        RecyclerView rows = history.findViewById(R.id.rv_history);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(rows, i).findViewById(R.id.tv_test_name)).getText().toString());
        }
        return names;
    }

    private static void answer(int button) {
        // Takes the latest alert, so it answers whichever confirm dialog the last click opened.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        // Runs the main thread's queued tasks, so work posted by the button finishes before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertDeleteDimmed(Teldatro_HistoryActivity history, boolean dimmed) {
        View delete = history.findViewById(R.id.iv_delete);
        // A delta of 0 means alpha must be exactly 0.5 when dimmed and exactly 1 otherwise.
        assertEquals(dimmed ? 0.5f : 1f, delete.getAlpha(), 0f);
        // Dimmed and disabled always go together, as do full alpha and enabled.
        assertEquals(!dimmed, delete.isEnabled());
    }
}
