/*
 * Each method looks up the WAdHelper through activity.getAdHandler() on every call rather than
 * keeping it. Only removeAds is moved to the UI thread, so the other four run on whatever thread
 * made the native call.
 */
package com.easyndk.classes;

import org.json.JSONObject;

import com.velsavik.deerhunter.DeerHunting;

/**
 * Takes the game's native calls from AndroidNDKHelper and hands each to the activity's WAdHelper.
 * The params are unused here.
 */
public class NDKReciever {

    /**
     * Set once by the constructor and never replaced; a null activity fails on the first native
     * call.
     */
    private DeerHunting activity;

    public NDKReciever(DeerHunting activity) {
    	this.activity = activity;
    }

    public void showChartboost(JSONObject params) {
    	activity.getAdHandler().showChartboost();
    }

    public void showChatBoostMoreApps(JSONObject params) {
    	activity.getAdHandler().showChatBoostMoreApps();
    }

    public void loadAdMob(JSONObject params) {
    	activity.getAdHandler().loadAdMob();
    }

    public void hideAdMob(JSONObject params) {
    	activity.getAdHandler().hideAdMob();
    }

    public void removeAds(JSONObject params) {
    	// removeAds touches views directly, so it runs on the UI thread.
    	activity.runOnUiThread(new Runnable() {
    		@Override public void run() {
    			activity.getAdHandler().removeAds();
    		}
    	});
    }
}
