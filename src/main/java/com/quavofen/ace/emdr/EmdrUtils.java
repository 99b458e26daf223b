package com.quavofen.ace.emdr;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.quavofen.myappinfo.AppsActivity;
import com.quavofen.mylib.android.AppUtils;
import com.quavofen.mylib.android.PrefsUtil;

import org.mariotaku.twidere.util.Utils;

//------------------------------------------------------------------------------
/** Utilities specific to this app. */
public class EmdrUtils implements AppConfig {
	
	/**
	 * Returns true on the first call after the version code rises, storing the new code and
	 * clearing the do-not-show flag. Otherwise it returns true unless the user set do-not-show.
	 * The stored code defaults to -1, so a fresh install counts as an upgrade.
	 */
	public static boolean shouldShowUpdateInfo(Context context) {
		boolean result = true; // Always show update info on install (version code > previous)
		int versionCodePrev = PrefsUtil.getInt(context, "pref_app_version_code", -1);
		int versionCode = AppUtils.getVersionCode(context);
		if (versionCode > versionCodePrev) {
			PrefsUtil.putInt(context, "pref_app_version_code", versionCode);
			PrefsUtil.putBoolean(context, "pref_update_info_do_not_show", false);
		} else {
			result = !PrefsUtil.getBoolean(context, "pref_update_info_do_not_show", false);
		}
		return result;
	}
	
	/** Retrieve an integer from application preferences. */
	public static int getPrefInt(Context ctx, String key, int defaultValue) {
		int result = defaultValue;
		// Reads the "preferences" file, the same one setPrefInt writes.
		SharedPreferences prefs = ctx.getSharedPreferences("preferences", Context.MODE_PRIVATE); 
		if (prefs != null) result = prefs.getInt(key, defaultValue);
		return result;
	}
	
	/** Set an integer value in application preferences. */
	public static void setPrefInt(Context ctx, String key, int value) {
		// A null or empty key is ignored and nothing is written.
		if (!TextUtils.isEmpty(key)) {
			SharedPreferences prefs = ctx.getSharedPreferences("preferences", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt(key, value);
			// commit writes synchronously, so the value is stored before this method returns.
			editor.commit();
		}
	}
	
	/**
	 * Broadcast a request to change the ball speed setting in background
	 * @param speed    New speed setting
	 */
	public static void broadcastBallSpeed(int speed) {
		// Sent through the application context so callers need no Context; receivers must register
		// this exact action string.
		Intent spdIntent = new Intent("com.quavofen.ace.emdr0.BROADCAST_BALL_SPEED");
		spdIntent.putExtra("com.quavofen.ace.emdr0.INTENT_BALL_SPEED", speed);
		TheApp.getAppContext().sendBroadcast(spdIntent);
	}
	
	/**
	 * Broadcast a request to change the ball color in background
	 * @param color    New color setting
	 */
	public static void broadcastBallColor(final String color) {
		Intent colorIntent = new Intent("com.quavofen.ace.emdr0.BROADCAST_BALL_COLOR");
		colorIntent.putExtra("com.quavofen.ace.emdr0.INTENT_BALL_COLOR", color);
		TheApp.getAppContext().sendBroadcast(colorIntent);
	}
	
	/**
	 * Request application to load a wallpaper
	 * @param fwd     Direction, true: forward, false: reverse
	 * @param count   Item counter
	 */
	public static void requestWallpaper(Context context, boolean fwd, int count) {
		// The switch defaults to on when unset; when off, no request is broadcast.
		if (!PrefsUtil.getBoolean(context, "prefKeySwitchWallpaper", true)) {
			AppUtils.logDebug("pref=off");
		} else {
			String request = "com.quavofen.ace.emdr0.BROADCAST_REQ_WALLPAPER_FWD";
			String info = "fwd";
			if (!fwd) {
				request = "com.quavofen.ace.emdr0.BROADCAST_REQ_WALLPAPER_REV";
				info = "rev";
			}
			// count is only logged, never sent with the request.
			AppUtils.logDebug(info + " " + count);
			Intent req = new Intent(request);
			TheApp.getAppContext().sendBroadcast(req);
		}
	}
	
	/**
	 * Inform background routines that wallpaper images are available and ready
	 */
	public static void broadcastReadyWallpaper() {
		Intent ready = new Intent("com.quavofen.ace.emdr0.BROADCAST_READY_WALLPAPER");
		TheApp.getAppContext().sendBroadcast(ready);
	}
	
	/**
	 * Check whether tweet message should be sent to Twitter
	 * @return TRUE if tweet message should be sent
	 */
	public static boolean shouldSendTweet(Context context) {
		// True only if tweeting is enabled (default on), at least one account exists, the click
		// counter is above zero and the timing allows it. For example, Sometimes fires on clicks
		// 3, 6, 9 and FromTimeToTime on 10, 20, 30. The default "2" parses to FromTimeToTime.
		boolean result = false;
		if (PrefsUtil.getBoolean(context, "keyTwitterEnable", true)) {
			if (Utils.getAccountIds(context).length > 0) {
				int emdrClick = PrefsUtil.getInt(context, "keyClickEMDR", 0);
				if (emdrClick > 0) {
					String sTiming = PrefsUtil.getString(context, "keyTwitterTiming", "2");
					ShowTiming showTiming = ShowTiming.parse(sTiming);
					switch (showTiming) {
					case Always:
						result = true;
						break;
					case Sometimes:
						if (emdrClick % 3 == 0) result = true;
						break;
					case FromTimeToTime:
						if (emdrClick % 10 == 0) result = true;
						break;
					default:
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * Open the list of apps (requires API 14 or later)
	 */
	public static void openAppsPage(final Context context) {
		// On API levels below 14 this does nothing.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			Intent launcher = new Intent(context, AppsActivity.class);
			context.startActivity(launcher);
		}
	}
	
}
