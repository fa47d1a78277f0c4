/*
 * Runs the start screen: it sizes and wires the logo, title and four image buttons, and loads a
 * full-screen interstitial and a native ad. In onCreate, a consent dialog runs first only when no
 * consent flag is stored, the network is up and the user is in the EEA. Loading ads through
 * goToMain waits for that dialog's callback; otherwise it happens at once. The interstitialAd
 * field is replaced on every load, and the start button either shows it and opens the home page
 * after it closes, or opens the home page directly. The consent flag lives in the private
 * preferences file consentpreff under the key isDone.
 */
package syvitix.bvb.latesthotnews;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;
import java.util.List;

public class SYVITIX_MainActivity extends AppCompatActivity {

    Context cn = this;

    ImageView logo, title, btnstart, btnshare, btnrate, btnpp;

    private ConsentSDK consentSDK;


    private AdLoader adLoader;
    private List<UnifiedNativeAd> mNativeAds = new ArrayList<>();
    private UnifiedNativeAdView nativeAdView;
    private FrameLayout flNativeAds;


    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        // Must run before the consent check below, because it assigns the consentSDK field used
        // there.
        initConsentSDK(this);


        // check if consent is true
        if (!isConsentDone() && isNetworkAvailable() && ConsentSDK.isUserLocationWithinEea(this)) {
            consentSDK.checkConsent(new ConsentSDK.ConsentCallback() {
                @Override
                public void onResult(boolean isRequestLocationInEeaOrUnknown) {
                    // Storing the flag first means later launches skip the dialog. The shared
                    // dialog is then dismissed and the ads are loaded.
                    setPref();
                    ConsentSDK.Builder.dialog.dismiss();
                    goToMain();
                }
            });
        } else {
            // Reached when consent is already stored, the device is offline, or the user is
            // outside the EEA, so ads load immediately.
            goToMain();
        }


        // These run in both branches after the consent logic. goToMain looks up its own views, so
        // it does not depend on them.
        init();
        resize();
        click();


    }

    private void click() {
        btnstart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no connection the start button does nothing.
                if (SYVITIX_MyUtils.isNetworkConnected(cn)){

                    if (interstitialAd.isLoaded()){
                        // The listener opens the home page once the ad is closed. It then builds
                        // and loads a fresh interstitial, because a shown interstitial cannot be
                        // shown again.
                        interstitialAd.setAdListener(new AdListener(){
                            @Override
                            public void onAdClosed() {
                                startActivity(new Intent(cn,SYVITIX_HomePage.class));
                                loadInterstitial();
                            }
                        });
                        interstitialAd.show();
                    }else {
                        // No ad is ready, so the home page opens without waiting.
                        startActivity(new Intent(cn,SYVITIX_HomePage.class));
                    }



                }


            }
        });

        btnshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SYVITIX_MyUtils.share(cn);
            }
        });

        btnrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SYVITIX_MyUtils.rate(cn);
            }
        });

        btnpp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), SYVITIX_Policy.class));
            }
        });


    }

    private void resize() {
        // The width and height numbers are handed to SYVITIX_MyUtils.setLLayout for every view.
        SYVITIX_MyUtils.setLLayout(cn, logo, 1080, 1103);
        SYVITIX_MyUtils.setLLayout(cn, title, 480, 66);
        SYVITIX_MyUtils.setLLayout(cn, btnstart, 538, 234);

        // The share, rate and policy buttons get the same dimensions.
        SYVITIX_MyUtils.setLLayout(cn, btnshare, 222, 270);
        SYVITIX_MyUtils.setLLayout(cn, btnrate, 222, 270);
        SYVITIX_MyUtils.setLLayout(cn, btnpp, 222, 270);

    }

    private void init() {
        btnstart = findViewById(R.id.btnstart);
        logo = findViewById(R.id.logo);
        title = findViewById(R.id.title);
        btnshare = findViewById(R.id.btnshare);
        btnrate = findViewById(R.id.btnrate);
        btnpp = findViewById(R.id.btnpp);

        // The logo is shown only when the device is offline at start-up.
        if (isNetworkAvailable()) {
            logo.setVisibility(View.INVISIBLE);
        }

    }


    private void loadInterstitial() {
        // Each call creates a new ad object and replaces the field. The unit id has to be set
        // before loadAd.
        interstitialAd=new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_fullscreen_id));

        AdRequest adRequest = ConsentSDK.getAdRequest(this);
        interstitialAd.loadAd(adRequest);

    }

    private void initConsentSDK(Context context) {
        // create consentSDK object
        consentSDK = new ConsentSDK.Builder(this)
                .addCustomLogTag("CUSTOM_TAG")
                .addPrivacyPolicy(getString(R.string.privacy_link))
                .addPublisherId(getString(R.string.admob_publisher_id))
                .build();

    }

    /**
     * Loads both ad types that this screen uses. It is called either directly or from the consent
     * callback.
     */
    private void goToMain() {
        loadInterstitial();

        initNativeAdvanceAds();

    }


    /**
     * Writes the flag that isConsentDone reads. apply stores it asynchronously, which is enough
     * because it is only read on a later launch.
     */
    void setPref() {
        SharedPreferences.Editor editor = getSharedPreferences("consentpreff", MODE_PRIVATE).edit();
        editor.putBoolean("isDone", true);
        editor.apply();

    }

    boolean isConsentDone() {
        // Defaults to false when the file or key does not exist yet, as on a first launch.
        return getSharedPreferences("consentpreff", MODE_PRIVATE).getBoolean("isDone", false);
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(
                CONNECTIVITY_SERVICE);
        NetworkInfo info = conMgr.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, and that case counts as
        // unavailable.
        return (info != null && info.isConnected());
    }


    private void initNativeAdvanceAds() {

        flNativeAds = findViewById(R.id.flNativeAds);
        // The container stays hidden until an ad has loaded. The asset views are registered next
        // so that populateNativeAdView can find them by role.
        flNativeAds.setVisibility(View.GONE);
        nativeAdView = findViewById(R.id.ad_view);
        // Bind native ad view properties
        nativeAdView.setMediaView(nativeAdView.findViewById(R.id.ad_media));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_icon));
        loadNativeAds();


    }

    /**
     * Populates a {@link UnifiedNativeAdView} object with data from a given
     * {@link UnifiedNativeAd}.
     *
     * @param unifiedNativeAd the object containing the ad's assets
     * @param adView          the view to be populated
     */
    private void populateNativeAdView(UnifiedNativeAd unifiedNativeAd, UnifiedNativeAdView adView) {

        // The video callback only passes the end event on to the default behaviour.
        VideoController vc = unifiedNativeAd.getVideoController();

        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });


        ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());

        // The icon isn't guaranteed to be in every UnifiedNativeAd, so it's checked
        // before trying to display it; an unset icon shouldn't be visible.
        NativeAd.Image icon = unifiedNativeAd.getIcon();
        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // Register the ad with the view to complete ad registration.
        adView.setNativeAd(unifiedNativeAd);
    }

    private void loadNativeAds() {

        // Native video ads start with sound on.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(false)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        adLoader = new AdLoader.Builder(this, getString(R.string.admob_native_id))
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // A native ad loaded successfully; show it once the ad loader has finished loading.
                if (!adLoader.isLoading()) {

                    flNativeAds.setVisibility(View.VISIBLE);
                    populateNativeAdView(unifiedNativeAd, nativeAdView);

                }

            }
        }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("MainActivity", "The previous native ad failed to load. Attempting to"
                        + " load another.");
                if (!adLoader.isLoading()) {

                }
            }
        }).withNativeAdOptions(adOptions).build();

        // Built by ConsentSDK in the same way as the banner and interstitial requests.
        AdRequest adRequest = ConsentSDK.getAdRequest(this);
        adLoader.loadAd(adRequest);
    }


}
