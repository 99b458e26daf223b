/*
 * Shows the settings screen on top of BasePreferenceActivity: the theme, the session and wallpaper
 * switches and the Twitter options. SummaryUpdater keeps every summary matching its value and
 * calls onThemeChanged, which restarts the screen in the newly chosen theme.
 */
package com.quavofen.ace.emdr;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceManager;

import com.quavofen.mylib.android.AppUtils;
import com.quavofen.mylib.android.PrefsUtil;

import org.mariotaku.twidere.activity.BasePreferenceActivity;

public class AppSettingsActivity extends BasePreferenceActivity {

    /**
     * Holds the most recently created instance; SummaryUpdater reads resources from it.
     */
    static AppSettingsActivity activityInstance;

    private static Preference.OnPreferenceChangeListener summaryUpdater = new SummaryUpdater();

    @Override
    @SuppressWarnings("deprecation")
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        activityInstance = this;
        addPreferencesFromResource(R.xml.settings);

        bindSummaryUpdater(findPreference("theme"));
        bindSummaryUpdater(findPreference("prefKeyFullScreenEMDR"));
        bindSummaryUpdater(findPreference("prefKeySwitchWallpaper"));
        bindSummaryUpdater(findPreference("prefKeySwitchWallpaperByFlip"));
        bindSummaryUpdater(findPreference("keyTwitterEnable"));
        bindSummaryUpdater(findPreference("keyTwitterTiming"));
    }

    /**
     * Binds the updater and shows the stored value at once; the XML defaults are stored when the
     * preferences are added.
     */
    private static void bindSummaryUpdater(final Preference preference) {
        preference.setOnPreferenceChangeListener(summaryUpdater);
        final Object value = PreferenceManager.getDefaultSharedPreferences(preference.getContext())
                .getAll().get(preference.getKey());
        summaryUpdater.onPreferenceChange(preference, value);
    }

    /**
     * Runs before the new value is stored. A theme other than the stored one restarts this screen,
     * which then applies the new theme in setTheme.
     */
    static void onThemeChanged(final Preference preference, final Object value) {
        if (preference.getKey().equals("theme")
                && !value.equals(PrefsUtil.getString(activityInstance, "theme", "0"))) {
            AppUtils.logDebug("theme=" + value);
            activityInstance.finish();
            activityInstance.startActivity(activityInstance.getIntent());
        }
    }

    @Override
    public void setTheme() {
        final ThemeName currentTheme = ThemeResources.getCurrentTheme(this);
        setTheme(ThemeResources.getThemeStyle(currentTheme));
    }
}
