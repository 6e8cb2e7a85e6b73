/*
 * Shows the available phone tests as a one-column list and opens the testing screen for the test
 * the user taps. onCreate sets up the back button, binds the RecyclerView and fills it from the
 * parallel Share.testingList and Share.testingIcon arrays. It then handles the interstitial ad
 * shared with the splash screen. The chosen test reaches Teldatro_TestingActivity through static
 * fields on Share and Teldatro_TestingActivity, not through Intent extras.
 */
package com.Teldatro.phonetesterapp.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.Teldatro.phonetesterapp.R;
import com.Teldatro.phonetesterapp.adapter.Teldatro_TestingListAdapter;
import com.Teldatro.phonetesterapp.common.Share;
import com.Teldatro.phonetesterapp.firebase.Activity.Teldatro_SplashActivity;
import com.Teldatro.phonetesterapp.model.Teldatro_TestingList;
import com.facebook.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

public class Teldatro_MainActivity extends AppCompatActivity {

    Teldatro_MainActivity activity;
    RecyclerView rv_testing_list;
    String TAG = "Teldatro_MainActivity";
    private FirebaseAnalytics mFirebaseAnalytics;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        activity = this;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        setToolBar();
        findViews();
        initViews();
        // Ads are handled only when a connected network is present. Offline, no interstitial is
        // shown or requested.
        if (NETWORKONOFF()) {

            // The interstitial is a static field shared with other screens. If one exists it is
            // shown; otherwise one is created and loaded, so a later screen that reaches this
            // branch finds it set.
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

    /*findViews*/
    private void findViews() {
        rv_testing_list = findViewById(R.id.rv_testing_list);
    }

    /*initView */
    private void initViews() {
        // These array lengths are only written to the log.
        Log.e(TAG + "-->", "test_names_for_history" + Share.test_names_for_history.length);
        Log.e(TAG + "-->", "test_result_for_history" + Share.test_result_for_history.length);
        Log.e(TAG + "-->", "test_icons_for_history" + Share.test_icons_for_history.length);
        rv_testing_list.setHasFixedSize(true);
        // A span count of 1 makes the grid act as a vertical list with one test per row.
        rv_testing_list.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
        rv_testing_list.setAdapter(new Teldatro_TestingListAdapter(getApplicationContext(), prepareData(), new TestList()));
    }

    class TestList implements Teldatro_TestingListAdapter.OnClickListener {

        @Override
        public void onItemClick(View view, int position) {
            // The position is also the index into Share.testingList, because prepareData adds rows
            // in array order.
            nextActivity(position);
        }
    }

    /**
     * Static fields are set before launch. runAllTest false marks a single-test run and position
     * picks the test, so tapping the third row sets Share.position to 2.
     */
    private void nextActivity(int itemPos) {
        Intent intent = new Intent(this, Teldatro_TestingActivity.class);
        Share.runAllTest = false;
        Share.position = itemPos;
        Teldatro_TestingActivity.FRONT_CAMERA = false;
        startActivity(intent);
    }

    /*prepareData*/
    private ArrayList<Teldatro_TestingList> prepareData() {
        ArrayList<Teldatro_TestingList> teldatroTestingLists = new ArrayList<>();
        // The icon comes from the same index in Share.testingIcon, so that array must be at least
        // as long as testingList or this loop throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < Share.testingList.length; i++) {
            Teldatro_TestingList item = new Teldatro_TestingList();
            item.setTest_name(Share.testingList[i]);
            item.setTest_image(Share.testingIcon[i]);
            teldatroTestingLists.add(item);
        }
        return teldatroTestingLists;
    }


    private boolean NETWORKONOFF() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A null result means there is no active network, which yields false.
        return info != null && info.isConnected();
    }

}
