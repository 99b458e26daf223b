/*
 * Drives the main control screen. It loads a saved session length, lets listener objects for the
 * knob, the duration label, the buttons and the orientation sensor call back into its
 * package-level methods, picks a sound, and starts EmdrActivity with those settings. onCreate
 * registers a broadcast receiver that onDestroy unregisters. onCreateView builds the view and
 * hooks up the wallpaper layout listener, and onActivityCreated wires up the controls. The
 * duration lives in one field that setDuration mirrors into the label, and values under 10 mean an
 * endless session. onResume creates and starts an orientation detector that onPause stops.
 */
package com.quavofen.ace.emdr;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavofen.mylib.android.AppUtils;
import com.quavofen.mylib.android.PrefsUtil;

public class OperateFragment extends Fragment implements
		AppConfig {
	/**
	 * Request code for the sound chooser. Because launchSoundPicker starts it from the fragment,
	 * the result comes back to this fragment's onActivityResult.
	 */
	private static final int ACTION_PICK_SOUND_REQUEST = 122;

	/**
	 * Session length in seconds. This initial 300 is replaced in onActivityCreated by the saved
	 * preference, which defaults to 10.
	 */
	private int duration = 300;

	View rootView;
	ImageView backgroundView;

	TextView durationView;
	/**
	 * label for an endless session; loaded in onCreate()
	 */
	private String endlessLabel = "";

	/**
	 * Knob turned by the user; stepDuration also rotates it by 40 degrees for each step.
	 */
	RotaryKnobView jogView;

	private SoundSelector soundSelector;

	private WallpaperLayoutListener wallpaperLayoutListener;

	/**
	 * sensor-based detector, started in onResume()
	 */
	private OrientationDetector orientationDetector;

	/**
	 * receives the ready-wallpaper broadcast
	 */
	private final BroadcastReceiver readyReceiver = new ReadyReceiver(this);

	/**
	 * Runs once per fragment instance, so the receiver is registered once and matched by the
	 * single unregister in onDestroy.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		{
			// register broadcast receiver
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.quavofen.ace.emdr0.BROADCAST_READY_WALLPAPER");
			Context context = getActivity();
			context.registerReceiver(readyReceiver, filter);
		}

		// Loaded here so the label is ready before onActivityCreated calls setDuration with a
		// possibly endless value.
		endlessLabel = getActivity().getResources().getString(
				R.string.durationEndless);

		// Created here so it exists both when onCreateView attaches it and when refreshBackground
		// uses it.
		wallpaperLayoutListener = new WallpaperLayoutListener(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		AppUtils.logDebugTagged("ProcWallpaper", "setViewTreeObserver");
		View view = inflater.inflate(R.layout.activity_operate, null);
		rootView = view;
		backgroundView = (ImageView) view
				.findViewById(R.id.imageViewBackground);

		view.getViewTreeObserver().addOnGlobalLayoutListener(
				wallpaperLayoutListener);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		Activity activity = getActivity();

		// Views are looked up through the activity, so this must run after the activity's content,
		// including this fragment's view, is in place.
		durationView = (TextView) activity.findViewById(R.id.textDuration);
		durationView.setOnClickListener(new OperateClickListener(this));
		durationView
				.getViewTreeObserver()
				.addOnGlobalLayoutListener(new ImageLayoutListener(this));

		// knob
		jogView = (RotaryKnobView) activity.findViewById(R.id.jogView);
		jogView.setListener(new OperateValueListener(this));
		jogView.getViewTreeObserver().addOnGlobalLayoutListener(
				new SizeLayoutListener(this));

		{
			{
				// EMDR
				ImageButton button = createToggleButton(
						R.id.btnEmdr,
						ThemeResources.getStartButtonDrawable(getActivity()),
						ThemeResources.getStartButtonPressedDrawable(getActivity()));

					button.setOnClickListener(new RefreshClickListener(this));
			}

			{
				// wallpaper : FORWARD
				ImageButton button = createToggleButton(
						R.id.btnWallPaperFwd,
						R.drawable.btn_wallpaper_fwd1,
						R.drawable.btn_wallpaper_fwd2);
				button.setOnClickListener(new ForwardClickListener(this));
			}

			{
				// wallpaper : REVERSE
				ImageButton button = createToggleButton(
						R.id.btnWallPaperRev,
						R.drawable.btn_wallpaper_rev1,
						R.drawable.btn_wallpaper_rev2);

					button.setOnClickListener(new ReverseClickListener(this));
			}
		}

		{
			// select button
			ImageButton button = (ImageButton) activity
					.findViewById(R.id.buttonSelectSound);
			button.setOnClickListener(new PlayClickListener(this));
		}

		// init duration
		{
			Context context = getActivity();
			// The saved duration defaults to 10 seconds when none has been stored. setDuration
			// also updates the label, which exists by now.
			final int value = PrefsUtil.getInt(context, "duration", 10);
			setDuration(value);
		}

		{
			// sound selection
			soundSelector = new SoundSelector(this, getActivity());
		}
	}

	/**
	 * Opens a chooser over apps that can pick an item from external audio media; the chosen item's
	 * Intent arrives in onActivityResult.
	 */
	final void launchSoundPicker() {

		Intent pickIntent = new Intent(Intent.ACTION_PICK,
				MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
		String title = "Sound select";
		Intent intent = Intent.createChooser(pickIntent, title);
		this.startActivityForResult(intent, ACTION_PICK_SOUND_REQUEST);
	}

	/**
	 * Sets a normal/pressed state drawable on the image button with the given
	 * id.
	 */
	private ImageButton createToggleButton(final int id,
			final int drawable1, final int drawable2) {

		// The pressed entry is added before the empty state set because a StateListDrawable uses
		// the first entry that matches, and the empty set matches every state; in the other order
		// the pressed image would never show.
		StateListDrawable drawable = new StateListDrawable();

		{
			int[] states = { android.R.attr.state_pressed };
			drawable.addState(states, getResources().getDrawable(drawable2));
		}

		{
			int[] states = {};
			drawable.addState(states, getResources().getDrawable(drawable1));
		}

		// The id must exist in the activity's current view tree, since the result is used without
		// a null check.
		ImageButton view = (ImageButton) getActivity().findViewById(id);

		view.setImageDrawable(drawable);

		return view;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only RESULT_OK hands the returned Intent to the sound selector; a cancelled chooser
		// leaves the current selection untouched.
		switch (resultCode) {
		case Activity.RESULT_OK: {
			soundSelector.onSoundPicked(data);

			break;
		}
		default:
			break;
		}

	}

	/**
	 * Shows the connection error dialog while TheApp reports no connection. Otherwise it saves the
	 * current duration as the next default and starts EmdrActivity.
	 */
	final void startEmdr() {

		if (!TheApp.isConnectionReady()) {
			// connectivity error
			showErrorDialog();
		} else {

			// normal procedure
			Context context = getActivity();
			final int duration = getDuration();
			{
				PrefsUtil.putInt(context, "duration", duration);
			}

			final SoundType soundType = soundSelector.getSelectedSound();
			// For MySound the extra carries the picked track's URI; for the other sounds it
			// carries the bundled resource path.
			final String soundUri = (soundType == SoundType.MySound) ? soundSelector
					.getMySoundUri() : soundType.getResourcePath();

			// Any endless value is sent as 0, so 9 becomes 0 while 30 is sent unchanged; the saved
			// preference keeps the original value.
			final int sentDuration = (duration < 10) ? 0 : duration;

			TheApp.setInForeground(true);

			Intent intent = new Intent(getActivity(), EmdrActivity.class);

			intent.putExtra("com.quavofen.ace.emdr0.INTENT_EMDR_DURATION", sentDuration);
			intent.putExtra("com.quavofen.ace.emdr0.INTENT_EMDR_SOUND", soundType.ordinal());
			intent.putExtra("com.quavofen.ace.emdr0.INTENT_EMDR_SOUND_URI", soundUri);
			intent.putExtra("com.quavofen.ace.emdr0.INTENT_EMDR_PARAM", false);

			Activity activity = getActivity();
			// Started from the activity, not the fragment, so the result for request code 123 goes
			// to the activity's onActivityResult rather than this fragment's.
			activity.startActivityForResult(intent, 123);
		}
	}

	/**
	 * shows the connection error dialog.
	 */
	public void showErrorDialog() {
		final Resources resources = getResources();

		final String header = resources.getString(R.string.app_name);
		final String message = resources
				.getString(R.string.procErrorConnection);

		ExitMessageDialog dialog = new ExitMessageDialog();
		dialog.setTitle(header);
		dialog.setMessage(message);
		dialog.setIcon(android.R.drawable.ic_menu_info_details);
		dialog.setMessage(message);

		FragmentManager fragmentManager = getActivity()
				.getSupportFragmentManager();
		String tag = "dlg_msg01";
		dialog.show(fragmentManager, tag);
	}

	@Override
	public void onResume() {
		AppUtils.logDebug("started...");

		int sdk_version = Build.VERSION.SDK_INT;

		/*
		 * The flip detector runs on Honeycomb and higher; below Honeycomb it
		 * runs only on real devices, not on the emulator.
		 */
		boolean useFlipGesture = sdk_version >= Build.VERSION_CODES.HONEYCOMB
				|| !Build.PRODUCT.equals("sdk")
				&& !Build.PRODUCT.equals("google_sdk");

		// A new detector is made on every resume, so onPause has one to unregister even when the
		// flip gesture is off and it was never started.
		orientationDetector = new OrientationDetector();
		if (useFlipGesture) {
			orientationDetector.setCallback(new FlipGestureListener(this));

			Activity context = getActivity();
			orientationDetector.start(context);
		}
		super.onResume();
		AppUtils.logDebug("done.");
	}

	@Override
	public void onPause() {
		orientationDetector.unregisterSensors();

		super.onPause();
	}

	@Override
	public void onDestroy() {
		// Balances the registration in onCreate; unregistering a receiver that is not registered
		// throws IllegalArgumentException.
		getActivity().unregisterReceiver(readyReceiver);

		super.onDestroy();
	}

	/**
	 * refresh the background image.
	 */
	final void refreshBackground() {
		AppUtils.logDebugTagged("ProcWallpaper", "");

		wallpaperLayoutListener.applyWallpaper(backgroundView);
	}

	/**
	 * @return the duration in seconds; a value less than 10 means an endless
	 *         session.
	 */
	private int getDuration() {
		return this.duration;
	}

	/**
	 * Before onActivityCreated finds the label, only the field changes. Afterwards 9 shows the
	 * endless label and 60 shows "60sec".
	 */
	private void setDuration(final int value) {
		this.duration = value;
		if (durationView != null) {
			if (getDuration() < 10) {
				durationView.setText(endlessLabel);
			} else {
				StringBuilder sb = new StringBuilder();
				sb.append(getDuration());
				sb.append("sec");
				final String time = sb.toString();
				durationView.setText(time);
			}
		}
	}

	/**
	 * Adds a signed delta and wraps around the range. Reaching 300 or more switches to endless
	 * (9), and dropping below 10 jumps to 300. For example, 290 + 15 gives 9, 9 - 1 gives 300, and
	 * 9 + 1 gives 10.
	 */
	final void adjustDuration(int value) {
		value = getDuration() + value;
		if (value >= 300) {
			value = 9;
		} else if (value < 10) {
			value = 300;
		}
		setDuration(value);
	}

	/**
	 * Rounds down to a multiple of 30 and adds 30, so 45 becomes 60, endless 9 becomes 30, and 270
	 * becomes 300, which wraps to endless 9. The knob is invalidated because rotateBy alone does
	 * not redraw.
	 */
	final void stepDuration() {
		int step = 30;
		int value = (getDuration() / step) * step + step;
		if (value >= 300) {
			value = 9;
		} else if (value < 10) {
			value = 300;
		}

		setDuration(value);
		jogView.rotateBy(40);
		jogView.invalidate();
	}

	// ///////////////////////////////////////////////////////////////////////
	// static methods.

	/**
	 * Reads album, artist and title of a content uri from the media store.
	 * @return null unless the uri has a non-empty title
	 */
	public static LinkItem readTrackInfo(final Context context,
			final Uri uri) {

		LinkItem result = null;
				
		// Only content URIs are queried; a null URI or any other scheme returns null without
		// touching the resolver.
		if( (uri != null) && (uri.getScheme().equals("content")) ){
			
			final String artist = "artist";
			final String album = "album";
			final String title = "title";
			
			String[] projection = {
					album,
					artist,
					title
			};

			ContentResolver resolver = context.getContentResolver();
			Cursor c = resolver.query(uri, projection, null, null, null);

			// A null or empty cursor also yields null. Any cursor that was returned is closed
			// below, whether or not it had rows.
			if( (c!=null) && (c.getCount()>0) ){
				c.moveToFirst();

				// Each column falls back to an empty string when missing or unreadable, so a track
				// with artist and album but no title still yields null.
				String _album = "", _artist = "", _title = "";

				int idx = c.getColumnIndex("album");
				if (idx >= 0) {
					try {
						_album = c.getString(idx);
					} catch (Exception e) {
					}
				}

				idx = c.getColumnIndex("artist");
				if (idx >= 0) {
					try {
						_artist = c.getString(idx);
					} catch (Exception e) {
					}
				}

				idx = c.getColumnIndex("title");
				if (idx >= 0) {
					try {
						_title = c.getString(idx);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
	
				if( !TextUtils.isEmpty(_title) ){
					result = new LinkItem(uri, _title, _artist, _album);
				}
			}
			if (c != null) {
				c.close();
			}
		}
		
		return result;
	}
}
