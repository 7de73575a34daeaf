// Stand-in for the StartApp SDK's full-page ad (ad service; no ad server here): it only logs the
// call.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppAd {
    public static void showAd(Context context) {
        Log.d("StartAppAd", "full-page ad requested; no ad server, nothing shown");
    }
}
