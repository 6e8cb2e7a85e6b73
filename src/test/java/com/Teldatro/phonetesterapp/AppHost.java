package com.Teldatro.phonetesterapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.Teldatro.phonetesterapp.activity.Teldatro_Splash_MenuActivity;
import com.Teldatro.phonetesterapp.activity.Teldatro_TestingActivity;
import com.Teldatro.phonetesterapp.common.Share;
import com.Teldatro.phonetesterapp.firebase.Activity.Teldatro_SplashActivity;

import org.robolectric.Robolectric;

/**
 * Starts the app as Android does, from its launcher, and follows it from screen to screen. The
 * app's statics outlive a test, so each start clears the ones the screens share.
 */
final class AppHost {

    static Teldatro_Splash_MenuActivity launch() {
        Share.position = 0;
        Share.runAllTest = false;
        Share.time = 0;
        Share.teldatroRunAllHistoryModelArrayList1.clear();
        Teldatro_TestingActivity.runAllHistoryModelArrayList.clear();
        Teldatro_TestingActivity.FRONT_CAMERA = false;
        Activity splash = Robolectric.buildActivity(Teldatro_SplashActivity.class).setup().get();
        return next(splash, Teldatro_Splash_MenuActivity.class);
    }

    /**
     * Creates the screen that the given one started last, after checking which one it is.
     */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
