/*
 * Fills a loaded Audience Network native ad's advertiser name, body and call to action into a
 * layout the caller has already inflated. It then hands the views to the ad so the ad can handle
 * clicks on them. The class holds only this static helper and no Activity state.
 */
package com.Teldatro.phonetesterapp.firebase.Activity;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Teldatro.phonetesterapp.R;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.List;

public class Teldatro_FirstActivity {

    /**
     * Binds a loaded native ad into the views of gold_native_ad_unit and registers them for the
     * ad's clicks.
     */
    public static void inflateAd(NativeAd nativeAd, LinearLayout adView, Context context) {
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // the ad has no action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the button are passed as clickable; the body text is not.
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, clickableViews);
    }
}
