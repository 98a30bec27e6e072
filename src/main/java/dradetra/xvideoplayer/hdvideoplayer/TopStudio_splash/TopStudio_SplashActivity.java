/*
 * Shows a splash screen with a banner ad and, 5000 ms after creation, moves on based on
 * connectivity. Online it opens TopStudio_SkipActivity and finishes; offline it opens
 * TopStudio_MainActivity and stays beneath it. Both branches then build an interstitial manager
 * whose onAdLoaded callback shows the ad once it is loaded. onDestroy clears the pending Handler
 * task and calls b() on the banner.
 */
package dradetra.xvideoplayer.hdvideoplayer.TopStudio_splash;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import dradetra.xvideoplayer.hdvideoplayer.R;

import unnamed.AdCloseCallback;
import unnamed.AdRequest2;
import unnamed.AppLinks;
import unnamed.BaseActivity;
import unnamed.InterstitialAdManager;

public class TopStudio_SplashActivity extends BaseActivity {
    private AdView bannerAd;
    InterstitialAdManager interstitialManager;
    private Handler handler;

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    private void showInterstitialAd() {
        // interstitialManager is assigned in loadInterstitialAd before its listener is attached,
        // so it is non-null when this runs from onAdLoaded.
        if (interstitialManager.isLoaded()) {
            interstitialManager.show();
        }


    }

    public void loadBannerAd() {


        bannerAd = new AdView(TopStudio_SplashActivity.this, AppLinks.adPlacementIdOne, AdSize.c);
        // banner_container comes from activity_topstudio_splash; the banner is added to it before
        // the listener is set and before a() is called.
        LinearLayout adContainer = findViewById(R.id.banner_container);

        adContainer.addView(bannerAd);


        bannerAd.setAdListener(new AdListener() {


            @Override
            public void a(Ad ad) {

            }

            @Override
            public void b(Ad ad) {

            }

            @Override
            public void a(Ad ad, AdError adError) {
                // Only this callback does anything: it toasts the value of adError.b(), and the
                // other three are empty.
                Toast.makeText(TopStudio_SplashActivity.this, "Error: " + adError.b(),
                        Toast.LENGTH_LONG).show();

            }

            @Override
            public void c(Ad ad) {

            }
        });
        bannerAd.a();
    }


    public void loadInterstitialAd() {
        interstitialManager = new InterstitialAdManager(TopStudio_SplashActivity.this);
        interstitialManager.setAdUnitId(AppLinks.adMobUnitId);

        AdRequest2 adRequest = new AdRequest2.AdRequestBuilder().build();

        interstitialManager.loadAd(adRequest);
        interstitialManager.setAdListener(new AdCloseCallback() {
            @Override
            public void onAdLoaded() {
                showInterstitialAd();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topstudio_splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        loadBannerAd();



        handler = new Handler();
        // Runs once 5000 ms after creation, unless the screen has been destroyed by then.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (isNetworkAvailable()) {
                    startActivity(new Intent(TopStudio_SplashActivity.this, TopStudio_SkipActivity.class));
                    // Built after the next screen is launched, so the ad shows over whatever
                    // screen is in front when it loads.
                    loadInterstitialAd();
                    finish();
                } else {
                    startActivity(new Intent(TopStudio_SplashActivity.this, TopStudio_MainActivity.class));
                    loadInterstitialAd();

                }

            }
        }, 5000);
    }


    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message on this handler, including the
        // 5000 ms routing task.
        handler.removeCallbacksAndMessages(null);
        // bannerAd is assigned in loadBannerAd from onCreate; the null check covers a destroy
        // before that point.
        if (bannerAd != null) {
            bannerAd.b();
        }
        super.onDestroy();
    }

}
