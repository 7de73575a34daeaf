// Stand-in for the Google Mobile Ads SDK's ad listener (ad service; no ad server here).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
