// Stand-in for the Google Mobile Ads SDK's initialisation status (ad service; no ad server here).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
