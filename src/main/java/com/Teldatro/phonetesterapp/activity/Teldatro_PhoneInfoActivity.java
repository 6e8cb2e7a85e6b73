/*
 * Shows a menu of five device-information categories and opens the matching detail screen for the
 * row the user taps. The activity is the click listener for all five rows, and Next picks the
 * target screen by the tapped view's id. If a network is available at creation, it loads a
 * Facebook native ad into the native ad container. It also shows, or creates and preloads, the
 * interstitial shared through Teldatro_SplashActivity.FacebookAd. The native ad container stays
 * hidden until onAdLoaded fills it with a matching ad.
 */
package com.Teldatro.phonetesterapp.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.Teldatro.phonetesterapp.R;
import com.Teldatro.phonetesterapp.firebase.Activity.Teldatro_FirstActivity;
import com.Teldatro.phonetesterapp.firebase.Activity.Teldatro_SplashActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.firebase.analytics.FirebaseAnalytics;

public class Teldatro_PhoneInfoActivity extends AppCompatActivity implements View.OnClickListener {
    Teldatro_PhoneInfoActivity activity;
    /**
     * The five menu rows, each mapped to one detail activity in Next.
     */
    LinearLayout ll_general, ll_cpu, ll_gpu, ll_ram, ll_storage;
    /**
     * Holds the ad being loaded. onAdLoaded compares each callback's ad with this reference and
     * ignores any other ad.
     */
    private NativeAd nativeAdMain;
    /**
     * The inflated ad layout that the loaded ad's content is bound into.
     */
    private LinearLayout adViewMain;
    private LinearLayout adChoicesContainerMain;
    private AdChoicesView adChoicesViewMain;
    private LinearLayout nativeAdContainerMain;
    private FirebaseAnalytics mFirebaseAnalytics;
    String TAG = "Teldatro_PhoneInfoActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_info);
        activity = this;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        setToolBar();
        findViews();
        initViews();
        // NATIVELOAD checks connectivity again itself. This check also gates the interstitial
        // below.
        if (NETWORKONOFF()) {
            NATIVELOAD();
            // The interstitial is handled as on the main list screen: show the existing shared
            // one, or create and load one so the static field is set for a later screen.
            if (Teldatro_SplashActivity.FacebookAd != null) {
                Teldatro_SplashActivity.FacebookAd.show();
            } else {
                Teldatro_SplashActivity.FacebookAd = new InterstitialAd(getApplicationContext(), getString(R.string.fb_interstitial));
                Teldatro_SplashActivity.FacebookAd.loadAd();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void setToolBar() {
        ImageView iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new BackPress());
    }

    class BackPress implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    }

    private void findViews() {
        ll_general = findViewById(R.id.ll_general);
        ll_cpu = findViewById(R.id.ll_cpu);
        ll_gpu = findViewById(R.id.ll_gpu);
        ll_storage = findViewById(R.id.ll_storage);
        ll_ram = findViewById(R.id.ll_ram);
    }

    private void initViews() {
        ll_general.setOnClickListener(this);
        ll_cpu.setOnClickListener(this);
        ll_gpu.setOnClickListener(this);
        ll_storage.setOnClickListener(this);
        ll_ram.setOnClickListener(this);

        // Build manufacturer, model, SDK level and release string are only logged, not shown on
        // screen.
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        int version = Build.VERSION.SDK_INT;
        String versionRelease = Build.VERSION.RELEASE;
        Log.e("MyActivity", "manufacturer " + manufacturer + " \n model " + model + " \n version " + version + " \n versionRelease " + versionRelease);

    }

    @Override
    public void onClick(View v) {
        Next(v);
    }

    /**
     * Maps the clicked row's id to its detail activity. For example, tapping ll_ram starts
     * Teldatro_RAMInfoActivity and ll_gpu starts Teldatro_GPUInfoActivity.
     */
    private void Next(View v) {
        switch (v.getId()) {
            case R.id.ll_general:
                startActivity(new Intent(activity, Teldatro_GeneralInfoActivity.class));
                break;
            case R.id.ll_cpu:
                startActivity(new Intent(activity, Teldatro_CPUInfoActivity.class));
                break;
            case R.id.ll_ram:
                startActivity(new Intent(activity, Teldatro_RAMInfoActivity.class));
                break;
            case R.id.ll_storage:
                startActivity(new Intent(activity, Teldatro_StorageInfoActivity.class));
                break;
            case R.id.ll_gpu:
                startActivity(new Intent(activity, Teldatro_GPUInfoActivity.class));
                break;
            default:
                break;
        }
    }

    private boolean NETWORKONOFF() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /*Facebook native ad*/
    public void NATIVELOAD() {
        nativeAdContainerMain = findViewById(R.id.native_ad_container);
        // The ad layout is inflated with attachToRoot false and then added explicitly, so it sits
        // in the container exactly once, before any ad has loaded.
        adViewMain = (LinearLayout) getLayoutInflater().inflate(
                R.layout.gold_native_ad_unit, nativeAdContainerMain, false);
        nativeAdContainerMain.addView(adViewMain);
        if (NETWORKONOFF()) {
            // The container stays hidden until an ad loads, so an empty ad frame is never seen.
            // onError does nothing, so a failed load leaves it hidden.
            nativeAdContainerMain.setVisibility(View.GONE);
            // The placement id comes from the fb_native string resource.
            nativeAdMain = new NativeAd(getApplicationContext(), getString(R.string.fb_native));
            NativeAdListener adListener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                    // Native ad finished downloading all assets
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad failed to load
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Ignore callbacks for an ad other than the current one
                    if (nativeAdMain == null || nativeAdMain != ad) {
                        return;
                    }
                    // The ad layout must exist before AdChoices and ad content can be added to it.
                    if (adViewMain == null) {
                        return;
                    }
                    // Unregister last ad
                    nativeAdMain.unregisterView();

                    // Add the AdChoices icon
                    adChoicesContainerMain = adViewMain.findViewById(R.id.ad_choices_container);
                    // The AdChoices view is inserted at index 0, ahead of any other child of the
                    // AdChoices container.
                    adChoicesViewMain = new AdChoicesView(getApplicationContext(), nativeAdMain, true);
                    adChoicesContainerMain.addView(adChoicesViewMain, 0);

                    // The container becomes visible only here, after a matching ad has loaded and
                    // the layout is ready.
                    nativeAdContainerMain.setVisibility(View.VISIBLE);

                    // The inflateAd helper in Teldatro_FirstActivity binds the ad's content into
                    // adViewMain using the application context.
                    Teldatro_FirstActivity.inflateAd(nativeAdMain, adViewMain, getApplicationContext());

                    // This listener only logs which part of the ad received ACTION_DOWN, chosen by
                    // the view id. Other actions pass through without logging.
                    nativeAdMain.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            switch (motionEvent.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    int viewId = view.getId();
                                    if (viewId == R.id.native_ad_call_to_action) {
                                        Log.d(TAG, "Call to action button clicked");
                                    } else if (viewId == R.id.native_ad_media) {
                                        Log.d(TAG, "Main image clicked");
                                    } else {
                                        Log.d(TAG, "Other ad component clicked");
                                    }
                                    break;
                            }
                            // Returning false leaves the touch unconsumed, so normal click
                            // handling by the ad still runs.
                            return false;
                        }
                    });

                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged
                }
            };
            // The listener is attached before loadAd so that the load callbacks reach it.
            nativeAdMain.setAdListener(adListener);
            nativeAdMain.loadAd();
        }
    }
}
