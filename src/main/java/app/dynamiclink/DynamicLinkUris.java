package app.dynamiclink;

import android.net.Uri;

/**
 * The deep link and its fallback link, read-only.
 */
public interface DynamicLinkUris {
    Uri getDeepLink();

    Uri getFallbackLink();
}
