/*
 * Runs the ball-movement session screen. onCreate reads the duration, sound, sound URI and
 * param-mode extras from the launching Intent. It builds an EmdrSurfaceView using the saved speed,
 * size and blur preferences, and adds it to the layout together with a ControlsHelper that manages
 * the system UI. The hold flag is decided once in onCreate from TheApp's foreground flag, and it
 * then drives the view, the button row and full-screen handling. Ball setting broadcasts go to
 * BallBroadcastReceiver between onCreate and onDestroy. On back press, a stored click count and
 * timestamp decide whether an interstitial is shown instead of returning RESULT_OK.
 */
package com.quavofen.ace.emdr;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.quavofen.ads.base.AdProvider;
import com.quavofen.ads.base.AdUnitId;
import com.quavofen.mylib.android.AppUtils;
import com.quavofen.mylib.android.PrefsUtil;

import java.util.Calendar;

import mylib.DateTime;

public class EmdrActivity extends Activity implements AppConfig {

    private LinearLayout buttonLayout;
    private ImageButton settingsButton;
    private ImageButton eyeMoveButton;
    private com.quavofen.mylib.android.ui.ControlsHelper controls;
    private AdProvider adBanner;
    /**
     * Set only from the INTENT_EMDR_PARAM extra, defaulting to false when absent; package-private,
     * so other classes in this package can read it.
     */
    boolean paramMode;
    /**
     * True when the screen was created while TheApp was not flagged in the foreground; in that
     * case the button row is visible, system UI hiding is off and the surface view is built in
     * hold mode.
     */
    private boolean hold;
    EmdrSurfaceView ballView;
    private boolean windowFeatureRequested = false;

    /**
     * Built once per activity instance with a reference back to it; registered in onCreate and
     * unregistered in onDestroy, so each registration has exactly one matching unregister.
     */
    private final BroadcastReceiver ballReceiver = new BallBroadcastReceiver(this);


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        AppUtils.logDebug("start...");

        // The theme has to be applied before super.onCreate and setContentView, or the inflated
        // views would not pick it up.
        this.setTheme(ThemeResources.getBackgroundTheme(this));

        // requestWindowFeature must run before any content is set, which is why it comes ahead of
        // super.onCreate and setContentView; it only applies below Honeycomb.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB
                && windowFeatureRequested == false) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        super.onCreate(savedInstanceState);

        final Intent intent = getIntent();
        // The caller must supply the duration and sound extras: a missing one comes back null and
        // fails with NullPointerException when unboxed, here for the sound and at the duration
        // comparison below.
        final Integer duration = (Integer) intent.getSerializableExtra("com.quavofen.ace.emdr0.INTENT_EMDR_DURATION");
        final int soundOrdinal = (Integer) intent.getSerializableExtra("com.quavofen.ace.emdr0.INTENT_EMDR_SOUND");
        final SoundType sound = SoundType.fromOrdinal(soundOrdinal);
        final String soundUri = (String) intent.getSerializableExtra("com.quavofen.ace.emdr0.INTENT_EMDR_SOUND_URI");
        paramMode = intent.getBooleanExtra("com.quavofen.ace.emdr0.INTENT_EMDR_PARAM", false);
        AppUtils.logDebug("Duration=" + duration + " Sound=" + sound.name() + " paramMode=" + paramMode);


        setContentView(R.layout.activity_emdr);

        final LinearLayout layoutSurface = (LinearLayout) findViewById(R.id.layoutSurface);

        final View contentControls = findViewById(R.id.fullscreen_content_controls);

        // The foreground flag is consumed here. The first creation after it was set clears it,
        // keeps the screen on and runs without hold; any later creation runs in hold mode.
        if (TheApp.isInForeground() == true) {
            TheApp.setInForeground(false);
            setKeepScreenOn(true);
            setHold(false);
        } else {
            setHold(true);
        }

        // A single filter covers all six ball actions, so one receiver handles speed, size, blur,
        // colour, start and stop.
        final IntentFilter filter = new IntentFilter("com.quavofen.ace.emdr0.BROADCAST_BALL_SPEED");
        filter.addAction("com.quavofen.ace.emdr0.BROADCAST_BALL_SIZE");
        filter.addAction("com.quavofen.ace.emdr0.BROADCAST_BALL_BLUR");
        filter.addAction("com.quavofen.ace.emdr0.BROADCAST_BALL_COLOR");
        filter.addAction("com.quavofen.ace.emdr0.BROADCAST_BALL_STARTED");
        filter.addAction("com.quavofen.ace.emdr0.BROADCAST_BALL_STOPPED");
        this.registerReceiver(ballReceiver, filter);

        final DateTime now = DateTime.now();
        final DateTime callback = duration >= 10 ? now.add(Calendar.SECOND, duration) : null;
        // hold must already be settled, because the view takes it at construction.
        ballView = new EmdrSurfaceView(this, isHold());
        ballView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        ballView.setCallback(callback);

        // The system UI is hidden only in the non-hold case.
        final boolean useSystemUi = !isHold();
        setControls(new com.quavofen.mylib.android.ui.ControlsHelper(this, contentControls, ballView));
        ballView.setSystemUi(controls, useSystemUi);
        ballView.setSound(sound, soundUri);
        layoutSurface.addView(ballView);

        // Each ball setting falls back to 50 when nothing has been stored yet.
        final int ballSpeed = PrefsUtil.getInt(TheApp.getAppContext(), "ball_speed", 50);
        final int ballSize = PrefsUtil.getInt(TheApp.getAppContext(), "ball_size", 50);
        final int ballBlur = PrefsUtil.getInt(TheApp.getAppContext(), "ball_blur", 50);
        ballView.setBallSpeed(ballSpeed);
        ballView.setBallSize(ballSize);
        ballView.setBallBlur(ballBlur);

        buttonLayout = (LinearLayout) findViewById(R.id.layoutButtons);
        settingsButton = (ImageButton) findViewById(R.id.imageButtonSetting);
        settingsButton.setOnClickListener(new StartClickListener(this));
        eyeMoveButton = (ImageButton) findViewById(R.id.imageButtonEyeMove2);
        eyeMoveButton.setOnClickListener(new StopClickListener(this));
        if (isHold()) {
            buttonLayout.setVisibility(View.VISIBLE);
        } else {
            buttonLayout.setVisibility(View.GONE);
        }
        // countClick bumps the stored counter each time this screen is created, and
        // shouldShowInterstitial later reads that counter.
        loadAd();
        countClick();
        AppUtils.logDebug("done. hold=" + isHold());
    }

    @Override
    protected void onPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.param, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int itemId = item.getItemId();
        if (itemId == R.id.action_param) {
            openParams();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the button row and the controls with the helper disabled, which is the same helper
     * state applyFullScreen sets in hold mode.
     */
    final void showControls() {
        buttonLayout.setVisibility(View.VISIBLE);
        getControls().setEnabled(false);
        getControls().show();
    }

    final void openParams() {
        startActivity(new Intent(EmdrActivity.this, ParamActivity.class));
    }

    final void openMoreApps() {
        // market comes from the AppConfig interface this class implements.
        AppUtils.openMarket(this, "com.quavofen.ace.emdr2", market);
    }

    private void setKeepScreenOn(final boolean keepOn) {
        if (keepOn == true) {
            this.getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            this.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void onStart() {
        AppUtils.getCallerTag();
        // Runs on every start, so a change to the full-screen preference takes effect when the
        // user comes back to this screen.
        applyFullScreen();
        super.onStart();
    }

    private void applyFullScreen() {
        // Full screen defaults to true. The helper is enabled and hidden only when full screen is
        // on and hold is off; in every other case it is disabled and left visible.
        final boolean fullScreen = PrefsUtil.getBoolean(this, "prefKeyFullScreenEMDR", true);
        if (getControls() != null) {

            if (fullScreen && !isHold()) {
                getControls().setEnabled(true);
                getControls().hide();
            } else {
                getControls().setEnabled(false);
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AppUtils.logDebug("Start...");
        AppUtils.logDebug("done.");
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.logDebug("Start...");
        AppUtils.logDebug("done.");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ballView.release();

        setKeepScreenOn(false);
        // Pairs with registerReceiver in onCreate.
        if (ballReceiver != null) {
            unregisterReceiver(ballReceiver);
        }

        // The banner is null when the ad manager returned none from loadAd.
        if (adBanner != null) {
            adBanner.destroy();
        }
    }


    // Ad
    private void loadAd() {
        adBanner = TheApp.getAdManager().getBanner(this);
        showAd();
    }

    private void showAd() {
        if (adBanner != null) {
            final LinearLayout adLayout = (LinearLayout) findViewById(R.id.layout_ad);

            // The ad view always uses the Dark theme, whatever theme the activity itself uses.
            final ThemeName themeName = ThemeName.Dark;
            adBanner.createView(AdUnitId.emdr0Unit01, adLayout, themeName.toLibraryTheme());
        }

    }

    @Override
    public void onBackPressed() {
        AppUtils.logDebug("start..");
        // The surface is marked not ready before the activity finishes.
        ballView.setSurfaceReady(false);

        // When the interstitial is shown, no result is set, so the caller receives the default
        // RESULT_CANCELED rather than RESULT_OK with key.Finish.
        if (shouldShowInterstitial() == true) {
            TheApp.getAdManager().getInterstitial(this).show(AdUnitId.emdr0Inter01);
        } else {
            final Intent intent = new Intent();
            intent.putExtra("key.Finish", "Finished");
            setResult(Activity.RESULT_OK, intent);
        }
        // super.onBackPressed finishes the activity in both branches.
        super.onBackPressed();
        AppUtils.logDebug("done.");
    }

    private void countClick() {
        // The initial 0 is overwritten at once by the stored value, which itself defaults to 0 the
        // first time.
        int clickCount = 0;

        clickCount = PrefsUtil.getInt(this, "keyClickEMDR", 0);
        clickCount++;
        PrefsUtil.putInt(this, "keyClickEMDR", clickCount);

    }

    /**
     * Decides from the stored click count and the stored timestamp. With no parsable timestamp it
     * stores the current time and returns false. With a timestamp and isInterstitialDue true, it
     * stores the current time and returns true. When not due, it leaves the timestamp unchanged
     * and returns false. The stored time therefore marks the first check or the last interstitial
     * shown.
     */
    private boolean shouldShowInterstitial() {

        final Context context = TheApp.getAppContext();
        final int clickCount = PrefsUtil.getInt(context, "keyClickEMDR", 0);
        final String storedTime = PrefsUtil.getString(context, "keyCalenInterstitial", null);
        boolean showInterstitial = false;
        boolean storeNow = false;

        final DateTime lastTime = DateTime.parse(storedTime);
        if (lastTime != null) {
            if (TheApp.getAnalytics().isInterstitialDue(context, clickCount, lastTime)) {
                showInterstitial = true;
                storeNow = true;
            } else {
                showInterstitial = false;
            }
        } else {
            storeNow = true;
        }
        if (storeNow == true) {
            PrefsUtil.putString(context, "keyCalenInterstitial", DateTime.now().format());
        }
        return showInterstitial;
    }

    /**
     * @return the controls
     */
    private com.quavofen.mylib.android.ui.ControlsHelper getControls() {
        return controls;
    }

    /**
     * @param controls the controls to set
     */
    private void setControls(final com.quavofen.mylib.android.ui.ControlsHelper controls) {
        this.controls = controls;
    }

    /**
     * @return the hold
     */
    private boolean isHold() {
        return hold;
    }

    /**
     * @param hold the hold to set
     */
    private void setHold(final boolean hold) {
        this.hold = hold;
    }

}
