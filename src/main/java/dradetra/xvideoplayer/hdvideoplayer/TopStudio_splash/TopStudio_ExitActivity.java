/*
 * Shows an exit screen with a grid of entries fetched from a remote JSON endpoint, a native ad, a
 * delayed interstitial and a rate prompt. onCreate schedules the interstitial, may open the rate
 * dialog, binds the views, requests the native ad, creates the three lists and only then posts the
 * grid request, whose response fills those lists and builds the adapter. The done button requests
 * an AdMob interstitial and opens a success dialog whose OK button closes the task's activities.
 * onDestroy cancels the delayed load and stops the request queue, so both must have been created
 * in onCreate.
 */
package dradetra.xvideoplayer.hdvideoplayer.TopStudio_splash;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import dradetra.xvideoplayer.hdvideoplayer.R;

import unnamed.AdCloseCallback;
import unnamed.AdRequest2;
import unnamed.AppLinks;
import unnamed.BaseActivity;
import unnamed.InterstitialAdManager;
import unnamed.ThumbnailAdapter;

public class TopStudio_ExitActivity extends BaseActivity {

    /**
     * Replaced on each loadNativeAd call; the load callback compares the ad it receives with this
     * field.
     */
    private NativeAd nativeAd;
    LinearLayout nativeAdContainer;
    GridView gridView;
    ImageView closeButton, doneButton;
    /**
     * imageUrls, names and paths are parallel lists in which index i describes grid cell i. They
     * must exist before the grid response arrives, because parseGridData appends to them.
     */
    private ArrayList<String> imageUrls;
    private ArrayList<String> names;
    private ArrayList<String> paths;

    /**
     * Holds the ad_unit layout inflated by the latest populateNativeAd call.
     */
    private LinearLayout nativeAdView;

    /**
     * Stays null until the done button is pressed.
     */
    InterstitialAdManager adMobInterstitial;
    private RequestQueue requestQueue;
    /**
     * Created in onCreate; onDestroy clears every pending callback on it, including the delayed
     * interstitial load.
     */
    private Handler handler;

    /**
     * Runs only from the native ad listener, once the current ad has arrived. It inflates the ad
     * layout into the given container, fills the text views from the ad, and then passes the root
     * view, media view, icon and clickable list to the ad.
     */
    private void populateNativeAd(NativeAd nativeAd, LinearLayout adView) {
        nativeAd.y();
        LayoutInflater inflater = LayoutInflater.from(this);

        // Add the Ad view into the ad container.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.ad_unit, adView, false);
        adView.addView(nativeAdView);

        LinearLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(this, nativeAd, true);
        adChoicesContainer.addView(adChoicesView, 0);

        AdIconView nativeAdIcon = nativeAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(nativeAd.p());
        nativeAdBody.setText(nativeAd.q());
        nativeAdSocialContext.setText(nativeAd.s());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
        // between ads.
        nativeAdCallToAction.setVisibility(nativeAd.m() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.r());
        sponsoredLabel.setText(nativeAd.t());

        // Only the title and the call-to-action button go into this list.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        nativeAd.a(nativeAdView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * A JSONException stops the loop at the failing entry, but the adapter is still built from
     * what was appended. For example, if entry 2 of 5 lacks "path", cells 0 and 1 appear. If the
     * "api" array is missing, the grid is empty.
     */
    private void parseGridData(JSONObject response) {
        try {
            JSONArray apiArrayData = response.getJSONArray("api");
            for (int i = 0; i < apiArrayData.length(); i++) {
                JSONObject entry = apiArrayData.getJSONObject(i);
                // All three fields are read before any is added, so an entry missing one adds
                // nothing and the lists stay the same length.
                String image = entry.getString("image");
                String name = entry.getString("name");
                String path = entry.getString("path");
                imageUrls.add(image);
                names.add(name);
                paths.add(path);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ThumbnailAdapter adapter = new ThumbnailAdapter(this, imageUrls, names);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Relies on paths staying index-aligned with imageUrls and names, which holds
                // because an entry is appended to all three or to none.
                intent.setData(Uri.parse(paths.get(position)));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen
    }

    /**
     * Runs from the runnable posted in onCreate, so it never runs when the screen is destroyed
     * within 2.5 seconds.
     */
    private void loadFacebookInterstitial() {
        final InterstitialAd interstitialAd = new InterstitialAd(this, AppLinks.adPlacementIdThree);
        interstitialAd.a(new InterstitialAdListener() {
            @Override
            public void a(Ad ad) {
                if (interstitialAd.b()) {
                    interstitialAd.c();
                }
            }

            @Override
            public void a(Ad ad, AdError adError) {}
            @Override
            public void b(Ad ad) {}
            @Override
            public void c(Ad ad) {}
            @Override
            public void d(Ad ad) {}
            @Override
            public void e(Ad ad) {}
        });
        interstitialAd.a();
    }

    /**
     * Must run after setContentView, because it binds the container and grid that loadNativeAd and
     * parseGridData use.
     */
    private void initViews() {
        nativeAdContainer = findViewById(R.id.native_ad_container);
        gridView = findViewById(R.id.gridView);
        closeButton = findViewById(R.id.iv_close);
        doneButton = findViewById(R.id.iv_done);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the main screen without finishing this one.
                Intent intent = new Intent(TopStudio_ExitActivity.this, TopStudio_MainActivity.class);
                startActivity(intent);
            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The interstitial loads asynchronously, so the success dialog opens at once and
                // the interstitial appears over it if it loads.
                loadAdMobInterstitial();
                showSuccessDialog();
            }
        });
    }

    /**
     * Requires loadAdMobInterstitial to have run first, since adMobInterstitial is null until
     * then; its only caller is that method's load callback.
     */
    private void showAdMobInterstitialIfLoaded() {
        if (adMobInterstitial.isLoaded()) {
            adMobInterstitial.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topstudio_exit);

        // Goes fullscreen after the content view is set, so the layout is first measured with the
        // status bar present.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Load the Facebook interstitial after 2.5 seconds, unless the screen is destroyed first
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadFacebookInterstitial();
            }
        }, 2500);

        // Runs on every creation of this screen, before the views are bound.
        showRateDialogIfNeeded(this);

        initViews();
        loadNativeAd(this, nativeAdContainer);

        gridView.setVisibility(View.VISIBLE);

        // These lists are created after the native ad request but before fetchGridData. Volley
        // delivers the response later on the main thread, so the lists already exist when
        // parseGridData appends to them.
        imageUrls = new ArrayList<>();
        names = new ArrayList<>();
        paths = new ArrayList<>();

        fetchGridData();
    }

    private void fetchGridData() {
        // Sends a POST with no body. Every failure, including a server error with a working
        // connection, shows the same "No Internet Connection" toast.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                AppLinks.exitApiUrl,
                (JSONObject) null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("Responce11111 ", "> " + response);
                        parseGridData(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(TopStudio_ExitActivity.this, "No Internet Connection", Toast.LENGTH_LONG).show();
                    }
                });

        // onDestroy stops the queue's threads
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(jsonObjReq);
    }

    @Override
    protected void onDestroy() {
        // A null token removes all callbacks and messages queued on this handler.
        handler.removeCallbacksAndMessages(null);
        requestQueue.stop();
        super.onDestroy();
    }

    /**
     * Traced from a fresh install: launch_count goes from 0 to 1, date_firstlaunch becomes now,
     * and both checks pass. Because launchCount is at least 1 after the increment and the offset
     * is 0, the dialog opens on every call until dontshowagain is true.
     */
    public void showRateDialogIfNeeded(final Context context) {
        SharedPreferences preferences = context.getSharedPreferences("rateus", Context.MODE_PRIVATE);
        if (!preferences.getBoolean("dontshowagain", false)) {
            SharedPreferences.Editor editor = preferences.edit();
            long launchCount = preferences.getLong("launch_count", 0) + 1;
            editor.putLong("launch_count", launchCount);

            // Boxed as Long; the comparison with 0 unboxes it.
            Long dateFirstLaunch = preferences.getLong("date_firstlaunch", 0);
            if (dateFirstLaunch == 0) {
                dateFirstLaunch = System.currentTimeMillis();
                editor.putLong("date_firstlaunch", dateFirstLaunch);
            }

            if (launchCount >= 1) {
                if (System.currentTimeMillis() >= dateFirstLaunch + 0L) {
                    showRateDialog(context, editor);
                }
            }
            // Dialog.show does not block, so this commit saves the count and date before the user
            // answers. The never button later commits again through the same editor.
            editor.commit();
        }
    }

    public void showRateDialog(final Context context, final SharedPreferences.Editor editor) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside touches are ignored, so only the not-now and never buttons
        // close the dialog.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setContentView(R.layout.topstudio_rate_dialog);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;

        // Animate title
        TextView taptext = dialog.findViewById(R.id.text);
        Animation blink = AnimationUtils.loadAnimation(context, R.anim.blink);
        taptext.setAnimation(blink);

        TextView btnrate = dialog.findViewById(R.id.tv_confirm);
        TextView notThanks = dialog.findViewById(R.id.tv_notnow);
        // Sets dontshowagain and stops future prompts.
        TextView neverButton = dialog.findViewById(R.id.tv_never);

        // The rate button leaves the dialog open behind the store.
        btnrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tries the store app's market scheme first and falls back to the Play web page
                // when no activity handles it.
                Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

                // NO_HISTORY keeps the store out of this task's back stack, and NEW_DOCUMENT with
                // MULTIPLE_TASK opens it as a separate task each time.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                        | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

                try {
                    context.startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
                }
            }
        });

        notThanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        neverButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null editor, possible from other callers of this public method, makes the
                // button only dismiss the dialog.
                if (editor != null) {
                    editor.putBoolean("dontshowagain", true);
                    editor.commit();
                }
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Fills the container passed in rather than the field. onCreate passes the field after
     * initViews has set it.
     */
    public void loadNativeAd(final Context context, LinearLayout nativeAdContainer) {
        nativeAd = new NativeAd(context, AppLinks.adPlacementIdTwo);
        nativeAd.a(new NativeAdListener() {
            @Override
            public void a(Ad ad) {
                // Ignores callbacks for an earlier ad: nativeAd is replaced on every load, so a
                // late callback for an old ad is dropped.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                populateNativeAd(nativeAd, nativeAdContainer);
            }

            @Override
            public void a(Ad ad, AdError adError) {}
            @Override
            public void b(Ad ad) {}
            @Override
            public void c(Ad ad) {}
            @Override
            public void d(Ad ad) {}
        });
        nativeAd.j();
    }

    /**
     * Unlike the rate dialog, this one stays cancelable, so back dismisses it. A new banner is
     * built each time it opens, and a load error shows the error's message in a toast.
     */
    public void showSuccessDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setContentView(R.layout.topstudio_sucess_dialog);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;

        AdView adView = new AdView(this, AppLinks.adPlacementIdOne, AdSize.c);
        LinearLayout adContainer = dialog.findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void a(Ad ad) {}

            @Override
            public void a(Ad ad, AdError adError) {
                Toast.makeText(TopStudio_ExitActivity.this, "Error: " + adError.b(),
                        Toast.LENGTH_LONG).show();
            }

            @Override
            public void b(Ad ad) {}
            @Override
            public void c(Ad ad) {}
        });

        adView.a();

        TextView tvdialogue = dialog.findViewById(R.id.tv_ok);
        tvdialogue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes this activity and the activities below it in the task that share its
                // affinity.
                finishAffinity();
            }
        });

        dialog.show();
    }

    // Loads an AdMob interstitial and shows it once it has loaded
    public void loadAdMobInterstitial() {
        // Each press of the done button builds a new manager and replaces the previous one.
        adMobInterstitial = new InterstitialAdManager(this);
        adMobInterstitial.setAdUnitId(AppLinks.adMobUnitId);

    AdRequest2 adRequest = new AdRequest2.AdRequestBuilder().build();

        adMobInterstitial.loadAd(adRequest);
        // The load callback goes through showAdMobInterstitialIfLoaded, which checks isLoaded
        // again before showing.
        adMobInterstitial.setAdListener(new AdCloseCallback() {
            @Override
            public void onAdLoaded() {
                showAdMobInterstitialIfLoaded();
            }
        });
    }
}
