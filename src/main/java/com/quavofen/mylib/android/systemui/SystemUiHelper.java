package com.quavofen.mylib.android.systemui;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;

/**
 * Hides and shows the system bars and the action bar through an anchor view, and reports each
 * system-UI visibility change as a broadcast: the changed action carries the new flags in the int
 * extra "IntentKeySystemUiVisibilityChanged" (0 = bars shown), and the toggle action carries the
 * boolean extra "IntentKeySystemUiVisibilityToggle" (true = now shown).
 */
public class SystemUiHelper implements View.OnSystemUiVisibilityChangeListener {

	private static final int HIDE_FLAGS = View.SYSTEM_UI_FLAG_LOW_PROFILE
			| View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

	private final Activity activity;
	private final View anchorView;
	private String changedAction;
	private String toggleAction;
	/**
	 * When false the system bars are left as they are; only the helper's own views change.
	 */
	private boolean visible = true;

	public SystemUiHelper(Activity activity, View anchorView) {
		this.activity = activity;
		this.anchorView = anchorView;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			anchorView.setOnSystemUiVisibilityChangeListener(this);
		}
	}

	public void setChangedAction(String action) {
		changedAction = action;
	}

	public void setToggleAction(String action) {
		toggleAction = action;
	}

	/**
	 * @param visible true to let the helper hide and show the system bars
	 */
	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	protected void hideSystemUi() {
		if (visible && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			anchorView.setSystemUiVisibility(HIDE_FLAGS);
			ActionBar bar = activity.getActionBar();
			if (bar != null) {
				bar.hide();
			}
		}
	}

	protected void showSystemUi() {
		if (visible && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			anchorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
			ActionBar bar = activity.getActionBar();
			if (bar != null) {
				bar.show();
			}
		}
	}

	/**
	 * Tells the receivers of the toggle action whether the bars are now shown.
	 */
	protected void sendToggle(boolean shown) {
		if (toggleAction != null) {
			Intent intent = new Intent(toggleAction);
			intent.putExtra("IntentKeySystemUiVisibilityToggle", shown);
			activity.sendBroadcast(intent);
		}
	}

	@Override
	public void onSystemUiVisibilityChange(int visibility) {
		if (changedAction != null) {
			Intent intent = new Intent(changedAction);
			intent.putExtra("IntentKeySystemUiVisibilityChanged", visibility);
			activity.sendBroadcast(intent);
		}
	}
}
