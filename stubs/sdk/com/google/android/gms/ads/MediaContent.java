/* Stand-in for the AdMob SDK (Google Mobile Ads), which can't run here: a native ad's media. */
package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

public interface MediaContent {
    Drawable getMainImage();
}
