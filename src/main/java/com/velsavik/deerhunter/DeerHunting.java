/*
 * Hosts the Cocos2d-x game activity, loading the native cocos2dcpp library when the class loads
 * and passing each lifecycle callback on to a WAdHelper, which runs analytics and ads. onCreate
 * builds the helper and an NDKReciever, registers the receiver with AndroidNDKHelper, then starts
 * ads with removal switched off. Every later callback dereferences adHandler, so they all rely on
 * onCreate having set it.
 */
package com.velsavik.deerhunter;

import android.os.Bundle;

import com.easyndk.classes.AndroidNDKHelper;
import com.easyndk.classes.NDKReciever;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class DeerHunting extends Cocos2dxActivity{
    static {
        System.loadLibrary("cocos2dcpp");
    }

    private WAdHelper adHandler;
    private NDKReciever ndkReciever;

    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        
        adHandler = new WAdHelper(this);
        ndkReciever = new NDKReciever(this);
        AndroidNDKHelper.SetNDKReciever(ndkReciever);
        // Passing false means ads are shown, so init builds the banner view and starts Chartboost.
        adHandler.init(false);
    }

    public WAdHelper getAdHandler(){
    	return adHandler;
    }
    
    public Cocos2dxGLSurfaceView onCreateView() {
    	Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
    	// Asks for an RGB565 colour buffer with no alpha, a 16-bit depth buffer and an 8-bit
    	// stencil buffer.
    	glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
    	return glSurfaceView;
    }
    
    @Override
    public void onStart() {
    	super.onStart();
    	adHandler.onStart();
    }
    
    @Override
    protected void onStop() {
    	super.onStop();
    	adHandler.onStop();
    }

    @Override
    public synchronized void onResume() {
        super.onResume();
        adHandler.onResume();
    }

    @Override
    public synchronized void onPause() {
        super.onPause();
        adHandler.onPause();
    }

    @Override
    public void onBackPressed() {
    	// Let Chartboost consume the back press first
    	if (!adHandler.onBackPressed()) {
    		// The default back behaviour runs only when the helper reports that Chartboost did not
    		// use the press.
    		super.onBackPressed();
    	}
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        adHandler.onDestroy();
    }
}
