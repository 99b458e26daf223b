/*
 * Exercises MainActivity's Twitter pages through the same menu items and intents a user would
 * trigger. signIn and compose click a menu item, and submit fills and confirms the screen that
 * opens; sign-in's follow-up intent is fed back with newIntent, while compose relies on a pause
 * and resume. search delivers an ACTION_SEARCH intent, and rows reads a pager page's list adapter
 * to compare texts. The helpers idle the main looper after driving the activity, so assertions see
 * the posted updates.
 */
package com.quavofen.ace.emdr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;


import com.quavofen.ace.emdr0.service.RefreshService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The Twitter pages of the main screen: sign-in, compose, search and pull-down. */
@RunWith(RobolectricTestRunner.class)
public class TwitterPagesTest {

	/**
	 * Runs every task already due on the paused main looper; tasks scheduled for later are not
	 * run.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static ActivityController<MainActivity> startMain() {
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		idle();
		return main;
	}

	/** Fills the first field of the screen the intent opens and presses its button. */
	private static Activity submit(Intent intent, String text) {
		Class<? extends Activity> screen = classOf(intent);
		Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
		((EditText) activity.findViewById(android.R.id.edit)).setText(text);
		activity.findViewById(android.R.id.button1).performClick();
		// A screen that does not finish after its button is pressed fails the test here.
		assertTrue(activity.isFinishing());
		return activity;
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> classOf(Intent intent) {
		try {
			// Explicit intents name their class directly; implicit ones are resolved through the
			// package manager to the activity that handles them.
			String name = intent.getComponent() != null ? intent.getComponent().getClassName()
					: RuntimeEnvironment.getApplication().getPackageManager()
							.resolveActivity(intent, 0).activityInfo.name;
			return (Class<? extends Activity>) Class.forName(name);
		} catch (ClassNotFoundException e) {
			// Rethrown as an AssertionError so the helper needs no checked exception and a missing
			// class fails the test.
			throw new AssertionError(e);
		}
	}

	private static void signIn(ActivityController<MainActivity> main, String screenName) {
		shadowOf(main.get()).clickMenuItem(R.id.twitter_signin);
		// The sign-in screen's own next started activity is handed back to main as a new intent,
		// the way the result reaches the main screen.
		Activity signIn = submit(shadowOf(main.get()).getNextStartedActivity(), screenName);
		main.newIntent(shadowOf(signIn).getNextStartedActivity());
		idle();
	}

	private static void compose(ActivityController<MainActivity> main, String text) {
		shadowOf(main.get()).clickMenuItem(R.id.compose);
		submit(shadowOf(main.get()).getNextStartedActivity(), text);
		// The main screen is paused and resumed after each compose, so the timeline is rebuilt
		// with the new status before it is read.
		main.pause().resume();
		idle();
	}

	private static void search(ActivityController<MainActivity> main, String query) {
		// Delivered the same way the search UI delivers a query, with the text in
		// SearchManager.QUERY.
		main.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, query));
		idle();
	}

	private static ViewPager pager(MainActivity activity) {
		return (ViewPager) activity.findViewById(R.id.pager);
	}

	private static ListView list(MainActivity activity, int page) {
		// The page's fragment must already have a view, so this works only after the pager has
		// created and attached that page.
		Fragment fragment = ((SearchPagerAdapter) pager(activity).getAdapter()).getItem(page);
		return (ListView) fragment.getView().findViewById(android.R.id.list);
	}

	/** The texts of the rows a page lists. */
	private static List<String> rows(MainActivity activity, int page) {
		ListView list = list(activity, page);
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			texts.add(rowText(list, i).getText().toString());
		}
		return texts;
	}

	private static TextView rowText(ListView list, int position) {
		// Builds a fresh row with no recycled view; the row's last child is taken to be the status
		// text.
		ViewGroup row = (ViewGroup) list.getAdapter().getView(position, null, list);
		return (TextView) row.getChildAt(row.getChildCount() - 1);
	}

	private static boolean visible(MainActivity activity, int itemId) {
		// Invalidating and then idling lets the menu be prepared again from the current state
		// before any item's visibility is read.
		activity.invalidateOptionsMenu();
		idle();
		Menu menu = shadowOf(activity).getOptionsMenu();
		return menu.findItem(itemId).isVisible();
	}

	/**
	 * Depth-first search for a TextView with exactly this text; isShown() also requires every
	 * ancestor to be visible and attached.
	 */
	private static boolean shows(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view.isShown();
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (shows(((ViewGroup) view).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void signingInFromTheMenuAddsAnAccountAndOffersComposeAndSearch() {
		ActivityController<MainActivity> main = startMain();
		MainActivity activity = main.get();
		assertTrue(visible(activity, R.id.twitter_signin));
		assertFalse(visible(activity, R.id.compose));

		signIn(main, "alice");

		assertFalse(visible(activity, R.id.twitter_signin));
		assertTrue(visible(activity, R.id.compose));
		assertTrue(visible(activity, R.id.search));
		assertEquals("TIMELINE", pager(activity).getAdapter().getPageTitle(0));
		// Right after sign-in, the timeline page exists but has no rows.
		assertEquals(0, rows(activity, 0).size());
	}

	@Test
	public void aComposedStatusIsListedOnTheTimeline() {
		ActivityController<MainActivity> main = startMain();
		signIn(main, "bob");

		compose(main, "first tweet");
		compose(main, "second tweet");

		List<String> timeline = rows(main.get(), 0);
		assertEquals("newest first", 2, timeline.size());
		assertEquals("second tweet", timeline.get(0));
		assertEquals("first tweet", timeline.get(1));
	}

	@Test
	public void searchShowsTheMatchingStatusesOnTheSearchPageTitledWithTheQuery() {
		ActivityController<MainActivity> main = startMain();
		signIn(main, "carol");
		compose(main, "A calm Lake at dawn");
		compose(main, "busy city");

		// The lower-case query is expected to match "Lake" and to exclude "busy city".
		search(main, "lake");

		MainActivity activity = main.get();
		assertEquals(TabType.Search.ordinal(), pager(activity).getCurrentItem());
		assertEquals("SEARCH:lake", pager(activity).getAdapter().getPageTitle(1));
		assertEquals(1, rows(activity, 1).size());
		assertEquals("A calm Lake at dawn", rows(activity, 1).get(0));
	}

	private static void pull(MainActivity activity) {
		ListView list = list(activity, pager(activity).getCurrentItem());
		long t = SystemClock.uptimeMillis();
		// A 290 px downward drag over 200 ms: down at y=10, move to y=200, up at y=300, all at
		// x=50.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 50, 200, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 50, 300, 0));
	}

	/** The list loads on a background task; the hint shows meanwhile. */
	private static void awaitLoad() throws InterruptedException {
		// About 400 ms of real time in 20 rounds, idling after each so a background task's result
		// posted to the main thread is applied.
		for (int i = 0; i < 20; i++) {
			Thread.sleep(20);
			idle();
		}
	}

	@Test
	public void pullingDownAPlaceholderPageWithTwitterOffAndNoAccountShowsBothHints() throws Exception {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("keyTwitterEnable", false).commit();
		MainActivity activity = startMain().get();
		View window = activity.getWindow().getDecorView();

		pull(activity);
		awaitLoad();
		assertTrue(shows(window, activity.getString(R.string.twitterDisabled)));
		assertFalse(shows(window, activity.getString(R.string.needSignInTwitter)));

		// One hint at a time: the second follows when the first has gone.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertFalse(shows(window, activity.getString(R.string.twitterDisabled)));
		assertTrue(shows(window, activity.getString(R.string.needSignInTwitter)));
		// Lets the second hint's time pass as well before the test ends.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
	}

	@Test
	public void aPlaceholderPageStoppedWhileLoadingHasAListAgainOnItsReturn() throws Exception {
		// A host that keeps its page across a stop; the main screen builds new pages on each resume.
		ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
		MyDataListFragment page = new MyDataListFragment();
		host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commit();
		idle();
		// The load is started and the host stopped at once, so the load completes while the page
		// is stopped.
		page.refreshItems();
		host.pause().stop();
		awaitLoad();
		host.start().resume();
		idle();
		// The page is expected to have a list adapter again once the host is back in the
		// foreground.
		assertNotNull(page.getListAdapter());
	}

	@Test
	public void turningAutoRefreshOnStartsTheRefreshService() {
		Context app = RuntimeEnvironment.getApplication();
		// No screen is opened: committing this preference by itself is expected to start
		// RefreshService.
		app.getSharedPreferences("preferences", Context.MODE_PRIVATE).edit().putBoolean("auto_refresh", true).commit();
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertNotNull(started);
		assertEquals(RefreshService.class.getName(), started.getComponent().getClassName());
	}
}
