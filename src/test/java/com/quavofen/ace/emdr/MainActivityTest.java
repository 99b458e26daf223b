/*
 * Robolectric tests that start the main screen as a user would, then work its menu, back key and
 * dialogs, and check which screens were started, what the dialogs show and what was stored.
 * AsyncTasks run at once on the calling thread, so the back-office version check ends while
 * start() runs. idle() advances the main looper by 50 ms. Some tests change system properties read
 * by StubServer, to serve another version file or to answer as unreachable, and put them back in a
 * finally block because those properties outlive the test. signIn writes an account and one status
 * straight into the app's database, so the timeline page has a row to measure.
 */
package com.quavofen.ace.emdr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quavofen.myappinfo.AppsActivity;
import com.quavofen.mylib.backoffice.CloudVersionChecker;
import com.quavofen.stubs.server.StubServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.mariotaku.twidere.fragment.HomeTimelineFragment;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The main screen's jobs, started as a user would start them. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Gives each test a fresh folder that is deleted afterwards; serveVersionFile writes its
	 * version file there.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Before
	public void runTasksInPlace() {
		// The back-office task then ends before the test looks at the screen.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	private static void idle() {
		// Moves the clock forward 50 ms and runs every task due in that time, which covers short
		// delayed posts and not only work that is already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	private static MainActivity start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		return activity;
	}

	private static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	/** The last start of the given screen since the last call; null when none. */
	private static IntentForResult started(MainActivity activity, Class<?> screen) {
		// Drains the whole queue and keeps the last match, so later calls see only newer starts.
		// Intents without a component are skipped.
		IntentForResult found = null;
		for (IntentForResult next; (next = shadowOf(activity).getNextStartedActivityForResult()) != null;) {
			if (next.intent.getComponent() != null && next.intent.getComponent().getClassName().equals(screen.getName())) {
				found = next;
			}
		}
		return found;
	}

	private static AlertDialog dialogOf(MainActivity activity, String tag) {
		DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
		// The tag is the failure message, so a dialog that never appeared is named in the report.
		assertNotNull(tag, fragment);
		return (AlertDialog) fragment.getDialog();
	}

	/** Signs in account 7 with one status, as the sign-in and compose screens would. */
	private static void signIn() {
		// Account 7 and a status for it go in directly; the default_account_id preference written
		// below points the app at that account.
		SQLiteDatabase db = ((TheApp) app()).getDatabase();
		ContentValues account = new ContentValues();
		account.put("account_id", 7L);
		account.put("screen_name", "tester");
		db.insert("accounts", null, account);
		ContentValues status = new ContentValues();
		status.put("account_id", 7L);
		status.put("screen_name", "tester");
		status.put("text", "calm and steady");
		status.put("status_timestamp", System.currentTimeMillis());
		db.insert("statuses", null, status);
		app().getSharedPreferences("preferences", Context.MODE_PRIVATE).edit().putLong("default_account_id", 7L).commit();
	}

	@Test
	public void startShowsOperatePageAndTwoPagesWithoutBackOfficeMessage() {
		MainActivity activity = start();
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragmentOperate) instanceof OperateFragment);
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals("TIMELINE", pager.getAdapter().getPageTitle(0));
		assertEquals("SEARCH", pager.getAdapter().getPageTitle(1));
		assertTrue(activity.findViewById(R.id.pager_title_strip).getBackground() != null);
		// The back office holds this app's own version (1.0), so neither check has anything to say.
		assertNull(activity.getSupportFragmentManager().findFragmentByTag("dlg_msg01"));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void updateInfoOpensOnStartUntilDoNotShowIsTicked() {
		// Each start() builds a new activity, and the update info opens on the first start and on
		// later ones alike.
		assertNotNull("first start", started(start(), UpdateInfoActivity.class));
		assertNotNull("later start", started(start(), UpdateInfoActivity.class));

		UpdateInfoActivity info = Robolectric.buildActivity(UpdateInfoActivity.class).setup().get();
		assertTrue(((TextView) info.findViewById(R.id.textUpdateInfo)).getText().toString().startsWith("What is new"));
		info.findViewById(R.id.checkDoNotShow).performClick();
		assertTrue(((CheckBox) info.findViewById(R.id.checkDoNotShow)).isChecked());

		// Once the box is ticked, a new start no longer opens the update info.
		assertNull("after ticking", started(start(), UpdateInfoActivity.class));
	}

	@Test
	public void backOpensExitDialogAndFinishClosesTheApp() {
		MainActivity activity = start();
		activity.onBackPressed();
		idle();
		AlertDialog dialog = dialogOf(activity, "exit_confirm_dialog");
		// The dialog's first list item is Finish; the negative button dismisses it without closing
		// the screen.
		assertEquals("Finish", shadowOf(dialog).getItems()[0].toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse("cancel keeps the screen", activity.isFinishing());

		activity.onBackPressed();
		idle();
		// Clicks the item at Finish's ordinal, so the dialog's items must be in ExitOption order.
		shadowOf(dialogOf(activity, "exit_confirm_dialog")).clickOnItem(ExitOption.Finish.ordinal());
		idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void textSizeDialogChangesThePagesAndOnlyOkStoresIt() {
		signIn();
		MainActivity activity = start();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		// The timeline page is the pager's first item; its list shows the status written by
		// signIn.
		ListView list = ((HomeTimelineFragment) ((SearchPagerAdapter) pager.getAdapter()).getItem(0)).getListView();
		// 15 dp is the size before any choice has been stored.
		assertEquals(15f, statusTextSize(list), 0.01f);

		shadowOf(activity).clickMenuItem(R.id.menuSettingSize);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((SeekBar) dialog.findViewById(R.id.seekbar_text)).setProgress(20 - 9);
		assertEquals("Text size: 20 dp", ((TextView) dialog.findViewById(R.id.textScaleText)).getText().toString());
		// The pages take the new size while the dialog is still open, before OK.
		assertEquals(20f, statusTextSize(list), 0.01f);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		SharedPreferences prefs = app().getSharedPreferences("preferences", Context.MODE_PRIVATE);
		assertEquals(20, prefs.getInt("text_size_int", 0));

		// Cancel puts the stored size back on the pages and stores nothing.
		shadowOf(activity).clickMenuItem(R.id.menuSettingSize);
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		((SeekBar) dialog.findViewById(R.id.seekbar_text)).setProgress(0);
		assertEquals(9f, statusTextSize(list), 0.01f);
		// Cancel puts the stored 20 dp back on the pages, and the stored value stays 20.
		dialog.cancel();
		idle();
		assertEquals(20f, statusTextSize(list), 0.01f);
		assertEquals(20, prefs.getInt("text_size_int", 0));
	}

	private static float statusTextSize(ListView list) {
		// Child 1 of a row is its status text; the assert on the text proves that the right view
		// was taken.
		TextView text = (TextView) ((ViewGroup) list.getAdapter().getView(0, null, list)).getChildAt(1);
		assertEquals("calm and steady", text.getText().toString());
		// getTextSize is in pixels, and dividing by density gives dp, the unit the dialog uses.
		return text.getTextSize() / list.getResources().getDisplayMetrics().density;
	}

	@Test
	public void precautionsShowsTheDisclaimerAndStoresTheAnswer() {
		MainActivity activity = start();
		shadowOf(activity).clickMenuItem(R.id.menuPrecautions);
		idle();
		AlertDialog dialog = dialogOf(activity, "dlg_disclaimer");
		assertEquals(app().getString(R.string.dlgDisclaimerMessage), shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// The answer is stored in the default preferences as the ordinal of DisclaimerAnswer.Yes.
		assertEquals(DisclaimerAnswer.Yes.ordinal(),
				PreferenceManager.getDefaultSharedPreferences(app()).getInt("keyDisclaimerApprove", -1));
	}

	@Test
	public void paramStartsASessionInParamMode() {
		MainActivity activity = start();
		shadowOf(activity).clickMenuItem(R.id.menuParam);
		idle();
		IntentForResult session = started(activity, EmdrActivity.class);
		assertNotNull(session);
		// A session started from the menu uses request code 123, a param flag of true and a
		// duration of 60.
		assertEquals(123, session.requestCode);
		assertTrue(session.intent.getBooleanExtra("com.quavofen.ace.emdr0.INTENT_EMDR_PARAM", false));
		assertEquals(60, session.intent.getIntExtra("com.quavofen.ace.emdr0.INTENT_EMDR_DURATION", 0));
	}

	@Test
	public void settingsHelpAndAppsOpenTheirScreens() {
		MainActivity activity = start();
		shadowOf(activity).clickMenuItem(R.id.menuSettings);
		assertNotNull(started(activity, AppSettingsActivity.class));
		shadowOf(activity).clickMenuItem(R.id.menuHelp);
		assertNotNull(started(activity, HelpsActivity.class));
		shadowOf(activity).clickMenuItem(R.id.actionApps);
		assertNotNull(started(activity, AppsActivity.class));
	}

	/** Serves the given version file in place of the stand-in's; returns the root to restore. */
	private String serveVersionFile(String text) throws Exception {
		// The path under the temporary root is the host followed by the file path of the version
		// request.
		File vers = new File(tmp.getRoot(), "backoffice.example/appManager/vers/EyeMove0.txt");
		vers.getParentFile().mkdirs();
		Files.write(vers.toPath(), text.getBytes("UTF-8"));
		String root = System.getProperty(StubServer.ROOT);
		// The temporary root is put ahead of the existing roots, joined by the platform's path
		// separator, so its file is served in place of the usual one.
		System.setProperty(StubServer.ROOT, tmp.getRoot() + File.pathSeparator + root);
		return root;
	}

	@Test
	public void newerVersionInTheBackOfficeShowsItsMessageAndOkClosesTheApp() throws Exception {
		String root = serveVersionFile("version=2.0\ndownload=market://details?id=com.quavofen.ace.emdr0\n");
		MainActivity activity;
		try {
			activity = start();
		} finally {
			// Restored even if start() throws; since tasks run inline, the version check has
			// already read the file by now.
			System.setProperty(StubServer.ROOT, root);
		}
		AlertDialog dialog = dialogOf(activity, "dlg_msg01");
		String message = shadowOf(dialog).getMessage().toString();
		// The message begins with the update text and ends with the download address from the
		// served file.
		assertTrue(message, message.startsWith(app().getString(R.string.procUpdateApp)));
		assertTrue(message, message.endsWith("market://details?id=com.quavofen.ace.emdr0"));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void versionsCompareMinorByMinorAsWholeNumbers() throws Exception {
		String root = serveVersionFile("version=1.9\n");
		try {
			// Minor parts compare as numbers: 10 is greater than 9, so 1.10 passes against 1.9
			// where a string compare would fail it; 8 is less than 9, so 1.8 fails.
			assertTrue(new CloudVersionChecker().verify(app(), "EyeMove0", "1.10", ""));
			assertFalse(new CloudVersionChecker().verify(app(), "EyeMove0", "1.8", ""));
		} finally {
			System.setProperty(StubServer.ROOT, root);
		}
	}

	@Test
	public void unreachableBackOfficeShowsTheConnectionError() throws Exception {
		// With this flag set the back office cannot be reached, and the start shows the connection
		// error in the same dialog tag.
		System.setProperty(StubServer.DOWN, "true");
		MainActivity activity;
		try {
			activity = start();
		} finally {
			System.clearProperty(StubServer.DOWN);
		}
		AlertDialog dialog = dialogOf(activity, "dlg_msg01");
		assertEquals(app().getString(R.string.procErrorConnection), shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void shareItemCarriesTheCurrentWallpaperThumbnailAndText() throws Exception {
		Class<?> model = Class.forName("android.widget.ActivityChooserModel");
		// The model is found by the name of its history file, so the one cleared here through the
		// application is the same one read below through the activity. Clearing it keeps an older
		// intent from passing the check.
		model.getMethod("setIntent", Intent.class).invoke(history(app()), (Object) null);
		MainActivity activity = start();
		assertTrue(shadowOf(activity).getOptionsMenu().findItem(R.id.menuShareProviderAction).isVisible());

		// Each wallpaper shown (the first one comes after start) updates the share item.
		String text = null;
		Intent share = null;
		// Polls by wall clock for up to 20 s, idling 50 ms a round, until the share text matches
		// the active slot: the app's generator string, a newline, then the slot's display path.
		for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end;) {
			idle();
			share = (Intent) model.getMethod("getIntent").invoke(history(activity));
			WallpaperSlot slot = TheApp.getWallpaperController().getActiveSlot();
			text = app().getString(R.string.generatorApp) + "\n" + slot.getDisplayPath();
			if (share != null && text.equals(share.getStringExtra(Intent.EXTRA_TEXT))) {
				break;
			}
		}
		assertNotNull("share intent", share);
		assertTrue(text, text.contains("http://www.gallery.example/photo/"));
		assertEquals(text, share.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(app().getString(R.string.subjectShareWithYou), share.getStringExtra(Intent.EXTRA_SUBJECT));
		// The shared image is a PNG saved under the name EyeMove0.png, and the file must not be
		// empty.
		assertEquals("image/png", share.getType());
		Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
		assertTrue(image.getPath().endsWith("/EyeMove0.png"));
		assertTrue(new File(image.getPath()).length() > 0);
	}

	/** Where the share item (the platform's ShareActionProvider) keeps the intent it sends. */
	private static Object history(Context context) throws Exception {
		// ActivityChooserModel is hidden from the SDK, so it is reached by reflection.
		return Class.forName("android.widget.ActivityChooserModel").getMethod("get", Context.class, String.class)
				.invoke(null, context, "share_history.xml");
	}
}
