package org.mariotaku.twidere.fragment;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import org.mariotaku.twidere.util.DatabaseHelper;

/**
 * Stand-in for the client's tweet search page: the statuses whose text holds the "query"
 * argument (ignoring case).
 */
public class SearchTweetsFragment extends StatusesListFragment {

	@Override
	protected Cursor queryStatuses(final SQLiteDatabase db) {
		final Bundle args = getArguments();
		final String query = args != null && args.getString("query") != null ? args.getString("query") : "";
		final String pattern = "%" + query.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_") + "%";
		return db.query(DatabaseHelper.TABLE_STATUSES, null, DatabaseHelper.TEXT + " LIKE ? ESCAPE '\\'",
				new String[] { pattern }, null, null, DatabaseHelper.TIMESTAMP + " DESC");
	}
}
