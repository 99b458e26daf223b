package com.quavofen.ace.emdr;

import android.content.SearchRecentSuggestionsProvider;

/**
 * Keeps the search queries that SearchPagerAdapter saves and offers them as search suggestions.
 * Authority and mode must match the SearchRecentSuggestions made there.
 */
public class RecentSearchProvider extends SearchRecentSuggestionsProvider {

	public RecentSearchProvider() {
		setupSuggestions("emdr0.recentsearch", DATABASE_MODE_QUERIES);
	}

}
