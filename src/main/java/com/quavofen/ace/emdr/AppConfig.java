package com.quavofen.ace.emdr;

import com.quavofen.ads.core.AdNetwork;

import mylib.myappinfo.MyApp;

//------------------------------------------------------------------------------
/**
 * Application-specific settings that may be different in different versions of the application.
 */
public interface AppConfig {
	
	/** From which source application will be downloaded. */
	static final MyApp.kMarket market = MyApp.kMarket.GooglePlay;
	
	/** Which brand of ad will be shown. */
	static final AdNetwork adNetwork = AdNetwork.Admob;
	
}
