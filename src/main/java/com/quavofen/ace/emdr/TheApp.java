/*
 * Application object that sets up process-wide services at launch and exposes them through static
 * and instance accessors. onCreate stores the application context first, since initSettings and
 * later steps read it through getAppContext. It then sets up crash reporting, preferences, app
 * info, the ad manager, memory stats and the wallpaper controller, and finally marks the
 * connection ready. Static fields hold shared state such as the foreground flag, the ball position
 * and the connection flag, while several helpers are created on first call and then reused.
 */
package com.quavofen.ace.emdr;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Build;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.quavofen.ace.emdr0.service.RefreshService;
import com.quavofen.ads.AdManager;
import com.quavofen.ads.AdUnit;
import com.quavofen.myappinfo.Common;
import com.quavofen.mylib.android.AppUtils;
import com.quavofen.mylib.backoffice.CloudVersionChecker;

import java.io.File;

import mylib.myappinfo.MyApp.kApp;

import org.acra.ACRA;
import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;
import org.mariotaku.twidere.fragment.HomeTimelineFragment;
import org.mariotaku.twidere.fragment.SearchTweetsFragment;
import org.mariotaku.twidere.util.AsyncTaskManager;
import org.mariotaku.twidere.util.AsyncTwitterWrapper;
import org.mariotaku.twidere.util.DatabaseHelper;
import org.mariotaku.twidere.util.ImageLoaderWrapper;
import org.mariotaku.twidere.util.ImageMemoryCache;
import org.mariotaku.twidere.util.MessagesManager;
import org.mariotaku.twidere.util.MultiSelectManager;
import org.mariotaku.twidere.util.TwidereHostAddressResolver;
import org.mariotaku.twidere.util.TwidereImageDownloader;
import org.mariotaku.twidere.util.URLFileNameGenerator;
import org.mariotaku.twidere.util.Utils;

import twitter4j.http.HostAddressResolver;

/**
 * Crash reporting settings read by ACRA.init in onCreate; crashes are announced to the user with a
 * toast using crash_toast_text.
 */
@ReportsCrashes(formKey = "", mailTo = "crash-reports@mail.example", mode = ReportingInteractionMode.TOAST, resToastText = R.string.crash_toast_text)
public class TheApp extends Application implements
		SharedPreferences.OnSharedPreferenceChangeListener, AppConfig {
	/**
	 * Set in onCreate and null before that, so getImageDownloader returns null if called earlier.
	 */
	private static Context appContext;		
	private static ImageLoaderWrapper imageLoaderWrapper;

	private SharedPreferences preferences;
	private static ImageLoader imageLoader;
	
	private static TwidereImageDownloader imageDownloader;
	
	private AsyncTwitterWrapper twitterWrapper;
	private MultiSelectManager multiSelectManager;
	private MessagesManager messagesManager;
	private AsyncTaskManager taskManager;
	private HostAddressResolver hostAddressResolver;
	private SQLiteDatabase database;

	public static boolean isInForeground() {
		return inForeground;
	}

	/**
	 * OperateFragment.startEmdr sets this to true just before launching a session.
	 */
	public static void setInForeground(boolean inForeground) {
		TheApp.inForeground = inForeground;
	}

	private static boolean inForeground = false;

	public static MyDataListFragment getDataListFragment() {
		return null;
	}

	public static MyDataListFragment getSecondDataListFragment() {
		return null;
	}

	public static HomeTimelineFragment getHomeTimelineFragment() {
		return null;
	}

	public static SearchTweetsFragment getSearchTweetsFragment() {
		return null;
	}

	/**
	 * Ball position shared through the static accessors; both start at 0.
	 */
	private static int ballX;

	private static int ballY;

	private static WallpaperController wallpaperController;

	/**
	 * whether the Web can be accessed or not.
	 */
	private static boolean connectionReady;

	public static WallpaperController getWallpaperController() {
		return wallpaperController;
	}

	/**
	 * Becomes true at the end of onCreate; while it is false, OperateFragment.startEmdr shows an
	 * error dialog instead of starting a session.
	 */
	public static boolean isConnectionReady() {
		return connectionReady;
	}

	public static void setConnectionReady(boolean connectionReady) {
		TheApp.connectionReady = connectionReady;
	}

	private static Common appInfo;

	//---- shared variables
	private static AdManager adManager;

	private static MemoryStats memoryStats;

	public static int getBallX() {
		return ballX;
	}

	public static void setBallX(int ballX) {
		TheApp.ballX = ballX;
	}

	public static int getBallY() {
		return ballY;
	}

	public static void setBallY(int ballY) {
		TheApp.ballY = ballY;
	}

	private static CloudVersionChecker analytics;

	public static CloudVersionChecker getAnalytics() {
		return analytics;
	}

	public static void setAnalytics(CloudVersionChecker analytics) {
		TheApp.analytics = analytics;
	}

	public static AdManager getAdManager() {
		return adManager;
	}

	public static Common getAppInfo() {
		return appInfo;
	}

	public static Context getAppContext() {
		return TheApp.appContext;
	}

	private static void setAppContext(final Context context) {
		TheApp.appContext = context;
	}

	/**
	 * Creates the manager on first call and returns the cached one afterwards; the resolver,
	 * messages, multi-select, database and Twitter wrapper getters below follow the same pattern.
	 */
	public AsyncTaskManager getTaskManager() {
		return taskManager != null ? taskManager : (taskManager = AsyncTaskManager
				.getInstance());
	}

	public HostAddressResolver getHostAddressResolver() {
		return hostAddressResolver != null ? hostAddressResolver
				: (hostAddressResolver = new TwidereHostAddressResolver(this));
	}

	/**
	 * Cached in a static field and built from the application context; returns null, without
	 * caching, when called before onCreate has set that context.
	 */
	public static ImageDownloader getImageDownloader() {
		if (imageDownloader != null)
			return imageDownloader;
		final Context context = getAppContext();
		return context == null ? null : (imageDownloader = new TwidereImageDownloader(context));
	}
	
	/**
	 * Configures the shared ImageLoader singleton on first call with 8 threads, a memory cache
	 * built with 40, an unlimited disc cache under image_cache and the downloader above; later
	 * calls return the stored loader.
	 */
	public ImageLoader getImageLoader() {
		if (imageLoader != null)
			return imageLoader;
		final File cacheDir = Utils.getBestCacheDir(this, "image_cache");

		final ImageLoader loader = ImageLoader
				.getInstance();
		{
			ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(
					this);
			builder.threadPoolSize(8);

			builder.memoryCache(new ImageMemoryCache(
					40));
			builder.discCache(new UnlimitedDiscCache(
					cacheDir, new URLFileNameGenerator()));
			builder.imageDownloader(getImageDownloader());
			loader.init(builder.build());
		}
		return imageLoader = loader;
	}

	/**
	 * Wraps getImageLoader, so the first call here also configures the loader.
	 */
	public ImageLoaderWrapper getImageLoaderWrapper() {
		return imageLoaderWrapper != null ? imageLoaderWrapper : (imageLoaderWrapper = new ImageLoaderWrapper(
				getImageLoader()));
	}

	public MessagesManager getMessagesManager() {
		return messagesManager != null ? messagesManager : (messagesManager = new MessagesManager(this));
	}

	public MultiSelectManager getMultiSelectManager() {
		return multiSelectManager != null ? multiSelectManager : (multiSelectManager = new MultiSelectManager());
	}

	/**
	 * Opens emdr0.sqlite at schema version 1 on first call and keeps the writable handle in this
	 * object.
	 */
	public SQLiteDatabase getDatabase() {
		return database != null ? database : (database = new DatabaseHelper(this, "emdr0.sqlite", 1)
				.getWritableDatabase());
	}

	public AsyncTwitterWrapper getTwitterWrapper() {
		return twitterWrapper != null ? twitterWrapper : (twitterWrapper = AsyncTwitterWrapper.getInstance(this));
	}

	public boolean isMultiSelectActive() {
		return getMultiSelectManager().isActive();
	}

	public SharedPreferences getPreferences() {
		return preferences;
	}

	@Override
	public void onCreate() {
		// Debug and verbose logging start off on each launch; TestFragment shows these flags as
		// check boxes.
		AppUtils.setDebugEnabled(false);
		AppUtils.setVerbose(false);
		AppUtils.logDebug("start..");

		{
			final Context context = getApplicationContext();

			// Set before initSettings, which reads it through getAppContext.
			TheApp.setAppContext(context);

			ACRA.init(this);
		}
		
		initSettings();		

		{
			CloudVersionChecker client = new CloudVersionChecker();
			setAnalytics(client);
		}
		// Registering the listener makes later edits to this preference file reach
		// onSharedPreferenceChanged.
		preferences = getSharedPreferences("preferences", MODE_PRIVATE);
		preferences.registerOnSharedPreferenceChangeListener(this);
		
		super.onCreate();

		// Loading AsyncTask here runs its static initialization on the main thread during startup.
		preloadAsyncTask();

		org.mariotaku.gallery3d.b.g.a(this);

		
		preferences.getBoolean("ucd_data_profiling", false);
		preferences.getBoolean("auto_refresh", false);

		Utils.initAccountColor(this);
		Utils.initUserColor(this);

		// On older platforms appInfo is never created, so getAppInfo returns null there.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			
			// Info 
			{
				appInfo = new Common();
				getAppInfo().init(kApp.EyeMove0, AppConfig.market);
			}
		}
				
		// AdManager ..
		{
			adManager = new AdManager(AdUnit.EyeMove0, false, false);
			adManager.setAdNetwork(AppConfig.adNetwork);
			adManager.setAutoRefresh(true);
		}
		
		{
			memoryStats = new MemoryStats();
			memoryStats.collect(TheApp.getAppContext());
		}

		{
			TheApp.wallpaperController = new WallpaperController();
		}
			
		// mark the connection as available.
		setConnectionReady(true);
		
		AppUtils.logDebug("done.");
	}
	
	private void initSettings(){
		final EmdrBackground background = ThemeResources.getBackgroundStyle(
				getAppContext());

		ThemeResources.setBackgroundStyle(getAppContext(), background);
	}

	@Override
	public void onLowMemory() {
		// Only the wrapper's memory cache is cleared, and only after getImageLoaderWrapper has
		// created it.
		if (imageLoaderWrapper != null) {
			imageLoaderWrapper.clearMemoryCache();
		}
		super.onLowMemory();
	}

	@Override
	public void onSharedPreferenceChanged(final SharedPreferences preferences, final String key) {
		AppUtils.getCallerTag();
		if ("auto_refresh".equals(key) || "refresh_interval".equals(key)) {
			// Either key stops RefreshService, and starts it again while auto refresh is on and a
			// connection is active.
			stopService(new Intent(this, RefreshService.class));
			final boolean autoRefresh = preferences.getBoolean("auto_refresh", false);
			if (autoRefresh && Utils.hasActiveConnection(this)) {
				startService(new Intent(this, RefreshService.class));
			}
		} else if ("enable_proxy".equals(key) || "connection_timeout".equals(key) || "proxy_host".equals(key)
				|| "proxy_port".equals(key) || "fast_image_loading".equals(key)) {
			// Proxy, timeout and image-loading changes reach the downloader only if it has already
			// been created; keys outside these lists are ignored.
			this.reloadConnectivity();
		} else if ("ucd_data_profiling".equals(key)) {

		}
	}

	public void reloadConnectivity() {
		if (imageDownloader != null) {
			imageDownloader.reloadConnectivitySettings();
		}
	}

	private void preloadAsyncTask() {
		try {
			Class.forName(AsyncTask.class.getName());
		} catch (final ClassNotFoundException e) {

		}
	}

	/**
	 * @param context
	 *            may be null.
	 * @return the application object, or null.
	 */
	public static TheApp fromContext(final Context context) {
		// Returns null for a null context or for one whose application object is not TheApp.
		if (context == null) {
			return null;
		}
		final Context ctx = context.getApplicationContext();
		return ctx instanceof TheApp ? (TheApp) ctx : null;
	}

}
