/* Stand-in for the AdMob SDK (Google Mobile Ads), which can't run here: an ad request. */
package com.google.android.gms.ads;

public class AdRequest {
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
