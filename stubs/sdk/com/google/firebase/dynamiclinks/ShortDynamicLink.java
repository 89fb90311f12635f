/* Stand-in for Firebase Dynamic Links, which can't run here: a built link. */
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public interface ShortDynamicLink {
    Uri getShortLink();
}
