/*
 * Shows the device's total RAM in gigabytes. onCreate binds the back button and the text view,
 * then initViews reads ActivityManager memory info once and writes the formatted size. The value
 * does not update while the screen stays open.
 */
package com.Teldatro.phonetesterapp.activity;

import android.app.ActivityManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Teldatro.phonetesterapp.R;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.DecimalFormat;

public class Teldatro_RAMInfoActivity extends AppCompatActivity {
    /**
     * Divides by 2^30 = 1,073,741,824, so the "GB" shown is a binary gigabyte.
     */
    private final double BYTES_TO_GB_FACTOR = Math.pow(2, 30);
    Teldatro_RAMInfoActivity activity;
    AdView adView;
    TextView tv_ram_info;
    String TAG = "Teldatro_RAMInfoActivity";
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_raminfo);
        activity = this;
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
        tv_ram_info = findViewById(R.id.tv_ram_info);
    }

    private void initViews() {
        ActivityManager actManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        actManager.getMemoryInfo(memInfo);
        long totalMemory = memInfo.totalMem;
        // The pattern "##.##" keeps at most two decimals and drops trailing zeros. For example,
        // 4,294,967,296 bytes shows "4 GB", and 2,936,012,800 bytes gives 2.734375, shown as "2.73
        // GB".
        tv_ram_info.setText(new DecimalFormat("##.##").format(totalMemory / BYTES_TO_GB_FACTOR) + " GB");
        Log.e(TAG + "--->", "totalMemory::" + totalMemory / BYTES_TO_GB_FACTOR);
    }

    class BackPress implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    }
}
