package com.Teldatro.phonetesterapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Teldatro.phonetesterapp.activity.Teldatro_Splash_MenuActivity;
import com.Teldatro.phonetesterapp.firebase.Activity.Teldatro_SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start: the launcher opens the menu with its four tiles.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherOpensMenu() {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        Teldatro_SplashActivity splash = Robolectric.buildActivity(Teldatro_SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Teldatro_Splash_MenuActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(Teldatro_SplashActivity.FacebookAd);

        Teldatro_Splash_MenuActivity menu = Robolectric.buildActivity(Teldatro_Splash_MenuActivity.class, next).setup().get();
        int[] tiles = {R.id.splash_phone_test, R.id.splash_phone_info, R.id.splash_history, R.id.splash_more};
        String[] words = {"Phone Test", "Phone Info", "History", "More"};
        for (int i = 0; i < tiles.length; i++) {
            ViewGroup tile = menu.findViewById(tiles[i]);
            System.out.println("menu tile: " + ((TextView) tile.getChildAt(0)).getText());
            assertEquals(words[i], ((TextView) tile.getChildAt(0)).getText().toString());
        }
    }
}
