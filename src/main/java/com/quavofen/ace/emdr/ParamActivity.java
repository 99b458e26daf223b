/*
 * Settings screen with a color wheel, a color-mode radio group, seek bars for ball speed, size and
 * blur, a background spinner and an ad area. onCreate restores each control from saved preferences
 * before attaching listener objects that receive this activity. The ad is created through the
 * application's ad manager and destroyed in onDestroy.
 */
package com.quavofen.ace.emdr;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.quavofen.ads.base.AdProvider;
import com.quavofen.ads.base.AdUnitId;
import com.quavofen.mylib.android.PrefsUtil;

import java.util.ArrayList;
import java.util.Arrays;

/***
 * Parameter activity of EMDR-0
 * 
 */

public class ParamActivity extends Activity implements AppConfig {

	RadioGroup modeGroup;
	Activity activity;
	/**
	 * Starts as Picker, matching the radio button checked in onCreate.
	 */
	ColorMode colorMode = ColorMode.Picker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_param);

		activity = this;
		
		{
			ColorWheelView colorWheel = new ColorWheelView(this,
					new ColorPickerListener(this), 0);
			LinearLayout colorPickerLayout = (LinearLayout) findViewById(R.id.layoutColorPicker);
			colorPickerLayout.addView(colorWheel);
		}
		

		{
			Context context = TheApp.getAppContext();

			// init the position of each seekbar.
			final int speed = PrefsUtil.getInt(context, "ball_speed", 50);
			final int size = PrefsUtil.getInt(context, "ball_size", 50);
			final int blur = PrefsUtil.getInt(context, "ball_blur", 50);

			// radio button
			modeGroup = (RadioGroup) findViewById(R.id.radiogroup);
			// Checked before the change listener is attached, so this initial selection does not
			// reach ColorModeListener.
			modeGroup.check(R.id.radioButtonColorPicker);
			modeGroup.setOnCheckedChangeListener(new ColorModeListener(this));

			RadioButton radioButtonRandom = (RadioButton) findViewById(R.id.radioButtonRandom);
			radioButtonRandom.setOnClickListener(new RandomButtonListener(this));

			SeekBar speedBar = (SeekBar) findViewById(R.id.seekbarSpeed);
			speedBar.setMax(100);
			// Progress is restored before the listener is set, so restoring the saved value does
			// not call BallSpeedListener; the size and blur bars follow the same order.
			speedBar.setProgress(speed);
			speedBar.setOnSeekBarChangeListener(new BallSpeedListener(this));

			// seekbarBallSize
			SeekBar sizeBar = (SeekBar) findViewById(R.id.seekbarBallSize);
			sizeBar.setMax(100);
			sizeBar.setProgress(size);
			sizeBar.setOnSeekBarChangeListener(new BallSizeListener(this));

			// seekbarBallBlur
			SeekBar blurBar = (SeekBar) findViewById(R.id.seekbarBallBlur);
			blurBar.setMax(100);
			blurBar.setProgress(blur);
			blurBar.setOnSeekBarChangeListener(new BallBlurListener(this));

			// Set up the spinner
			setupBackgroundSpinner();
		}

		this.loadAd();
	}

	private void setupBackgroundSpinner() {
		Activity activity = this;
		Resources resources = activity.getResources();
		final int id = R.array.prefEmdrBackgroundLabels;
		final String[] array = resources.getStringArray(id);

		ArrayList<String> items = new ArrayList<String>(Arrays.asList(array));

		int idres = android.R.layout.simple_spinner_item;
		// Define adapter resource for the Spinner
		ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(
				this, idres);

		int resourceIdOption = android.R.layout.simple_spinner_dropdown_item;
		spinnerAdapter.setDropDownViewResource(resourceIdOption);

		for (String item : items) {
			spinnerAdapter.add(item);
		}

		final EmdrBackground background = ThemeResources.getBackgroundStyle(activity);

		Spinner spinner = (Spinner) findViewById(R.id.spinnerBackground);

		spinner.setAdapter(spinnerAdapter);
		// Selects by enum ordinal, which requires the label array to list the backgrounds in the
		// same order as EmdrBackground.
		spinner.setSelection(background.ordinal());

		spinner.setOnItemSelectedListener(new BackgroundListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Adds no menu items.
		return true;
	}

	
	/// ///////////////////////////////////////////////////////////////////////////////////////////
	// Advertise 
	/// ///////////////////////////////////////////////////////////////////////////////////////////

	
	private AdProvider adController;
	
	private void loadAd() {
		// Runs after setContentView, because showAd looks up the ad container in the inflated
		// layout.
		adController = TheApp.getAdManager().createAd(this);
		showAd();
	}
	
	private void showAd(){

		// createAd may return null. In that case no ad view is created, and onDestroy skips
		// destroy.
		if (adController != null) {
			LinearLayout layout = (LinearLayout) findViewById(R.id.layout_ad);
			
			ThemeName themeDialog = ThemeName.Dark;
			adController.createView(AdUnitId.emdr0Unit03, layout, themeDialog.toLibraryTheme());
		}
	}
	
	
	/**
	 * an event called to finish the activity.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();

		// Destroy the ad.
		if (adController != null) {
			adController.destroy();
		}
	}

}
