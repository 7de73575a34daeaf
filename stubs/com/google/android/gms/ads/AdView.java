// Stand-in for the Google Mobile Ads SDK's banner view (ad service; no ad server here): it takes
// requests and shows nothing, so it takes no room.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
        Log.d("AdView", "banner requested; no ad server, nothing loads");
    }
}
