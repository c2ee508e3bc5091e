/*
 * Robolectric tests that launch DeerHunting and check its window flags, views, lifecycle logging,
 * back presses and the routing of native calls. WAdHelperTest reuses the static helpers through a
 * static import, so their view indices fix the layout that both suites expect.
 */
package com.velsavik.deerhunter;

import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.easyndk.classes.AndroidNDKHelper;
import com.google.android.gms.ads.AdView;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DeerHuntingTest {

    static DeerHunting launch() {
        return Robolectric.buildActivity(DeerHunting.class).setup().get();
    }

    static ViewGroup content(DeerHunting activity) {
        return activity.findViewById(android.R.id.content);
    }

    static View banner(DeerHunting activity) {
        // Child 0 of the content view is the game's GL view, and child 1 is a container whose
        // first child is the banner. Changing that order breaks this cast and both suites.
        return ((ViewGroup) content(activity).getChildAt(1)).getChildAt(0);
    }

    static boolean logged(String tag, String message) {
        // ShadowLog keeps what was written through android.util.Log. Messages are compared with
        // equals, so any change in wording fails the check.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals(message));
    }

    @Test
    public void startsTheGame() {
        DeerHunting activity = launch();
        assertEquals("com.velsavik.deerhunter", activity.getPackageName());
        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertTrue(content(activity).getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertTrue(banner(activity) instanceof AdView);
        assertFalse(activity.getAdHandler().isAdsRemoved());
    }

    @Test
    public void lifecycleReachesFlurryAndChartboost() {
        // Pausing, resuming and pausing again takes the activity through onResume after a pause.
        // Stop and destroy then end the Flurry session.
        Robolectric.buildActivity(DeerHunting.class).setup().pause().resume().pause().stop().destroy();
        assertTrue(logged("FlurryAgent", "onStartSession"));
        assertTrue(logged("FlurryAgent", "onEndSession"));
        assertTrue(logged("test", "onPuase called"));
        assertTrue(logged("test", "onResume called"));
        assertTrue(logged("test", "onStop called"));
    }

    @Test
    public void backPressWithNothingOnTopClosesTheActivity() {
        DeerHunting activity = launch();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nativeCallsReachTheAdHelper() throws Exception {
        DeerHunting activity = launch();
        // This puts an interstitial on screen, so Chartboost consumes the back press below and the
        // activity stays open.
        AndroidNDKHelper.ReceiveCppMessage("{\"method\":\"showChartboost\"}");
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // The test runs on the main looper's thread, where runOnUiThread runs its body at once, so
        // no idle is needed before the check.
        AndroidNDKHelper.ReceiveCppMessage("{\"method\":\"removeAds\",\"params\":{}}");
        assertTrue(activity.getAdHandler().isAdsRemoved());
    }
}
