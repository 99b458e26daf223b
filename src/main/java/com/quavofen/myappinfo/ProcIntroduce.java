/*
 * Downloads the catalogue JSON for myApp, maps it with Jackson into AppIntroduce, then loads one
 * icon per entry. Worker runs retrieve and then retrieveIcons, because the icons need the parsed
 * count and list. It then posts the change notice to the main looper. The getters read the
 * volatile fields, which is how the worker's results reach the UI thread.
 */
package com.quavofen.myappinfo;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.quavofen.mylib.backoffice.CloudVersionChecker;
import com.quavofen.mylib.android.AppUtils;
import com.quavofen.mylib.android.ImageHelper;

import java.io.IOException;
import java.util.Locale;

import mylib.CardSeparators;
import mylib.myappinfo.AppInfo;
import mylib.myappinfo.AppIntroduce;
import mylib.myappinfo.MyApp;

/**
 * Loads the introduction JSON and the app icons on a background thread. Until then, the getters
 * return 0, null or "???". Registered observers hear on the main thread when a load has ended.
 */
public class ProcIntroduce {
	/**
	 * Volatile so the UI thread sees the object the worker assigns. It stays null if the fetch or
	 * the parse fails.
	 */
	private volatile AppIntroduce appIntroduce = null;
	private MyApp.kApp myApp;
	private MyApp.kMarket market;
	/**
	 * Indexed by catalogue position, in the same order as the getAppInfo list.
	 */
	private volatile Bitmap[] icons;
	private final DataSetObservable observers = new DataSetObservable();
	
	public ProcIntroduce(MyApp.kApp myApp, MyApp.kMarket market) {
		this.myApp = myApp;
		this.market = market;
	}

	public void init() {
		new Worker(this).start();
	}

	final void retrieve() {
		AppUtils.logDebug("start..");

		// The request path embeds myApp.name(), so each app enum constant reads its own catalogue.
		String jsonString = CloudVersionChecker.httpGet("https://apps.example/appManager/"+ myApp.name() +"/appIntroduce.json", "UTF-8");
		try {
			ObjectMapper mapper = new ObjectMapper();
			appIntroduce = mapper.readValue(jsonString, AppIntroduce.class);
		    AppUtils.logDebug("done."+ CardSeparators.SEPARATOR + appIntroduce.toString());
		} catch (JsonParseException e) {
			e.printStackTrace();
			AppUtils.logError("JsonParseException");
		} catch (JsonMappingException e) {
			e.printStackTrace();
			AppUtils.logError("JsonMappingException");
		} catch (IOException e) {
			e.printStackTrace();
			AppUtils.logError("IOException");
		} catch (Exception e) {
			e.printStackTrace();
			AppUtils.logError("Exception");
		} 
	}

	final void retrieveIcons() {
		// Cleared first so that an empty catalogue leaves no icons.
		icons = null;

		if (getAppCount() > 0) {
			icons = new Bitmap[getAppCount()];
			int appId = 0;
			// appId follows list order, so the third entry's bitmap lands in icons[2].
			for (AppInfo appInfo : getAppIntroduce().getAppInfo()) {
				if (appInfo.getUriIcon() != null) {
					icons[appId] = ImageHelper.loadBitmap(appInfo.getUriIcon());
				} else {
					icons[appId] = null;
				}

				appId++;
			}
		}
	}

	public int getAppCount() {
		return getAppIntroduce() == null? 0: getAppIntroduce().getCount();
	}
	
	public String getTitle(int appId) {
		AppInfo appInfo = getAppInfo(appId);
		return appInfo == null? "???":
				Locale.getDefault().equals(Locale.JAPAN)? appInfo.getNameJ(): appInfo.getNameE();
	}

	public AppInfo getAppInfo(int appId) {
		return getAppIntroduce() == null? null: getAppIntroduce().getAppInfo().get(appId);
	}

	public Bitmap getIcon(int appId) {
		// With 3 icons, appId 3 yields null instead of an index error. Entries without an icon URI
		// also yield null.
		return icons == null || icons.length <= appId? null: icons[appId];
	}

	public MyApp.kMarket getMarket() {
		return market;
	}
	
	private AppIntroduce getAppIntroduce() {
		return appIntroduce;
	}

	public void registerObserver(DataSetObserver observer) {
		observers.registerObserver(observer);
	}

	public void unregisterObserver(DataSetObserver observer) {
		observers.unregisterObserver(observer);
	}

	static class Worker extends Thread {
		final ProcIntroduce procIntroduce;

		Worker(ProcIntroduce procIntroduce) {
			super();
			this.procIntroduce = procIntroduce;
		}

		@Override public void run() {
			procIntroduce.retrieve();
			procIntroduce.retrieveIcons();
			// Posting to the main looper makes observers, which touch views, run on the UI thread
			// once both loads are done.
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override public void run() {
					procIntroduce.observers.notifyChanged();
				}
			});
		}
	}
}
