/*
 * Stand-in for the Google Mobile Ads SDK (not served by any registry here): only the members the
 * app calls. The class is only a key for network extras.
 */
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
