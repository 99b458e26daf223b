package com.quavofen.ace.emdr;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

//------------------------------------------------------------------------------
/**
 * Exit confirmation. It lists the ExitOption labels, so the index of the chosen item is the
 * ExitOption ordinal that the callback gets; Cancel only closes the dialog.
 */
public class DlgExitConfirm extends DialogFragment {

	/** The activity when it takes the result, otherwise a callback that ignores it. */
	ExitConfirmCallback listener;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (activity instanceof ExitConfirmCallback) {
			listener = (ExitConfirmCallback) activity;
		} else {
			listener = new NoOpExitConfirmCallback(this);
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new AlertDialog.Builder(getActivity())
			.setTitle(R.string.dlgExitConfirmTitle)
			.setItems(ExitOption.getLabels(getResources()), new ExitConfirmYesListener(this))
			.setNegativeButton(android.R.string.cancel, new ExitConfirmNoListener(this))
			.create();
	}

}
