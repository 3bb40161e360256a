// Stand-in for the ads SDK's interstitial, which is not served here; with no ad service none ever loads.
package com.google.android.gms.ads;

public class InterstitialAd {
}
