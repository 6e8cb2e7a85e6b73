/*
 * Builds twenty history entries, one passing and one failing for each of ten kinds, saves them
 * through the real app start, and opens the detail screen for each one by its position. Each entry
 * sets its own kind's flag to the expected result and every other flag to the opposite. The screen
 * therefore shows the right colour and icon only if it picks the flag that matches the entry's
 * name, physical test name and sound check type. The network is switched off before any screen
 * opens.
 */
package com.Teldatro.phonetesterapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Teldatro.phonetesterapp.activity.Teldatro_HistoryDetailActivity;
import com.Teldatro.phonetesterapp.common.Share;
import com.Teldatro.phonetesterapp.model.Teldatro_TestingHistoryModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

/**
 * The detail of a history entry: each kind of entry shows its own word and reads its own result.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryDetailTest {

    /**
     * These are kept in the same order as the rows of KINDS, so FLAGS.get(i) is the flag kind i
     * must be read from. The last one, setTest_result, serves the GPS row as a plain single test.
     */
    private static final List<BiConsumer<Teldatro_TestingHistoryModel, Boolean>> FLAGS = List.of(
            Teldatro_TestingHistoryModel::setBack_button, Teldatro_TestingHistoryModel::setVolume_down,
            Teldatro_TestingHistoryModel::setVolume_up, Teldatro_TestingHistoryModel::setHome_button,
            Teldatro_TestingHistoryModel::setFlash, Teldatro_TestingHistoryModel::setVibrate,
            Teldatro_TestingHistoryModel::setRecord, Teldatro_TestingHistoryModel::setEarpiece,
            Teldatro_TestingHistoryModel::setSpeaker, Teldatro_TestingHistoryModel::setTest_result);

    /**
     * Per kind, in the order of FLAGS: test name, physical test name, sound check type, shown word.
     */
    private static final String[][] KINDS = {
            {"Physical Buttons", Share.BACK_BUTTON, null, "Back Button"},
            {"Physical Buttons", Share.VOLUME_DOWN, null, "Volume Down Button"},
            {"Physical Buttons", Share.VOLUME_UP, null, "Volume Up Button"},
            {"Physical Buttons", Share.HOME_BUTTON, null, "Home Button"},
            {"Flash", "null", null, "Flash"},
            {"Vibrate", "null", null, "Vibrate"},
            {"Sound", "null", "record", "Record"},
            {"Sound", "null", "ear_piece", "Ear Piece"},
            {"Sound", "null", "speaker", "Speaker"},
            {"GPS", "null", null, "GPS"}};

    @Test
    public void eachKindShowsItsOwnPassOrFail() {
        List<Teldatro_TestingHistoryModel> entries = new ArrayList<>();
        for (int i = 0; i < KINDS.length; i++) {
            for (boolean pass : new boolean[]{true, false}) {
                // Starts from a failing single-test entry whose physical test name is the string
                // "null", then overwrites the name fields for this kind.
                Teldatro_TestingHistoryModel entry = HistoryTest.entry(KINDS[i][0], false);
                entry.setPhysical_test_name(KINDS[i][1]);
                // Only the three Sound rows give a sound check type; the rest leave it null.
                entry.setSound_check_type(KINDS[i][2]);
                // Every other flag says the opposite, so reading the wrong one shows.
                for (BiConsumer<Teldatro_TestingHistoryModel, Boolean> flag : FLAGS) {
                    flag.accept(entry, !pass);
                }
                // Applied after the loop, so this kind's flag alone ends with the wanted value.
                FLAGS.get(i).accept(entry, pass);
                entries.add(entry);
            }
        }
        // Saves all twenty entries and starts the app, which loads them into the testing screen's
        // shared list before any detail screen is built.
        HistoryTest.openHistory(entries.toArray(new Teldatro_TestingHistoryModel[0]));
        // Offline, the screens request no ads.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);

        for (int i = 0; i < entries.size(); i++) {
            // A fresh detail screen for each entry, started directly with the position extra
            // rather than through a tap on the history list.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), Teldatro_HistoryDetailActivity.class).putExtra("position", i);
            Teldatro_HistoryDetailActivity detail = Robolectric.buildActivity(Teldatro_HistoryDetailActivity.class, intent).setup().get();
            // Entries go in pairs, pass then fail, so entry i belongs to kind i / 2 and passes
            // when i is even. For example, entry 13 is kind 6, Record, and expects a fail.
            assertResult(detail.getWindow().getDecorView(), KINDS[i / 2][3], i % 2 == 0);
        }
    }

    /**
     * A result shows its word in green with a check for a pass, in red with a cross for a fail.
     */
    static void assertResult(View view, String word, boolean pass) {
        TextView name = view.findViewById(R.id.tv_test_name);
        ImageView result = view.findViewById(R.id.iv_test_result);
        assertEquals(word, name.getText().toString());
        // The word doubles as the failure message so a mismatch names the kind. right_ans is the
        // pass colour and yes_btn the fail colour.
        assertEquals(word, view.getResources().getColor(pass ? R.color.right_ans : R.color.yes_btn), name.getCurrentTextColor());
        // getCreatedFromResId reports which drawable resource the image was loaded from.
        assertEquals(word, pass ? R.drawable.ic_check_green_24dp : R.drawable.ic_red_wrong_24dp,
                shadowOf(result.getDrawable()).getCreatedFromResId());
    }
}
