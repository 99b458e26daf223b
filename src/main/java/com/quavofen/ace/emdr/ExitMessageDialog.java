package com.quavofen.ace.emdr;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Html;

//------------------------------------------------------------------------------
/**
 * Message dialog with a title, an optional icon and a message in HTML. Its button closes the app
 * (ExitAppListener). The values are kept in the arguments, so they survive a re-creation.
 */
public class ExitMessageDialog extends DialogFragment {

	public ExitMessageDialog() {
		setArguments(new Bundle());
	}

	public void setTitle(String title) {
		getArguments().putString("title", title);
	}

	public void setIcon(int icon) {
		getArguments().putInt("icon", icon);
	}

	public void setMessage(String message) {
		getArguments().putString("message", message);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final Bundle args = getArguments();
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
			.setTitle(args.getString("title"))
			.setMessage(Html.fromHtml(args.getString("message")))
			.setPositiveButton(android.R.string.ok, new ExitAppListener(this));
		if (args.containsKey("icon")) builder.setIcon(args.getInt("icon"));
		return builder.create();
	}

}
