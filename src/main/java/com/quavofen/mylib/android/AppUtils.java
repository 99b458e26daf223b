/*
 * Static helpers used across the app: debug logging that prefixes each message with the calling
 * class and method taken from the current stack, device orientation and display metrics, date
 * formatting, version lookup, random values, bitmap cropping and opening an app store page. The
 * static debugEnabled flag starts true and gates logging. When it is off, every log method returns
 * an empty string and writes nothing. All log methods build their prefix through getCallerTrace,
 * and the frame index they pass depends on how many calls sit between the caller and the stack
 * capture.
 */
package com.quavofen.mylib.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

import mylib.myappinfo.MyApp.kMarket;

public class AppUtils {
	/**
	 * Every log method checks this before capturing the stack, so turning it off also skips
	 * building a Throwable on each call.
	 */
	private static boolean debugEnabled = true;
	
	/**
	 * Only stored and returned here; nothing in this class reads it.
	 */
	private static boolean verbose = false;
	
	public static boolean isVerbose() {
		return verbose;
	}

	public static void setVerbose(boolean verbose) {
		AppUtils.verbose = verbose;
	}

	public static boolean isDebugEnabled() {
		return debugEnabled;
	}

	public static void setDebugEnabled(boolean isDebugEnabled) {
		AppUtils.debugEnabled = isDebugEnabled;
	}
	
	/*** Logging utilities ***/
	
	public static String getCallerTag() {
		if (!AppUtils.isDebugEnabled()) { return ""; }
		
		// Level 2 skips getCallerTrace (frame 0) and this method (frame 1), so the tag names
		// whoever called getCallerTag, for example "MainActivity.onCreate".
		String callerTag = AppUtils.getCallerTrace(2, 1);
		Log.d("DebugSA", callerTag);
		return callerTag;
	}

	public static String logDebug(String message) {
		if (!AppUtils.isDebugEnabled()) { return ""; }
		
		String logEntry = AppUtils.getCallerTrace(2, 1) + " " + message;
		Log.d("DebugSA", logEntry);
		
		return logEntry;
	}
	
	public static String logDebugWithDepth(String message, int calleeLevel) {
		if (!AppUtils.isDebugEnabled()) { return ""; }
		
		// calleeLevel counts frames up from getCallerTrace. A value of 2 names the direct caller,
		// as logDebug does, and 3 names the caller's caller, which lets a wrapper around this
		// method report its own caller instead of itself.
		String logEntry = AppUtils.getCallerTrace(calleeLevel, 1) + " " + message;
		Log.d("DebugSA", logEntry);
		
		return logEntry;
	}
	
	public static String logDebugTagged(String tag, String message) {
		if (!AppUtils.isDebugEnabled()) { return ""; }
		
		String logEntry = AppUtils.getCallerTrace(2, 1) + " " + message;
		Log.d(tag, logEntry);
		
		return logEntry;
	}
	
	public static String logError(String message) {
		if (!AppUtils.isDebugEnabled()) { return ""; }
		
		String logEntry = AppUtils.getCallerTrace(2, 1) + " " + message;
		Log.e("DebugSA", logEntry);
		
		return logEntry;
	}
	
	public static String logErrorTagged(String tag, String message) {
		if (!AppUtils.isDebugEnabled()) { return ""; }
		
		String logEntry = AppUtils.getCallerTrace(2, 1) + " " + message;
		Log.e(tag, logEntry);
		
		return logEntry;
	}
	
	/**
	 * Returns count frame names joined by ": ", starting at stack index level and moving outward
	 * to older callers, where index 0 is this method. If the stack has no frame at level it
	 * returns "caller unknown". It stops early once the stack runs out, so fewer than count names
	 * may come back.
	 */
	public static String getCallerTrace(int level, int count) {
		String callerTrace = "caller unknown";
		
		StackTraceElement [] stackTraceElements = (new Throwable()).getStackTrace();
		if (stackTraceElements.length <= level) {
			return callerTrace;
		}
		
		callerTrace = "";
		for(int i=0; i<count; i++) {
			StackTraceElement callerStackTraceElement = stackTraceElements[level];
			String lastPartName = null;
			String callerFullName = callerStackTraceElement.getClassName();
			String callerMethodName = callerStackTraceElement.getMethodName();

			// Keeps only the simple class name: "com.example.ui.MainActivity" splits into four
			// parts and yields "MainActivity", while an inner class keeps its suffix, as in
			// "MainActivity$1".
			String [] nameParts = callerFullName.split("\\.");
			int numParts = nameParts.length;
			if (numParts > 0) {
				lastPartName = nameParts[numParts-1];
			}
			
			// The separator goes only between entries, never before the first.
			if (i > 0) {
				callerTrace += ": ";
			}
			
			if (lastPartName != null) {
				callerTrace += lastPartName + "." + callerMethodName;				
			}
			else {
				callerTrace += callerFullName + "." + callerMethodName;				
			}			

			// Steps to the next outer frame, so level 2 with count 2 gives something like
			// "Caller.run: Outer.start".
			level += 1;
			if (level < 0 || level >= stackTraceElements.length) {
				break;
			}
		}
		
		return callerTrace;
	}
	
	/*** Device information  ***/
	public static boolean isLandscape(Context context) {
        Configuration config = context.getResources().getConfiguration();
        return config.orientation == Configuration.ORIENTATION_LANDSCAPE;
	}
	
	public static DisplayMetrics getDisplayMetrics(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        // Fills a fresh DisplayMetrics from the default display on each call, and the caller owns
        // the returned object.
        display.getMetrics(metrics);
        return metrics;
	}
	
	/*** Time utilities ***/
	
	public static String formatCalendar(Context ctx, Calendar c) {
		// Star and postponed are both off, so the result is the localized date, a space and the
		// localized time.
		return formatCalendar(ctx, c, false, false, -1);
	}
	
	/**
	 * displayPostponed wins over isStar. It replaces the time with the string at postponedResId,
	 * or with the literal "postponed" when that id is zero or negative. isStar alone keeps the
	 * "xx:xx" placeholder. Any exception keeps whichever placeholders were not yet replaced, so a
	 * null c gives "--/--/-- xx:xx".
	 */
	public static String formatCalendar(Context ctx, Calendar c, boolean isStar, boolean displayPostponed, int postponedResId) {
		String strTime = "xx:xx";
		String strDate = "--/--/--";
		
		DateFormat dateFormat = null;
		DateFormat timeFormat = null;
		try {
			// Both formats follow the locale and 12/24-hour setting of the given context.
			dateFormat = android.text.format.DateFormat.getDateFormat(ctx);
			timeFormat = android.text.format.DateFormat.getTimeFormat(ctx);
			
			Date d = c.getTime();
			strDate = dateFormat.format(d);
			
			if (displayPostponed) {
				if (postponedResId <= 0) {
					strTime = "postponed";
				}
				else {
					Resources res = ctx.getResources();
					strTime = res.getString(postponedResId);
				}					
			}
			else if (!isStar) {
				strTime = timeFormat.format(d);
			}
		}
		catch(Exception ex) {
			ex.printStackTrace();
			// Names of the null inputs are joined with no separator, so a null calendar with a
			// valid context logs just "c=null".
			String log = "";
			if (ctx == null) {
				log += "ctx=null";
			}
			if(c == null) {
				log += "c=null";
			}
			if (dateFormat == null) {
				log += "dateFormat=null";
			}
			if(timeFormat == null) {
				log += "timeFormat=null";
			}
			Log.e("formatCalen", log);
		}
		
		return strDate + " " + strTime;
	}
	
	/** General helpers **/
	public static DecimalFormat formatThreeDecimals = new DecimalFormat("0.000");
	/**
	 * These instances are shared statically, and formatTwoDecimals renders 3.14159 as "3.14".
	 * DecimalFormat is not synchronized, so threads formatting at the same time need their own
	 * instances or a lock.
	 */
	public static DecimalFormat formatTwoDecimals = new DecimalFormat("0.00");
	public static DecimalFormat formatOneDecimal = new DecimalFormat("0.0");
	
	public static int getVersionCode(Context context){
	    String packageName = context.getPackageName();
	    // Stays -1 when the package manager does not find this package name.
	    int versionCode = -1;
	    try {
	    	PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
	    			packageName, PackageManager.GET_META_DATA);
	        versionCode = packageInfo.versionCode;
	    } catch (NameNotFoundException e) {
	        e.printStackTrace();
	    }
	    return versionCode;
	}
	
	public static int randomInt(int excluded) {
		Random ran = new Random();
		// Returns a value from 0 to excluded - 1. Random.nextInt throws IllegalArgumentException
		// when excluded is zero or negative.
		return ran.nextInt(excluded);
	}
	
	/** Image utils **/
    public static Drawable cropDrawable(Activity activity, Drawable d, CropSize cropSize) {
    	// d must be a BitmapDrawable, or the cast throws ClassCastException.
    	return cropBitmap(activity, (((BitmapDrawable)d).getBitmap()), cropSize);		
    }
    
    public static Drawable cropBitmap(Activity activity, Bitmap bitmapOrg, CropSize cropSize) {
    	// get the height and width of the bitmap
        int width = bitmapOrg.getWidth();
        int height = bitmapOrg.getHeight();
        // Keeps the top-left region and trims from the right and bottom, so a 100x80 bitmap with
        // crop 10 by 20 becomes 90x60. Crop values that leave no width or height make createBitmap
        // throw.
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmapOrg, 0, 
        		0, width - cropSize.getCropWidth(), 
        		height - cropSize.getCropHeight());
        return new BitmapDrawable(activity.getResources(), resizedBitmap);
    }
	
    public static int randomColor() {
    	// Alpha is fully opaque. Each color channel is (int)(Math.random() * 255), which ranges
    	// from 0 to 254.
    	int alpha = 255 << 24;
    	int r = ((int)(Math.random() * 255)) << 16;
    	int g = ((int)(Math.random() * 255)) << 8;
    	int b = (int)(Math.random() * 255);
    	return alpha | r | g | b;
    }
    
    /** Network **/
    public static String forceHttp(String httpOrHttpsUrl) { 
    	return httpOrHttpsUrl.replaceFirst("^https:", "http:");
    } 
    
    /** Navigation **/
    public static void openMarket(Activity activity, String appId, kMarket market) {
    	try {
    		// Tries the market: scheme first, or the Amazon web page for AmazonAppStore. If
    		// starting that view throws, for example when no activity handles the URI, it falls
    		// back to the Play Store web page. An exception from that second start reaches the
    		// caller.
    		String uri = "market://details?id="+appId;
    		if (market == kMarket.AmazonAppStore) {
    			uri = "http://www.amazon.com/gp/mas/dl/android?p=" + appId;
    		}
    		
    		AppUtils.logDebug("uri=" + uri);
    		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri))); 
    	} catch (Exception anfe) {
    		String url = "http://play.google.com/store/apps/details?id="+appId;
    		AppUtils.logDebug("uri2=" + url);
    		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    	}
    }
}
