package app.dynamiclink;

import android.content.Intent;

import ta.e;

import v8.i_2;

public abstract class DynamicLinks {
    public abstract i_2<PendingLinkData> getDynamicLink(Intent intent);

    public abstract v3.c_2 getRequest();

    /**
     * The static synchronized method already holds the DynamicLinks.class monitor, so the inner
     * block re-enters that same lock.
     */
    public static synchronized DynamicLinks getInstance() {
        DynamicLinks instance;
        Class<DynamicLinks> cls = DynamicLinks.class;
        e app = e.d();
        synchronized (cls) {
            instance = app.b(cls);
        }
        return instance;
    }
}
