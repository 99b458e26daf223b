package com.quavofen.ace.emdr;

import android.widget.SeekBar;
import android.widget.TextView;

//------------------------------------------------------------------------------
/**
 * Text size adjustment listener.
 */
class FontSeekListener implements SeekBar.OnSeekBarChangeListener {
	final FontScaleDialog owner;
	/** A label to display text size. */
	private final TextView label;
	
	FontSeekListener(FontScaleDialog owner, TextView labelView) {
		this.owner = owner;
		this.label = labelView;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Progress 0 corresponds to the minimum scale of 9
		owner.scale = progress + 9;
		owner.updateLabel(label, owner.scale);
		// Fires on every change so previews update live; nothing is saved until OK.
		if (owner.getListener() != null) owner.getListener().onScaleChanged();
	}
	
}
