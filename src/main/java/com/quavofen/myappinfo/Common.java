/*
 * Holds the BitmapManager and ProcIntroduce as static fields for the whole process. init is an
 * instance method but fills these statics and starts loading, and until it runs both getters
 * return null.
 */
package com.quavofen.myappinfo;

import com.quavofen.mylib.android.BitmapManager;

import mylib.myappinfo.MyApp;

public class Common {
	private static BitmapManager bitmapManager;
	private static ProcIntroduce procIntroduce;
	
	public void init(MyApp.kApp app, MyApp.kMarket market) {
		bitmapManager = BitmapManager.INSTANCE;

		procIntroduce = new ProcIntroduce(app, market);
		getProcIntroduce().init();
	}

	public static ProcIntroduce getProcIntroduce() {
		return procIntroduce;
	}

	public static BitmapManager getBitmapManager() {
		return bitmapManager;
	}
}
