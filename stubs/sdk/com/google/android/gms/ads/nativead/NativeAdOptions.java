/* Stand-in for the AdMob SDK (Google Mobile Ads), which can't run here: native ad options. */
package com.google.android.gms.ads.nativead;

public class NativeAdOptions {
    public static final class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
