/*
 * Shows the device's GPU renderer, vendor, GL version and extension list. onCreate first shows a
 * bare GLSurfaceView, because these strings can only be read once a GL context exists. GpuRenderer
 * reads the four strings on the GL thread into the activity's fields, then posts ShowGpuInfo to
 * the UI thread. ShowGpuInfo swaps in the info layout, wires the back arrow, fills the text views
 * and adds one row per extension. The string fields are written on the GL thread and read only
 * after that post.
 */
package com.Teldatro.phonetesterapp.activity;

import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Teldatro.phonetesterapp.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class Teldatro_GPUInfoActivity extends AppCompatActivity {
    /**
     * The content view only until ShowGpuInfo replaces it; it exists to obtain a GL context.
     */
    private GLSurfaceView mGLView;
    TextView tv_gpu_version, tv_gpu_renderer, tv_extensions, tv_gpu_vendor;
    /**
     * Stay null until GpuRenderer.onSurfaceCreated fills them on the GL thread.
     */
    String renderer, version, vendor, extenstion, TAG = "Teldatro_GPUInfoActivity";
    List<String> extenstion_array = new ArrayList<>();
    LinearLayout ll_extenstion;
    Teldatro_GPUInfoActivity activity;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGLView = new GLSurfaceView(this);
        // Without this renderer onSurfaceCreated never runs, so ShowGpuInfo is never posted and
        // the screen stays blank.
        mGLView.setRenderer(new GpuRenderer());
        mGLView.setBackgroundColor(getResources().getColor(R.color.white));
        setContentView(mGLView);
        activity = this;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwarding pause and resume lets the GL view stop and restart its rendering thread along
        // with the activity.
        mGLView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mGLView.onResume();
    }

    /**
     * Called only from ShowGpuInfo after activity_temp is set, because the bare GL view has no
     * iv_back to find.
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
     * All three callbacks run on the GL thread, not the UI thread, so none of them touch views
     * directly.
     */
    class GpuRenderer implements GLSurfaceView.Renderer {
        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            Log.e("Teldatro_GPUInfoActivity--->", "onSurfaceCreated called");
            // Each call returns the driver's string for that constant; the result can be null if
            // the query fails.
            renderer = gl.glGetString(GL10.GL_RENDERER);
            version = gl.glGetString(GL10.GL_VERSION);
            vendor = gl.glGetString(GL10.GL_VENDOR);
            extenstion = gl.glGetString(GL10.GL_EXTENSIONS);
            Log.e(TAG + "--->", "RENDERER::" + gl.glGetString(GL10.GL_RENDERER));
            Log.e(TAG + "--->", "VENDOR::" + gl.glGetString(GL10.GL_VENDOR));
            Log.e(TAG + "--->", "VERSION::" + gl.glGetString(GL10.GL_VERSION));
            Log.e(TAG + "--->", "EXTENSIONS::" + gl.glGetString(GL10.GL_EXTENSIONS));
            // Once the GL surface has read the GPU strings, switch to the info layout on the UI
            // thread.
            mGLView.post(new ShowGpuInfo());
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            // Maps the viewport to the whole surface, for example 0,0 to 1080x1920 on a surface of
            // that size.
            gl.glViewport(0, 0, width, height);
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            // Only clears each frame; nothing is drawn, since the surface just supplies the GL
            // context.
            gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        }
    }

    /**
     * Posted by the renderer once the GPU strings are read.
     */
    class ShowGpuInfo implements Runnable {

        @Override
        public void run() {
            // Runs on the UI thread; replacing the content view detaches the GL surface, so
            // rendering stops here.
            setContentView(R.layout.activity_temp);
            setToolBar();
            tv_gpu_version = (TextView) findViewById(R.id.tv_gpu_version);
            tv_gpu_renderer = (TextView) findViewById(R.id.tv_gpu_renderer);
            tv_extensions = (TextView) findViewById(R.id.tv_extensions);
            tv_gpu_vendor = (TextView) findViewById(R.id.tv_gpu_vendor);
            ll_extenstion = (LinearLayout) findViewById(R.id.ll_extenstion);
            // The "" + concatenation turns a null string into the text "null" instead of throwing.
            tv_gpu_version.setText("" + version);
            tv_gpu_renderer.setText("" + renderer);
            tv_gpu_vendor.setText("" + vendor);
            // Extensions arrive as one space-separated string, and each name gets its own
            // TextView.
            extenstion_array = Arrays.asList(extenstion.split(" "));
            // For example "GL_OES_a GL_OES_b" gives two rows; a doubled space would add an empty
            // row.
            for (int i = 0; i < extenstion_array.size(); i++) {
                TextView textView = new TextView(Teldatro_GPUInfoActivity.this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                textView.setLayoutParams(layoutParams);
                textView.setText("" + extenstion_array.get(i));
                textView.setTextColor(getResources().getColor(R.color.app_text_color));
                // getDimension already returns pixels, so COMPLEX_UNIT_PX keeps the size from
                // being scaled twice.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.d8dp));
                // Padding values are raw pixels, so the 10 above and below gives different visual
                // spacing on different screen densities.
                textView.setPadding(0, 10, 0, 10);
                ll_extenstion.addView(textView);
            }
        }
    }
}
