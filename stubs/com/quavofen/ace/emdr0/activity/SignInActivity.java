package com.quavofen.ace.emdr0.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.quavofen.ace.emdr.MainActivity;
import com.quavofen.ace.emdr.R;
import com.quavofen.ace.emdr.TheApp;

import org.mariotaku.twidere.util.DatabaseHelper;

/**
 * Stand-in for the Twitter sign-in screen (action com.quavofen.ace.emdr0.TWITTER_LOGIN): takes a
 * screen name, stores it as an account of the local Twitter stand-in and returns to the main
 * screen, which then picks its default account.
 */
public class SignInActivity extends Activity implements View.OnClickListener {
	private EditText screenNameView;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		screenNameView = new EditText(this);
		screenNameView.setId(android.R.id.edit);
		screenNameView.setSingleLine();
		screenNameView.setHint(R.string.stub_screen_name);
		layout.addView(screenNameView);
		final Button signIn = new Button(this);
		signIn.setId(android.R.id.button1);
		signIn.setText(R.string.stub_sign_in);
		signIn.setOnClickListener(this);
		layout.addView(signIn);
		setContentView(layout);
	}

	@Override
	public void onClick(final View v) {
		String screenName = screenNameView.getText().toString().trim();
		if (screenName.startsWith("@")) {
			screenName = screenName.substring(1);
		}
		if (screenName.length() == 0) {
			return;
		}
		final ContentValues values = new ContentValues();
		values.put(DatabaseHelper.SCREEN_NAME, screenName);
		// The account is stored by screen name alone, with no password and no check against
		// Twitter, unlike the client's sign-in, which authorizes the account with the service.
		TheApp.fromContext(this).getDatabase().insertWithOnConflict(DatabaseHelper.TABLE_ACCOUNTS, null, values,
				SQLiteDatabase.CONFLICT_IGNORE);
		final Intent intent = new Intent(this, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		finish();
	}
}
