/*
 * Runs the app's main screen. onCreate attaches device info to crash reports and builds the
 * version helper. It then registers one receiver for the app's data, error, startup, ad, exit and
 * share broadcasts, starts the wallpaper controller and a background load, hides the title and
 * runs the update check. Every resume and new intent rebuilds the pager's adapter and replays
 * saved or incoming search words into it. The menu shows sign-in, compose and search from the
 * stored account ids and a preference. Leaving the screen goes through an exit dialog, and that
 * result, like the disclaimer's, returns through onResult to finishWith.
 */
package com.quavofen.ace.emdr;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.SearchManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.google.ads.AdView;
import com.quavofen.ace.emdr0.activity.SignInActivity;
import com.quavofen.ads.base.AdProvider;
import com.quavofen.mylib.android.AppUtils;
import com.quavofen.mylib.android.MemoryMonitor;
import com.quavofen.mylib.android.PrefsUtil;
import com.quavofen.mylib.android.share.ShareMenuProvider;

import mylib.CardSeparators;

import org.acra.ACRA;
import org.mariotaku.twidere.activity.MultiSelectActivity;
import org.mariotaku.twidere.util.ArrayUtils;
import org.mariotaku.twidere.util.Utils;

public class MainActivity extends MultiSelectActivity implements DisclaimerCallback, ExitConfirmCallback {

	/**
	 * Created with the activity and registered in onCreate for every action in the filter built
	 * there; onDestroy unregisters it.
	 */
	private final BroadcastReceiver dataReceiver = new MainBroadcastReceiver(this);
	private ViewPager pager;
	private AdProvider adsHelper;
	/**
	 * The last load that startLoading began; it is kept so that no new load starts while this one
	 * has not finished.
	 */
	private UpdateTask loadTask = null;
	/**
	 * Created in onCreate; the settings menu item sends it a MainMessage ordinal.
	 */
	Handler handler;
	/**
	 * Stays null only when onCreate stopped early on a NameNotFoundException. onDestroy treats
	 * null as the sign that the receiver and wallpaper controller were never started, and both
	 * update checks read its version name.
	 */
	AboutMailer versionChecker;
	FontScaleDialog textSizeDialog;
	private ShareMenuProvider shareProvider;
	/**
	 * Set from the application's preferences in onCreate and replaced by the private "preferences"
	 * file in refreshAccounts; selectDefaultAccount reads and writes through it.
	 */
	private SharedPreferences prefs;
	/**
	 * Replaced only through setPagerAdapter, which releases the previous adapter first.
	 */
	private SearchPagerAdapter pagerAdapter;
			
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void configureWindow() {
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		// Window setup has to run before super.onCreate.
		configureWindow();
		super.onCreate(savedInstanceState);
		
		/** Log some debugging information. */
		AppUtils.logDebug("start...");

		TheApp.fromContext(this);
		
		/** Report some basic information. */
		reportAppInfo();
		 
		/** Create helper objects. */
		handler = new MainHandler(this);
		prefs = TheApp.fromContext(this).getPreferences();
		// Without the version helper the rest of setup is skipped: a cloud-error broadcast is sent
		// and no receiver, wallpaper controller or load is started.
		try {
			versionChecker = new AboutMailer(this);
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
			reportCloudError();
			return;
		}

		/** Ready Back-office broadcast. */		
		TheApp.getAnalytics().setNoDataAction("com.quavofen.ace.emdr0.BROADCAST_ERROR_CLOUD");
		// The analytics helper is given the error and back-office actions; both are in the filter
		// below, so its broadcasts reach dataReceiver.
		TheApp.getAnalytics().setVersionAction("com.quavofen.ace.emdr0.BROADCAST_BACK_OFFICE");

		/** Prepare data and activity broadcast. */				
		IntentFilter filterData = new IntentFilter("com.quavofen.ace.emdr0.BROADCAST_DATA_RETRIEVED");
		filterData.addAction("com.quavofen.ace.emdr0.BROADCAST_ERROR_CLOUD");
		filterData.addAction("com.quavofen.ace.emdr0.BROADCAST_BACK_OFFICE");
		filterData.addAction("com.quavofen.ace.emdr0.BROADCAST_REQ_STARTUP_INFO");
		filterData.addAction("com.quavofen.ace.emdr0.BROADCAST_REQ_LOAD_AD1");
		filterData.addAction("com.quavofen.ace.emdr0.BROADCAST_APP_EXIT");
		filterData.addAction("com.quavofen.ace.emdr0.BROADCAST_SHARE_INTENT1");
		// From here on, every listed action is delivered to MainBroadcastReceiver.
		registerReceiver(dataReceiver, filterData);
		// Started here and stopped in onDestroy under the same versionChecker guard.
		TheApp.getWallpaperController().start(this);

		/** Start some loading tasks. */
		startLoading(0);
		
		/** Create UI helper objects and activate objects. */
		shareProvider = new ShareMenuProvider(this, R.id.menuShareProviderAction);
		shareProvider.setFileName("EyeMove0.png");
		hideActionBarTitle();
		// Runs last because it reads versionChecker and the analytics helper set up above.
		showUpdateDialog(); 
		AppUtils.logDebug("done.");
	}

	@Override
	protected void onResume() {
		AppUtils.logDebug("Start...");
		super.onResume();
		AppUtils.logDebugTagged("ProcWallpaper", "WallpaperFwd");
		EmdrUtils.requestWallpaper(this, true, 0);
		
		// The pager gets a fresh adapter on every resume; the old one is released inside
		// setPagerAdapter.
		setupViewPager();

		// Words saved under "search_words" are replayed into the new adapter, and null or empty
		// words skip the search.
		String words = prefs.getString("search_words", null);
		if (!TextUtils.isEmpty(words) && getPagerAdapter() != null) {
			getPagerAdapter().search(words);
		}

		// Logs the app's memory use after each resume.
		MemoryMonitor monitor = new MemoryMonitor();
    	monitor.takeSnapshot(this);
		AppUtils.logDebug("done. mem=" + monitor.describeAppAlloc());
	}

	@Override
	protected void onPause() {
		AppUtils.logDebug("Start...");
		super.onPause();
		AppUtils.logDebug("done.");
	}

	/**
	 * Finds the pager in the current layout and gives it a new SearchPagerAdapter built on the
	 * support fragment manager. It also sets the title strip background from the theme. Both
	 * onResume and onNewIntent call it.
	 */
	private void setupViewPager() {
		AppUtils.logDebugTagged("viewer", "start...");

		/** Prepare ViewPager */
		setPager((ViewPager) findViewById(R.id.pager));
		setPagerAdapter(new SearchPagerAdapter(getSupportFragmentManager(), this));
        getPager().setAdapter(getPagerAdapter());
        View tabs = findViewById(R.id.pager_title_strip);
        // Layouts without a title strip skip the background.
        if (tabs != null) {
            tabs.setBackgroundResource(ThemeResources.getPagerStripDrawable(this));
        }		

		AppUtils.logDebugTagged("viewer", "done.");
	}

	/**
	 * Adds device info from a new AboutMailer to crash reports under the key "Info"; if the
	 * package lookup fails, reports just lack that entry.
	 */
	private void reportAppInfo() {
		try {
			String reportDetails = (new AboutMailer(this)).getDeviceInfo();
			ACRA.getErrorReporter().putCustomData("Info", reportDetails);
		} catch (PackageManager.NameNotFoundException ex) { // Do nothing
		}
	}
	
	/**
	 * Rereads the private "preferences" file and, when at least one account id exists, makes sure
	 * the stored default account is one of them.
	 */
	public void refreshAccounts() {
    	prefs = this.getSharedPreferences("preferences", Context.MODE_PRIVATE);
    	long[] ids = Utils.getAccountIds(this);
		if (ids.length > 0) {
			selectDefaultAccount();
		}    	
    }

	/**
	 * Keeps "default_account_id" pointing at a current account. If the stored id, or -1 when
	 * unset, is not among the ids, the first id is written with a synchronous commit. Example: ids
	 * {7, 9} with stored 4 give 7, while stored 9 is kept. With no prefs or no ids nothing
	 * changes.
	 */
	public void selectDefaultAccount() {
		if (prefs==null) {
			return;
		}
		final long[] accountIds = Utils.getAccountIds(this);
		final long prevId = prefs.getLong("default_account_id", -1);
		if (accountIds != null && accountIds.length != 0 && accountIds.length > 0
				&& !ArrayUtils.contains(accountIds, prevId)) 
		{
			long id = accountIds[0];
			AppUtils.logDebug("id=" + id);
			prefs.edit().putLong("default_account_id", id).commit();
		}
	}

	/**
	 * Accounts and the pager are refreshed before a search action is handled, so the query always
	 * goes to the newly built adapter.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		AppUtils.logDebug("Start...");
		refreshAccounts();
		setupViewPager();
		if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
			String query = intent.getStringExtra(SearchManager.QUERY);
			if (!TextUtils.isEmpty(query)) {
				AppUtils.logDebugTagged("viewer", "query=" + query);
			}
			// An empty or null query is still passed to search. The page index is the TabType
			// ordinal, so the pager's page order must follow that enum.
			getPagerAdapter().search(query);
			getPager().setCurrentItem(TabType.Search.ordinal());
		}
		AppUtils.logDebug("done.");
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		AppUtils.logDebug("requestCode=" + requestCode + " resultCode=" + resultCode);
		// 123 is the request code startEmdr uses, so a successful return from the EMDR screen
		// opens compose when EmdrUtils says a tweet should be sent.
		if (resultCode == RESULT_OK && requestCode == 123) {
			if (EmdrUtils.shouldSendTweet(this)) {
				openCompose();
			}
		}		
	}

	@Override
	public void onResumeFragments() {
		AppUtils.logDebug("Start...");
		super.onResumeFragments();
		AppUtils.logDebug("done.");
	}

	/**
	 * Called when main activity starts
	 */
	@Override
	public void onStart() {
		AppUtils.logDebug("Start...");
		super.onStart();
		// Each start broadcasts a request for startup info; dataReceiver listens for this action,
		// so it also reaches this activity once registered.
		sendBroadcast(new Intent("com.quavofen.ace.emdr0.BROADCAST_REQ_STARTUP_INFO"));
		AppUtils.logDebug("done.");
	}

    @Override
	public void onStop() {
		AppUtils.logDebug("Start...");
    	super.onStop();
		AppUtils.logDebug("done.");
    }
    
	@Override
	public void onDestroy() {
		AppUtils.logDebug("Start...");		
		// Both receivers are registered in onCreate only once versionChecker has been built.
		if (versionChecker != null) {
			TheApp.getWallpaperController().stop(this);
			if (dataReceiver != null) {
				unregisterReceiver(dataReceiver);
			}
		}
		// The adapter is released and detached from the pager before super.onDestroy, so the pager
		// keeps no adapter tied to this activity.
		if (getPagerAdapter() != null) {			
			getPagerAdapter().release();
		}
		if (getPager() != null) {
			getPager().setAdapter(null);
			setPager(null);			
		}
		if (adView != null) {
			adView.removeAllViews();
			adView.destroy();
		}
		if (adsHelper != null) {
			adsHelper.destroy();
		}
		
		super.onDestroy();
		AppUtils.logDebug("done.");
	}

	private SearchPagerAdapter getPagerAdapter() {
		return pagerAdapter;
	}
	
	/**
	 * The caller must pass a new adapter: the current adapter is released first, so passing it
	 * again would keep an already released adapter.
	 */
	private void setPagerAdapter(SearchPagerAdapter adapter) {
		if (pagerAdapter != null) {
			pagerAdapter.release();
			pagerAdapter = null;
		}
		pagerAdapter = adapter;
	}

	private ViewPager getPager() {
		return pager;
	}
	
	private void setPager(ViewPager vp) {
		pager = vp;
	}
	
	private AdView adView;

	/**
	 * Dual-pane and normal modes use the same layout.
	 */
	@Override
	protected int getDualPaneLayoutRes() {
		return R.layout.activity_main;
	}

	@Override
	protected int getNormalLayoutRes() {
		return R.layout.activity_main;
	}

	/**
	 * Sign-in shows only with no accounts; compose and search show only with at least one. All
	 * three hide when "keyTwitterEnable" is false, which defaults to true. Example: two accounts
	 * with the preference on show compose and search and hide sign-in. Items are enabled once the
	 * adapter has pages but are never disabled here, so otherwise they keep their previous enabled
	 * state.
	 */
	@Override
	public boolean onPrepareOptionsMenu(final Menu menu) {
		boolean enablePref = PrefsUtil.getBoolean(this, "keyTwitterEnable", true);
		boolean pagerReady = getPagerAdapter() != null && getPagerAdapter().getCount() > 0;
		AppUtils.logDebug("" + pagerReady);
		final long[] accountIds = Utils.getAccountIds(this);
		final MenuItem signIn = menu.findItem(R.id.twitter_signin);
		if (signIn != null) {
			boolean showSignInAction = accountIds.length <= 0;
			if (!enablePref) {
				showSignInAction = false;
			}
			if (pagerReady) {
				signIn.setEnabled(pagerReady);
			}
			signIn.setVisible(showSignInAction);
		}
		final MenuItem compose = menu.findItem(R.id.compose);
		if (compose != null) {
			boolean showCompose = accountIds.length != 0;
			if (!enablePref) {
				showCompose = false;
			}
			if (pagerReady) {
				compose.setEnabled(pagerReady);
			}
			compose.setVisible(showCompose);
		}
		final MenuItem search = menu.findItem(R.id.search);
		if (search != null) {
			boolean showSearch = accountIds.length != 0;
			if (!enablePref) {
				showSearch = false;
			}
			if (pagerReady) {
				search.setEnabled(pagerReady);
			}
			search.setVisible(showSearch);
		}
		
		if (shareProvider != null) {
			shareProvider.showShareMenuItem(menu);
		}
		
		// Test and debug items appear only in verbose mode.
		if (AppUtils.isVerbose()) {
			MenuItem testItem = menu.findItem(R.id.actionTest1);
			if (testItem != null) {
				testItem.setVisible(true);
			}			
			MenuItem debugItem = menu.findItem(R.id.actionDebug1);
			if (debugItem != null) {
				debugItem.setVisible(true);
			}
		}
		
		MenuItem appsItem = menu.findItem(R.id.actionApps);
		if (appsItem != null) {
			// The apps item is shown only on Ice Cream Sandwich and later.
			appsItem.setVisible(Build.VERSION.SDK_INT >=  Build.VERSION_CODES.ICE_CREAM_SANDWICH);
		}		
		
		return super.onPrepareOptionsMenu(menu);
	}    
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
        // Devices older than ICE_CREAM_SANDWICH get the legacy menu.
        final int menuRes = Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH ? R.menu.menu_main_legacy : R.menu.menu_main;		
		getMenuInflater().inflate(menuRes, menu);
		if (shareProvider != null) {
			shareProvider.onCreateMenu(menu);
		}		
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		// Each known id opens its screen, dialog or check. Every id, handled or not, is then
		// passed to the superclass, whose result is returned.
		final int id = item.getItemId();
		if (id == R.id.menuSettings) {
			openSettings();
		} else if (id == R.id.menuHelp) {
			openHelp();
		} else if (id == R.id.twitter_signin) {
			startTwitterLogin();
		} else if (id == R.id.compose) {
			openCompose();
		} else if (id == R.id.search) {
	        onSearchRequested();
		} else if (id == R.id.menuSettingSize) {
			showTextSizeDialog();
		} else if (id == R.id.menuParam) {
			// The settings request goes through the handler and is keyed by the MainMessage
			// ordinal.
			handler.sendEmptyMessage(MainMessage.ReqSetting.ordinal());			
		} else if (id == R.id.actionApps) {
			openApps();
		} else if (id == R.id.menuPrecautions) {
			showDisclaimer();
		} else if (id == R.id.actionDebug1) {
			runUpdateCheck();
		} else if (id == R.id.actionDebug2) {
			onDebugAction2();
		} 
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Shares the active wallpaper slot's thumbnail URL. The text is the generator app name, then
	 * CardSeparators.SEPARATOR, then the slot's display path. Nothing happens with no active slot
	 * or an empty URL, and shareProvider must have been created in onCreate.
	 */
	final void shareContent() {
		WallpaperSlot item = TheApp.getWallpaperController().getActiveSlot();
		if (item != null) {
			String url = item.getThumbUrl();
			if (!TextUtils.isEmpty(url)) {
				AppUtils.logDebug(url);
				final String genApp = getResources().getString(R.string.generatorApp);
				final String shareTitle = getResources().getString(R.string.subjectShareWithYou);
				String idLabel = genApp + CardSeparators.SEPARATOR;
				String shareText = idLabel + item.getDisplayPath();
				shareProvider.shareImage(shareTitle, shareText, url);			
			}
		}
	}

	private void openHelp() {
		Intent intent = new Intent(this, HelpsActivity.class);
		startActivity(intent);
	}

	/**
	 * Each call builds a new dialog for the "text_size_int" setting, with a MainCallback for this
	 * activity as its listener.
	 */
	private void showTextSizeDialog() {
		AppUtils.logDebugTagged("viewer", "");
		if (textSizeDialog != null) {
			textSizeDialog = null;
		}				
		textSizeDialog = new FontScaleDialog(this, "text_size_int");
		textSizeDialog.setListener(new MainCallback(this));
		final String dlgTitle = getResources().getString(R.string.dlgDispSettingsTitleTwitter);
		textSizeDialog.showDialog(dlgTitle);
	}
	
	private void openSettings() {
		Intent intent = new Intent(this, AppSettingsActivity.class);
		startActivity(intent);
	}	

	/**
	 * Marks the app as in the foreground and opens the EMDR screen with a duration extra of 60, no
	 * sound (passed as its SoundType ordinal and resource path) and the param flag set. It uses
	 * request code 123, which onActivityResult checks.
	 */
	final void startEmdr() {
		SoundType soundOption = SoundType.NoSound;
		String soundUri = soundOption.getResourcePath();
		TheApp.setInForeground(true);
		Intent intent = new Intent(this, EmdrActivity.class);
		intent.putExtra("com.quavofen.ace.emdr0.INTENT_EMDR_DURATION", 60);
		intent.putExtra("com.quavofen.ace.emdr0.INTENT_EMDR_SOUND", soundOption.ordinal());
		intent.putExtra("com.quavofen.ace.emdr0.INTENT_EMDR_SOUND_URI", soundUri);
		intent.putExtra("com.quavofen.ace.emdr0.INTENT_EMDR_PARAM", true);
		startActivityForResult(intent, 123);
	}
	
	private void startTwitterLogin() {
		final Intent intent = new Intent("com.quavofen.ace.emdr0.TWITTER_LOGIN");
		intent.setClass(this, SignInActivity.class);
		startActivity(intent);
	}
	
	private void openCompose() {
		Intent intent = new Intent("com.quavofen.ace.emdr0.COMPOSE");
		startActivity(intent);
	}
	
	private void openApps() {
		EmdrUtils.openAppsPage(this);
	}
	
	/**
	 * A call to finish shows the exit dialog instead of closing. Only a theme or hardware
	 * acceleration change closes at once; otherwise the real close comes later through onResult
	 * and finishWith.
	 */
	@Override
	public void finish() {
		if (isThemeChanged() || isHardwareAccelerationChanged()) {
			finishWith(0);
		} else {
			showDialog(new ExitConfirmBuilder().build(), "exit_confirm_dialog");
		}
	}

	/**
	 * commitAllowingStateLoss lets the dialog be added even after state was saved, but the add is
	 * not kept if the activity is later restored.
	 */
	private void showDialog(DialogFragment dialog, String tag) {
		final FragmentManager mgr = getSupportFragmentManager();
		FragmentTransaction ft = mgr.beginTransaction();
		ft.add(dialog, tag);
		ft.commitAllowingStateLoss();
	}

	/**
	 * Sent through the application context; dataReceiver listens for this action once it is
	 * registered.
	 */
	public void reportCloudError() {
        TheApp.getAppContext().sendBroadcast(new Intent("com.quavofen.ace.emdr0.BROADCAST_ERROR_CLOUD"));
	}

	public void handleExitAction(ExitOption option) {
		// Every exit option closes the activity.
		finishWith(1);		
	}
	
	/**
	 * Closes through the superclass finish, skipping the exit dialog; the option number is only
	 * logged.
	 */
	private void finishWith(int option) {
		AppUtils.logDebug("finish! " + option);
		super.finish();
	}

	/**
	 * Starts an UpdateTask unless the previous one has not finished; the delay is only logged.
	 */
	private void startLoading(int delay) {
		if (isLoadTaskBusy()) {
			AppUtils.logDebug(delay + " busy");
		} else {
			AppUtils.logDebug(delay + " null");
			loadTask = new UpdateTask(this);
			loadTask.execute();
		}
	}
	
	/**
	 * Busy means a task exists that is still pending or running; a finished task, or none, allows
	 * a new one.
	 */
	private boolean isLoadTaskBusy() {
		boolean result = false;
		if (loadTask != null) {
			AsyncTask.Status status = loadTask.getStatus();
			if (status != AsyncTask.Status.FINISHED) {
				AppUtils.logDebug(status.name());
				result = true;
			}
		}
		return result;
	}

	/** Implemented interaface. */
	@Override
	public void onResult(final String tag, final Bundle extras, final int which, final boolean cancelled) {
		AppUtils.logDebug(tag);
		// The exit dialog's button index becomes an ExitOption for handleExitAction, and a
		// disclaimer result closes the activity unless it was cancelled. The tag must not be null.
		if(tag.equals("exit_confirm_dialog")) {
			handleExitAction(ExitOption.fromOrdinal(which));
		} else if (tag.equals("dlg_disclaimer")) {
			if (!cancelled) {	
				finishWith(2);
			}
		}
	}	

	/**
	 * The two-argument result closes the activity only for the disclaimer tag.
	 */
	@Override
	public void onResult(String tag, Bundle result) {
		AppUtils.logDebug(tag);
		if (tag.equals("dlg_disclaimer")) {
			handleExitAction(ExitOption.Finish);
		}
	}

	final void onUpdateRequested() {
		showUpdateInfo();
	}

	private void showUpdateInfo() {
		// Opens the update-info screen only when EmdrUtils says to.
		if (EmdrUtils.shouldShowUpdateInfo(this)) {
			Intent intent = new Intent(this, UpdateInfoActivity.class);
			startActivity(intent);
		}
	}	

	/** Prompt for precautions. */
	private void showDisclaimer() {
		new DisclaimerBuilder().build().show(getSupportFragmentManager(), "dlg_disclaimer");
	}
	
	/**
	 * Shows the connection-error text in a dialog titled with the app name, under the same
	 * "dlg_msg01" tag as showMessage.
	 */
	public void showConnectionError() {
		final String appName = getResources().getString(R.string.app_name);
		final String message = getResources().getString(R.string.procErrorConnection);
		ExitMessageDialog dialog = new ExitMessageDialog();
		dialog.setTitle(appName);
		dialog.setMessage(message);
		dialog.setIcon(android.R.drawable.ic_menu_info_details);
		dialog.setMessage(message);
		showDialog(dialog, "dlg_msg01");
	}	
	
	public void showMessage(String text) {
		final String appName = getResources().getString(R.string.app_name);
		// A null or empty text shows an empty message.
		String message = TextUtils.isEmpty(text) ? "" : text;
		ExitMessageDialog dialog = new ExitMessageDialog();
		dialog.setTitle(appName);
		dialog.setMessage(message);
		showDialog(dialog, "dlg_msg01");
	}
	
	/**
	 * Passes the size to the current adapter and is ignored while no adapter exists.
	 */
	final void setTextSize(int size) {
		if (getPagerAdapter() != null) {
			AppUtils.logDebugTagged("viewer", "size=" + size);
			getPagerAdapter().setTextSize(size);
		}
	}	
	
	@SuppressLint("NewApi")
	private void hideActionBarTitle() {
		// Before Honeycomb the support action bar is used; from Honeycomb on, the platform one.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			this.getSupportActionBar().setDisplayShowTitleEnabled(false);
		} else {
			this.getActionBar().setDisplayShowTitleEnabled(false);
		}
	}	

	private void showUpdateDialog() {
		// This runs only above FROYO.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
			// Above Froyo, the analytics helper gets the app name (passed as the package name),
			// the installed version name and the update prompt text for its version check.
			Context context = TheApp.getAppContext();
			String packageName =
				getResources().getString(R.string.app_name);
			String version = versionChecker.getVersionName();
			String useThisVersion = getResources().getString(R.string.procUpdateApp);
			if (!TheApp.getAnalytics().verify(context, packageName, version, useThisVersion)) {
				return;
			}
		}		
	}
	
	/**
	 * Same check as showUpdateDialog but without the Froyo gate; the first debug menu item reaches
	 * it.
	 */
	private void runUpdateCheck() {
		Context context = TheApp.getAppContext();
		String packageName = getResources().getString(R.string.app_name);
		String version = versionChecker.getVersionName();
		String useThisVersion = getResources().getString(R.string.procUpdateApp);
		if (!TheApp.getAnalytics().verify(context, packageName, version, useThisVersion)) {			
    		return;
    	}		
	}
	
	private void onDebugAction2() {

	}	
}
