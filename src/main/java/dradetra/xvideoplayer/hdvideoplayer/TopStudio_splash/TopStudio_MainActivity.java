/*
 * Runs the app's home screen: link buttons, an auto-advancing image slider whose pages open links,
 * a native ad and an InterstitialAd built on start, and a gift icon that loads a second
 * interstitial when tapped. onCreate wires these in order, and bindViews must run first because
 * loadNativeAd receives the adContainer it finds. A Timer thread posts slider steps to a
 * main-thread Handler every 2500 ms until onDestroy cancels it. Back press branches on
 * connectivity and on the "dontshowagain" flag in the "rateus" preferences, which
 * showRateDialogIfNeeded and the rate dialog's "never" button share.
 */
package dradetra.xvideoplayer.hdvideoplayer.TopStudio_splash;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import dradetra.xvideoplayer.hdvideoplayer.R;
import dradetra.xvideoplayer.hdvideoplayer.TopStudio_ui.TopStudio_TabActivity;

import unnamed.AdCloseCallback;
import unnamed.AdRequest2;
import unnamed.AppLinks;
import unnamed.BaseActivity;
import unnamed.ImagePagerAdapter;
import unnamed.InterstitialAdManager;
import unnamed.PermissionChecker;
import unnamed.PermissionRequester;

public class TopStudio_MainActivity extends BaseActivity {
    /**
     * Static, so currentPage outlives any one instance of this activity: a new instance resumes
     * the slider where the last one stopped rather than at page 0.
     */
    private static ClickViewPager viewPager;
    private static int currentPage = 0;
    /**
     * Filled from sliderImages in setupSlider and handed to the pager adapter.
     */
    private ArrayList<Integer> sliderImageList = new ArrayList<>();
    /**
     * Five drawables in slider order; the click handler's positions 0 to 4 follow this order.
     */
    private static final Integer[] sliderImages = {R.drawable.slider_gallery, R.drawable.slider_ganeshaphotoeditor,R.drawable.slider_janmashtimiphotoeditor, R.drawable.slider_mahakalvideostatus, R.drawable.slider_statusdownloader};

    LinearLayout startLayout, shareLayout, rateLayout, privacyLayout, moreAppLayout, adContainer;
    InterstitialAdManager interstitialManager;
    private LinearLayout adLayout;
    private NativeAd nativeAd;
    ImageView giftImage;
    private Timer sliderTimer;



    private void populateNativeAd(NativeAd nativeAd, LinearLayout adContainer) {
        nativeAd.y();

        LayoutInflater inflater = LayoutInflater.from(this);


        // Inflating with the container as parent but attachToRoot false gives the layout the
        // container's layout params, and the addView below attaches it exactly once.
        adLayout = (LinearLayout) inflater.inflate(R.layout.ad_unit, adContainer, false);
        adContainer.addView(adLayout);

        // Add the AdChoices icon
        LinearLayout adChoicesContainer = adLayout.findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(this, nativeAd, true);
        // Index 0 puts the AdChoices view ahead of any children the container already has from the
        // layout.
        adChoicesContainer.addView(adChoicesView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adLayout.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adLayout.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adLayout.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adLayout.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adLayout.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adLayout.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adLayout.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.p());
        nativeAdBody.setText(nativeAd.q());
        nativeAdSocialContext.setText(nativeAd.s());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // m() is false.
        nativeAdCallToAction.setVisibility(nativeAd.m() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.r());
        sponsoredLabel.setText(nativeAd.t());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action are registered as clickable; the body, social text
        // and sponsored label are left out of the list.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.a(adLayout, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    private void requestStoragePermissions() {
        // Request code passed to requestPermissions, so a result callback can match on 10.
        int Permission_All = 10;


        // Below API 23 storage permissions are granted at install time, so nothing is asked there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // If either of the two is missing, both are requested in one call.
            if (PermissionChecker.checkSelfPermission(this.getApplicationContext(),Manifest.permission.READ_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED ||
                    PermissionChecker.checkSelfPermission(this.getApplicationContext(),Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED ) {
                String[] PERMISSIONS = {android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
                PermissionRequester.requestPermissions(this, PERMISSIONS, Permission_All);

            }


        }

    }

    private void showInterstitialAd() {
        // A new local ad object on every call; the listener captures it so its first callback acts
        // on this same instance.
        InterstitialAd interstitialAd = new InterstitialAd(this, AppLinks.adPlacementIdThree);
        interstitialAd.a(new InterstitialAdListener() {
            @Override
            public void a(Ad ad) {

                // Calls c() only when b() returns true; every other callback is left empty.
                if (interstitialAd.b()) {
                    interstitialAd.c();
                }
            }

            @Override
            public void a(Ad ad, AdError adError) {

            }

            @Override
            public void b(Ad ad) {

            }

            @Override
            public void c(Ad ad) {

            }

            @Override
            public void d(Ad ad) {

            }

            @Override
            public void e(Ad ad) {

            }
        });
        interstitialAd.a();



    }

    /**
     * interstitialManager is assigned in loadInterstitialAd, and this is only called from that
     * manager's onAdLoaded callback, so it is non-null here.
     */
    private void showInterstitialIfLoaded(){
        if(interstitialManager.isLoaded()){
            interstitialManager.show();
        }
    }

    private void bindViews(){
        adContainer = findViewById(R.id.native_ad_container);
        startLayout = findViewById(R.id.ll_start);
        shareLayout = findViewById(R.id.ll_share);
        rateLayout = findViewById(R.id.ll_rate);
        privacyLayout = findViewById(R.id.ll_privacy);
        moreAppLayout = findViewById(R.id.ll_moreapp);

        // Opens the tab screen on top; this activity stays on the back stack.
        startLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TopStudio_MainActivity.this, TopStudio_TabActivity.class);
                startActivity(intent);
            }
        });

        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                // The shared text is built from this app's own package name, so it follows
                // whatever package the build uses.
                share.putExtra(Intent.EXTRA_TEXT, "Check out App at: https://play.google.com/store/apps/details?id=" + getPackageName());
                share.setType("text/plain");
                startActivity(share);

            }
        });

        rateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri marketUri = Uri.parse("market://details?id=" + getPackageName());
                Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                try {
                    startActivity(marketIntent);
                } catch (android.content.ActivityNotFoundException e) {
                    Toast.makeText(TopStudio_MainActivity.this, " unable to find market app", Toast.LENGTH_LONG).show();
                }
            }
        });

        privacyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent web = new Intent(Intent.ACTION_VIEW);
                    // If no installed app can view AppLinks.blogUrl, the catch shows a toast
                    // instead.
                    web.setData(Uri.parse(AppLinks.blogUrl));
                    startActivity(web);

                } catch (ActivityNotFoundException e) {
                    Toast.makeText(TopStudio_MainActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }
        });

        moreAppLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri marketUri = Uri.parse(AppLinks.developerPageUrl);
                Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                try {
                    startActivity(marketIntent);
                } catch (android.content.ActivityNotFoundException e) {
                    Toast.makeText(TopStudio_MainActivity.this, " unable to find market app", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void setupSlider(){
        // Each call appends all five ids; onCreate calls this once, so the list holds five
        // entries.
        for (int i = 0; i < sliderImages.length; i++)
            sliderImageList.add(sliderImages[i]);

        viewPager = findViewById(R.id.pager);
        viewPager.setAdapter(new ImagePagerAdapter(TopStudio_MainActivity.this, sliderImageList));

        // Created on the main thread in onCreate, so the posted Runnable runs there, where the
        // pager may be touched.
        final Handler handler = new Handler();
        final Runnable update = new Runnable() {
            @Override
            public void run() {
                // Wraps before stepping: with 5 images the ticks show pages 0, 1, 2, 3, 4, then
                // currentPage is 5, is reset to 0, and page 0 shows again.
                if (currentPage == sliderImages.length) {
                    currentPage = 0;
                }
                viewPager.setCurrentItem(currentPage++, true);
            }
        };

        // onDestroy cancels the Timer, so it stops posting once the activity is gone.
        sliderTimer = new Timer();
        // First tick after 2500 ms, then every 2500 ms; the TimerTask runs on the Timer's own
        // thread and only posts to the handler.
        sliderTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(update);
            }
        }, 2500, 2500);

        viewPager.setOnItemClickListener(new ClickViewPager.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Positions 0 to 4 match sliderImages, and each opens its own AppLinks URL or
                // toasts if nothing handles it; any other position matches no case and does
                // nothing.
                switch (position){
                    case 0:
                        try {
                            Intent web = new Intent(Intent.ACTION_VIEW);
                            web.setData(Uri.parse(AppLinks.photoVideoMakerUrl));
                            startActivity(web);

                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(TopStudio_MainActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                        }

                        break;

                    case 1:
                        try {
                            Intent web = new Intent(Intent.ACTION_VIEW);
                            web.setData(Uri.parse(AppLinks.ganeshFramesUrl));
                            startActivity(web);
                        } catch (ActivityNotFoundException e){
                            Toast.makeText(TopStudio_MainActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                        }

                        break;

                    case 2:
                        try {
                            Intent web = new Intent(Intent.ACTION_VIEW);
                            web.setData(Uri.parse(AppLinks.krishnaFramesUrl));
                            startActivity(web);
                        } catch (ActivityNotFoundException e){
                            Toast.makeText(TopStudio_MainActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                        }
                        break;

                    case 3:
                        try {
                            Intent web = new Intent(Intent.ACTION_VIEW);
                            web.setData(Uri.parse(AppLinks.mahakalVideoUrl));
                            startActivity(web);
                        } catch (ActivityNotFoundException e){
                            Toast.makeText(TopStudio_MainActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                        }
                        break;

                    case 4:
                        try {
                            Intent web = new Intent(Intent.ACTION_VIEW);
                            web.setData(Uri.parse(AppLinks.statusDownloaderUrl));
                            startActivity(web);

                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(TopStudio_MainActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                        }

                        break;
                }
            }
        });
    }

    public void showRateDialogIfNeeded(final Context context) {


        // The same preferences file and keys that onBackPressed reads and the dialog's "never"
        // button writes.
        final SharedPreferences prefs = context.getSharedPreferences("rateus", Context.MODE_PRIVATE);

        if(!prefs.getBoolean("dontshowagain", false)) {
            SharedPreferences.Editor editor = prefs.edit();

            // Increment launch counter
            long launch_count = prefs.getLong("launch_count", 0) + 1;
            editor.putLong("launch_count", launch_count);

            // Get date of first launch
            Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
            if (date_firstLaunch == 0) {
                date_firstLaunch = System.currentTimeMillis();
                editor.putLong("date_firstlaunch", date_firstLaunch);
            }

            // Wait at least n days before opening
            if (launch_count >= 1) {
                // daysUntilPrompt * 0 * 0 * 1000 is 0, so this tests now >= first launch time,
                // which holds; with launch_count at least 1 after the increment, the dialog shows
                // on every call until dontshowagain is set.
                if (System.currentTimeMillis() >= date_firstLaunch + (daysUntilPrompt * 0 * 0 * 1000)) {
                    showRateDialog(context, editor);
                }
            }

            // Runs as soon as show() returns, because the dialog does not block, so the count and
            // first-launch time are saved before any button is pressed.
            editor.commit();
        }
    }

    /**
     * Zero, and the product above multiplies by zero anyway, so the computed wait is 0 ms.
     */
    private static final int daysUntilPrompt = 0;

    public void showRateDialog(final Context context, final SharedPreferences.Editor editor)
    {
        final Dialog rateDialog = new Dialog(context);
        rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so back and outside taps leave it open; each of the three buttons ends
        // with finishAffinity, which finishes this activity and the ones below it in the task that
        // share its affinity.
        rateDialog.setCancelable(false);
        rateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        rateDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
        rateDialog.setContentView(R.layout.topstudio_rate_dialog);
        rateDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;


        TextView text = rateDialog.findViewById(R.id.text);
        final Animation animation = AnimationUtils.loadAnimation(context, R.anim.blink);
        text.setAnimation(animation);

        TextView tv_confirm = rateDialog.findViewById(R.id.tv_confirm);
        TextView tv_not = rateDialog.findViewById(R.id.tv_notnow);
        TextView tv_never = rateDialog.findViewById(R.id.tv_never);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Uri marketUri = Uri.parse("market://details?id=" + context.getPackageName());

                Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);

                // These flags open the store in a separate new task and keep it out of the
                // history, apart from this app's task.
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {

                    context.startActivity(marketIntent);

                } catch (ActivityNotFoundException anfe) {

                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
                }
                finishAffinity();
            }
        });
        tv_not.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "Not now" leaves the count and the flag as they are, so the dialog returns on
                // the next offline back press.
                rateDialog.dismiss();
                finishAffinity();
            }
        });
        tv_never.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // editor is the one opened in showRateDialogIfNeeded; the flag committed here
                // makes both that method and onBackPressed skip the dialog from then on.
                if (editor != null) {
                    editor.putBoolean("dontshowagain", true);
                    editor.commit();
                }
                rateDialog.dismiss();
                finishAffinity();
            }
        });
        rateDialog.show();
    }

    /**
     * Online, back opens the exit screen and this activity stays; offline, it goes to the rate
     * dialog, which closes the app, or once "never" was chosen, leaves as back does.
     */
    @Override
    public void onBackPressed() {
        if(isNetworkAvailable()){
            Intent intent = new Intent(TopStudio_MainActivity.this, TopStudio_ExitActivity.class);
            startActivity(intent);
        } else if (getSharedPreferences("rateus", Context.MODE_PRIVATE).getBoolean("dontshowagain", false)) {
            super.onBackPressed();
        } else {
            showRateDialogIfNeeded(TopStudio_MainActivity.this);
        }

    }

    @Override
    protected void onDestroy() {
        // sliderTimer is assigned in setupSlider, which onCreate calls.
        sliderTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topstudio_main);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Must come before loadNativeAd, which receives the adContainer found here.
        bindViews();

        loadNativeAd(this, adContainer);

        requestStoragePermissions();

        setupSlider();

        showInterstitialAd();


        giftImage = findViewById(R.id.iv_gift);

        // Checked once at creation; later changes in connectivity do not update the icon.
        if(isNetworkAvailable()){
            giftImage.setVisibility(View.VISIBLE);
        } else {
            giftImage.setVisibility(View.GONE);
        }

        Animation anim = AnimationUtils.loadAnimation(this, R.anim.ad_anim);
        // Started in both branches, even when the icon is GONE.
        giftImage.startAnimation(anim);

        giftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds a new manager that replaces the field and shows its ad once it
                // loads.
                loadInterstitialAd();
            }
        });
    }

    /**
     * Stores the ad in a field and requests it; the callback populates the container only if the
     * loaded ad is still that field's current ad.
     */
    public void loadNativeAd(final Context context, final LinearLayout adContainer) {

        nativeAd = new NativeAd(context, AppLinks.adPlacementIdTwo);


        nativeAd.a(new NativeAdListener() {
            @Override
            public void a(Ad ad) {
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }

                populateNativeAd(nativeAd, adContainer);
            }

            @Override
            public void a(Ad ad, AdError adError) {

            }

            @Override
            public void b(Ad ad) {

            }

            @Override
            public void c(Ad ad) {

            }

            @Override
            public void d(Ad ad) {

            }
        });


        nativeAd.j();
    }

    public void loadInterstitialAd(){
        interstitialManager = new InterstitialAdManager(TopStudio_MainActivity.this);
        interstitialManager.setAdUnitId(AppLinks.adMobUnitId);

        AdRequest2 adRequest = new AdRequest2.AdRequestBuilder().build();

        interstitialManager.loadAd(adRequest);
        // Attached after loadAd; onAdLoaded goes through showInterstitialIfLoaded, which still
        // checks isLoaded before show.
        interstitialManager.setAdListener(new AdCloseCallback() {
            @Override
            public void onAdLoaded() {
                showInterstitialIfLoaded();
            }
        });
    }


    public boolean isNetworkAvailable(){
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and both that and a network
        // that is not yet connected count as offline.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo !=null && networkInfo.isConnected();
    }


}
