// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdLoadCallback (not served here).
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
