/*
 * Checks the menu through the real launch path. Phone Test asks for any missing runtime
 * permissions before it opens the test list, and the other tiles open their screens or a link. The
 * logo depends on connectivity, saved history is loaded at each start, and the test list shows all
 * 18 tests and opens the one tapped. The last test checks that screens built alone create their
 * own interstitial. Permissions and network state are set on Robolectric's shadows before the
 * screens are built.
 */
package com.Teldatro.phonetesterapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Teldatro.phonetesterapp.activity.Teldatro_HistoryActivity;
import com.Teldatro.phonetesterapp.activity.Teldatro_HistoryDetailActivity;
import com.Teldatro.phonetesterapp.activity.Teldatro_MainActivity;
import com.Teldatro.phonetesterapp.activity.Teldatro_PhoneInfoActivity;
import com.Teldatro.phonetesterapp.activity.Teldatro_Splash_MenuActivity;
import com.Teldatro.phonetesterapp.activity.Teldatro_TestingActivity;
import com.Teldatro.phonetesterapp.common.DBB;
import com.Teldatro.phonetesterapp.common.Share;
import com.Teldatro.phonetesterapp.firebase.Activity.Teldatro_SplashActivity;
import com.Teldatro.phonetesterapp.model.Teldatro_TestingHistoryModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The menu's tiles, and the test list that the Phone Test tile opens.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * The four permissions the test list needs; once all are granted, the Phone Test tile goes
     * straight to the list.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    @Test
    public void phoneTestOpensTestListOnlyWithPermissions() {
        // Only Camera is granted, so the request must name exactly the other three, in this order.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Teldatro_Splash_MenuActivity menu = AppHost.launch();
        menu.findViewById(R.id.splash_phone_test).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(menu).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO), Arrays.asList(request.requestedPermissions));
        // Only the system's permission prompt starts; the test list waits for the next tap.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(menu).getNextStartedActivity().getAction());

        // With all four granted, the same tap starts the test list instead of a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        menu.findViewById(R.id.splash_phone_test).performClick();
        AppHost.next(menu, Teldatro_MainActivity.class);
    }

    @Test
    public void infoHistoryAndMoreTilesOpenTheirScreens() {
        Teldatro_Splash_MenuActivity menu = AppHost.launch();
        menu.findViewById(R.id.splash_phone_info).performClick();
        AppHost.next(menu, Teldatro_PhoneInfoActivity.class);
        menu.findViewById(R.id.splash_history).performClick();
        AppHost.next(menu, Teldatro_HistoryActivity.class);
        menu.findViewById(R.id.splash_more).performClick();
        // More opens a view intent on the app_link string rather than a screen of the app.
        Intent more = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals(menu.getString(R.string.app_link), more.getDataString());
    }

    @Test
    public void logoShowsOnlyOffline() {
        // With the default network state the logo stays hidden; after the active network is
        // cleared, the next launch shows it.
        assertEquals(View.GONE, AppHost.launch().findViewById(R.id.iv_logo).getVisibility());
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(View.VISIBLE, AppHost.launch().findViewById(R.id.iv_logo).getVisibility());
    }

    @Test
    public void historySavedInOneStartIsLoadedInTheNext() {
        Teldatro_Splash_MenuActivity menu = AppHost.launch();
        ArrayList<Teldatro_TestingHistoryModel> saved = new ArrayList<>();
        saved.add(HistoryTest.entry("GPS", true));
        saved.add(HistoryTest.entry("Light", false));
        // Written between two launches, so the second launch must load it into the testing
        // screen's static list in stored order.
        new DBB(menu).putListObject(Share.TESTING_HISTORY_LIST, saved);
        AppHost.launch();
        ArrayList<Teldatro_TestingHistoryModel> loaded = Teldatro_TestingActivity.teldatroTestingHistoryModels;
        assertEquals(2, loaded.size());
        assertEquals("GPS", loaded.get(0).getTest_name());
        assertEquals("Light", loaded.get(1).getTest_name());
    }

    @Test
    public void testListShowsEveryTestAndOpensTheTappedOne() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        Teldatro_Splash_MenuActivity menu = AppHost.launch();
        menu.findViewById(R.id.splash_phone_test).performClick();
        Teldatro_MainActivity list = AppHost.next(menu, Teldatro_MainActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_testing_list);
        // That is the 17 single tests plus Run all Tests.
        assertEquals(18, rows.getAdapter().getItemCount());
        for (int i = 0; i < 18; i++) {
            View row = HistoryTest.row(rows, i);
            assertEquals(Share.testingList[i], ((TextView) row.findViewById(R.id.tv_test_name)).getText().toString());
            ImageView icon = row.findViewById(R.id.iv_test);
            assertEquals(Share.testingIcon[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
            // Only the last row drops its divider.
            assertEquals(i == 17 ? View.GONE : View.VISIBLE, row.findViewById(R.id.view).getVisibility());
        }

        // Set true first, so the assertion below proves that opening a single test clears it.
        Share.runAllTest = true;
        // Row 9 is Camera in testingList.
        HistoryTest.row(rows, 9).findViewById(R.id.ll_test).performClick();
        Teldatro_TestingActivity testing = AppHost.next(list, Teldatro_TestingActivity.class);
        assertEquals(9, Share.position);
        assertFalse(Share.runAllTest);
        assertEquals("Camera", ((TextView) testing.findViewById(R.id.tv_title)).getText().toString());
    }

    /**
     * A screen that Android brings back on its own, without the launcher that made the shared
     * interstitial, loads a new one while online.
     */
    @Test
    public void screensOpenedWithoutTheInterstitialLoadANewOne() {
        AppHost.launch();
        // The shared history list gets one entry before the screens below are built.
        Teldatro_TestingActivity.teldatroTestingHistoryModels.add(HistoryTest.entry("GPS", true));
        List<Class<? extends Activity>> screens = Arrays.asList(Teldatro_MainActivity.class, Teldatro_PhoneInfoActivity.class,
                Teldatro_HistoryActivity.class, Teldatro_HistoryDetailActivity.class, Teldatro_TestingActivity.class);
        for (Class<? extends Activity> screen : screens) {
            // Cleared before each screen, so only that screen's own start can have set the ad.
            Teldatro_SplashActivity.FacebookAd = null;
            Robolectric.buildActivity(screen).setup();
            assertNotNull(screen.getSimpleName(), Teldatro_SplashActivity.FacebookAd);
        }
    }
}
