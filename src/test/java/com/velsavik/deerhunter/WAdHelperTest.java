/*
 * Robolectric tests of WAdHelper, checked through the launched activity: banner visibility after a
 * load, banner size for each screen, interstitial recaching, back presses, removing ads, and the
 * getY and isTablet helpers. The ad stubs keep their state private, so most checks read views or
 * the result of a back press.
 */
package com.velsavik.deerhunter;

import static com.velsavik.deerhunter.DeerHuntingTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WAdHelperTest {

    @Test
    public void loadAdMobShowsTheBannerWhenAnAdLoadsAndHideAdMobHidesIt() throws Exception {
        DeerHunting activity = launch();
        activity.getAdHandler().loadAdMob();
        // The stub AdView reports a load by posting to the main looper, so the banner stays GONE
        // until idle runs that post.
        assertEquals(View.GONE, banner(activity).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, banner(activity).getVisibility());
        activity.getAdHandler().hideAdMob();
        assertEquals(View.GONE, banner(activity).getVisibility());
        // A load posted from the game's thread, then ads removed before the UI thread runs it.
        Thread game = new Thread(activity.getAdHandler()::loadAdMob);
        game.start();
        game.join();
        activity.getAdHandler().removeAds();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bannerSizeFollowsTheScreenDiagonal() {
        String[] screens = {"w360dp-h640dp-mdpi", "w600dp-h960dp-mdpi", "w800dp-h1280dp-mdpi"};
        // At mdpi one dp is one pixel, so each width equals the chosen AdSize. Diagonals of about
        // 734, 1132 and 1509 dp give 320 for BANNER, 468 for FULL_BANNER and 728 for LEADERBOARD.
        int[] widths = {320, 468, 728};
        for (int i = 0; i < screens.length; i++) {
            RuntimeEnvironment.setQualifiers(screens[i]);
            assertEquals(widths[i], banner(launch()).getWidth());
        }
    }

    @Test
    public void dismissedInterstitialIsCachedAgain() {
        DeerHunting activity = launch();
        // The second round stays open only if the dismissed interstitial was cached again, because
        // the Chartboost stub drops a location from its cache when it shows it.
        for (int show = 0; show < 2; show++) {
            activity.getAdHandler().showChartboost();
            activity.onBackPressed();
            assertFalse(activity.isFinishing());
        }
    }

    @Test
    public void moreAppsTakesTheBackPress() {
        DeerHunting activity = launch();
        activity.getAdHandler().showChatBoostMoreApps();
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void removeAdsStopsEveryAdButNotFlurry() {
        DeerHunting activity = launch();
        activity.getAdHandler().removeAds();
        assertEquals(View.GONE, content(activity).getChildAt(1).getVisibility());
        assertTrue(activity.getAdHandler().isAdsRemoved());
        // With ads removed no interstitial shows, so the back press falls through and finishes the
        // activity.
        activity.getAdHandler().showChartboost();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        activity.onStop();
        assertTrue(logged("FlurryAgent", "onEndSession"));
        assertFalse(logged("test", "onStop called"));
    }

    @Test
    public void helpersScaleYAndTellTablets() {
        DeerHunting activity = launch();
        assertEquals(activity.getWindowManager().getDefaultDisplay().getHeight() / 2f, activity.getAdHandler().getY(480), 0.01f);
        assertFalse(WAdHelper.isTablet(activity));
        RuntimeEnvironment.setQualifiers("large");
        assertTrue(WAdHelper.isTablet(launch()));
    }
}
