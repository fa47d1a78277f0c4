/* Stand-in for Google Mobile Ads, which no registry here serves: no ad network, nothing ever loads. */
package com.google.android.gms.ads;

public class AdRequest {
    /** The error that every load reports here. */
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
}
