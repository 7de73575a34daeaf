// Stand-in for the Google Mobile Ads SDK's initialisation listener (ad service; no ad server here).
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
