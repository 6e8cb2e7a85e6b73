package com.Teldatro.phonetesterapp.firebase.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.Teldatro.phonetesterapp.R;
import com.Teldatro.phonetesterapp.activity.Teldatro_Splash_MenuActivity;
import com.facebook.ads.InterstitialAd;

/**
 * The app's start. It loads the interstitial that the other screens show, then opens the menu.
 */
public class Teldatro_SplashActivity extends Activity {
    public static InterstitialAd FacebookAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FacebookAd = new InterstitialAd(getApplicationContext(), getString(R.string.fb_interstitial));
        FacebookAd.loadAd();
        startActivity(new Intent(this, Teldatro_Splash_MenuActivity.class));
        finish();
    }
}
