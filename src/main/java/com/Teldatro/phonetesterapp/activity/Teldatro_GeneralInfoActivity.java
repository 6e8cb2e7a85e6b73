/*
 * Fills one screen with OS, Java VM and device build details. onCreate sets the layout and wires
 * the back arrow, then findViews binds every TextView and initViews writes into them. Most values
 * come straight from JVM system properties and android.os.Build fields and are read once, with no
 * refresh. The telephony device ID and the Wi-Fi MAC address are read only when READ_PHONE_STATE
 * is granted; otherwise those two views keep whatever text the layout gives them.
 */
package com.Teldatro.phonetesterapp.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Teldatro.phonetesterapp.R;
import com.google.firebase.analytics.FirebaseAnalytics;

public class Teldatro_GeneralInfoActivity extends AppCompatActivity {
    /**
     * All bound in findViews; they are null until it runs, so initViews must not come first.
     */
    TextView tv_os_name, tv_os_version, tv_os_architecture, tv_android_version, tv_api_level, tv_vm_name,
            tv_vm_version, tv_vm_location, tv_vm_vendor, tv_vm_vendor_url, tv_vm_vendor_lib_name,
            tv_vm_vendor_lib_verion, tv_device_brand, tv_device_model, tv_device_id, tv_wifi_mac_address,
            tv_device_hardware, tv_device_serial_no, tv_device_build_id, tv_device_manufacturer,
            tv_boot_loader, tv_device_board;
    String TAG = "Teldatro_GeneralInfoActivity";
    Teldatro_GeneralInfoActivity activity;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general_info);
        activity = this;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        setToolBar();
        // findViews must run after setContentView and before initViews, because initViews writes
        // to the views it looks up.
        findViews();
        initViews();
    }

    /**
     * Needs iv_back in activity_general_info; if it is absent, findViewById returns null and
     * setOnClickListener throws.
     */
    private void setToolBar() {
        ImageView iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new BackPress());
    }

    class BackPress implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            onBackPressed();
        }
    }

    /**
     * Every ID must exist in activity_general_info, or its field stays null and the matching
     * setText in initViews throws.
     */
    private void findViews() {
        tv_android_version = (TextView) findViewById(R.id.tv_android_version);
        tv_api_level = (TextView) findViewById(R.id.tv_api_level);
        tv_os_version = (TextView) findViewById(R.id.tv_os_version);
        tv_os_name = (TextView) findViewById(R.id.tv_os_name);
        tv_os_architecture = (TextView) findViewById(R.id.tv_os_architecture);
        tv_vm_name = (TextView) findViewById(R.id.tv_vm_name);
        tv_vm_version = (TextView) findViewById(R.id.tv_vm_version);
        tv_vm_location = (TextView) findViewById(R.id.tv_vm_location);
        tv_vm_vendor = (TextView) findViewById(R.id.tv_vm_vendor);
        tv_vm_vendor_url = (TextView) findViewById(R.id.tv_vm_vendor_url);
        tv_vm_vendor_lib_name = (TextView) findViewById(R.id.tv_vm_vendor_lib_name);
        tv_vm_vendor_lib_verion = (TextView) findViewById(R.id.tv_vm_vendor_lib_verion);
        tv_device_brand = (TextView) findViewById(R.id.tv_device_brand);
        tv_device_model = (TextView) findViewById(R.id.tv_device_model);
        tv_device_id = (TextView) findViewById(R.id.tv_device_id);
        tv_wifi_mac_address = (TextView) findViewById(R.id.tv_wifi_mac_address);
        tv_device_hardware = (TextView) findViewById(R.id.tv_device_hardware);
        tv_device_serial_no = (TextView) findViewById(R.id.tv_device_serial_no);
        tv_device_build_id = (TextView) findViewById(R.id.tv_device_build_id);
        tv_device_manufacturer = (TextView) findViewById(R.id.tv_device_manufacturer);
        tv_boot_loader = (TextView) findViewById(R.id.tv_boot_loader);
        tv_device_board = (TextView) findViewById(R.id.tv_device_board);
    }

    private void initViews() {
        // System.getProperty returns null for a key the runtime does not define, and "" + shows
        // that as the text "null".
        tv_os_name.setText("" + System.getProperty("os.name"));
        tv_os_version.setText("" + System.getProperty("os.version"));
        tv_os_architecture.setText("" + System.getProperty("os.arch"));
        // RELEASE is the user-facing version string, while SDK_INT is the integer API level, for
        // example 26 for Android 8.0.
        tv_android_version.setText("" + android.os.Build.VERSION.RELEASE);
        tv_api_level.setText("" + android.os.Build.VERSION.SDK_INT);
        tv_vm_name.setText("" + System.getProperty("java.vm.name"));
        tv_vm_version.setText("" + System.getProperty("java.vm.version"));
        // On Android the java.home property points at the runtime's system directory, not at a
        // desktop JDK.
        tv_vm_location.setText("" + System.getProperty("java.home"));
        tv_vm_vendor.setText("" + System.getProperty("java.vm.vendor"));
        tv_vm_vendor_url.setText("" + System.getProperty("java.vendor.url"));
        tv_vm_vendor_lib_name.setText("" + System.getProperty("java.vm.specification.name"));
        tv_vm_vendor_lib_verion.setText("" + System.getProperty("java.vm.specification.version"));
        tv_device_brand.setText("" + Build.BRAND);
        tv_device_model.setText("" + Build.MODEL);
        tv_device_hardware.setText("" + Build.HARDWARE);
        tv_device_serial_no.setText("" + Build.SERIAL);
        tv_device_build_id.setText("" + Build.ID);
        tv_device_manufacturer.setText("" + Build.MANUFACTURER);
        tv_boot_loader.setText("" + Build.BOOTLOADER);
        tv_device_board.setText("" + Build.BOARD);
        // Looked up before the permission check but used only inside it.
        TelephonyManager mTelephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // This single check also guards the Wi-Fi MAC read, so without the grant neither of the
        // two views is written.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            tv_device_id.setText("" + mTelephonyManager.getDeviceId());
            // Fetched through the application context, so the service reference is not tied to
            // this activity's lifetime.
            WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wInfo = wifiManager.getConnectionInfo();
            // Shows whatever address string the connection info reports, or the text "null" if it
            // has none.
            tv_wifi_mac_address.setText("" + wInfo.getMacAddress());
        }
    }
}
