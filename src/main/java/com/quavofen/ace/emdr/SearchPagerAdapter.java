/*
 * Supplies a two-page pager whose timeline and search pages depend on a preference flag and on a
 * positive default account id. The constructor builds the first pages through initPages. search
 * later swaps in new fragment and title lists through setPages, which refills both lists together
 * and calls notifyDataSetChanged. getItemPosition reports POSITION_NONE for fragments no longer
 * listed, so the pager replaces them. The last query is saved in preferences so defaultTitles can
 * restore its title on the next build. release drops the context reference, which search and the
 * page builders read.
 */
package com.quavofen.ace.emdr;

import static com.quavofen.mylib.android.AppUtils.getCallerTag;
import static com.quavofen.mylib.android.AppUtils.logDebug;

import android.content.Context;
import android.content.SearchRecentSuggestionsProvider;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.SearchRecentSuggestions;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;

import com.quavofen.mylib.android.PrefsUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.mariotaku.twidere.fragment.HomeTimelineFragment;
import org.mariotaku.twidere.fragment.SearchTweetsFragment;
import org.mariotaku.twidere.util.Utils;

public class SearchPagerAdapter extends FragmentStatePagerAdapter implements AppConfig {
    /**
     * These are parallel lists: index i of titles names the fragment at index i. setPages is their
     * only writer, and it refills both in one step.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private List<String> titles = new ArrayList<String>();
    private Context context;
    /**
     * Kept across rebuilds so that timelineFragments can reuse the last search page and
     * searchFragments can reuse the timeline page.
     */
    private Fragment timelineFragment, searchFragment;
    private SharedPreferences prefs;
    private SearchRecentSuggestions recentSuggestions;

    public SearchPagerAdapter(FragmentManager fm, Context context) {
        super(fm);

        this.context = context;
        // prefs must be set before initPages runs, because defaultTitles reads the saved search
        // words from it.
        prefs = TheApp.fromContext(context).getPreferences();
        initPages();
    }

    private void initPages() {
        boolean twitterEnabled = PrefsUtil.getBoolean(context, "keyTwitterEnable", true);
        long accountId = Utils.getDefaultAccountId(context);
        // Both conditions are needed for the Twitter pages. For example, with the flag on but
        // account id 0, the two list pages are shown instead. The titles are the same either way.
        if (twitterEnabled && (accountId > 0)) {
            setPages(timelineFragments(), defaultTitles());
        } else {
            setPages(defaultFragments(), defaultTitles());
        }
    }

    public void release() {
        getCallerTag();
        context = null;
    }

    private void setPages(List<Fragment> newFragments, List<String> newTitles) {
        fragments.clear();
        titles.clear();

        fragments.addAll(newFragments);
        titles.addAll(newTitles);
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Fragments dropped by setPages get POSITION_NONE, so the pager destroys and recreates
        // those pages. Fragments still in the list stay where they are.
        int ret = POSITION_NONE;
        if (fragments.contains(object)) {
            ret = POSITION_UNCHANGED;
        }
        return ret;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment ret = null;
        // Positions at or past the end yield null, which setTextSize relies on. A negative
        // position still throws from List.get.
        if (position >= fragments.size()) return ret;

        ret = fragments.get(position);
        return ret;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // This method has no bounds check, so it throws for a position outside titles.
        return titles.get(position);
    }

    private List<Fragment> defaultFragments() {
        List<Fragment> list = new ArrayList<Fragment>();
        // Two plain list fragments fill both pages when Twitter is off or no account exists.
        list.add(new MyDataListFragment());
        list.add(new MyDataListFragment());
        return list;
    }

    private List<Fragment> timelineFragments() {
        HomeTimelineFragment fragment = (HomeTimelineFragment) Fragment.instantiate(context,
                HomeTimelineFragment.class.getName());
        // Clicks and long clicks are turned off on this timeline. It is stored in timelineFragment
        // so that a later search keeps this same instance as page 0.
        fragment.setEnableClick(false);
        fragment.setEnableLongClick(false);
        timelineFragment = fragment;

        List<Fragment> list = new ArrayList<Fragment>();
        list.add(timelineFragment);
        // Reuses the search page from an earlier search, if there is one, so a rebuild keeps the
        // current results.
        if (searchFragment != null) {
            list.add(searchFragment);
        } else {
            list.add(new MyDataListFragment());
        }
        return list;
    }

    private List<String> defaultTitles() {
        Locale tagLocale = Locale.getDefault();
        List<String> list = new ArrayList<String>();
        list.add(context.getResources().getString(R.string.pageTwitterTimeLine).toUpperCase(tagLocale));

        // The titles depend only on the saved query, not on which fragments were built. For
        // example, saved words "cats" make the second title the uppercased search label followed
        // by ":cats".
        String words = prefs.getString("search_words", null);
        if (!TextUtils.isEmpty(words)) {
            // 前回使用したワードを復旧
            list.add(searchTitle(words, tagLocale));
        } else {
            list.add(context.getResources().getString(R.string.pageTwitterSearch).toUpperCase(tagLocale));
        }

        return list;
    }

    private List<Fragment> searchFragments(String query) {
        List<Fragment> list = new ArrayList<Fragment>();

        // Keeping the existing timeline instance lets getItemPosition report it unchanged, so page
        // 0 isn't recreated.
        if (timelineFragment != null) {
            list.add(timelineFragment);
        } else {
            // ダミー項目
            list.add((HomeTimelineFragment) Fragment.instantiate(context, HomeTimelineFragment.class.getName()));
        }

        // Each search makes a new search fragment, so the previous one gets POSITION_NONE and is
        // replaced.
        searchFragment = createSearchFragment(query);
        list.add(searchFragment);
        return list;
    }

    private List<String> searchTitles(String query) {
        Locale tagLocale = Locale.getDefault();
        List<String> list = new ArrayList<String>();
        list.add(context.getResources().getString(R.string.pageTwitterTimeLine).toUpperCase(tagLocale));
        String title = searchTitle(query, tagLocale);
        list.add(title);
        return list;
    }

    private Fragment createSearchFragment(String query) {
        SearchTweetsFragment fragment = (SearchTweetsFragment) Fragment.instantiate(context,
                SearchTweetsFragment.class.getName());
        fragment.setEnableClick(false);
        fragment.setEnableLongClick(false);

        long accountId = Utils.getDefaultAccountId(context);
        final Bundle args = new Bundle();
        args.putLong("account_id", accountId);
        args.putString("query", query);
        // Arguments are attached right after instantiation, before the fragment can be added
        // anywhere.
        fragment.setArguments(args);
        return fragment;
    }

    private String searchTitle(String query, Locale locale) {
        // Only the label is uppercased. For example, a label of "Search" and the query "cats" give
        // "SEARCH:cats".
        return context.getResources().getString(R.string.pageTwitterSearch).toUpperCase(locale) + ":" + query;
    }

    public void search(String query) {
        boolean twitterEnabled = PrefsUtil.getBoolean(context, "keyTwitterEnable", true);
        long accountId = Utils.getDefaultAccountId(context);
        if (twitterEnabled && (accountId > 0)) {
            // A null or empty query leaves the pages untouched when Twitter is usable.
            if (!TextUtils.isEmpty(query)) {
                logDebug(query);

                if (recentSuggestions == null) {
                    recentSuggestions = new SearchRecentSuggestions(context, "emdr0.recentsearch", SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES);
                }
                // The query is recorded in recent suggestions, then the pages change, then commit
                // synchronously stores search_words for the next adapter build.
                recentSuggestions.saveRecentQuery(query, null);

                setPages(searchFragments(query), searchTitles(query));

                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("search_words", query);
                editor.commit();
            }
        } else {
            // When Twitter is off or no account exists, any search resets to the default pages,
            // whatever the query.
            setPages(defaultFragments(), defaultTitles());
        }
    }

    public void setTextSize(int size) {
        // Page positions follow TabType ordinals: Timeline is 0 and Search is 1. The instanceof
        // checks skip the plain list pages.
        Fragment timelinePage = getItem(TabType.Timeline.ordinal());
        if ((timelinePage != null) && (timelinePage instanceof HomeTimelineFragment)) {
            ((HomeTimelineFragment) timelinePage).setTextSize(size);
        }

        Fragment searchPage = getItem(TabType.Search.ordinal());
        if ((searchPage != null) && (searchPage instanceof SearchTweetsFragment)) {
            ((SearchTweetsFragment) searchPage).setTextSize(size);
        }
    }
}
