/*
 * Shows a full-screen menu with four tappable panels that open the phone test, phone info, test
 * history or an external link. onCreate sets the window up first, then copies the screen size into
 * Teldatro_Glob and resets two preference keys. initViews loads the saved testing history into a
 * static list on Teldatro_TestingActivity and wires the panels to onClick. When a network is
 * connected, a native ad is loaded into a container that stays hidden until the ad arrives; with
 * no connection, the logo view is shown instead. The test panel opens Teldatro_MainActivity only
 * when checkAndRequestPermissions finds all four runtime permissions already granted; otherwise it
 * requests the ones still missing.
 */
package com.Teldatro.phonetesterapp.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.Teldatro.phonetesterapp.R;
import com.Teldatro.phonetesterapp.common.DBB;
import com.Teldatro.phonetesterapp.common.Teldatro_Glob;
import com.Teldatro.phonetesterapp.common.Teldatro_Prefs;
import com.Teldatro.phonetesterapp.common.Share;
import com.Teldatro.phonetesterapp.firebase.Activity.Teldatro_FirstActivity;
import com.Teldatro.phonetesterapp.firebase.Activity.Teldatro_SplashActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

public class Teldatro_Splash_MenuActivity extends Activity implements View.OnClickListener {
    private RelativeLayout splash_phone_test, splash_phone_info, splash_history, splash_more;
    /**
     * Request code passed to requestPermissions, which identifies this request in the permission
     * result callback.
     */
    private int STORAGE_PERMISSION_CODE = 23;
    /**
     * Rebuilt by each checkAndRequestPermissions call; onClick reads it straight afterwards so
     * that it requests exactly the permissions that were found missing.
     */
    private List<String> listPermissionsNeeded = new ArrayList<>();
    private NativeAd nativeAdMain;
    private LinearLayout adChoicesContainerMain, nativeAdContainerMain, adViewMain;
    private AdChoicesView adChoicesViewMain;
    private FirebaseAnalytics mFirebaseAnalytics;
    private static final String TAG = Teldatro_Splash_MenuActivity.class.getSimpleName();

    @SuppressLint("LongLogTag")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView; calling it after content is added
        // makes Android throw.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_menu_splash);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        @SuppressWarnings("deprecation")
        Display display = this.getWindow().getWindowManager().getDefaultDisplay();
        // Copied into shared static fields so that code outside this activity can read the screen
        // size.
        Teldatro_Glob.screenHeight = display.getHeight();
        Teldatro_Glob.screenWidth = display.getWidth();

        // Runs on every creation of this screen, so "showface" is reset to the string "false" and
        // "background_image" is cleared each time the menu is built.
        Teldatro_Prefs.save(this, "showface", "false");
        Teldatro_Prefs.removeKey(this, "background_image");

        initViews();

        Log.e("Teldatro_Glob.is_button_click", "--> " + Teldatro_Glob.is_button_click);

        // Ads are attempted only while a network is connected; when offline, the logo takes their
        // place.
        if (NETWORKONOFF()) {
            NATIVELOAD();

            // Shows the splash ad only when Teldatro_SplashActivity's static FacebookAd field is
            // non-null.
            if (Teldatro_SplashActivity.FacebookAd != null) {
                Teldatro_SplashActivity.FacebookAd.show();
            }

        } else {
            ImageView ivLogo = findViewById(R.id.iv_logo);
            ivLogo.setVisibility(View.VISIBLE);
        }
    }

    private void initViews() {
        DBB dbb = new DBB(Teldatro_Splash_MenuActivity.this);

        // Refreshes the static history list from the database entry stored under
        // Share.TESTING_HISTORY_LIST each time this screen is created.
        Teldatro_TestingActivity.teldatroTestingHistoryModels = dbb.getListObject(Share.TESTING_HISTORY_LIST);

        splash_phone_test = findViewById(R.id.splash_phone_test);
        splash_phone_info = findViewById(R.id.splash_phone_info);
        splash_history = findViewById(R.id.splash_history);
        splash_more = findViewById(R.id.splash_more);

        splash_phone_test.setOnClickListener(this);
        splash_phone_info.setOnClickListener(this);
        splash_history.setOnClickListener(this);
        splash_more.setOnClickListener(this);

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        // Compares views by identity against the four panels set in initViews; clicks from any
        // other view are ignored.
        if (v == splash_phone_test) {
            // Example: if only CAMERA is denied, the list holds just CAMERA, only that permission
            // is requested, and the main activity is not started on this tap.
            if (checkAndRequestPermissions()) {
                Intent intent = new Intent(Teldatro_Splash_MenuActivity.this, Teldatro_MainActivity.class);
                startActivity(intent);

            } else {
                ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), STORAGE_PERMISSION_CODE);
            }
        } else if (v == splash_phone_info) {
            startActivity(new Intent(Teldatro_Splash_MenuActivity.this, Teldatro_PhoneInfoActivity.class));
        } else if (v == splash_history) {
            startActivity(new Intent(Teldatro_Splash_MenuActivity.this, Teldatro_HistoryActivity.class));
        } else if (v == splash_more) {
            // Opens the app_link string with ACTION_VIEW, so whichever installed app handles that
            // URI receives it.
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(getString(R.string.app_link)));
            startActivity(i);
        }
    }


    private boolean checkAndRequestPermissions() {
        // Clearing first keeps repeated taps from piling up duplicate entries.
        listPermissionsNeeded.clear();

        int READ_EXTERNAL_STORAGE = ContextCompat.checkSelfPermission(Teldatro_Splash_MenuActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int WRITE_EXTERNAL_STORAGE = ContextCompat.checkSelfPermission(Teldatro_Splash_MenuActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int CAMERA = ContextCompat.checkSelfPermission(Teldatro_Splash_MenuActivity.this, Manifest.permission.CAMERA);
        int RECORD_AUDIO = ContextCompat.checkSelfPermission(Teldatro_Splash_MenuActivity.this, Manifest.permission.RECORD_AUDIO);


        if (READ_EXTERNAL_STORAGE != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (WRITE_EXTERNAL_STORAGE != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (CAMERA != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (RECORD_AUDIO != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.RECORD_AUDIO);
        }
        Log.e("TAG", "listPermissionsNeeded===>" + listPermissionsNeeded);
        // Returns true only when all four checks passed and nothing was added.
        if (!listPermissionsNeeded.isEmpty()) {
            return false;
        }
        return true;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    private boolean NETWORKONOFF() {
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, so both the null
        // check and isConnected are needed.
        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }
        return false;
    }

    public void NATIVELOAD() {
        nativeAdContainerMain = findViewById(R.id.native_ad_container);
        // Inflated with attachToRoot false, so the next line adds it to the container explicitly.
        adViewMain = (LinearLayout) getLayoutInflater().inflate(R.layout.gold_native_ad_unit, nativeAdContainerMain, false);

        nativeAdContainerMain.addView(adViewMain);

        if (NETWORKONOFF()) {
            // Hidden until onAdLoaded makes it visible; onError does nothing, so a failed load
            // leaves the container hidden.
            nativeAdContainerMain.setVisibility(View.GONE);
            nativeAdMain = new NativeAd(getApplicationContext(), getString(R.string.fb_native));
            nativeAdMain.setAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Ignore callbacks for an ad other than the current one
                    if (nativeAdMain == null || nativeAdMain != ad) {
                        return;
                    }
                    if (adViewMain == null) {
                        return;
                    }
                    // Detaches any views registered earlier for this ad before the layout is
                    // filled again.
                    nativeAdMain.unregisterView();

                    // Add the AdChoices icon
                    adChoicesContainerMain = adViewMain.findViewById(R.id.ad_choices_container);
                    adChoicesViewMain = new AdChoicesView(getApplicationContext(), nativeAdMain, true);
                    // Index 0 places the AdChoices icon first in its container.
                    adChoicesContainerMain.addView(adChoicesViewMain, 0);

                    nativeAdContainerMain.setVisibility(View.VISIBLE);
                    // Fills adViewMain with this ad's content through
                    // Teldatro_FirstActivity.inflateAd.
                    Teldatro_FirstActivity.inflateAd(nativeAdMain, adViewMain, getApplicationContext());

                    nativeAdMain.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // Only ACTION_DOWN is logged, so each touch is logged once rather than
                            // on every move or release.
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                switch (v.getId()) {
                                    case R.id.native_ad_call_to_action:
                                        Log.d(TAG, "Call to action button clicked");
                                        break;
                                    case R.id.native_ad_media:
                                        Log.d(TAG, "Main image clicked");
                                        break;
                                    default:
                                        Log.d(TAG, "Other ad component clicked");
                                }
                            }
                            // Returning false leaves the event unconsumed, so the ad's own click
                            // handling still runs after logging.
                            return false;
                        }
                    });
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });

            // Loading is asynchronous; the result arrives only through the listener set above.
            nativeAdMain.loadAd();
        }
    }

}
