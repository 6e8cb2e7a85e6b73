/*
 * Shows the total, free and used space of the internal data partition in binary gigabytes.
 * onCreate calls setToolBar, findViews and initViews in that order, and findViews must run before
 * initViews because initViews writes into the text views it finds. The back arrow calls
 * onBackPressed through the inner BackPress listener.
 */
package com.Teldatro.phonetesterapp.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Teldatro.phonetesterapp.R;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.DecimalFormat;

public class Teldatro_StorageInfoActivity extends AppCompatActivity {
    /**
     * Divisor for binary gigabytes; for example, 34,359,738,368 bytes / 2^30 = 32.
     */
    private final double BYTES_TO_GB_FACTOR = (Math.pow(2, 30));
    String TAG = Teldatro_StorageInfoActivity.class.getSimpleName();
    TextView tv_total_space, tv_free, tv_total_used;
    Teldatro_StorageInfoActivity activity;
    AdView adView;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storage_info);
        activity = this;

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);

        setToolBar();
        findViews();
        initViews();

    }

    private void setToolBar() {
        ImageView iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new BackPress());
    }

    private void findViews() {
        tv_total_space = findViewById(R.id.tv_total_space);
        tv_free = findViewById(R.id.tv_free);
        tv_total_used = findViewById(R.id.tv_total_used);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void initViews() {
        // StatFs reads the filesystem behind Environment.getDataDirectory; getAvailableBytes and
        // getTotalBytes need API 18, as the annotation states.
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());

        // Counts only the bytes that apps can use, so blocks reserved by the filesystem end up in
        // the "used" figure below.
        double bytesAvailable = stat.getAvailableBytes();
        double bytesTotal = stat.getTotalBytes();

        // Displaying the Results
        Log.e(TAG, "GB available: " + bytesAvailable / BYTES_TO_GB_FACTOR);
        Log.e(TAG, "GB total: " + bytesTotal / BYTES_TO_GB_FACTOR);

        //One binary gigabyte equals 1,073,741,824 bytes.
        tv_total_space.setText(new DecimalFormat("##.##").format(bytesTotal / BYTES_TO_GB_FACTOR) + " GB");
        // The "##.##" pattern keeps at most two decimals and drops trailing zeros; 32.0 prints as
        // "32" and 10.456 as "10.46".
        tv_free.setText(new DecimalFormat("##.##").format(bytesAvailable / BYTES_TO_GB_FACTOR) + " GB");
        // Used space is derived as total minus available; for example, 32 GB total and 10.5 GB
        // available displays "21.5 GB".
        tv_total_used.setText(new DecimalFormat("##.##").format((bytesTotal - bytesAvailable) / BYTES_TO_GB_FACTOR) + " GB");
    }

    /**
     * Declared as a non-static inner class so that onClick can call this activity's onBackPressed
     * directly.
     */
    class BackPress implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    }
}
