/*
 * Relays touch events and a chosen color from the chooser to the dialog's colorPicker, then
 * dismisses the dialog once a color arrives.
 */
package com.quavofen.ace.emdr;

import android.view.MotionEvent;

class ChooserDialogListener implements TouchListener {
	final ColorPickerDialog dialog;

	ChooserDialogListener(ColorPickerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onColorChanged(int color) {
		dialog.colorPicker.onColorChanged(color);
		dialog.dismiss();
	}

	@Override
	public void onTouch(MotionEvent event) {
		dialog.colorPicker.onTouch(event);
	}
}
