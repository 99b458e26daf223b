/*
 * Dialog that shows a ColorWheelView titled "Pick a Color", wired to a ChooserDialogListener bound
 * to this dialog.
 */
package com.quavofen.ace.emdr;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.quavofen.mylib.android.AppUtils;

public class ColorPickerDialog extends Dialog {

	private int color;
	TouchListener colorPicker;

	protected ColorPickerDialog(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppUtils.getCallerTag();
		ChooserDialogListener listener = new ChooserDialogListener(this);
		// The wheel is built once, at creation, with the color value held at that moment.
		setContentView(new ColorWheelView(getContext(), listener, color));
		setTitle("Pick a Color");
	}

}
