/* Stand-in for the AdMob SDK (Google Mobile Ads), which can't run here: a plain placeholder native ad. */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;

/**
 * Headline, body and call to action are fixed texts here, whatever the context; AdMob fills them
 * from the ad it loaded.
 */
public class NativeAd {
    private final Drawable icon = new ColorDrawable(Color.rgb(255, 179, 0));
    private final Drawable image = new ColorDrawable(Color.rgb(84, 110, 122));

    public NativeAd(Context context) {
    }

    public String getHeadline() {
        return "Placeholder ad";
    }

    public String getBody() {
        return "An ad would show here.";
    }

    public String getCallToAction() {
        return "Open";
    }

    public Image getIcon() {
        return new Image() {
            @Override
            public Drawable getDrawable() {
                return icon;
            }
        };
    }

    public String getPrice() {
        return null;
    }

    public String getStore() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public String getAdvertiser() {
        return null;
    }

    public MediaContent getMediaContent() {
        return () -> image;
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
