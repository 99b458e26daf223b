package org.mariotaku.twidere.fragment;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.mariotaku.twidere.util.DatabaseHelper;
import org.mariotaku.twidere.util.Utils;

/**
 * Stand-in for the client's home timeline page: the statuses of the default account.
 */
public class HomeTimelineFragment extends StatusesListFragment {

	@Override
	protected Cursor queryStatuses(final SQLiteDatabase db) {
		final String accountId = String.valueOf(Utils.getDefaultAccountId(getActivity()));
		return db.query(DatabaseHelper.TABLE_STATUSES, null, DatabaseHelper.ACCOUNT_ID + " = ?",
				new String[] { accountId }, null, null, DatabaseHelper.TIMESTAMP + " DESC");
	}
}
