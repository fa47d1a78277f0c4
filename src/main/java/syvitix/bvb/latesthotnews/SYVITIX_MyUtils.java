package syvitix.bvb.latesthotnews;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Shared helpers: date parsing and formatting, sizing views from a 1080-pixel-wide design, toasts,
 * share, rate and the network check.
 */
public class SYVITIX_MyUtils {

    static final String STORE_LINK = "https://play.google.com/store/apps/details?id=";

    /**
     * Builds a new formatter on each call, in the default locale and time zone. Throws
     * ParseException when the start of the text does not match the pattern; text after the matched
     * part is ignored.
     */
    public static long getdatefromstring(String pattern, String text) throws ParseException {
        return new SimpleDateFormat(pattern).parse(text).getTime();
    }

    /**
     * Formats in the default time zone and locale, so "dd-MMM-yyyy" gives "07-Dec-2026" in an
     * English locale.
     */
    public static String gettimestring(long millis, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    /**
     * Sizes a view inside a LinearLayout from its design size on a 1080-pixel-wide screen, scaled
     * by this screen's width as SYVITIX_HomePage.resize does.
     */
    public static void setLLayout(Context context, View view, int width, int height) {
        // Example: a 200 px design width on a 720 px wide screen gives 200 * 720 / 1080 = 133;
        // integer division rounds down. The view's parent must be a LinearLayout to accept these
        // params.
        int screen = context.getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(new LinearLayout.LayoutParams(width * screen / 1080, height * screen / 1080));
    }

    public static void setLSquare(Context context, View view, int size) {
        setLLayout(context, view, size, size);
    }

    /** Shows nothing when a fragment's call answers after it has left its activity (no context). */
    public static void Toast(Context context, String text) {
        if (context != null) {
            android.widget.Toast.makeText(context, text, android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    public static void share(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // For this package the text ends in ".../details?id=syvitix.bvb.latesthotnews".
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.app_name) + ": "
                + STORE_LINK + context.getPackageName());
        context.startActivity(Intent.createChooser(intent, "Share via"));
    }

    /** Opens the store app at this app's page; where nothing handles market links, the web page. */
    public static void rate(Context context) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(STORE_LINK + context.getPackageName())));
        }
    }

    /**
     * False both when there is no active network (null info) and when one exists but is not
     * connected yet.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
