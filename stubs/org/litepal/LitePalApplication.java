/*
 * Stand-in for LitePal's LitePalApplication (org.litepal, not served). The app extends it and
 * uses nothing else of LitePal: an Application that keeps its context, as the real one does.
 */
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {
    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
    }

    public static Context getContext() {
        return sContext;
    }
}
