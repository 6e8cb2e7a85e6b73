/*
 * Starts the app from its launcher. It then checks that the shared interstitial exists and that
 * the menu's four tiles read Phone Test, Phone Info, History and More, in that order.
 */
package com.Teldatro.phonetesterapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.ViewGroup;
import android.widget.TextView;

import com.Teldatro.phonetesterapp.activity.Teldatro_Splash_MenuActivity;
import com.Teldatro.phonetesterapp.firebase.Activity.Teldatro_SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start: the launcher loads the shared interstitial and opens the menu with its tiles.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherOpensMenu() {
        Teldatro_Splash_MenuActivity menu = AppHost.launch();
        assertNotNull(Teldatro_SplashActivity.FacebookAd);
        int[] tiles = {R.id.splash_phone_test, R.id.splash_phone_info, R.id.splash_history, R.id.splash_more};
        String[] words = {"Phone Test", "Phone Info", "History", "More"};
        for (int i = 0; i < tiles.length; i++) {
            // Each label is taken from the first child of its tile's group, so the text view must
            // stay first in each tile's layout.
            CharSequence word = ((TextView) ((ViewGroup) menu.findViewById(tiles[i])).getChildAt(0)).getText();
            System.out.println("menu tile: " + word);
            assertEquals(words[i], word.toString());
        }
    }
}
