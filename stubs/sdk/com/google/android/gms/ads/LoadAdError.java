/* Stand-in for the AdMob SDK (Google Mobile Ads), which can't run here: an error loading an ad. */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
