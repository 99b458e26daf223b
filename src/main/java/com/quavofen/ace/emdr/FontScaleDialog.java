/*
 * Shows a seek-bar dialog for picking a text size between 9 and 24 dp. The value is stored under
 * prefKey. Moving the bar updates scale and the label live through FontSeekListener. OK saves
 * scale through FontOkListener. Cancel restores savedScale through FontCancelListener.
 */
package com.quavofen.ace.emdr;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

//------------------------------------------------------------------------------
/** A text size selection dialog. */
public class FontScaleDialog implements AppConfig {
	
	// Listener invoked when the font scale has changed
	private FontScaleListener listener = null;
	
	final Context context;
	String prefKey;
	
	/**
	 * The seek bar runs 0 to maxScale - minScale (15), so progress 6 means scale 15.
	 */
	final private int minScale = 9;
	final private int maxScale = 24;
	int scale = 15;
	int savedScale = scale; // For restoring if cancelled
	private final Locale locale = Locale.US;

	public FontScaleDialog(Context context, String prefKey) {
		this.context = context;
		this.prefKey = prefKey;
		scale = EmdrUtils.getPrefInt(context, prefKey, 15);
	}
	
	/** Display a font-scale-selection dialog and process the result. */
	public void showDialog(final String title) {
		View seekView = LayoutInflater.from(context).inflate(R.layout.dlg_disp_font, null);
		final TextView labelView = (TextView) seekView.findViewById(R.id.textScaleText);
		// Reloaded on each show so a value changed elsewhere is picked up.
		scale = EmdrUtils.getPrefInt(context, prefKey, 15);
		updateLabel(labelView, scale);
		SeekBar seek = (SeekBar) seekView.findViewById(R.id.seekbar_text);
		seek.setMax(maxScale - minScale);
		seek.setProgress(scale - minScale);
		seek.setOnSeekBarChangeListener(new FontSeekListener(this, labelView));
		Dialog dlg = new AlertDialog.Builder(context)
			.setTitle(title)
			.setView(seekView)
			.setPositiveButton("OK", new FontOkListener(this))
			.setOnCancelListener(new FontCancelListener(this))
			.create();
		// Captured after loading, so cancelling returns to the stored value rather than the
		// default.
		savedScale = scale;
		dlg.show();
	}
	
	final void updateLabel(TextView labelView, int scale) {
		String sMsg = context.getResources().getString(R.string.dlgDispScaleFont);
		// Locale.US keeps digits ASCII; %02d pads, so 9 shows as "09 dp".
		labelView.setText(String.format(locale, sMsg + " %02d dp", scale));
	}
	
	final FontScaleListener getListener() { return listener; }
	
	/** Set the listener for font scale adjustment. */
	public void setListener(FontScaleListener listener) {
		this.listener = listener;
	}
	
	public int getScale() { return scale; }
	
}
