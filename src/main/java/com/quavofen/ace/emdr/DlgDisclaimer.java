package com.quavofen.ace.emdr;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

//------------------------------------------------------------------------------
/**
 * Precautions (disclaimer) dialog with Yes and No. The answers, the cancel and the dismissal go
 * to the Disclaimer listeners, which report to the activity when it takes the result.
 */
public class DlgDisclaimer extends DialogFragment {

	DisclaimerCallback listener;
	private final DialogInterface.OnCancelListener cancelListener = new DisclaimerCancelListener(this);
	private final DialogInterface.OnDismissListener dismissListener = new DisclaimerDismissListener(this);

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (activity instanceof DisclaimerCallback) {
			listener = (DisclaimerCallback) activity;
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new AlertDialog.Builder(getActivity())
			.setTitle(R.string.dlgDisclaimerTitle)
			.setMessage(R.string.dlgDisclaimerMessage)
			.setPositiveButton(R.string.dlgDisclaimerYes, new DisclaimerYesListener(this))
			.setNegativeButton(R.string.dlgDisclaimerNo, new DisclaimerNoListener(this))
			.create();
	}

	/** The dialog's own cancel and dismiss listeners are this fragment, so they are passed on here. */
	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		cancelListener.onCancel(dialog);
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		dismissListener.onDismiss(dialog);
	}

}
