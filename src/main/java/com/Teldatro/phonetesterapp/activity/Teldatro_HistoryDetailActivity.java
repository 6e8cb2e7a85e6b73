/*
 * Shows the result of one history entry, picked by the "position" Intent extra as an index into
 * Teldatro_TestingActivity's static history list. The toolbar title, test image, result label,
 * text colour and pass/fail icon all come from that entry. Which boolean flag counts as the result
 * depends on the entry: physical-button entries match their physical test name against Share
 * constants, Flash, Vibrate and Sound match their test name, and every other entry uses
 * isTest_result. With a connected network the screen also loads a native ad into
 * native_ad_container and shows or loads the shared interstitial; the native ad is destroyed in
 * onDestroy.
 */
package com.Teldatro.phonetesterapp.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Teldatro.phonetesterapp.R;
import com.Teldatro.phonetesterapp.common.Share;
import com.Teldatro.phonetesterapp.firebase.Activity.Teldatro_FirstActivity;
import com.Teldatro.phonetesterapp.firebase.Activity.Teldatro_SplashActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.firebase.analytics.FirebaseAnalytics;

public class Teldatro_HistoryDetailActivity extends AppCompatActivity {

    String TAG = Teldatro_HistoryDetailActivity.class.getSimpleName();
    /**
     * Context used for Firebase Analytics and from inside the inner listener classes.
     */
    Teldatro_HistoryDetailActivity activity;

    /**
     * Index into the static history list; it is 0 when the extra is absent. The list must hold
     * this index when the screen opens, because get(position) is called directly.
     */
    int position;

    ImageView iv_test_image, iv_test_result;
    TextView tv_test_name;
    /**
     * Native ad state: nativeAdMain is the current request, adViewMain the inflated ad layout
     * inside nativeAdContainerMain, and the AdChoices fields hold the icon added once the ad
     * loads.
     */
    private NativeAd nativeAdMain;
    private LinearLayout adViewMain, nativeAdContainerMain;
    private AdChoicesView adChoicesViewMain;
    private LinearLayout adChoicesContainerMain;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_detail);
        activity = this;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        position = getIntent().getIntExtra("position", 0);
        // setToolBar reads the entry's name for the title. findViews must run before initViews,
        // because initViews writes into the views that findViews looks up.
        setToolBar();
        findViews();
        initViews();

        // Both ads are requested only with a connection; NATIVELOAD checks the connection again on
        // its own.
        if (NETWORKONOFF()) {
            NATIVELOAD();

            // Same shared interstitial handling as the history list: shown if it already exists,
            // otherwise created and only loaded.
            if (Teldatro_SplashActivity.FacebookAd != null) {
                Teldatro_SplashActivity.FacebookAd.show();
            } else {
                Teldatro_SplashActivity.FacebookAd = new InterstitialAd(getApplicationContext(), getString(R.string.fb_interstitial));
                Teldatro_SplashActivity.FacebookAd.loadAd();
            }
        }
    }

    class BackPress implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            onBackPressed();
        }
    }

    /**
     * The title is the entry's stored test name, e.g. "Flash", not a string resource.
     */
    private void setToolBar() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(Teldatro_TestingActivity.teldatroTestingHistoryModels.get(position).getTest_name());
        ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new BackPress());
    }

    private void findViews() {
        iv_test_image = (ImageView) findViewById(R.id.iv_test_image);
        iv_test_result = (ImageView) findViewById(R.id.iv_test_result);
        tv_test_name = (TextView) findViewById(R.id.tv_test_name);
    }

    /**
     * Branch order matters. The physical-button checks come first and compare
     * getPhysical_test_name, so an entry whose physical name equals Share.VOLUME_UP shows the
     * volume-up label and reads isVolume_up whatever its test name is. Later branches match
     * getTest_name literally. Each branch uses the same pair: right_ans colour with a green check
     * when its flag is true, yes_btn colour with a red cross when it is false.
     */
    private void initViews() {
        // The entry stores the drawable resource id of its test image.
        iv_test_image.setImageResource(Teldatro_TestingActivity.teldatroTestingHistoryModels.get(position).getTest_image());
        Log.e(TAG + "-->", "getPhysical_test_name::" + Teldatro_TestingActivity.teldatroTestingHistoryModels.get(position).getPhysical_test_name());
        // getPhysical_test_name is called with equals for every entry that reaches here, so it
        // must be non-null even for tests that are not physical buttons.
        if (Teldatro_TestingActivity.teldatroTestingHistoryModels.get(position).getPhysical_test_name().equals(Share.BACK_BUTTON)) {
            tv_test_name.setText(R.string.back_button);
            if (Teldatro_TestingActivity.teldatroTestingHistoryModels.get(position).isBack_button()) {
                tv_test_name.setTextColor(getResources().getColor(R.color.right_ans));
                iv_test_result.setImageResource(R.drawable.ic_check_green_24dp);
            } else {
                tv_test_name.setTextColor(getResources().getColor(R.color.yes_btn));
                iv_test_result.setImageResource(R.drawable.ic_red_wrong_24dp);
            }
        } else if (Teldatro_TestingActivity.teldatroTestingHistoryModels.get(position).getPhysical_test_name().equals(Share.VOLUME_DOWN)) {
            tv_test_name.setText(R.string.volume_down);
            if (Teldatro_TestingActivity.teldatroTestingHistoryModels.get(position).isVolume_down()) {
                tv_test_name.setTextColor(getResources().getColor(R.color.right_ans));
                iv_test_result.setImageResource(R.drawable.ic_check_green_24dp);
            } else {
                tv_test_name.setTextColor(getResources().getColor(R.color.yes_btn));
                iv_test_result.setImageResource(R.drawable.ic_red_wrong_24dp);
            }

        } else if (Teldatro_TestingActivity.teldatroTestingHistoryModels.get(position).getPhysical_test_name().equals(Share.VOLUME_UP)) {
            tv_test_name.setText(R.string.volume_up);
            if (Teldatro_TestingActivity.teldatroTestingHistoryModels.get(position).isVolume_up()) {
                tv_test_name.setTextColor(getResources().getColor(R.color.right_ans));
                iv_test_result.setImageResource(R.drawable.ic_check_green_24dp);
            } else {
                tv_test_name.setTextColor(getResources().getColor(R.color.yes_btn));
                iv_test_result.setImageResource(R.drawable.ic_red_wrong_24dp);
            }
        } else if (Teldatro_TestingActivity.teldatroTestingHistoryModels.get(position).getPhysical_test_name().equals(Share.HOME_BUTTON)) {
            tv_test_name.setText(R.string.home_button);
            if (Teldatro_TestingActivity.teldatroTestingHistoryModels.get(position).isHome_button()) {
                tv_test_name.setTextColor(getResources().getColor(R.color.right_ans));
                iv_test_result.setImageResource(R.drawable.ic_check_green_24dp);
            } else {
                tv_test_name.setTextColor(getResources().getColor(R.color.yes_btn));
                iv_test_result.setImageResource(R.drawable.ic_red_wrong_24dp);
            }
        } else if (Teldatro_TestingActivity.teldatroTestingHistoryModels.get(position).getTest_name().equals("Flash")) {
            Log.e(TAG + "--->", "in if flash");
            Log.e(TAG + "--->", "in if Teldatro_TestingActivity.teldatroTestingHistoryModels.get(position).isFlash()" + Teldatro_TestingActivity.teldatroTestingHistoryModels.get(position).isFlash());

            tv_test_name.setText(Teldatro_TestingActivity.teldatroTestingHistoryModels.get(position).getTest_name());
            if (Teldatro_TestingActivity.teldatroTestingHistoryModels.get(position).isFlash()) {
                tv_test_name.setTextColor(getResources().getColor(R.color.right_ans));
                iv_test_result.setImageResource(R.drawable.ic_check_green_24dp);
            } else {
                tv_test_name.setTextColor(getResources().getColor(R.color.yes_btn));
                iv_test_result.setImageResource(R.drawable.ic_red_wrong_24dp);
            }
        } else if (Teldatro_TestingActivity.teldatroTestingHistoryModels.get(position).getTest_name().equals("Vibrate")) {
            Log.e(TAG + "--->", "in if flash");
            Log.e(TAG + "--->", "in if Teldatro_TestingActivity.teldatroTestingHistoryModels.get(position).isFlash()" + Teldatro_TestingActivity.teldatroTestingHistoryModels.get(position).isVibrate());

            tv_test_name.setText(Teldatro_TestingActivity.teldatroTestingHistoryModels.get(position).getTest_name());
            if (Teldatro_TestingActivity.teldatroTestingHistoryModels.get(position).isVibrate()) {
                tv_test_name.setTextColor(getResources().getColor(R.color.right_ans));
                iv_test_result.setImageResource(R.drawable.ic_check_green_24dp);
            } else {
                tv_test_name.setTextColor(getResources().getColor(R.color.yes_btn));
                iv_test_result.setImageResource(R.drawable.ic_red_wrong_24dp);
            }
        } else if (Teldatro_TestingActivity.teldatroTestingHistoryModels.get(position).getTest_name().equals("Sound")) {
            if (Teldatro_TestingActivity.teldatroTestingHistoryModels.get(position).getSound_check_type().equals("record")) {
                tv_test_name.setText("Record");
                if (Teldatro_TestingActivity.teldatroTestingHistoryModels.get(position).isRecord()) {
                    tv_test_name.setTextColor(getResources().getColor(R.color.right_ans));
                    iv_test_result.setImageResource(R.drawable.ic_check_green_24dp);
                } else {
                    tv_test_name.setTextColor(getResources().getColor(R.color.yes_btn));
                    iv_test_result.setImageResource(R.drawable.ic_red_wrong_24dp);
                }
            } else if (Teldatro_TestingActivity.teldatroTestingHistoryModels.get(position).getSound_check_type().equals("ear_piece")) {
                tv_test_name.setText("Ear Piece");
                if (Teldatro_TestingActivity.teldatroTestingHistoryModels.get(position).isEarpiece()) {
                    tv_test_name.setTextColor(getResources().getColor(R.color.right_ans));
                    iv_test_result.setImageResource(R.drawable.ic_check_green_24dp);
                } else {
                    tv_test_name.setTextColor(getResources().getColor(R.color.yes_btn));
                    iv_test_result.setImageResource(R.drawable.ic_red_wrong_24dp);
                }
            } else {
                tv_test_name.setText("Speaker");
                if (Teldatro_TestingActivity.teldatroTestingHistoryModels.get(position).isSpeaker()) {
                    tv_test_name.setTextColor(getResources().getColor(R.color.right_ans));
                    iv_test_result.setImageResource(R.drawable.ic_check_green_24dp);
                } else {
                    tv_test_name.setTextColor(getResources().getColor(R.color.yes_btn));
                    iv_test_result.setImageResource(R.drawable.ic_red_wrong_24dp);
                }
            }
        } else {
            // Fallback for any other test: the stored name is shown and pass or fail comes from
            // isTest_result.
            Log.e(TAG + "--->", "in else");
            tv_test_name.setText(Teldatro_TestingActivity.teldatroTestingHistoryModels.get(position).getTest_name());
            if (Teldatro_TestingActivity.teldatroTestingHistoryModels.get(position).isTest_result()) {
                tv_test_name.setTextColor(getResources().getColor(R.color.right_ans));
                iv_test_result.setImageResource(R.drawable.ic_check_green_24dp);
            } else {
                tv_test_name.setTextColor(getResources().getColor(R.color.yes_btn));
                iv_test_result.setImageResource(R.drawable.ic_red_wrong_24dp);
            }
        }
    }

    // Native
    public void NATIVELOAD() {
        // Inflates gold_native_ad_unit into native_ad_container, then requests a native ad; the
        // container is filled and revealed only in onAdLoaded.
        nativeAdContainerMain = (LinearLayout) findViewById(R.id.native_ad_container);
        adViewMain = (LinearLayout) getLayoutInflater()
                .inflate(R.layout.gold_native_ad_unit, nativeAdContainerMain, false);
        nativeAdContainerMain.addView(adViewMain);

        // Offline, the ad layout is still added, but no request is made and the container's
        // visibility is not changed here.
        if (NETWORKONOFF()) {
            // Hidden while the request is pending; onAdLoaded sets it back to VISIBLE.
            nativeAdContainerMain.setVisibility(View.GONE);
            nativeAdMain = new NativeAd(getApplicationContext(), getString(R.string.fb_native));

            // Create listeners for the nativeAdMain Unit
            NativeAdListener nativeAdListener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                    // Native ad finished downloading all assets
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Native ad failed to load
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Ignore ads other than the current one
                    if (nativeAdMain == null || nativeAdMain != ad) {
                        return;
                    }
                    if (adViewMain == null) {
                        return;
                    }

                    // Unregister last ad
                    nativeAdMain.unregisterView();

                    // Add the Ad Choices icon
                    adChoicesContainerMain = (LinearLayout) adViewMain.findViewById(R.id.ad_choices_container);
                    // The AdChoices icon is added at index 0 so it comes first in its container,
                    // and only then is the whole ad container revealed.
                    adChoicesViewMain = new AdChoicesView(getApplicationContext(), nativeAdMain, true);
                    adChoicesContainerMain.addView(adChoicesViewMain, 0);
                    nativeAdContainerMain.setVisibility(View.VISIBLE);

                    // Filling the ad views with the ad's content is done by
                    // Teldatro_FirstActivity.inflateAd.
                    Teldatro_FirstActivity.inflateAd(nativeAdMain, adViewMain, getApplicationContext());

                    // Only logs which ad part was pressed on ACTION_DOWN; returning false leaves
                    // the event to the views' normal click handling.
                    nativeAdMain.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                                final int eid = view.getId();
                                switch (eid) {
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
                            return false;
                        }
                    });
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            };
            // The listener is attached before loadAd is called, so this request's callbacks reach
            // it.
            nativeAdMain.setAdListener(nativeAdListener);

            // Request an ad
            nativeAdMain.loadAd();
        }
    }

    @Override
    protected void onDestroy() {
        // nativeAdMain stays null when there was no network at startup, because NATIVELOAD never
        // runs then; otherwise the ad is destroyed before the activity goes away.
        if (nativeAdMain != null) {
            nativeAdMain.destroy();
        }
        super.onDestroy();
    }

    /**
     * Same check as the history list screen: true only with an active network that reports
     * connected.
     */
    private boolean NETWORKONOFF() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

}
