/*
 * Checks the launcher's start screen through Robolectric. launch() resolves the manifest's
 * launcher intent and builds SYVITIX_MainActivity from it, and next() clicks a button and returns
 * the intent the activity asked to start. Tests cover the consent dialog inside and outside the
 * EEA, the start button with and without a network, share, rate with its web fallback, and the
 * privacy-policy page.
 */
package syvitix.bvb.latesthotnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.ayoubfletcher.consentsdk.ConsentSDK;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * STORE_LINK followed by the package name, as share and the rate fallback build it.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=syvitix.bvb.latesthotnews";

    /**
     * The flag is static, so it is reset after each test to keep EEA consent from leaking into
     * later tests.
     */
    @After
    public void outsideEea() {
        ConsentSDK.userLocationWithinEea = false;
    }

    static SYVITIX_MainActivity launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("syvitix.bvb.latesthotnews");
        assertEquals(SYVITIX_MainActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(SYVITIX_MainActivity.class, launch).setup().get();
    }

    static Intent next(SYVITIX_MainActivity activity, int button) {
        activity.findViewById(button).performClick();
        // Robolectric records rather than starts the activity; this is null when the click started
        // nothing, as when offline.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launcherOpensStartScreenWithoutAskingOutsideEea() {
        SYVITIX_MainActivity activity = launch();
        for (int id : new int[]{R.id.title, R.id.btnstart, R.id.btnshare, R.id.btnrate, R.id.btnpp}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.logo).getVisibility());
        // No ad loads in this build, and the native-ad frame is then expected to be GONE.
        assertEquals(View.GONE, activity.findViewById(R.id.flNativeAds).getVisibility());
        // Outside the EEA no consent dialog is shown at all.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void consentIsAskedOnceInsideEea() {
        ConsentSDK.userLocationWithinEea = true;
        launch();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Yes answers the dialog; the activity then dismisses it and stores isDone in the
        // consentpreff preferences.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("consentpreff", Context.MODE_PRIVATE)
                .getBoolean("isDone", false));
        launch();
        // The second launch reads isDone and shows no new dialog, so the latest dialog is still
        // the first one.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void startOpensHomePageOnlyWithNetwork() {
        assertEquals(SYVITIX_HomePage.class.getName(), next(launch(), R.id.btnstart).getComponent().getClassName());

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network makes SYVITIX_MyUtils.isNetworkConnected return false.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SYVITIX_MainActivity offline = launch();
        // Offline the logo is VISIBLE, whereas online it stays INVISIBLE.
        assertEquals(View.VISIBLE, offline.findViewById(R.id.logo).getVisibility());
        assertNull(next(offline, R.id.btnstart));
    }

    @Test
    public void shareSendsStoreLinkThroughChooser() {
        Intent chooser = next(launch(), R.id.btnshare);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(STORE));
    }

    @Test
    public void rateOpensStoreAppElseStorePage() {
        Intent market = next(launch(), R.id.btnrate);
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // By default any intent may start, so the market link is taken first.
        assertEquals("market://details?id=syvitix.bvb.latesthotnews", market.getDataString());

        // no store app: only a browser handles the web page
        Application app = RuntimeEnvironment.getApplication();
        // With checkActivities on, startActivity throws ActivityNotFoundException for intents
        // nothing resolves. The market link therefore fails and rate falls back to the web page,
        // which only the registered browser handles.
        shadowOf(app).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE)), browser);
        assertEquals(STORE, next(launch(), R.id.btnrate).getDataString());
    }

    @Test
    public void privacyPolicyShowsItsAsset() throws Exception {
        Intent open = next(launch(), R.id.btnpp);
        assertEquals(SYVITIX_Policy.class.getName(), open.getComponent().getClassName());
        SYVITIX_Policy policy = Robolectric.buildActivity(SYVITIX_Policy.class, open).setup().get();
        WebView web = policy.findViewById(R.id.web);
        // The asset name contains a space, kept as it is in the URL.
        assertEquals("file:///android_asset/privacy_policy syvitix.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(policy.getAssets().open("privacy_policy syvitix.html").read() > 0);

        // The web client's callbacks are called directly: page start must show a dialog and page
        // finish must dismiss it.
        shadowOf(web).getWebViewClient().onPageStarted(web, shadowOf(web).getLastLoadedUrl(), null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
