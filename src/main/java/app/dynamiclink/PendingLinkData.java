package app.dynamiclink;

import androidx.appcompat.widget.m_2;

public final class PendingLinkData {
    public final rb.a_2 linkData;

    public PendingLinkData(rb.a_2 data) {
        // Null input gives a null linkData and skips the stamp.
        if (data == null) {
            this.linkData = null;
            return;
        }
        // Stamp the link with the current time if it has none yet
        if (data.y == 0) {
            // The stamp is written into the passed object, so its owner sees it too.
            data.y = System.currentTimeMillis();
        }
        this.linkData = data;
        new m_2(data);
    }
}
