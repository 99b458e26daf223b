/*
 * Robolectric tests of the apps screen. Each test builds AppsActivity, runs the main looper with
 * idle(), then reads the tab strip's texts through collectTexts and the pager's first page. The
 * catalogue comes from Common.getProcIntroduce() and loads on a worker thread, so the tests wait
 * for it, either through awaitCatalogue or by polling the tabs. The second test holds the servers
 * down while the screen first opens, then reloads the catalogue. The locale test changes the JVM
 * default locale and restores it in finally.
 */
package com.quavofen.myappinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quavofen.stubs.server.StubServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import mylib.myappinfo.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppsActivityTest {

    /**
     * Runs the tasks queued on the main looper, so UI updates posted from other threads apply
     * before the assertions read the views.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app loads the catalogue on a worker at start; waits for it. */
    private static void awaitCatalogue() throws InterruptedException {
        // Polls at most 150 times at 100 ms, about 15 seconds, and returns quietly on timeout, so
        // a catalogue that never loads shows up as a failed assertion later.
        for (int i = 0; i < 150 && Common.getProcIntroduce().getAppCount() == 0; i++) {
            Thread.sleep(100);
        }
    }

    /**
     * Walks the tree depth first and keeps the text of every TextView. The tab titles are found
     * however deeply the indicator nests them.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void appsScreenShowsATabPerAppWithItsCardsAndButtons() throws Exception {
        awaitCatalogue();
        AppsActivity apps = Robolectric.buildActivity(AppsActivity.class).setup().get();
        idle();
        ViewPager pager = (ViewPager) apps.findViewById(R.id.pager);
        // One page is expected for each of the two apps the catalogue lists.
        assertEquals(2, pager.getAdapter().getCount());
        List<String> tabs = new ArrayList<String>();
        collectTexts(apps.findViewById(R.id.indicator), tabs);
        assertTrue(tabs.toString(), tabs.contains("EyeMove0") && tabs.contains("EyeMove1"));
        // The tab strip starts below the action bar, though the window's navigation is translucent.
        View bar = apps.getWindow().getDecorView().findViewById(
                apps.getResources().getIdentifier("action_bar", "id", "android"));
        int[] barAt = new int[2];
        int[] stripAt = new int[2];
        bar.getLocationOnScreen(barAt);
        apps.findViewById(R.id.indicator).getLocationOnScreen(stripAt);
        // The strip's top must lie at or below the action bar's bottom; on failure the message
        // shows both numbers.
        assertTrue(stripAt[1] + " < " + (barAt[1] + bar.getHeight()), stripAt[1] >= barAt[1] + bar.getHeight());

        View page = pager.getChildAt(0);
        ListView cards = (ListView) page.findViewById(R.id.listViewAppCards);
        ListAdapter rows = cards.getAdapter();
        assertEquals(2, rows.getCount());
        // A null convertView makes the adapter build a fresh row to read.
        View card = rows.getView(0, null, cards);
        assertEquals("A ball to follow", ((TextView) card.findViewById(R.id.cardTextView)).getText().toString());
        // The catalogue names no movie for this app.
        assertFalse(page.findViewById(R.id.imageMovie).isEnabled());

        page.findViewById(R.id.imageButtonGotoMarket).performClick();
        assertEquals("market://details?id=com.quavofen.ace.emdr0",
                shadowOf(apps).getNextStartedActivity().getDataString());
        // Clicking the second card must open the same store link as the market button.
        cards.performItemClick(card, 1, rows.getItemId(1));
        assertEquals("market://details?id=com.quavofen.ace.emdr0",
                shadowOf(apps).getNextStartedActivity().getDataString());
    }

    @Test
    public void aCatalogueThatArrivesAfterTheScreenOpensShowsItsTabs() throws Exception {
        AppsActivity apps;
        List<String> tabs = new ArrayList<String>();
        // With DOWN set, the server closes every connection unanswered, so the first load fails
        // and the screen opens with no tabs. The finally clears it even when an assertion fails,
        // so later tests can reach the server again.
        System.setProperty(StubServer.DOWN, "true");
        try {
            new Common().init(MyApp.kApp.EyeMove0, MyApp.kMarket.GooglePlay);
            apps = Robolectric.buildActivity(AppsActivity.class).setup().get();
            idle();
            collectTexts(apps.findViewById(R.id.indicator), tabs);
            assertTrue(tabs.toString(), tabs.isEmpty());
        } finally {
            System.clearProperty(StubServer.DOWN);
        }
        // Reloads now that the server answers. Each round idles the looper so the screen's update
        // runs, then collects the tabs afresh, for at most about 15 seconds.
        Common.getProcIntroduce().init();
        for (int i = 0; i < 150 && !tabs.contains("EyeMove1"); i++) {
            Thread.sleep(100);
            idle();
            tabs.clear();
            collectTexts(apps.findViewById(R.id.indicator), tabs);
        }
        assertTrue(tabs.toString(), tabs.contains("EyeMove0") && tabs.contains("EyeMove1"));
    }

    @Test
    public void tabTitlesAreJapaneseOnlyForJapan() throws Exception {
        awaitCatalogue();
        Locale locale = Locale.getDefault();
        try {
            // Locale.JAPAN (ja_JP) gives the Japanese title, while Locale.JAPANESE (no country)
            // gives the English one, so the choice depends on the country being Japan.
            Locale.setDefault(Locale.JAPAN);
            assertEquals("アイムーブ1", Common.getProcIntroduce().getTitle(1));
            Locale.setDefault(Locale.JAPANESE);
            assertEquals("EyeMove1", Common.getProcIntroduce().getTitle(1));
        } finally {
            Locale.setDefault(locale);
        }
    }
}
