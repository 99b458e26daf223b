package com.quavofen.mylib.android.ui;

import android.app.Activity;
import android.view.View;

import com.quavofen.mylib.android.systemui.SystemUiHelper;

/**
 * Hides and shows the system bars together with a controls view. While enabled, a tap on the
 * anchor view toggles them.
 */
public class ControlsHelper extends SystemUiHelper implements View.OnClickListener {

	private final View controlsView;
	private boolean enabled = false;
	private boolean shown = true;

	public ControlsHelper(Activity activity, View controlsView, View anchorView) {
		super(activity, anchorView);
		this.controlsView = controlsView;
		anchorView.setOnClickListener(this);
	}

	/**
	 * @param enabled true to let taps on the anchor hide and show the bars and controls
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void show() {
		shown = true;
		controlsView.setVisibility(View.VISIBLE);
		showSystemUi();
	}

	public void hide() {
		shown = false;
		controlsView.setVisibility(View.GONE);
		hideSystemUi();
	}

	@Override
	public void onClick(View v) {
		if (enabled) {
			if (shown) {
				hide();
			} else {
				show();
			}
			sendToggle(shown);
		}
	}
}
