/*
 * Robolectric tests that drive the help, settings, test and disclaimer screens through their rows,
 * dialogs and buttons, then check the summaries shown, the intents started and the values stored.
 * Small helpers find a preference row by its key and click it, read a summary, take the next
 * started intent, and open a screen with a full setup. Each click is followed by running the main
 * looper's due tasks, so posted work is done before the asserts. The tap count is reset before
 * each test and the default locale is restored after each, because one test changes it. The last
 * test checks the escape translators on their own.
 */
package com.quavofen.ace.emdr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quavofen.ace.emdr0.activity.TestActivity;
import com.quavofen.mylib.android.AppUtils;
import com.quavofen.mylib.android.PrefsUtil;

import java.time.Duration;
import java.util.Locale;

import org.calnodor.escape.EscapeTranslators;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HelpSettingsTest {
    /**
     * Captured when JUnit builds the test instance, before the test body runs, so restoreLocale
     * puts back the locale the JVM had.
     */
    private final Locale locale = Locale.getDefault();

    @Before
    public void noTapsYet() {
        // The tap count is static and outlives each test's activity.
        HelpsActivity.tapCount = 0;
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    /**
     * Runs the tasks already due on the main looper without moving the clock, so work posted by a
     * click or dialog has run before the test asserts.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row of the preference with this key, as the user would. */
    private static void clickRow(PreferenceActivity activity, String key) {
        ListView list = activity.getListView();
        ListAdapter rows = list.getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            // Each adapter item of a preference list is the Preference itself, so its key
            // identifies the row.
            if (key.equals(((Preference) rows.getItem(i)).getKey())) {
                // performItemClick needs a row view; getView with a null convert view builds a
                // fresh one for the row.
                list.performItemClick(rows.getView(i, null, list), i, rows.getItemId(i));
                idle();
                return;
            }
        }
        // Reached only when no row has the key, so a wrong or renamed key fails the test.
        fail("no row " + key);
    }

    private static String summary(PreferenceActivity activity, String key) {
        // String.valueOf turns a null summary into "null", so a missing summary fails an assert
        // instead of throwing.
        return String.valueOf(activity.findPreference(key).getSummary());
    }

    private static Intent nextStarted(PreferenceActivity activity) {
        // Each call takes one intent off the activity's queue of started intents, and returns null
        // when none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static HelpsActivity openHelp() {
        return Robolectric.buildActivity(HelpsActivity.class).setup().get();
    }

    @Test
    public void helpShowsSixRowsWithVersionAndContactSummaries() {
        HelpsActivity help = openHelp();
        assertEquals(6, help.getListView().getAdapter().getCount());
        assertEquals("EyeMove0 Version 1.0", summary(help, "help_about"));
        assertEquals("Mail to support@mail.example", summary(help, "help_feedback"));
    }

    @Test
    @Config(qualifiers = "xlarge")
    public void largeScreensShowTheSameRowsThroughTheHeader() {
        HelpsActivity help = openHelp();
        // Lets the pending fragment transaction run, so the fragment can be found.
        idle();
        // On an xlarge screen the rows live in a fragment inside the prefs container, so the count
        // comes from its PreferenceScreen and not from the activity's own list.
        PreferenceFragment rows = (PreferenceFragment) help.getFragmentManager()
                .findFragmentById(com.android.internal.R.id.prefs);
        assertEquals(6, rows.getPreferenceScreen().getPreferenceCount());
        assertEquals("EyeMove0 Version 1.0", String.valueOf(rows.findPreference("help_about").getSummary()));
    }

    @Test
    public void helpRowsStartTheirScreensAndIntents() {
        HelpsActivity help = openHelp();
        // Every click is read at once, so each nextStarted call gets the intent of the click just
        // made.
        clickRow(help, "help_review");
        assertEquals("market://details?id=com.quavofen.ace.emdr0", nextStarted(help).getDataString());
        clickRow(help, "help_updateinfo");
        assertEquals(UpdateInfoActivity.class.getName(), nextStarted(help).getComponent().getClassName());
        clickRow(help, "help_disclaimer");
        assertEquals(DisclaimerActivity.class.getName(), nextStarted(help).getComponent().getClassName());
        clickRow(help, "help_feedback");
        Intent mail = nextStarted(help);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("support@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("About EyeMove0  Version 1.0", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void howToUseOpensTheArticleInTheDeviceLanguage() {
        HelpsActivity help = openHelp();
        // The locale is changed after the screen opened, which shows that the language is read at
        // click time, not at creation.
        Locale.setDefault(Locale.GERMANY);
        clickRow(help, "help_howtouse");
        assertEquals("http://de.wikipedia.org/wiki/Eye_Movement_Desensitization_and_Reprocessing",
                nextStarted(help).getDataString());
        // A language without its own article gets the English one.
        Locale.setDefault(new Locale("es", "ES"));
        clickRow(help, "help_howtouse");
        assertEquals("http://en.wikipedia.org/wiki/Eye_movement_desensitization_and_reprocessing",
                nextStarted(help).getDataString());
    }

    @Test
    public void sevenQuickTapsOnAboutOpenTheTestScreen() {
        HelpsActivity help = openHelp();
        // The first six taps start nothing; the seventh, in the next step, opens the test screen.
        for (int i = 0; i < 6; i++) {
            clickRow(help, "help_about");
            assertNull(nextStarted(help));
        }
        clickRow(help, "help_about");
        assertEquals(TestActivity.class.getName(), nextStarted(help).getComponent().getClassName());
    }

    @Test
    public void aPauseOfFiveSecondsStartsTheTapCountOver() {
        HelpsActivity help = openHelp();
        for (int i = 0; i < 6; i++) {
            clickRow(help, "help_about");
        }
        // Moves the clock forward five seconds after six taps, so the seventh tap starts nothing:
        // the count has begun again at one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        clickRow(help, "help_about");
        assertNull(nextStarted(help));
    }

    @Test
    public void testScreenChecksTurnDebugLogAndDebugMenuOn() {
        TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        idle();
        assertTrue(((TextView) test.findViewById(R.id.textArea1)).getText().length() > 0);
        CheckBox logCat = (CheckBox) test.findViewById(R.id.checkBoxLogCat);
        CheckBox verbose = (CheckBox) test.findViewById(R.id.checkBoxTest);
        // Both boxes start unticked, so each click below turns its flag on.
        assertFalse(logCat.isChecked() || verbose.isChecked());
        logCat.performClick();
        assertTrue(AppUtils.isDebugEnabled());
        verbose.performClick();
        assertTrue(AppUtils.isVerbose());
        verbose.performClick();
        assertFalse(AppUtils.isVerbose());
    }

    @Test
    public void disclaimerScreenShowsTheDialogAndClosesOnTheAnswer() {
        DisclaimerActivity disclaimer = Robolectric.buildActivity(DisclaimerActivity.class).setup().get();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(disclaimer.isFinishing());
        // The default of -1 proves that the positive answer was written, as 1.
        assertEquals(1, PrefsUtil.getInt(disclaimer, "keyDisclaimerApprove", -1));
    }

    private static AppSettingsActivity openSettings() {
        return Robolectric.buildActivity(AppSettingsActivity.class).setup().get();
    }

    @Test
    public void settingsShowSixPreferencesWithTheirSummaries() {
        AppSettingsActivity settings = openSettings();
        assertEquals(6, settings.getListView().getAdapter().getCount());
        assertEquals("Light", summary(settings, "theme"));
        assertEquals("From time to time", summary(settings, "keyTwitterTiming"));
        // The wallpaper switch shows its value, "true", as its summary.
        assertEquals("true", summary(settings, "prefKeySwitchWallpaper"));
    }

    @Test
    public void switchesReachTheCodeThatReadsThem() {
        AppSettingsActivity settings = openSettings();
        Context app = RuntimeEnvironment.getApplication();
        // Each of these four switches starts on; one click must turn both the summary and the
        // stored value to false. Reading with a default of true proves that false was written.
        for (String key : new String[] {"prefKeyFullScreenEMDR", "prefKeySwitchWallpaper",
                "prefKeySwitchWallpaperByFlip", "keyTwitterEnable"}) {
            clickRow(settings, key);
            assertEquals("false", summary(settings, key));
            assertFalse(key, PrefsUtil.getBoolean(app, key, true));
        }
        // With switching off, asking for the next wallpaper broadcasts nothing.
        int sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size();
        EmdrUtils.requestWallpaper(app, true, 0);
        assertEquals(sent, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size());
    }

    /** Opens the list preference's dialog and picks the entry at index. */
    private static void choose(AppSettingsActivity settings, String key, int index) {
        clickRow(settings, key);
        // clickOnItem picks the list entry at this index in the preference's dialog.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
        idle();
    }

    @Test
    public void tweetTimingIsStoredAsTheShowTimingOrdinal() {
        AppSettingsActivity settings = openSettings();
        choose(settings, "keyTwitterTiming", 0);
        assertEquals("Always", summary(settings, "keyTwitterTiming"));
        // The choice is stored as a string; the default "2" is used only if nothing was written.
        // Index 0 parses to ShowTiming.Always.
        assertEquals(ShowTiming.Always,
                ShowTiming.parse(PrefsUtil.getString(settings, "keyTwitterTiming", "2")));
    }

    @Test
    public void aNewThemeRestartsSettingsAndStylesTheNextScreen() {
        AppSettingsActivity settings = openSettings();
        // Dark's ordinal serves as the list index, so the theme entries must be in enum order.
        choose(settings, "theme", ThemeName.Dark.ordinal());
        assertTrue(settings.isFinishing());
        assertEquals(AppSettingsActivity.class.getName(), nextStarted(settings).getComponent().getClassName());
        // A screen opened after the change gets the app's theme resource.
        assertEquals(R.style.Theme_MyApp, openHelp().getThemeResId());
        // Choosing the theme already in use keeps the screen.
        AppSettingsActivity again = openSettings();
        // Dark is already stored from the first choice, so picking it again is no change and the
        // screen stays open.
        choose(again, "theme", ThemeName.Dark.ordinal());
        assertFalse(again.isFinishing());
    }

    @Test
    public void escapeTranslatorsTurnEntitiesBothWays() {
        assertEquals("&lt;b&gt;caf&eacute; &amp; &apos;tea&apos;&lt;/b&gt;",
                EscapeTranslators.escape("<b>café & 'tea'</b>"));
        // Named, decimal and hex references are all decoded, while the trailing reference without
        // a semicolon stays as written.
        assertEquals("<b>café ♥ AB</b> &#65", EscapeTranslators.unescape(
                "&lt;b&gt;caf&eacute; &hearts; &#65;&#x42;&lt;/b&gt; &#65"));
    }
}
