package org.mariotaku.twidere.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Stand-in for the client's database helper. It makes the two tables of the local Twitter
 * stand-in in the app's database: signed-in accounts and the statuses they posted.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	public static final String TABLE_ACCOUNTS = "accounts";
	public static final String TABLE_STATUSES = "statuses";
	public static final String ACCOUNT_ID = "account_id";
	public static final String SCREEN_NAME = "screen_name";
	public static final String STATUS_ID = "_id";
	public static final String TEXT = "text";
	public static final String TIMESTAMP = "status_timestamp";

	public DatabaseHelper(final Context context, final String name, final int version) {
		super(context, name, null, version);
	}

	@Override
	public void onCreate(final SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE_ACCOUNTS + " (" + ACCOUNT_ID + " INTEGER PRIMARY KEY, "
				+ SCREEN_NAME + " TEXT NOT NULL UNIQUE)");
		db.execSQL("CREATE TABLE " + TABLE_STATUSES + " (" + STATUS_ID + " INTEGER PRIMARY KEY, "
				+ ACCOUNT_ID + " INTEGER NOT NULL, " + SCREEN_NAME + " TEXT NOT NULL, " + TEXT
				+ " TEXT NOT NULL, " + TIMESTAMP + " INTEGER NOT NULL)");
	}

	@Override
	public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
		// Only version 1 exists.
	}
}
