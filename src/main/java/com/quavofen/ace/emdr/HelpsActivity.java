/*
 * Shows the help screen on top of BasePreferenceActivity. On small screens or below Honeycomb,
 * onPostCreate adds the help_general preferences directly. On large screens, headers load
 * GeneralPreferenceFragment, which builds the same list with the same listeners. The static
 * activity and versionInfo fields let static helpers start activities and build summaries, so
 * those helpers need an instance to have run onCreate first. countTap counts quick taps and opens
 * TestActivity once seven have arrived, each within five seconds of the last.
 */
package com.quavofen.ace.emdr;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.util.Log;

import com.quavofen.ace.emdr0.activity.TestActivity;
import com.quavofen.mylib.android.AppUtils;

import java.util.List;
import java.util.Locale;

import org.mariotaku.twidere.activity.BasePreferenceActivity;

public class HelpsActivity extends BasePreferenceActivity {


    /**
     * Static, so the count is shared across instances and survives activity recreation until the
     * reset task runs.
     */
    static int tapCount;
    /**
     * A Handler with no explicit Looper binds to the Looper of the thread that initializes this
     * class.
     */
    private static Handler handler = new Handler();

    /**
     * Both listeners are static and shared by the single-pane screen and the fragment.
     */
    private static Preference.OnPreferenceChangeListener summaryListener = new HelpPreferenceChangeListener();
    private static Preference.OnPreferenceChangeListener ignoreListener = new NoOpPreferenceChangeListener();
    private static final Runnable resetTapTask = new ResetCounterTask();
    /**
     * Holds the most recently created instance; the static open helpers and countTap start their
     * activities from it.
     */
    static Activity activity;
    /**
     * Stays null if AboutMailer throws NameNotFoundException, and getVersionSummary then fails
     * with NullPointerException.
     */
    static AboutMailer versionInfo;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // A transparent cache colour hint stops the list from painting a solid colour over the
        // themed background while it scrolls.
        getListView().setBackgroundColor(Color.TRANSPARENT);
        getListView().setCacheColorHint(Color.TRANSPARENT);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        activity = this;
        try {
            versionInfo = new AboutMailer(this);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Preferences are added after the base class has finished its own setup, and only in
        // single-pane mode; multi-pane mode relies on headers instead.
        setupPreferences();
    }

    /**
     * Shows the simplified settings UI if the device configuration if the
     * device configuration dictates that a simplified, single-pane UI should be
     * shown.
     */
    private void setupPreferences() {
        if (isSinglePane(this)) {
            setupSimplePreferencesScreen();
        }
    }

    /**
     * Shows the simplified settings UI if the device configuration if the
     * device configuration dictates that a simplified, single-pane UI should be
     * shown.
     */
    @SuppressWarnings("deprecation")
    private void setupSimplePreferencesScreen() {
        Log.d("HelpsActivity", "setupSimplePreferencesScreen");

        // Add 'general' preferences.
        addPreferencesFromResource(R.xml.help_general);

        // help_general must define all six keys: findPreference returns null for a missing key,
        // and bindClickListener and setSummary would then throw.
        PreferenceScreen pfs = (PreferenceScreen) findPreference("help_review");
        bindClickListener(pfs);

        pfs = (PreferenceScreen) findPreference("help_feedback");
        // Only help_feedback gets a summary bound to its stored value in addition to the click
        // listener.
        bindSummaryListener(findPreference("help_feedback"));
        bindClickListener(pfs);

        pfs = (PreferenceScreen) findPreference("help_updateinfo");
        bindClickListener(pfs);

        pfs = (PreferenceScreen) findPreference("help_howtouse");
        bindClickListener(pfs);

        pfs = (PreferenceScreen) findPreference("help_disclaimer");
        bindClickListener(pfs);

        pfs = (PreferenceScreen) findPreference("help_about");
        pfs.setSummary(getVersionSummary());
        bindClickListener(pfs);

    }

    /**
     * {@inheritDoc}
     */
    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onBuildHeaders(final List<Header> target) {
        // Headers are loaded only in multi-pane mode; in single-pane mode
        // setupSimplePreferencesScreen builds the list itself.
        if (!isSinglePane(this)) {
            loadHeadersFromResource(R.xml.help_headers, target);
        }
    }

    /**
     * Returns the app name followed by its version.
     */
    static CharSequence getVersionSummary() {
        // If getAppName gives Foo and getVersionName gives 2.1, the summary reads "Foo Version
        // 2.1".
        return versionInfo.getAppName()
                + " Version " + versionInfo.getVersionName();
    }

    /**
     * Binds a preference's value updated click listener
     */
    private static void bindClickListener(final PreferenceScreen pfs) {
        pfs.setOnPreferenceClickListener(new HelpPreferenceClickListener());
    }

    /**
     * Binds a preference's summary to its value updated by a listener
     */
    private static void bindSummaryListener(final Preference preference) {
        // A null preference is skipped here, unlike in bindClickListener.
        if (preference != null) {
            preference.setOnPreferenceChangeListener(summaryListener);

            final String key = preference.getKey();
            // Reads the stored string, using an empty string when nothing is stored, and passes it
            // to the listener right away, so the summary shows the saved value before the user
            // changes anything.
            final String entry = PreferenceManager.getDefaultSharedPreferences(preference.getContext()).getString(key, "");
            summaryListener.onPreferenceChange(preference, entry);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onIsMultiPane() {
        // isSinglePane already covers small screens, so this is true exactly on large or
        // extra-large screens at Honeycomb or above.
        return isLargeScreen(this) && !isSinglePane(this);
    }

    /**
     * Helper method to determine if the device has a large or extra-large
     * screen.
     */
    private static boolean isLargeScreen(final Context context) {
        // The mask isolates the screen-size bits; LARGE and XLARGE both compare greater than or
        // equal to SCREENLAYOUT_SIZE_LARGE.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Determines whether the simplified settings UI should be shown. This is
     * true if the device doesn't have newer APIs like headers, or if it is a
     * small screen.
     */
    private static boolean isSinglePane(final Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB
                || !isLargeScreen(context);
    }

    static void checkForUpdate() {
        versionInfo.checkForUpdate();
    }

    static void openWikipedia() {
        // getLanguage returns the locale's language code, which Language.fromCode maps to a case
        // below.
        String language = Locale.getDefault().getLanguage();
        AppUtils.logDebug(language);
        String address = "http://en.wikipedia.org/wiki/Eye_movement_desensitization_and_reprocessing";
        // Languages without a case fall through to default and keep the English article.
        final Language lang = Language.fromCode(language);
        switch (lang) {
            // Arabic shares the Persian-language article.
            case Arabic:
            case Persian:
                address = "http://fa.wikipedia.org/wiki/%D8%AD%D8%B3%D8%A7%D8%B3%DB%8C%D8%AA_%D8%B2%D8%AF%D8%A7%DB%8C%DB%8C_%D8%A7%D8%B2_%D8%B7%D8%B1%DB%8C%D9%82_%D8%AD%D8%B1%DA%A9%D8%AA_%DA%86%D8%B4%D9%85_%D9%88_%D9%BE%D8%B1%D8%AF%D8%A7%D8%B2%D8%B4_%D9%85%D8%AC%D8%AF%D8%AF";
                break;
            case Japanese:
                address = "http://ja.wikipedia.org/wiki/EMDR";
                break;
            case Russian:
                address = "http://ru.wikipedia.org/wiki/%D0%94%D0%B5%D1%81%D0%B5%D0%BD%D1%81%D0%B8%D0%B1%D0%B8%D0%BB%D0%B8%D0%B7%D0%B0%D1%86%D0%B8%D1%8F_%D0%B8_%D0%BF%D0%B5%D1%80%D0%B5%D1%80%D0%B0%D0%B1%D0%BE%D1%82%D0%BA%D0%B0_%D0%B4%D0%B2%D0%B8%D0%B6%D0%B5%D0%BD%D0%B8%D0%B5%D0%BC_%D0%B3%D0%BB%D0%B0%D0%B7";
                break;
            case German:
                address = "http://de.wikipedia.org/wiki/Eye_Movement_Desensitization_and_Reprocessing";
                break;
            case Turkish:
                address = "http://tr.wikipedia.org/wiki/EMDR";
                break;
            case Swedish:
                address = "http://sv.wikipedia.org/wiki/EMDR";
                break;
            case Italian:
                address = "http://it.wikipedia.org/wiki/Desensibilizzazione_e_rielaborazione_attraverso_i_movimenti_oculari";
                break;
            case French:
                address = "http://fr.wikipedia.org/wiki/Eye_movement_desensitization_and_reprocessing";
                break;
            case Portuguese:
                address = "http://pt.wikipedia.org/wiki/EMDR";
                break;
            case Dutch:
                address = "http://nl.wikipedia.org/wiki/Eye_movement_desensitization_and_reprocessing";
                break;
            case Hebrew:
                address = "http://he.wikipedia.org/wiki/EMDR";
                break;
            case Finnish:
                address = "http://fi.wikipedia.org/wiki/EMDR";
                break;
            default:
                break;
        }

        final Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(address));
        // Needs activity to have been set by onCreate.
        activity.startActivity(browserIntent);
    }

    static void openRating() {
        AppUtils.openMarket(activity, "com.quavofen.ace.emdr0", AppConfig.market);
    }

    static void openDisclaimer() {
        final Intent intent = new Intent(activity, DisclaimerActivity.class);
        activity.startActivity(intent);
    }


    /**
     * Each tap cancels the pending reset and posts it again 5000 ms later, so taps count only
     * while they come less than five seconds apart. The seventh tap opens TestActivity, and every
     * further tap does too until the reset task runs. For example, seven taps one second apart
     * open it on the seventh.
     */
    static void countTap() {
        handler.removeCallbacks(resetTapTask);
        tapCount++;
        if (tapCount >= 7) {
            if (activity != null) {
                activity.startActivity(new Intent(activity, TestActivity.class));
            }
        }
        handler.postDelayed(resetTapTask, 5000);
    }


    static void openUpdateInfo() {
        final Intent intent = new Intent(activity, UpdateInfoActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void setTheme() {
        applyTheme();
    }

    private void applyTheme() {
        final ThemeName currentTheme = ThemeResources.getCurrentTheme(this);
        AppUtils.logDebug(currentTheme.name());
        setTheme(ThemeResources.getThemeStyle(currentTheme));
    }


    @Override
    protected boolean isValidFragment(String fragmentName) {
        // Only GeneralPreferenceFragment may be loaded from a header or an intent; the platform
        // calls isValidFragment for fragment names from API 19 on, and any other name is rejected.
        if (fragmentName.equals(GeneralPreferenceFragment.class.getName())) {
            return true;
        } else {

            return false;
        }
    }

    /**
     * This fragment shows general preferences only. It is used when the
     * activity is showing a two-pane settings UI.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    static public class GeneralPreferenceFragment extends PreferenceFragment {
        @Override
        public void onCreate(final Bundle savedInstanceState) {
            // Repeats the single-pane setup inside the fragment. It uses the static bind helpers,
            // and getVersionSummary depends on versionInfo having been set by the hosting
            // activity's onCreate.
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.help_general);
            Log.d("HelpsActivity", "GeneralPreferenceFragment onCreate");

            PreferenceScreen pfs = (PreferenceScreen) findPreference("help_review");
            bindClickListener(pfs);

            pfs = (PreferenceScreen) findPreference("help_feedback");
            bindSummaryListener(findPreference("help_feedback"));
            bindClickListener(pfs);

            pfs = (PreferenceScreen) findPreference("help_updateinfo");
            bindClickListener(pfs);

            pfs = (PreferenceScreen) findPreference("help_howtouse");
            bindClickListener(pfs);

            pfs = (PreferenceScreen) findPreference("help_disclaimer");
            bindClickListener(pfs);

            pfs = (PreferenceScreen) findPreference("help_about");
            pfs.setSummary(getVersionSummary());
            bindClickListener(pfs);
        }
    }
}
