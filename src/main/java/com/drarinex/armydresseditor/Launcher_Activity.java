package com.drarinex.armydresseditor;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class Launcher_Activity extends AppCompatActivity {
    /**
     * Static, so its value is shared by every screen and persists for the whole process.
     */
    public static int AdsCounter = 0;
    public static String fullPageAdID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    private final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_activity);
        // The completion listener is empty; the splash timer does not wait for initialisation to
        // finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });


        // show the splash screen for two seconds, then open the main screen
        handler.postDelayed(() ->
                {
                    startActivity(new Intent(Launcher_Activity.this, MainActivity.class));
                    // Finishing the splash screen keeps the back button from returning to it.
                    finish();
                },
                2000);
    }

    // Leaving the splash screen first cancels the timer, so the main screen is not opened after it.
    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
