/*
 * Stand-in for the Google Mobile Ads SDK (not served by any registry here): only the members the
 * app calls.
 */
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
