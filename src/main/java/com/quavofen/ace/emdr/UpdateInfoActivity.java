/*
 * Shows update notes rendered from an HTML string resource, a do-not-show check box restored from
 * preferences, and a banner view. The check box and banner hand their events to listener objects
 * that receive this activity.
 */
package com.quavofen.ace.emdr;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.quavofen.mylib.android.PrefsUtil;

/**
 * Update information activity of EMDR-0
 * 
 */

public class UpdateInfoActivity extends Activity {

	Activity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.action_updateinfo);

		activity = this;
		// Defaults to false, so the box starts unchecked until the preference is stored as true.
		boolean doNotShow = PrefsUtil.getBoolean(activity,
				"pref_update_info_do_not_show", false);

		TextView labelUpdateInfo = (TextView) findViewById(R.id.textUpdateInfo);
		// Only the notes view is null-checked; the check box and banner lookups require the layout
		// to contain them.
		if (labelUpdateInfo != null) {
			Resources res = getResources();
			String updateInfo = res.getText(R.string.text_updateinfo)
					.toString();
			labelUpdateInfo.setText(Html.fromHtml(updateInfo));
		}

		CheckBox checkBox = (CheckBox) findViewById(R.id.checkDoNotShow);
		// Set before the listener is attached, so restoring the saved state does not call
		// UpdateInfoCheckListener.
		checkBox.setChecked(doNotShow);

		checkBox.setOnCheckedChangeListener(new UpdateInfoCheckListener(
				this));

		// Click on the banner
		View banner = findViewById(R.id.imageEmdr2);
		banner.setOnClickListener(new UpdateInfoClickListener(this));
	}

}
