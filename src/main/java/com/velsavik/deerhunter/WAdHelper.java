/*
 * Runs ads and analytics for one activity: a Flurry session, an AdMob banner, and Chartboost
 * interstitials and more-apps pages. init must run first. With isAdsRemoved false it lays the
 * banner over the content in a LinearLayout and starts Chartboost, and the activity then forwards
 * its lifecycle callbacks here. Each ad path checks isAdsRemoved first, so after removeAds or
 * init(true) the lifecycle methods only keep the Flurry session going. Show, load and hide
 * requests are posted to the UI thread. The banner shows again only when AdMobListener reports a
 * loaded ad.
 */
package com.velsavik.deerhunter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class WAdHelper {
    
    private static final String ADMOB_ID = "YOUR_ADMOB_AD_UNIT_ID";
    private static final String FLURRY_ID = "YOUR_FLURRY_API_KEY";
    private static final String CHARTBOOST_APPID = "YOUR_CHARTBOOST_APP_ID";
    private static final String CHARTBOOST_SIGNATUREID = "YOUR_CHARTBOOST_APP_SIGNATURE";
    private static final String CB_LOC_SECOND = "";
    
    /**
     * Null until init runs with ads on, and set back to null by onDestroy and removeAds, which is
     * why posted UI tasks check it again.
     */
    private AdView _googleAd;
    private LinearLayout adLayout;
	private boolean isAdsRemoved = false;
    private Activity activity;
    /**
     * One listener instance is reused for every banner load.
     */
    private AdMobListener adMobListener;

    
    public WAdHelper(Activity activity) {
    	this.activity = activity;
    	adMobListener = new AdMobListener();
    }
    
    /**
     * Flurry is set up and its session started on every start, inside its own try so a Flurry
     * failure still lets Chartboost start.
     */
    public void onStart() {
    	// Flurry
    	try {
			FlurryAgent.init(activity, FLURRY_ID);
			FlurryAgent.onStartSession(activity);
			FlurryAgent.onPageView();
			// The true argument makes this a timed event, named after the activity's class name
			// relative to its package.
			FlurryAgent.logEvent(activity.getLocalClassName(), true);
		} catch (Exception e) {
			e.printStackTrace();
		}

        // Chartboost
        if(!isAdsRemoved) {
        	try {
        	    Chartboost.onStart(activity);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
    	Log.d("test","onStart called");
    }

    public void onStop() {
    	// Ends the session begun in onStart, even when ads are removed.
    	FlurryAgent.onEndSession(activity);

        if(!isAdsRemoved) {
        	try {
                Log.d("test","onStop called");
        		Chartboost.onStop(activity);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
    }

    public void onPause() {
        if(!isAdsRemoved) {
        	// The banner does not exist if init has not run with ads on, or after onDestroy.
        	if (_googleAd != null) {
        		_googleAd.pause();
        	}

        	try {
                Log.d("test","onPuase called");
        		Chartboost.onPause(activity);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
    }

    public void onResume() {
        if(!isAdsRemoved) {
        	if (_googleAd != null) {
        		_googleAd.resume();
        	}

        	try {
                Log.d("test","onResume called");
            	Chartboost.onResume(activity);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
    }
    
    /**
     * Returns true only when Chartboost says it handled the press, for example by closing a
     * visible interstitial. Removed ads or an exception give false, so the activity handles the
     * press itself.
     */
    public boolean onBackPressed() {
        if(!isAdsRemoved) {
        	try {
        		if(Chartboost.onBackPressed()) {
            		// Chartboost Popup has been visible
            		return true;
            	}
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
        return false;
    }

    public void onDestroy() {
        if(!isAdsRemoved) {
        	try {
				if (_googleAd != null) {
					_googleAd.destroy();
				}

				Chartboost.onDestroy(activity);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Cleared so that tasks already posted by loadAdMob or hideAdMob find no banner and
			// return.
			_googleAd = null;
        }
    }
	
    /**
     * Stores the flag first so every later method sees it. With ads on, it adds a wrap-content
     * banner pinned top-left to the activity's content, then starts Chartboost, sets the delegate
     * and caches the Default interstitial so showChartboost has one ready.
     */
    public void init(boolean isAdsRemoved) {
    	this.isAdsRemoved = isAdsRemoved;

    	if(!isAdsRemoved) {
            Log.d("test","show ads, in init *****");
            // AdMob.
            adLayout = new LinearLayout(activity);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.LEFT | Gravity.TOP;
            
			_googleAd = new AdView(activity);
			_googleAd.setAdUnitId(ADMOB_ID);
			_googleAd.setAdSize(getAdmobOptimalSize());

			adLayout.addView(_googleAd);
			activity.addContentView(adLayout, params);

			// Chartboost.
			Chartboost.startWithAppId(activity, CHARTBOOST_APPID, CHARTBOOST_SIGNATUREID);
	        Chartboost.onCreate(activity);
			Chartboost.setDelegate(new ChartboostDelegate() {
			
				@Override
				public boolean shouldRequestInterstitial(String location) {
					return true;
				}
		        
				@Override
				public boolean shouldDisplayInterstitial(String location) {
					return true;
				}
		        
				@Override
				public void didCacheInterstitial(String location) {
				}
			
				@Override
				public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
				  // We failed to load the location assigned to variable 'location' and for
				  // the reason contained in variable 'error'
				}
			
				@Override
				public void didDismissInterstitial(String location) {
					// Caching again on dismiss keeps an interstitial preloaded for the next show
					// at the same location.
					Chartboost.cacheInterstitial(location);
				}
			
				@Override
				public void didCloseInterstitial(String location) {
				}
			
				@Override
				public void didClickInterstitial(String location) {
				}

				@Override
				public void didFailToRecordClick(String location, CBError.CBClickError error) {
				}
			  });
			Chartboost.onStart(activity);
			Chartboost.cacheInterstitial("Default");
        }
    }

    public void showChatBoostMoreApps() {
        if(!isAdsRemoved) {
        	try {
				// The try covers only the posting; the show call itself runs later on the UI
				// thread, outside it.
				activity.runOnUiThread(new Runnable() {
					@Override public void run() {
						Chartboost.showMoreApps("Default"); 
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
    }
    
    public void showChartboost() {
		if(!isAdsRemoved) {
			try {
				activity.runOnUiThread(new Runnable() {
					@Override public void run() {
						Chartboost.showInterstitial("Default");
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
    
    public void loadAdMob() {
    	if(!isAdsRemoved) {
    		// The hide is posted before the load, and runOnUiThread keeps that order. The hide
    		// clears the listener and the load then sets it, so the banner stays GONE until
    		// onAdLoaded shows it.
    		hideAdMob();

    		activity.runOnUiThread(new Runnable() {
    			@Override
    			public void run() {
    				// Ads may have been removed, or the activity destroyed, since this was posted.
    				if (_googleAd == null) return;
    				_googleAd.setAdListener(adMobListener);
    				AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
    				_googleAd.loadAd(adRequest);
    			}
    		});
    	}
    }

    public void hideAdMob() {
    	if(!isAdsRemoved && _googleAd != null) {
    		activity.runOnUiThread(new Runnable() {
    			@Override public void run() {
    				if (_googleAd == null) return;
    				_googleAd.setVisibility(View.GONE);
    				// With the listener detached, a load that finishes late cannot make the hidden
    				// banner visible again.
    				_googleAd.setAdListener(null);
    				_googleAd.pause();
    			}
    		});
    	}
    }
    
    // Scales a y value from a 960-pixel-high layout to the screen height.
    public float getY(float y) {
    	// Example: y = 480 gives 50 percent, so on a 1920-pixel-high display the result is 960.
    	float percent = y/960.0f*100.0f;
    	return  (percent/100.0f*(activity.getWindowManager().getDefaultDisplay().getHeight()));
    }
    
    private AdSize getAdmobOptimalSize() {
    	AdSize adSize = AdSize.BANNER;

    	//Find the screen diagonal in inches
    	DisplayMetrics dm = activity.getResources().getDisplayMetrics();
    	// Density times DENSITY_DEFAULT (160) gives the nominal pixels per inch of the density
    	// bucket.
    	double pixelsPerInch = dm.density * DisplayMetrics.DENSITY_DEFAULT;

    	//convert the viewport from pixels to inches
    	double diagonalInches = Math.sqrt(Math.pow(dm.widthPixels / pixelsPerInch, 2) + Math.pow(dm.heightPixels / pixelsPerInch, 2));

    	// Over 8 inches gets a leaderboard, over 6 a full banner, and anything else the standard
    	// banner, so the starting BANNER value is always replaced.
    	if (diagonalInches > 8) {
    		adSize = AdSize.LEADERBOARD;
    	} else if (diagonalInches > 6) {
    		adSize = AdSize.FULL_BANNER;
    	} else {
    		adSize = AdSize.BANNER;
    	}

    	return adSize;
    }
    
    public static boolean isTablet(Context context) {
	    // True for large and xlarge layouts, because the size constants rise with screen size.
	    return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
    
    public boolean isAdsRemoved() {
    	return isAdsRemoved;
    }
    
	public void removeAds() {
    	Log.d("test","removing ads**");
    	// The flag is set before teardown so that later callbacks and posted tasks skip ads. The
    	// layout is hidden, not removed. If init ran with ads off, adLayout is null, the exception
    	// is caught, and _googleAd is still cleared.
    	isAdsRemoved = true;
    	
    	try {
    		adLayout.setVisibility(View.GONE);
    		if (_googleAd != null) {
    			_googleAd.destroy();
    		}

    	} catch(Exception e) {
    		e.printStackTrace();
    	}
    	_googleAd = null;
    }
    
    public class AdMobListener extends AdListener {
   	   @Override
   	   public void onAdLoaded() {
   		super.onAdLoaded();
   	    try {
   	    	// Shows the banner after each successful load. Any exception here, such as the banner
   	    	// having been cleared, is ignored.
   	    	_googleAd.setVisibility(View.VISIBLE);
   	    } catch (Exception e) {
   			
   	    }
   	   }
    }
}
