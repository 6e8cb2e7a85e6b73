/*
 * Stand-in for Google Mobile Ads' AdView (com.google.android.gms:play-services-ads), which no
 * registry here serves. The app names it only as the type of a field that is never set.
 */
package com.google.android.gms.ads;

public class AdView {
}
