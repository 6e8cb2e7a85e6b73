/*
 * Drives the phone-info menu and the five screens its rows open, comparing each screen's text with
 * values set through Robolectric shadows, read from this JVM and host, or placed in
 * ShadowGpuSurfaceView's static fields. Before each test a fresh menu reaches the phone-info
 * screen, and the open helper clicks one of its rows and hands back the screen that click started.
 * Device values have to be set before open is called, because the checks read a screen created by
 * that call. The GPU test also puts a static delay back to zero afterwards, so it does not reach
 * other tests.
 */
package com.Teldatro.phonetesterapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Teldatro.phonetesterapp.activity.Teldatro_CPUInfoActivity;
import com.Teldatro.phonetesterapp.activity.Teldatro_GPUInfoActivity;
import com.Teldatro.phonetesterapp.activity.Teldatro_GeneralInfoActivity;
import com.Teldatro.phonetesterapp.activity.Teldatro_PhoneInfoActivity;
import com.Teldatro.phonetesterapp.activity.Teldatro_RAMInfoActivity;
import com.Teldatro.phonetesterapp.activity.Teldatro_Splash_MenuActivity;
import com.Teldatro.phonetesterapp.activity.Teldatro_StorageInfoActivity;
import com.Teldatro.phonetesterapp.shadows.ShadowGpuSurfaceView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowWifiInfo;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The phone-info menu and the five device-info screens its rows open, each showing the values
 * that the device (Robolectric, this machine, or the GPU stand-in) gives it.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneInfoTest {
    /**
     * Set afresh before each test; every row click in the tests starts from this screen.
     */
    private Teldatro_PhoneInfoActivity phoneInfo;

    @Before
    public void openPhoneInfo() {
        Teldatro_Splash_MenuActivity menu = AppHost.launch();
        // The click on the menu's phone-info entry is what starts the screen; AppHost.next is
        // given the menu and the expected class and returns that screen.
        menu.findViewById(R.id.splash_phone_info).performClick();
        phoneInfo = AppHost.next(menu, Teldatro_PhoneInfoActivity.class);
    }

    /**
     * Clicks a row of the phone-info screen and returns the screen it opened, typed as the class
     * given; it can be called more than once in a test, and each call gives a new screen.
     */
    private <T extends Activity> T open(int row, Class<T> screen) {
        phoneInfo.findViewById(row).performClick();
        return AppHost.next(phoneInfo, screen);
    }

    /**
     * Fails with a ClassCastException if the id names some other kind of view, and with a
     * NullPointerException if parent has no view with that id.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void eachRowOpensItsScreen() {
        int[] rows = {R.id.ll_general, R.id.ll_cpu, R.id.ll_gpu, R.id.ll_ram, R.id.ll_storage};
        String[] labels = {"General", "CPU", "GPU", "RAM", "Storage"};
        Class<?>[] screens = {Teldatro_GeneralInfoActivity.class, Teldatro_CPUInfoActivity.class,
                Teldatro_GPUInfoActivity.class, Teldatro_RAMInfoActivity.class, Teldatro_StorageInfoActivity.class};
        for (int i = 0; i < rows.length; i++) {
            ViewGroup row = phoneInfo.findViewById(rows[i]);
            // The first child of each row must be its label.
            assertEquals(labels[i], ((TextView) row.getChildAt(0)).getText().toString());
            row.performClick();
            // Checked right after each click, because getNextStartedActivity takes the next
            // started intent off the queue; checking later would pair rows with the wrong screens.
            assertEquals(screens[i].getName(), shadowOf(phoneInfo).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void generalShowsDeviceIdsOnlyWithPhoneState() {
        Application app = RuntimeEnvironment.getApplication();
        // With READ_PHONE_STATE denied, the device id and Wi-Fi MAC fields are expected to stay
        // empty while the build and JVM values still show.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        Teldatro_GeneralInfoActivity general = open(R.id.ll_general, Teldatro_GeneralInfoActivity.class);
        View screen = general.getWindow().getDecorView();
        assertEquals(Build.VERSION.RELEASE, text(screen, R.id.tv_android_version));
        // SDK_INT is an int, so joining it to "" gives the text the field should hold, e.g. 28
        // becomes "28".
        assertEquals("" + Build.VERSION.SDK_INT, text(screen, R.id.tv_api_level));
        assertEquals(Build.MODEL, text(screen, R.id.tv_device_model));
        assertEquals(Build.MANUFACTURER, text(screen, R.id.tv_device_manufacturer));
        assertEquals(System.getProperty("os.name"), text(screen, R.id.tv_os_name));
        assertEquals(System.getProperty("java.vm.name"), text(screen, R.id.tv_vm_name));
        assertEquals("", text(screen, R.id.tv_device_id));
        assertEquals("", text(screen, R.id.tv_wifi_mac_address));

        // Granting the permission and giving the shadows a device id and connection info only
        // affects screens opened afterwards, so a second General screen is opened to see them.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("356938035643809");
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setMacAddress("02:1a:11:f0:5c:21");
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(wifi);
        screen = open(R.id.ll_general, Teldatro_GeneralInfoActivity.class).getWindow().getDecorView();
        assertEquals("356938035643809", text(screen, R.id.tv_device_id));
        assertEquals("02:1a:11:f0:5c:21", text(screen, R.id.tv_wifi_mac_address));
    }

    @Test
    public void cpuShowsOneRowPerNamedCpuinfoLine() throws Exception {
        List<String> expected = new ArrayList<>();
        // Built from the real /proc/cpuinfo of the machine running the test, so that file must
        // exist. Each line is split at its first colon only, the name is upper-cased and joined to
        // the rest with "=": "model name\t: X" becomes "MODEL NAME\t= X". A line with no colon
        // gets an empty value, and empty lines are dropped.
        for (String line : Files.readAllLines(Paths.get("/proc/cpuinfo"))) {
            String[] nameValue = line.split(":", 2);
            if (!line.isEmpty()) {
                expected.add(nameValue[0].toUpperCase() + "=" + (nameValue.length > 1 ? nameValue[1] : ""));
            }
        }
        RecyclerView list = open(R.id.ll_cpu, Teldatro_CPUInfoActivity.class).findViewById(R.id.rv_cpu_info);
        // Tall enough for every row to be bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1_000_000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1_000_000);
        List<String> shown = new ArrayList<>();
        // The list's children after layout are the bound rows, so the comparison also catches any
        // row left out or added.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            shown.add(text(row, R.id.tv_cpu_info) + "=" + text(row, R.id.tv_cpu_info_value));
        }
        assertEquals(expected, shown);
    }

    @Test
    public void gpuShowsItsStringsAndOneRowPerExtension() {
        // These static fields are read by ShadowGpuSurfaceView; renderer, version and vendor are
        // expected back unchanged, and the extension string is split at spaces into one row per
        // name.
        ShadowGpuSurfaceView.renderer = "Adreno (TM) 640";
        ShadowGpuSurfaceView.version = "OpenGL ES 3.2 V@415.0";
        ShadowGpuSurfaceView.vendor = "Qualcomm";
        ShadowGpuSurfaceView.extensions = "GL_OES_EGL_image GL_OES_depth24 GL_EXT_color_buffer_float";
        // A slow device: the GL surface comes well after the screen has opened.
        ShadowGpuSurfaceView.surfaceCreatedAfterMillis = 200;
        Teldatro_GPUInfoActivity gpu = open(R.id.ll_gpu, Teldatro_GPUInfoActivity.class);
        // Advancing the main looper clock by the same 200 ms lets the delayed surface creation run
        // before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The field is static and outlives this test, so it is reset before the assertions; a
        // failing assertion would otherwise skip the reset.
        ShadowGpuSurfaceView.surfaceCreatedAfterMillis = 0;
        View screen = gpu.getWindow().getDecorView();
        assertEquals("Adreno (TM) 640", text(screen, R.id.tv_gpu_renderer));
        assertEquals("OpenGL ES 3.2 V@415.0", text(screen, R.id.tv_gpu_version));
        assertEquals("Qualcomm", text(screen, R.id.tv_gpu_vendor));
        LinearLayout rows = gpu.findViewById(R.id.ll_extenstion);
        String[] extensions = {"GL_OES_EGL_image", "GL_OES_depth24", "GL_EXT_color_buffer_float"};
        // Three space-separated names give three child rows, in the order of the string.
        assertEquals(extensions.length, rows.getChildCount());
        for (int i = 0; i < extensions.length; i++) {
            assertEquals(extensions[i], ((TextView) rows.getChildAt(i)).getText().toString());
        }
    }

    @Test
    public void ramShowsTotalMemoryInGb() {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // The expected "2.65 GB" matches 2,845,000,000 divided by 1024³ (1,073,741,824), about
        // 2.6496, rounded to two places.
        memory.totalMem = 2_845_000_000L;
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setMemoryInfo(memory);
        Teldatro_RAMInfoActivity ram = open(R.id.ll_ram, Teldatro_RAMInfoActivity.class);
        assertEquals("2.65 GB", text(ram.getWindow().getDecorView(), R.id.tv_ram_info));
    }

    @Test
    public void storageShowsTotalFreeAndUsedGb() {
        // 4096-byte blocks: 32 GB in all, 10.5 GB of them available.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 8_388_608, 2_752_512, 2_752_512);
        // The stats are registered for the data directory, so that is the path the screen has to
        // read. 8,388,608 × 4096 ÷ 1024³ = 32 and 2,752,512 × 4096 ÷ 1024³ = 10.5, so used is 32 −
        // 10.5 = 21.5; a whole number is expected without a decimal part.
        View screen = open(R.id.ll_storage, Teldatro_StorageInfoActivity.class).getWindow().getDecorView();
        assertEquals("32 GB", text(screen, R.id.tv_total_space));
        assertEquals("10.5 GB", text(screen, R.id.tv_free));
        assertEquals("21.5 GB", text(screen, R.id.tv_total_used));
    }
}
