/*
 * Stand-in for a device's GPU, which Robolectric lacks: a shadow of android.opengl.GLSurfaceView
 * that starts no GL thread and, when a renderer is set, hands it a GL10 stand-in as the GL thread
 * would: surface created, surface changed, one frame. That happens at once, or on the main looper
 * after surfaceCreatedAfterMillis, as on a slow device. The GL10 stand-in answers glGetString
 * for GL_RENDERER, GL_VERSION, GL_VENDOR and GL_EXTENSIONS with the values below, which a run may
 * set, and does nothing for other calls. robolectric.properties registers it for every run.
 */
package com.Teldatro.phonetesterapp.shadows;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLSurfaceView;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

@Implements(GLSurfaceView.class)
public class ShadowGpuSurfaceView extends ShadowGLSurfaceView {
    public static String renderer = "Stand-in renderer";
    public static String version = "Stand-in OpenGL ES version";
    public static String vendor = "Stand-in vendor";
    /**
     * Space-separated, as a GPU gives them.
     */
    public static String extensions = "GL_stand_in_extension";
    public static long surfaceCreatedAfterMillis;

    @Implementation
    protected void setRenderer(GLSurfaceView.Renderer glRenderer) {
        GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class},
                (proxy, method, args) -> {
                    if (!method.getName().equals("glGetString")) {
                        // glGetError is the only other GL10 call that returns a value: GL_NO_ERROR.
                        return method.getReturnType() == int.class ? 0 : null;
                    }
                    switch ((int) args[0]) {
                        case GL10.GL_RENDERER:
                            return renderer;
                        case GL10.GL_VERSION:
                            return version;
                        case GL10.GL_VENDOR:
                            return vendor;
                        case GL10.GL_EXTENSIONS:
                            return extensions;
                        default:
                            return null;
                    }
                });
        Runnable glThread = () -> {
            glRenderer.onSurfaceCreated(gl, null);
            glRenderer.onSurfaceChanged(gl, 0, 0);
            glRenderer.onDrawFrame(gl);
        };
        if (surfaceCreatedAfterMillis == 0) {
            glThread.run();
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(glThread, surfaceCreatedAfterMillis);
        }
    }
}
