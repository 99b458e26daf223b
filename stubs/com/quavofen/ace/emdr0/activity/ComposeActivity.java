package com.quavofen.ace.emdr0.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.quavofen.ace.emdr.R;
import com.quavofen.ace.emdr.TheApp;

import org.mariotaku.twidere.util.DatabaseHelper;
import org.mariotaku.twidere.util.Utils;

/**
 * Stand-in for the Twitter compose screen (action com.quavofen.ace.emdr0.COMPOSE): stores the
 * typed status for the default account in the local Twitter stand-in and closes.
 */
public class ComposeActivity extends Activity implements View.OnClickListener {
	private EditText textView;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		textView = new EditText(this);
		textView.setId(android.R.id.edit);
		textView.setHint(R.string.stub_compose_hint);
		textView.setMinLines(3);
		layout.addView(textView);
		final Button send = new Button(this);
		send.setId(android.R.id.button1);
		send.setText(R.string.stub_send);
		send.setOnClickListener(this);
		layout.addView(send);
		setContentView(layout);
	}

	@Override
	public void onClick(final View v) {
		final String text = textView.getText().toString().trim();
		if (text.length() == 0) {
			return;
		}
		final long accountId = Utils.getDefaultAccountId(this);
		final SQLiteDatabase db = TheApp.fromContext(this).getDatabase();
		final Cursor cursor = db.query(DatabaseHelper.TABLE_ACCOUNTS, new String[] { DatabaseHelper.SCREEN_NAME },
				DatabaseHelper.ACCOUNT_ID + " = ?", new String[] { String.valueOf(accountId) }, null, null, null);
		try {
			if (!cursor.moveToFirst()) {
				return;
			}
			final ContentValues values = new ContentValues();
			values.put(DatabaseHelper.ACCOUNT_ID, accountId);
			values.put(DatabaseHelper.SCREEN_NAME, cursor.getString(0));
			values.put(DatabaseHelper.TEXT, text);
			values.put(DatabaseHelper.TIMESTAMP, System.currentTimeMillis());
			// The status is only inserted into the local statuses table and nothing is sent to
			// Twitter, unlike the client's compose screen, which posts the status to the service.
			db.insert(DatabaseHelper.TABLE_STATUSES, null, values);
		} finally {
			cursor.close();
		}
		finish();
	}
}
