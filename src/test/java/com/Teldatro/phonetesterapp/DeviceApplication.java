package com.Teldatro.phonetesterapp;

import android.app.Application;
import android.content.Intent;
import android.content.ServiceConnection;

/**
 * The app's Application on a test device without Google Play services, where their ad-id service,
 * which Audience Network binds, can't be bound. Robolectric would answer with a null binder, which
 * Audience Network can't take; its ad threads bind even after their test has ended.
 */
public class DeviceApplication extends Application {
    @Override
    public boolean bindService(Intent service, ServiceConnection connection, int flags) {
        return !"com.google.android.gms.ads.identifier.service.START".equals(service.getAction())
                && super.bindService(service, connection, flags);
    }
}
