package org.mariotaku.twidere.util;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.quavofen.ace.emdr.TheApp;

import java.io.File;

/**
 * Stand-in for the client's utilities: accounts of the local Twitter stand-in, the default
 * account, the cache folder and the connection state.
 */
public final class Utils {

	private Utils() {
	}

	/** Ids of the signed-in accounts, oldest first. */
	public static long[] getAccountIds(final Context context) {
		final Cursor cursor = TheApp.fromContext(context).getDatabase().query(DatabaseHelper.TABLE_ACCOUNTS,
				new String[] { DatabaseHelper.ACCOUNT_ID }, null, null, null, null, DatabaseHelper.ACCOUNT_ID);
		try {
			final long[] ids = new long[cursor.getCount()];
			for (int i = 0; cursor.moveToNext(); i++) {
				ids[i] = cursor.getLong(0);
			}
			return ids;
		} finally {
			cursor.close();
		}
	}

	/** The stored default account id, or -1 when none is stored. */
	public static long getDefaultAccountId(final Context context) {
		return context.getSharedPreferences("preferences", Context.MODE_PRIVATE).getLong("default_account_id", -1);
	}

	/** A folder of that name in the external cache when it is mounted, else in the internal one. */
	public static File getBestCacheDir(final Context context, final String cacheDirName) {
		File base = null;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			base = context.getExternalCacheDir();
		}
		if (base == null) {
			base = context.getCacheDir();
		}
		final File dir = new File(base, cacheDirName);
		dir.mkdirs();
		return dir;
	}

	/** The stand-in draws no account colours, so there is nothing to load. */
	public static void initAccountColor(final Context context) {
	}

	/** The stand-in draws no user colours, so there is nothing to load. */
	public static void initUserColor(final Context context) {
	}

	public static boolean hasActiveConnection(final Context context) {
		final ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
