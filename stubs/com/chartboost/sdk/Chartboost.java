// Stand-in for the Chartboost SDK: no network. It keeps the delegate, the cached interstitial
// locations and what shows; a back press closes what shows. The lifecycle calls do nothing.
package com.chartboost.sdk;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

public final class Chartboost {
    private static final Set<String> cached = new HashSet<String>();
    private static ChartboostDelegate delegate;
    private static String interstitialShowing;
    private static boolean moreAppsShowing;

    public static void startWithAppId(Activity activity, String appId, String appSignature) {
    }

    public static void onCreate(Activity activity) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    /**
     * This caches at once and calls didCacheInterstitial before returning, whereas the SDK loads
     * over the network and calls back later.
     */
    public static void cacheInterstitial(String location) {
        if (delegate.shouldRequestInterstitial(location)) {
            cached.add(location);
            delegate.didCacheInterstitial(location);
        }
    }

    public static void showInterstitial(String location) {
        if (cached.contains(location) && delegate.shouldDisplayInterstitial(location)) {
            cached.remove(location);
            interstitialShowing = location;
        }
    }

    public static void showMoreApps(String location) {
        moreAppsShowing = true;
    }

    public static boolean onBackPressed() {
        String location = interstitialShowing;
        if (location != null) {
            interstitialShowing = null;
            delegate.didDismissInterstitial(location);
            delegate.didCloseInterstitial(location);
            return true;
        }
        boolean closed = moreAppsShowing;
        moreAppsShowing = false;
        return closed;
    }
}
